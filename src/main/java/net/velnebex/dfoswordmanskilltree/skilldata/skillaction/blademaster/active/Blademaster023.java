/*
 * Runs one blademaster skill as a combo of slashes, with the recast logic split between a client
 * check and server state. On the client, init gives the skill a tooltip and a condition that lets
 * recasts through near the end of cooldown while a local counter stays within the slash count. On
 * the server, each trigger raises a per-owner count kept in static maps and picks an animation. It
 * then spawns effects and optional chasing tornadoes, and schedules a two-tick timer action that
 * pushes the owner forward and damages entities in a frontal sector. The clean action clears the
 * per-owner maps. Tornadoes are stepped on the server by a per-tick timer and mirrored on the
 * client by a loop action built lazily per tornado entity.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoAnimationAndTextureName;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom.TwoDAnimated256TexCustomEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.BlockMethods;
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
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.FloatValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.TypeValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.ClientSkillMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Only static members: the per-owner maps persist across triggers, so state from one combo lasts
 * until the clean action removes it.
 */
public class Blademaster023 {

    // Skill Data
    public static final String SkillID = "BLADEMASTER_0_23";

    //Skill Effect
    public static final String[] BLADEMASTER023_CONSECUTIVE_SLASH_ANIM = {"sword_act2_slash", "sword_act_katana_slash1", "sword_act_katana_slash2", "sword_act_katana_slash3", "sword_act1", "sword_act_katana_slash4"};
    /**
     * Indexed the same way as the animation array. Each slash spawns two slash effects, one with
     * the L rotation and one with the R rotation; index 4 is used by the first slash and index 5
     * by the last.
     */
    public static final float[] BLADEMASTER023_CONSECUTIVE_SLASH_ROT_L = {300f, 255f, 75f, 255f, 90f, 5f};
    public static final float[] BLADEMASTER023_CONSECUTIVE_SLASH_ROT_R = {225f, 285f, 15f, 285f, 45f, 225f};
    public static final String BLADEMASTER023_DRAGON_FACE_TEXUTRE = "textures/entity/skilleff/blademaster/dragon_slash/dragon_face/";
    public static final String BLADEMASTER023_SPEED_LINE_TEXUTRE = "textures/entity/skilleff/blademaster/dragon_slash/speed_line/";
    public static final String BLADEMASTER023_SHORT_SWORD_TORNADO_TEXUTRE = "textures/entity/skilleff/blademaster/dragon_slash/tornado/";
    /**
     * Each tornado step lowers initialAcceleration by this times interval, which is 0.004.
     * Starting from 0.1, the step length presetDist1 minus acceleration is 0.4 on step 0, 0.5 on
     * step 25 and 1.2 on step 200, because the acceleration keeps falling below zero.
     */
    private static final float distShouldTravelDecay = 1f / 1000f;
    private static final float presetDist1 = 0.5f;
    /**
     * Tornado lifetime at spawn. Both tornado steppers subtract the entity's current lifetime from
     * it to get the tornado's age, which drives the steering blend.
     */
    private static final int maxLifetime = 200;
    private static final float interval = 4;
    private static final float tornadoAoeRange = 3;
    /**
     * Gives every tornado's timer a distinct ActionID suffix. It is static and never reset, so the
     * IDs keep growing for as long as the class is loaded.
     */
    private static int tornadoActionIdCounter = 0;

    //Skill Status
    public static HashMap<class_1309, Integer> BLADEMASTER023_HashMapTriggeredTimes;
    /**
     * Per-owner tail delay. It is set to 20 on an owner's first trigger and raised by 30 on each
     * trigger past the slash count. A slash reads it into delayTicks only when it is scheduled.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER023_HashMapTotalDelayTicks;
    /**
     * Client-side copy of the combo counter. init sets it to 0 on the client, a cast outside
     * cooldown sets it to 1, and each allowed recast adds 1.
     */
    public static int BLADEMASTER023_ClientHashMapTriggeredTimes;

    //ClientActionsFunctions
    public static final String BLADEMASTER_023_FADINGCLONE_CLIENT_ACTION = "BLADEMASTER_023_FADINGCLONE_CLIENT_ACTION";
    public static final String BLADEMASTER_023_TORNADO_MOVEMENT_CLIENT_ACTION = "BLADEMASTER_023_TORNADO_MOVEMENT_CLIENT_ACTION";

    /**
     * Skill Main Code
     */

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double UpperSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double UpperSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float UpperSlashFinalDmg = (float) ((UpperSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + UpperSlashConstantDamage) * skillDamageMultiplier);
        int ConsecutiveTimes = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100)), String.format("%s", ConstantDamage), String.format("%s", finalDmg),
                        String.format("%d%%", (int) (UpperSlashDamageMultiplier.floatValue() * 100)), String.format("%s", UpperSlashConstantDamage), String.format("%s", UpperSlashFinalDmg),
                        String.format("%d", ConsecutiveTimes)});
    }


    /**
     * Must run after SkillDataInitialization has loaded the entry for SkillID, since it fetches
     * and mutates that entry. The tooltip and client condition are set on both sides; everything
     * after the client-side check is server only.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster023::getSkillDescription);
        // Outside cooldown, a cast that passes the basic gate resets the counter to 1. Inside
        // cooldown, it passes only when the cooldown ticks are at most 30 and the counter is at
        // most the total slash count. Example with 5 slashes: the counter goes 1, 2 ... 6 across
        // five recasts, and the sixth recast fails because 6 > 5.
        tempSkillData.setClientConditionRequirement((skillID -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillID);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            boolean isPassed = !isInAction && !isChanneling && isOnGround && !isPlayerBeingHit;
            if (isPassed) {
                if (isInCD) {
                    int ClientPlayerWeaponType = DfoSkillTreeItemMethods.getWeaponType(DfoGeneralMethods.getClientPlayer());
                    int currentSkillLevel = GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().get(skillID);
                    int consecutive_TotalSlashCount = SkillDataInitialization.getID2SkillData().get(skillID).getValueUsage_01().get(currentSkillLevel - 1).intValue();
                    int additionalAttacks = 0;
                    // Same lightsabre bonus as the server side: BLADEMASTER_0_3 at level 9 or
                    // higher adds its DamageList_03 entry as extra slashes, so the client and
                    // server counts agree.
                    if (ClientPlayerWeaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE) {
                        int otherSkillLevel = ClientSkillMethods.queryCPlayerCurrentSkillLevel("BLADEMASTER_0_3");
                        if (otherSkillLevel >= 9) {
                            additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageList_03().get(otherSkillLevel - 1).intValue();
                        }
                    }
                    // The EX upgrade adds its ValueUsage_01 entry as extra slashes, matching the
                    // server's total_slashCount.
                    int EXRagingDragonSlashUpgradeLVL = ClientSkillMethods.queryCPlayerCurrentSkillLevel("EXBLADEMASTER_0_4");
                    if (EXRagingDragonSlashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_4");
                        additionalAttacks += EX_SkillData.getValueUsage_01().get(EXRagingDragonSlashUpgradeLVL - 1).intValue();
                    }
                    // Cooldown ticks per skill ID from the overlay; the recast window opens once
                    // this value is at most 30.
                    HashMap<String, Integer> clientCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().getPlayerSkill2CooldownTicks();
                    if (clientCD.get(skillID) <= 30 && BLADEMASTER023_ClientHashMapTriggeredTimes <= consecutive_TotalSlashCount + additionalAttacks) {
                        BLADEMASTER023_ClientHashMapTriggeredTimes++;
                    } else {
                        isPassed = false;
                    }
                } else {
                    BLADEMASTER023_ClientHashMapTriggeredTimes = 1;
                }
            }
            return isPassed;
        }));
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // Client init stops here, so the server maps and the skill and clean actions are never
        // built on the client.
        if (DfoGeneralMethods.isClientSide()) {
            BLADEMASTER023_ClientHashMapTriggeredTimes = 0;
            return;
        }
        // The maps are created only once, so calling init again keeps existing per-owner entries.
        if (BLADEMASTER023_HashMapTriggeredTimes == null) {
            BLADEMASTER023_HashMapTriggeredTimes = new HashMap<>();
            BLADEMASTER023_HashMapTotalDelayTicks = new HashMap<>();
        }

        // Server skill action, run once per trigger. It updates the combo count, works out the
        // level and bonuses, and either extends the tail delay (past the count) or performs one
        // slash and schedules its timer.
        MethodAction tempSkillAction = (owner -> {
            final int playerSkillLVL;
            final int triggeredTimes;
            int additionalAttacks;
            // Skill damage attribute added to 1, so an attribute of 0.2 makes every damage value
            // here 1.2 times its base.
            float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(owner);
            // The count is incremented before any level check, so even a trigger that returns
            // early below still advances it.
            if (BLADEMASTER023_HashMapTriggeredTimes.containsKey(owner)) {
                triggeredTimes = BLADEMASTER023_HashMapTriggeredTimes.get(owner) + 1;
                BLADEMASTER023_HashMapTriggeredTimes.put(owner, triggeredTimes);
            } else {
                triggeredTimes = 1;
                BLADEMASTER023_HashMapTriggeredTimes.put(owner, triggeredTimes);
            }
            if (!BLADEMASTER023_HashMapTotalDelayTicks.containsKey(owner)) {
                BLADEMASTER023_HashMapTotalDelayTicks.put(owner, 20);
            }
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(owner);
            additionalAttacks = 0;
            boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;
            boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
            int tornadoCount = 0;

            SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
            float ExtraDamageMultiplier = 0;
            // Only class_3222 owners read skill levels and weapon bonuses. Any other owner uses
            // level index 0, no extra slashes, no extra damage multiplier and no tornadoes.
            if (owner instanceof class_3222 player) {
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID)) {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID) - 1;
                    // A stored level of 0 gives index -1 and ends the trigger here, after the
                    // count and delay entries have already been written.
                    if (playerSkillLVL < 0) {
                        return;
                    }
                } else {
                    playerSkillLVL = 0;
                }
                int otherSkillLevel;
                if (isWieldingLightsabre) {
                    otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_3");
                    if (otherSkillLevel >= 9) {
                        additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageList_03().get(otherSkillLevel - 1).intValue();
                    }
                }
                // A short sword with BLADEMASTER_0_8 at level 9 or higher adds that skill's
                // ValueMultiplierList_02 entry to the tornadoes spawned per slash.
                if (isWieldingShortSword) {
                    otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_8");
                    if (otherSkillLevel >= 9) {
                        tornadoCount += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8").getValueMultiplierList_02().get(otherSkillLevel - 1).intValue();
                    }
                }
                // BLADEMASTER_0_36 at level 5 or higher adds tornadoes with any weapon, so its
                // count adds to the short sword bonus.
                otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_36");
                if (otherSkillLevel >= 5) {
                    tornadoCount += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36").getValueUsage_02().get(otherSkillLevel - 1).intValue();
                }
                // The EX upgrade raises both damage multipliers by the same amount and also
                // lengthens the combo.
                int EXRagingDragonSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "EXBLADEMASTER_0_4");
                if (EXRagingDragonSlashUpgradeLVL > 0) {
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_4");
                    ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXRagingDragonSlashUpgradeLVL - 1).floatValue();
                    additionalAttacks += EX_SkillData.getValueUsage_01().get(EXRagingDragonSlashUpgradeLVL - 1).intValue();
                }
            } else {
                playerSkillLVL = 0;
            }
            // Example: 5 base slashes, 2 from the lightsabre bonus and 1 from EX give 8. The last
            // trigger uses the upper-slash damage and animation.
            final int total_slashCount = skill1.getValueUsage_01().get(playerSkillLVL).intValue() + additionalAttacks;

            // A trigger past the count performs no slash and only adds 30 to the stored tail
            // delay.
            if (triggeredTimes > total_slashCount) {
                BLADEMASTER023_HashMapTotalDelayTicks.put(owner, BLADEMASTER023_HashMapTotalDelayTicks.get(owner) + 30);
                return;
            }
            // Raised here without a packet; the timer action lowers it once, with a packet,
            // guarded by SendActionOffPacket.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(owner, "_SBS_IS_IN_ACTION", 1);
            final float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();

            final float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
            final float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
            final float damageUpwardSlashBase = skill1.getDamageList_02().get(playerSkillLVL).floatValue();
            final float damageUpwardSlashMultiplier = skill1.getDamageMultiplierList_02().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;

            // Element 0 scales the animation speed and element 1 scales the damage window ticks
            // below.
            final float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(owner);
            final float entityAnimationSpeedMultiplier = entityAnimationArr[0];
            final float damageTickSpeedMultiplier = entityAnimationArr[1];

            int consecutive_slashArr_index = 0;
            IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);

            Predicate<class_1297> condition;
            if (owner instanceof class_3222 player) {
                // Animation choice: the first trigger uses index 4 and the last uses index 5.
                // Middle triggers cycle (t-1)%4, so triggers 2, 3, 4 and 5 use indices 1, 2, 3 and
                // 0. With a one-slash combo the first-trigger branch wins, giving index 4.
                if (triggeredTimes == 1) {
                    consecutive_slashArr_index = BLADEMASTER023_CONSECUTIVE_SLASH_ANIM.length - 2;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER023_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                } else {
                    if (triggeredTimes == total_slashCount) {
                        consecutive_slashArr_index = BLADEMASTER023_CONSECUTIVE_SLASH_ANIM.length - 1;
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER023_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                    } else {
                        consecutive_slashArr_index = (triggeredTimes - 1) % 4;
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER023_CONSECUTIVE_SLASH_ANIM[consecutive_slashArr_index], entityAnimationSpeedMultiplier);
                    }
                }
                condition = SBConditions.defaultSkillTargetCondition(player);
            } else {
                condition = SBConditions.defaultSkillTargetCondition();
            }

            // With a damage-tick multiplier of 1 the window is ticks 2 to 8. The timer checks
            // elapsed ticks 0, 2, 4 ... so it damages on 2, 4, 6 and 8, four steps. At 0.5 the
            // window is 1 to 4 and only ticks 2 and 4 fall inside it.
            int startDmgTicks = (int) (2f * damageTickSpeedMultiplier);
            int endDmgTicks = (int) (8f * damageTickSpeedMultiplier);
            int delayTicks = BLADEMASTER023_HashMapTotalDelayTicks.get(owner);
            final float finalAoeRange = aoeRange;
            final float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
            final float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(owner) + damageBase) * skillDamageMultiplier);
            final float finalUpperSlashDmg = (float) ((damageUpwardSlashMultiplier * EntityMethods.getEntityAttackDamage(owner) + damageUpwardSlashBase) * skillDamageMultiplier);
            final int actionPeriod = 2;
            // The forward push per damage step: distance 3 over a window of 8-2 gives 0.5 added to
            // velocity each step. The max(1, …) keeps the divisor positive when start and end
            // round to the same tick.
            final float finalDistShouldTravelEachTime = finalDist / Math.max(1, endDmgTicks - startDmgTicks);
            final int finalConsecutiveSlashArrIndex = consecutive_slashArr_index;
            // Facing at trigger time orients the spawned effects and clones. The timer re-reads
            // the actor's facing on each step for movement and the hit sector.
            float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(owner);

            if (triggeredTimes == 1) {
                DfoSwdSoundMethods.PlayDragonStartSlashSound(EntityMethods.getEntityLevel(owner), EntityMethods.getEntityX(owner), EntityMethods.getEntityY(owner), EntityMethods.getEntityZ(owner), 0.8f, 1f);
            } else {
                if (triggeredTimes == total_slashCount) {
                    DfoSwdSoundMethods.PlayDragonEndSlashSound(EntityMethods.getEntityLevel(owner), EntityMethods.getEntityX(owner), EntityMethods.getEntityY(owner), EntityMethods.getEntityZ(owner), 0.8f, 1f);
                }
            }
            // Three dragon-face effects with different animation names plus one speed-line effect.
            // Each is bound to the owner and lasts endDmgTicks + 1 ticks, so it spans the damage
            // window.
            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(owner, triggeredEntityHorizontalFacingAngle, true,
                    1, 0, 1.6f, 0, endDmgTicks + 1, BLADEMASTER023_DRAGON_FACE_TEXUTRE, "noaction_translatationZ24", 3, 2, 2, false, false, false,
                    false, null, 777, true);
            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(owner, triggeredEntityHorizontalFacingAngle, true,
                    1, 0, 1.6f, 0, endDmgTicks + 1, BLADEMASTER023_DRAGON_FACE_TEXUTRE, "noaction_translatationXP8", 3, 2, 2, false, false, false,
                    false, null, 777, true);
            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(owner, triggeredEntityHorizontalFacingAngle, true,
                    1, 0, 1.6f, 0, endDmgTicks + 1, BLADEMASTER023_DRAGON_FACE_TEXUTRE, "noaction_translatationXN8", 3, 2, 2, false, false, false,
                    false, null, 777, true);
            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(owner, triggeredEntityHorizontalFacingAngle, true,
                    1, 0, 1.6f, 0, endDmgTicks + 1, BLADEMASTER023_SPEED_LINE_TEXUTRE, "noaction", 1, 1, 4, false, false, false,
                    true, null, 777, true);


            // tornadoCount stays 0 unless player bonuses raise it, and every slash of the combo,
            // not just the first, spawns this many tornadoes.
            for (int i = 0; i < tornadoCount; i++) {
                // Tornadoes deal half the slash damage. Each runs its own timer keyed by ActionID,
                // and the counter suffix separates tornadoes alive at the same time.
                Blademaster023_GenerateTornado(owner, condition, finalDmg * 0.5f, "tornadotest" + (tornadoActionIdCounter++));
            }

            // Clones are spaced by startDmgTicks. With start 2 and end 8, i takes 0, 2, 4, 6 and
            // 8, giving five clones with lifetimes 42 to 50. Each freezes through the client
            // action when its lifetime reaches 40.
            for (int i = 0; i <= endDmgTicks + 1; i += startDmgTicks) {
                GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(owner, triggeredEntityHorizontalFacingAngle, 0, 1, 255, 255, 224, 0, 0, 0, 0, 40 + startDmgTicks + i,
                        "textures/entity/skilleff/common/fadingclone/", true, 4, 8, 8, true, true, BLADEMASTER023_CONSECUTIVE_SLASH_ANIM[finalConsecutiveSlashArrIndex],
                        entityAnimationSpeedMultiplier, "noaction", BLADEMASTER_023_FADINGCLONE_CLIENT_ACTION, true, false, true);
            }

            // Per-slash set of entities already hit, so each entity takes this slash's damage at
            // most once although the window spans several steps.
            HashSet<class_1309> damagedGroup = new HashSet<>();
            // Flipped on the first damage step so that the sounds and the two slash effects spawn
            // only once per slash.
            BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
            // Ensures the in-action state raised at trigger time is lowered exactly once, whether
            // the slash ends normally or by interruption.
            BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
            // Runs every actionPeriod ticks. ElapsedTicks is read at the start and advanced by
            // actionPeriod at the end, so the first call sees 0.
            final MethodAction action = actor -> {
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actor);
                // An interrupt overwrites the combo count, skips damage and, in the else branch,
                // lowers the in-action state and finishes the timer on the same call.
                if (isActionInterrupted) {
                    BLADEMASTER023_HashMapTriggeredTimes.put(actor, DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_777);
                }
                int updatedTick = ElapsedTicks.getIntCounter();
                if (!isActionInterrupted && updatedTick >= startDmgTicks && updatedTick <= endDmgTicks) {
                    // Super armor is reapplied on every damage step with a 40-tick duration, so it
                    // covers the whole window.
                    TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actor, 40, 0.1f, 0, false, SkillID, null, null);
                    float actorFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);
                    if (!spawnEffect.getBooleanVal()) {
                        DfoSwdSoundMethods.PlayDragonNormalSlashSound(EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 1f);
                        spawnEffect.setBooleanVal(true);
                        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 1f);
                        // The slash color row is chosen by weaponType + 1.
                        int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType + 1];
                        GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(actor, actorFacingAngle, BLADEMASTER023_CONSECUTIVE_SLASH_ROT_L[finalConsecutiveSlashArrIndex], 1f, slashColorArr[0], slashColorArr[1], slashColorArr[2], 0, 1.4f, 0, Math.max(18, endDmgTicks - startDmgTicks),
                                "textures/entity/skilleff/blademaster/fancyslash/white/", 3, 2, 12, true, true, "start_slash_neg60_2_pos15",
                                ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, true);
                        GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(actor, actorFacingAngle, BLADEMASTER023_CONSECUTIVE_SLASH_ROT_R[finalConsecutiveSlashArrIndex], 1f, slashColorArr[0], slashColorArr[1], slashColorArr[2], 0, 1.4f, 0, Math.max(18, endDmgTicks - startDmgTicks),
                                "textures/entity/skilleff/blademaster/fancyslash/white/", 3, 2, 12, true, true, "start_slash_neg60_2_pos15",
                                ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, true);
                    }
                    // The forward vector comes from the actor's current facing and is added to the
                    // existing velocity on each step, so the dash builds up across the window.
                    Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDistShouldTravelEachTime, actorFacingAngle), 0, Vector3fMethods.PolarProjectionFromZHorizon(finalDistShouldTravelEachTime, actorFacingAngle));
                    EntityMethods.setEntitySPDeltaMovement(actor, EntityMethods.getEntityDeltaMovement(actor).add(tempVec.x(), 0, tempVec.z()), false);

                    Vector3f triggeredEntityPos = EntityMethods.getEntityPos(actor);
                    float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);
                    // The sector is measured from a point half a block behind the actor. A
                    // candidate's bearing from there is tested against facing+75 and facing−75,
                    // then its distance to the actor must be at most finalAoeRange.
                    Vector3f tempVecBehindTriggerEntity = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
                    Predicate<class_1297> SectorDmgCond = (candidate) -> {
                        float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVecBehindTriggerEntity, EntityMethods.getEntityPos(candidate)));
                        float range = 75f;
                        if (Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range), MathMethods.RoundAngle(triggeredEntityFacingAngle - range))) {
                            return EntityMethods.DistanceBetweenEntities(candidate, actor) <= finalAoeRange;
                        } else {
                            return false;
                        }
                    };
                    // The range query and the target condition are combined with the sector test.
                    // Only class_1309 results not already in damagedGroup are hit.
                    for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actor, finalAoeRange, condition.and(SectorDmgCond))) {
                        if (tempEntity instanceof class_1309 tempLivingEntity && (!damagedGroup.contains(tempLivingEntity))) {
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 1f);
                            damagedGroup.add(tempLivingEntity);
                            GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360f), 4, 4, 4, ExtraMathMethods.randomFloat(0.4f) - 0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f) - 0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                            // The final slash deals the upper-slash damage and adds a vertical
                            // push based on 0.65; other slashes push only horizontally, by the
                            // same per-step distance the actor moves.
                            if (triggeredTimes == total_slashCount) {
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actor, tempLivingEntity, finalUpperSlashDmg, false);
                                float pushXZStrength = EntityMethods.calculatePushEntityStrength(finalDistShouldTravelEachTime, actor, tempLivingEntity);
                                float pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(0.65f, tempLivingEntity);
                                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, actorFacingAngle, pushXZStrength, pushYStrength, true);
                            } else {
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actor, tempLivingEntity, finalDmg, false);
                                float pushXZStrength = EntityMethods.calculatePushEntityStrength(finalDistShouldTravelEachTime, actor, tempLivingEntity);
                                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, actorFacingAngle, pushXZStrength, 0, true);
                            }
                            // A lightsabre also applies shock based on finalDmg, even on the final
                            // slash.
                            if (isWieldingLightsabre) {
                                DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(actor, tempLivingEntity, 200, finalDmg, 10, true, SkillID);
                            }
                        }
                    }
                } else {
                    // Outside the damage window: an interrupted slash lowers the in-action state
                    // and ends at once. Otherwise the state is lowered at endDmgTicks + 2 and the
                    // timer ends at endDmgTicks + delayTicks; with end 8 and delay 20 that is
                    // ticks 10 and 28.
                    if (isActionInterrupted) {
                        if (!SendActionOffPacket.getBooleanVal()) {
                            SendActionOffPacket.setBooleanVal(true);
                            ServerSkillMethods.incrementEntityStateByAmountX(actor, "_SBS_IS_IN_ACTION", -1);
                        }
                        SBSTickEventMethods.setSkillActionDone(actor, SkillID);
                    } else {
                        if (!SendActionOffPacket.getBooleanVal() && updatedTick >= endDmgTicks + actionPeriod) {
                            SendActionOffPacket.setBooleanVal(true);
                            ServerSkillMethods.incrementEntityStateByAmountX(actor, "_SBS_IS_IN_ACTION", -1);
                        }
                        if (updatedTick >= endDmgTicks + delayTicks) {
                            SBSTickEventMethods.setSkillActionDone(actor, SkillID);
                        }
                    }
                }
                ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
            };
            SBSTickEventMethods.setMethodActionTimer(owner, SkillID, actionPeriod, action);
        });
        tempSkillData.setActiveSkillAction1(tempSkillAction);

        // Removing both entries means the owner's next cast starts again at trigger 1 with a
        // 20-tick delay.
        MethodAction tempSkillCleanAction = (owner -> {
            BLADEMASTER023_HashMapTriggeredTimes.remove(owner);
            BLADEMASTER023_HashMapTotalDelayTicks.remove(owner);
        });
        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }


    /**
     * Spawns a tornado entity at the owner with a random facing and registers a one-tick timer
     * under ActionID. Each tick the timer finds or drops a target, damages nearby entities once
     * each, moves the tornado with ground following and turns it toward the target, until the
     * entity is no longer alive.
     */
    public static void Blademaster023_GenerateTornado(class_1309 owner, Predicate<class_1297> cond, float finalDmg, String ActionID) {
        HashSet<class_1297> damagedGroup = new HashSet<>();
        FloatValueHolder tornadoRandomFacingAngle = new FloatValueHolder(ExtraMathMethods.randomFloat(360f));
        FloatValueHolder initialAcceleration = new FloatValueHolder(0.1f);
        TypeValueHolder<class_1297> targetHolder = new TypeValueHolder<>(null);
        TypeValueHolder<Vector3f> previousTargetLoc = new TypeValueHolder<>(null);
        // Excludes the owner and anything already damaged, so no entity is hit twice by one
        // tornado or chosen as its target again after being hit.
        Predicate<class_1297> finalCondition = cond.and(condEntity -> (!condEntity.equals(owner)) && (!damagedGroup.contains(condEntity)));
        TwoDAnimated256TexCustomEntity tornadoEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256(owner, 255, 255, 255, 1.0f, 0, 1.6f, 0, maxLifetime, false, 0, 0, 0, 0, 0, 0,
                BLADEMASTER023_SHORT_SWORD_TORNADO_TEXUTRE, "noaction", BLADEMASTER_023_TORNADO_MOVEMENT_CLIENT_ACTION, false, 4, 1, 3, false, false, false, null,
                777, false);
        tornadoEntity.setHorizontalFacingAngle(tornadoRandomFacingAngle.getFloatVal());
        EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(owner), tornadoEntity);

        MethodAction tornadoChasingAction = (tornadoOwner -> {
            if (SBConditions.isEntityAlive(tornadoEntity)) {
                class_1297 target = targetHolder.getAnyTypeValue();
                if (target != null && (!SBConditions.isEntityAlive(target))) {
                    target = null;
                }
                // Age in ticks; it feeds the steering blend at the end of the step.
                int currentTornadoLifeTime = maxLifetime - tornadoEntity.getLifetime();
                float distShouldTravelEachTime = initialAcceleration.getFloatVal();
                float polarDist = presetDist1 - distShouldTravelEachTime;
                final float tornadoHorizontalFacingAngle = tornadoRandomFacingAngle.getFloatVal();
                initialAcceleration.setFloatVal(distShouldTravelEachTime - distShouldTravelDecay * interval);
                // After the first move the stored position is used as the origin instead of the
                // entity's reported position, so each step continues from where the previous step
                // placed it.
                Vector3f originTornadoLoc = (previousTargetLoc.getAnyTypeValue() == null) ? EntityMethods.getEntityPos(tornadoEntity) : previousTargetLoc.getAnyTypeValue();
                if (target == null) {
                    // A new target is searched for only when method_26215 is false for the block
                    // at origin y − 1.61. The search is horizontal with a radius of 16.
                    if (!EntityMethods.getEntityLevel(tornadoEntity).method_8320(new class_2338((int) originTornadoLoc.x(), (int) (originTornadoLoc.y() - 1.61f), (int) originTornadoLoc.z())).method_26215()) {
                        target = EntityMethods.findHorizontalNearbyEntityFromCenterEntityLoc(tornadoEntity, 16, finalCondition);
                        targetHolder.setAnyTypeValue(target);
                    }
                } else {
                    // The target is dropped when the vertical check fails. Example: tornado at y
                    // 65.6 and target at 64 gives |64 − 65.6 + 1.59| = 0.01 and keeps it; a target
                    // at 66 gives 1.99 and drops it.
                    if (Math.abs(EntityMethods.getEntityY(target) - EntityMethods.getEntityY(tornadoEntity) + 1.59f) > 1) {
                        target = null;
                        targetHolder.setAnyTypeValue(null);
                    }
                }
                // The box query spans 3 horizontally and 1 vertically; the method_5739 check
                // against tornadoAoeRange then narrows it.
                for (class_1297 entity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(tornadoEntity, tornadoAoeRange, 1, tornadoAoeRange, tornadoAoeRange, 1, tornadoAoeRange, finalCondition)) {
                    if (entity.method_5739(tornadoEntity) <= tornadoAoeRange) {
                        damagedGroup.add(entity);
                        if (entity instanceof class_1309 livingEntity) {
                            // Invulnerable time is zeroed so the tornado's hit is not blocked by
                            // an earlier one, and the prior value is put back afterward.
                            int iframeTime = EntityMethods.GetEntityInvulnerableTime(livingEntity);
                            EntityMethods.SetEntityInvulnerableTime(livingEntity, 0);
                            EntityMethods.LivingEntityDamageTarget(tornadoOwner, livingEntity, finalDmg);
                            EntityMethods.SetEntityInvulnerableTime(livingEntity, iframeTime);
                            DfoSwdSoundMethods.PlayBooDongHitSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.7f, 1f);
                        }
                    }
                }
                // A target that was just hit is released. Because finalCondition now excludes it,
                // the next search picks someone else.
                if (damagedGroup.contains(target)) {
                    target = null;
                    targetHolder.setAnyTypeValue(null);
                }
                // With no target the tornado drifts 0.05 per tick along its facing; with a target
                // it advances polarDist, which grows each tick.
                Vector3f tpLoc = Vector3fMethods.PolarProjectionFromVecHorizon(originTornadoLoc, target == null ? 0.05f : polarDist, tornadoHorizontalFacingAngle);
                float blockTpLocYDelta = 0;
                // Ground following checks the block at y − 1.59. If it fails method_26215 and is
                // not passable, the tornado steps up one block when the block above passes
                // method_26215, or stays put if not. If it passes method_26215 and so does the
                // block below, the tornado steps down one. So it climbs or drops at most one block
                // per tick.
                int blockX = (int) tpLoc.x();
                int blockY = (int) (tpLoc.y() - 1.59f);
                int blockZ = (int) tpLoc.z();
                class_2338 tpLocBlockPos = new class_2338(blockX, blockY, blockZ);
                class_2680 tpLocBlockState = EntityMethods.getEntityLevel(tornadoEntity).method_8320(tpLocBlockPos);
                boolean isStuck = false;
                if (!tpLocBlockState.method_26215()) {
                    if (!BlockMethods.isBlockPassable(tpLocBlockState.method_26204())) {
                        if (EntityMethods.getEntityLevel(tornadoEntity).method_8320(new class_2338(blockX, blockY + 1, blockZ)).method_26215()) {
                            blockTpLocYDelta = 1;
                        } else {
                            isStuck = true;
                        }
                    }
                } else {
                    if (EntityMethods.getEntityLevel(tornadoEntity).method_8320(new class_2338(blockX, blockY - 1, blockZ)).method_26215()) {
                        blockTpLocYDelta = -1;
                    }
                }
                if (!isStuck) {
                    EntityMethods.moveEntityToXYZ(tornadoEntity, tpLoc.x(), tpLoc.y() + blockTpLocYDelta, tpLoc.z());
                    previousTargetLoc.setAnyTypeValue(new Vector3f(tpLoc.x(), tpLoc.y() + blockTpLocYDelta, tpLoc.z()));
                }
                // The steering blend grows with age from 0.01 at age 0 to 1.0 at age 200; at age
                // 100 it is 0.505, so turns toward the target become sharper over the tornado's
                // life.
                if (target != null) {
                    Vector3f targetLoc = EntityMethods.getEntityBlockPos(target);
                    float angleBetweenTornadoAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originTornadoLoc, targetLoc);
                    float time = 0.01f + 0.99f * (float) currentTornadoLifeTime / (float) maxLifetime;
                    float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time, tornadoHorizontalFacingAngle, angleBetweenTornadoAndTarget));
                    tornadoRandomFacingAngle.setFloatVal(newHorizontalDegree % 360f);
                }
            } else {
                // Once the tornado entity is no longer alive, its timer under ActionID is marked
                // done.
                SBSTickEventMethods.setSkillActionDone(tornadoOwner, ActionID);
            }
        });
        SBSTickEventMethods.setMethodActionTimer(owner, ActionID, 1, tornadoChasingAction);
    }

    /**
     * Maps the client action names that the server passes when spawning clones and tornadoes to
     * the methods that run them.
     */
    public static void Blademaster023_ClientMethodInit(HashMap<String, MethodEntityAction> clientMethodMap) {
        clientMethodMap.put(BLADEMASTER_023_FADINGCLONE_CLIENT_ACTION, Blademaster023::Blademaster023_FadingCloneClientAction);
        clientMethodMap.put(BLADEMASTER_023_TORNADO_MOVEMENT_CLIENT_ACTION, Blademaster023::Blademaster023_ClientTornadoMovement);
    }

    /**
     * The loop action is built once per tornado entity, stored on it and reused, so the holders it
     * closes over keep state between calls.
     */
    public static void Blademaster023_ClientTornadoMovement(class_1297 tornado) {
        TwoDAnimated256TexCustomEntity helper = (TwoDAnimated256TexCustomEntity) tornado;
        MethodEntityAction action = helper.getClientMethodEntityLoopAction();
        if (action == null) {
            HashSet<class_1297> damagedGroup = new HashSet<>();
            // The owner is excluded only when the entity reports one; otherwise only the default
            // client condition and nothing else filters targets.
            Predicate<class_1297> clientCond = SBConditions.defaultSkillTargetClientCondition();
            class_1297 owner = helper.getOwner();
            if (owner != null) {
                clientCond = clientCond.and(cond_entity -> (!cond_entity.equals(owner)) && (!damagedGroup.contains(cond_entity)));
            }
            Predicate<class_1297> finalCondition = clientCond;
            // The facing starts from the entity's own angle, and previousTickCount starts at -1 so
            // the first call always runs a step.
            action = Blademaster023_ClientTornadoEntityAction(new FloatValueHolder(helper.getHorizontalFacingAngle()), new FloatValueHolder(0.1f), new IntegerValueHolder(-1),
                    new TypeValueHolder<>(null), new TypeValueHolder<>(null), damagedGroup, finalCondition);
            helper.setClientMethodEntityLoopAction(action);
        }
        action.executeAction(tornado);
    }

    /**
     * Client mirror of the server step. It uses the same targeting, vertical check and ground
     * following, and marks damagedGroup the same way so targets are released in step, but it deals
     * no damage and moves the entity with setTargetLoc instead of a teleport.
     */
    public static MethodEntityAction Blademaster023_ClientTornadoEntityAction(
            FloatValueHolder tornadoRandomFacingAngle, FloatValueHolder initialAcceleration, IntegerValueHolder previousTickCount, TypeValueHolder<class_1297> targetHolder,
            TypeValueHolder<Vector3f> previousTargetLoc, HashSet<class_1297> damagedGroup, Predicate<class_1297> finalCondition
    ) {
        return tornado -> {
            if (SBConditions.isEntityAlive(tornado)) {
                int currentTornadoLifeTime = maxLifetime - ((TwoDAnimated256TexCustomEntity) tornado).getLifetime();
                // Steps only when the age has changed, so repeated calls within the same lifetime
                // value do not advance the tornado twice.
                if (currentTornadoLifeTime != previousTickCount.getIntCounter()) {
                    previousTickCount.setIntCounter(currentTornadoLifeTime);
                    class_1297 target = targetHolder.getAnyTypeValue();
                    if (target != null && (!SBConditions.isEntityAlive(target))) {
                        target = null;
                    }
                    float distShouldTravelEachTime = initialAcceleration.getFloatVal();
                    float polarDist = presetDist1 - distShouldTravelEachTime;
                    final float tornadoHorizontalFacingAngle = tornadoRandomFacingAngle.getFloatVal();
                    initialAcceleration.setFloatVal(distShouldTravelEachTime - distShouldTravelDecay * interval);
                    Vector3f originTornadoLoc = (previousTargetLoc.getAnyTypeValue() == null) ? EntityMethods.getEntityPos(tornado) : previousTargetLoc.getAnyTypeValue();
                    if (target == null) {
                        if (!EntityMethods.getEntityLevel(tornado).method_8320(new class_2338((int) originTornadoLoc.x(), (int) (originTornadoLoc.y() - 1.61f), (int) originTornadoLoc.z())).method_26215()) {
                            target = EntityMethods.findHorizontalNearbyEntityFromCenterEntityLoc(tornado, 16, finalCondition);
                            targetHolder.setAnyTypeValue(target);
                        }
                    } else {
                        if (Math.abs(EntityMethods.getEntityY(target) - EntityMethods.getEntityY(tornado) + 1.59f) > 1) {
                            target = null;
                            targetHolder.setAnyTypeValue(null);
                        }
                    }
                    for (class_1297 entity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(tornado, tornadoAoeRange, 1, tornadoAoeRange, tornadoAoeRange, 1, tornadoAoeRange, finalCondition)) {
                        if (entity.method_5739(tornado) <= tornadoAoeRange) {
                            damagedGroup.add(entity);
                        }
                    }
                    if (damagedGroup.contains(target)) {
                        target = null;
                        targetHolder.setAnyTypeValue(null);
                    }
                    Vector3f tpLoc = Vector3fMethods.PolarProjectionFromVecHorizon(originTornadoLoc, target == null ? 0.05f : polarDist, tornadoHorizontalFacingAngle);
                    float blockTpLocYDelta = 0;
                    int blockX = (int) tpLoc.x();
                    int blockY = (int) (tpLoc.y() - 1.59f);
                    int blockZ = (int) tpLoc.z();
                    class_2338 tpLocBlockPos = new class_2338(blockX, blockY, blockZ);
                    class_2680 tpLocBlockState = EntityMethods.getEntityLevel(tornado).method_8320(tpLocBlockPos);
                    boolean isStuck = false;
                    if (!tpLocBlockState.method_26215()) {
                        if (!BlockMethods.isBlockPassable(tpLocBlockState.method_26204())) {
                            if (EntityMethods.getEntityLevel(tornado).method_8320(new class_2338(blockX, blockY + 1, blockZ)).method_26215()) {
                                blockTpLocYDelta = 1;
                            } else {
                                isStuck = true;
                            }
                        }
                    } else {
                        if (EntityMethods.getEntityLevel(tornado).method_8320(new class_2338(blockX, blockY - 1, blockZ)).method_26215()) {
                            blockTpLocYDelta = -1;
                        }
                    }
                    if (!isStuck) {
                        TwoDAnimated256TexCustomEntity twoDTornado = (TwoDAnimated256TexCustomEntity) tornado;
                        // The movement goes from the origin to tpLoc, with the same vertical step
                        // applied to both ends.
                        twoDTornado.setTargetLoc(originTornadoLoc.x(), originTornadoLoc.y() + blockTpLocYDelta, originTornadoLoc.z(),
                                tpLoc.x(), tpLoc.y() + blockTpLocYDelta, tpLoc.z(), true);
                        twoDTornado.setIsBoundToEntity(true);
                        previousTargetLoc.setAnyTypeValue(new Vector3f(tpLoc.x(), tpLoc.y() + blockTpLocYDelta, tpLoc.z()));
                    }
                    if (target != null) {
                        Vector3f targetLoc = EntityMethods.getEntityBlockPos(target);
                        float angleBetweenTornadoAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originTornadoLoc, targetLoc);
                        float time = 0.01F + 0.99F * (float) currentTornadoLifeTime / (float) maxLifetime;
                        float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time, tornadoHorizontalFacingAngle, angleBetweenTornadoAndTarget));
                        tornadoRandomFacingAngle.setFloatVal(newHorizontalDegree % 360f);
                    }
                }
            }
        };
    }


    /**
     * Runs for each fading clone until its lifetime reaches 40. At that point it freezes the
     * clone: alpha 64, unbound from the owner and turned to the owner's facing. The animation
     * speed drops to 0.0001 and the tick offset is shifted so the clone holds the pose it had
     * reached.
     */
    public static void Blademaster023_FadingCloneClientAction(class_1297 entity) {
        if (entity instanceof SwdFadingCloneCustomEntity swdFadingCloneCustomEntity) {
            if (swdFadingCloneCustomEntity.getLifetime() == 40) {
                float animationSpeedModifier = swdFadingCloneCustomEntity.getGeoAnimationSpeedModifier();
                // Example: speed modifier 1, max lifetime 44 and lifetime 40 give animation tick
                // 4; the offset below is 4 / 0.0001 = 40000, applied as −40000.
                int currentAnimationTick = (int) (animationSpeedModifier * (swdFadingCloneCustomEntity.getMaxLifetime() - swdFadingCloneCustomEntity.getLifetime()));
                swdFadingCloneCustomEntity.setColorAlpha(64);
                swdFadingCloneCustomEntity.setIsBoundToEntity(false);
                float pausedAnimationSpeedModifier = 0.0001f;
                swdFadingCloneCustomEntity.setGeoAnimationSpeedModifier(pausedAnimationSpeedModifier);
                float offset = (currentAnimationTick) * (1f / pausedAnimationSpeedModifier);
                swdFadingCloneCustomEntity.getAnimationController().setTickOffset(-offset);
                class_1297 owner = swdFadingCloneCustomEntity.getOwner();
                if (owner != null) {
                    EntityMethods.setEntityHorizontalFacingDeg(swdFadingCloneCustomEntity, EntityMethods.getEntityHorizontalFacingDeg(owner));
                }
                // Switching to "noaction" stops this freeze from running again on later ticks.
                swdFadingCloneCustomEntity.setClientActionName("noaction");
            }
        }
    }
}
