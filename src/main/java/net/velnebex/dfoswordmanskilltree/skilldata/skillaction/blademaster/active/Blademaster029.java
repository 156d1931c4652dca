/*
 * Defines a toggled stance skill. The first server activation puts an entity into the stance and
 * starts an action that repeats every 4 ticks. A second activation, an interruption, or removal
 * from the active map ends the stance. On the client, activation depends on cooldown, action,
 * ground and hit state, and the first press locks movement keys and marks the local player as in
 * flow stance. Two static maps keyed by entity are shared with other code: one records which
 * entities hold the stance, and the other suppresses the end animation and key release when an
 * entry is set. init reads the skill entry by ID, so skill data must already be loaded.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.keybindingctrl.KeyboardMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster029 {
public static final String BLADEMASTER029_ANIMATION_START = "flow_stance_start2";
    public static final String BLADEMASTER029_ANIMATION_CHANNELING = "flow_stance_channeling2";
    public static final String BLADEMASTER029_ANIMATION_END = "flow_stance_end2";
    /**
     * Holds an entry for each entity currently in the stance. Only presence is checked, not the
     * value, and removing an entry makes the running timer end the stance on its next run.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER029_HashmapStanceActive = new HashMap<>();
    /**
     * A non-null entry for an entity skips the end animation and the keyboard release when the
     * stance ends.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER029_HashmapStanceOtherFlowSkill = new HashMap<>();

/**
 * Builds the tooltip from the first value multiplier list, indexed by level minus one, with level
 * 0 clamped to index 0. For example, a multiplier of 0.5 renders as "50%", and the int cast drops
 * any fraction.
 */
private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
    int correctSkillLevel = 0;
    if (currentSkillLevel > 0) {
        correctSkillLevel = currentSkillLevel - 1;
    }
    Double FlowDamageMultiplier = skillData.getValueMultiplierList_01().get(correctSkillLevel);
    return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
            String.format("%d%%", (int) (FlowDamageMultiplier.floatValue() * 100.0F))
    );
}

public static void init() {
    String SkillID = "BLADEMASTER_0_29";

    SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
    tempSkillData.setTranslatableTooltipGetter(Blademaster029::getSkillDescription);
    // Activation needs the skill off cooldown, the player on the ground, not channeling and not
    // being hit. The player must also be free of any action, already in flow stance so a second
    // press can end it, or just after BLADEMASTER_0_5 or BLADEMASTER_0_4, compared by hash code of
    // the last non-channeling skill ID.
    tempSkillData.setClientConditionRequirement((String skillID) -> {
        boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillID);
        boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
        boolean isInStance = DfoSwordmanSkillMethods.isPlayerInFlowStance();
        boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
        boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
        boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
        int lastSkillIDHashCode = GlobalClientPlayerValues.getCPlayerLastTriggeredNotChannelingActiveSkillID().hashCode();
        boolean isConsecutiveSlash = lastSkillIDHashCode == "BLADEMASTER_0_5".hashCode();
        boolean isCounterStrike = lastSkillIDHashCode == "BLADEMASTER_0_4".hashCode();
        boolean isLastSkillIDSatisfied = isConsecutiveSlash || isCounterStrike;

        return (!isInCD && (!isInAction || isInStance || isLastSkillIDSatisfied) &&
                !isChanneling && isOnGround && !isPlayerBeingHit);
    });
    tempSkillData.setClientCondReqPassedAction((String skillID) -> {
        // Only the entering press locks movement keys and sets the local state. A press made while
        // the state is already nonzero changes nothing here, and the key release comes from the
        // server when the stance ends.
        if (GlobalClientPlayerValues.getCPlayerState().get("IN_FLOW_STANCE") == null || GlobalClientPlayerValues.getCPlayerState().get("IN_FLOW_STANCE") == 0) {
            KeyboardMethods.KidnapClientPlayerMovementKeybindings();//禁用输入
            ClientPlayerMethods.setClientPlayerInAction(1, skillID);
            GlobalClientPlayerValues.getCPlayerState().put("IN_FLOW_STANCE", 1);
        }

    });
    // The rest only registers the server-side action, so the client stops after installing its
    // conditions.
    if (DfoGeneralMethods.isClientSide()) return;

    MethodAction tempActive1Action = (entity) -> {
        int actionPeriod = 4;
        // With no map entry the stance is off and this call enters it; otherwise the else branch
        // treats the call as the press that ends it.
        if (!BLADEMASTER029_HashmapStanceActive.containsKey(entity)) {//Indicates the end of skill action is not triggered, stance start skill.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);//Make the entity in action;True,No need to check existence of ENTITY_STATE key.

            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "IN_FLOW_STANCE", 1);//Notice: instant use. No need UI to show
            // Counts elapsed ticks for this stance and is advanced by actionPeriod after every run
            // of the timer action.
            IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);//0 tick when first tick being executed.
            BLADEMASTER029_HashmapStanceActive.put(entity, true);
            DfoSwdSoundMethods.PlaySwordGuardStartSound(EntityMethods.getEntityLevel(entity),
                    EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.7f, 2f);
            // Players get the per-run super armor only with BLADEMASTER_0_36 at level 3 or higher,
            // while any other living entity always gets it.
            boolean hasZenithOfSwordArtSuperArmor;
            if (entity instanceof class_3222 player) {
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER029_ANIMATION_START);
                hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_36") >= 3;
            } else {
                hasZenithOfSwordArtSuperArmor = true;
            }
            MethodAction action = (targetEntity) -> {
                // The stance continues only while the entity is uninterrupted and still in the
                // active map. A second press, deactivateLivingEntityFlowStance or
                // cleanFlowStanceMap therefore all lead to this terminate path.
                boolean contActioning = !ServerSkillMethods.isLivingEntityActionInterrupted(targetEntity) && BLADEMASTER029_HashmapStanceActive.containsKey(targetEntity);
                if (!contActioning) {
                    Boolean activatedOtherFlowSkill = BLADEMASTER029_HashmapStanceOtherFlowSkill.get(targetEntity);
                    if (activatedOtherFlowSkill == null && targetEntity instanceof class_3222) {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers((class_3222) targetEntity, BLADEMASTER029_ANIMATION_END);
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer((class_3222) targetEntity, (byte) 0);
                    }
                    //Skill terminate Stage
                    DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(targetEntity),
                            EntityMethods.getEntityX(targetEntity),EntityMethods.getEntityY(targetEntity),EntityMethods.getEntityZ(targetEntity),0.8f, 2f);
                    // Undoes the two increments made on entry, using the variant without NoPacket
                    // in its name.
                    ServerSkillMethods.incrementEntityStateByAmountX(targetEntity, "_SBS_IS_IN_ACTION", -1);//Allow the entity to cast other spells;True,No need to check existence of ENTITY_STATE key.
                    ServerSkillMethods.incrementEntityStateByAmountX(targetEntity, "IN_FLOW_STANCE", -1);//Notice: instant use. No need UI to show.
                    BLADEMASTER029_HashmapStanceActive.remove(targetEntity);
                    //Recycle
                    SBSTickEventMethods.setSkillActionDone(targetEntity, SkillID);
                } else {
                    int currentPassedTicks = tempTickCounter.getIntCounter();
                    // Super armor is applied again on every run, but only while the entity still
                    // counts as in action.
                    if (hasZenithOfSwordArtSuperArmor && ServerSkillMethods.isLivingEntityInAction(targetEntity)) {
                        TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(targetEntity, 30, 0.10f, 0, false, SkillID, null, null);
                    }
                    // The counter takes the values 0, 4, 8 and so on, and the expression is zero
                    // at 8, 508, 1008. The channeling animation therefore starts two runs after
                    // the start animation and repeats every 500 ticks; earlier values give a
                    // negative remainder.
                    if (((currentPassedTicks - 8) % 500 == 0) && targetEntity instanceof class_3222) {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers((class_3222) targetEntity, BLADEMASTER029_ANIMATION_CHANNELING);
                    }
                }
                // Runs on the terminating pass as well, after the state has been cleared.
                tempTickCounter.setIntCounter(tempTickCounter.getIntCounter() + actionPeriod);
            };
            // Registers the closure to run every actionPeriod ticks for this entity under this
            // skill ID; the closure captures the counter and the super-armor flag.
            SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
        } else {
            // A second press ends the stance at once, using the same steps as the timer's
            // terminate path.
            if (entity instanceof class_3222) {
                Boolean activatedOtherFlowSkill = BLADEMASTER029_HashmapStanceOtherFlowSkill.get(entity);
                if (activatedOtherFlowSkill == null) {
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(((class_3222) entity), BLADEMASTER029_ANIMATION_END);
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer((class_3222) entity, (byte) 0);
                }
            }
            //Skill terminate Stage
            DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(entity),
                    EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.8f, 2f);
            ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);//Allow the entity to cast other spells;True,No need to check existence of ENTITY_STATE key.
            ServerSkillMethods.incrementEntityStateByAmountX(entity, "IN_FLOW_STANCE", -1);//Notice: instant use. No need UI to show
            BLADEMASTER029_HashmapStanceActive.remove(entity);
            SBSTickEventMethods.setSkillActionDone(entity, SkillID);
        }
    };
    tempSkillData.setActiveSkillAction1(tempActive1Action);
}
/**
 * True only while the entity has an entry in the active map, that is, from stance entry until one
 * of the ending paths removes it.
 */
public static boolean IsLivingEntityInFlowStance(class_1309 entity) {
    return BLADEMASTER029_HashmapStanceActive.containsKey(entity);
}
/**
 * Removes only the active entry, so the stance states are reset by the timer's terminate path on
 * its next run, not here.
 */
public static void deactivateLivingEntityFlowStance(class_1309 entity) {
    BLADEMASTER029_HashmapStanceActive.remove(entity);
}
/**
 * Drops the entity from both maps at once; the two stance states are left as they are.
 */
public static void cleanFlowStanceMap(class_1309 entity) {
    BLADEMASTER029_HashmapStanceActive.remove(entity);
    BLADEMASTER029_HashmapStanceOtherFlowSkill.remove(entity);
}
/**
 * Returns the map itself, not a copy, so writes through it decide whether ending the stance plays
 * the end animation and frees the keyboard.
 */
public static HashMap<class_1309, Boolean> getFlowStanceOtherSkillMap() {
    return BLADEMASTER029_HashmapStanceOtherFlowSkill;
}
}
