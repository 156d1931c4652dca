/*
 * Client-bound packet telling each receiving client to play a named animation on the player entity
 * with the given ID, not only on the local one. It carries the entity ID, an animation file name
 * and an action name, and handle passes them to SBPlayerAnimatorMethods on the client thread.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchPlayerAnimationPacketForAllPlayersFromServer(int SenderEntityID, String AnimFileName, String AnimActionName) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerAnimationPacketForAllPlayersFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_animation_packet_for_all_players_from_server"));

    /**
     * The codec order is ID, file name, action name; this is both the wire layout and the
     * constructor order.
     */
    public static final class_9139<class_9129, FetchPlayerAnimationPacketForAllPlayersFromServer> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_49675, FetchPlayerAnimationPacketForAllPlayersFromServer::SenderEntityID,
            class_9135.field_48554, FetchPlayerAnimationPacketForAllPlayersFromServer::AnimFileName,
            class_9135.field_48554, FetchPlayerAnimationPacketForAllPlayersFromServer::AnimActionName,
            FetchPlayerAnimationPacketForAllPlayersFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerAnimationPacketForAllPlayersFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // The guard checks the client level, not the local player, because the target is
            // looked up by entity ID; with no level loaded the packet is dropped.
            if (DfoGeneralMethods.getClientLevel() == null) {
                return;
            }
            SBPlayerAnimatorMethods.SetPlayerAnimationByEntityID(data.SenderEntityID(), data.AnimFileName(), data.AnimActionName());
        });
    }
}
