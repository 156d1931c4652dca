// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): a particle with its parameters (a parameter type here).
package net.minecraft;

public interface class_2394 {
}
