// Stand-in for Minecraft's ModelPart (intermediary class_630): a baked part. Nothing is
// drawn.
package net.minecraft;

import java.util.List;
import java.util.Map;

public final class class_630 {
    /** cuboids as class_5606 records them: u, v, offset x/y/z, size x/y/z, dilation x/y/z. */
    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
    }
}
