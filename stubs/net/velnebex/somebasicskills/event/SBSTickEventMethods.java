// Replacement for the skill framework's SBSTickEventMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;

/**
 * Per-entity action timers run by the server tick. A timer runs its action on the first tick
 * after it is set and then every period ticks, until setSkillActionDone marks it done; it is then
 * dropped and its clean action runs (and, when its id is a skill id, that skill's clear action).
 * Setting a timer under a live id replaces it without any clean-up.
 */
public class SBSTickEventMethods {
    private static final class ActionTimer {
        private final int period;
        private final MethodAction action;
        private final MethodAction cleanAction;
        private int passedTicks = 0;
        private boolean done = false;

        private ActionTimer(int period, MethodAction action, MethodAction cleanAction) {
            this.period = Math.max(1, period);
            this.action = action;
            this.cleanAction = cleanAction;
        }
    }

    /** entity -> timer id -> timer, in the order they were set */
    private static final HashMap<class_1309, LinkedHashMap<String, ActionTimer>> Entity2Timers = new HashMap<>();

    public static void setMethodActionTimer(class_1309 entity, String timerID, int period, MethodAction action) {
        setTimer(entity, timerID, new ActionTimer(period, action, null));
    }

    /**
     * The same timer with a clean action (may be null) run when it is done. The flag's meaning is
     * not visible from the call sites; it changes nothing here.
     */
    public static void setMethodActionTimerWithCleanAction(class_1309 entity, String timerID, int period, MethodAction action, MethodAction cleanAction, boolean flag) {
        setTimer(entity, timerID, new ActionTimer(period, action, cleanAction));
    }

    /**
     * Marks the timer done; it is dropped, and cleaned, once the running action has returned.
     */
    public static void setSkillActionDone(class_1309 entity, String timerID) {
        LinkedHashMap<String, ActionTimer> timers = Entity2Timers.get(entity);
        if (timers != null && timers.containsKey(timerID)) {
            timers.get(timerID).done = true;
        }
    }

    /**
     * One server tick: runs the due timers, drops and cleans the done ones, then counts the timed
     * attributes down. Timers set or replaced meanwhile are safe: a new one first runs next tick.
     */
    public static void onServerTick() {
        for (class_1309 entity : new ArrayList<>(Entity2Timers.keySet())) {
            LinkedHashMap<String, ActionTimer> timers = Entity2Timers.get(entity);
            for (Map.Entry<String, ActionTimer> entry : new ArrayList<>(timers.entrySet())) {
                String timerID = entry.getKey();
                ActionTimer timer = entry.getValue();
                if (timers.get(timerID) != timer) {
                    continue;
                }
                if (!timer.done && timer.passedTicks % timer.period == 0) {
                    timer.action.executeAction(entity);
                }
                timer.passedTicks++;
                if (timer.done && timers.get(timerID) == timer) {
                    timers.remove(timerID);
                    cleanTimer(entity, timerID, timer);
                }
            }
            if (timers.isEmpty() && Entity2Timers.get(entity) == timers) {
                Entity2Timers.remove(entity);
            }
        }
        TimedAttributesDistributor.tickTimedAttributes();
    }

    private static void setTimer(class_1309 entity, String timerID, ActionTimer timer) {
        Entity2Timers.computeIfAbsent(entity, key -> new LinkedHashMap<>()).put(timerID, timer);
    }

    private static void cleanTimer(class_1309 entity, String timerID, ActionTimer timer) {
        if (timer.cleanAction != null) {
            timer.cleanAction.executeAction(entity);
        }
        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(timerID);
        if (skillData != null && skillData.getClearSkillAction() != null) {
            skillData.getClearSkillAction().executeAction(entity);
        }
    }
}
