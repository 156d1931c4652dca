// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copy of the level,
// holding the entities the client knows and ticking them each client tick.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    /** addEntity: then fires Fabric's ClientEntityEvents.ENTITY_LOAD for it. */
    public void method_53875(class_1297 entity) {
        addEntity(entity);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /** getEntities */
    public Iterable<class_1297> method_18112() {
        return List.copyOf(getEntityList());
    }

    /** tickEntities: every entity not removed ticks once (previous position reset, age + 1, tick); removed ones are dropped. */
    public void method_18116() {
        for (class_1297 entity : List.copyOf(getEntityList())) {
            if (entity.method_31481()) continue;
            entity.method_22862();
            entity.field_6012++;
            entity.method_5773();
        }
        purgeRemovedEntities();
    }

    /** tick: the world time advances. */
    public void method_8441(BooleanSupplier shouldKeepTicking) {
        this.time++;
    }
}
