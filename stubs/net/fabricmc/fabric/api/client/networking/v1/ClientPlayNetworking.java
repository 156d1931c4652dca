// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers and its sending to
// the server (through LocalConnection).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    /**
     * False when the type already has a receiver. Throws when the type has no server-to-client codec
     * registered yet.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LocalConnection.registerClientReceiver(type, handler);
    }

    /** Throws when the client is not connected to a server player. */
    public static void send(class_8710 payload) {
        LocalConnection.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
