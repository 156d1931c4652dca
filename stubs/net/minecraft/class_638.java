// Stand-in for Minecraft's ClientWorld (intermediary class_638): the client's copy of the level,
// holding the entities the client knows and ticking them each client tick, and playing the sounds
// its own player is the source of.
package net.minecraft;

import java.util.List;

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

    /** playSound: as the game's client level, only a sound whose source is the client's own player is played (recorded). */
    @Override
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        class_310 client = class_310.method_1551();
        if (client != null && source != null && source == client.field_1724) super.method_43128(source, x, y, z, sound, category, volume, pitch);
    }
}
