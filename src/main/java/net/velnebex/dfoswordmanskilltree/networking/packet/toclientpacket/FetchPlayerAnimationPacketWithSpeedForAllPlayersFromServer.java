/*
 * Client-bound packet that plays a named animation, at a chosen playback speed, on the player
 * entity with the given ID for every client that receives it. It adds a float speed to the by-ID
 * animation fields, and handle passes all four values to
 * SetPlayerAnimationWithSpeedModifierByEntityID on the client thread.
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

public record FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer(int AnimatedEntityID, String AnimFileName, String AnimActionName, float AnimationSpeed) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_animation_packet_with_speed_for_all_players_from_server"));

    /**
     * Four codec pairs in wire order, namely entity ID, file name, action name and speed; the
     * constructor receives them in the same order.
     */
    public static final class_9139<class_9129, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_49675, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::AnimatedEntityID,
            class_9135.field_48554, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::AnimFileName,
            class_9135.field_48554, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::AnimActionName,
            class_9135.field_48552, FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::AnimationSpeed,
            FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // As in the by-ID packet without speed, the check is on the client level, not the
            // local player, and with no level loaded the packet is dropped.
            if (DfoGeneralMethods.getClientLevel() == null) {
                return;
            }
            SBPlayerAnimatorMethods.SetPlayerAnimationWithSpeedModifierByEntityID(data.AnimatedEntityID(), data.AnimFileName(), data.AnimActionName(), data.AnimationSpeed());
        });
    }
}
