// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): holds a renderer for each
// entity type with a registered renderer factory, and the player renderers by skin model, built from
// class_5619 as the game does on a resource reload, and renders an entity through its renderer.
// Minecraft's own entity types have no renderer here, so their entities are skipped.
package net.minecraft;

import java.util.Map;

public class class_898 {
    /** renderers */
    private Map<class_1299<?>, class_897<?, ?>> field_4696 = Map.of();
    /** modelRenderers */
    private Map<String, class_897<? extends class_1309, ?>> field_4687 = Map.of();

    /** reload, without a resource manager (the stand-in loads none): builds every renderer from the registered factories. */
    public void method_14491() {
        class_5617.class_5618 context = new class_5617.class_5618();
        this.field_4696 = class_5619.method_32176(context);
        this.field_4687 = class_5619.method_32177(context);
    }

    /** getRenderer: a client player's is the "default" player renderer; null for a type without one. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
        if (entity instanceof class_742) return (class_897<? super T, ?>) field_4687.get("default");
        return (class_897<? super T, ?>) field_4696.get(entity.method_5864());
    }

    /** shouldRender: whether the entity's renderer draws it for this camera; false without a renderer. */
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {
        class_897<? super E, ?> renderer = method_3953(entity);
        return renderer != null && renderer.method_3933(entity, frustum, x, y, z);
    }

    /** render: the renderer fills a render state from the entity for this frame and renders it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends class_1297> void method_62424(E entity, double x, double y, double z, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897 renderer = method_3953(entity);
        if (renderer != null) renderer.method_3936(renderer.method_62425(entity, tickDelta), matrices, vertexConsumers, light);
    }
}
