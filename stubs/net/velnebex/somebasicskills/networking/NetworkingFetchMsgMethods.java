// Replacement for the skill framework's NetworkingFetchMsgMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.velnebex.somebasicskills.networking.packet.FetchConfigKeyValFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerIsImmobilizedFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerResetLastKeyActionFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerSkillDamageFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerStateFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchSkillCooldownFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchSkillLevelFromServer;

/**
 * Server to client messages of the framework.
 */
public class NetworkingFetchMsgMethods {
    /**
     * Sets one key of the client's getCPlayerState().
     */
    public static void FetchPlayerStateToClientSide(class_3222 serverPlayer, String key, int value) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerStateFromServer(key, value));
    }

    public static void FetchPlayerIsImmobilizedBooleanFromServer(class_3222 serverPlayer, boolean isImmobilized) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerIsImmobilizedFromServer(isImmobilized));
    }

    /**
     * The skill's channel was stopped by the server; the client lets go of the skill's key.
     */
    public static void FetchPlayerResetLastKeyActionFromServer(class_3222 serverPlayer, String skillID) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerResetLastKeyActionFromServer(skillID));
    }

    public static void FetchConfigKeyValToClientSide(class_3222 serverPlayer, String groupKey, String entryKey, int value) {
        ServerPlayNetworking.send(serverPlayer, new FetchConfigKeyValFromServer(groupKey, entryKey, value));
    }

    public static void FetchSkillLevelToClientSide(class_3222 serverPlayer, String skillID, int level) {
        ServerPlayNetworking.send(serverPlayer, new FetchSkillLevelFromServer(skillID, level));
    }

    public static void FetchSkillCooldownToClientSide(class_3222 serverPlayer, String skillID, int cooldownTicks) {
        ServerPlayNetworking.send(serverPlayer, new FetchSkillCooldownFromServer(skillID, cooldownTicks));
    }

    public static void FetchPlayerSkillDamageToClientSide(class_3222 serverPlayer, float skillDamageBonus) {
        ServerPlayNetworking.send(serverPlayer, new FetchPlayerSkillDamageFromServer(skillDamageBonus));
    }
}
