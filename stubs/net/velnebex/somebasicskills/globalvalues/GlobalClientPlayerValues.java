// Replacement for the skill framework's GlobalClientPlayerValues, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalvalues;

import java.util.HashMap;

import net.velnebex.somebasicskills.util.MethodConfigHelper;

/**
 * Client-side values of the local player, kept in step with the server by the framework's
 * messages.
 */
public class GlobalClientPlayerValues {
    private static final HashMap<String, Integer> CPlayerState = new HashMap<>();
    private static final HashMap<String, Integer> ClientPlayerSkillID2lvlMap = new HashMap<>();
    private static final HashMap<String, HashMap<String, MethodConfigHelper>> CPlayerConfig2Settings = new HashMap<>();
    private static String CPlayerLastTriggeredNotChannelingActiveSkillID = "";
    private static String CPlayerCurrentActiveSkillID = "";
    private static boolean CPlayerImmobilized = false;
    private static double CPlayerSkillDamageBonus = 0.0;

    /**
     * Mirror of the player's server state counters.
     */
    public static HashMap<String, Integer> getCPlayerState() {
        return CPlayerState;
    }

    /**
     * Skill id -> level of the local player; every skill of the skill data is present (0 = not
     * learned) once the client side is registered.
     */
    public static HashMap<String, Integer> getClientPlayerSkillID2lvlMap() {
        return ClientPlayerSkillID2lvlMap;
    }

    /**
     * Group key -> entry key -> setting.
     */
    public static HashMap<String, HashMap<String, MethodConfigHelper>> getCPlayerConfig2Settings() {
        return CPlayerConfig2Settings;
    }

    /**
     * The on/off setting handler: 0 becomes 1, anything else 0.
     */
    public static int DefaultSettingOnOff(int value) {
        return value == 0 ? 1 : 0;
    }

    public static String getCPlayerLastTriggeredNotChannelingActiveSkillID() {
        return CPlayerLastTriggeredNotChannelingActiveSkillID;
    }

    public static void setCPlayerLastTriggeredNotChannelingActiveSkillID(String skillID) {
        CPlayerLastTriggeredNotChannelingActiveSkillID = skillID;
    }

    /**
     * The skill whose action the local player is still in; "" when none.
     */
    public static String getCPlayerCurrentActiveSkillID() {
        return CPlayerCurrentActiveSkillID;
    }

    public static void setCPlayerCurrentActiveSkillID(String skillID) {
        CPlayerCurrentActiveSkillID = skillID;
    }

    /**
     * Whether the server has locked the local player's movement.
     */
    public static boolean isCPlayerImmobilized() {
        return CPlayerImmobilized;
    }

    public static void setCPlayerImmobilized(boolean immobilized) {
        CPlayerImmobilized = immobilized;
    }

    public static double getCPlayerSkillDamageBonus() {
        return CPlayerSkillDamageBonus;
    }

    public static void setCPlayerSkillDamageBonus(double bonus) {
        CPlayerSkillDamageBonus = bonus;
    }
}
