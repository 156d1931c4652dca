// Replacement for the skill framework's FetchPlayerSkillDamageFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;

/**
 * The player's skill-damage bonus after a change.
 */
public record FetchPlayerSkillDamageFromServer(float skillDamageBonus) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerSkillDamageFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_skill_damage_from_server"));

    public static final class_9139<class_9129, FetchPlayerSkillDamageFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48552, FetchPlayerSkillDamageFromServer::skillDamageBonus,
            FetchPlayerSkillDamageFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerSkillDamageFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> GlobalClientPlayerValues.setCPlayerSkillDamageBonus(data.skillDamageBonus()));
    }
}
