// Stand-in for Minecraft's ModelPart (intermediary class_630): a baked part with its cubes and named
// children. Nothing is drawn.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;

    /** cuboids as class_5606 records them: u, v, offset x/y/z, size x/y/z, dilation x/y/z. */
    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
        this.cuboids = List.copyOf(cuboids);
        this.children = Map.copyOf(children);
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
