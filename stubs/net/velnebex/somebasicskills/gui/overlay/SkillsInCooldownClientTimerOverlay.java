// Replacement for the skill framework's SkillsInCooldownClientTimerOverlay, written from this mod's calls alone.
package net.velnebex.somebasicskills.gui.overlay;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The local player's skill cooldowns on the client (no drawing): the remaining ticks per skill,
 * started by the server's message and counted down once per client tick.
 */
public class SkillsInCooldownClientTimerOverlay {
    private static final SkillsInCooldownClientTimerOverlay Instance = new SkillsInCooldownClientTimerOverlay();

    private final HashMap<String, Integer> PlayerSkill2CooldownTicks = new HashMap<>();

    public static SkillsInCooldownClientTimerOverlay getSkillsInCooldownClientTimerOverlayInstance() {
        return Instance;
    }

    public static boolean isCPlayerSkillInCD(String skillID) {
        return Instance.isClientPlayerSkillInCD(skillID);
    }

    public boolean isClientPlayerSkillInCD(String skillID) {
        return PlayerSkill2CooldownTicks.getOrDefault(skillID, 0) > 0;
    }

    /**
     * Skill id -> remaining cooldown ticks; only skills still cooling down are present.
     */
    public HashMap<String, Integer> getPlayerSkill2CooldownTicks() {
        return PlayerSkill2CooldownTicks;
    }

    /**
     * One client tick: every cooldown loses a tick; finished ones are removed.
     */
    public static void onClientTick() {
        Iterator<Map.Entry<String, Integer>> cooldowns = Instance.PlayerSkill2CooldownTicks.entrySet().iterator();
        while (cooldowns.hasNext()) {
            Map.Entry<String, Integer> cooldown = cooldowns.next();
            if (cooldown.getValue() <= 1) {
                cooldowns.remove();
            } else {
                cooldown.setValue(cooldown.getValue() - 1);
            }
        }
    }
}
