// Replacement for the skill framework's GlobalServerPlayerValues, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalvalues;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.class_3222;
import net.velnebex.somebasicskills.util.MethodConfigHelper;

/**
 * Server-side values per player: skill levels and settings.
 */
public class GlobalServerPlayerValues {
    private static final HashMap<class_3222, HashMap<String, Integer>> GlobalPlayerSkillID2lvlMap = new HashMap<>();
    private static final HashSet<String> SConfig = new HashSet<>();
    private static final HashMap<class_3222, HashMap<String, HashMap<String, MethodConfigHelper>>> SPlayerConfig = new HashMap<>();

    /**
     * Player -> (skill id -> level, 1-based). Every logged-in player has a map; a skill never
     * learned may be absent.
     */
    public static HashMap<class_3222, HashMap<String, Integer>> getGlobalPlayerSkillID2lvlMap() {
        return GlobalPlayerSkillID2lvlMap;
    }

    /**
     * Every registered setting group key and entry key.
     */
    public static HashSet<String> getSConfig() {
        return SConfig;
    }

    /**
     * Player -> group key -> entry key -> setting.
     */
    public static HashMap<class_3222, HashMap<String, HashMap<String, MethodConfigHelper>>> getSPlayerConfig() {
        return SPlayerConfig;
    }
}
