// Stand-in for Minecraft's SimpleParticleType (intermediary class_2400): a particle without parameters.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }
}
