// Stand-in for Minecraft's ModelPartData (intermediary class_5610): an unbaked part with its cubes
// and named children.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<float[]> cuboids;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610(List<float[]> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
    }

    /** addChild: replaces a child of the same name. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(List.copyOf(builder.cuboids), transform);
        children.put(name, child);
        return child;
    }

    /** getChild: null when there is none. */
    public class_5610 method_32116(String name) {
        return children.get(name);
    }

    /** createPart */
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.method_32112(textureWidth, textureHeight)));
        return new class_630(cuboids, parts);
    }
}
