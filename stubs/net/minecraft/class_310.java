// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client, made once by the
// host. It runs submitted tasks at once (there is one thread), holds the client world, its player
// and the camera entity, and runs one client tick when the host calls method_1574.
package net.minecraft;

import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** cameraEntity */
    private class_1297 field_1719;
    private final class_918 itemRenderer = new class_918();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_634 networkHandler = new class_634(this);

    /** Becomes the instance method_1551 returns. */
    public class_310() {
        instance = this;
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

    /** tick: the client world's entities tick, the world time advances, then END_CLIENT_TICK fires. */
    public void method_1574() {
        if (field_1687 != null) {
            field_1687.method_18116();
            field_1687.method_8441(() -> true);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
