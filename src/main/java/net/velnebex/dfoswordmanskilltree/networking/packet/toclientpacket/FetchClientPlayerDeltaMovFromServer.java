/*
 * Client-bound packet that changes the local player's velocity, either adding the sent vector to
 * the current one or replacing it. STREAM_CODEC decodes it, and handle applies it on the client
 * thread, doing nothing while there is no client player.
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

public record FetchClientPlayerDeltaMovFromServer(float x1, float y1, float z1, boolean isAdd) implements class_8710 {
    public static final class_8710.class_9154<FetchClientPlayerDeltaMovFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_client_player_delta_mov_from_server"));

    /**
     * The codec pairs are read and written in the listed order and passed to the constructor in
     * that order, so they must match the components x1, y1, z1, isAdd.
     */
    public static final class_9139<class_9129, FetchClientPlayerDeltaMovFromServer> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48552, FetchClientPlayerDeltaMovFromServer::x1,
            class_9135.field_48552, FetchClientPlayerDeltaMovFromServer::y1,
            class_9135.field_48552, FetchClientPlayerDeltaMovFromServer::z1,
            class_9135.field_48547, FetchClientPlayerDeltaMovFromServer::isAdd,
            FetchClientPlayerDeltaMovFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchClientPlayerDeltaMovFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            if (DfoGeneralMethods.getClientPlayer() == null) {
                return;
            }
            // Add mode: a current velocity of (0, 0.2, 0) and a packet of (1, 0, 0) give (1, 0.2,
            // 0); otherwise the sent values overwrite all three components.
            if (data.isAdd()) {
                EntityMethods.setEntityDeltaMovement(DfoGeneralMethods.getClientPlayer(),
                        EntityMethods.getEntityDeltaMovement(DfoGeneralMethods.getClientPlayer()).add(data.x1(), data.y1(), data.z1()));
            }
            else {
                EntityMethods.setEntityDeltaMovement(DfoGeneralMethods.getClientPlayer(), data.x1(), data.y1(), data.z1());
            }
        });
    }
}
