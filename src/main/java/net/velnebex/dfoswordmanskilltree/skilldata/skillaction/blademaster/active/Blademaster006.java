/*
 * Casts the draw-sword skill on the server and builds its tooltip text on the client. The cast
 * happens in two timed stages that pass control forward. init installs a channeling action that
 * reads the caster's levels and works out the wind-up ticks. It plays the start animation, locks
 * the keyboard and raises the "_SBS_IS_IN_ACTION" state. It then schedules a wind-up timer under
 * BLADEMASTER_006_PREPARATION, which ends itself and hands the levels and charge bonus to
 * Blademaster006_executeDrawSwordAction. That method schedules a second timer under SkillID that
 * deals the slashes and finally frees the keyboard and lowers the state again.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashSet;
import java.util.function.Predicate;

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
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Quick draw sword qi: a short stationary wind-up, then one or more draw slashes in front of the
 * caster. EXBLADEMASTER_0_6 adds damage and attacks, shortens the wind-up and makes every further
 * attack weaker by its decay ratio. Masteries: lightsabre and katana at level 7 add attacks,
 * bludgeon at level 5 adds damage, and zanbato at level 3 lets the key be held to charge up to
 * its cap, which level 9 raises.
 */
public class Blademaster006 {
    public static final String SkillID = "BLADEMASTER_0_6";
    public static final String EXSkillID = "EXBLADEMASTER_0_6";
    public static final String BLADEMASTER_006_PREPARATION = "BLADEMASTER_0_6_PREPARATION";
    public static final String BLADEMASTER_006_DRAW_SWORD_START_ANIMATION_NAME = "drawsword_start2";
    public static final String BLADEMASTER_006_DRAW_SWORD_SLASH_ANIMATION_NAME = "drawsword_slash2";
    public static final String BLADEMASTER_006_DRAW_SWORD_QI_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_sword_qi/";
    /** Ticks a zanbato charge needs to reach its cap. */
    public static final int BLADEMASTER_006_ZANBATO_FULL_CHARGE_TICKS = 20;
    /** Ticks between two draw slashes. */
    public static final int BLADEMASTER_006_ATTACK_INTERVAL_TICKS = 4;

    /**
     * Level N reads index N-1, and level 0 shows the first level's values.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        // The tooltip figure uses the client player's attack and skill damage multiplier with the
        // base level's values only, so EX, mastery and charge bonuses are not in it; for example
        // (2.0 * 8 + 4) * 1.1 gives 22.0.
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        // intValue truncates toward zero, so a stored 3.9 shows as 3 attacks.
        int Attacks = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        // This is always the base skill's wind-up, even though a cast with the EX upgrade uses the
        // EX value instead.
        Double PreparationTime = skillData.getStationaryTime().get(correctSkillLevel);
        // The translated text consumes these six arguments in this order; the multiplier is shown
        // as a percent, so 1.5 becomes "150%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                String.format("%s", AOE),
                String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100f)),
                String.format("%s", ConstantDamage),
                String.format("%s", finalDmg),
                String.format("%d", Attacks),
                String.format("%ss", PreparationTime));
    }

    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster006::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);
        // The tooltip and client condition hooks are set on both sides; the actions on the server
        // only.
        if (DfoGeneralMethods.isClientSide()) return;
        // The locals start at 0, so a caster that is not a server player casts at index 0 with no
        // EX level and no zanbato charge.
        MethodAction tempChannelingAction = (entity) -> {
            int playerSkillLVL = 0;
            int EXLevel = 0;
            float zanbatoChargeCap = 0;
            SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
            boolean isWieldingZanbato = DfoSkillTreeItemMethods.getWeaponType(entity) == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;
            if (entity instanceof class_3222 serverPlayer) {
                playerSkillLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, SkillID);
                // A level of 0 or below casts nothing. Below this point the level is a 0-based
                // index.
                if (playerSkillLVL <= 0) return;
                playerSkillLVL--;
                EXLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, EXSkillID);
                int ZanbatoMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_10");
                // The cap comes from the zanbato mastery's own list at its 0-based level, so
                // mastery level 3 reads index 2.
                if (isWieldingZanbato && ZanbatoMasteryLevel >= 3) {
                    zanbatoChargeCap = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10").getDamageMultiplierList_01().get(ZanbatoMasteryLevel - 1).floatValue();
                    if (ZanbatoMasteryLevel >= 9) {
                        // From level 9 the mastery's third multiplier list is added on top, which
                        // raises the cap.
                        zanbatoChargeCap += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10").getDamageMultiplierList_03().get(ZanbatoMasteryLevel - 1).floatValue();
                    }
                }
            }
            // The EX upgrade's preparation time replaces the skill's own.
            float preparationSec = EXLevel > 0 ? SkillDataInitialization.getID2SkillData().get(EXSkillID).getStationaryTime().get(EXLevel - 1).floatValue() : skill1.getStationaryTime().get(playerSkillLVL).floatValue();
            // Seconds become ticks by truncation, so 0.37 s gives 7.4 and then 7 ticks.
            int preparationTicks = (int) (20f * preparationSec);
            if (entity instanceof class_3222 serverPlayer) {
                // The start animation is stretched over the wind-up; the keyboard is freed when
                // the last slash ends or the action is interrupted.
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER_006_DRAW_SWORD_START_ANIMATION_NAME, 1f / Math.max(0.05f, preparationSec));
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
            }
            // Matched by exactly one -1: on interruption here or when the last slash ends.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
            DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.8f, 1.2f);
            // Lambdas can only capture effectively final locals, so the values reassigned above
            // are copied here first.
            int finalPlayerSkillLVL = playerSkillLVL;
            int finalEXLevel = EXLevel;
            float finalZanbatoChargeCap = zanbatoChargeCap;
            // Holders let the timer lambda keep counters that change between calls. Each cast gets
            // fresh ones, so two casts never share counts.
            IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
            IntegerValueHolder ChargedTicks = new IntegerValueHolder(0);
            MethodAction action = (livingEntity) -> {
                // The counter is read before it is incremented, so the first call sees tick 0.
                int updatedTick = ElapsedTicks.getIntCounter();
                ElapsedTicks.setIntCounter(updatedTick + 1);
                // Interruption is checked before the wind-up test, so it can end the cast during
                // the wind-up or the charge. That path frees the keyboard, applies the one
                // matching -1 and stops the timer without ever calling the slash method.
                if (ServerSkillMethods.isLivingEntityActionInterrupted(livingEntity)) {
                    if (livingEntity instanceof class_3222 serverPlayer) DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    ServerSkillMethods.incrementEntityStateByAmountX(livingEntity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(livingEntity, BLADEMASTER_006_PREPARATION);
                    return;
                }
                // With 7 preparation ticks, calls 0 to 6 return here and call 7 goes on.
                if (updatedTick < preparationTicks) return;
                // Only a zanbato with its mastery at 3 keeps charging while the key is held, up
                // to a full charge; any other draw fires as soon as the wind-up is over.
                int charged = ChargedTicks.getIntCounter();
                // Each held call adds one charged tick until 20. Releasing the key earlier fires
                // with the partial charge, and a cap of 0 skips charging altogether.
                if (finalZanbatoChargeCap > 0 && ServerSkillMethods.isLivingEntityInChannelingAction(livingEntity) && charged < BLADEMASTER_006_ZANBATO_FULL_CHARGE_TICKS) {
                    ChargedTicks.setIntCounter(charged + 1);
                    return;
                }
                // The wind-up timer is marked done before the slash timer is set up, so this stage
                // never runs again.
                SBSTickEventMethods.setSkillActionDone(livingEntity, BLADEMASTER_006_PREPARATION);
                // The charge scales linearly with the charged ticks: a cap of 0.5 with 10 ticks
                // gives 0.25, and a full 20 ticks gives 0.5. Without a charge cap the bonus is 0.
                float chargeBonus = finalZanbatoChargeCap * charged / BLADEMASTER_006_ZANBATO_FULL_CHARGE_TICKS;
                Blademaster006_executeDrawSwordAction(livingEntity, finalPlayerSkillLVL, finalEXLevel, chargeBonus);
            };
            // The wind-up timer is keyed separately from the slash timer under SkillID, so each
            // stage can be marked done on its own.
            SBSTickEventMethods.setMethodActionTimer(entity, BLADEMASTER_006_PREPARATION, 1, action);
        };
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        // All the work runs through the channeling action above.
        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
    }

    /**
     * Works out the attack count and the damage of the first slash, then runs the slashes every
     * BLADEMASTER_006_ATTACK_INTERVAL_TICKS under the skill ID. Each further slash deals the
     * previous one's damage times (1 - the EX decay ratio).
     */
    public static void Blademaster006_executeDrawSwordAction(class_1309 entity, int playerSkillLVL, int EXLevel, float chargeBonus) {
        SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
        // The skill damage attribute is added to 1, so an attribute of 0.2 scales damage by 1.2.
        float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity);
        // playerSkillLVL is already 0-based here, because the channeling action decremented it.
        float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
        int attackCount = skill1.getValueUsage_01().get(playerSkillLVL).intValue();
        float decayRatio = 0;
        float masteryDamageBonus = 0;
        Predicate<class_1297> condition;
        if (entity instanceof class_3222 serverPlayer) {
            condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
            // The EX upgrade adds to both the multiplier and the attack count and supplies the
            // decay ratio. Without it the decay stays 0 and every slash is equal.
            if (EXLevel > 0) {
                SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get(EXSkillID);
                damageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXLevel - 1).floatValue();
                attackCount += EX_SkillData.getValueUsage_01().get(EXLevel - 1).intValue();
                decayRatio = EX_SkillData.getValueMultiplierList_01().get(EXLevel - 1).floatValue();
            }
            // Only one weapon bonus applies, because these branches form an else-if chain.
            if (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_3") >= 7) {
                // The lightsabre mastery's second damage list holds an attack count, truncated to
                // int and read at the mastery's 0-based level.
                attackCount += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getDamageList_02().get(ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_3") - 1).intValue();
            } else if (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_9") >= 7) {
                attackCount += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getDamageList_02().get(ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_9") - 1).intValue();
            } else if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_11") >= 5) {
                // The bludgeon mastery gives a fraction that later multiplies the damage as (1 +
                // bonus).
                masteryDamageBonus = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11").getValueMultiplierList_02().get(ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_11") - 1).floatValue();
            }
        } else {
            // Casters that are not players use the player-free target condition and get no EX or
            // mastery bonus.
            condition = SBConditions.defaultSkillTargetCondition();
        }
        float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
        float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
        // Damage is (multiplier * attack + constant) * (1 + skill damage) * (1 + mastery bonus) *
        // (1 + zanbato charge). For example, (1.5 * 10 + 6) * 1.0 * 1.0 * 1.0 = 21.
        float firstDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier) * (1 + masteryDamageBonus) * (1 + chargeBonus);
        float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
        // At least one slash always runs, even when the summed attack count is 0 or negative.
        int totalAttacks = Math.max(1, attackCount);
        float finalDecayRatio = decayRatio;
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        IntegerValueHolder AttacksDone = new IntegerValueHolder(0);
        // The flag makes the keyboard release and the -1 state change happen only once per cast,
        // even if the timer calls this action again after it ends.
        BooleanValueHolder ActionOff = new BooleanValueHolder(false);
        MethodAction action = (attacker) -> {
            int updatedTick = ElapsedTicks.getIntCounter();
            ElapsedTicks.setIntCounter(updatedTick + 1);
            int done = AttacksDone.getIntCounter();
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(attacker);
            // The action ends on the call after the last slash: with 3 attacks the slashes land on
            // ticks 0, 4 and 8, and tick 9 sees done = 3 and finishes.
            if (isActionInterrupted || done >= totalAttacks) {
                if (!ActionOff.getBooleanVal()) {
                    ActionOff.setBooleanVal(true);
                    if (attacker instanceof class_3222 serverPlayer) DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    ServerSkillMethods.incrementEntityStateByAmountX(attacker, "_SBS_IS_IN_ACTION", -1);
                }
                SBSTickEventMethods.setSkillActionDone(attacker, SkillID);
                return;
            }
            // Tick 0 passes the modulo test, so the first slash comes at once and later ones every
            // 4 ticks.
            if (updatedTick % BLADEMASTER_006_ATTACK_INTERVAL_TICKS != 0) return;
            AttacksDone.setIntCounter(done + 1);
            // The damage decays geometrically with the number of slashes already done. For
            // example, 21 with a decay of 0.1 gives 21, 18.9 and then 17.01 on the third slash.
            float slashDmg = firstDmg * (float) Math.pow(1 - finalDecayRatio, done);
            // Facing is read on each slash, so turning between slashes re-aims the next one.
            float facing = EntityMethods.getEntityHorizontalFacingDeg(attacker);
            if (attacker instanceof class_3222 serverPlayer) SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER_006_DRAW_SWORD_SLASH_ANIMATION_NAME, entityAnimationArr[0]);
            DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(attacker), EntityMethods.getEntityX(attacker), EntityMethods.getEntityY(attacker), EntityMethods.getEntityZ(attacker), 0.8f, 1.2f);
            // The sword qi effect lives for the interval plus 3, which is 7 ticks, so it overlaps
            // the next slash; its reach is built from aoeRange.
            GeoModelSpawnMethods.GenerateDrawSwordQiEntity(attacker, facing, 0, aoeRange * 0.4f - 0.1f, aoeRange, 0, 0, 1.62f, 0, BLADEMASTER_006_ATTACK_INTERVAL_TICKS + 3, BLADEMASTER_006_DRAW_SWORD_QI_TEXTURE_PATH, "noaction", entityAnimationArr[0], 3, 3, 7, false, false, true, null, 777, true);
            // Each slash hits every target in a ±75 degree sector in front once.
            HashSet<class_1309> damagedGroup = new HashSet<>();
            Predicate<class_1297> SectorDmgCond = DfoSwordmanSkillMethods.getSectorCondition(attacker, 75, aoeRange);
            for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))) {
                // HashSet.add returns false for an entity already hit, so a target listed twice
                // takes one hit, and entities that are not living are skipped.
                if (tempEntity instanceof class_1309 tempLivingEntity && damagedGroup.add(tempLivingEntity)) {
                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(attacker, tempLivingEntity, slashDmg, false);
                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(attacker), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 0.8f, 1);
                    // The push direction is the horizontal yaw from the attacker to the target, so
                    // targets are driven away from the caster with a base strength of 0.3.
                    float pushStrength = EntityMethods.calculatePushEntityStrength(0.3f, attacker, tempLivingEntity);
                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, Vector3fMethods.AngleFromLocationToLocationHorizontal(EntityMethods.getEntityPos(attacker), EntityMethods.getEntityPos(tempLivingEntity)), pushStrength, 0, true);
                }
            }
        };
        // The slash timer is keyed by SkillID, which is the key the end branch marks done, so both
        // must stay the same.
        SBSTickEventMethods.setMethodActionTimer(entity, SkillID, 1, action);
    }
}
