// Replacement for the skill framework's ServerSkillMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;

/**
 * Server-side skill levels and entity state counters. The plain setters also send the new value
 * to the entity's client when the entity is a player; the NoPacket ones do not.
 */
public class ServerSkillMethods {
    public static final String CHANNELING_FAILED = "_SBS_CHANNELING_FAILED";
    public static final String ACTION_INTERRUPTED = "_SBS_ACTION_INTERRUPTED";

    /**
     * The player's level of the skill; 0 when not learned.
     */
    public static int querySPlayerCurrentSkillLevel(class_3222 player, String skillID) {
        HashMap<String, Integer> levels = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player);
        if (levels == null) {
            return 0;
        }
        return levels.getOrDefault(skillID, 0);
    }

    public static void incrementEntityStateByAmountX(class_1309 entity, String key, int amount) {
        storeEntityState(entity, key, getEntityStateAmount(entity, key) + amount, true);
    }

    public static void incrementEntityStateByAmountXNoPacket(class_1309 entity, String key, int amount) {
        storeEntityState(entity, key, getEntityStateAmount(entity, key) + amount, false);
    }

    public static void setEntityStateAmount(class_1309 entity, String key, int value) {
        storeEntityState(entity, key, value, true);
    }

    public static void setEntityStateAmountNoPacket(class_1309 entity, String key, int value) {
        storeEntityState(entity, key, value, false);
    }

    /**
     * The state value; 0 when the entity or the key has none.
     */
    public static int getEntityStateAmount(class_1309 entity, String key) {
        HashMap<String, Integer> state = GlobalServerLivingEntityValues.getSLivingEntityState().get(entity);
        if (state == null) {
            return 0;
        }
        Integer value = state.get(key);
        return value == null ? 0 : value;
    }

    public static boolean isLivingEntityInAction(class_1309 entity) {
        return getLivingEntityIsInAction(entity) > 0;
    }

    public static int getLivingEntityIsInAction(class_1309 entity) {
        return getEntityStateAmount(entity, GlobalServerLivingEntityValues.IS_IN_ACTION);
    }

    /**
     * True while the skill key of a channeling skill is held and the channel is not broken.
     */
    public static boolean isLivingEntityInChannelingAction(class_1309 entity) {
        return getEntityStateAmount(entity, GlobalServerLivingEntityValues.IS_CHANNELING) == 1;
    }

    /**
     * True when the current channel was broken.
     */
    public static boolean isEntityChannellingInterrupted(class_1309 entity) {
        return getEntityStateAmount(entity, CHANNELING_FAILED) == 1;
    }

    /**
     * True when the entity's current action was interrupted or the entity is being attacked;
     * false for null.
     */
    public static boolean isLivingEntityActionInterrupted(class_1309 entity) {
        if (entity == null) {
            return false;
        }
        return getEntityStateAmount(entity, ACTION_INTERRUPTED) > 0
                || SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_BEING_ATTACKED, 0) > 0;
    }

    /**
     * Stores the value and, when asked, sends it to the player's client. Once the entity is no
     * longer in action, an interruption mark left by that action is cleared.
     */
    private static void storeEntityState(class_1309 entity, String key, int value, boolean sendToClient) {
        HashMap<String, Integer> state = GlobalServerLivingEntityValues.getOrCreateSLivingEntityState(entity);
        state.put(key, value);
        if (key.equals(GlobalServerLivingEntityValues.IS_IN_ACTION) && value <= 0) {
            state.remove(ACTION_INTERRUPTED);
        }
        if (sendToClient && entity instanceof class_3222 player) {
            NetworkingFetchMsgMethods.FetchPlayerStateToClientSide(player, key, value);
        }
    }
}
