/*
 * Client-bound packet carrying one yaw in degrees, which becomes the local player's horizontal
 * facing. handle moves the work onto the client thread through context.client().execute and drops
 * the packet when there is no client player yet.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchClientPlayerHorizontalFacingDegFromServer(float HorizontalFacingDeg) implements class_8710 {
    public static final class_8710.class_9154<FetchClientPlayerHorizontalFacingDegFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_client_player_horizontal_facing_deg_from_server"));

    /**
     * Single-field codec: the float component is the whole payload and is read straight into the
     * constructor.
     */
    public static final class_9139<class_9129, FetchClientPlayerHorizontalFacingDegFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48552, FetchClientPlayerHorizontalFacingDegFromServer::HorizontalFacingDeg,
            FetchClientPlayerHorizontalFacingDegFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchClientPlayerHorizontalFacingDegFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // The player is fetched once and reused, so the null check and the setter act on the
            // same instance.
            class_1297 player = DfoGeneralMethods.getClientPlayer();
            if (player == null) return;
            EntityMethods.setEntityHorizontalFacingDeg(player, data.HorizontalFacingDeg());
        });
    }
}
