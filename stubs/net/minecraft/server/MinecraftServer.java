// Stand-in for Minecraft's MinecraftServer (unobfuscated name): holds the overworld, runs submitted
// tasks at once, and ticks its worlds when the host calls method_3748.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

public class MinecraftServer implements Executor {
    private final class_3218 overworld = new class_3218(this);

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    /** tick: START_SERVER_TICK, every world ticks once, END_SERVER_TICK. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : method_3738()) world.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
