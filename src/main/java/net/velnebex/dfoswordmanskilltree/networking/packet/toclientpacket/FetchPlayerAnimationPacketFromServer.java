/*
 * Client-bound packet that starts an animation on the local player only, named by an animation
 * file name and an action name. handle passes both strings to
 * SBPlayerAnimatorMethods.SetPlayerAnimationClient on the client thread.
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

public record FetchPlayerAnimationPacketFromServer(String AnimFileName, String AnimActionName) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerAnimationPacketFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_animation_packet_from_server"));

    /**
     * Both fields are strings, with the file name first and the action name second; swapping the
     * pairs would swap the two values on decode without any error.
     */
    public static final class_9139<class_9129, FetchPlayerAnimationPacketFromServer> STREAM_CODEC = class_9139.method_56435(class_9135.field_48554,
            FetchPlayerAnimationPacketFromServer::AnimFileName,
            class_9135.field_48554,
            FetchPlayerAnimationPacketFromServer::AnimActionName,
            FetchPlayerAnimationPacketFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerAnimationPacketFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // Packets that arrive before a client player exists are discarded, not kept for later.
            if (DfoGeneralMethods.getClientPlayer() == null) return;
            SBPlayerAnimatorMethods.SetPlayerAnimationClient(DfoGeneralMethods.getClientPlayer(), data.AnimFileName(), data.AnimActionName());
        });
    }
}
