// Stand-in for Minecraft's BlockRenderManager (intermediary class_776). Nothing is drawn.
package net.minecraft;

public class class_776 {
    /** renderDamage: draws nothing in the stand-in. */
    public void method_23071(class_2680 state, class_2338 pos, class_1920 world, class_4587 matrices, class_4588 vertexConsumer) {
    }
}
