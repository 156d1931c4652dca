// Replacement for the skill framework's FetchPlayerStateFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;

/**
 * Sets one key of the client's copy of the player's state. When the player is no longer in
 * action, no skill is current any more.
 */
public record FetchPlayerStateFromServer(String key, int value) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerStateFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_state_from_server"));

    public static final class_9139<class_9129, FetchPlayerStateFromServer> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48554, FetchPlayerStateFromServer::key,
            class_9135.field_49675, FetchPlayerStateFromServer::value,
            FetchPlayerStateFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerStateFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            GlobalClientPlayerValues.getCPlayerState().put(data.key(), data.value());
            if (data.key().equals(GlobalServerLivingEntityValues.IS_IN_ACTION) && data.value() <= 0) {
                GlobalClientPlayerValues.setCPlayerCurrentActiveSkillID("");
            }
        });
    }
}
