// Replacement for the skill framework's FetchPlayerIsImmobilizedFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;

/**
 * Locks (true) or frees (false) the local player's movement.
 */
public record FetchPlayerIsImmobilizedFromServer(boolean isImmobilized) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerIsImmobilizedFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_is_immobilized_from_server"));

    public static final class_9139<class_9129, FetchPlayerIsImmobilizedFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547, FetchPlayerIsImmobilizedFromServer::isImmobilized,
            FetchPlayerIsImmobilizedFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerIsImmobilizedFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> GlobalClientPlayerValues.setCPlayerImmobilized(data.isImmobilized()));
    }
}
