// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the players on the server.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        List<class_3222> players = new ArrayList<>();
        for (class_3218 world : server.method_3738()) players.addAll(world.method_18456());
        return players;
    }

    /**
     * respawnPlayer: the old entity leaves its world and a new one with the same name and UUID
     * stands at the spawn point; AFTER_RESPAWN then fires.
     */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        class_3218 world = (class_3218) player.method_37908();
        player.method_31472();
        class_3222 respawned = new class_3222(server, world, player.getPlayerName());
        respawned.method_5826(player.method_5667());
        world.method_8649(respawned);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, alive);
        return respawned;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : method_14571()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
}
