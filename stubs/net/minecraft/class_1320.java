// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): an attribute with a default value.
package net.minecraft;

public class class_1320 {
    private final double field_23697;

    protected class_1320(String translationKey, double fallback) {
        this.field_23697 = fallback;
    }

    public double method_6169() {
        return field_23697;
    }

    public double method_6165(double value) {
        return value;
    }
}
