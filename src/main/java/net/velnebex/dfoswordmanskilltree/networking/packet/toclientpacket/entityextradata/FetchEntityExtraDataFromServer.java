/*
 * Delivers extra per-entity spawn data from the server and hands it to entities that implement
 * EntityExtraSpawnData. handle looks the entity up by id on the client thread. If the entity is
 * present, its readSpawnData consumes the data at once; otherwise the NBT waits in
 * EntityWithExtraDataMap until processWhenEntitySpawn is called for an entity with that id.
 * setupPacket builds a buffer from an entity's own writeSpawnData output.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.entityextradata;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingMsgInitialization;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchEntityExtraDataFromServer(int entityID, class_2487 extraDataNBT) implements class_8710 {
    // extra data that arrived before its entity was known on the client, keyed by entity id
    private static final HashMap<Integer, class_2487> EntityWithExtraDataMap = new HashMap<>();
    public static final class_8710.class_9154<FetchEntityExtraDataFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("dfoswordmanskilltree",
            "fetch_entity_extra_data_from_server"));

    public static final class_9139<class_9129, FetchEntityExtraDataFromServer> STREAM_CODEC =
            class_9139.method_56435(class_9135.field_49675, FetchEntityExtraDataFromServer::entityID,
                    class_9135.field_48556, FetchEntityExtraDataFromServer::extraDataNBT,
                    FetchEntityExtraDataFromServer::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Writes the entity's hash id, then the byte length of its spawn data, then those bytes. The
     * entity must implement EntityExtraSpawnData or the cast throws ClassCastException. The
     * temporary buffer is released once its bytes are copied, while the returned buffer goes to
     * the caller.
     */
    public static class_2540 setupPacket(class_1297 entityWithExtraData) {
        class_2540 packetToBeSent = DfoSwdNetworkingMsgInitialization.createPackage();
        packetToBeSent.method_53002(EntityMethods.getEntityHashID(entityWithExtraData));
        EntityExtraSpawnData entityExtraSpawnData = (EntityExtraSpawnData) entityWithExtraData;
        class_2540 spawnDataBuffer = DfoSwdNetworkingMsgInitialization.createPackage();
        entityExtraSpawnData.writeSpawnData(spawnDataBuffer);
        packetToBeSent.method_10804(spawnDataBuffer.readableBytes());

        packetToBeSent.method_52975(spawnDataBuffer);
        spawnDataBuffer.release();
        return packetToBeSent;
    }

    public static void processWhenEntitySpawn(class_1297 entity) {
        int entityID = EntityMethods.getEntityHashID(entity);
        // remove both fetches and clears the entry, so stored data is applied at most once per
        // arrival.
        class_2487 possibleNBTExtraData = EntityWithExtraDataMap.remove(entityID);
        if (possibleNBTExtraData != null) {
            class_2540 possiblePacketBuf = DfoSwdNetworkingMsgInitialization.createPackage();
            try {
                possiblePacketBuf.method_10794(possibleNBTExtraData);
                // An entity that does not implement EntityExtraSpawnData still loses its stored
                // entry, because it was already removed above.
                if (entity instanceof EntityExtraSpawnData entityExtraSpawnData) {
                    entityExtraSpawnData.readSpawnData(possiblePacketBuf);
                }
            } finally {
                possiblePacketBuf.release();
            }
        }
    }

    public static void handle(FetchEntityExtraDataFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            // The buffer is filled before the lookup and released in finally on every path,
            // including the early return and the case where the data is only stored.
            class_2540 entityExtraDataPacket = DfoSwdNetworkingMsgInitialization.createPackage();
            entityExtraDataPacket.method_10794(data.extraDataNBT());
            try {
                class_1297 entity = EntityMethods.getEntityByIntID(DfoGeneralMethods.getClientLevel(), data.entityID());
                if (entity == null) {
                    // A later packet for the same id overwrites an earlier unclaimed one, so only
                    // the newest data waits for the spawn.
                    EntityWithExtraDataMap.put(data.entityID(), data.extraDataNBT());
                } else {
                    if (entity instanceof EntityExtraSpawnData entityExtraSpawnData) {
                        entityExtraSpawnData.readSpawnData(entityExtraDataPacket);
                    }
                    return;
                }
            } finally {
                entityExtraDataPacket.release();
            }
        });
    }
}
