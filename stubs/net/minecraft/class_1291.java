// Stand-in for Minecraft's StatusEffect (intermediary class_1291): an effect kind.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }
}
