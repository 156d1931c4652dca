// Stand-in for Fabric API's ClientEntityEvents: ENTITY_LOAD fires when an entity joins the client
// world (class_638.method_53875).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_638;

public final class ClientEntityEvents {
    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class, listeners -> (entity, world) -> {
        for (Load listener : listeners) listener.onLoad(entity, world);
    });

    @FunctionalInterface
    public interface Load {
        void onLoad(class_1297 entity, class_638 world);
    }
}
