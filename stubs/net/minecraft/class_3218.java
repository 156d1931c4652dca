// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the server level. It spawns
// entities, ticks them (previous position reset, age + 1, tick) and drops removed ones, and finds
// entities by UUID and its players.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    private final class_1928 gameRules = new class_1928();

    public class_3218(MinecraftServer server) {
        super(false);
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    /**
     * spawnEntity: false when an entity with the same UUID is already here. Every other player in the
     * world starts tracking the new entity at once (class_3231), which gives the connected client its
     * copy.
     */
    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || method_14190(entity.method_5667()) != null) return false;
        this.addEntity(entity);
        for (class_3222 player : method_18456()) {
            if (player != entity) new class_3231(entity).method_18760(player);
        }
        return true;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : getEntityList()) if (e.method_5667().equals(uuid) && !e.method_31481()) return e;
        return null;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : getEntityList()) if (e instanceof class_3222 p && !p.method_31481()) players.add(p);
        return players;
    }

    /**
     * tick: every entity not removed ticks once; removed entities stop being
     * tracked (their client copies go) and are dropped.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        for (class_1297 entity : List.copyOf(getEntityList())) {
            if (entity.method_31481()) continue;
            entity.method_22862();
            entity.field_6012++;
            entity.method_5773();
        }
        // A player whose velocity the server changed gets it on its own client, as Minecraft's
        // tracker does.
        for (class_3222 player : method_18456()) {
            if (!player.field_6037) continue;
            player.field_6037 = false;
            LocalConnection.sendPacketToClient(player, new class_2743(player));
        }
        for (class_1297 entity : getEntityList()) {
            if (!entity.method_31481()) continue;
            for (class_3222 player : method_18456()) if (player != entity) new class_3231(entity).method_14302(player);
        }
        this.purgeRemovedEntities();
    }
}
