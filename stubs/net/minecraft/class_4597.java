// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): the buffer of each
// render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for VertexConsumerProvider.Immediate: gives no buffer (nothing is drawn) but keeps the
     * layers asked for until the next draw, so the host can see what the last frame drew.
     */
    class class_4598 implements class_4597 {
        private final List<class_1921> pending = new ArrayList<>();
        private List<class_1921> drawn = List.of();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            pending.add(layer);
            return null;
        }

        /** draw: the layers asked for since the last draw are drawn (here: kept as the last drawn). */
        public void method_22993() {
            drawn = List.copyOf(pending);
            pending.clear();
        }

        /** The layers the last draw drew, in the order they were asked for. */
        public List<class_1921> drawnLayers() {
            return drawn;
        }
    }
}
