// Replacement for the skill framework's GlobalServerLivingEntityValues, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalvalues;

import java.util.HashMap;

import net.minecraft.class_1309;

/**
 * Server-side state counters per living entity (key -> int).
 */
public class GlobalServerLivingEntityValues {
    public static final String IS_CHANNELING = "_SBS_IS_CHANNELING";
    public static final String IS_IN_ACTION = "_SBS_IS_IN_ACTION";

    private static final HashMap<class_1309, HashMap<String, Integer>> SLivingEntityState = new HashMap<>();

    public static HashMap<class_1309, HashMap<String, Integer>> getSLivingEntityState() {
        return SLivingEntityState;
    }

    /**
     * The entity's state map; a new one starts with the channeling and in-action counters at 0.
     */
    public static HashMap<String, Integer> getOrCreateSLivingEntityState(class_1309 entity) {
        return SLivingEntityState.computeIfAbsent(entity, key -> {
            HashMap<String, Integer> state = new HashMap<>();
            state.put(IS_CHANNELING, 0);
            state.put(IS_IN_ACTION, 0);
            return state;
        });
    }

    public static void removeStateFromLivingEntity(class_1309 entity, String key) {
        HashMap<String, Integer> state = SLivingEntityState.get(entity);
        if (state != null) {
            state.remove(key);
        }
    }
}
