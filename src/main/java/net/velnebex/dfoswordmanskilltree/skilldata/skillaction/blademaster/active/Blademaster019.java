/*
 * Builds an upward-slash active skill: a tooltip that shows its damage, and a server-side action
 * that dashes the caster forward, then on a timed tick lifts and damages nearby targets. init()
 * registers the tooltip and client-condition hooks on both sides, but stores the timed action only
 * on the server. The outer action reads skill levels and upgrades once, computes range, lift and
 * damage, then hands a per-tick lambda to setMethodActionTimer. Both lambdas share an ElapsedTicks
 * counter, and the cast is bracketed by an increment and a decrement of the "_SBS_IS_IN_ACTION"
 * entity state. A short-sword upgrade adds a delayed clone slash on a second timer.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import static net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG;
import static net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods.GenerateCustomFadingCloneEntity;
import static net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods.GenerateYellowSlash;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods.getClientPlayer;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods.isClientSide;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods.PlayRandomSwordUpperSlashSound;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods.PlayShortSwordWieldingSound;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound;
import static net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods.PlayWeaponTypeWieldingSound;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityAttackDamage;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityDeltaMovement;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityHorizontalFacingDeg;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityLevel;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityX;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityY;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.getEntityZ;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.pushEntityWithDeltaValueXYZ;
import static net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods.setEntityDeltaMovement;
import static net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer;
import static net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods.executeCommonSwdPhysicalDamageAction;
import static net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods.randomFloat;
import static net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods.randomInt;
import static net.velnebex.somebasicskills.event.SBSTickEventMethods.setMethodActionTimer;
import static net.velnebex.somebasicskills.event.SBSTickEventMethods.setSkillActionDone;
import static net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.isLivingEntityActionInterrupted;
import static net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.querySPlayerCurrentSkillLevel;

public class Blademaster019 {
    public static final String SkillID = "BLADEMASTER_0_19";
    /**
     * Timer ID prefix for the clone slash; a random number is appended per cast in the action
     * below.
     */
    public static final String SHORT_SWORD_ADDITIONAL_UPWARD_SLASH = SkillID + "_UPWARD_SLASH";
    public static final String BLADEMASTER019_SLASH_UPWARD_ANIMATION = "upper_slash2";
    /**
     * Builds tooltip text for the client. Level N reads list index N-1, and level 0 or less falls
     * back to index 0. Shown damage = (multiplier * client attack + constant) * client skill
     * damage; for example, multiplier 1.5, attack 8, constant 4 and skill damage 1.2 give (12 + 4)
     * * 1.2 = 19.2. The multiplier is shown as a whole percentage, so 1.5 becomes "150%".
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Float finalDmg = (float) ((DamageMultiplier * getEntityAttackDamage(getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(), new Object[]{String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100)), String.format("%s", ConstantDamage), String.format("%s", finalDmg)});
    }
    /**
     * Registers the tooltip and the client condition hooks first so that they exist on both sides.
     * It returns early on the client, so the timed action below is stored only on the server.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster019::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);
        if (isClientSide()) return;
        MethodAction tempSkillAction = (entity) -> {
            int playerSkillLVL = 0;
            // The attribute value is a bonus on top of 1, so a 0.2 attribute scales damage by 1.2.
            float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity);
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;
            boolean shouldTriggerSwordQi = false;
            // Index 0 scales animation playback and index 1 scales the tick timings used below.
            float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
            float entityAnimationSpeedMultiplier = entityAnimationArr[0];
            float damageTickSpeedMultiplier = entityAnimationArr[1];
            // Marks the entity as busy. Every path out of the cast must undo this, either through
            // the early return below or through the end branch of the timer.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
            float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
            // Projects a 0.22 forward speed onto the X and Z axes using the horizontal facing
            // angle captured at cast time.
            float pXSpeed = Vector3fMethods.PolarProjectionFromXHorizon(0.22F, triggeredEntityFacingAngle);
            float pZSpeed = Vector3fMethods.PolarProjectionFromZHorizon(0.22F, triggeredEntityFacingAngle);
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            float ExtraDamageMultiplier = 0;
            Predicate<class_1297> condition;
            if (entity instanceof class_3222 serverPlayer) {
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER019_SLASH_UPWARD_ANIMATION, entityAnimationSpeedMultiplier);
                condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                // The player's motion is client-driven, so the dash is also pushed to that client
                // here. The server-side delta is still added at the line below.
                FetchPlayerDeltaFromServer(serverPlayer, pXSpeed, 0, pZSpeed,true);
                // If the level map has no entry for this skill, playerSkillLVL stays 0 and the
                // level-1 data is used. A stored level of 0 or less cancels the cast and reverts
                // the busy state; otherwise the level becomes a zero-based list index.
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                    if (playerSkillLVL <= 0) {
                        ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", -1);
                        return;
                    }
                    else playerSkillLVL -= 1;
                }
                // The clone slash needs both a short sword and BLADEMASTER_0_11 at level 3 or
                // higher.
                if (isWieldingShortSword && (querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_11") >= 3)) shouldTriggerSwordQi = true;
                int EXUpwardSlashUpgradeLVL = querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_9");
                // The EX upgrade adds its own level's multiplier on top of the base multiplier,
                // read at index level-1.
                if (EXUpwardSlashUpgradeLVL > 0) {
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_9");
                    ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXUpwardSlashUpgradeLVL - 1).floatValue();
                }
            } else condition = SBConditions.defaultSkillTargetCondition();
            setEntityDeltaMovement(entity, getEntityDeltaMovement(entity).add(pXSpeed, 0 ,pZSpeed));
            float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
            float floatingMultiplier = skillData.getValueMultiplierList_01().get(playerSkillLVL).floatValue();
            float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
            // Effectively-final copies of mutable locals, needed so the lambdas can capture them.
            boolean finalShouldTriggerSwordQi = shouldTriggerSwordQi;
            // The int cast truncates the scaled timings: a multiplier of 1.0 gives a hit on tick 3
            // and an end at 5, while 1.5 gives 4 and 7.
            int dmgTicks = (int) (3 * damageTickSpeedMultiplier), animTicks = (int) (5 * damageTickSpeedMultiplier);
            double finalAoeRange = aoeRange;
            // The upward push on each target is half the list value, so a value of 1.2 lifts
            // targets by 0.6.
            float finalFloatingHeight = 0.5f * floatingMultiplier;
            // Damage is fixed once at cast time from the caster's current attack, using the same
            // formula as the tooltip but with the server attribute.
            float finalDmg = (float) ((damageMultiplier * getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
            int actionPeriod = 1;
            // The counter lives outside the lambda so that it persists across timer runs. It
            // advances by actionPeriod at the end of each run.
            IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
            MethodAction action = (actionEntity) -> {
                final int updatedTick = ElapsedTicks.getIntCounter();
                // Ends the cast once the animation length is reached or the action is interrupted.
                // This branch reverts the busy state with the packet-sending variant and marks the
                // skill timer done.
                if (updatedTick >= animTicks || isLivingEntityActionInterrupted(actionEntity))
                {
                    ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                    setSkillActionDone(actionEntity, SkillID);
                    return;
                }
                // Super armor is reapplied on every running tick, so it covers the whole cast
                // however long the scaled timings make it.
                TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity, 40, 0.10000000149011612, 0, false, SkillID, null, null);
                // Tick 2 plays the swing sounds, with pitch randomized between 0.85 and 1.15, and
                // shows the slash effect.
                if (updatedTick == 2)
                {
                    PlayWeaponTypeWieldingSound(weaponType, getEntityLevel(actionEntity), getEntityX(actionEntity), getEntityY(actionEntity), getEntityZ(actionEntity), 0.8f, 1.0f);
                    PlayRandomSwordUpperSlashSound(getEntityLevel(actionEntity), getEntityX(actionEntity), getEntityY(actionEntity), getEntityZ(actionEntity), 0.8f, randomFloat() * 0.3f + 0.85f);
                    GenerateYellowSlash(actionEntity, getEntityHorizontalFacingDeg(actionEntity), 135, true);
                }
                if (updatedTick == dmgTicks)
                {
                    boolean playHitSound = false;
                    // Candidates come from the range query filtered by the target condition chosen
                    // above. Entities that are not living are skipped.
                    for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, finalAoeRange, condition)) {
                        if (!(tempEntity instanceof class_1309 tempLivingEntity)) continue;
                        // The hit sound plays at most once per slash, and only when at least one
                        // living target is found.
                        if (!playHitSound) {
                            playHitSound = true;
                            PlayWeaponTypeHitEntitySound(weaponType, getEntityLevel(actionEntity), getEntityX(actionEntity), getEntityY(actionEntity), getEntityZ(actionEntity), 0.8f, 1.0f);
                        }
                        pushEntityWithDeltaValueXYZ(tempLivingEntity,0, finalFloatingHeight, 0, true);
                        LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                    }
                    if (finalShouldTriggerSwordQi) {
                        // negative start delays the clone's slash by a few ticks
                        IntegerValueHolder tempIntTicker = new IntegerValueHolder(-5);
                        class_1297 tempEntity = GenerateCustomFadingCloneEntity(actionEntity, triggeredEntityFacingAngle, 0, 1, 255, 255, 224, 150, 0, 0, 0, 20, "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, BLADEMASTER019_SLASH_UPWARD_ANIMATION, entityAnimationSpeedMultiplier, "noaction", "noaction", true, false, true);
                        // A random suffix from randomInt(100) is appended so that this clone timer
                        // runs under its own key, separate from the main SkillID timer.
                        String tempShortSwordSwordQiUpwardSlashID = SHORT_SWORD_ADDITIONAL_UPWARD_SLASH + randomInt(100);
                        MethodAction shortSwordQiAction = swordQiEntity -> {
                            int currentSwordQiTick = tempIntTicker.getIntCounter();
                            // Uses the clone's facing angle for the effect, while the timer itself
                            // runs on the caster.
                            if (currentSwordQiTick == 0) GenerateYellowSlash(swordQiEntity, getEntityHorizontalFacingDeg(tempEntity), 135, true);
                            if (currentSwordQiTick == dmgTicks)
                            {
                                // The sound plays at the clone's position rather than the
                                // caster's.
                                PlayShortSwordWieldingSound(getEntityLevel(swordQiEntity), getEntityX(tempEntity), getEntityY(tempEntity), getEntityZ(tempEntity), 0.7f, randomFloat() * 0.2f + 0.9f);
                                // The clone hit covers 1.2 times the range with half the damage;
                                // for example, range 3 and damage 19.2 become 3.6 and 9.6. The
                                // BooleanValueHolder and the new HashSet are created fresh for
                                // each call.
                                executeCommonSwdPhysicalDamageAction(weaponType, swordQiEntity, aoeRange * 1.2F, finalDmg * 0.5F, null, DfoSwdSoundMethods::PlayRandomSwordUpperSlashSound, condition, 360, new BooleanValueHolder(true), new HashSet<>(), 0.15F, 0.60F, true, null);
                                // Marks the clone's unique timer ID done after its single hit.
                                setSkillActionDone(swordQiEntity, tempShortSwordSwordQiUpwardSlashID);
                            }
                            tempIntTicker.setIntCounter(currentSwordQiTick + 1);
                        };
                        setMethodActionTimer(actionEntity, tempShortSwordSwordQiUpwardSlashID, actionPeriod, shortSwordQiAction);
                    }
                }
                ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
            };
            // Runs the per-tick action every actionPeriod, which is 1 tick, under the skill's ID
            // until the end branch marks it done.
            setMethodActionTimer(entity, SkillID, actionPeriod, action);
        };
        tempSkillData.setActiveSkillAction1(tempSkillAction);
    }
}
