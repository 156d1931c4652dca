/*
 * Moves the local player to a position sent by the server, optionally zeroing its motion first.
 * STREAM_CODEC moves the four components in order, and handle applies them on the client thread.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchUpdateClientPlayerPosFromServer(float x1, float y1, float z1, boolean resetDelta) implements class_8710 {
    public static final class_8710.class_9154<FetchUpdateClientPlayerPosFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills",
            "fetch_update_client_player_pos_from_server"));

    /**
     * Fields are read back as x1, y1, z1, resetDelta and fed to the constructor, so this order
     * must match the record.
     */
    public static final class_9139<class_9129, FetchUpdateClientPlayerPosFromServer> STREAM_CODEC =
            class_9139.method_56905(class_9135.field_48552, FetchUpdateClientPlayerPosFromServer::x1,
                    class_9135.field_48552, FetchUpdateClientPlayerPosFromServer::y1,
                    class_9135.field_48552, FetchUpdateClientPlayerPosFromServer::z1,
                    class_9135.field_48547, FetchUpdateClientPlayerPosFromServer::resetDelta,
                    FetchUpdateClientPlayerPosFromServer::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchUpdateClientPlayerPosFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            // If no client player exists yet, the update is discarded rather than queued.
            if(DfoGeneralMethods.getClientPlayer() == null) return;
            // Zeroing delta movement before the move makes the player start at rest at the new
            // position instead of keeping its earlier velocity.
            if(data.resetDelta()){
                EntityMethods.setEntityDeltaMovement(DfoGeneralMethods.getClientPlayer(), 0.0F, 0.0F, 0.0F);
            }
            EntityMethods.setEntityPosXYZ(DfoGeneralMethods.getClientPlayer(), data.x1(), data.y1(), data.z1());
        });
    }
}
