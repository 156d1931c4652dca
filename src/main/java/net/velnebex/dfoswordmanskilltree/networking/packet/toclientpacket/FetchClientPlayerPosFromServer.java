/*
 * Client-bound packet that places the local player at an absolute position given as three floats.
 * handle runs on the client thread and returns without effect when there is no client player.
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

public record FetchClientPlayerPosFromServer(float x1, float y1, float z1) implements class_8710 {
    public static final class_8710.class_9154<FetchClientPlayerPosFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_client_player_pos_from_server"));

    /**
     * The wire order is x1, y1, z1, matching the parameter order in which the codec calls the
     * constructor with the decoded values.
     */
    public static final class_9139<class_9129, FetchClientPlayerPosFromServer> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48552, FetchClientPlayerPosFromServer::x1,
            class_9135.field_48552, FetchClientPlayerPosFromServer::y1,
            class_9135.field_48552, FetchClientPlayerPosFromServer::z1,
            FetchClientPlayerPosFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchClientPlayerPosFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            if (DfoGeneralMethods.getClientPlayer() == null) {
                return;
            }
            // The coordinates replace the current position outright, with no relative offset.
            EntityMethods.setEntityPosXYZ(DfoGeneralMethods.getClientPlayer(), data.x1(), data.y1(), data.z1());
        });
    }
}
