/*
 * Registers the client and server behaviour of skill BLADEMASTER_0_5, a slash that can be pressed
 * again while its cooldown is nearly over. init looks up the skill's data record and attaches four
 * things: a tooltip builder, a client gate that counts accepted follow-up presses, a server action
 * that runs one slash per trigger, and a cleanup action. The server keeps a trigger count and an
 * end delay for each entity in two shared static maps. Each trigger schedules a per-tick timer
 * that moves the caster forward, damages living targets in a frontal sector once, pushes them, and
 * later releases the in-action state.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.particle.ParticleRegistry;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.ClientSkillMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster005 {
    /**
     * Animation names, indexed by the server action. Indices 0 to 4 cycle for middle slashes,
     * length-2 (index 6) is the first trigger, length-3 (index 5) is the last slash when there are
     * no extra attacks, and length-1 (index 7) is the last slash when extra attacks exist.
     */
    public static final String[] BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM = new String[]{
            "consecutive_slash1_instant", "consecutive_slash2_instant", "consecutive_slash3_instant",
            "consecutive_slash4_instant", "consecutive_slash5_instant", "holding_up_sword_air_end",
            "consecutive_slash1", "upper_slash_instant2"};

    /**
     * Slash model rotation for each animation index, read with the same index as the animation
     * array, so both arrays must keep the same length and order.
     */
    public static final float[] BLADEMASTER_0_5_CONSECUTIVE_SLASH_ROT = new float[]{
            40, 315, 50, 270, 90, 45, 40, 135
    };

    /**
     * Server maps keyed by entity. The first counts triggers in the current chain; the second
     * holds the end delay, which starts at 20 and grows by 30 for each surplus trigger. Both stay
     * null until init runs on the server, and the cleanup action removes an entity's entries.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER005_HashMapTriggeredTimes, BLADEMASTER005_HashMapTotalDelayTicks;

    /**
     * Client count of presses accepted in the current chain. It is set to 1 on a press outside
     * cooldown and raised by one for each accepted follow-up.
     */
    public static int BLADEMASTER005_ClientHashMapTriggeredTimes;

    /**
     * Levels are mapped to a zero-based index, and level 0 also maps to index 0, so an unlearned
     * skill shows first-level values. Displayed damage is (multiplier * attack + constant) *
     * client skill damage; for example 1.5, 10, 5 and 1.2 give (15 + 5) * 1.2 = 24, and the
     * multiplier prints as "150%".
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double damageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double constantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + constantDamage) * skillDamageMultiplier);
        int consecutiveTimes = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{
                        String.format("%d%%", (int) (damageMultiplier.floatValue() * 100.0f)),
                        String.format("%s", constantDamage),
                        String.format("%s", finalDmg),
                        String.format("%d", consecutiveTimes)
                });
    }

    public static void init() {
        final String SkillID = "BLADEMASTER_0_5";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster005::getSkillDescription);

        // Client-side gate, run on each press; returning false blocks the cast.
        tempSkillData.setClientConditionRequirement((skillId) -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            // A press needs the player to be out of any action, not channeling, on the ground and
            // not being hit, whether or not the skill is in cooldown.
            boolean isPassed = !isInAction && !isChanneling && isOnGround && !isPlayerBeingHit;
            if (isPassed) {
                // In cooldown, a press counts as a follow-up slash and is checked against the
                // remaining slash budget instead of being refused.
                if (isInCD) {
                    int clientWeaponType = DfoSkillTreeItemMethods.getWeaponType(DfoGeneralMethods.getClientPlayer());
                    int currentSkillLevel = GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().get("BLADEMASTER_0_5");
                    // Base slash count for the learned level, read from the skill's first
                    // value-usage list at a zero-based index.
                    int consecutive_TotalSlashCount = (int) SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_5").getValueUsage_01().get(currentSkillLevel - 1).doubleValue();
                    int additionalAttacks = 0, otherSkillLevel, otherKatanaSkillLevel;
                    // Only one weapon bonus applies because of the else-if: lightsabre with
                    // BLADEMASTER_0_3 or katana with BLADEMASTER_0_9, each at level 5 or higher.
                    // The extra count is read from that skill's first damage list.
                    if (clientWeaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE && (otherSkillLevel = ClientSkillMethods.queryCPlayerCurrentSkillLevel("BLADEMASTER_0_3")) >= 5) {
                        additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageList_01().get(otherSkillLevel - 1).intValue();
                    } else if (clientWeaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA && (otherKatanaSkillLevel = ClientSkillMethods.queryCPlayerCurrentSkillLevel("BLADEMASTER_0_9")) >= 5) {
                        additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getDamageList_01().get(otherKatanaSkillLevel - 1).intValue();
                    }

                    // An EX upgrade level above 0 adds its value-usage entry to the extra attacks;
                    // the server action computes the same sum.
                    int EXConsecutiveSlashUpgradeLVL = ClientSkillMethods.queryCPlayerCurrentSkillLevel("EXBLADEMASTER_0_1");
                    if (EXConsecutiveSlashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_1");
                        additionalAttacks += EX_SkillData.getValueUsage_01().get(EXConsecutiveSlashUpgradeLVL - 1).intValue();
                    }

                    HashMap<String, Integer> clientCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().getPlayerSkill2CooldownTicks();
                    // allow a follow-up slash while the remaining cooldown is short and slashes are left
                    if (clientCD.get(skillId) <= 25 && BLADEMASTER005_ClientHashMapTriggeredTimes < consecutive_TotalSlashCount + additionalAttacks) {
                        BLADEMASTER005_ClientHashMapTriggeredTimes += 1;
                    } else {
                        isPassed = false;
                    }
                } else {
                    // A press outside cooldown starts a new chain, so the counter restarts at 1.
                    BLADEMASTER005_ClientHashMapTriggeredTimes = 1;
                }
            }
            return isPassed;
        });
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // The client stops here; everything below sets up server-only state and actions.
        if (DfoGeneralMethods.isClientSide()) {
            BLADEMASTER005_ClientHashMapTriggeredTimes = 0;
            return;
        }

        // Both maps are created together the first time, so a repeated init keeps the entries
        // already stored.
        if (BLADEMASTER005_HashMapTriggeredTimes == null) {
            BLADEMASTER005_HashMapTriggeredTimes = new HashMap<>();
            BLADEMASTER005_HashMapTotalDelayTicks = new HashMap<>();
        }

        // Server action run once per accepted trigger; each run either schedules one slash timer
        // or only extends the delay.
        MethodAction tempSkillAction = (entity) -> {
            int playerSkillLVL = 0;
            // Skill damage multiplier is 1 plus the entity's skill damage attribute; for example,
            // an attribute of 0.2 gives 1.2.
            float skillDamageMultiplier = 1.0f + SBSAttributeMethods.getSkillDamageAttrVal(entity);
            int triggeredTimes;
            // Raises the trigger count for this chain; the first trigger after cleanup stores 1.
            if (BLADEMASTER005_HashMapTriggeredTimes.containsKey(entity)) {
                triggeredTimes = BLADEMASTER005_HashMapTriggeredTimes.get(entity) + 1;
                BLADEMASTER005_HashMapTriggeredTimes.put(entity, triggeredTimes);
            } else {
                BLADEMASTER005_HashMapTriggeredTimes.put(entity, 1);
                triggeredTimes = 1;
            }
            // The 20-tick end delay is set only when missing, so a running chain keeps any delay
            // already added.
            if (!BLADEMASTER005_HashMapTotalDelayTicks.containsKey(entity)) {
                BLADEMASTER005_HashMapTotalDelayTicks.put(entity, 20);
            }
            // The in-action state is raised at once without a packet. Each early return below
            // lowers it again; otherwise the timer lowers it later with a packet.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

            int additionalAttacks = 0;
            final SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);

            float ExtraDamageMultiplier = 0;
            // Only players with this skill in their level map get a level and bonuses. Other
            // entities use index 0 with no extra attacks and no extra multiplier.
            if (entity instanceof class_3222 player && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID)) {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                if (playerSkillLVL <= 0) {
                    //avoid illegal skill cast
                    ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", -1);
                    return;
                } else {
                    // Converts the stored level to a zero-based index for the skill data lists.
                    playerSkillLVL -= 1;
                }

                int otherSkillLevel, otherKatanaSkillLevel;
                if (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE && (otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_3")) >= 5) {
                    additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageList_01().get(otherSkillLevel - 1).intValue();
                } else if (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA && (otherKatanaSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_9")) >= 5) {
                    additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getDamageList_01().get(otherKatanaSkillLevel - 1).intValue();
                }

                // On the server the EX upgrade also adds its damage multiplier, which the tooltip
                // does not include.
                int EXConsecutiveSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "EXBLADEMASTER_0_1");
                if (EXConsecutiveSlashUpgradeLVL > 0) {
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_1");
                    ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXConsecutiveSlashUpgradeLVL - 1).floatValue();
                    additionalAttacks += EX_SkillData.getValueUsage_01().get(EXConsecutiveSlashUpgradeLVL - 1).intValue();
                }
            }

            int consecutive_totalSlashCount = skillData.getValueUsage_01().get(playerSkillLVL).intValue();
            int total_slashCount = consecutive_totalSlashCount + additionalAttacks;

            // Example: with 5 slashes, trigger 6 raises the stored delay from 20 to 50 and plays
            // no animation and deals no damage.
            if (triggeredTimes > total_slashCount) {
                // extra triggers beyond the slash count only extend the delay before the action ends
                BLADEMASTER005_HashMapTotalDelayTicks.put(entity, BLADEMASTER005_HashMapTotalDelayTicks.get(entity) + 30);
                ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", -1);
                return;
            }

            final float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
            final float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            final float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
            // Index 0 scales animation playback; index 1 scales the damage window below.
            float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
            final float entityAnimationSpeedMultiplier = entityAnimationArr[0];
            // the damage tick time is scaled by the entity's animation speed multiplier
            final float damageTickSpeedMultiplier = entityAnimationArr[1];

            int consecutive_slashArr_index = 0;
            Predicate<class_1297> condition;
            // Only players get an animation; for other entities the index stays 0, which still
            // picks the slash rotation.
            if (entity instanceof class_3222 animatedPlayer) {
                // The first trigger always uses index 6, even when the slash total is 1.
                if (triggeredTimes == 1) {
                    consecutive_slashArr_index = BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM.length - 2;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(animatedPlayer,
                            BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                } else if (triggeredTimes == total_slashCount) {
                    // The last slash uses index 5 when the total equals the base count, and index
                    // 7 when extra attacks raised the total.
                    if (triggeredTimes == consecutive_totalSlashCount) {
                        consecutive_slashArr_index = BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM.length - 3;
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(animatedPlayer,
                                BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                    } else {
                        consecutive_slashArr_index = BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM.length - 1;
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(animatedPlayer,
                                BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                    }
                } else {
                    // Middle slashes cycle through indices 0 to 4: trigger 2 uses 1 and trigger 6
                    // wraps to 0.
                    consecutive_slashArr_index = (triggeredTimes - 1) % 5;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(animatedPlayer,
                            BLADEMASTER_0_5_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                }

                condition = SBConditions.defaultSkillTargetCondition(animatedPlayer);
            } else {
                condition = SBConditions.defaultSkillTargetCondition();
            }

            //These are relative animation ticks.
            final int startDmgTicks = (int) (damageTickSpeedMultiplier * 2.0f);
            // Example: a multiplier of 1.0 gives ticks 2 to 6, and 1.5 gives 3 to 9 after
            // truncation.
            final int endDmgTicks = (int) (damageTickSpeedMultiplier * 6.0f);
            // The delay is read once here, so this timer uses the value stored when the trigger
            // ran.
            final int delayTicks = BLADEMASTER005_HashMapTotalDelayTicks.get(entity);
            final float finalAoeRange = aoeRange;
            final float finalDist = skillData.getDistance().get(playerSkillLVL).floatValue();
            // Same formula as the tooltip, using the entity's own attack damage and the server
            // skill damage multiplier.
            final float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
            final int actionPeriod = 1;

            // Splits the travel distance over the window length, with Math.max preventing division
            // by zero when both ends truncate to the same tick. Example: distance 3 over ticks 2
            // to 6 gives 3 / 4 = 0.75 added each tick.
            final float finalDistShouldTravelEachTime = finalDist / Math.max(1, endDmgTicks - startDmgTicks);
            final int finalConsecutiveSlashArrIndex = consecutive_slashArr_index;

            // Each living target is damaged at most once by this slash timer, even though the
            // window spans several ticks.
            final HashSet<class_1309> damagedGroup = new HashSet<>();

            // Mutable holders are used because the timer lambda can only capture effectively final
            // locals.
            final BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
            final BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
            // Ticks elapsed since this slash was scheduled; it advances by the action period at
            // the end of each run.
            final IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);

            // Timer body, run every action period until setSkillActionDone stops it.
            MethodAction action = actionEntity -> {
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                if (isActionInterrupted) {
                    // On interruption, the trigger count is overwritten with a fixed constant; any
                    // later trigger in this chain adds 1 to that value before comparing it with
                    // the slash total.
                    BLADEMASTER005_HashMapTriggeredTimes.put(actionEntity, DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_777);
                }

                int updatedTick = ElapsedTicks.getIntCounter();
                // Movement, effects and damage happen only on ticks inside the inclusive window
                // and only while not interrupted.
                if (!isActionInterrupted && updatedTick >= startDmgTicks && updatedTick <= endDmgTicks) {
                    float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);
                    // Sounds and the slash model are spawned once, on the first tick of the
                    // window.
                    if (!spawnEffect.getBooleanVal()) {
                        spawnEffect.setBooleanVal(true);
                        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actionEntity),
                                EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1.0f);
                        DfoSwdSoundMethods.PlayBlademaster005TripleSlashSound(EntityMethods.getEntityLevel(actionEntity),
                                EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1.0f);

                        // The colour row is chosen by weapon type plus one; its first three
                        // entries feed the slash model's colour.
                        int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType + 1];
                        // The model lasts at least 18 ticks, even when the damage window is
                        // shorter.
                        GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(actionEntity,
                                triggeredEntityFacingAngle, BLADEMASTER_0_5_CONSECUTIVE_SLASH_ROT[finalConsecutiveSlashArrIndex],
                                1.0f, slashColorArr[0], slashColorArr[1], slashColorArr[2], 0.0f, 1.4f, 0.0f,
                                Math.max(18, endDmgTicks - startDmgTicks), "textures/entity/skilleff/blademaster/fancyslash/white/",
                                3, 2, 12, true, true, "start_slash_neg60_2_pos15", ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND,
                                true);
                    }

                    // A forward step along the current facing is added to the existing velocity
                    // each window tick, so movement builds up over the window.
                    Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDistShouldTravelEachTime, triggeredEntityFacingAngle), 0,
                            Vector3fMethods.PolarProjectionFromZHorizon(finalDistShouldTravelEachTime, triggeredEntityFacingAngle));
                    EntityMethods.setEntitySPDeltaMovement(actionEntity, EntityMethods.getEntityDeltaMovement(actionEntity).add(tempVec.x(), 0, tempVec.z()), false);

                    Vector3f triggeredEntityPos = EntityMethods.getEntityPos(actionEntity);
                    // Sector angles are measured from a point 0.5 behind the caster, not from the
                    // caster's own position.
                    Vector3f tempVecBehindTriggerEntity = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
                    Predicate<class_1297> SectorDmgCond = (targetEntity) -> {
                        float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVecBehindTriggerEntity, EntityMethods.getEntityPos(targetEntity)));
                        //Check if target is in the 150 degree sector from triggered entity
                        float range = 75f;
                        // The target must lie within 75 degrees either side of the facing, with
                        // both bounds normalised by RoundAngle, and also within the AOE range.
                        if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range), MathMethods.RoundAngle(triggeredEntityFacingAngle - range))) {
                            return false;
                        }
                        return EntityMethods.DistanceBetweenEntities(targetEntity, actionEntity) <= finalAoeRange;
                    };

                    // The range query is filtered by the default target condition and the sector
                    // test combined.
                    for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, finalAoeRange, condition.and(SectorDmgCond))) {
                        if (tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)) {
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity),
                                    EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity),
                                    0.8f, 1.0f);

                            damagedGroup.add(tempLivingEntity);

                            // The last slash with no extra attacks pushes targets by 1.5 times the
                            // distance. The last slash with extra attacks pushes them a small step
                            // and lifts them by 0.65. Other slashes push by the distance.
                            if (triggeredTimes == total_slashCount) {
                                if (consecutive_totalSlashCount == total_slashCount) {
                                    float pushStrength = EntityMethods.calculatePushEntityStrength(finalDist * 1.5f, actionEntity, tempLivingEntity);
                                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushStrength, 0, true);
                                } else {
                                    float pushXZStrength = EntityMethods.calculatePushEntityStrength(finalDistShouldTravelEachTime, actionEntity, tempLivingEntity);
                                    float pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(0.65f, tempLivingEntity);
                                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, pushYStrength, true);
                                }
                            } else {
                                float pushXZStrength = EntityMethods.calculatePushEntityStrength(finalDist, actionEntity, tempLivingEntity);
                                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, 0, true);
                            }
                        }
                    }
                } else if (isActionInterrupted) {
                    // The in-action release with a packet happens once, even if interruption lasts
                    // several ticks, and then the timer ends.
                    if (!SendActionOffPacket.getBooleanVal()) {
                        ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                } else {
                    // One tick after the window, the in-action state is released so the caster can
                    // act again. The timer keeps running until the delay ends; for example, with
                    // the window ending at 6 and a delay of 20, the release happens at tick 7 and
                    // the timer ends at 26.
                    if (!SendActionOffPacket.getBooleanVal() && updatedTick >= endDmgTicks + actionPeriod) {
                        SendActionOffPacket.setBooleanVal(true);
                        ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                    }

                    if (updatedTick >= endDmgTicks + delayTicks) {
                        SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                    }
                }

                ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
            };

            // Registers the timer under this entity and skill ID, to run every tick.
            SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
        };

        tempSkillData.setActiveSkillAction1(tempSkillAction);

        // Removing both entries means the next trigger for this entity starts a fresh chain at
        // count 1 with a 20-tick delay.
        MethodAction tempSkillCleanAction = (entity) -> {
            BLADEMASTER005_HashMapTriggeredTimes.remove(entity);
            BLADEMASTER005_HashMapTotalDelayTicks.remove(entity);
        };

        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }
}
