// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): the buffer of each
// render layer.
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate: gives no buffer (nothing is drawn).
     */
    class class_4598 implements class_4597 {
        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return null;
        }

        /** draw: nothing is drawn. */
        public void method_22993() {
        }
    }
}
