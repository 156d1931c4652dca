/*
 * Implements an active sword skill as a set of static lambdas: init() attaches a tooltip builder
 * and a client-side press gate to the skill's SkillDataJson entry, and on the server also a start
 * action and a clean action. The first server start for an entity reads skill and upgrade levels,
 * stores per-entity counters in four static HashMaps, and schedules a one-tick loop that swings
 * randomly chosen slashes until the slash budget is used up. The loop then performs an upward
 * slash and a finishing downward slash, which either fires sword-qi projectiles or, with a
 * bludgeon and its mastery, a delayed shockwave. Later starts while an entity's entries exist only
 * extend the dance and shorten the swing interval, and the clean action removes the entries so the
 * next start runs the full setup again. Spawned slash and clone entities carry callbacks built by
 * the helper methods below, and a per-player config toggle decides whether switching weapon ends
 * the dance.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom.SwordSlashCustomEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.particle.ParticleRegistry;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodConfigHelper;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster024 {

    //闪剑-幻影剑舞 原：幻影剑舞
    public final static String SkillID = "BLADEMASTER_0_24";

    /**
     * Base folder for the swing textures; each slash appends a randomInt(10) value and "/" to it,
     * so one folder is picked per swing.
     */
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE = "textures/entity/skilleff/blademaster/illusion_sword_dance/normal_slash/";
    /**
     * Animation names drawn at random for each swing. Index i here pairs with row i of the
     * rotation table below, so both arrays must keep the same order and the same length (18
     * entries each).
     */
    public static final String[] BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS = new String[]{"sword_act1_slash", "sword_act2_slash", "sword_act_katana_slash1", "sword_act_katana_slash2", "sword_act_shortsword_slash2", "sword_act_shortsword_slash3", "sword_act_bludgeon_slash1to2", "holding_up_sword_air_end4", "upper_slash_instant2", "upper_slash1_temp", "consecutive_slash1_instant", "consecutive_slash2_instant", "consecutive_slash3_instant", "consecutive_slash4_instant", "consecutive_slash5_instant", "drawsword_slash2", "slash4", "sword_act_katana_slash4"};
    /**
     * Each row lists the Z rotations of the slash entities spawned for the matching animation. A
     * row's length is how many slash entities that swing creates and how much it lowers the
     * remaining slash count, so the first four animations cost 2 and every other one costs 1.
     */
    public static final float[][] BLADEMASTER024_ILLUSION_SWORD_DANCE_SLASH_ENTITY_ROTATION = new float[][]{{90, 45}, {225, 300}, {315, 285}, {95, 15}, {45}, {270}, {315}, {45}, {135}, {135}, {40}, {315}, {50}, {270}, {90}, {270}, {225}, {180}};
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_SHOOT_SWORD_QI = "textures/entity/skilleff/blademaster/illusion_sword_dance/sword_qi/";
    /**
     * Animation played for the closing upward slash once the slash budget is spent.
     */
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_UPPER_SLASH1 = "sword_act_katana_slash4";
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_DOWNWARD_SLASH = "charge_slash_downward";

    /**
     * Indexed by weaponType + 1, so the six entries cover weapon types -1 through 4. For example,
     * weaponType 0 reads index 1 and scales both slash and sword-qi damage by 1.5.
     */
    public static final float[] BLADEMASTER024_ILLUSION_SWORD_DANCE_SLASH_WEAPON_TYPE_MULTIPLIER = new float[]{1.0F, 1.5F, 1.0F, 1.0F, 0.75F, 0.75F}; //-1 to 4
    /**
     * Divided by the sword-qi hit count to get how many ticks pass before a sword-qi projectile
     * may hit the same targets again.
     */
    public static final int BLADEMASTER024_ILLUSION_SWORD_DANCE_SWORD_QI_MAX_LIFE_TIME = 30;
    /**
     * Timer ID under which the delayed bludgeon shockwave damage action is registered on the
     * dealer.
     */
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE = "BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE";
    /**
     * Swing interval in ticks before the speed multiplier is applied; repeat starts then lower it
     * by 0.1 per accepted press.
     */
    public static final Float BLADEMASTER024_ILLUSION_SWORD_DANCE_INITIAL_SLASH_INTERVAL_TICK = 3F;

    /**
     * Server-side per-entity state, all keyed by the casting entity. The maps are created together
     * in init() and emptied together by the clean action. They hold the number of starts, the
     * remaining slash budget, the number of repeat starts allowed and the current swing interval
     * in ticks.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER024_HashMapTriggeredTimes;
    public static HashMap<class_1309, Integer> BLADEMASTER024_HashMapRemainingSlashCount;
    public static HashMap<class_1309, Integer> BLADEMASTER024_HashMapPotentialSlashCount;
    public static HashMap<class_1309, Float> BLADEMASTER024_HashMapSlashIntervalTick;
    /**
     * Client-side count of presses accepted while the skill is already running. It is reset in
     * init() and whenever the skill is found off cooldown.
     */
    public static int BLADEMASTER024_ClientTriggeredTimes;

    /**
     * Names under which Blademaster024_ClientMethodInit registers client callbacks; the server
     * passes them as the client action of spawned fading clones so the client runs the matching
     * method.
     */
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE_FADING_CLONE_CLIENT_ACTION = "BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE_FADING_CLONE_CLIENT_ACTION";
    public static final String BLADEMASTER024_ILLUSION_SWORD_DANCE_ZENITH_OF_SWORD_ART_SLASH_AGAIN_FADING_CLONE_CLIENT_ACTION = "BLADEMASTER024_ILLUSION_SWORD_DANCE_ZENITH_OF_SWORD_ART_SLASH_AGAIN_FADING_CLONE_CLIENT_ACTION";

    /**
     * Tooltip builder: reads this level's values from the skill data and fills eight format
     * arguments into the translatable description.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Lists are indexed by level minus one, and level 0 is clamped to index 0, so levels 0 and
        // 1 both show the first entry.
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        int InitialSlashCount = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        int PotentialSlashCount = skillData.getValueMultiplierList_01().get(correctSkillLevel).intValue();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        // Shown damage is (multiplier × client player's attack damage + constant) × skill damage
        // multiplier. For example, 2.0 × 10 + 5 with a skill multiplier of 1.2 gives 30.0.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double SwordQiDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double SwordQiConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float SwordQiFinalDmg = (float) ((SwordQiDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + SwordQiConstantDamage) * skillDamageMultiplier);
        // Argument order must match the description's placeholders: initial count, potential
        // count, slash percent, slash constant, slash total, then the same three for sword qi.
        // Multipliers become whole percentages, e.g. 1.25 becomes "125%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{String.format("%d", InitialSlashCount), String.format("%d", PotentialSlashCount), String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100.0F)), String.format("%s", ConstantDamage), String.format("%s", finalDmg), String.format("%d%%", (int) (SwordQiDamageMultiplier.floatValue() * 100.0F)), String.format("%s", SwordQiConstantDamage), String.format("%s", SwordQiFinalDmg)});
    }

    /**
     * Wires this skill's callbacks into its SkillDataJson; the server-only part is skipped on the
     * client by the early return below.
     */
    public static void init() {

        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster024::getSkillDescription);

        // Client press gate. A press is possible only on the ground, not channeling and not being
        // hit. A new cast also needs the skill off cooldown and no action running. While the skill
        // is on cooldown but still the active skill, extra presses extend the dance until the
        // counter exceeds the potential count.
        tempSkillData.setClientConditionRequirement(SkillID2 -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(SkillID2);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            // Tells whether the running skill is this one by comparing the hash codes of the two
            // ID strings.
            boolean isSkillStillActive = GlobalClientPlayerValues.getCPlayerCurrentActiveSkillID().hashCode() == SkillID2.hashCode();
            boolean isPassed = !isChanneling && isOnGround && !isPlayerBeingHit;
            if (isPassed) {
                if (isInCD) {
                    if (isInAction && isSkillStillActive) {
                        //稳定发动技能
                        int currentSkillLevel = GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().get(SkillID) - 1;
                        int TotalSlashCount = SkillDataInitialization.getID2SkillData().get(SkillID).getValueUsage_01().get(currentSkillLevel).intValue();
                        // The potential count is the value multiplier entry minus the usage entry,
                        // the same difference the server stores per entity. For example, 15 − 10
                        // gives 5.
                        int PotentialSlashCount = SkillDataInitialization.getID2SkillData().get(SkillID).getValueMultiplierList_01().get(currentSkillLevel).intValue() - TotalSlashCount;

                        // With a potential count of 5, the counter values 0 through 5 each pass
                        // and increment, so six extra presses are accepted; the seventh finds 5 <
                        // 6 and is refused.
                        if (PotentialSlashCount < BLADEMASTER024_ClientTriggeredTimes) {
                            return false;
                        }
                        BLADEMASTER024_ClientTriggeredTimes++;
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Being off cooldown means no dance is running, so the extra-press counter
                    // starts over for the next cast.
                    BLADEMASTER024_ClientTriggeredTimes = 0;
                }
            }
            // Off cooldown, the press passes only when the ground, channel and hit checks passed
            // and no other action is running.
            return isPassed && !isInAction;
        });

        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // The client keeps only the tooltip and the press gate; everything below runs on the
        // server.
        if (DfoGeneralMethods.isClientSide()) {
            BLADEMASTER024_ClientTriggeredTimes = 0;
            return;
        }

        // All four maps are created together, so testing the first one is enough to keep repeated
        // init() calls from discarding the existing per-entity state.
        if (BLADEMASTER024_HashMapTriggeredTimes == null) {
            BLADEMASTER024_HashMapTriggeredTimes = new HashMap<>();
            BLADEMASTER024_HashMapRemainingSlashCount = new HashMap<>();
            BLADEMASTER024_HashMapSlashIntervalTick = new HashMap<>();
            BLADEMASTER024_HashMapPotentialSlashCount = new HashMap<>();
        }

        // Server start action. The first call for an entity runs the setup and schedules the swing
        // loop. A call made while the entity still has an entry only bumps the start count and the
        // swing speed.
        MethodAction tempSkillAction = (entity) -> {
            Integer triggerTimesInteger;
            int playerSkillLVL = 0;
            int triggeredTimes;
            {
                if ((triggerTimesInteger = BLADEMASTER024_HashMapTriggeredTimes.get(entity)) != null) {
                    // A repeat start raises triggeredTimes only while it is at most the stored
                    // potential count. The loop keeps swinging while the remaining count plus
                    // triggeredTimes is positive, so each raise buys one more slash unit. The
                    // interval drops by 0.1 only while the result stays above 1.0.
                    if ((triggeredTimes = triggerTimesInteger) <= BLADEMASTER024_HashMapPotentialSlashCount.get(entity)) {
                        triggeredTimes++;
                        BLADEMASTER024_HashMapTriggeredTimes.put(entity, triggeredTimes);
                        float currentIntervalTick = BLADEMASTER024_HashMapSlashIntervalTick.get(entity) - 0.1F;
                        if (currentIntervalTick > 1.0F) {
                            BLADEMASTER024_HashMapSlashIntervalTick.put(entity, currentIntervalTick);
                        }
                    }
                } else {
                    // The first start records a count of 1, which is why the loop's guard still
                    // passes after the remaining count reaches 0.
                    BLADEMASTER024_HashMapTriggeredTimes.put(entity, 1);
                    triggeredTimes = 1;
                }
            }
            // Only the first start builds the dance; for repeats the block below is skipped.
            if (triggerTimesInteger == null) {
                float skillDamageMultiplier = 1.0F + SBSAttributeMethods.getSkillDamageAttrVal(entity);
                float slashingSpeedMultiplier = 1.0F;
                int extraSwordQiHitCount = 0;
                // Marks the entity as in an action. Both ending branches of the loop undo this
                // with a −1.
                ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);

                int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

                int additionalAttacks = 0;
                // Damage scaling by the weapon held at the start; the loop later compares against
                // this same weaponType to detect a switch.
                float overallDamageMultiplier = BLADEMASTER024_ILLUSION_SWORD_DANCE_SLASH_WEAPON_TYPE_MULTIPLIER[weaponType + 1];
                boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
                boolean isWieldingKatana = weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA;
                boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;

                // Starts true, so entities that are not class_3222 keep dancing through weapon
                // changes; for class_3222 it is replaced by the config toggle below.
                boolean CantSwitchWeapon = true;
                int otherSkillLevel;

                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);

                float ExtraDamageMultiplier = 0.0F;
                float BludgeonMasteryLastHitExtraDamageMultiplier;
                float BludgeonMasteryLastHitExtraDamageAndAOEMultiplier;
                boolean isAbleToReplaceSwordQiWithBludgeonShockwave;

                Predicate<class_1297> condition;
                boolean shouldTriggerCloneExtraSlash;
                float cloneExtraSlashMultiplier;

                if (entity instanceof class_3222 sp1) {
                    // If the level map has no entry for this skill, the index stays 0. A stored
                    // level of 0 or less aborts, and any other level is turned into a 0-based
                    // index.
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp1).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(sp1).get(SkillID);
                        if (playerSkillLVL <= 0) {
                            return;
                        } else {
                            playerSkillLVL--;
                        }
                    }
                    // Mastery bonuses apply only from level 7 of the mastery matching the held
                    // weapon. Two weapon types add extra swings and swing speed, and the third
                    // adds extra sword-qi hits.
                    if (isWieldingLightsabre) {
                        otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_3");
                        if (otherSkillLevel >= 7) {
                            additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageMultiplierList_03().get(otherSkillLevel - 1).intValue();
                            slashingSpeedMultiplier += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getValueMultiplierList_01().get(otherSkillLevel - 1).floatValue();
                        }
                    } else if (isWieldingKatana) {
                        otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_9");
                        if (otherSkillLevel >= 7) {
                            additionalAttacks += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getDamageMultiplierList_03().get(otherSkillLevel - 1).intValue();
                            slashingSpeedMultiplier += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getValueMultiplierList_01().get(otherSkillLevel - 1).floatValue();
                        }
                    } else if (isWieldingShortSword) {
                        otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_8");
                        if (otherSkillLevel >= 7) {
                            extraSwordQiHitCount += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8").getValueMultiplierList_01().get(otherSkillLevel - 1).intValue();
                        }
                    }
                    int BludgeonMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_11");
                    // The bludgeon shockwave option is computed whatever weapon is held; it only
                    // takes effect if a bludgeon is held when the finishing slash fires.
                    isAbleToReplaceSwordQiWithBludgeonShockwave = BludgeonMasteryLevel >= 7;
                    if (isAbleToReplaceSwordQiWithBludgeonShockwave) {
                        SkillDataJson BludgeonMasterySkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");
                        boolean hasBludgeonMasteryBonus4 = BludgeonMasteryLevel >= 9;
                        // Level 9 or above adds the same bonus to both the shockwave's damage
                        // factor and its area factor; below 9 the area factor is 0 and only the
                        // damage list entry applies.
                        BludgeonMasteryLastHitExtraDamageAndAOEMultiplier = hasBludgeonMasteryBonus4 ? BludgeonMasterySkillData.getDamageList_03().get(BludgeonMasteryLevel - 1).floatValue() : 0.0F;
                        BludgeonMasteryLastHitExtraDamageMultiplier = BludgeonMasterySkillData.getDamageList_02().get(BludgeonMasteryLevel - 1).floatValue() + BludgeonMasteryLastHitExtraDamageAndAOEMultiplier;
                    } else {
                        BludgeonMasteryLastHitExtraDamageMultiplier = 0.0F;
                        BludgeonMasteryLastHitExtraDamageAndAOEMultiplier = 0.0F;
                    }
                    // Reads the player's toggle; a nonzero value keeps the dance going after a
                    // weapon switch.
                    CantSwitchWeapon = getSPlayerToggleOffForceToTerminateSwordDance(sp1);

                    final String EXUpwardSlashSkillID = "EXBLADEMASTER_0_10";
                    int EXUpwardSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, EXUpwardSlashSkillID);
                    // The upgrade's damage bonus is added to both the slash and the sword-qi
                    // multipliers, and it also adds swings and swing speed.
                    if (EXUpwardSlashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get(EXUpwardSlashSkillID);
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXUpwardSlashUpgradeLVL - 1).floatValue();
                        additionalAttacks += EX_SkillData.getValueUsage_01().get(EXUpwardSlashUpgradeLVL - 1).intValue();
                        slashingSpeedMultiplier += EX_SkillData.getValueMultiplierList_01().get(EXUpwardSlashUpgradeLVL - 1).floatValue();
                    }

                    // The target filter always excludes the caster itself.
                    condition = SBConditions.defaultSkillTargetCondition(sp1).and(entity1 -> !entity1.equals(entity));

                    int ZenithOfSwordArtLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(sp1, "BLADEMASTER_0_36");
                    // From level 7 of that skill, swings may spawn a clone that slashes again at a
                    // fraction of the swing damage.
                    shouldTriggerCloneExtraSlash = ZenithOfSwordArtLVL >= 7;
                    if (shouldTriggerCloneExtraSlash) {
                        cloneExtraSlashMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36").getDamageMultiplierList_02().get(ZenithOfSwordArtLVL - 1).floatValue();
                    } else {
                        cloneExtraSlashMultiplier = 0.0F;
                    }
                } else {//NPC, provide default condition
                    // Entities that are not class_3222 use level index 0 and get none of the
                    // mastery or upgrade effects.
                    BludgeonMasteryLastHitExtraDamageMultiplier = 0.0F;
                    BludgeonMasteryLastHitExtraDamageAndAOEMultiplier = 0.0F;
                    isAbleToReplaceSwordQiWithBludgeonShockwave = false;
                    cloneExtraSlashMultiplier = 0.0F;
                    shouldTriggerCloneExtraSlash = false;
                    condition = SBConditions.defaultSkillTargetCondition().and(entity1 -> !entity1.equals(entity));
                }
                //SkillAction
                final int initialSlashCount = skill1.getValueUsage_01().get(playerSkillLVL).intValue();
                // maxSlashCount minus initialSlashCount is how many repeat starts are counted. The
                // swing budget itself is the initial count plus any extra attacks from masteries
                // and upgrades.
                final int maxSlashCount = skill1.getValueMultiplierList_01().get(playerSkillLVL).intValue();

                final int totalSlashCount = initialSlashCount + additionalAttacks;
                final int SwordQiDamageMaxHitCount = skill1.getValueMultiplierList_02().get(playerSkillLVL).intValue();
                // Integer division of the 30-tick constant by the total sword-qi hits, with at
                // least 1 on both sides. For example, 5 hits give a reset every 6 ticks and 4 hits
                // give every 7 ticks.
                final int resetDamageGroupPeriod = Math.max(1, (int) (BLADEMASTER024_ILLUSION_SWORD_DANCE_SWORD_QI_MAX_LIFE_TIME / Math.max(1, SwordQiDamageMaxHitCount + extraSwordQiHitCount)));

                // Seeds the two counters that the loop's guard reads every tick.
                BLADEMASTER024_HashMapRemainingSlashCount.put(entity, totalSlashCount);
                BLADEMASTER024_HashMapPotentialSlashCount.put(entity, maxSlashCount - initialSlashCount);

                final float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
                final float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                final float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;

                final float swordQiDamageBase = skill1.getDamageList_02().get(playerSkillLVL).floatValue();
                final float swordQiDamageMultiplier = skill1.getDamageMultiplierList_02().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;

                final float SwordSlashDistShouldTravel = skill1.getDistance().get(playerSkillLVL).floatValue();

                // Duration entry times 20 ticks; for example, 1.5 gives a 30-tick stun for the
                // shockwave.
                final int stunDurationTicks = (int) (skill1.getDuration().get(playerSkillLVL).floatValue() * 20.0F);

                // Index 0 is used as the animation speed and index 1 scales every tick delay in
                // this skill; the requested speed is doubled and then raised by any slashing-speed
                // bonuses.
                final float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity, 2.0F * slashingSpeedMultiplier);
                final float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                final float damageTickSpeedMultiplier = entityAnimationArr[1];

                // For example, a tick multiplier of 1.0 gives an interval of 3.0, so a swing fires
                // every 3 ticks until repeat starts push the value below 3.0, after which intValue
                // truncates it to 2.
                BLADEMASTER024_HashMapSlashIntervalTick.put(entity, MathMethods.max(1.0F, damageTickSpeedMultiplier * BLADEMASTER024_ILLUSION_SWORD_DANCE_INITIAL_SLASH_INTERVAL_TICK));

                final float finalAoeRange = aoeRange;
                // Both damages use the caster's attack damage at the start and are fixed for the
                // whole dance: (multiplier × attack + base) × (1 + skill damage attribute) ×
                // weapon multiplier.
                final float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier) * overallDamageMultiplier;
                final float finalSwordQiDmg = (float) ((swordQiDamageMultiplier * EntityMethods.getEntityAttackDamage(entity) + swordQiDamageBase) * skillDamageMultiplier) * overallDamageMultiplier;
                final int actionPeriod = 1;//1 tick action
                // Delay before each batch of slash entities enters the world, scaled like the
                // other tick delays; for example, a multiplier of 1.5 gives 3 ticks.
                final int startDmgTicks = (int) (2.0F * damageTickSpeedMultiplier);
                final boolean isToggledOffForceTerminationAction = CantSwitchWeapon;

                // Mutable holders shared by every tick of the loop, since values captured by the
                // lambda cannot be reassigned.
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);

                BooleanValueHolder ShouldPerformUpperSlash = new BooleanValueHolder(true);

                IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);

                // The first tick is 0 and 0 % startSlashInterval is 0, so the first swing fires at
                // once and this starting value is replaced before it can decide anything.
                IntegerValueHolder PreviousStartSlashInterval = new IntegerValueHolder(777);

                // Runs every tick. It swings while the slash budget lasts, then spends one tick on
                // the upward slash and the next on the finishing slash, and on interruption ends
                // at once.
                MethodAction action = (triggeredEntity) -> {
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(triggeredEntity);
                    int updatedTick = ElapsedTicks.getIntCounter();
                    // Interruption overwrites both counters with the shared constants. The guard
                    // below also tests !isActionInterrupted, so the ending branch is taken on this
                    // same tick.
                    if (isActionInterrupted) {
                        BLADEMASTER024_HashMapTriggeredTimes.put(triggeredEntity, DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_777);
                        BLADEMASTER024_HashMapRemainingSlashCount.put(triggeredEntity, DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_N_777);
                    }
                    Integer remainingSlashCountClass = BLADEMASTER024_HashMapRemainingSlashCount.get(triggeredEntity);
                    int latestHoldingWeaponType = DfoSkillTreeItemMethods.getWeaponType(triggeredEntity);
                    int remainingSlashCount;
                    // The guard sums the remaining count and the start count. For example, with a
                    // budget of 10 and one start it passes until the remaining count drops to −1
                    // or below, and each repeat start pushes that point one lower.
                    if (!isActionInterrupted && remainingSlashCountClass != null && ((remainingSlashCount = remainingSlashCountClass) + BLADEMASTER024_HashMapTriggeredTimes.get(triggeredEntity) > 0)) {
                        // Super armor is refreshed on every swinging tick rather than applied
                        // once.
                        TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(triggeredEntity, 40, 0.1F, 0, false, SkillID, null, null);
                        // On even ticks the horizontal speed is capped at a 0.4-long step toward
                        // the facing and upward speed is removed. For example, with a facing step
                        // of +0.4 in x, an x speed of 1.0 becomes 0.4 while −0.5 stays −0.5.
                        if (MathMethods.isEven(updatedTick)) {
                            float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(triggeredEntity);
                            float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.4F, triggeredEntityFacingAngle);
                            float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.4F, triggeredEntityFacingAngle);
                            Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(triggeredEntity);
                            float newDeltaX = newX > 0.0F ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
                            float newDeltaZ = newZ > 0.0F ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
                            EntityMethods.setEntitySPDeltaMovement(triggeredEntity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(), 0.0F), newDeltaZ, false);
                        }
                        // Read every tick, so an interval shortened by a repeat start takes effect
                        // on the next matching tick.
                        int startSlashInterval = Math.max(1, BLADEMASTER024_HashMapSlashIntervalTick.get(triggeredEntity).intValue());

                        // Checking the previous interval too means that, right after the interval
                        // changes, the next swing comes at whichever of the old or new multiples
                        // arrives first; firing then records the new interval.
                        if (updatedTick % startSlashInterval == 0 || updatedTick % PreviousStartSlashInterval.getIntCounter() == 0) {
                            PreviousStartSlashInterval.setIntCounter(startSlashInterval);
                            // A changed weapon ends the swinging phase by replacing the remaining
                            // count with CONSTANT_INTEGER_N_777 instead of decrementing it, unless
                            // the toggle or a non-class_3222 caster keeps the dance going.
                            if (latestHoldingWeaponType != weaponType && !isToggledOffForceTerminationAction) {
                                BLADEMASTER024_HashMapRemainingSlashCount.put(triggeredEntity, DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_N_777);
                            } else {
                                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(triggeredEntity);
                                float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(triggeredEntity);

                                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(latestHoldingWeaponType, EntityMethods.getEntityLevel(triggeredEntity), EntityMethods.getEntityX(triggeredEntity), EntityMethods.getEntityY(triggeredEntity), EntityMethods.getEntityZ(triggeredEntity), 0.8F, 1.0F);

                                String randomTexturePath = BLADEMASTER024_ILLUSION_SWORD_DANCE + ExtraMathMethods.randomInt(10) + "/";

                                // One random index selects both the animation and its rotation
                                // row, which keeps the visual swing and the slash entities
                                // matched.
                                int randomSwordAttackAnimationIndex = ExtraMathMethods.randomInt(BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS.length);
                                String randomSwordAttackAnimation = BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS[randomSwordAttackAnimationIndex];
                                float[] randomSwordSlashEntityRotationZ = BLADEMASTER024_ILLUSION_SWORD_DANCE_SLASH_ENTITY_ROTATION[randomSwordAttackAnimationIndex];

                                Vector3f TargetPolarLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, SwordSlashDistShouldTravel, triggeredEntityFacingAngle);

                                ArrayList<class_1297> entitiesToBeAdded = new ArrayList<>();

                                int tempReduceSlashCount = 0;
                                // One slash entity per rotation in the row, all aimed at the point
                                // SwordSlashDistShouldTravel ahead of the caster at chest height
                                // (+1.4).
                                for (int i = 0; i < randomSwordSlashEntityRotationZ.length; i++) {
                                    // Terrain particles are attached only when the remaining count
                                    // is a multiple of 5, e.g. at 10 and 5 but not at 9.
                                    SwordSlashCustomEntity swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(triggeredEntity, triggeredEntityFacingAngle, randomSwordSlashEntityRotationZ[i], 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 1.4F, triggeredEntityPos.z(), 12, randomTexturePath, 4, 1, 7, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 1.4F, TargetPolarLoc.z(), remainingSlashCount % 5 == 0 ? ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND : "noaction", false);

                                    // Each slash entity gets its own empty hit set, so a target
                                    // can be hit at most once per slash entity but once by each
                                    // slash of a two-slash swing.
                                    swdEff.setEntityServerAction(Blademaster024_SwordSlashDamageAction(triggeredEntity, finalAoeRange, latestHoldingWeaponType, finalDmg, condition, new HashSet<>(), 0.02F, 0.0F), 2);

                                    entitiesToBeAdded.add(swdEff);

                                    tempReduceSlashCount++;
                                }
                                if (!entitiesToBeAdded.isEmpty()) {
                                    // The ActionID adds the first entity's hash ID and a random
                                    // number, so each batch gets its own timer key next to the
                                    // main loop.
                                    Blademaster024_AddSlashEntityAfterXTicks(triggeredEntity, startDmgTicks, SkillID + EntityMethods.getEntityHashID(entitiesToBeAdded.get(0)) + ExtraMathMethods.randomInt(100), entitiesToBeAdded);
                                }

                                //AnimationAction
                                if (triggeredEntity instanceof class_3222 sp1) {
                                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(sp1, randomSwordAttackAnimation, entityAnimationSpeedMultiplier);
                                }

                                // With the upgrade, about 30% of swings spawn a clone that slashes
                                // again; the other swings spawn a plain clone with no callbacks.
                                if (shouldTriggerCloneExtraSlash && (ExtraMathMethods.randomFloat() < 0.3F)) {
                                    SwdFadingCloneCustomEntity clone = GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(triggeredEntity, triggeredEntityFacingAngle, 0.0F, 1.0F, 255, 255, 224, 100, 0.0F, 0.0F, 0.0F, 10 + (int) (20.0F * damageTickSpeedMultiplier), "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, randomSwordAttackAnimation, entityAnimationSpeedMultiplier, "noaction", BLADEMASTER024_ILLUSION_SWORD_DANCE_ZENITH_OF_SWORD_ART_SLASH_AGAIN_FADING_CLONE_CLIENT_ACTION, true, true, true);
                                    // For example, with a tick multiplier of 1.0 the clone lives
                                    // 10 + 20 = 30 ticks, so the extra slash fires when its
                                    // lifetime reads 15, the same half-life the client callback
                                    // uses to swap the animation.
                                    int slashAgainTick = clone.getMaxLifetime() / 2;
                                    float cloneSlashDamage = finalDmg * cloneExtraSlashMultiplier;
                                    clone.setEntityServerAction(Blademaster024_ZenithOfSwordArtFadingCloneServerAction(triggeredEntity, clone, startDmgTicks, slashAgainTick, randomSwordSlashEntityRotationZ, SwordSlashDistShouldTravel, finalAoeRange, cloneSlashDamage, latestHoldingWeaponType, condition), 1);
                                } else {
                                    GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(triggeredEntity, triggeredEntityFacingAngle, 0.0F, 1.0F, 255, 255, 224, 100, 0.0F, 0.0F, 0.0F, 10 + (int) (20.0F * damageTickSpeedMultiplier), "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, randomSwordAttackAnimation, entityAnimationSpeedMultiplier, "noaction", "noaction", true, true, true);
                                }
                                // At least 1 is subtracted even if a rotation row were empty, so
                                // the loop cannot stall.
                                int reduceSlashCount = Math.max(1, tempReduceSlashCount);
                                BLADEMASTER024_HashMapRemainingSlashCount.put(triggeredEntity, remainingSlashCount - reduceSlashCount);
                            }
                        }
                    } else {
                        // The interrupted end skips the upward and finishing slashes and only
                        // releases the in-action state and marks the skill done.
                        if (isActionInterrupted) {
                            SendActionOffPacket.setBooleanVal(true);
                            ServerSkillMethods.incrementEntityStateByAmountX(triggeredEntity, "_SBS_IS_IN_ACTION", -1);
                            SBSTickEventMethods.setSkillActionDone(triggeredEntity, SkillID);
                        } else {
                            if (!SendActionOffPacket.getBooleanVal()) {
                                // The first tick after the budget runs out performs the single
                                // upward slash; the flag makes the next tick go to the finishing
                                // slash.
                                if (ShouldPerformUpperSlash.getBooleanVal()) {
                                    ShouldPerformUpperSlash.setBooleanVal(false);
                                    Vector3f triggeredEntityPos = EntityMethods.getEntityPos(triggeredEntity);
                                    float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(triggeredEntity);

                                    DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(latestHoldingWeaponType, EntityMethods.getEntityLevel(triggeredEntity), EntityMethods.getEntityX(triggeredEntity), EntityMethods.getEntityY(triggeredEntity), EntityMethods.getEntityZ(triggeredEntity), 0.8F, 1.0F);
                                    DfoSwdSoundMethods.PlayBlademaster005TripleSlashSound(EntityMethods.getEntityLevel(triggeredEntity), EntityMethods.getEntityX(triggeredEntity), EntityMethods.getEntityY(triggeredEntity), EntityMethods.getEntityZ(triggeredEntity), 0.5F, 3.0F);

                                    String randomTexturePath = BLADEMASTER024_ILLUSION_SWORD_DANCE + ExtraMathMethods.randomInt(10) + "/";

                                    Vector3f TargetPolarLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, SwordSlashDistShouldTravel, triggeredEntityFacingAngle);

                                    ArrayList<class_1297> entitiesToBeAdded = new ArrayList<>();

                                    SwordSlashCustomEntity swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(triggeredEntity, triggeredEntityFacingAngle, 180, 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 1.4F, triggeredEntityPos.z(), 12, randomTexturePath, 1, 1, 10, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 1.4F, TargetPolarLoc.z(), ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, false);
                                    // With the bludgeon shockwave pending, the upward slash does
                                    // not launch targets; otherwise it pushes them up with
                                    // strength 0.8.
                                    if (latestHoldingWeaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && isAbleToReplaceSwordQiWithBludgeonShockwave) {
                                        swdEff.setEntityServerAction(Blademaster024_SwordSlashDamageAction(triggeredEntity, finalAoeRange, latestHoldingWeaponType, finalDmg, condition, new HashSet<>(), 0.0F, 0.0F), 2);
                                    } else {
                                        swdEff.setEntityServerAction(Blademaster024_SwordSlashDamageAction(triggeredEntity, finalAoeRange, latestHoldingWeaponType, finalDmg, condition, new HashSet<>(), 0.0F, 0.8F), 2);
                                    }
                                    entitiesToBeAdded.add(swdEff);

                                    Blademaster024_AddSlashEntityAfterXTicks(triggeredEntity, startDmgTicks, SkillID + EntityMethods.getEntityHashID(entitiesToBeAdded.get(0)) + ExtraMathMethods.randomInt(100), entitiesToBeAdded);
                                    if (triggeredEntity instanceof class_3222 sp1) {
                                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(sp1, BLADEMASTER024_ILLUSION_SWORD_DANCE_UPPER_SLASH1, entityAnimationSpeedMultiplier);
                                    }

                                    GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(triggeredEntity, triggeredEntityFacingAngle, 0.0F, 1.0F, 255, 255, 224, 100, 0.0F, 0.0F, 0.0F, 10 + (int) (20.0F * damageTickSpeedMultiplier), "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, BLADEMASTER024_ILLUSION_SWORD_DANCE_UPPER_SLASH1, entityAnimationSpeedMultiplier, "noaction", "noaction", true, true, true);
                                } else {
                                    // The finishing slash releases the in-action state and marks
                                    // the skill done first, then spawns its effects;
                                    // SendActionOffPacket stops later ticks from repeating it.
                                    SendActionOffPacket.setBooleanVal(true);
                                    ServerSkillMethods.incrementEntityStateByAmountX(triggeredEntity, "_SBS_IS_IN_ACTION", -1);
                                    SBSTickEventMethods.setSkillActionDone(triggeredEntity, SkillID);
                                    if (triggeredEntity instanceof class_3222 sp1) {
                                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(sp1, BLADEMASTER024_ILLUSION_SWORD_DANCE_DOWNWARD_SLASH, entityAnimationSpeedMultiplier);
                                    }

                                    float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(triggeredEntity);
                                    // The weapon is checked again here, so the shockwave needs
                                    // both the mastery and a bludgeon in hand at this moment.
                                    if (latestHoldingWeaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && isAbleToReplaceSwordQiWithBludgeonShockwave) {
                                        // For example, a tick multiplier of 1.0 gives a 5-tick
                                        // delay, and the clone lives 45 ticks so it stays for 40
                                        // ticks after the shockwave.
                                        int delayTicks = (int) (5.0F * damageTickSpeedMultiplier);
                                        SwdFadingCloneCustomEntity bludgeonFadingClone = GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(triggeredEntity, triggeredEntityFacingAngle, 0.0F, 1.0F, 255, 255, 224, 150, 0.0F, 0.0F, 0.0F, 40 + delayTicks, "textures/entity/skilleff/common/fadingclone/", true, 4, 8, 8, true, true, BLADEMASTER024_ILLUSION_SWORD_DANCE_DOWNWARD_SLASH, entityAnimationSpeedMultiplier, "noaction", BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE_FADING_CLONE_CLIENT_ACTION, true, true, true);

                                        // The shockwave uses the sword-qi damage, scaled by one
                                        // plus the mastery's damage factor, and the slash range,
                                        // scaled by one plus the level-9 area factor. For example,
                                        // 20 damage with factor 0.5 gives 30.
                                        float finalBludgeonSwordQiDamage = finalSwordQiDmg * (1 + BludgeonMasteryLastHitExtraDamageMultiplier);
                                        float finalBludgeonShockWaveAoe = finalAoeRange * (1 + BludgeonMasteryLastHitExtraDamageAndAOEMultiplier);
                                        Blademaster024_BludgeonLastHitShockWaveDamageAction(triggeredEntity, finalBludgeonShockWaveAoe, finalBludgeonSwordQiDamage, condition, delayTicks, actionPeriod, stunDurationTicks, bludgeonFadingClone);
                                    } else {
                                        GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(triggeredEntity, triggeredEntityFacingAngle, 0.0F, 1.0F, 255, 255, 224, 150, 0.0F, 0.0F, 0.0F, 30 + (int) (20.0F * damageTickSpeedMultiplier), "textures/entity/skilleff/common/fadingclone/", false, 4, 8, 8, true, true, BLADEMASTER024_ILLUSION_SWORD_DANCE_DOWNWARD_SLASH, entityAnimationSpeedMultiplier, "noaction", "noaction", true, true, true);

                                        Vector3f triggeredEntityPos = EntityMethods.getEntityPos(triggeredEntity);

                                        // The sword-qi projectiles fly four times the slash
                                        // distance, and that longer path also sets how far hit
                                        // targets are pushed.
                                        float totalDistShouldPush = SwordSlashDistShouldTravel * 4.0F;
                                        Vector3f TargetPolarLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, totalDistShouldPush, triggeredEntityFacingAngle);

                                        ArrayList<class_1297> entitiesToBeAdded = new ArrayList<>();

                                        // The first two projectiles, at 45 and 315 degrees, only
                                        // move along the path and deal no damage.
                                        SwordSlashCustomEntity swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(triggeredEntity, triggeredEntityFacingAngle, 45, 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 1.4F, triggeredEntityPos.z(), 30, BLADEMASTER024_ILLUSION_SWORD_DANCE_SHOOT_SWORD_QI, 6, 6, 6, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 1.4F, TargetPolarLoc.z(), "noaction", false);
                                        swdEff.setEntityServerAction(Blademaster024::Blademaster024_SwordSlashEffMovingAction, 2);
                                        entitiesToBeAdded.add(swdEff);
                                        swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(triggeredEntity, triggeredEntityFacingAngle, 315, 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 1.4F, triggeredEntityPos.z(), 30, BLADEMASTER024_ILLUSION_SWORD_DANCE_SHOOT_SWORD_QI, 6, 6, 6, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 1.4F, TargetPolarLoc.z(), "noaction", false);
                                        swdEff.setEntityServerAction(Blademaster024::Blademaster024_SwordSlashEffMovingAction, 2);
                                        entitiesToBeAdded.add(swdEff);
                                        // Only this third projectile, at 90 degrees and low (+0.2)
                                        // with terrain particles, deals damage.
                                        swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(triggeredEntity, triggeredEntityFacingAngle, 90, 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 0.2F, triggeredEntityPos.z(), 30, BLADEMASTER024_ILLUSION_SWORD_DANCE_SHOOT_SWORD_QI, 6, 6, 6, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 0.2F, TargetPolarLoc.z(), ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, false);
                                        // The push per hit is the total path length divided by the
                                        // reset period. For example, a slash distance of 3 gives a
                                        // 12-block path, and with a 6-tick period each hit pushes
                                        // 2.0.
                                        swdEff.setEntityServerAction(Blademaster024_NormalSwordQiDamageAction(triggeredEntity, finalAoeRange, finalSwordQiDmg, condition, new HashSet<>(), resetDamageGroupPeriod, totalDistShouldPush / resetDamageGroupPeriod), 2);
                                        entitiesToBeAdded.add(swdEff);

                                        // Unlike the swing batches, the three projectiles enter
                                        // the world together after startDmgTicks.
                                        Blademaster024_AddAllSlashEntityAtOnceAfterXTicks(triggeredEntity, startDmgTicks, SkillID + EntityMethods.getEntityHashID(swdEff) + ExtraMathMethods.randomInt(100), entitiesToBeAdded);
                                    }
                                }
                            }
                        }
                    }
                    // The tick counter advances on every run, including after the end, so the
                    // even-tick and interval tests stay aligned to the start.
                    ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
                };
                // The loop runs every tick under the skill's own ID until setSkillActionDone is
                // called for it.
                SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
            }
        };
        tempSkillData.setActiveSkillAction1(tempSkillAction);

        // Dropping all four entries makes the next start see no entry and run the full setup
        // again.
        MethodAction tempSkillCleanAction = (entity) -> {
            BLADEMASTER024_HashMapTriggeredTimes.remove(entity);
            BLADEMASTER024_HashMapRemainingSlashCount.remove(entity);
            BLADEMASTER024_HashMapSlashIntervalTick.remove(entity);
            BLADEMASTER024_HashMapPotentialSlashCount.remove(entity);
        };
        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }

    /**
     * Adds the listed entities one per tick from targetTick onward, in list order. For example,
     * with targetTick 2 and two entities, ticks 0 and 1 do nothing, tick 2 adds the first, tick 3
     * adds the second, and tick 4 marks ActionID done.
     */
    public static void Blademaster024_AddSlashEntityAfterXTicks(class_1309 dealer, int targetTick, String ActionID, ArrayList<class_1297> slashEntityArr) {
        IntegerValueHolder ElapsedTime = new IntegerValueHolder(0);
        IntegerValueHolder ArrayIndexHolder = new IntegerValueHolder(0);
        MethodAction action = (entity) -> {
            int currentTime = ElapsedTime.getIntCounter();
            if (currentTime >= targetTick) {
                int currentArrIndex = ArrayIndexHolder.getIntCounter();
                if (currentArrIndex < slashEntityArr.size()) {
                    EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(entity), slashEntityArr.get(currentArrIndex));
                    ArrayIndexHolder.setIntCounter(currentArrIndex + 1);
                    ElapsedTime.setIntCounter(0);//time reset
                } else {
                    SBSTickEventMethods.setSkillActionDone(dealer, ActionID);
                }
            }
            ElapsedTime.setIntCounter(currentTime + 1);
        };
        SBSTickEventMethods.setMethodActionTimer(dealer, ActionID, 1, action);
    }

    /**
     * Waits until targetTick, adds every listed entity on that same tick, then marks the timer
     * done.
     */
    public static void Blademaster024_AddAllSlashEntityAtOnceAfterXTicks(class_1309 dealer, int targetTick, String ActionID, ArrayList<class_1297> slashEntityArr) {
        IntegerValueHolder ElapsedTime = new IntegerValueHolder(0);
        MethodAction action = (entity) -> {
            int currentTime = ElapsedTime.getIntCounter();
            if (currentTime >= targetTick) {
                for (class_1297 entity1 : slashEntityArr) {
                    EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(entity), entity1);
                }
                SBSTickEventMethods.setSkillActionDone(dealer, ActionID);
            }
            ElapsedTime.setIntCounter(currentTime + 1);
        };
        SBSTickEventMethods.setMethodActionTimer(dealer, ActionID, 1, action);
    }

    /**
     * Moves a slash entity in a straight line with no damage. Progress is (max lifetime −
     * lifetime) / max lifetime; for example, 30 and 20 give one third of the way from start to
     * target.
     */
    public static void Blademaster024_SwordSlashEffMovingAction(class_1297 slashEffEntity) {
        SwordSlashCustomEntity swdCustomEntity = (SwordSlashCustomEntity) slashEffEntity;
        float distPercent = 1.0F * (swdCustomEntity.getMaxLifetime() - swdCustomEntity.getLifetime()) / swdCustomEntity.getMaxLifetime();
        float newX = swdCustomEntity.getStartPosX() + (swdCustomEntity.getTargetPosX() - swdCustomEntity.getStartPosX()) * distPercent;
        float newY = swdCustomEntity.getStartPosY() + (swdCustomEntity.getTargetPosY() - swdCustomEntity.getStartPosY()) * distPercent;
        float newZ = swdCustomEntity.getStartPosZ() + (swdCustomEntity.getTargetPosZ() - swdCustomEntity.getStartPosZ()) * distPercent;
        EntityMethods.moveEntityToXYZ(swdCustomEntity, newX, newY, newZ);
    }

    /**
     * Builds the damaging sword-qi callback. It moves the projectile like the other slash
     * callbacks and damages each filtered class_1309 in range not yet in damagedGroup, pushing it
     * along the projectile's facing.
     */
    public static MethodEntityAction Blademaster024_NormalSwordQiDamageAction(class_1309 dealer, float finalAoeRange, float finalDmg, Predicate<class_1297> condition, HashSet<class_1309> damagedGroup, int damagedGroupResetTickPeriod, float totalDistShouldPushEachTime) {
        return (slashEntity) -> {
            SwordSlashCustomEntity swdCustomEntity = (SwordSlashCustomEntity) slashEntity;
            int currentSwdEntityElapsedLifetime = swdCustomEntity.getMaxLifetime() - swdCustomEntity.getLifetime();
            float distPercent = 1.0F * currentSwdEntityElapsedLifetime / swdCustomEntity.getMaxLifetime();
            float newX = swdCustomEntity.getStartPosX() + (swdCustomEntity.getTargetPosX() - swdCustomEntity.getStartPosX()) * distPercent;
            float newY = swdCustomEntity.getStartPosY() + (swdCustomEntity.getTargetPosY() - swdCustomEntity.getStartPosY()) * distPercent;
            float newZ = swdCustomEntity.getStartPosZ() + (swdCustomEntity.getTargetPosZ() - swdCustomEntity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(swdCustomEntity, newX, newY, newZ);

            float slashEntityHorizontalFacing = EntityMethods.getEntityHorizontalFacingDeg(slashEntity);
            for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(slashEntity, finalAoeRange, condition)) {
                if (tempEntity instanceof class_1309 tempLivingEntity) {
                    if (!damagedGroup.contains(tempLivingEntity)) {
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, tempLivingEntity, finalDmg, false);
                        DfoSwdSoundMethods.PlayWaveSwordHitSound(EntityMethods.getEntityLevel(slashEntity), EntityMethods.getEntityX(slashEntity), EntityMethods.getEntityY(slashEntity), EntityMethods.getEntityZ(slashEntity), 0.8F, 1.0F);
                        damagedGroup.add(tempLivingEntity);

                        // The push distance is the per-hit distance plus 0.75, turned into a
                        // strength by calculatePushEntityStrength for this dealer and target.
                        float pushXZStrength = EntityMethods.calculatePushEntityStrength(totalDistShouldPushEachTime + 0.75F, dealer, tempLivingEntity);
                        EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, slashEntityHorizontalFacing, pushXZStrength, 0.0F, true);
                    }
                }
            }
            // The hit set is cleared on every tick whose elapsed lifetime is a multiple of the
            // period, so targets already hit can be hit again after each one.
            if (currentSwdEntityElapsedLifetime > 0 && currentSwdEntityElapsedLifetime % damagedGroupResetTickPeriod == 0) {
                damagedGroup.clear();
            }
        };
    }

    /**
     * Visual part of the shockwave: tilts blocks in a circle of the shockwave's radius centred one
     * block below the dealer's current position, then frees the clone from following the dealer.
     */
    public static MethodAction Blademaster024_BludgeonShockwaveEffMethodAction(class_1297 entity, float finalAoeRange, SwdFadingCloneCustomEntity fadingCloneCustomEntity) {
        return (triggeredEntity) -> {
            TiltBlockMethods.SetupCircleTiltBlocksZone(EntityMethods.getEntityPos(entity).add(0.0F, -1.0F, 0.0F), EntityMethods.getEntityLevel(triggeredEntity), finalAoeRange, 70, 0.5F, 4, true, true, true, false);
            fadingCloneCustomEntity.setIsBoundToEntity(false);
        };
    }

    /**
     * Builds a one-time damage action at the dealer's location that fires after delayTicks, runs
     * the tilt-block effect and applies a stun of stunDuration. It is scheduled on the dealer
     * under the shockwave ID every actionPeriod ticks.
     */
    public static void Blademaster024_BludgeonLastHitShockWaveDamageAction(class_1309 dealer, float shockWaveAoeZone, float shockWaveDmg, Predicate<class_1297> condition, int delayTicks, int actionPeriod, int stunDuration, SwdFadingCloneCustomEntity fadingCloneCustomEntity) {
        MethodAction slashDownwardBludgeonShockwaveAction = DfoSwordmanSkillMethods.generateCommonPhysicalDamageActionOneTimeAtEntityLocWithDelayTick(1.0F, DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON, delayTicks, shockWaveAoeZone, shockWaveDmg, null, DfoSwdSoundMethods::PlayBludgeonStabHitSound, condition, 80.0F, 0.3F, 0.0F, true, actionPeriod, BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE, false, Blademaster024_BludgeonShockwaveEffMethodAction(dealer, shockWaveAoeZone, fadingCloneCustomEntity), DfoStatusGeneralMethods.AppliesStunAction(dealer, stunDuration));
        SBSTickEventMethods.setMethodActionTimer(dealer, BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE, actionPeriod, slashDownwardBludgeonShockwaveAction);
    }

    /**
     * Builds the callback for swing slashes. Each tick it moves the slash along its line and
     * damages filtered targets inside a sector in front of it, hitting each target once per
     * damagedGroup.
     */
    public static MethodEntityAction Blademaster024_SwordSlashDamageAction(class_1309 dealer, float finalAoeRange, int weaponType, float finalDmg, Predicate<class_1297> condition, HashSet<class_1309> damagedGroup, float pushStrengthXZ, float pushStrengthY) {
        return (slashEntity) -> {
            SwordSlashCustomEntity swdCustomEntity = (SwordSlashCustomEntity) slashEntity;
            float distPercent = 1.0F * (swdCustomEntity.getMaxLifetime() - swdCustomEntity.getLifetime()) / swdCustomEntity.getMaxLifetime();
            float newX = swdCustomEntity.getStartPosX() + (swdCustomEntity.getTargetPosX() - swdCustomEntity.getStartPosX()) * distPercent;
            float newY = swdCustomEntity.getStartPosY() + (swdCustomEntity.getTargetPosY() - swdCustomEntity.getStartPosY()) * distPercent;
            float newZ = swdCustomEntity.getStartPosZ() + (swdCustomEntity.getTargetPosZ() - swdCustomEntity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(swdCustomEntity, newX, newY, newZ);
            Vector3f slashEntityPos = new Vector3f(newX, newY, newZ);

            float slashEntityHorizontalFacing = EntityMethods.getEntityHorizontalFacingDeg(slashEntity);
            // The sector is measured from a point 0.5 behind the slash, so targets level with the
            // slash's centre still fall inside the angle.
            Vector3f tempVecBehindTriggerEntity = Vector3fMethods.PolarProjectionFromVecHorizon(slashEntityPos, -0.5F, slashEntityHorizontalFacing);

            // A target must lie within the bounds of facing +75 and facing −75 degrees seen from
            // that rear point, and within finalAoeRange of the slash itself.
            Predicate<class_1297> SectorDmgCond = (entity) -> {
                float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVecBehindTriggerEntity, EntityMethods.getEntityPos(entity)));
                float range = 75.0F;
                if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(slashEntityHorizontalFacing + range), MathMethods.RoundAngle(slashEntityHorizontalFacing - range))) {
                    return false;
                }
                return EntityMethods.DistanceBetweenEntities(entity, slashEntity) <= finalAoeRange;
            };
            for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(slashEntity, finalAoeRange, condition.and(SectorDmgCond))) {
                if (tempEntity instanceof class_1309 tempLivingEntity) {
                    if (!damagedGroup.contains(tempLivingEntity)) {
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, tempLivingEntity, finalDmg, false);
                        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(slashEntity), EntityMethods.getEntityX(slashEntity), EntityMethods.getEntityY(slashEntity), EntityMethods.getEntityZ(slashEntity), 0.8F, 1.0F);
                        damagedGroup.add(tempLivingEntity);

                        float finalPushXZStrength = EntityMethods.calculatePushEntityStrength(pushStrengthXZ, dealer, tempLivingEntity);
                        float finalPushYStrength = EntityMethods.calculatePushEntityStrength(pushStrengthY, dealer, tempLivingEntity);

                        EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, slashEntityHorizontalFacing, finalPushXZStrength, finalPushYStrength, true);
                    }
                }
            }
        };
    }

    /**
     * Server callback for the Zenith clone. When the clone's lifetime reaches slashAgainTick, it
     * spawns a copy of the original swing's slashes from the clone's position and facing at the
     * reduced damage, delayed by afterXTicks.
     */
    public static MethodEntityAction Blademaster024_ZenithOfSwordArtFadingCloneServerAction(class_1309 entity2, SwdFadingCloneCustomEntity swdFadingCloneCustomEntity, int afterXTicks, int slashAgainTick, float[] randomSwordSlashEntityRotationZ, float SwordSlashDistShouldTravel, float finalAoeRange, float finalDmg, int latestHoldingWeaponType, Predicate<class_1297> condition) {
        return (entity) -> {
            if (swdFadingCloneCustomEntity.getLifetime() == slashAgainTick) {
                // The callback removes itself so the extra slash happens once even if the lifetime
                // test could match again.
                swdFadingCloneCustomEntity.setEntityServerAction(null, 777);//remove ability
                //extra slash
                ArrayList<class_1297> entitiesToBeAdded = new ArrayList<>();
                float cloneFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(swdFadingCloneCustomEntity);
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(swdFadingCloneCustomEntity);
                Vector3f TargetPolarLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, SwordSlashDistShouldTravel, cloneFacingAngle);

                for (int i = 0; i < randomSwordSlashEntityRotationZ.length; i++) {
                    SwordSlashCustomEntity swdEff = GeoModelSpawnMethods.GenerateCustomSlashWithTargetLoc(entity2, cloneFacingAngle, randomSwordSlashEntityRotationZ[i], 1.0F, 255, 255, 255, triggeredEntityPos.x(), triggeredEntityPos.y() + 1.4F, triggeredEntityPos.z(), 12, BLADEMASTER024_ILLUSION_SWORD_DANCE + ExtraMathMethods.randomInt(10) + "/", 4, 1, 7, true, true, "start_slash_neg60_2_pos15", false, true, TargetPolarLoc.x(), TargetPolarLoc.y() + 1.4F, TargetPolarLoc.z(), "noaction", false);
                    swdEff.setEntityServerAction(Blademaster024_SwordSlashDamageAction(entity2, finalAoeRange, latestHoldingWeaponType, finalDmg, condition, new HashSet<>(), 0.02F, 0.0F), 2);
                    entitiesToBeAdded.add(swdEff);
                }
                if (!entitiesToBeAdded.isEmpty()) {
                    Blademaster024_AddSlashEntityAfterXTicks(entity2, afterXTicks, SkillID + EntityMethods.getEntityHashID(entitiesToBeAdded.get(0)) + ExtraMathMethods.randomInt(100), entitiesToBeAdded);
                }
            }
        };
    }

    /**
     * Registers the two client clone callbacks under the same names the server passes when
     * spawning clones.
     */
    public static void Blademaster024_ClientMethodInit(HashMap<String, MethodEntityAction> clientMethodMap) {
        clientMethodMap.put(BLADEMASTER024_ILLUSION_SWORD_DANCE_BLUDGEON_SHOCKWAVE_FADING_CLONE_CLIENT_ACTION, Blademaster024::Blademaster024_FadingCloneClientAction);
        clientMethodMap.put(BLADEMASTER024_ILLUSION_SWORD_DANCE_ZENITH_OF_SWORD_ART_SLASH_AGAIN_FADING_CLONE_CLIENT_ACTION, Blademaster024::Blademaster024_ZenithOfSwordArtFadingCloneClientAction);
    }

    /**
     * Frees the shockwave clone from the dealer when its lifetime reads 40. With a lifetime of 40
     * + delay counting down, that comes after the shockwave delay, matching the server-side
     * release in the tilt-block action.
     */
    public static void Blademaster024_FadingCloneClientAction(class_1297 entity) {
        SwdFadingCloneCustomEntity swdFadingCloneCustomEntity = (SwdFadingCloneCustomEntity) entity;
        if (swdFadingCloneCustomEntity.getLifetime() == 40) {
            swdFadingCloneCustomEntity.setIsBoundToEntity(false);
        }
    }

    /**
     * The per-clone loop action is built on first use and stored on the clone, so later ticks
     * reuse it instead of rebuilding it.
     */
    public static void Blademaster024_ZenithOfSwordArtFadingCloneClientAction(class_1297 entity) {
        SwdFadingCloneCustomEntity swdFadingCloneCustomEntity = (SwdFadingCloneCustomEntity) entity;
        MethodEntityAction entityAction = swdFadingCloneCustomEntity.getClientMethodEntityLoopAction();
        if (entityAction == null) {
            // Same half-life as the server's slashAgainTick, with at least 1. For example, a
            // 30-tick clone swaps at 15.
            int slashAgainTick = Math.max(1, swdFadingCloneCustomEntity.getMaxLifetime() / 2);
            entityAction = Blademaster024_ZenithOfSwordArtFadingCloneClientAction(slashAgainTick);
            swdFadingCloneCustomEntity.setClientMethodEntityLoopAction(entityAction);
        }
        entityAction.executeAction(swdFadingCloneCustomEntity);
    }

    /**
     * At slashAgainTick the clone switches to a random swing animation at 1.2 times its speed and
     * clears its client action name.
     */
    public static MethodEntityAction Blademaster024_ZenithOfSwordArtFadingCloneClientAction(int slashAgainTick) {
        return (entity) -> {
            SwdFadingCloneCustomEntity swdFadingCloneCustomEntity = (SwdFadingCloneCustomEntity) entity;
            if (swdFadingCloneCustomEntity.getLifetime() == slashAgainTick) {
                int randomSwordAttackAnimationIndex = ExtraMathMethods.randomInt(BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS.length);
                String randomSwordAttackAnimation = BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS[randomSwordAttackAnimationIndex];
                swdFadingCloneCustomEntity.setAnimationName(randomSwordAttackAnimation);
                swdFadingCloneCustomEntity.setGeoAnimationSpeedModifier(swdFadingCloneCustomEntity.getGeoAnimationSpeedModifier() * 1.2F);
                swdFadingCloneCustomEntity.setClientActionName("noaction");
            }
        };
    }

    /**
     * Returns true only when the stored toggle value is nonzero; any exception, such as a missing
     * player or key, gives false, so a weapon switch then ends the dance.
     */
    private static boolean getSPlayerToggleOffForceToTerminateSwordDance(class_3222 sp1) {
        try {
            return GlobalServerPlayerValues.getSPlayerConfig().get(sp1).get("dfoswordmanskilltree.skill.config.blademaster024").get("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate").getIntValue() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Client-side registration of the toggle with an on/off setting and value 0, under the same
     * keys the server uses.
     */
    public static void ClientConfigInit() {
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate", new MethodConfigHelper(GlobalClientPlayerValues::DefaultSettingOnOff, 0, true));
        GlobalClientPlayerValues.getCPlayerConfig2Settings().put("dfoswordmanskilltree.skill.config.blademaster024", GeneralSetting);
    }

    /**
     * Server-side registration. Both keys are added to the server config set, and the per-player
     * map gets the toggle with value 0.
     */
    public static void ServerConfigInit(HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap) {
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster024");
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate");
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate", new MethodConfigHelper(null, 0, true));
        SPlayerConfigMap.put("dfoswordmanskilltree.skill.config.blademaster024", GeneralSetting);
    }

    /**
     * Sends the player's stored toggle value to their client after config loading, so the client
     * matches what getSPlayerToggleOffForceToTerminateSwordDance reads.
     */
    public static void ServerConfigAfterInit(class_3222 sp1, HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap) {
        int val = SPlayerConfigMap.get("dfoswordmanskilltree.skill.config.blademaster024").get("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate").getIntValue();
        NetworkingFetchMsgMethods.FetchConfigKeyValToClientSide(sp1, "dfoswordmanskilltree.skill.config.blademaster024", "dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate", val);
    }
}
