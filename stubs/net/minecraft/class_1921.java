// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a way of drawing. Nothing is drawn,
// so a layer keeps nothing.
package net.minecraft;

public final class class_1921 {
    private class_1921() {
    }

    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921();
    }

    /** getEntityTranslucent */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921();
    }

    /** getEntityTranslucentEmissive */
    public static class_1921 method_42600(class_2960 texture) {
        return new class_1921();
    }

    /** getCutout */
    public static class_1921 method_23581() {
        return new class_1921();
    }
}
