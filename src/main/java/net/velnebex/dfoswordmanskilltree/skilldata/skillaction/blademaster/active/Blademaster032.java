/*
 * Wires up one flow-stance upper-slash skill. It registers a tooltip builder and a client-side use
 * condition, and on the server an active action that ends the flow stance and computes damage from
 * skill level, weapon type, related skills and stored flow force. That action then schedules a
 * repeating tick action, which keeps its own counter and has one short window in which it lifts
 * the caster and strikes each valid target in range once. Lightsabre and katana wielders also draw
 * on a shared pool of extra hits in that window; afterwards the in-action state is released and
 * the skill is marked done. init needs the skill-data entry for its ID to already exist, and the
 * clear action removes the caster from the flow-stance map that the active action fills.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * All members are static; init is the only public entry point and installs lambdas on the shared
 * skill data rather than keeping per-use state in fields.
 */
public class Blademaster032 {

    /**
     * Animation name played to all clients when a player casts, at the caster's animation speed.
     */
    private static final String BLADEMASTER032_ANIMATION_START = "flow_upper_slash_start2";
    /**
     * Texture folder for the sword-qi overlay spawned once at cast time, bound to the caster.
     */
    private static final String BLADEMASTER032_TEXTURE_SWORD_QI = "textures/entity/skilleff/blademaster/flow_stance/upper_slash/qi/";
    private static final String BLADEMASTER032_TEXTURE_UPPER_SLASH = "textures/entity/skilleff/blademaster/flow_stance/upper_slash/slash/";

    /**
     * Builds the tooltip from the client player's current stats, so the shown damage follows the
     * local attack damage and skill-damage value at the time the tooltip is drawn.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Lists are zero-based while levels start at 1, so level 3 reads index 2; level 0
        // (unlearned) falls back to index 0 so the tooltip still shows first-level values.
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Same base formula as the server (multiplier times attack damage plus constant, times
        // skill damage), e.g. 1.5 × 10 + 5 = 20, × 1.2 = 24; the stance, weapon and flow-force
        // factors are not applied here.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        int MultipleHits = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        Double ReducedDamageMultiplier = skillData.getValueMultiplierList_01().get(correctSkillLevel);
        Double BonusDamageMultiplier = skillData.getValueMultiplierList_02().get(correctSkillLevel);

        // Percent arguments are truncated, not rounded: a multiplier of 1.5 becomes "150%", and
        // 0.255 becomes "25%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(), new Object[]{
                String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100f)), String.format("%s", ConstantDamage), String.format("%s", finalDmg), MultipleHits,
                String.format("%d%%", (int) (ReducedDamageMultiplier.floatValue() * 100f)), String.format("%d%%", (int) (BonusDamageMultiplier.floatValue() * 100f))
        });
    }

    public static void init() {
        String SkillID = "BLADEMASTER_0_32";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster032::getSkillDescription);
        // Client-side gate: usable only while out of cooldown, already in an action, in flow
        // stance, on the ground, not channeling and not being hit.
        tempSkillData.setClientConditionRequirement(SkillID2 -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(SkillID2);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isInStance = DfoSwordmanSkillMethods.isPlayerInFlowStance();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            return !isInCD && isInAction && isInStance && !isChanneling && isOnGround && !isPlayerBeingHit;
        });
        // Everything after this point builds server-only behaviour; the client keeps only the
        // tooltip and the use condition.
        if (DfoGeneralMethods.isClientSide()) {
            return;
        }
        MethodAction tempActive1Action = entity1 -> {
            // Does nothing unless the entity is currently in flow stance, so the skill works only
            // as a follow-up from that stance.
            if (Blademaster029.IsLivingEntityInFlowStance(entity1) ) {
                // A player whose level entry exists but is 0 or below is rejected here, before any
                // state is changed.
                if (entity1 instanceof class_3222 sp0 && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp0).containsKey(SkillID)
                        && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp0).get(SkillID) <= 0) {
                    return;
                }
                // Raises the in-action count; each path through the tick action below lowers it by
                // one again.
                ServerSkillMethods.incrementEntityStateByAmountX(entity1, "_SBS_IS_IN_ACTION", 1);
                Blademaster029.deactivateLivingEntityFlowStance(entity1);
                // Marks that the stance was left by another skill; the clear action registered at
                // the end removes this entry.
                Blademaster029.getFlowStanceOtherSkillMap().put(entity1, true);
                DfoSwdSoundMethods.PlaySwordGuardStartSound(EntityMethods.getEntityLevel(entity1), EntityMethods.getEntityX(entity1), EntityMethods.getEntityY(entity1), EntityMethods.getEntityZ(entity1), 0.7f, 3f);
                // Index 0 scales animation playback, index 1 scales the damage-window tick counts.
                float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity1);
                float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                float damageTickSpeedMultiplier = entityAnimationArr[1];
                int playerSkillLVL = 0;
                float skillDamageMultiplier = 1f + SBSAttributeMethods.getSkillDamageAttrVal(entity1);
                int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity1);
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                float ExtraDamageMultiplier = 0f;
                boolean hasZenithOfSwordArtSuperArmor;
                Predicate<class_1297> condition;
                int FlowStanceLVL;
                // Players get level-based values, upgrades and a player-aware target filter; any
                // other living entity uses index 0 values, no super armor and the default filter.
                if (entity1 instanceof class_3222 sp1) {
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(sp1, BLADEMASTER032_ANIMATION_START, entityAnimationSpeedMultiplier);
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(sp1, (byte) 0);
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp1).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp1).get(SkillID);
                        if (playerSkillLVL <= 0) {
                            return;
                        }
                        // Converts the stored level to a list index; if the player has no entry
                        // the index stays 0.
                        playerSkillLVL--;
                    }
                    // Super armor during the skill is granted only when the related skill
                    // BLADEMASTER_0_36 is at level 3 or higher.
                    hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_36") >= 3;
                    condition = SBConditions.defaultSkillTargetCondition(sp1);
                    // Flow-stance level converted to an index and clamped at 0, so an unlearned
                    // stance still reads the first bonus entry.
                    FlowStanceLVL = Math.max(0, ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_29") - 1);
                    int EXFlowingUpperSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "EXBLADEMASTER_0_14");
                    // The EX upgrade adds its own multiplier, read at upgrade level minus one, to
                    // the base damage multiplier.
                    if (EXFlowingUpperSlashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_14");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingUpperSlashUpgradeLVL - 1).floatValue();
                    }
                } else {
                    hasZenithOfSwordArtSuperArmor = false;
                    FlowStanceLVL = 0;
                    condition = SBConditions.defaultSkillTargetCondition();
                }
                float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                int MultipleHits = skill1.getValueUsage_01().get(playerSkillLVL).intValue();
                boolean isWieldingLightsabre = (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE);
                boolean isWieldingKatana = (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA);
                // Lightsabre and katana trade a damage reduction for extra hits; every other
                // weapon gets a flat bonus and a single hit, so exactly one of the two multipliers
                // below is non-zero.
                boolean isWieldingEitherLightsabreOrKatana = isWieldingLightsabre || isWieldingKatana;
                float ReducedDamageMultiplier = isWieldingEitherLightsabreOrKatana ?
                        -skill1.getValueMultiplierList_01().get(playerSkillLVL).floatValue() : 0f;
                float BonusDamageMultiplier = !isWieldingEitherLightsabreOrKatana ?
                        skill1.getValueMultiplierList_02().get(playerSkillLVL).floatValue() : 0f;
                // Each point of the stored flow_force state adds 1% damage, e.g. 20 points add 0.2
                // to the factor.
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity1, "flow_force") * 0.01f;
                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity1);

                // With a speed multiplier of 1 the damage window spans counter values 2 to 6; at
                // 1.2 it spans 2 to 7 because both ends are truncated.
                int startDmgTicks = (int) (2f * damageTickSpeedMultiplier);
                int endDmgTicks = (int) (6f * damageTickSpeedMultiplier);
                float finalAoeRange = aoeRange;
                // Example: multiplier 2 × attack 10 + base 5 = 25, × skill damage 1.2 = 30, × (1 +
                // stance 0.1 − katana 0.3 + flow force 0.2) = 30.
                float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity1) + damageBase) * skillDamageMultiplier
                        * (1 + SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL)
                        + ReducedDamageMultiplier + BonusDamageMultiplier + FlowForceDamageMultiplierBonus));
                // The tick counter is advanced by this amount on every call, and the same value is
                // passed as the timer period below.
                int actionPeriod = 2;

                // Extra-hit pool shared by all targets, not kept per target: with 4 hits a katana
                // user gets 3 extra strikes in total after the first contacts.
                IntegerValueHolder tempCurrentHitCounter = new IntegerValueHolder(isWieldingEitherLightsabreOrKatana ? MultipleHits - 1 : 0);
                // Extra hits land only on counter values divisible by this interval; clamped to 1
                // so a very small speed multiplier cannot give a modulo by zero.
                int multipleHitDMGInterval = Math.max(1,(int) (4f * damageTickSpeedMultiplier));
                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
                HashSet<class_1309> DamagedGroup = new HashSet<>();

                // Effect lifetime is twice the window length but at least 10; with a window of 4
                // ticks that gives max(10, 8) = 10.
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity1, entityFacingAngle, false, 1f,
                        0f, 1.4f, 0f, Math.max(10, (endDmgTicks - startDmgTicks) * 2), BLADEMASTER032_TEXTURE_SWORD_QI,
                        "noaction", 5, 0, 5, true, false, true, false, null,
                        777, true);
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity1, entityFacingAngle, false, 1f,
                        0f, 1.4f, 0f, Math.max(8, (endDmgTicks - startDmgTicks) * 2), BLADEMASTER032_TEXTURE_UPPER_SLASH,
                        "noaction", 4, 0, 4, true, false, true, false, null,
                        777, true);

                // Tick action; all state it changes lives in the holders and set above, so each
                // cast keeps its own copy.
                MethodAction action = entity21 -> {
                    int currentPassedTicks = tempTickCounter.getIntCounter();
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity21);
                    // Super armor is re-applied on every call while the entity is still in action,
                    // not only once.
                    if (hasZenithOfSwordArtSuperArmor) {
                        if (ServerSkillMethods.isLivingEntityInAction(entity21)) {
                            TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(entity21, 30, 0.10000000149011612, 0, false,
                                    SkillID, null, null);
                        }
                    }
                    // The window test requires no interruption, so an interrupted cast skips
                    // straight to the cleanup branch.
                    if (!isActionInterrupted && currentPassedTicks >= startDmgTicks && currentPassedTicks <= endDmgTicks) {
                        float entity2FacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity21);
                        // The flag makes the sounds, the slash effect and the self-lift happen
                        // only on the first call inside the window.
                        if (!spawnEffect.getBooleanVal()) {
                            spawnEffect.setBooleanVal(true);
                            DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(entity21), EntityMethods.getEntityX(entity21), EntityMethods.getEntityY(entity21), EntityMethods.getEntityZ(entity21), 0.8f, 1f);
                            DfoSwdSoundMethods.PlayBlademaster005TripleSlashSound(EntityMethods.getEntityLevel(entity21), EntityMethods.getEntityX(entity21), EntityMethods.getEntityY(entity21), EntityMethods.getEntityZ(entity21), 0.8f, 2f);
                            // The colour table is indexed by weapon type plus one.
                            int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType + 1];
                            GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(entity21, entity2FacingAngle, 135f, 1f,
                                    slashColorArr[0], slashColorArr[1], slashColorArr[2], 0f, 1.4f, 0f,
                                    Math.max(18, endDmgTicks - startDmgTicks), "textures/entity/skilleff/blademaster/fancyslash/white/",
                                    3, 2, 12, true, true,
                                    "start_slash_neg60_2_pos15", "noaction", true);
                            // The lift is mostly vertical: a 0.1 horizontal step along the facing
                            // captured at cast time plus the skill distance, cut to 80% for the
                            // very slow zanbato.
                            float finalYDist = finalDist * (weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO ? 0.8f : 1f);
                            Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(0.1f, entityFacingAngle), finalYDist, Vector3fMethods.PolarProjectionFromZHorizon(0.1f, entityFacingAngle));
                            // For a player the same delta is also sent over the network, in
                            // addition to the velocity change on the server.
                            if (entity21 instanceof class_3222 sp11) {
                                DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(sp11, tempVec, true);
                            }
                            EntityMethods.setEntityDeltaMovement(entity21,EntityMethods.getEntityDeltaMovement(entity21).add(tempVec));
                        }
                        // Targets are gathered again on every call, so entities entering range
                        // later in the window still take their first hit.
                        for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(entity21, finalAoeRange, condition)) {
                            if (tempEntity instanceof class_1309 tempLivingEntity) {
                                // The set ensures each living target takes the main hit, knock-up
                                // and optional bleed only once per cast.
                                if (!DamagedGroup.contains(tempLivingEntity)) {
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity21, tempLivingEntity, finalDmg, false);
                                    DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType, EntityMethods.getEntityLevel(entity21), EntityMethods.getEntityX(entity21), EntityMethods.getEntityY(entity21), EntityMethods.getEntityZ(entity21), 0.8f, 1f);
                                    DamagedGroup.add(tempLivingEntity);
                                    // Targets are launched by the full skill distance along the
                                    // caster's current facing, without the zanbato reduction
                                    // applied to the caster.
                                    Vector3f pushDelta = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(0.1f, entity2FacingAngle), finalDist, Vector3fMethods.PolarProjectionFromZHorizon(0.1f, entity2FacingAngle));
                                    if (tempLivingEntity instanceof class_3222 sp11) {
                                        DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(sp11, pushDelta, true);
                                    }
                                    if (isWieldingKatana) {
                                        DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(entity21, tempLivingEntity, 60, finalDmg);
                                    }
                                    EntityMethods.setEntityDeltaMovement(tempLivingEntity,EntityMethods.getEntityDeltaMovement(tempLivingEntity).add(pushDelta));
                                } else {
                                    //Multiple hit begin
                                    int multipleHitCounter;
                                    // Only targets already hit can take extra strikes, and only
                                    // while the shared pool is above zero; non-lightsabre,
                                    // non-katana casts start at 0 and never enter this branch.
                                    if ((multipleHitCounter = tempCurrentHitCounter.getIntCounter()) > 0) {
                                        // With interval 4 and counter values 0, 2, 4, 6, only
                                        // value 4 inside the window 2 to 6 allows extra strikes,
                                        // and each target in range on that call uses one from the
                                        // pool.
                                        if (currentPassedTicks % multipleHitDMGInterval == 0) {
                                            tempCurrentHitCounter.setIntCounter(multipleHitCounter - 1);
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity21, tempLivingEntity, finalDmg, false);
                                            if (isWieldingKatana) {
                                                DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(entity21, tempLivingEntity, 60, finalDmg);
                                            }
                                            DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType, EntityMethods.getEntityLevel(entity21), EntityMethods.getEntityX(entity21), EntityMethods.getEntityY(entity21), EntityMethods.getEntityZ(entity21), 0.8f, 1f);
                                        }
                                    }
                                    //Multiple hit end
                                }
                            }
                        }
                    } else if (isActionInterrupted) {
                        // On interruption the in-action count is released and the skill is ended
                        // immediately, skipping the normal end-of-window path.
                        SendActionOffPacket.setBooleanVal(true);
                        ServerSkillMethods.incrementEntityStateByAmountX(entity21, "_SBS_IS_IN_ACTION", -1);
                        SBSTickEventMethods.setSkillActionDone(entity21, SkillID);
                    } else {
                        // The flag keeps the in-action decrement from running twice across later
                        // calls.
                        if (!SendActionOffPacket.getBooleanVal()) {
                            // Reached only after the window has closed, e.g. at counter value 8
                            // when the window ends at 6, so the decrement matches the increment
                            // made at cast time.
                            if (currentPassedTicks >= endDmgTicks + 1) {
                                SendActionOffPacket.setBooleanVal(true);
                                ServerSkillMethods.incrementEntityStateByAmountX(entity21, "_SBS_IS_IN_ACTION", -1);
                            }
                        }
                        // Calls before the window (counter below its start) reach this branch too,
                        // but this test keeps them from ending the skill early.
                        if (currentPassedTicks >= endDmgTicks) {
                            SBSTickEventMethods.setSkillActionDone(entity21, SkillID);
                        }
                    }
                    // Advanced last, so the first call sees counter 0 and the window checks above
                    // use the value from before this call.
                    tempTickCounter.setIntCounter(tempTickCounter.getIntCounter() + actionPeriod);
                };

                // Registers the tick action under this skill's ID with a period of actionPeriod.
                SBSTickEventMethods.setMethodActionTimer(entity1, SkillID, actionPeriod, action);
            }
        };
        tempSkillData.setActiveSkillAction1(tempActive1Action);
        // Undoes the mark made at cast time so the flow-stance map does not keep entries for this
        // skill.
        MethodAction tempSkillCleanAction = entity1 -> Blademaster029.getFlowStanceOtherSkillMap().remove(entity1);
        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }
}
