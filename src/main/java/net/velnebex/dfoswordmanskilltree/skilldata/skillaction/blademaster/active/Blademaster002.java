/*
 * Implements an auto-guard buff. A channeled cast arms a per-entity trigger chance. Later hits may
 * roll that chance to start an automatic guard, which turns the entity toward the attacker and
 * pushes it back, and the guard then cuts damage using the guard skill's block percentages. init
 * wires a channeling action and a final action into the skill data; the final action stores the
 * chance under BuffSkillID, and a timer removes it when the duration runs out.
 * Blademaster_checkWhetherToTriggerAutoGuard rolls the chance and creates the first-trigger map
 * entry, which Blademaster002_triggerGuard needs before it changes any damage.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
import net.velnebex.dfoswordmanskilltree.bus.DfoSwordmanLivingEntityEvent;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.MagicDamageSource;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster002 {
    public final static String SkillID = "BLADEMASTER_0_2";
    /**
     * Entity state key that holds the armed trigger chance in whole percent; a value above zero
     * lets guards roll, and removing the state disarms the buff.
     */
    public final static String BuffSkillID = "BLADEMASTER_0_2_BUFF";
    /**
     * Timer key of the short guard action, distinct from SkillID, under which the buff's duration
     * timer runs.
     */
    public final static String IsBuffActionActiveSTRID = "BLADEMASTER_0_2_BUFF_ACTIONING";

    /**
     * Folder of the flashing icon textures shown above the entity when a guard triggers.
     */
    public final static String AutoGuardIconFlash = "textures/entity/skilleff/blademaster/autoguard/";

    /**
     * Length of the guard action in ticks (two seconds at the 20 ticks per second the code uses
     * elsewhere); also the lifetime of the buff icon spawned when the cast completes.
     */
    public final static int BuffActionTotalTicks = 40;

    /**
     * Per-entity first-trigger flag. No entry means triggerGuard leaves damage unchanged. TRUE
     * means the current guard has not blocked yet and will block from any direction. FALSE means
     * it has blocked once, so only hits inside the frontal arc are blocked.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER002_HashMapIsTriggeredAtFirstTime = new HashMap<>();

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // Skill levels are 1-based while the data lists are 0-based, so level 3 reads index 2; a
        // level of 0 or below falls back to index 0.
        if (currentSkillLevel > 0) correctSkillLevel = currentSkillLevel - 1;

        Double duration = skillData.getDuration().get(correctSkillLevel);
        // The multiplier is a fraction: 0.25 becomes 25 and is shown as "25%", and a duration of
        // 10.0 is shown as "10.0s".
        int TriggerChance = (int) (skillData.getValueMultiplierList_01().get(correctSkillLevel) * 100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(), new Object[]{String.format("%ss", duration), String.format("%d%%", TriggerChance)});
    }

    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster002::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);

        // Runs when channeling starts. It plays the start sound and animation, shows a channeling
        // bar, and then polls every 5 ticks until the entity stops channeling.
        MethodAction tempChannelingAction = (class_1309 entity) -> {
            int actionPeriod = 5;
            DfoSwdSoundMethods.PlayChannelingStartSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.6f, 1);

            int playerSkillLVL = 0;
            SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
            if (entity instanceof class_3222 serverPlayer) {
                // Non-players, and players without this skill in their level map, keep index 0. A
                // stored level of 0 or below aborts before any bar or timer is created, though the
                // start sound has already played.
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                    if (playerSkillLVL <= 0) return;
                    playerSkillLVL -= 1;

                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_start2");
                }
            }

            float channelingTime = skill1.getChannelingTime().get(playerSkillLVL).floatValue();


            if (channelingTime != 0) {
                // The zero check avoids dividing by zero and skips the bar. Otherwise the bar
                // lifetime converts seconds to ticks: 1.5 s gives 30 ticks and an animation time
                // of 1/1.5.
                float channelingBarAnimationTime = 1.0f / channelingTime;
                int lifetime = (int) (channelingTime * 20);
                GeoModelSpawnMethods.GenerateRegularChannelingBarEntity(entity, 1, 0, 2.5f, 0, lifetime, channelingBarAnimationTime, true);
            }

            // A mutable holder lets the lambda advance its own tick count across calls; a captured
            // local int could not be changed from inside the lambda.
            IntegerValueHolder tempIntegerTicker = new IntegerValueHolder(0);
            MethodAction action = ((class_1309 actionEntity) -> {
                int currentPassedTicks = tempIntegerTicker.getIntCounter();
                tempIntegerTicker.setIntCounter(currentPassedTicks + actionPeriod);

                boolean contActioning = false;

                HashMap<String, Integer> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState().get(actionEntity);
                // Channeling counts as ended when the state map is missing or its
                // _SBS_IS_CHANNELING value is not 1.
                if (ServerLivingEntityState != null) contActioning = ServerLivingEntityState.get("_SBS_IS_CHANNELING") == 1;
                // Once channeling has ended, the timer under SkillID is marked done. While
                // channeling continues, the loop animation replays when the counter read this call
                // is 5, 505, 1005 and so on: the second call, then every 100th call after it. The
                // first call reads 0, which gives -5 and does not match.
                if (!contActioning) {
                    SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                }else if ((currentPassedTicks - 5) % 500 == 0 && actionEntity instanceof class_3222 serverPlayer) SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_channeling2");

            });
            // Registers the poll every actionPeriod ticks under SkillID, the same key
            // setSkillActionDone ends above.
            SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
        };
        // Runs when the channel completes. If it was not interrupted, it arms the buff and starts
        // the duration timer; otherwise it only plays the failure sound.
        MethodAction tempChannelingFinalAction = (class_1309 entity) -> {
            if (!ServerSkillMethods.isEntityChannellingInterrupted(entity)) {
                // Writes 1 first and replaces it with the real chance below. If the level check
                // returns early, the state stays at 1.
                ServerSkillMethods.setEntityStateAmountNoPacket(entity, BuffSkillID, 1);

                int playerSkillLVL = 0;
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);

                int AdditionalTriggerChance = 0;

                if (entity instanceof class_3222 serverPlayer) {
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        if (playerSkillLVL <= 0) return;
                        playerSkillLVL -= 1;

                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_end2");
                    }

                    // Checked for any player, even one without SkillID in the map. The EX upgrade
                    // adds its multiplier in whole percent, so 0.1 adds 10.
                    int EXAutoGuardUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_3");
                    if (EXAutoGuardUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_3");

                        AdditionalTriggerChance = (int) (100 * EX_SkillData.getValueMultiplierList_01().get(EXAutoGuardUpgradeLVL - 1).floatValue());
                    }
                }


                GeoModelSpawnMethods.GenerateCustomChannelingIconEntity(entity, 1, 0, 2.5f, 0, BuffActionTotalTicks, skill1.getResLocBtn(), true, true);

                // Converts the duration from seconds to ticks: 10.0 s gives 200.
                int duration2Ticks = (int) ((skill1.getDuration().get(playerSkillLVL)).floatValue() * 20);
                // A base multiplier of 0.25 plus an EX bonus of 10 gives 35, and later hits roll
                // against 35.
                int TriggerChance = (int) (skill1.getValueMultiplierList_01().get(playerSkillLVL) * 100) + AdditionalTriggerChance;

                ServerSkillMethods.setEntityStateAmountNoPacket(entity, BuffSkillID, TriggerChance);

                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                int actionPeriod = 10;
                MethodAction action = ((class_1309 actionEntity) -> {
                    int currentPassedTicks = tempTickCounter.getIntCounter();

                    // The counter is checked before it advances, so it reads 0, 10, 20 and so on.
                    // The buff ends on the first call that reads a value above the duration: with
                    // 200 ticks that is 210, the 22nd call. Removing BuffSkillID stops further
                    // guard rolls.
                    if (currentPassedTicks > duration2Ticks) {
                        SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                        Blademaster002_ResetAutoGuard(actionEntity);
                    }

                    tempTickCounter.setIntCounter(currentPassedTicks + actionPeriod);
                });
                SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);

                DfoSwdSoundMethods.PlayChannelingEndSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.6f, 1);
            }else DfoSwdSoundMethods.PlayerSBSCastingFailedSound(entity);
        };
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(tempChannelingFinalAction);
    }

    /**
     * Returns the armed chance in percent; the guard roll treats 0 as disarmed.
     */
    public static int Blademaster002_getAutoGuardBuffTriggerChance(class_1309 tempLivingEntity) {return ServerSkillMethods.getEntityStateAmount(tempLivingEntity, BuffSkillID);}
    /**
     * Removes the chance state, which disarms further guard rolls; the first-trigger map is left
     * as it is.
     */
    public static void Blademaster002_ResetAutoGuard(class_1309 tempLivingEntity) {GlobalServerLivingEntityValues.removeStateFromLivingEntity(tempLivingEntity, BuffSkillID);}
    /**
     * Registered as the guard timer's clean action. Removing the entry makes triggerGuard pass
     * damage through until the next guard triggers.
     */
    public static void Blademaster002_ResetAutoGuardIsTriggeredFirstly(class_1309 entity) {BLADEMASTER002_HashMapIsTriggeredAtFirstTime.remove(entity);}
    public static HashMap<class_1309, Boolean> getBLADEMASTER002_HashMapIsTriggeredAtFirstTime() {return BLADEMASTER002_HashMapIsTriggeredAtFirstTime;}

    /**
     * Applies a triggered guard to one hit and returns the damage the entity should take. Without
     * a first-trigger entry it returns the damage unchanged.
     */
    public static float Blademaster002_triggerGuard(class_1309 entity, class_1297 damageSourceEntity, class_1309 damageSourceEntityOwner, float damage, class_1282 dmgSrc, HashMap<String, Integer> LivingEntityState) {
        Boolean triggeredGuardAtFirstTime = BLADEMASTER002_HashMapIsTriggeredAtFirstTime.get(entity);

        if (triggeredGuardAtFirstTime == null) return damage;
        float incomingDMG = damage;

        String GuardSkillID = "BLADEMASTER_0_1";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(GuardSkillID);

        int GuardLVL = 0;

        double physicalDmgBlockPercent = 0;
        double magicalDmgBlockPercent = 0;

        if (entity instanceof class_3222 serverPlayer) {
            // The guard skill level picks the block percentages. Non-players, and players without
            // the guard skill, use index 0; a level of 0 or below returns the damage unchanged.
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(GuardSkillID)) {
                GuardLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(GuardSkillID);
                if (GuardLVL <= 0) return incomingDMG;
                GuardLVL -= 1;
            }

            int EXGuardUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_8");
            if (EXGuardUpgradeLVL > 0) {
                EXGuardUpgradeLVL -= 1;
                SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_8");

                // EX upgrade percentages add to the base ones, so a base of 0.3 plus an EX of 0.1
                // blocks 0.4.
                physicalDmgBlockPercent += (Double) EX_SkillData.getValueMultiplierList_01().get(EXGuardUpgradeLVL);
                magicalDmgBlockPercent += (Double) EX_SkillData.getValueMultiplierList_02().get(EXGuardUpgradeLVL);
            }
        }

        physicalDmgBlockPercent += (Double) tempSkillData.getValueMultiplierList_01().get(GuardLVL);
        magicalDmgBlockPercent += (Double) tempSkillData.getValueMultiplierList_02().get(GuardLVL);

        Vector3f HurtEntityLoc = EntityMethods.getEntityPos(entity);
        Vector3f DamageSourceLoc = EntityMethods.getEntityPos(damageSourceEntity);
        // This is the angle from the attacker to this entity. Subtracting 180 at tempD flips it to
        // point from this entity toward the attacker, so it can be compared with the entity's
        // facing.
        float AngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(DamageSourceLoc, HurtEntityLoc);

        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        float tempD = MathMethods.RoundAngle(AngleBtn - 180);
        // Half-width of the frontal arc in degrees: with a facing of 90, attacker directions from
        // 20 to 160 count as in front.
        float range = 70;

        // the guard blocks on its first trigger, or when the attacker is within the frontal arc
        if (triggeredGuardAtFirstTime || ((tempD <= MathMethods.RoundAngle(entityFacingAngle) + range) && (tempD >= MathMethods.RoundAngle(entityFacingAngle) - range))) {

            // Setting FALSE uses up the free first block, so later hits in the same guard must
            // come from the front.
            if (triggeredGuardAtFirstTime) BLADEMASTER002_HashMapIsTriggeredAtFirstTime.put(entity, DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_FALSE);
            DfoSwdSoundMethods.PlaySwordGuardingSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.6f, 1);

            String dmgSrcMsgStrID = dmgSrc.method_5525();
            // A hit counts as magical when its message id is in MAGICAL_DAMAGE_STR_SET or its
            // source is a MagicDamageSource; every other hit uses the physical percent.
            if (DfoGeneralDamageSrc.MAGICAL_DAMAGE_STR_SET.contains(dmgSrcMsgStrID) || dmgSrc instanceof MagicDamageSource) {
                // The percent is clamped to 0..1, so the kept fraction stays within 0..1. For
                // example, 20 damage at 0.4 gives 12, and at 1.3 it gives 0.
                incomingDMG = (float) (incomingDMG * (1 - ExtraMathMethods.clamp(magicalDmgBlockPercent, 0, 1)));
            }else {
                incomingDMG = (float) (incomingDMG * (1 - ExtraMathMethods.clamp(physicalDmgBlockPercent, 0, 1)));
            }
        }else {
            // A hit from outside the arc breaks the guard and the damage stays unreduced. Unless
            // the attacker's owner has its own action interrupted, the entity is staggered and any
            // channel is cancelled.
            boolean shouldExecute = true;
            if (damageSourceEntityOwner != null) {
                shouldExecute = !ServerSkillMethods.isLivingEntityActionInterrupted(damageSourceEntityOwner);
            }
            if (shouldExecute) {

                if (entity  instanceof class_3222 serverPlayer) {
                    NetworkingFetchMsgMethods.FetchPlayerStateToClientSide(serverPlayer, "_SBS_IS_CHANNELING", 0);
                    NetworkingFetchMsgMethods.FetchPlayerIsImmobilizedBooleanFromServer(serverPlayer, true);

                    // Being-attacked is applied only when the current timed value is below 8, so a
                    // running stagger of 8 or more is not restarted.
                    if (SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_BEING_ATTACKED, 0) < 8) {
                        TimedAttributesDistributor.applyTimedBeingAttackedToEntity(entity, 8, 7, 0, false, "BEING_ATTACKED", null, DfoSwordmanLivingEntityEvent::PlayerBeingHitLambdaFunc);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "noaction");
                    }

                    Blademaster004.Blademaster004_SendPacketIfMeetConditionsToClientSide(damageSourceEntity, serverPlayer);
                }

                // Only entities that already track channeling get it cancelled and marked failed;
                // the map passed in is changed in place.
                if (LivingEntityState.containsKey("_SBS_IS_CHANNELING")) {
                    LivingEntityState.put("_SBS_IS_CHANNELING", 0);
                    LivingEntityState.put("_SBS_CHANNELING_FAILED", 1);
                }
            }
        }
        return incomingDMG;
    }
    /**
     * Rolls the armed chance for one incoming hit and starts a guard if the roll succeeds. It
     * returns the entity's first-trigger flag, which is null when the roll failed and no entry
     * existed.
     */
    public static Boolean Blademaster_checkWhetherToTriggerAutoGuard(class_1309 entity, class_1297 damageSourceEntity, boolean isEntityInAction, boolean isEntityChanneling) {
        int autoGuardTriggerChance = Blademaster002_getAutoGuardBuffTriggerChance(entity);
        Boolean triggeredGuardAtFirstTime = getBLADEMASTER002_HashMapIsTriggeredAtFirstTime().get(entity);

        // There is no roll while the entity is already in an action or channeling, or when the
        // buff is disarmed with a chance of 0.
        if (!isEntityInAction && !isEntityChanneling && autoGuardTriggerChance > 0 && (ExtraMathMethods.randomInt(100) < autoGuardTriggerChance)) {
            // Marks the entity as busy, so later hits during the guard fail the in-action check;
            // the timer below undoes this with -1.
            ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", 1);

            // Only a missing entry is set to TRUE; an existing entry keeps its value.
            if (triggeredGuardAtFirstTime == null) {
                getBLADEMASTER002_HashMapIsTriggeredAtFirstTime().put(entity, DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_TRUE);
                triggeredGuardAtFirstTime = DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_TRUE;
            }

            IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
            int actionPeriod = 5;

            // Turns the entity to face the attacker; player clients are sent the same angle just
            // below.
            float AngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(EntityMethods.getEntityPos(entity), EntityMethods.getEntityPos(damageSourceEntity));
            EntityMethods.setEntityHorizontalFacingDeg(entity, AngleBtn);
            // Picks the guard1 or guard2 animation at roughly even odds.
            int randomInt = ExtraMathMethods.randomFloat() > 0.5 ? 1 : 2;
            String AnimationChannelingName = String.format("guard%d_channeling", randomInt);

            if (entity instanceof  class_3222 serverPlayer) {
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerHorizontalFacing(serverPlayer, AngleBtn);
                NetworkingFetchMsgMethods.FetchPlayerStateToClientSide(serverPlayer, "_SBS_IS_IN_ACTION", 1);

                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, AnimationChannelingName, 15);

            }

            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(entity, 255, 255, 255, 1, 0, 2.5f, 0, 8, AutoGuardIconFlash, "noaction", "noaction", 8, 0, 8, false, false, true, null, 777, true);
            GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(entity, AngleBtn, 0, 1, 255, 255, 224, 150, 0, 0, 0, 20, "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, AnimationChannelingName, 1, "noaction", "noaction", true, false, true);

            MethodAction action = ((class_1309 actionEntity) -> {
                int currentPassedTicks = tempTickCounter.getIntCounter();
                // The counter reads 0, 5, …, 40, then 45, so the guard ends on the 10th call and
                // clears the in-action mark set above.
                if (currentPassedTicks > Blademaster002.BuffActionTotalTicks) {
                    ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(actionEntity, Blademaster002.IsBuffActionActiveSTRID);
                }else tempTickCounter.setIntCounter(currentPassedTicks + actionPeriod);
            });

            // The direction from the attacker to the entity, projected at length 1, sets the
            // motion that pushes the entity straight away from the attacker.
            float tempD = Vector3fMethods.AngleFromLocationToLocationHorizontal(EntityMethods.getEntityPos(damageSourceEntity), EntityMethods.getEntityPos(entity));
            float newX = Vector3fMethods.PolarProjectionFromXHorizon(1, tempD);
            float newZ = Vector3fMethods.PolarProjectionFromZHorizon(1, tempD);
            EntityMethods.setEntitySPDeltaMovement(entity, newX, 0, newZ, true);

            // Runs under IsBuffActionActiveSTRID, separate from the buff's SkillID timer, with
            // removal of the first-trigger entry as its clean action.
            SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity, Blademaster002.IsBuffActionActiveSTRID, actionPeriod, action, Blademaster002::Blademaster002_ResetAutoGuardIsTriggeredFirstly, false);
        }
        return triggeredGuardAtFirstTime;
    }
}
