// Replacement for the skill framework's FetchSkillCooldownFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;

/**
 * A skill's cooldown started: the client counts these ticks down.
 */
public record FetchSkillCooldownFromServer(String skillID, int cooldownTicks) implements class_8710 {
    public static final class_8710.class_9154<FetchSkillCooldownFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_skill_cooldown_from_server"));

    public static final class_9139<class_9129, FetchSkillCooldownFromServer> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48554, FetchSkillCooldownFromServer::skillID,
            class_9135.field_49675, FetchSkillCooldownFromServer::cooldownTicks,
            FetchSkillCooldownFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchSkillCooldownFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance()
                .getPlayerSkill2CooldownTicks().put(data.skillID(), data.cooldownTicks()));
    }
}
