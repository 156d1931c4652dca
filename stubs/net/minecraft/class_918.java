// Stand-in for Minecraft's ItemRenderer (intermediary class_918). Nothing is drawn.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_918 {
    /** renderItem: draws nothing in the stand-in. */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, @Nullable class_1937 world, int seed) {
    }
}
