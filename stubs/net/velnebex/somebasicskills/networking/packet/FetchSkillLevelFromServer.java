// Replacement for the skill framework's FetchSkillLevelFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;

/**
 * The player's level of one skill.
 */
public record FetchSkillLevelFromServer(String skillID, int level) implements class_8710 {
    public static final class_8710.class_9154<FetchSkillLevelFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_skill_level_from_server"));

    public static final class_9139<class_9129, FetchSkillLevelFromServer> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48554, FetchSkillLevelFromServer::skillID,
            class_9135.field_49675, FetchSkillLevelFromServer::level,
            FetchSkillLevelFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchSkillLevelFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().put(data.skillID(), data.level()));
    }
}
