// Stand-in for Minecraft's ModelPartBuilder (intermediary class_5606): the cubes of one model part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv: texture offset of the cubes added next. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid */
    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 extra) {
        cuboids.add(new float[]{u, v, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, extra.field_27716, extra.field_27717, extra.field_27718});
        return this;
    }
}
