/*
 * Sets up the mod's network traffic in two steps, one per entrypoint. registerPayloads binds each
 * payload type, in both directions, to the stream codec that writes and reads it, then attaches
 * the server handlers. registerClientReceivers attaches the client handlers and an entity-load
 * hook. Each payload type registered here gets exactly one receiver on the side it travels to:
 * twelve server-to-client types and two client-to-server types. Adding a payload means adding it
 * both to a registry list and to the matching receiver list.
 */
package net.velnebex.dfoswordmanskilltree.networking;

import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerDeltaMovFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerHorizontalFacingDegFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerPosFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerAnimationPacketForAllPlayersFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerAnimationPacketFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerKeyboardFreeFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerKeyboardKidnapFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchTiltBlockActionPacketFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchUpdateClientPlayerPosFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.entityextradata.FetchEntityExtraDataFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.skill.FetchBlademasterSlaughterscapeForceTriggerFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket.SendTiltBlockActionPacketToServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket.SendUpdateEntityPosPacketToServer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;

import io.netty.buffer.Unpooled;

/**
 * Registers the mod's payloads. Both sides must know every payload type and its codec (the server
 * encodes what the client decodes), so all types are registered from the main entrypoint together
 * with the server's receivers; the client's receivers are registered from the client entrypoint.
 */
public class DfoSwdNetworkingMsgInitialization {
    /**
     * A new, empty buffer. The caller writes to it and releases it when done.
     */
    public static class_2540 createPackage() {
        // Unpooled.buffer() gives a heap buffer that grows as bytes are written, so the caller
        // need not know the payload size in advance.
        return new class_2540(Unpooled.buffer());
    }

    /**
     * Called once from the main entrypoint: every payload type with its codec, then the receivers
     * of the server-bound payloads.
     */
    public static void registerPayloads() {
        // Server to client
        PayloadTypeRegistry.playS2C().register(FetchClientPlayerDeltaMovFromServer.TYPE, FetchClientPlayerDeltaMovFromServer.STREAM_CODEC);
        // Each payload class supplies its own TYPE and STREAM_CODEC. The codec decides the byte
        // layout, so the sender's encoder and the receiver's decoder stay matched because both use
        // this one codec.
        PayloadTypeRegistry.playS2C().register(FetchClientPlayerHorizontalFacingDegFromServer.TYPE, FetchClientPlayerHorizontalFacingDegFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchClientPlayerPosFromServer.TYPE, FetchClientPlayerPosFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerAnimationPacketForAllPlayersFromServer.TYPE, FetchPlayerAnimationPacketForAllPlayersFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerAnimationPacketFromServer.TYPE, FetchPlayerAnimationPacketFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer.TYPE, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerKeyboardFreeFromServer.TYPE, FetchPlayerKeyboardFreeFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerKeyboardKidnapFromServer.TYPE, FetchPlayerKeyboardKidnapFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchTiltBlockActionPacketFromServer.TYPE, FetchTiltBlockActionPacketFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchUpdateClientPlayerPosFromServer.TYPE, FetchUpdateClientPlayerPosFromServer.STREAM_CODEC);
        // This payload is also read by the ENTITY_LOAD hook in registerClientReceivers, not only
        // by its packet handler.
        PayloadTypeRegistry.playS2C().register(FetchEntityExtraDataFromServer.TYPE, FetchEntityExtraDataFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchBlademasterSlaughterscapeForceTriggerFromServer.TYPE, FetchBlademasterSlaughterscapeForceTriggerFromServer.STREAM_CODEC);

        // Client to server
        PayloadTypeRegistry.playC2S().register(SendTiltBlockActionPacketToServer.TYPE, SendTiltBlockActionPacketToServer.STREAM_CODEC);
        // Both client-to-server types are registered before the receivers below, so each
        // receiver's type already has a codec when it is attached.
        PayloadTypeRegistry.playC2S().register(SendUpdateEntityPosPacketToServer.TYPE, SendUpdateEntityPosPacketToServer.STREAM_CODEC);

        // A global receiver applies to every player's connection. The handler gets the decoded
        // payload, so it never reads raw bytes.
        ServerPlayNetworking.registerGlobalReceiver(SendTiltBlockActionPacketToServer.TYPE, SendTiltBlockActionPacketToServer::handle);
        ServerPlayNetworking.registerGlobalReceiver(SendUpdateEntityPosPacketToServer.TYPE, SendUpdateEntityPosPacketToServer::handle);
    }

    /**
     * Called once from the client entrypoint: the receivers of the client-bound payloads, and the
     * hook that gives an entity joining the client world the extra spawn data that came before it.
     */
    public static void registerClientReceivers() {
        // ENTITY_LOAD runs for each entity added to the client world. The world argument is
        // ignored, and only the entity is passed on, so that data which arrived before the entity
        // existed can be applied to it now.
        ClientEntityEvents.ENTITY_LOAD.register((entity, world) -> FetchEntityExtraDataFromServer.processWhenEntitySpawn(entity));

        // ClientPlayNetworking is client-side API. That is why these registrations live apart from
        // registerPayloads, which also runs where no client is present.
        ClientPlayNetworking.registerGlobalReceiver(FetchClientPlayerDeltaMovFromServer.TYPE, FetchClientPlayerDeltaMovFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchClientPlayerHorizontalFacingDegFromServer.TYPE, FetchClientPlayerHorizontalFacingDegFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchClientPlayerPosFromServer.TYPE, FetchClientPlayerPosFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerAnimationPacketForAllPlayersFromServer.TYPE, FetchPlayerAnimationPacketForAllPlayersFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerAnimationPacketFromServer.TYPE, FetchPlayerAnimationPacketFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer.TYPE, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerKeyboardFreeFromServer.TYPE, FetchPlayerKeyboardFreeFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerKeyboardKidnapFromServer.TYPE, FetchPlayerKeyboardKidnapFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchTiltBlockActionPacketFromServer.TYPE, FetchTiltBlockActionPacketFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchUpdateClientPlayerPosFromServer.TYPE, FetchUpdateClientPlayerPosFromServer::handle);
        // Works together with the ENTITY_LOAD hook above: this handler gets the spawn data over
        // the network, and the hook applies it once the matching entity appears in the client
        // world.
        ClientPlayNetworking.registerGlobalReceiver(FetchEntityExtraDataFromServer.TYPE, FetchEntityExtraDataFromServer::handle);
        // The receiver list mirrors the server-to-client registrations in registerPayloads one for
        // one. A type that is registered but has no receiver here would have no handler on the
        // client.
        ClientPlayNetworking.registerGlobalReceiver(FetchBlademasterSlaughterscapeForceTriggerFromServer.TYPE, FetchBlademasterSlaughterscapeForceTriggerFromServer::handle);
    }
}
