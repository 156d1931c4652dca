package net.velnebex.dfoswordmanskilltree.sbanimation;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerAnimationPacketForAllPlayersFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Player skill animations. The server sends the animation of one player to every player in that
 * player's world; each client keeps, per player entity id, the skill animation that player plays
 * now. "noaction" is the name the skills send to end one: it is kept like any other name.
 */
public class SBPlayerAnimatorMethods {
    /** The animation set that every skill animation name of this mod belongs to. */
    public static final String DFO_SWD_SKILL_ANIM_FILE_NAME = "dfoswordmanskilltree";

    /** A player's current skill animation on the client. */
    public record SkillAnimation(String animFileName, String animActionName, float speed) {
    }

    // client side: player entity id -> the skill animation that player plays now
    private static final HashMap<Integer, SkillAnimation> ClientPlayerSkillAnimationMap = new HashMap<>();

    public static void PlayDfoSwdSkillAnimToAllClientPlayers(class_3222 animatedPlayer, String animActionName) {
        FetchPlayerAnimationPacketForAllPlayersFromServer payload = new FetchPlayerAnimationPacketForAllPlayersFromServer(
                EntityMethods.getEntityHashID(animatedPlayer), DFO_SWD_SKILL_ANIM_FILE_NAME, animActionName);
        for (class_3222 serverPlayer : PlayerLookup.world(animatedPlayer.method_51469())) {
            ServerPlayNetworking.send(serverPlayer, payload);
        }
    }

    /**
     * Same, with a playback speed multiplier (1 is the animation's own speed).
     */
    public static void PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(class_3222 animatedPlayer, String animActionName, float animationSpeed) {
        FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer payload = new FetchPlayerAnimationPacketWithSpeedForAllPlayersFromServer(
                EntityMethods.getEntityHashID(animatedPlayer), DFO_SWD_SKILL_ANIM_FILE_NAME, animActionName, animationSpeed);
        for (class_3222 serverPlayer : PlayerLookup.world(animatedPlayer.method_51469())) {
            ServerPlayNetworking.send(serverPlayer, payload);
        }
    }

    /**
     * Client: plays the animation at normal speed on the player with this id in the client level.
     */
    public static void SetPlayerAnimationByEntityID(int entityID, String animFileName, String animActionName) {
        SetPlayerAnimationWithSpeedModifierByEntityID(entityID, animFileName, animActionName, 1.0F);
    }

    /**
     * Client: an id that names no player in the client level is ignored.
     */
    public static void SetPlayerAnimationWithSpeedModifierByEntityID(int entityID, String animFileName, String animActionName, float animationSpeed) {
        class_1297 entity = EntityMethods.getEntityByIntID(DfoGeneralMethods.getClientLevel(), entityID);
        if (entity instanceof class_1657) {
            ClientPlayerSkillAnimationMap.put(entityID, new SkillAnimation(animFileName, animActionName, animationSpeed));
        }
    }

    /**
     * Client: plays the animation at normal speed on the given player.
     */
    public static void SetPlayerAnimationClient(class_1297 player, String animFileName, String animActionName) {
        ClientPlayerSkillAnimationMap.put(EntityMethods.getEntityHashID(player), new SkillAnimation(animFileName, animActionName, 1.0F));
    }
}
