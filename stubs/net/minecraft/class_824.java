// Stand-in for Minecraft's BlockEntityRenderDispatcher (intermediary class_824): holds a renderer for
// each block entity type with a registered renderer factory, built from class_5616 as the game does
// on a resource reload, and renders a block entity through its renderer.
package net.minecraft;

import java.util.Map;

public class class_824 {
    /** renderers */
    private Map<class_2591<?>, class_827<?>> field_4345 = Map.of();

    /** reload, without a resource manager (the stand-in loads none): builds every renderer from the registered factories. */
    public void method_14491() {
        this.field_4345 = class_5616.method_32146(new class_5614.class_5615());
    }

    /** get: null for a type without a renderer. */
    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        return (class_827<E>) field_4345.get(blockEntity.method_11017());
    }

    /** render: the stand-in world has no light, so the light is 0 and the overlay the default. */
    public <E extends class_2586> void method_3555(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_827<E> renderer = method_3550(blockEntity);
        if (renderer != null) renderer.method_3569(blockEntity, tickDelta, matrices, vertexConsumers, 0, class_4608.field_21444);
    }
}
