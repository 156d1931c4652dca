// Stand-in for Minecraft's VoxelShape (intermediary class_265): a shape, empty or a full cube.
package net.minecraft;

public final class class_265 {
    private final boolean empty;

    class_265(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty */
    public boolean method_1110() {
        return empty;
    }
}
