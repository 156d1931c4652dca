// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client, made once by the
// host. It runs submitted tasks at once (there is one thread), holds the client world, its player,
// the camera entity and the options, and runs one client tick and then draws one frame when the host
// calls method_1574.
package net.minecraft;

import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;
    /** The tick delta of the frame drawn after each tick: drawn as the next tick comes due. */
    private static final float FRAME_TICK_DELTA = 1.0F;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** cameraEntity */
    private class_1297 field_1719;
    private final class_918 itemRenderer = new class_918();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_634 networkHandler = new class_634(this);
    /** bufferBuilders */
    private final class_4599 field_20909 = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_1041 window = new class_1041();

    /** Becomes the instance method_1551 returns; the renderers are built (the game's resource reload). */
    public class_310() {
        instance = this;
        entityRenderDispatcher.method_14491();
        blockEntityRenderDispatcher.method_14491();
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** getCameraEntity */
    public class_1297 method_1560() {
        return field_1719;
    }

    /** setCameraEntity */
    public void method_1504(class_1297 entity) {
        this.field_1719 = entity;
    }

    /** getItemRenderer */
    public class_918 method_1480() {
        return itemRenderer;
    }

    /** getNetworkHandler */
    public class_634 method_1562() {
        return networkHandler;
    }

    /** getEntityModelLoader */
    public class_5599 method_31974() {
        return entityModelLoader;
    }

    /**
     * tick: START_CLIENT_TICK fires, the client world's entities tick, then
     * END_CLIENT_TICK fires. Then one frame is drawn, as render (method_1523) does after its ticks.
     */
    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) field_1687.method_18116();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        renderFrame();
    }

    /**
     * One frame: every entity of the client world that its renderer draws for the camera is rendered
     * through the entity render dispatcher (the player through the player renderer and its feature
     * layers), every block entity through the block entity render dispatcher, then the buffers are
     * drawn. Nothing is drawn; the renderers' own code runs.
     */
    private void renderFrame() {
        if (field_1687 == null) return;
        class_4597.class_4598 vertexConsumers = field_20909.method_23000();
        class_4604 frustum = new class_4604();
        double camX = field_1719 == null ? 0 : field_1719.method_23317(), camY = field_1719 == null ? 0 : field_1719.method_23318(), camZ = field_1719 == null ? 0 : field_1719.method_23321();
        for (class_1297 entity : field_1687.method_18112()) {
            if (entity.method_31481() || !entityRenderDispatcher.method_3950(entity, frustum, camX, camY, camZ)) continue;
            entityRenderDispatcher.method_62424(entity, entity.method_23317() - camX, entity.method_23318() - camY, entity.method_23321() - camZ, FRAME_TICK_DELTA, new class_4587(), vertexConsumers, 0);
        }
        for (class_2586 blockEntity : field_1687.getBlockEntityList()) {
            blockEntityRenderDispatcher.method_3555(blockEntity, FRAME_TICK_DELTA, new class_4587(), vertexConsumers);
        }
        vertexConsumers.method_22993();
    }
}
