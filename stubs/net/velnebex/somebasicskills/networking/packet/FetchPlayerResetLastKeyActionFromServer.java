// Replacement for the skill framework's FetchPlayerResetLastKeyActionFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;

/**
 * The server stopped the skill's channel by itself: the client lets go of the held key now, so
 * the later real release sends nothing.
 */
public record FetchPlayerResetLastKeyActionFromServer(String skillID) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerResetLastKeyActionFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_reset_last_key_action_from_server"));

    public static final class_9139<class_9129, FetchPlayerResetLastKeyActionFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48554, FetchPlayerResetLastKeyActionFromServer::skillID,
            FetchPlayerResetLastKeyActionFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerResetLastKeyActionFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> SBSHost.releaseSkillKey(data.skillID()));
    }
}
