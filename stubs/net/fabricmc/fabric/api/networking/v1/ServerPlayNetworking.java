// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers and its sending to a
// player's client (through LocalConnection).
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    /**
     * False when the type already has a receiver. Throws when the type has no client-to-server codec
     * registered yet.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.registerServerReceiver(type, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        LocalConnection.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
