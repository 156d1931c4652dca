/*
 * Lets a client move an entity on the server to a position it sends, but only a
 * TargetZoneSelectionEntity that the sending player owns. The codec carries three floats and an
 * entity id. handle runs on the server thread, looks the id up in the player's level and moves the
 * entity there when the ownership check holds.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket;

import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * entityID is resolved only in the sender's current level, so the client must send an id it saw in
 * that level.
 */
public record SendUpdateEntityPosPacketToServer(float vec3x, float vec3y, float vec3z, int entityID) implements class_8710 {
    public static final class_8710.class_9154<SendUpdateEntityPosPacketToServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "send_update_entity_pos_packet_to_server"));
    /**
     * The same positional rule applies: three floats, then an int, matched in order to the record
     * constructor.
     */
    public static final class_9139<class_9129, SendUpdateEntityPosPacketToServer> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48552,SendUpdateEntityPosPacketToServer::vec3x,
            class_9135.field_48552,SendUpdateEntityPosPacketToServer::vec3y,
            class_9135.field_48552,SendUpdateEntityPosPacketToServer::vec3z,
            class_9135.field_49675,SendUpdateEntityPosPacketToServer::entityID,
            SendUpdateEntityPosPacketToServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {return TYPE;}

    public static void handle(SendUpdateEntityPosPacketToServer data, ServerPlayNetworking.Context context) {
        // Handle data on the server main thread
        context.server().execute(() ->{
            class_3222 sp1 = context.player();
            // An unknown id yields whatever getEntityByIntID returns. A null, or any other entity
            // type, fails the instanceof test below, and nothing moves.
            class_1297 entity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(sp1), data.entityID);
            // Only the sender's own target zone, which its client steers, follows the client.
            if (entity instanceof TargetZoneSelectionEntity targetZone && targetZone.getOwner() == sp1){
                // The position is applied as sent, and the ownership test above is the only check.
                EntityMethods.moveEntityToXYZ(entity, data.vec3x, data.vec3y, data.vec3z);
            }

        });

    }
}
