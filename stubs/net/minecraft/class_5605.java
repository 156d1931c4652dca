// Stand-in for Minecraft's Dilation (intermediary class_5605): how far a cube is grown on each axis.
package net.minecraft;

public class class_5605 {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605(0.0F);

    /** radiusX, radiusY, radiusZ */
    final float field_27716, field_27717, field_27718;

    public class_5605(float radius) {
        this.field_27716 = radius;
        this.field_27717 = radius;
        this.field_27718 = radius;
    }
}
