// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the players on the server.
package net.minecraft;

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

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : method_14571()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
}
