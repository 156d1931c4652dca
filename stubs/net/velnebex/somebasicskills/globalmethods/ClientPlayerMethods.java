// Replacement for the skill framework's ClientPlayerMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;

/**
 * The local player's values on the client.
 */
public class ClientPlayerMethods {
    /**
     * The whole skill-damage multiplier (1 + the bonus the server last sent).
     */
    public static double getCPlayerSkillDamage() {
        return 1.0 + GlobalClientPlayerValues.getCPlayerSkillDamageBonus();
    }

    /**
     * Marks the local player in action for the skill before the server answers.
     */
    public static void setClientPlayerInAction(int state, String skillID) {
        GlobalClientPlayerValues.getCPlayerState().put(GlobalServerLivingEntityValues.IS_IN_ACTION, state);
        GlobalClientPlayerValues.setCPlayerCurrentActiveSkillID(state > 0 ? skillID : "");
    }
}
