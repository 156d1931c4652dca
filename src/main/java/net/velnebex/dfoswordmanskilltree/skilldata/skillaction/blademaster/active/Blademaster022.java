/*
 * Registers the tooltip, the client condition hooks and the server-side behaviour of a charge
 * skill. The server-side behaviour is a forward dash attack, then an upward slash, then an
 * optional channeling phase, and on release a downward slash for two heavy weapon types. init
 * stores two actions on the skill data. The channeling action schedules a per-tick timer that
 * moves through the dash, the transition and the channel phases using holders it captures. The
 * active action reads and removes the two static per-entity maps that the channeling action fills,
 * so it needs that action to have run for the same entity first. Damage values come from per-level
 * lists in the skill data, plus bonuses from other skills the caster has learned.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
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
import net.velnebex.dfoswordmanskilltree.particle.ParticleRegistry;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Holds only static members; init must run once after skill data is loaded, because it looks up
 * SkillID in the loaded map.
 */
public class Blademaster022
{
    /**
     * Key into the shared skill data map and also the timer id of the per-tick charge action, so
     * setSkillActionDone with this id stops that timer.
     */
    public static final String SkillID = "BLADEMASTER_0_22";
    /**
     * Timer id for the upward slash scheduled when the dash ends; a second cast while it is
     * pending reuses the same id.
     */
    public static final String BLADEMASTER022_CHARGE_SLASH_STR_ID = "BLADEMASTER_0_22_SLASH_UPWARD";
    /**
     * Timer id for the downward slash scheduled on release; the last two ids are timers separate
     * from the SkillID timer, so they keep running after the charge timer is done.
     */
    public static final String BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_STR_ID = "BLADEMASTER_0_22_SLASH_DOWNWARD";
    public static final String BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_BLUDGEON_SHOCKWAVE_STR_ID = "BLADEMASTER_0_22_SLASH_DOWNWARD_BLUDGEON_SHOCKWAVE";

    /**
     * Animation names sent to clients, in the order start, loop, upward slash, channel, downward
     * slash.
     */
    public static final String BLADEMASTER022_ANIMATION_START = "charge_start";
    public static final String BLADEMASTER022_ANIMATION_LOOP = "charge_looping";
    public static final String BLADEMASTER022_ANIMATION_SLASH = "charge_end";
    public static final String BLADEMASTER022_ANIMATION_SLASH_DOWNWARD_CHANNELING = "charge_slash_downward_channeling";
    public static final String BLADEMASTER022_ANIMATION_SLASH_DOWNWARD = "charge_slash_downward";
    /**
     * Texture folders for the animated 2D effect entities; each is a directory prefix handed to
     * the spawn helpers.
     */
    public static final String BLADEMASTER022_CHARGE_FORWARD_EFF = "textures/entity/skilleff/blademaster/charge/dash_eff/";
    public static final String BLADEMASTER022_CHARGE_FORWARD_EFF2 = "textures/entity/skilleff/blademaster/charge/dash_eff2/";
    public static final String BLADEMASTER022_CHARGE_ENERGY_CHARGE_EFF = "textures/entity/skilleff/blademaster/charge/energy_charge/";
    public static final String BLADEMASTER022_CHARGE_SLASH_UPWARD = "textures/entity/skilleff/blademaster/charge/slash_upward/";
    public static final String BLADEMASTER022_CHARGE_SLASH_DOWNWARD = "textures/entity/skilleff/blademaster/charge/slash_downward/";
    public static final String BLADEMASTER022_CHARGE_SLASH_DOWNWARD_EFF = "textures/entity/skilleff/blademaster/charge/slash_downward_eff/";
    /**
     * Per-entity channel tick count. It is reset to 0 at cast, grows by one per channel tick, and
     * is read and removed on release, where 7 or more counts as a full charge.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER022_HashMapChannelingTotalTicks = new HashMap<>();
    /**
     * Per-entity flag, set true only when the keyboard was captured at the end of the dash, so
     * that the release action frees it again.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER022_HashMapShouldFreeKeyboard = new HashMap<>();

    /**
     * Builds the tooltip from the client player's stats. Each damage figure is (multiplier ×
     * attack + constant) × skill damage; for example (1.5 × 10 + 4) × 1.2 = 22.8.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        // Levels are 1-based and the lists are 0-based, so level 3 reads index 2; level 0 (not
        // learned) also reads index 0 so the tooltip still shows first-level numbers.
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) correctSkillLevel = currentSkillLevel - 1;
        // List 01 holds the dash figures and list 02 the upward slash figures, the same lists the
        // server-side action reads.
        Double ChargeDamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ChargeConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Float ChargeFinalDmg = (float) ((ChargeDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ChargeConstantDamage) * skillDamageMultiplier);

        Double DamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);

        // Extra dash hits for the lightsabre and katana bonuses come from the same lists the
        // server adds to the slash count, and are truncated to int for display.
        int LightsabreMultipleHit = skillData.getValueUsage_02().get(correctSkillLevel).intValue();
        int KatanaMultipleHit = skillData.getValueMultiplierList_01().get(correctSkillLevel).intValue();

        // The multiplier is shown as a whole percent, so 1.5 becomes "150%" and 0.333 becomes
        // "33%" because the cast truncates.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int) (ChargeDamageMultiplier.floatValue() * 100f)),
                String.format("%s", ChargeConstantDamage),
                String.format("%s", ChargeFinalDmg),
                String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100f)),
                String.format("%s", ConstantDamage),
                String.format("%s", finalDmg),
                String.format("%d", LightsabreMultipleHit),
                String.format("%d", KatanaMultipleHit));
    }

    /**
     * Attaches the tooltip and client checks on both sides, then, on the server only, builds and
     * stores the cast and release actions.
     */
    public static void init()
    {
        // The three hooks set next are registered before the client-side return, so the client
        // also gets its tooltip and condition checks.
        @SuppressWarnings("unchecked") SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster022::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);
        // Everything below is server-only, including the static maps, so they are only touched on
        // the server.
        if (DfoGeneralMethods.isClientSide()) return;
        MethodAction tempChannelingAction = entity ->       //定义蓄力动作 (持续施法，也就是持续的函数调用)
        {
            // Index 0 scales animation playback and index 1 scales the damage tick window, so
            // faster casters hit earlier.
            float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
            float entityAnimationSpeedMultiplier = entityAnimationArr[0];
            float damageTickSpeedMultiplier = entityAnimationArr[1];

            int playerSkillLVL = 0;
            float skillDamageMultiplier = (float) (1. + SBSAttributeMethods.getSkillDamageAttrVal(entity));
            // Both maps are reset on every cast, so a new cast discards any count left from the
            // previous one.
            BLADEMASTER022_HashMapChannelingTotalTicks.put(entity, 0);
            BLADEMASTER022_HashMapShouldFreeKeyboard.put(entity, DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_FALSE);
            // Marks the entity as busy; the release action decrements by 1, so each cast and
            // release must stay paired.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);


            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            int additionalAttacks = 0;
            boolean isSlowBludgeon = (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON);
            float ChargeExtraAttackDamageMultiplier = 0.0F;
            SkillDataJson skillInfo = SkillDataInitialization.getID2SkillData().get(SkillID);
            float ExtraDamageMultiplier = 0.0F;

            Predicate<class_1297> condition;
            int ZenithOfSwordArtLevel;
            int UltimateSwordArtTempestLevel;
            boolean shouldTriggerTempestUpwardSlash;
            // Only class_3222 entities read a learned level and bonuses; other entities use level
            // index 0 and no bonuses.
            if (entity instanceof class_3222 player)
            {
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID))
                {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                    // A stored level of 0 or less ends the cast here, before the per-tick timer is
                    // scheduled; otherwise the 1-based level becomes a list index. An entity
                    // without the key keeps index 0.
                    if (playerSkillLVL <= 0) return;
                    playerSkillLVL--;
                }

                // The weapon bonuses are exclusive by weapon type. Lightsabre and katana add dash
                // hits when their mastery is level 5 or more. Short sword and bludgeon add to both
                // damage multipliers, the bludgeon needing level 7.
                if (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE && ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_3") >= 5)
                {
                    additionalAttacks += skillInfo.getValueUsage_02().get(playerSkillLVL).intValue();
                }
                else if (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA && ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_9") >= 5)
                {
                    additionalAttacks += skillInfo.getValueMultiplierList_01().get(playerSkillLVL).intValue();
                }
                else if (weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD)
                {
                    int otherSkillLevel;
                    if ((otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_8")) >= 5)
                    {
                        SkillDataJson otherSkillDataJson = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8");
                        // The other skill's 1-based level becomes its index; the check above
                        // guarantees at least 4.
                        ChargeExtraAttackDamageMultiplier += otherSkillDataJson.getDamageMultiplierList_01().get(otherSkillLevel - 1).floatValue();
                    }
                }
                else if (isSlowBludgeon)
                {
                    int otherSkillLevel;
                    if ((otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_11")) >= 7)
                    {
                        int correctSkillLevel = otherSkillLevel - 1;
                        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");
                        ChargeExtraAttackDamageMultiplier += skillData.getDamageMultiplierList_03().get(correctSkillLevel).floatValue();
                    }
                }

                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER022_ANIMATION_START, entityAnimationSpeedMultiplier);   //播放蓄力动画
                condition = SBConditions.defaultSkillTargetCondition(player);
                ZenithOfSwordArtLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_36");
                UltimateSwordArtTempestLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_25");
                // The tempest follow-up needs level 5 or more in one skill and any level in the
                // other. Both levels are kept so the transition tick can index their lists without
                // querying again.
                shouldTriggerTempestUpwardSlash = (ZenithOfSwordArtLevel >= 5 && UltimateSwordArtTempestLevel > 0);

                //EX强化
                int EXChargeUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "EXBLADEMASTER_0_11");
                // The EX upgrade adds to both the dash and the upward slash multipliers, and again
                // on release to the downward slash.
                if (EXChargeUpgradeLVL > 0)
                {
                    //攻击力增幅：倍率
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_11");
                    ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXChargeUpgradeLVL - 1).floatValue();
                }
            }
            else
            {
                // The no-argument condition is used because there is no player to exclude, and the
                // tempest follow-up is turned off.
                condition = SBConditions.defaultSkillTargetCondition();
                ZenithOfSwordArtLevel = 0;
                UltimateSwordArtTempestLevel = 0;
                shouldTriggerTempestUpwardSlash = false;
            }

            // For example, a base count of 2 plus 1 lightsabre bonus hit gives 3 slashes. More
            // slashes shrink the reset interval below, so a target is hit more often.
            int total_slashCount = skillInfo.getValueUsage_01().get(playerSkillLVL).intValue() + additionalAttacks;
            float aoeRange = skillInfo.getEffectArea().get(playerSkillLVL).floatValue();
            float damageBase = skillInfo.getDamageList_01().get(playerSkillLVL).floatValue();
            // Both multipliers get the same weapon and EX bonus; a short sword bonus of 0.3 on a
            // base of 1.2 gives 1.5.
            float damageMultiplier = skillInfo.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ChargeExtraAttackDamageMultiplier + ExtraDamageMultiplier;
            float upperSlashDamageBase = skillInfo.getDamageList_02().get(playerSkillLVL).floatValue();
            float upperSlashDamageMultiplier = skillInfo.getDamageMultiplierList_02().get(playerSkillLVL).floatValue() + ChargeExtraAttackDamageMultiplier + ExtraDamageMultiplier;
            int delayTicks = 20;//停留时间(Tick)
            // Truncating casts: a damage tick multiplier of 1 gives 2..6, 1.5 gives 3..9, and 1.3
            // gives 2..7 because 7.8 truncates to 7.
            int startDmgTicks = (int) (2f * damageTickSpeedMultiplier);
            int endDmgTicks = (int) (6f * damageTickSpeedMultiplier);
            // Inclusive tick count divided by the slash count and rounded up, floored at 1. With
            // the default 2..6 window and 2 slashes this gives ceil(5/2) = 3, so the hit set is
            // cleared at tick 5. A slash count of 0 makes the float quotient infinite, which casts
            // to Integer.MAX_VALUE; the sum at 223 then overflows to a negative number and never
            // matches, so each target is hit only once.
            int resetInterval = Math.max(1, (int) Math.ceil(1f * (endDmgTicks - startDmgTicks + 1) / total_slashCount));
            // Starts at startDmgTicks, so the first clear happens one full interval after the dash
            // begins, not on its first tick.
            IntegerValueHolder previousTriggeredResetGroupTickHelper = new IntegerValueHolder(startDmgTicks);
            float finalAoeRange = aoeRange;
            // Per-tick push: for example a 6-block distance over the default 2..6 window gives 6 /
            // 4 = 1.5 added to velocity on each dash tick. The floor of 1 avoids division by zero
            // when both bounds truncate to the same tick.
            float finalDist = skillInfo.getDistance().get(playerSkillLVL).floatValue();
            // Attack damage is read once at cast, so changing weapons mid-dash does not change
            // these values.
            float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
            float finalUpperSlashDmg = (float) ((upperSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(entity) + upperSlashDamageBase) * skillDamageMultiplier);
            int actionPeriod = 1;
            float finalDistShouldTravelEachTime = finalDist / Math.max(1, (endDmgTicks - startDmgTicks));
            // Super armor lasts only through the dash window; the channel phase refreshes its own
            // 30-tick super armor.
            TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(entity, endDmgTicks, 0.1f, 0, false, SkillID, null, null);

            // Per-cast state captured by the tick action; mutable holders are used because the
            // lambda can only capture effectively final locals.
            HashSet<class_1309> damagedGroup = new HashSet<>();
            IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
            BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
            BooleanValueHolder isChargeActionOver = new BooleanValueHolder(false);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);

            // Two dash trails bound to the caster live for at least 9 ticks, longer than the
            // default dash window of 2..6.
            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity, EntityMethods.getEntityHorizontalFacingDeg(entity), true, 1f, 0, 1.4f, 0,
                    Math.max(9, endDmgTicks + 1), BLADEMASTER022_CHARGE_FORWARD_EFF,
                    "noaction", 3, 3, 8, true, true, true, true, null, 777, true);

            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity, EntityMethods.getEntityHorizontalFacingDeg(entity), true, 1f, 0, 1.4f, 0,
                    Math.max(9, endDmgTicks + 1), BLADEMASTER022_CHARGE_FORWARD_EFF2,
                    "noaction", 3, 3, 4, true, true, true, false, null, 777, true);

            // The three branches are phases. The dash runs from startDmgTicks to endDmgTicks. A
            // single transition tick spawns the upward slash. After it, each tick either extends
            // channeling or ends the skill.
            MethodAction action = actionEntity ->     //每个Tick调用：先冲刺攻击，然后上挑斩，之后持续蓄力
            {
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                int updatedTick = tempTickCounter.getIntCounter();
                boolean isChargeActionOverYet = isChargeActionOver.getBooleanVal();
                boolean isChanneling = ServerSkillMethods.isLivingEntityInChannelingAction(actionEntity);

                // If the caster is interrupted inside the window, control falls to the next
                // branch, whose tick test is still false, so that tick deals no damage or
                // movement. The counter still advances and the transition still fires after the
                // window.
                if (!isChargeActionOverYet&& !isActionInterrupted && updatedTick >= startDmgTicks && updatedTick <= endDmgTicks)
                {
                    // Exact equality means each clear moves the marker forward by one interval;
                    // with an interval of 2 from tick 2, clears happen at 4 and 6.
                    if (updatedTick == previousTriggeredResetGroupTickHelper.getIntCounter() + resetInterval)
                    {
                        previousTriggeredResetGroupTickHelper.setIntCounter(previousTriggeredResetGroupTickHelper.getIntCounter() + resetInterval);
                        damagedGroup.clear();
                    }
                    // The modulo is zero at the first dash tick, and again only after another 500
                    // ticks in the window, so the loop animation normally starts once.
                    if ((updatedTick - startDmgTicks) % 500 == 0)
                    {
                        if (actionEntity instanceof class_3222 player) SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER022_ANIMATION_LOOP);
                    }
                    // Facing is read on every tick, so the dash follows the caster's turning.
                    float entity2FacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);
                    // The sounds and slash effect play once per cast; the flag is set first so
                    // they are not repeated.
                    if (!spawnEffect.getBooleanVal())
                    {
                        spawnEffect.setBooleanVal(true);
                        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1.f);
                        DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 0.5f);
                        GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(actionEntity, entity2FacingAngle, 210f, 1, 255, 255, 255,
                                0, 1.4f, 0, Math.max(28, endDmgTicks - startDmgTicks), "textures/entity/skilleff/blademaster/fancyslash/flame/", 5, 1, 22,
                                true, true, "start_slash_neg60_2_pos15", ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, true);
                    }
                    float newX = Vector3fMethods.PolarProjectionFromXHorizon(finalDistShouldTravelEachTime, entity2FacingAngle);
                    float newZ = Vector3fMethods.PolarProjectionFromZHorizon(finalDistShouldTravelEachTime, entity2FacingAngle);
                    // The push is added to the current velocity rather than replacing it, so
                    // gravity and earlier motion carry over.
                    Vector3f currentEntityDeltaMov = EntityMethods.getEntityDeltaMovement(actionEntity).add(newX, 0, newZ);
                    EntityMethods.setEntitySPDeltaMovement(actionEntity, currentEntityDeltaMov, false);
                    for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, finalAoeRange, condition))    //enum 在actionEntity半径finalAoeRange范围内的活体生物，对其发起攻击
                    {
                        if (tempEntity instanceof class_1309 tempLivingEntity)
                        {
                            // Damage is limited to once per target per reset interval, but every
                            // target in range is pushed on every tick.
                            if (!damagedGroup.contains(tempLivingEntity))
                            {
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity,tempLivingEntity, finalDmg, false);
                                DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1.f);
                                damagedGroup.add(tempLivingEntity);
                            }
                            // Targets get the caster's full velocity, so they are carried along
                            // with the dash.
                            EntityMethods.pushEntityWithDeltaValueXYZ(tempLivingEntity, currentEntityDeltaMov.x(), currentEntityDeltaMov.y(), currentEntityDeltaMov.z(), false);
                        }
                    }
                }
                else if (!isChargeActionOverYet)
                {
                    // With actionPeriod 1 this fires at endDmgTicks + 1, the first tick after the
                    // window, and the flag makes it run once.
                    if (updatedTick >= endDmgTicks + actionPeriod)
                    {
                        isChargeActionOver.setBooleanVal(true);

                        if (actionEntity instanceof class_3222 player)
                        {
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER022_ANIMATION_SLASH);
                            // The keyboard is captured only if channeling is already active at
                            // this tick, and the flag tells the release action to free it.
                            if (isChanneling)
                            {
                                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(player, (byte) 0);
                                BLADEMASTER022_HashMapShouldFreeKeyboard.put(player, DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_TRUE);    //蓄力结束时释放键盘
                            }
                        }




                        float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);

                        // The returned effect entity is handed to the slash action, which uses it
                        // alongside the damage.
                        class_1297 tempEffEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(actionEntity, triggeredEntityHorizontalFacingAngle, true, 1f, 0f, 1.4f, 0,
                                Math.max(5, endDmgTicks - startDmgTicks), BLADEMASTER022_CHARGE_SLASH_UPWARD, "noaction",
                                3, 3, 5, true, true, true, false, null, 777, false);

                        // The upward slash is its own timer under its own id and reuses the dash's
                        // tick window with 1.5 times the area, so it runs alongside the channel
                        // phase.
                        MethodAction slashUpwardAction = DfoSwordmanSkillMethods.generateCommonSwdDamageActionWithDuration(
                                weaponType, startDmgTicks, endDmgTicks, finalAoeRange * 1.5f, finalUpperSlashDmg, tempEffEntity, DfoSwdSoundMethods::PlayBlademaster005TripleSlashSound,
                                condition, 361f, 0.2f, 0.7f, false, actionPeriod, BLADEMASTER022_CHARGE_SLASH_STR_ID, false, null);
                        SBSTickEventMethods.setMethodActionTimer(actionEntity, BLADEMASTER022_CHARGE_SLASH_STR_ID, actionPeriod, slashUpwardAction);

                        if (shouldTriggerTempestUpwardSlash)
                        {
                            Vector3f triggeredEntityOriginalPos = EntityMethods.getEntityPos(actionEntity);
                            SkillDataJson ZenithOfSwordArtSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36");
                            // Subtracting 1 is in range because the flag needs level 5 or more
                            // here and a level above 0 for the tempest skill.
                            float ZenithSwordArtTempestDamageMultiplier = ZenithOfSwordArtSkillData.getDamageMultiplierList_01().get(ZenithOfSwordArtLevel - 1).floatValue();

                            SkillDataJson tempestSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_25");
                            int correctTempestSkillLVL = UltimateSwordArtTempestLevel - 1;
                            float tempestSkillDamageMultiplier = (float) (1. + SBSAttributeMethods.getSkillDamageAttrVal(actionEntity));
                            // Example: an effect area of 6 gives a radius of 3, a centre 5 blocks
                            // ahead, a scale of 2.25, and the effect drawn 4.5 above the centre.
                            float tempestAoe = tempestSkillData.getEffectArea().get(correctTempestSkillLVL).floatValue() * 0.5f;
                            float tempestUpwardSlashDamageBase = tempestSkillData.getDamageList_02().get(correctTempestSkillLVL).floatValue();
                            float tempestUpwardSlashDamageMultiplier = tempestSkillData.getDamageMultiplierList_02().get(correctTempestSkillLVL).floatValue();
                            // The tempest skill's own upward slash damage is scaled again by the
                            // other skill's multiplier, for example (2 × 10 + 5) × 1.2 × 0.5 = 15.
                            float tempestUpwardSlashDmg = (float) ((tempestUpwardSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(actionEntity) + tempestUpwardSlashDamageBase) * tempestSkillDamageMultiplier) * ZenithSwordArtTempestDamageMultiplier;
                            float tempestUpwardSlashScale = tempestAoe * 0.75f;

                            Vector3f targetCenterLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityOriginalPos, tempestAoe + 2, triggeredEntityHorizontalFacingAngle);
                            GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithTargetLoc(actionEntity, triggeredEntityHorizontalFacingAngle, 0, 1,
                                    triggeredEntityOriginalPos.x(), triggeredEntityOriginalPos.y(), triggeredEntityOriginalPos.z(),
                                    triggeredEntityOriginalPos.x(), triggeredEntityOriginalPos.y(), triggeredEntityOriginalPos.z(),
                                     -1, 255, 255, 224, 96, 80, "textures/entity/skilleff/common/fadingclone/", 8, 8, 64, true, true, "tempest_upward_slash", 2, "noaction", "noaction", true, false, true);
                            class_1297 tempTempestEffEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(actionEntity, triggeredEntityHorizontalFacingAngle, tempestUpwardSlashScale, targetCenterLoc.x(), targetCenterLoc.y() + 2f * tempestUpwardSlashScale, targetCenterLoc.z(), 12, "textures/entity/skilleff/blademaster/tempest/finish_slash/", "noaction", 6, 6, 6, true, true, true, false, null, 777, false);
                            int tempestStartTicks = 11;
                            int tempestEndTicks = 15;
                            // Adding the caster's tick count gives each cast a distinct timer id,
                            // so overlapping tempest slashes do not replace each other.
                            String tempestUpwardSlashStrID = BLADEMASTER022_CHARGE_SLASH_UPWARD + "BLADEMASTER_0_25" + EntityMethods.getEntityTickCount(actionEntity);
                            // Hits a vertical column from the centre's y up to 6 above it, active
                            // from tick 11 to 15, with the timer period set to 2.
                            MethodAction tempestUpwardSlashAction = DfoSwordmanSkillMethods.generateCommonSwdDamageActionWithDurationWithRange(targetCenterLoc, tempestAoe, targetCenterLoc.y(), targetCenterLoc.y() + 6f, weaponType, tempestStartTicks, tempestEndTicks, tempestUpwardSlashDmg, tempTempestEffEntity, DfoSwdSoundMethods::PlayBlademaster025TempestUpwardSlashSound, condition, 0.35f, 1.2f, true, 2, tempestUpwardSlashStrID, false, null);
                            SBSTickEventMethods.setMethodActionTimer(actionEntity, tempestUpwardSlashStrID, 2, tempestUpwardSlashAction);
                        }
                    }
                }
                else
                {
                    boolean shouldInterrupt = false;
                    int channelingWeaponType;
                    // Channeling continues only with a bludgeon or zanbato in hand. If the caster
                    // is not channeling, the check short-circuits, shouldInterrupt stays false,
                    // and the skill simply ends. If the caster is channeling with another weapon,
                    // shouldInterrupt becomes true.
                    if (ServerSkillMethods.isLivingEntityInChannelingAction(actionEntity) && !(shouldInterrupt = ((channelingWeaponType = DfoSkillTreeItemMethods.getWeaponType(actionEntity)) != DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && channelingWeaponType != DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO)))
                    {
                        Integer channelingTotalTicks;
                        int channelingTotalTicksPrim;
                        // At the first channel tick the counter is endDmgTicks + 2 and the count
                        // is 0, and both rise by one per tick here, so the counter stays 18 below
                        // the limit. A missing map entry makes this tick do nothing.
                        if ((channelingTotalTicks = BLADEMASTER022_HashMapChannelingTotalTicks.get(actionEntity)) != null && updatedTick <= (channelingTotalTicksPrim = channelingTotalTicks) + endDmgTicks + delayTicks)
                        {
                            // Refreshed every channel tick for 30 ticks, so super armor outlasts
                            // the current tick for as long as channeling continues.
                            TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity, 30, 0.1f, 0, false, SkillID, null, null);
                            BLADEMASTER022_HashMapChannelingTotalTicks.put(actionEntity, channelingTotalTicksPrim + actionPeriod);
                            // The count reaches 7 once, so the ready sound plays once; 7 is also
                            // the full charge threshold on release.
                            if (channelingTotalTicksPrim == 7)
                            {
                                DfoSwdSoundMethods.PlayMaxChannelingReadySound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1.f);
                            }

                            // The channel animation and energy effect start once per cast, on the
                            // first channel tick.
                            if (!channelingSpawnEffect.getBooleanVal())
                            {
                                if (actionEntity instanceof class_3222 player) SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER022_ANIMATION_SLASH_DOWNWARD_CHANNELING);
                                channelingSpawnEffect.setBooleanVal(true);
                                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(actionEntity, 255, 255, 255, 1f, 0f, 1.4f, 0f, 12,
                                        BLADEMASTER022_CHARGE_ENERGY_CHARGE_EFF,
                                        "noaction", "noaction", 12, 0, 12, false, false, false,
                                        DfoSwordmanSkillMethods.RemoveChannelingEffEntity(actionEntity), 2, true);
                            }
                        }
                    }
                    else
                    {
                        // Ends the SkillID timer; the separately scheduled slash timers are not
                        // affected.
                        SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                        if (shouldInterrupt)
                        {
                            // Only when channeling was ended by a weapon change is the player's
                            // last key action reset, so the skill is not treated as still held.
                            if (actionEntity instanceof class_3222 player) NetworkingFetchMsgMethods.FetchPlayerResetLastKeyActionFromServer(player, SkillID);
                        }
                    }
                }

                // The counter advances on every tick in every branch, including interrupted and
                // idle ticks.
                tempTickCounter.setIntCounter(updatedTick + actionPeriod);
            };
            // A period of 1 runs the tick action every tick until setSkillActionDone is called
            // with SkillID.
            SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);    //每个Tick都会调用蓄力动作
        };

        // Release action: it clears the per-cast state and, when the caster charged with a
        // qualifying mastery, adds a downward slash.
        MethodAction tempChannelingFinalAction = entity ->
        {
            // Unboxing needs the count stored by the cast action for this entity, so this must run
            // after that action has.
            int channelingTotalTicks = BLADEMASTER022_HashMapChannelingTotalTicks.get(entity);
            Boolean shouldFreeKeyboard = BLADEMASTER022_HashMapShouldFreeKeyboard.get(entity);
            // Both entries are removed before any return below, so an early return still leaves no
            // stale state.
            BLADEMASTER022_HashMapChannelingTotalTicks.remove(entity);
            BLADEMASTER022_HashMapShouldFreeKeyboard.remove(entity);
            // Decrements the busy counter by 1 to balance the increment made at cast.
            ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
            if (entity instanceof class_3222 player)
            {
                if (shouldFreeKeyboard.equals(DfoSwordmanSkillTreeConstants.CONSTANT_BOOLEAN_TRUE)) DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player, (byte) 0);
            }
            // A count of 0 means the caster never reached a channel tick, so release adds nothing
            // more.
            if (channelingTotalTicks >= 1)
            {
                int weaponType, playerSkillLVL;
                playerSkillLVL = 0;
                float skillDamageMultiplier = (float) (1. + SBSAttributeMethods.getSkillDamageAttrVal(entity));

                // Uses the same threshold of 7 at which the ready sound played during channeling.
                boolean isFullCharged = (channelingTotalTicks >= 7);
                boolean shouldActivateAddtionalDownwardSlash = false;
                boolean isSlowBludgeon, isSlowestZanbato;
                float BludgeonMasteryShockwaveAttackDamageMultiplier, ZanbatoMasteryAttackDamageMultiplier;
                BludgeonMasteryShockwaveAttackDamageMultiplier = ZanbatoMasteryAttackDamageMultiplier = 0;
                MethodAction damagedGroupAction = null;
                weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
                isSlowBludgeon = (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON);
                isSlowestZanbato = (weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO);
                SkillDataJson skillInfo = SkillDataInitialization.getID2SkillData().get(SkillID);
                float ExtraDamageMultiplier = 0.0F;

                // Only class_3222 casters can enable the downward slash, so other entities skip
                // everything below.
                if (entity instanceof class_3222 player)
                {
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER022_ANIMATION_SLASH_DOWNWARD);
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID))
                    {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                        // As at cast, a stored level of 0 or less stops here; the state was
                        // already cleared above.
                        if (playerSkillLVL <= 0) return;
                        playerSkillLVL--;
                    }

                    // Bludgeon mastery at level 7 or more enables the slash, sets the shockwave
                    // bonus and stuns targets. The stun lasts duration × 20 × 3 ticks, so 1.5
                    // seconds gives 90 ticks.
                    if (isSlowBludgeon)
                    {
                        int otherSkillLevel;
                        if ((otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_11")) >= 7)
                        {
                            shouldActivateAddtionalDownwardSlash = true;
                            int correctSkillLevel = otherSkillLevel - 1;
                            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");
                            BludgeonMasteryShockwaveAttackDamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel).floatValue();
                            int stunDuration = (int) (skillData.getDuration().get(correctSkillLevel).floatValue() * 20) * 3;
                            damagedGroupAction = DfoStatusGeneralMethods.AppliesStunAction(entity, stunDuration);
                        }
                    }
                    else if (isSlowestZanbato)
                    {
                        int otherSkillLevel;
                        if ((otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_10")) >= 7)
                        {
                            shouldActivateAddtionalDownwardSlash = true;
                            int correctSkillLevel = otherSkillLevel - 1;
                            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
                            ZanbatoMasteryAttackDamageMultiplier += skillData.getDamageMultiplierList_02().get(correctSkillLevel).floatValue();
                            if (otherSkillLevel >= 9)
                            {
                                ZanbatoMasteryAttackDamageMultiplier += skillData.getDamageMultiplierList_03().get(correctSkillLevel).floatValue();
                            }
                            float ZanbatoArmorDestructionPercent = skillData.getValueMultiplierList_01().get(correctSkillLevel).floatValue();
                            int ZanabatoArmorDestructionDuration = (int) (skillData.getValueMultiplierList_02().get(correctSkillLevel).floatValue() * 20);
                            damagedGroupAction = Blademaster022_ZanbatoAppliesArmorDestructionAction(ZanbatoArmorDestructionPercent, ZanabatoArmorDestructionDuration);
                        }
                    }

                    //EX强化
                    int EXChargeUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "EXBLADEMASTER_0_11");
                    if (EXChargeUpgradeLVL > 0)
                    {
                        //攻击力增幅：倍率
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_11");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXChargeUpgradeLVL - 1).floatValue();
                    }


                }

                // The downward slash reuses the dash's list 01 values, but without the short sword
                // or bludgeon dash bonuses.
                if (shouldActivateAddtionalDownwardSlash)
                {
                    float aoeRange = skillInfo.getEffectArea().get(playerSkillLVL).floatValue();
                    float damageBase = skillInfo.getDamageList_01().get(playerSkillLVL).floatValue();
                    float damageMultiplier = skillInfo.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                    // The zanbato bonus applies only at a full charge; below 7 ticks the slash
                    // uses only the base and EX multiplier.
                    if (isFullCharged && isSlowestZanbato)
                    {
                        damageMultiplier += ZanbatoMasteryAttackDamageMultiplier;
                    }
                    // Timing is recomputed at release, so attack speed changes during channeling
                    // affect the downward slash.
                    float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
                    float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                    float damageTickSpeedMultiplier = entityAnimationArr[1];
                    Predicate<class_1297> condition;
                    if (entity instanceof class_3222 player)
                    {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER022_ANIMATION_SLASH_DOWNWARD, entityAnimationSpeedMultiplier);
                        condition = SBConditions.defaultSkillTargetCondition(player);
                    }
                    else
                    {
                        condition = SBConditions.defaultSkillTargetCondition();
                    }

                    int startDmgTicks = (int) (2f * damageTickSpeedMultiplier);
                    int endDmgTicks = (int) (6f * damageTickSpeedMultiplier);
                    float finalAoeRange = aoeRange;
                    float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);

                    int actionPeriod = 1;
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity, EntityMethods.getEntityHorizontalFacingDeg(entity), true, 1f, 0f, 2.1f, 0f,
                            Math.max(5, endDmgTicks- startDmgTicks), BLADEMASTER022_CHARGE_SLASH_DOWNWARD,
                            "noaction_translatationZ36", 3, 3, 5, true, true, true, false, null, 777, true);


                    class_1297 tempEffEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(entity, 255, 255, 255, 1f, 0f, 2.1f, 0f, Math.max(5, endDmgTicks - startDmgTicks),
                            BLADEMASTER022_CHARGE_SLASH_DOWNWARD_EFF,
                            "noaction_translatationZ48", "noaction", 5, 0, 5, false, false, true, null, 777, false);

                    // The mastery's stun or armor action, or null, is passed as the last argument
                    // alongside the damage, and the timer has its own id.
                    MethodAction slashDownwardAction = DfoSwordmanSkillMethods.generateCommonSwdDamageActionWithDuration(
                            weaponType, startDmgTicks, endDmgTicks, finalAoeRange * 1.5f, finalDmg, tempEffEntity, DfoSwdSoundMethods.getPlayWeaponTypeWieldingSoundAction(weaponType),
                            condition, 80f, 0.3f, 0f, true, actionPeriod, BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_STR_ID, false, damagedGroupAction);
                    SBSTickEventMethods.setMethodActionTimer(entity, BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_STR_ID, actionPeriod, slashDownwardAction);

                    // A full charge with a bludgeon adds a one-time shockwave 1.6 blocks ahead,
                    // delayed to endDmgTicks. Its damage is finalDmg × (1 + bonus), so 40 with a
                    // bonus of 0.5 gives 60.
                    if (isFullCharged && isSlowBludgeon)
                    {
                        Vector3f tempTriggeredEntityPosVec = Vector3fMethods.PolarProjectionFromVecHorizon(EntityMethods.getEntityPos(entity), 1.6f, EntityMethods.getEntityHorizontalFacingDeg(entity));
                        MethodAction slashDownwardBludgeonShockwaveAction = DfoSwordmanSkillMethods.generateCommonSwdDamageActionOneTimeWithXYZDelayTick(tempTriggeredEntityPosVec.x(),
                                tempTriggeredEntityPosVec.y(), tempTriggeredEntityPosVec.z(), weaponType, endDmgTicks, finalAoeRange * 1.5f, finalDmg * (1f + BludgeonMasteryShockwaveAttackDamageMultiplier), null, DfoSwdSoundMethods::PlayBludgeonStabHitSound,
                                condition, 80f, 0.3f, 0f, true, actionPeriod, BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_BLUDGEON_SHOCKWAVE_STR_ID, false, DfoSwordmanSkillMethods.BludgeonShockwaveEffMethodAction(tempTriggeredEntityPosVec, finalAoeRange * 1.5f), damagedGroupAction);
                        SBSTickEventMethods.setMethodActionTimer(entity, BLADEMASTER022_CHARGE_SLASH_DOWNWARD_ADDITIONAL_ATTACK_BLUDGEON_SHOCKWAVE_STR_ID, actionPeriod, slashDownwardBludgeonShockwaveAction);
                    }
                }
            }
        };

        // The cast action goes in the channeling slot and the release action in the active slot;
        // the release action depends on the maps that the cast action fills.
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(tempChannelingFinalAction);
    }


    /**
     * Returns a per-target action that shows an armor-down effect and applies a negative armor
     * modifier for totalTicks. For example, a multiplier of 0.2 is applied as -0.2.
     */
    public static MethodAction Blademaster022_ZanbatoAppliesArmorDestructionAction(float armorReductionMultiplier, int totalTicks)
    {
        return target ->
        {
            DfoStatusGeneralMethods.GenerateEffBuffEntity(target, totalTicks, "textures/entity/skilleff/common/buff/attribute/armor/minus/", "buff_moving_down", "textures/entity/skilleff/common/buff/attribute/armor/minus/");
            TimedAttributesDistributor.applyTimedArmorToEntity(target, totalTicks, -armorReductionMultiplier, 1, false, SkillID, null, null);
        };
    }
}
