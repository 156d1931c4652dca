// Stand-in for Minecraft's VoxelShapes (intermediary class_259): the two shapes blocks use here.
package net.minecraft;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(true);
    private static final class_265 FULL_CUBE = new class_265(false);

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }
}
