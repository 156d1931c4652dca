// Replacement for the skill framework's ClientSkillMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;

/**
 * Skill queries about the local player on the client.
 */
public class ClientSkillMethods {
    /**
     * The local player's level of the skill; 0 when not learned.
     */
    public static int queryCPlayerCurrentSkillLevel(String skillID) {
        return GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().getOrDefault(skillID, 0);
    }
}
