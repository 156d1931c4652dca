package net.velnebex.dfoswordmanskilltree.networking;

import net.velnebex.dfoswordmanskilltree.entity.AbstractProjectileHelper;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerDeltaMovFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerHorizontalFacingDegFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerKeyboardFreeFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerKeyboardKidnapFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchUpdateClientPlayerPosFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.entityextradata.FetchEntityExtraDataFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.skill.FetchBlademasterSlaughterscapeForceTriggerFromServer;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Server-to-client messages. Each builds one payload and sends it to the player it concerns, or to
 * the players tracking an entity.
 */
public class DfoSwdNetworkingFetchMsgMethods {
    /**
     * The player's own client moves the player: isAdd adds the vector to its velocity, otherwise
     * the velocity is replaced.
     */
    public static void FetchPlayerDeltaFromServer(class_3222 serverPlayer, Vector3f delta, boolean isAdd) {
        FetchPlayerDeltaFromServer(serverPlayer, delta.x(), delta.y(), delta.z(), isAdd);
    }

    public static void FetchPlayerDeltaFromServer(class_3222 serverPlayer, float x, float y, float z, boolean isAdd) {
        ServerPlayNetworking.send(serverPlayer, new FetchClientPlayerDeltaMovFromServer(x, y, z, isAdd));
    }

    /**
     * Turns the player on its own client to the given horizontal facing, in degrees.
     */
    public static void FetchClientPlayerHorizontalFacing(class_3222 serverPlayer, float horizontalFacingDeg) {
        ServerPlayNetworking.send(serverPlayer, new FetchClientPlayerHorizontalFacingDegFromServer(horizontalFacingDeg));
    }

    /**
     * Takes keybindings from the player's client: 0 movement keys, 1 hotbar keys, other both.
     */
    public static void FetchClientPlayerKeyboardKidnapFromServer(class_3222 serverPlayer, byte type) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerKeyboardKidnapFromServer(type));
    }

    /**
     * Gives the keybindings back, with the same type codes as the kidnap message.
     */
    public static void FetchClientPlayerKeyboardFreeFromServer(class_3222 serverPlayer, byte type) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerKeyboardFreeFromServer(type));
    }

    /**
     * Moves the player on its own client to pos; resetDelta also clears its motion first.
     */
    public static void FetchUpdateClientPlayerPos(class_3222 serverPlayer, Vector3f pos, boolean resetDelta) {
        ServerPlayNetworking.send(serverPlayer, new FetchUpdateClientPlayerPosFromServer(pos.x(), pos.y(), pos.z(), resetDelta));
    }

    /**
     * Called while the entity's spawn packet is made: its extra spawn data (the one compound its
     * writeSpawnData writes) goes to every player tracking it. Data that reaches a client before the
     * entity is kept there until the entity spawns.
     */
    public static void FetchEntityExtraSpawnDataFromServer(AbstractProjectileHelper entity) {
        if (!(entity instanceof EntityExtraSpawnData entityExtraSpawnData)) return;
        class_2540 spawnDataBuffer = DfoSwdNetworkingMsgInitialization.createPackage();
        class_2487 extraDataNBT;
        try {
            entityExtraSpawnData.writeSpawnData(spawnDataBuffer);
            extraDataNBT = spawnDataBuffer.method_10798();
        } finally {
            spawnDataBuffer.release();
        }
        FetchEntityExtraDataFromServer payload = new FetchEntityExtraDataFromServer(EntityMethods.getEntityHashID(entity), extraDataNBT);
        for (class_3222 serverPlayer : PlayerLookup.tracking(entity)) {
            ServerPlayNetworking.send(serverPlayer, payload);
        }
    }

    /**
     * The owner's telekinetic swords end on the clients of the players within tracking range (64
     * blocks) of the point where the zone ended.
     */
    public static void FetchBlademaster037SlaughterscapeForceTriggerPacketFromServer(int ownerID, float x, float y, float z) {
        FetchBlademasterSlaughterscapeForceTriggerFromServer payload = new FetchBlademasterSlaughterscapeForceTriggerFromServer(ownerID);
        for (class_3222 serverPlayer : GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().keySet()) {
            if (EntityMethods.getEntityPos(serverPlayer).distance(x, y, z) <= 64) ServerPlayNetworking.send(serverPlayer, payload);
        }
    }
}
