// Stand-in for Minecraft's StatusEffect (intermediary class_1291): an effect kind with its category and colour.
package net.minecraft;

public class class_1291 {
    private final class_4081 field_18270;
    private final int field_5886;

    protected class_1291(class_4081 category, int color) {
        this.field_18270 = category;
        this.field_5886 = color;
    }

    public class_4081 method_18792() {
        return field_18270;
    }

    public int method_5556() {
        return field_5886;
    }
}
