// Stand-in for Minecraft's BlockEntityRendererFactory (intermediary class_5614): makes the renderer of
// one block entity type.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    /** Stand-in for BlockEntityRendererFactory.Context: what a block entity renderer is built from. */
    class class_5615 {
        private final class_776 renderManager = new class_776();

        /** getRenderManager */
        public class_776 method_32141() {
            return renderManager;
        }
    }
}
