// Stand-in for Minecraft's EntityRenderer (intermediary class_897): turns an entity into a render
// state each frame and renders that state. Nothing is drawn and nothing is culled.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    /** shadowOpacity */
    protected float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 context) {
    }

    /** shouldRender: the stand-in has no view volume, so every entity is in view. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    /** getBlockLight: the stand-in world has no light sources. */
    protected int method_24087(T entity, class_2338 pos) {
        return 0;
    }

    /** createRenderState */
    public abstract S method_55269();

    /** getAndUpdateRenderState: a new state filled from the entity for this frame. */
    public final S method_62425(T entity, float tickDelta) {
        S state = method_55269();
        method_62354(entity, state, tickDelta);
        return state;
    }

    /** updateRenderState */
    public void method_62354(T entity, S state, float tickDelta) {
    }

    /** render */
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
