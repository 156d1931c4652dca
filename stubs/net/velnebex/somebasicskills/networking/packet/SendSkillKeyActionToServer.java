// Replacement for the skill framework's SendSkillKeyActionToServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;

/**
 * The client pressed a skill's key (its condition passed) or released a held channeling skill's
 * key.
 */
public record SendSkillKeyActionToServer(String skillID, boolean isPressed) implements class_8710 {
    public static final class_8710.class_9154<SendSkillKeyActionToServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "send_skill_key_action_to_server"));

    public static final class_9139<class_9129, SendSkillKeyActionToServer> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48554, SendSkillKeyActionToServer::skillID,
            class_9135.field_48547, SendSkillKeyActionToServer::isPressed,
            SendSkillKeyActionToServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(SendSkillKeyActionToServer data, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            if (data.isPressed()) {
                SBSHost.castSkill(context.player(), data.skillID());
            } else {
                SBSHost.releaseSkill(context.player(), data.skillID());
            }
        });
    }
}
