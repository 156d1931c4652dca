// Stand-in for the play connection between the server and its one client (Minecraft's network layer
// under Fabric API's networking). The host connects the client as one server player. A payload sent
// either way goes through its registered codec (PayloadTypeRegistryImpl.transmit) and the copy is
// handed at once to the receiver registered for its type on the other side; a payload the other side
// has no receiver for throws. Every payload sent is kept in the log. Of the vanilla packets, the
// server's entity packets reach the client and the client player's movement reaches the server.
package net.fabricmc.fabric.impl.networking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class LocalConnection {
    private static final Map<class_8710.class_9154<?>, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new HashMap<>();
    private static final Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new HashMap<>();
    private static final List<Delivery> LOG = new ArrayList<>();
    private static class_3222 connectedPlayer;

    public enum Direction {
        /** server to client */
        S2C,
        /** client to server */
        C2S
    }

    /** One payload sent: its direction and type. */
    public record Delivery(Direction direction, class_8710.class_9154<?> id) {
    }

    /**
     * The client (class_310.method_1551()) plays as this server player from now on; null disconnects
     * (a connected client's DISCONNECT event fires).
     * As it joins, the entities already in the player's world are tracked for it (class_3231), so
     * the client world gets its copies of them; the client world must exist by then.
     */
    public static void connect(class_3222 player) {
        class_310 client = class_310.method_1551();
        if (player == null && connectedPlayer != null && client != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        connectedPlayer = player;
        if (player == null) return;
        for (class_1297 entity : List.copyOf(player.method_51469().getEntityList())) {
            if (entity != player && !entity.method_31481()) new class_3231(entity).method_18760(player);
        }
    }

    public static class_3222 connectedPlayer() {
        return connectedPlayer;
    }

    /** Every payload sent so far, oldest first. */
    public static List<Delivery> log() {
        return Collections.unmodifiableList(LOG);
    }

    public static void clearLog() {
        LOG.clear();
    }

    public static <T extends class_8710> boolean registerServerReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        requireType(PayloadTypeRegistryImpl.PLAY_C2S, type);
        return SERVER_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static <T extends class_8710> boolean registerClientReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        requireType(PayloadTypeRegistryImpl.PLAY_S2C, type);
        return CLIENT_RECEIVERS.putIfAbsent(type, handler) == null;
    }

    private static void requireType(PayloadTypeRegistryImpl registry, class_8710.class_9154<?> type) {
        if (!registry.isRegistered(type)) {
            throw new IllegalArgumentException("Cannot register a receiver for " + type + ": no payload type is registered with that id");
        }
    }

    /** Server to client: received when the client exists and is connected as that player. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistryImpl.PLAY_S2C.transmit(payload);
        class_310 client = class_310.method_1551();
        boolean reachesClient = client != null && player != null && player == connectedPlayer;
        LOG.add(new Delivery(Direction.S2C, payload.method_56479()));
        if (!reachesClient) return;
        ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_RECEIVERS.get(payload.method_56479());
        if (handler == null) throw new IllegalStateException("The client has no receiver for payload " + payload.method_56479());
        handler.receive(received, new ClientContext(client));
    }

    /**
     * A vanilla packet from the server (an entity's spawn packet), applied on the client by its
     * network handler (class_634) when the client is connected as that player.
     */
    public static void sendPacketToClient(class_3222 player, class_2596<class_2602> packet) {
        class_310 client = class_310.method_1551();
        if (client == null || player == null || player != connectedPlayer) return;
        packet.method_11054(client.method_1562());
    }

    /** Client to server, as the connected player. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToServer(class_8710 payload) {
        class_3222 player = connectedPlayer;
        if (player == null) throw new IllegalStateException("Cannot send payload " + payload.method_56479() + " when not connected to a server");
        class_8710 received = PayloadTypeRegistryImpl.PLAY_C2S.transmit(payload);
        LOG.add(new Delivery(Direction.C2S, payload.method_56479()));
        ServerPlayNetworking.PlayPayloadHandler handler = SERVER_RECEIVERS.get(payload.method_56479());
        if (handler == null) throw new IllegalStateException("The server has no receiver for payload " + payload.method_56479());
        handler.receive(received, new ServerContext(player.field_13995, player));
    }

    /**
     * The client player's movement packet: the connected server player moves to its position and takes
     * its on-ground flag, as the server's play network handler does (without its checks), and the
     * client player's velocity, which the game's server does not keep.
     */
    public static void sendPacketToServer(class_2828 packet) {
        class_3222 player = connectedPlayer;
        if (player == null) return;
        player.method_5814(packet.method_12269(player.method_23317()), packet.method_12268(player.method_23318()), packet.method_12274(player.method_23321()));
        player.method_24830(packet.method_12273());
        player.method_18799(class_310.method_1551().field_1724.method_18798());
    }

    private record ServerContext(MinecraftServer server, class_3222 player) implements ServerPlayNetworking.Context {
    }

    private record ClientContext(class_310 client) implements ClientPlayNetworking.Context {
    }
}
