/*
 * Implements the weapon-dependent combo skill BLADEMASTER_0_21: init attaches a tooltip builder on
 * both sides and, on the server only, a channeling action that reads the caster's weapon type and
 * related skill levels, plays the matching animation and schedules one per-tick MethodAction. Each
 * weapon family has a builder that returns that per-tick action, plus a helper that damages living
 * entities in a frontal sector. A per-entity counter map, shared by the init lambda and every
 * builder, picks the next slash of the combo. A per-entity flag map limits katana and bludgeon
 * casts to one counter step. Both maps stay null until init runs on the server.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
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
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Holds only static state and static methods. All per-cast data lives in the closures that the
 * builders return.
 */
public class Blademaster021 {
    /**
     * Per-entity combo counter. It is set to 0 on the first cast and advanced by the weapon action
     * at its counted hit. The init lambda caps it for non-zanbato weapons, and it is set back to 0
     * when a normal zanbato slash finishes. Each builder reads it modulo its combo length.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER021_HashMapTriggeredTimes;
    /**
     * Per-entity flag, reset to false at the start of every cast. The katana finisher and the
     * bludgeon's first window set it to true once they have advanced the counter, so later hits in
     * the same cast do not advance it again.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready;
    /**
     * Animation names for the fastest weapon family, at index 4 of the weapon-type table. The last
     * entry opens the combo; entries 0..length-2 are picked by counter modulo (length-1). So
     * counter 1 plays index 1, 2 plays index 2, and 3 plays index 0.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtFastestSwordAnim = {
            "sword_act3to1_slash",
            "sword_act1to2_slash",
            "sword_act2to3_slash",
            "sword_act1"
    };
    /**
     * Katana animations. Five entries give a four-slash cycle (counter modulo 4), matching the
     * modulo 4 in SwordActKatanaAction; the last entry is the opening animation.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtFastKatanaSwordAnim = {
            "sword_act_katana_slash4to1",
            "sword_act_katana_slash1to2",
            "sword_act_katana_slash2to3",
            "sword_act_katana_slash3to4",
            "sword_act_katana_1"
    };
    /**
     * Short-sword animations. Four entries give a three-slash cycle, matching the modulo 3 in
     * SwordActShortSwordAction.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtAverageShortSwordAnim = {
            "sword_act_shortsword_slash3to1",
            "sword_act_shortsword_slash1to2",
            "sword_act_shortsword_slash2to3",
            "sword_act_shortsword_1"
    };
    /**
     * Animations for the fading clone that delivers the short-sword sword qi. It is indexed
     * directly by the short-sword variant 0 to 2, so it needs exactly one entry per variant.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtAverageShortSwordInstantAnim = {
            "sword_act_shortsword_slash1",
            "sword_act_shortsword_slash2",
            "sword_act_shortsword_slash3"
    };
    /**
     * Bludgeon animations. Five entries give a four-slash cycle, matching the modulo 4 in
     * SwordActBludgeonAction.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtSlowBludgeonSwordAnim = {
            "sword_act_bludgeon_slash4to1",
            "sword_act_bludgeon_slash1to2",
            "sword_act_bludgeon_slash2to3",
            "sword_act_bludgeon_slash3to4",
            "sword_act_bludgeon_slash1"
    };
    /**
     * The init lambda plays zanbato animations by literal name rather than by indexing this array.
     */
    public static final String[] BLADEMASTER021_SecretSwordArtSlowestZanbatoSwordAnim = {
            "sword_act_zanbato_slash2to1",
            "sword_act_zanbato_slash1to2_start",
            "sword_act_zanbato_slash1to2_channeling",
            "sword_act_zanbato_slash1to2_end",
            "sword_act_zanbato_1"
    };
    /**
     * Suffix appended to the skill ID to key the separate timer that runs the released zanbato
     * slash, apart from the charging action's own key.
     */
    public static final String ZANBATO_CHARGING_SLASH_ACTION = "ZANBATO_CHARGING_SLASH_ACTION";
    /**
     * Prefix for the timer keys of short-sword sword-qi follow-ups; each hit appends the result of
     * ExtraMathMethods.randomInt(100).
     */
    public static final String SHORT_SWORD_SWORD_QI_ACTION = "SHORT_SWORD_SWORD_QI_ACTION";
    /**
     * Animation arrays indexed by the value from DfoSkillTreeItemMethods.getWeaponType. The order
     * must match the literal switch cases in init: 4 builds the light-sabre action, 3 katana, 2
     * short sword and 1 bludgeon.
     */
    public static final String[][] BLADEMASTER021_SecretSwordArtWeaponTypeAnimArray = {
            BLADEMASTER021_SecretSwordArtSlowestZanbatoSwordAnim,
            BLADEMASTER021_SecretSwordArtSlowBludgeonSwordAnim,
            BLADEMASTER021_SecretSwordArtAverageShortSwordAnim,
            BLADEMASTER021_SecretSwordArtFastKatanaSwordAnim,
            BLADEMASTER021_SecretSwordArtFastestSwordAnim,
    };
    /**
     * Per-weapon factors applied to (multiplier × attack damage + base damage) in each builder.
     * The tooltip prints 100, 60, 110, 120 and 140 percent as literals, so changing a factor here
     * also needs the matching literal in getSkillDescription changed.
     */
    public static final float LIGHTSABRE_DAMAGE_MULTIPLIER = 1;
    public static final float KATANA_DAMAGE_MULTIPLIER = 0.6f;
    public static final float SHORT_SWORD_DAMAGE_MULTIPLIER = 1.1f;
    public static final float BLUDGEON_DAMAGE_MULTIPLIER = 1.2f;
    public static final float ZANBATO_DAMAGE_MULTIPLIER = 1.4f;
    /**
     * Clean-up callback passed with every scheduled main action. Dropping both entries makes the
     * next cast start again from counter 0 and the opening animation.
     */
    public static void clearAction(class_1309 entity){
        BLADEMASTER021_HashMapTriggeredTimes.remove(entity);
        BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.remove(entity);
    }
	/**
	 * Builds the tooltip text on the client. It looks up this level's damage multiplier and
	 * constant damage, previews damage from the client player's attack damage and skill-damage
	 * bonus, and fills the translatable description's arguments.
	 */
	private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
		// Levels are 1-based and the data lists 0-based. Level 0 also maps to index 0, so an
		// unlearned skill shows level-1 values.
		int correctSkillLevel = 0;
		if (currentSkillLevel > 0){
			correctSkillLevel = currentSkillLevel - 1;
		}
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
		Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
		// 获取玩家技能伤害加成属性
		double skillDamageMultiplier = ClientPlayerMethods.
				getCPlayerSkillDamage();
		// Example: multiplier 1.5, attack damage 10, constant 20 and skill-damage bonus 1.2 give
		// (1.5 × 10 + 20) × 1.2 = 42. The preview leaves out the weapon factors, which are listed
		// separately.
		Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage)
				* skillDamageMultiplier);
		// Argument order is fixed by the translation string: the multiplier as a truncated
		// percentage (1.5 gives 150%), the constant damage, the preview damage, then the five
		// weapon factors as percentages.
		return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),new Object[]{
                String.format("%d%%",(int) (DamageMultiplier.floatValue()*100)),
                String.format("%s",ConstantDamage),
                String.format("%s",finalDmg),
                String.format("%d%%",100),
                String.format("%d%%",60),
                String.format("%d%%",110),
                String.format("%d%%",120),
                String.format("%d%%",140)
		});
	}


	/**
	 * Wires skill BLADEMASTER_0_21 into its SkillDataJson and expects that entry to be loaded in
	 * SkillDataInitialization already.
	 */
	public static void init(){
		final String SkillID = "BLADEMASTER_0_21";
		SkillDataJson tempSkillData = SkillDataInitialization.
				getID2SkillData().get(SkillID);
        // The tooltip getter and client condition are set before the client-side return, so both
        // sides get them; everything after that return is server-only.
        tempSkillData.setTranslatableTooltipGetter(Blademaster021::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);

		if (DfoGeneralMethods.isClientSide()) return;

        // Created once; a later init call keeps the existing maps and their counters.
        if (BLADEMASTER021_HashMapTriggeredTimes == null) {
            BLADEMASTER021_HashMapTriggeredTimes = new HashMap<>();
            BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready = new HashMap<>();
        }

		//启用技能
		// 技能动作必须转移到MethodAction, 否则多玩家情况下无法区分不同使用技能的玩家
		MethodAction tempSkillAction = (entity) -> {
            // 技能动作必须转移到MethodAction, 否则多玩家情况下无法区分不同使用武器类型的玩家
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            // An empty hand ends the cast with nothing scheduled and the counter untouched.
            if (weaponType == DfoSkillTreeItemMethods.IS_HOLDING_NOTHING) return;
            String[] weaponAnimArr = BLADEMASTER021_SecretSwordArtWeaponTypeAnimArray[weaponType];
            // Index of the opening animation (the last entry), also used as the cycle length for
            // the modulo below.
            int actualAnimationShouldPlayIndex = weaponAnimArr.length - 1;
            boolean isZanbato = weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;
            int playerSkillLVL = 0;
            // The first cast for this entity starts the counter at 0; later casts keep the value
            // left by the previous action.
            if (!BLADEMASTER021_HashMapTriggeredTimes.containsKey(entity)) {
                BLADEMASTER021_HashMapTriggeredTimes.put(entity, 0);
            }
            // Reset on every cast so that the katana and bludgeon actions may advance the counter
            // once again.
            BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.put(entity, false);
            SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
            // Player casters use their learned level minus one as the data index. Non-players, and
            // players without the skill, use index 0.
            if (entity instanceof class_3222 serverPlayer &&
                    GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID) - 1;
            }
            // Per-level area radius, base damage and attack-damage multiplier, all read from the
            // skill's data lists.
            float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
            float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
			// Element 0 is the speed passed to player and clone animations; element 1 scales every
			// tick threshold in the builders.
			float[] entityAnimationArr =DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
			float finalAspd = entityAnimationArr[0];
			float finalAnimationSpeed = entityAnimationArr[1];
            // Weapon bonuses default to off. They are switched on only for player casters whose
            // related mastery skill is high enough.
            boolean shouldApplyLightsabreShockStatus = false;
            boolean shouldApplyShortSwordSwordQi = false;
            boolean shouldApplyZanbatoSuperArmor = false;
            // Starts at 1 and is lowered by the light-sabre mastery value. The damage helper
            // applies shock when a random draw is at least this number.
            float lightsabreShockStatusChance = 1;
            // Stun defaults are chance 0 and one tick. Player bludgeon mastery or the non-player
            // branch replaces them.
            float stunChance = 0;
            int stunDurationTicks = 1;

            /* 大剑巨剑提升攻击力 */
            float zanbatoExtraMaxChargingDamageMultiplier = 0;
            // Snapshot taken before any reset below. The zanbato parity checks use this snapshot,
            // while the non-zanbato builders re-read the map.
            int triggeredTimes = BLADEMASTER021_HashMapTriggeredTimes.get(entity);
            Predicate<class_1297> condition;
            if (entity instanceof class_3222 serverPlayer){
                // Bludgeon mastery BLADEMASTER_0_11 at level 3 or above supplies the stun chance
                // and duration.
                if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON){
                    // 重锤少女
                    int bludgeonMasterySkillLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_11");
                    if (bludgeonMasterySkillLVL >= 3){
                        SkillDataJson bludgeonMasterySkill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");
                        stunChance = bludgeonMasterySkill.getValueUsage_02().get(bludgeonMasterySkillLVL-1).floatValue();
                        // Duration data is in seconds and × 20 turns it into ticks, so 1.5 becomes
                        // 30.
                        stunDurationTicks = (int)(bludgeonMasterySkill.getDuration().get(bludgeonMasterySkillLVL-1) * 20);
                    }
                }
                // Zanbato mastery BLADEMASTER_0_10 at level 3 or above grants super armor while
                // charging and raises the charge-boost cap. Level 9 or above adds the value from
                // its third multiplier list on top.
                if (weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO){
                    // 巨剑提升攻击力
                    int ZanbatoMasterySkillLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_10");
                    if (ZanbatoMasterySkillLVL >= 3){
                        SkillDataJson zanbatoMasterySkill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
                        shouldApplyZanbatoSuperArmor = true;
                        zanbatoExtraMaxChargingDamageMultiplier = zanbatoMasterySkill.getDamageMultiplierList_01().get(ZanbatoMasterySkillLVL-1).floatValue();
                        if (ZanbatoMasterySkillLVL >= 9){
                            zanbatoExtraMaxChargingDamageMultiplier += SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10").getDamageMultiplierList_03().get(ZanbatoMasterySkillLVL-1).floatValue();
                        }
                    }
                }
                // Chooses the animation from the counter: 0 opens the combo, and any other value
                // plays a follow-up slash.
                if (triggeredTimes != 0) {
                    if (!isZanbato){
                        // Keeps the counter in [idx, 2·idx). With idx 3, a counter of 6 gives 6 −
                        // 3 = 3 ≥ 3 and is reset to 3. That has the same remainder 0, so the same
                        // animation and variant play.
                        if ((triggeredTimes - actualAnimationShouldPlayIndex) >= actualAnimationShouldPlayIndex){
                            BLADEMASTER021_HashMapTriggeredTimes.put(entity, actualAnimationShouldPlayIndex);
                        }
                        // Re-reads the map so that a just-reset value is used; counter 4 with idx
                        // 3 plays entry 1.
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                weaponAnimArr[BLADEMASTER021_HashMapTriggeredTimes.get(entity) % actualAnimationShouldPlayIndex],
                                finalAspd);
                    } else{
                        // Zanbato alternates: an even counter plays a normal slash and an odd
                        // counter starts the charge. This matches the parity test that picks the
                        // builder below.
                        if (triggeredTimes % 2 == 0){
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                    "sword_act_zanbato_slash2to1", finalAspd);
                        } else{
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                    "sword_act_zanbato_slash1to2_start", finalAspd);
                            // start channeling
                            GlobalServerLivingEntityValues.getSLivingEntityState().get(entity).put("IS_CHARGING",1);
                        }
                    }
                }
                else{
                    // The opening cast plays the last array entry, or for zanbato its own opening
                    // name. Either way the builder below runs with counter 0.
                    if (!isZanbato){
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                weaponAnimArr[actualAnimationShouldPlayIndex],
                                finalAspd);
                    }else{
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                "sword_act_zanbato_1", finalAspd);
                    }
                }
                // Light-sabre mastery BLADEMASTER_0_3 at level 3 or above enables shock.
                if (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE){
                    int otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_3");
                    if (otherSkillLevel >= 3){
                        shouldApplyLightsabreShockStatus = true;
						// Threshold = 1 − clamp(value, 0, 1). A value of 0.3 leaves 0.7, and a
						// value above 1 leaves 0.
						lightsabreShockStatusChance -= ExtraMathMethods.clamp(SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3").getValueUsage_02().get(otherSkillLevel-1).floatValue(),0,1);
                    }
                } else if (weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD){
                    int otherSkillLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_8");
                    // Short-sword mastery BLADEMASTER_0_8 at level 5 or above adds the delayed
                    // sword-qi follow-up.
                    if (otherSkillLevel >= 5){
                        shouldApplyShortSwordSwordQi = true;
                    }
                }
                // Player casters get a target filter built from the player; other casters use the
                // default filter.
                condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
            }else {
                // Non-player casters skip animations and mastery checks and get a fixed stun
                // chance of 10 over 60 ticks. The stun values matter only if they reach the
                // bludgeon builder.
                condition = SBConditions.defaultSkillTargetCondition();
                stunChance = 10;
                stunDurationTicks = 60;
            }
            // Stops the caster before the action starts. Afterwards the per-tick actions only
            // clamp velocity with min and max against the current value, so they never speed the
            // caster up.
            EntityMethods.setEntityDeltaMovement(entity, 0.0f,0.0f,0.0f);
            // Every builder advances its elapsed counter by this amount per call, and each timer
            // is registered with the same period.
            int actionPeriod = 1;
            if (isZanbato){
                if (triggeredTimes % 2 == 0){
                    // Range +1 here, and the normal zanbato damage tick adds another 1, so that
                    // slash reaches aoeRange + 2.
                    MethodAction action = SwordActZanbatoNormalAction(entity,SkillID,actionPeriod, finalAnimationSpeed, damageBase,damageMultiplier, aoeRange+1, condition);
                    SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity,SkillID,actionPeriod,action,Blademaster021::clearAction,true);
                } else{
                    boolean finalShouldApplyZanbatoSuperArmor = shouldApplyZanbatoSuperArmor;
                    float finalZanbatoExtraMaxChargingDamageMultiplier = zanbatoExtraMaxChargingDamageMultiplier;
                    // The charged slash reaches aoeRange + 2, which its damage helper uses
                    // unchanged.
                    MethodAction action = SwordActZanbatoChannelingChargingAction(SkillID,actionPeriod, finalAspd, finalAnimationSpeed, damageBase,damageMultiplier, aoeRange+2,condition,
                            finalShouldApplyZanbatoSuperArmor, finalZanbatoExtraMaxChargingDamageMultiplier);
                    SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity,SkillID,actionPeriod,action,Blademaster021::clearAction,true);
                }
            }
            else{
                MethodAction action;
                // Literal cases follow the positions in
                // BLADEMASTER021_SecretSwordArtWeaponTypeAnimArray; any other value falls back to
                // the short-sword action.
                switch (weaponType) {
                    case 4 -> {
                        action = SwordActLightSabreAction(entity, SkillID, actionPeriod, finalAnimationSpeed, damageBase, damageMultiplier, aoeRange, condition, shouldApplyLightsabreShockStatus, lightsabreShockStatusChance);
                    }
                    case 3 -> {
                        action = SwordActKatanaAction(entity, SkillID, actionPeriod, finalAnimationSpeed, damageBase, damageMultiplier, aoeRange, condition);
                    }
                    case 2 -> {
                        action = SwordActShortSwordAction(entity, SkillID, actionPeriod, finalAspd, finalAnimationSpeed, damageBase, damageMultiplier, aoeRange, condition, shouldApplyShortSwordSwordQi);
                    }
                    case 1 -> {
                        action = SwordActBludgeonAction(entity, SkillID, actionPeriod, finalAnimationSpeed, damageBase, damageMultiplier, aoeRange, condition, stunChance, stunDurationTicks);
                    }
                    default -> {
                        action = SwordActShortSwordAction(entity, SkillID, actionPeriod, finalAspd, finalAnimationSpeed, damageBase, damageMultiplier, aoeRange, condition, shouldApplyShortSwordSwordQi);
                    }
                }
                // Every main action uses the skill ID as its timer key and clearAction as its
                // clean-up callback.
                SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity,SkillID,actionPeriod,action,Blademaster021::clearAction,true);
            }
		};
		// The skill runs through the channeling slot; the active slot gets
		// DfoSwordmanSkillMethods::DoNothing.
		tempSkillData.setChannelingSkillAction1(tempSkillAction);
		tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
	}

    /**
     * Hits every living entity in the frontal sector once per call: no horizontal push, possible
     * lift and shock, and a hit effect. The hit sound plays once per call, and only if something
     * is hit.
     */
    private static void SwordActLightSabreDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition, boolean applyShockStatus, float chanceToApplyShockStatus){
        boolean playHitSound = false;
        // The position is captured once, so every target in this call is measured from the same
        // origin.
        Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
        Predicate<class_1297> SectorDmgCond = target -> {
            // The sector's apex sits 0.5 behind the attacker along its facing, which widens
            // coverage close to the attacker's sides.
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
            float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
                    EntityMethods.getEntityPos(target)));
            // The target's angle from the apex must lie between facing + 105 and facing − 105, as
            // judged by IsAngleDegBetweenAB.
            float range = 105;
            if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
                    MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
                return false;
            }
            // The angle alone is not enough: the target must also be within aoeRange of the
            // attacker itself, not of the shifted apex.
            return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
        };
        // The group query gets the range plus the target filter combined with the sector test;
        // non-living results are skipped.
        for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
				if (!playHitSound){
					playHitSound = true;
					DfoSwdSoundMethods.PlayLightSabreHitSound(EntityMethods.getEntityLevel(attacker),
							EntityMethods.getEntityX(attacker),
							EntityMethods.getEntityY(attacker),
							EntityMethods.getEntityZ(attacker),0.8F,1);
				}
                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(
						attacker, tempLivingEntity, finalDmg, false);
				// A target off the ground gets at least 0.15 of upward speed, or its own vertical
				// speed if that is higher; a target on the ground is not lifted.
				float additionalDeltaY = EntityMethods.isEntityNearGround(tempEntity, 0.5f) ? 0 : 0.15f;
				// The light-sabre adjusts only vertical speed, with no horizontal knockback.
				float pushXZStrength = 0;
				float pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(MathMethods.max(EntityMethods.getEntityDeltaY(tempLivingEntity), additionalDeltaY), tempLivingEntity);
                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, pushYStrength, false);
                // Shock is rolled per target; with a threshold of 0.7, a draw of 0.7 or more
                // shocks.
                if (applyShockStatus && ExtraMathMethods.randomFloat() >= chanceToApplyShockStatus){
                    // The status is given 200 as its first numeric argument and the hit damage,
                    // and is tagged with the skill ID followed by the weapon-type value.
                    DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(attacker,tempLivingEntity,200,finalDmg,10,true,"BLADEMASTER_0_21" + DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE);
                }
				// Hit effect with a random rotation and small random offsets around the target.
				GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
						ExtraMathMethods.randomFloat(360),
						1,4,4,
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						1.1f + ExtraMathMethods.randomFloat(),
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						"textures/entity/skilleff/common/hitdamage/",true,true);
            }
        }
    }

    /**
     * Builds the per-tick light-sabre slash: two identical hits per cast, a variant-dependent pair
     * of slash effects, and the counter advanced at the first hit. With animation speed 1: effects
     * at ticks 5 and 7, sound at 7, hits at 7 and 11, body turned until tick 12, and the action
     * ends on tick 21 (12 + 9).
     */
    public static MethodAction SwordActLightSabreAction(class_1309 user,String SkillID, int actionPeriod, float finalAnimationSpeed,  float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition,boolean shouldApplyShockStatus, float chanceToApplyShockStatus) {
        int tempint = (int) (12.0f * finalAnimationSpeed);
        int animTicks = tempint;
        int delayClearTicks = (int) (8.0f*finalAnimationSpeed)+1;
		int damage1tick = (int) (7.0f*finalAnimationSpeed);
		int playWieldingSound = (int) (7.0f*finalAnimationSpeed);
        // 第二个攻击
        int damage2tick = (int) (11.0f*finalAnimationSpeed);
        float finalDmg = (damageMultiplier * (float)EntityMethods.getEntityAttackDamage(user) + damageBase) * LIGHTSABRE_DAMAGE_MULTIPLIER;
        // Variant 0 to 2 from the counter, fixed when the action is built. It only picks the
        // effect angles.
        int triggeredTimes = BLADEMASTER021_HashMapTriggeredTimes.get(user)%3;
		int slashEntitySpawnTick1 = (int) (5.0f*finalAnimationSpeed);
		int slashEntitySpawnTick2 = (int) (7.0f*finalAnimationSpeed);

        // The holder lets the lambda keep a mutable tick count across calls.
        IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
        MethodAction action = (entity)->{
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            // The first call already sees actionPeriod (1), so any threshold that truncates to 0
            // is never met.
            int currentTick = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(currentTick);
            // 开始执行动作
            if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(entity)<=0 && currentTick < animTicks + delayClearTicks) {
				float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
				if (currentTick == playWieldingSound) {
					DfoSwdSoundMethods.PlayLightSabreWieldingSound(EntityMethods.getEntityLevel(entity),
							EntityMethods.getEntityX(entity),
							EntityMethods.getEntityY(entity),
							EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
				}
                // After animTicks the body is no longer turned and no more hits or effects occur;
                // only the velocity clamp runs until the delay ends.
                if (currentTick <= animTicks){
                    EntityMethods.setEntityBodyHorizontalFacingDeg(entity, triggeredEntityFacingAngle);
					if (currentTick == damage1tick) {
						// Reach is aoeRange + 1. The counter advances here so that the next cast
						// picks the following variant.
						SwordActLightSabreDamageAction(entity, triggeredEntityFacingAngle, aoeRange + 1, finalDmg, condition,shouldApplyShockStatus,chanceToApplyShockStatus);
						BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity) + 1);
					}
					if (currentTick == damage2tick) {
						// The second hit uses the facing read on this tick and leaves the counter
						// alone.
						SwordActLightSabreDamageAction(entity, triggeredEntityFacingAngle, aoeRange + 1, finalDmg, condition,shouldApplyShockStatus,chanceToApplyShockStatus);
					}
					// Effect angles per variant: 95 and 30 for variant 0, 235 and 315 for variant
					// 1, and 60 and 5 for variant 2.
					if (triggeredTimes == 0) {
						if (currentTick == slashEntitySpawnTick1) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									95, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
						if (currentTick == slashEntitySpawnTick2) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									30, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
					} else if (triggeredTimes == 1) {
						if (currentTick == slashEntitySpawnTick1) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									235, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
						if (currentTick == slashEntitySpawnTick2) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									315, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
					} else {
						if (currentTick == slashEntitySpawnTick1) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									60, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
						if (currentTick == slashEntitySpawnTick2) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									5, 1,
									175, 238, 238,
									0F, 1F, 0F, true);
						}
					}
				}
                // Caps motion along the facing at 0.3 per horizontal axis. If the facing gives
                // newX 0.3, a current X of 0.8 becomes 0.3 while −0.5 is kept. Vertical speed is
                // capped at 0, so the caster can fall but not rise.
                float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
                float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
                Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
                float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
                float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
                EntityMethods.setEntitySPDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(), 0.0f), newDeltaZ, false);
            }
            else {
                // An interrupted entity keeps its velocity; otherwise it is stopped before the
                // action is marked done.
                if (!isActionInterrupted){
                    EntityMethods.setEntitySPDeltaMovement(entity, 0.0f, 0.0f, 0.0f, false);
                }
                SBSTickEventMethods.setSkillActionDone(entity, SkillID);
            }
        };
        return action;
    }

	/**
	 * Uses the same sector and hit pattern as the light-sabre helper. The katana wielding sound
	 * serves as the hit sound, and isLastUpperSlashHit raises the lift to at least 0.65.
	 */
	private static void SwordActKatanaDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition, boolean isLastUpperSlashHit){
		boolean playHitSound = false;
		Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
		Predicate<class_1297> SectorDmgCond = target -> {
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
			float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
					EntityMethods.getEntityPos(target)));
			float range = 105;
			if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
					MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
				return false;
			}
			return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
		};
		for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
				if (!playHitSound){
					playHitSound = true;
					DfoSwdSoundMethods.PlayKatanaWieldingSound(EntityMethods.getEntityLevel(attacker),
							EntityMethods.getEntityX(attacker),
							EntityMethods.getEntityY(attacker),
							EntityMethods.getEntityZ(attacker),0.8F,1);
				}
                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(
						attacker, tempLivingEntity, finalDmg, false);
				// Airborne targets get at least 0.15 upward, and grounded ones 0, unless this is
				// the upper finisher.
				float additionalDeltaY = EntityMethods.isEntityNearGround(tempEntity, 0.5f) ? 0 : 0.15f;
				float pushXZStrength = 0;
				float pushYStrength = 0;
				if (isLastUpperSlashHit){
					pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(MathMethods.max(EntityMethods.getEntityDeltaY(tempLivingEntity), 0.65f), tempLivingEntity);
				}else{
					pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(MathMethods.max(EntityMethods.getEntityDeltaY(tempLivingEntity), additionalDeltaY), tempLivingEntity);
				}
                // isLastUpperSlashHit is also passed as the push call's final flag.
                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, pushYStrength, isLastUpperSlashHit);
				GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
						ExtraMathMethods.randomFloat(360),
						1,4,4,
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						1.1f + ExtraMathMethods.randomFloat(),
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						"textures/entity/skilleff/common/hitdamage/",true,true);
            }
		}
	}

    /**
     * Builds the katana slash. Variants 0 to 2 hit twice, at 5 and 7 × speed. Variant 3 adds hits
     * at 1 and 3 × speed, four in all, and its hit at 5 × speed is the launching upper slash. With
     * speed 1 the action ends on tick 21.
     */
    public static MethodAction SwordActKatanaAction(class_1309 user,String SkillID, int actionPeriod, float finalAnimationSpeed,  float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition) {
        int tempint = (int) (12.0f * finalAnimationSpeed);
        int animTicks = tempint;
        int delayClearTicks = (int) (8.0f*finalAnimationSpeed)+1;
		int damage1tick = (int) (1.0f*finalAnimationSpeed);
        int damage2tick = (int) (3.0f*finalAnimationSpeed);
        int damage3tick = (int) (5.0f*finalAnimationSpeed);
        int damage4tick = (int) (7.0f*finalAnimationSpeed);
        // Variant 0 to 3 from the counter, fixed when the action is built.
        int triggeredTimes = BLADEMASTER021_HashMapTriggeredTimes.get(user)%4;
		IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
		float finalDmg = (damageMultiplier * (float)EntityMethods.getEntityAttackDamage(user) + damageBase) * KATANA_DAMAGE_MULTIPLIER;
		MethodAction action = (entity)->{
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int currentTick = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(currentTick);
            // 开始执行动作
            if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(entity)<=0 && currentTick < animTicks + delayClearTicks) {
				float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                if (currentTick <= animTicks){
                    EntityMethods.setEntityBodyHorizontalFacingDeg(entity, triggeredEntityFacingAngle);
					// Variant 3 advances the counter at its first hit and sets the flag, so the
					// shared hit below does not advance it again.
					if (triggeredTimes == 3) {
						if (currentTick == damage1tick) {
							SwordActKatanaDamageAction(entity, triggeredEntityFacingAngle, aoeRange + 0.5F, finalDmg, condition, false);
							BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.put(entity, true);
							BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity) + 1);
							DfoSwdSoundMethods.PlayKatanaWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity), 0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									135, 1,
									220, 20, 60,
									0F, 1F, 0F, true);
						}
						if (currentTick == damage2tick) {
							SwordActKatanaDamageAction(entity, triggeredEntityFacingAngle, aoeRange + 0.5F, finalDmg, condition, false);
							DfoSwdSoundMethods.PlayKatanaWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									45, 1,
									220, 20, 60,
									0F, 1F, 0F, true);
						}
					}
					// Every variant hits here, and the counter advances here unless the finisher
					// already did. If 1 × speed truncates to 0, the finisher's first hit never
					// fires, so this hit advances it instead.
					if (currentTick == damage3tick) {
						SwordActKatanaDamageAction(entity, triggeredEntityFacingAngle, aoeRange+0.5F, finalDmg, condition, triggeredTimes == 3);
						if (!BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.get(entity)) {
							BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity) + 1);
						}
						DfoSwdSoundMethods.PlayKatanaWieldingSound(EntityMethods.getEntityLevel(entity),
								EntityMethods.getEntityX(entity),
								EntityMethods.getEntityY(entity),
								EntityMethods.getEntityZ(entity), 0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
						// Effect angle for this hit per variant: 315, 95, 300 or 225.
						if (triggeredTimes == 0){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									315, 1,
									220, 20, 60,
									0F,1F,0F,true);
						} else if (triggeredTimes == 1){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									95, 1,
									220, 20, 60,
									0F,1F,0F,true);
						} else if (triggeredTimes == 2){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									300, 1,
									220, 20, 60,
									0F,1F,0F,true);
						}else {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									225, 1,
									220, 20, 60,
									0F,1F,0F,true);
						}
					}
					if (currentTick == damage4tick) {
						SwordActKatanaDamageAction(entity, triggeredEntityFacingAngle, aoeRange + 0.5F, finalDmg, condition, false);
						DfoSwdSoundMethods.PlayKatanaWieldingSound(EntityMethods.getEntityLevel(entity),
								EntityMethods.getEntityX(entity),
								EntityMethods.getEntityY(entity),
								EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
						// Effect angle for the last hit per variant: 285, 15, 270 or 5.
						if (triggeredTimes == 0){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									285, 1,
									220, 20, 60,
									0F,1F,0F,true);
						} else if (triggeredTimes == 1){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									15, 1,
									220, 20, 60,
									0F,1F,0F,true);
						} else if (triggeredTimes == 2){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									270, 1,
									220, 20, 60,
									0F,1F,0F,true);
						}else {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									5, 1,
									220, 20, 60,
									0F,1F,0F,true);
						}
					}
                }
                // Same 0.3 forward cap and non-positive vertical cap as the light-sabre action.
                float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
                float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
				Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
                float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
                float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
				EntityMethods.setEntitySPDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ, false);
            }
			else {
				if (!isActionInterrupted){
				    EntityMethods.setEntitySPDeltaMovement(entity, 0.0f, 0.0f, 0.0f, false);
                }
				SBSTickEventMethods.setSkillActionDone(entity, SkillID);
			}
		};
		return action;
    }

	/**
	 * Short-sword hit: frontal sector, a push of 0.12 along the attacker's facing, and no lift.
	 * playWaveSound selects the wave hit sound used by sword qi and is also passed as the push
	 * call's final flag.
	 */
	private static void SwordActShortSwordDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition, boolean playWaveSound){
		boolean playHitSound = false;
		Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
		Predicate<class_1297> SectorDmgCond = target -> {
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
			float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
					EntityMethods.getEntityPos(target)));
			float range = 105;
			if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
					MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
				return false;
			}
			return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
		};
		for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
				if (!playHitSound){
					playHitSound = true;
					if (playWaveSound){
						DfoSwdSoundMethods.PlayWaveSwordHitSound(EntityMethods.getEntityLevel(attacker),
								EntityMethods.getEntityX(attacker),
								EntityMethods.getEntityY(attacker),
								EntityMethods.getEntityZ(attacker),0.7F,1);
					}else{
						DfoSwdSoundMethods.PlayShortSwordHitSound(EntityMethods.getEntityLevel(attacker),
								EntityMethods.getEntityX(attacker),
								EntityMethods.getEntityY(attacker),
								EntityMethods.getEntityZ(attacker),0.8F,1);
					}
				}
                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(
						attacker, tempLivingEntity, finalDmg, false);
				float pushXZStrength = EntityMethods.calculatePushEntityStrength(0.12f, attacker, tempLivingEntity);
                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, 0, playWaveSound);
				GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
						ExtraMathMethods.randomFloat(360),
						1,4,4,
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						1.1f + ExtraMathMethods.randomFloat(),
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						"textures/entity/skilleff/common/hitdamage/",true,true);
            }
		}
	}

    /**
     * Builds the short-sword slash: one hit at 8 × speed that advances the counter. With sword qi
     * it also spawns a fading clone and a separate timer that hits again at 11 × speed for half
     * damage over double range. With speed 1 the main action ends on tick 21.
     */
    public static MethodAction SwordActShortSwordAction(class_1309 user,String SkillID, int actionPeriod, float finalAspd, float finalAnimationSpeed, float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition, boolean shouldApplyShortSwordSwordQi) {
        int tempint = (int) (12.0f * finalAnimationSpeed);
        int animTicks = tempint;
        int delayClearTicks = (int) (8.0f*finalAnimationSpeed)+1;
        int damage1tick = (int) (8.0f * finalAnimationSpeed);
        int damageQi1Tick = (int) (11.0f * finalAnimationSpeed);
		int playWieldingSound = (int) (7.0f*finalAnimationSpeed);
        float finalDmg = (damageMultiplier * (float)EntityMethods.getEntityAttackDamage(user) + damageBase) * SHORT_SWORD_DAMAGE_MULTIPLIER;
        // Variant 0 to 2. Variant 1 uses the earlier effect ticks (6 and 9 × speed) and the others
        // use 7 and 10.
        int triggeredTimes = BLADEMASTER021_HashMapTriggeredTimes.get(user)%3;
		int slashEntitySpawnTick1 = (int) (7.0f*finalAnimationSpeed);
		int slashQiEntitySpawnTick1 = (int) (10.0f*finalAnimationSpeed);
		int slashEntitySpawnTick2 = (int) (6.0f*finalAnimationSpeed);
		int slashQiEntitySpawnTick2 = (int) (9.0f*finalAnimationSpeed);
        IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
        MethodAction action = (entity)->{
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int currentTick = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(currentTick);
            // 开始执行动作
            if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(entity)<=0 && currentTick < animTicks + delayClearTicks) {
				if (currentTick == playWieldingSound) {
					DfoSwdSoundMethods.PlayShortSwordWieldingSound(EntityMethods.getEntityLevel(entity),
							EntityMethods.getEntityX(entity),
							EntityMethods.getEntityY(entity),
							EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
				}
				float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                if (currentTick <= animTicks){
                    EntityMethods.setEntityBodyHorizontalFacingDeg(entity, triggeredEntityFacingAngle);
                    if (currentTick == damage1tick){
                        SwordActShortSwordDamageAction(entity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, false);
						BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity) + 1);
                        if (shouldApplyShortSwordSwordQi){
							// The qi tick starts at the main action's current tick (damage1tick),
							// so its thresholds share the main timeline; with speed 1 it counts 8,
							// 9, 10, 11.
							IntegerValueHolder tempIntTicker = new IntegerValueHolder(currentTick);
							// The clone of the caster plays this variant's instant short-sword
							// animation at the attack speed from element 0.
							class_1297 tempEntity = GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(entity,triggeredEntityFacingAngle,
									0,1,255,255,224,150,0,0,0,20,
									"textures/entity/skilleff/common/fadingclone/",false,4,8,8,true,true,BLADEMASTER021_SecretSwordArtAverageShortSwordInstantAnim[triggeredTimes],finalAspd,"noaction","noaction",true,false,true);
							// Each qi gets its own timer key apart from the main skill ID, so its
							// run is tracked separately from the main action.
							String tempShortSwordSwordQiID = SHORT_SWORD_SWORD_QI_ACTION + ExtraMathMethods.randomInt(100);
							// Closes over the clone, the facing at the main hit and the variant,
							// all fixed for this qi.
							MethodAction shortSwordQiAction = (swordQiUser) -> {
								int currentSwordQiTick = tempIntTicker.getIntCounter();
								// The qi slash effect is bound to the clone, at 35 or 260 plus
								// randomFloat(20), depending on the variant.
								if (triggeredTimes == 1){
									if (currentSwordQiTick == slashQiEntitySpawnTick2){
										GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(tempEntity, triggeredEntityFacingAngle,
												35 + ExtraMathMethods.randomFloat(20), 1.5f,
												224, 255, 255,
												0F, 1F, 0F, true);
									}
								}else{
									if (currentSwordQiTick == slashQiEntitySpawnTick1){
										GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(tempEntity, triggeredEntityFacingAngle,
												260 + ExtraMathMethods.randomFloat(20), 1.5f,
												224, 255, 255,
												0F, 1F, 0F, true);
									}
								}
								// At 11 × speed the qi plays a sound at the clone, hits, and ends
								// its own timer.
								if (currentSwordQiTick == damageQi1Tick){
									DfoSwdSoundMethods.PlayShortSwordWieldingSound(EntityMethods.getEntityLevel(swordQiUser),
											EntityMethods.getEntityX(tempEntity),
											EntityMethods.getEntityY(tempEntity),
											EntityMethods.getEntityZ(tempEntity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
									// The hit is measured from the caster's current position, with
									// the facing captured at the main hit, not from the clone.
									SwordActShortSwordDamageAction(swordQiUser, triggeredEntityFacingAngle, aoeRange * 2, finalDmg * 0.5F, condition, true);
                                    SBSTickEventMethods.setSkillActionDone(swordQiUser,tempShortSwordSwordQiID);
								}
								// The qi counter advances by 1 per call rather than by
								// actionPeriod; with a period of 1 the two agree.
								tempIntTicker.setIntCounter(currentSwordQiTick + 1);
							};
							SBSTickEventMethods.setMethodActionTimer(entity,tempShortSwordSwordQiID,actionPeriod,shortSwordQiAction);
                        }
                    }
					// Main-slash effect: variant 1 at 6 × speed with angle 45, the others at 7 ×
					// speed with angle 280.
					if (triggeredTimes == 1){
						if (currentTick == slashEntitySpawnTick2){
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									45, 1,
									255, 255, 224,
									0F, 1F, 0F, true);
						}
					}else {
						if (currentTick == slashEntitySpawnTick1) {
							GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
									280, 1,
									255, 255, 224,
									0F,1F,0F,true);
						}
					}
                }
				float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
				float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
				Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
				float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
				float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
				EntityMethods.setEntitySPDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ, false);
            }
			else{
				if (!isActionInterrupted){
				    EntityMethods.setEntitySPDeltaMovement(entity, 0.0f, 0.0f,0.0f, false);
                }
                SBSTickEventMethods.setSkillActionDone(entity, SkillID);
            }
        };
        return action;
    }

	/**
	 * Bludgeon hit: each living target is hit at most once per damage group, so a window spanning
	 * several ticks lands one hit per target. A hit may stun, pushes 0.05 along the facing and
	 * lifts airborne targets by 0.15.
	 */
	private static void SwordActBludgeonDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition, boolean playStabSound, HashSet<class_1309> currentDmgGroup, float stunChance, int stunDurationTicks){
		boolean playHitSound = false;
		Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
		Predicate<class_1297> SectorDmgCond = target -> {
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
			float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
					EntityMethods.getEntityPos(target)));
			float range = 105;
			if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
					MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
				return false;
			}
			return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
		};
		for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
				// Targets already in the group are skipped, and they do not trigger the hit sound
				// either.
				if (!currentDmgGroup.contains(tempLivingEntity)){
					if (!playHitSound){
						playHitSound = true;
						if (playStabSound){
							DfoSwdSoundMethods.PlayBludgeonStabHitSound(EntityMethods.getEntityLevel(attacker),
									EntityMethods.getEntityX(attacker),
									EntityMethods.getEntityY(attacker),
									EntityMethods.getEntityZ(attacker),0.7F,1);
						}else{
							DfoSwdSoundMethods.PlayBludgeonHitSound(EntityMethods.getEntityLevel(attacker),
									EntityMethods.getEntityX(attacker),
									EntityMethods.getEntityY(attacker),
									EntityMethods.getEntityZ(attacker), 0.7F, 1);
						}
					}
					// Added before damaging, so the group holds every target this window has hit.
					currentDmgGroup.add(tempLivingEntity);
					DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(attacker, tempLivingEntity, finalDmg, false);
					// Stun is rolled per hit against stunChance; the duration comes from the
					// caller.
					if (ExtraMathMethods.randomFloat() < stunChance){
						DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(attacker,tempLivingEntity,stunDurationTicks,1);
					}
					float additionalDeltaY = EntityMethods.isEntityNearGround(tempEntity, 0.5f) ? 0 : 0.15f;
					float pushXZStrength = EntityMethods.calculatePushEntityStrength(0.05f, attacker, tempLivingEntity);
					// The lift here is passed straight to the push, not through
					// calculatePushEntityStrengthTargetOnly as in the other helpers.
					EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, additionalDeltaY, false);
					GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
							ExtraMathMethods.randomFloat(360),
							1,4,4,
							ExtraMathMethods.randomFloat(0.4F) -0.2f,
							1.1f + ExtraMathMethods.randomFloat(),
							ExtraMathMethods.randomFloat(0.4F) -0.2f,
							"textures/entity/skilleff/common/hitdamage/",true,true);
				}
            }
		}
	}

    /**
     * Builds the bludgeon slash. Each variant sets inclusive damage windows scaled by speed:
     * variant 0 has one window 6–12, variant 1 one window 2–4, variant 2 four windows 3–6, 8–10,
     * 12–14 and 16–20, and variant 3 one window 3–6 plus a ground crush. With speed 1 the action
     * ends on tick 29 (20 + 9).
     */
    public static MethodAction SwordActBludgeonAction(class_1309 user,String SkillID, int actionPeriod, float finalAnimationSpeed, float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition, float stunChance, int stunDurationTicks) {
		int animTicks = (int) (20.0f * finalAnimationSpeed);
		int delayClearTicks = (int) (8.0f*finalAnimationSpeed)+1;
		// Base wielding-sound tick; variant 0 adds 2, and the sum is scaled by speed below.
		int wieldingSoundTick = 2;
        int triggeredTimes = BLADEMASTER021_HashMapTriggeredTimes.get(user)%4;
        // −1 marks an unused window. Windows 2 to 4 are tested for it; window 1 is set in every
        // variant.
        int damageTick1 = -1;
        int damageTick2 = -1;
        int damageTick3 = -1;
        int damageTick4 = -1;
        int damageTickEnd1 = -1;
        int damageTickEnd2 = -1;
        int damageTickEnd3 = -1;
        int damageTickEnd4 = -1;
		if (triggeredTimes == 0) {
			damageTick1 = (int) (6.0f * finalAnimationSpeed);
			damageTickEnd1 = (int) (12.0f * finalAnimationSpeed);
			wieldingSoundTick += 2;
		}else if (triggeredTimes == 1) {
            damageTick1 = (int) (2.0f * finalAnimationSpeed);
			damageTickEnd1 = (int) (4.0f * finalAnimationSpeed);
		}
		else if (triggeredTimes == 2) {
			damageTick1 = (int) (3.0f * finalAnimationSpeed);
			damageTickEnd1 = (int) (6.0f * finalAnimationSpeed);
			damageTick2 = (int) (8.0f * finalAnimationSpeed);
			damageTickEnd2 = (int) (10.0f * finalAnimationSpeed);
			damageTick3 = (int) (12.0f * finalAnimationSpeed);
			damageTickEnd3 = (int) (14.0f * finalAnimationSpeed);
			damageTick4 = (int) (16.0f * finalAnimationSpeed);
			damageTickEnd4 = (int) (20.0f * finalAnimationSpeed);
		}
		else {
			damageTick1 = (int) (3.0f * finalAnimationSpeed);
			damageTickEnd1 = (int) (6.0f * finalAnimationSpeed);
		}
		// Variant 0 with speed 1 gives sound at tick 4; the others give tick 2.
		int finalWieldingSoundTick = (int) (wieldingSoundTick * finalAnimationSpeed);
		float finalDmg = (damageMultiplier * (float)EntityMethods.getEntityAttackDamage(user) + damageBase) * BLUDGEON_DAMAGE_MULTIPLIER;
		// Effectively final copies, since the originals are reassigned above and the lambda must
		// capture them.
		int finalDamageTick1 = damageTick1;
		int finalDamageEndTick1 = damageTickEnd1;
		int finalDamageTick2 = damageTick2;
		int finalDamageEndTick2 = damageTickEnd2;
		int finalDamageTick3 = damageTick3;
		int finalDamageEndTick3 = damageTickEnd3;
		int finalDamageTick4 = damageTick4;
		int finalDamageEndTick4 = damageTickEnd4;
        // Crush tick = end of window 1 plus (int)(0.3 × speed). With speed 1 that adds 0, so the
        // crush lands on tick 6, together with window 1's last tick.
        int finalCrushTick = finalDamageEndTick1 + (int)(0.3F * finalAnimationSpeed);
		// One group per window plus one for the crush, so a target can be hit once in each: up to
		// four times in variant 2 and twice in variant 3.
		HashSet<class_1309> currentDmgGroup = new HashSet<>();
		HashSet<class_1309> currentDmgGroup1 = new HashSet<>();
		HashSet<class_1309> currentDmgGroup2 = new HashSet<>();
		HashSet<class_1309> currentDmgGroup3 = new HashSet<>();
        HashSet<class_1309> currentDmgGroup4 = new HashSet<>();
        IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
		MethodAction action = (entity)->{
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int currentTick = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(currentTick);
            // 开始执行动作
            if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(entity)<=0 && currentTick < animTicks + delayClearTicks) {
				if (currentTick == finalWieldingSoundTick) {
					DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity),
							EntityMethods.getEntityX(entity),
							EntityMethods.getEntityY(entity),
							EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
				}
				float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                if (currentTick <= animTicks){
                    EntityMethods.setEntityBodyHorizontalFacingDeg(entity, triggeredEntityFacingAngle);
                    // Window 1 runs on every tick between its bounds, and its group limits it to
                    // one hit per target.
                    if (currentTick >= finalDamageTick1 && currentTick <= finalDamageEndTick1){
                        SwordActBludgeonDamageAction(entity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, false, currentDmgGroup, stunChance, stunDurationTicks);
						// The first tick inside window 1 advances the counter, once per cast.
						if (!BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.get(entity)){
                            BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity) + 1);
                            BLADEMASTER021_HashMapIsTriggeredTimesAddedAlready.put(entity,true);
						}
                    }
					// Windows 2 to 4 are set only in variant 2; window 3 uses the stab hit sound.
					if (finalDamageTick2 != -1 && currentTick >= finalDamageTick2 && currentTick <= finalDamageEndTick2){
						SwordActBludgeonDamageAction(entity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, false, currentDmgGroup1, stunChance, stunDurationTicks);
					}
                    if (finalDamageTick3 != -1 && currentTick >= finalDamageTick3 && currentTick <= finalDamageEndTick3){
						SwordActBludgeonDamageAction(entity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, true, currentDmgGroup2, stunChance, stunDurationTicks);
					}
                    if (finalDamageTick4 != -1 && currentTick >= finalDamageTick4 && currentTick <= finalDamageEndTick4){
						SwordActBludgeonDamageAction(entity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, false, currentDmgGroup3, stunChance, stunDurationTicks);
					}
                    // Variant 3 only: tilts a ring of blocks centred 1.6 ahead of and 1 below the
                    // caster, then hits with 1.2 × range using its own group.
                    if (triggeredTimes == 3 && currentTick == finalCrushTick){
                        Vector3f tempOwnerVec = Vector3fMethods.PolarProjectionFromVecHorizon(EntityMethods.getEntityPos(entity), 1.6f, triggeredEntityFacingAngle);
                        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(tempOwnerVec.x(), tempOwnerVec.y()-1.0f, tempOwnerVec.z()),
                                EntityMethods.getEntityLevel(entity), 2.0f, 70, 0.3f, 3, true, true, true, false);
                        SwordActBludgeonDamageAction(entity, triggeredEntityFacingAngle, aoeRange*1.2F, finalDmg, condition, true, currentDmgGroup4, stunChance, stunDurationTicks);
                    }
					// Visual effects per variant, timed to the window starts.
					if (triggeredTimes == 0){
						if (currentTick == finalDamageTick1){
							GeoModelSpawnMethods.Generate2DRGBImageEntityBoundToEntity(entity, triggeredEntityFacingAngle,
                    			        1, 0, 1.4F, 0.0F, 40, 255, 255, 255,
                    			        "textures/entity/skilleff/common/trail/",
                    			        "rotatefront180fromrighttoleft_10ticks_fast", 5,5,40,true, true,true);
						}
					}else if (triggeredTimes == 1){
						if (currentTick == finalDamageTick1){
							GeoModelSpawnMethods.GenerateWhiteSlash(entity,EntityMethods.getEntityHorizontalFacingDeg(entity),315, true);
						}
					}else if (triggeredTimes == 2){
						// Variant 2 plays its first swing sound and stab effect one tick before
						// window 1, with the tick clamped at 0.
						if (finalDamageTick1 != -1 && currentTick == Math.max(0,finalDamageTick1-1)){
							DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity),0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.GenerateEffStabEntity(entity,triggeredEntityFacingAngle,30,"textures/entity/skilleff/blademaster/stab/",
									"stab",2,8,true,0,1.4F,0,true);
						}
						if (finalDamageTick2 != -1 && currentTick == finalDamageTick2){
							DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity),0.6F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.Generate2DRGBImageEntityBoundToEntity(entity, triggeredEntityFacingAngle,
									1, 0, 1.4F, 0.0F, 40, 255, 190, 0,
									"textures/entity/skilleff/common/trail/",
									"rotatefront180fromlefttoright_10ticks_fast", 5,5,40,true, true,true);
						}
						if (finalDamageTick3 != -1 && currentTick == finalDamageTick3){
							DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity),0.6F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.Generate2DRGBImageEntityBoundToEntity(entity, triggeredEntityFacingAngle,
								    1, 0, 1.4F, 0.0F, 40, 64, 191, 191,
									"textures/entity/skilleff/common/trail/",
									"rotatefront180fromrighttoleft_10ticks_fast",5,5,40,true, true,true);
						}
						if (finalDamageTick4 != -1 && currentTick == finalDamageTick4){
							DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity),
									EntityMethods.getEntityX(entity),
									EntityMethods.getEntityY(entity),
									EntityMethods.getEntityZ(entity),0.6F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
							GeoModelSpawnMethods.GenerateWhiteSlash(entity,EntityMethods.getEntityHorizontalFacingDeg(entity),225, true);
						}
					}else {
						if (currentTick == finalDamageTick1){
							GeoModelSpawnMethods.GenerateWhiteSlash(entity,EntityMethods.getEntityHorizontalFacingDeg(entity),10, true);
						}
					}
                }
				float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
				float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
				Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
				float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
				float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
				EntityMethods.setEntitySPDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ, false);
            }
			else{
				if (!isActionInterrupted){
				    EntityMethods.setEntitySPDeltaMovement(entity, 0.0f, 0.0f,0.0f, false);
				}
				SBSTickEventMethods.setSkillActionDone(entity, SkillID);
			}
		};
		return action;
    }

	/**
	 * Normal zanbato hit: frontal sector, a push of 0.15 along the facing, and airborne targets
	 * lifted to at least 0.15. It uses no group, so each call hits every target once.
	 */
	private static void SwordActZanbatoNormalDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition){
		boolean playHitSound = false;
		Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
		Predicate<class_1297> SectorDmgCond = target -> {
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
			float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
					EntityMethods.getEntityPos(target)));
			float range = 105;
			if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
					MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
				return false;
			}
			return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
		};
		for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
				if (!playHitSound){
					playHitSound = true;
					DfoSwdSoundMethods.PlayZanbatoHitSound(EntityMethods.getEntityLevel(attacker),
							EntityMethods.getEntityX(attacker),
							EntityMethods.getEntityY(attacker),
							EntityMethods.getEntityZ(attacker), 0.7F, 1);
				}
                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(
						attacker, tempLivingEntity, finalDmg, false);
				float addtionalDeltaY = EntityMethods.isEntityNearGround(tempEntity, 0.5f) ? 0 : 0.15f;
				float pushXZStrength = EntityMethods.calculatePushEntityStrength(0.15f, attacker, tempLivingEntity);
				float pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(MathMethods.max(EntityMethods.getEntityDeltaY(tempLivingEntity), addtionalDeltaY), tempLivingEntity);
                EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, pushYStrength, false);
				GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
						ExtraMathMethods.randomFloat(360),
						1,4,4,
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						1.1f + ExtraMathMethods.randomFloat(),
						ExtraMathMethods.randomFloat(0.4F) -0.2f,
						"textures/entity/skilleff/common/hitdamage/",true,true);
            }
		}
	}

    /**
     * Builds the uncharged zanbato slash: sound and effect at 6 × speed, one hit at 7 × speed that
     * advances the counter, and the counter set back to 0 on finishing. With speed 1 the action
     * ends on tick 19 (10 + 9).
     */
    public static MethodAction SwordActZanbatoNormalAction(class_1309 user,String SkillID, int actionPeriod, float finalAnimationSpeed, float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition) {
		int animTicks = (int) (10.0f * finalAnimationSpeed);
        int delayClearTicks = (int) (8.0f*finalAnimationSpeed)+1;
		int damage1tick = (int) (7.0f*finalAnimationSpeed);
        int playWieldingSound = (int) (6.0f*finalAnimationSpeed);
		float finalDmg = (damageMultiplier * (float)EntityMethods.getEntityAttackDamage(user) + damageBase) * ZANBATO_DAMAGE_MULTIPLIER;
        IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
        MethodAction action =(entity)->{
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int currentTick = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(currentTick);
            // 开始执行动作
            if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(entity)<=0 && currentTick < animTicks + delayClearTicks) {
				float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
				if (currentTick == playWieldingSound) {
					DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(entity),
							EntityMethods.getEntityX(entity),
							EntityMethods.getEntityY(entity),
							EntityMethods.getEntityZ(entity), 0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
					GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
							270, 1.3f,
							255, 255, 255,
							0F, 1F, 0F, true);
				}
				if (currentTick <= animTicks){
					EntityMethods.setEntityBodyHorizontalFacingDeg(entity, triggeredEntityFacingAngle);
					if (currentTick == damage1tick){
                        // Reach here is the caller's aoeRange + 1 plus another 1.
                        SwordActZanbatoNormalDamageAction(entity, triggeredEntityFacingAngle, aoeRange+1, finalDmg, condition);
                        // Moving the counter to an odd value makes a cast that reads it before the
                        // reset below start the charge.
                        BLADEMASTER021_HashMapTriggeredTimes.put(entity, BLADEMASTER021_HashMapTriggeredTimes.get(entity)+1);
                    }
				}
                float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
                float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
                Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
                float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
                float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
                EntityMethods.setEntitySPDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ, false);
            }
			else{
				if (!isActionInterrupted){
				    EntityMethods.setEntitySPDeltaMovement(entity, 0.0f, 0.0f,0.0f, false);
                }
                // Reset on every finish, interrupted or not. The charged slash is reached only if
                // the next cast reads the counter after the hit and before this line.
                BLADEMASTER021_HashMapTriggeredTimes.put(entity, 0);
				SBSTickEventMethods.setSkillActionDone(entity, SkillID);
			}

        };
        return action;
    }

    /**
     * Charged zanbato hit: like the normal one, but with a strong 0.7 push, no lift, and a shared
     * group so each target is hit once across the whole damage window.
     */
    private static void SwordActZanbatoChannelingChargingDamageAction(class_1309 attacker, float triggeredEntityFacingAngle, float aoeRange, float finalDmg, Predicate<class_1297> condition, HashSet<class_1309> damagedLivingEntityGroup){
        boolean playHitSound = false;
        Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
        Predicate<class_1297> SectorDmgCond = target -> {
            Vector3f tempVec = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, -0.5f, triggeredEntityFacingAngle);
            float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVec,
                    EntityMethods.getEntityPos(target)));
            float range = 105;
            if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range),
                    MathMethods.RoundAngle(triggeredEntityFacingAngle - range))){
                return false;
            }
            return EntityMethods.DistanceBetweenEntities(target, attacker) <= aoeRange;
        };
        for (class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker, aoeRange, condition.and(SectorDmgCond))){
            if (tempEntity instanceof class_1309 tempLivingEntity) {
                if (!damagedLivingEntityGroup.contains(tempLivingEntity)){
                    if (!playHitSound){
                        playHitSound = true;
                        DfoSwdSoundMethods.PlayZanbatoHitSound(EntityMethods.getEntityLevel(attacker),
                                EntityMethods.getEntityX(attacker),
                                EntityMethods.getEntityY(attacker),
                                EntityMethods.getEntityZ(attacker),0.7F,1);
                    }
                    damagedLivingEntityGroup.add(tempLivingEntity);
                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(attacker, tempLivingEntity, finalDmg, false);
                    float pushXZStrength = EntityMethods.calculatePushEntityStrength(0.7f, attacker, tempLivingEntity);
                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, 0, false);
                    GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,
                            ExtraMathMethods.randomFloat(360),
                            1,4,4,
                            ExtraMathMethods.randomFloat(0.4F) -0.2f,
                            1.1f + ExtraMathMethods.randomFloat(),
                            ExtraMathMethods.randomFloat(0.4F) -0.2f,
                            "textures/entity/skilleff/common/hitdamage/",true,true);
                }
            }
        }
    }

    /**
     * Builds the zanbato charge. While the entity's _SBS_IS_CHANNELING state is 1, it counts
     * channel ticks, nearly holds the caster still and may refresh super armor. Once channeling
     * stops, it ends itself and schedules a separate slash timer whose damage grows with the ticks
     * charged. finalPlayerAnimationSpeed drives animations, and finalAnimationSpeed scales tick
     * thresholds.
     */
    public static MethodAction SwordActZanbatoChannelingChargingAction(String SkillID, int actionPeriod,float finalPlayerAnimationSpeed, float finalAnimationSpeed, float damageBase, float damageMultiplier, float aoeRange, Predicate<class_1297> condition, boolean shouldApplyZanbatoSuperArmor,float ZanbatoExtraMaxChargingDamageMultiplier) {
        // Channel ticks and slash ticks use separate holders. Both, and the max-out flag, are
        // shared by every call of the returned closure.
        IntegerValueHolder ElapsedChannelingTicksHolder = new IntegerValueHolder(0);
        IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
        BooleanValueHolder isMaxOutEffSpawned = new BooleanValueHolder(false);
        return (entity) -> {
            boolean contActioning = false;
            HashMap<class_1309, HashMap<String, Integer>> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState();
            // contActioning is true only when the entity has a state entry whose
            // _SBS_IS_CHANNELING value is 1.
            if (ServerLivingEntityState.containsKey(entity) && ServerLivingEntityState.get(entity)!=null){
                contActioning = ServerLivingEntityState.get(entity).get("_SBS_IS_CHANNELING") == 1;
            }
            if (!contActioning) {
                // Boost = 1 + min(ticks × 0.05, 0.5 + extra). With extra 0, 6 ticks give 1.3 and
                // 10 or more give 1.5. With extra 0.3 the cap of 1.8 is reached at 16 ticks.
                float chargedBoostDmg = 1 + ExtraMathMethods.clamp(ElapsedChannelingTicksHolder.getIntCounter() * 0.05F, 0, 0.5F + ZanbatoExtraMaxChargingDamageMultiplier);
                if (entity instanceof class_3222 serverPlayer){
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                            "sword_act_zanbato_slash1to2_end", finalPlayerAnimationSpeed);
                }
                // finish channeling
                GlobalServerLivingEntityValues.getSLivingEntityState().get(entity).put("IS_CHARGING",0);
                GlobalServerLivingEntityValues.getSLivingEntityState().get(entity).remove("IS_CHARGING");
                // Ends this charging timer; the slash carries on under its own key, scheduled
                // below.
                SBSTickEventMethods.setSkillActionDone(entity, SkillID);
                // Created once per release and shared by every tick of the slash, so its window
                // hits each target once.
                HashSet<class_1309> DamagedEntityZanbatoGroup = new HashSet<>();
                int animTicks = (int) (10.0f * finalAnimationSpeed);
                int delayClearTicks = (int) (8.0f * finalAnimationSpeed) + 1;
                int damage1tick = (int) (2.0f * finalAnimationSpeed);
                int damage1finishedTick = (int) (5.0f * finalAnimationSpeed);
                // (int)(1.2 × speed) is 1 at speed 1, so the swing sound plays on the slash's
                // first tick.
                int playWieldingSound = (int) (1.2f * finalAnimationSpeed);
                // Uses the attack damage at release time, times the zanbato factor 1.4 and the
                // charge boost.
                float finalDmg = (damageMultiplier * (float) EntityMethods.getEntityAttackDamage(entity) + damageBase) * ZANBATO_DAMAGE_MULTIPLIER * chargedBoostDmg;
                int slashEntitySpawnTick = (int) (2.0f * finalAnimationSpeed);
                MethodAction slashAction = (slashEntity) -> {
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(slashEntity);
                    int ElapsedTicks = ElapsedTicksHolder.getIntCounter() + actionPeriod;
                    ElapsedTicksHolder.setIntCounter(ElapsedTicks);
                    // 开始执行动作
                    if (!isActionInterrupted && ServerSkillMethods.getLivingEntityIsInAction(slashEntity) <= 0 && ElapsedTicks < animTicks + delayClearTicks) {
                        float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(slashEntity);
                        if (ElapsedTicks == playWieldingSound) {
                            DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(entity),
                                    EntityMethods.getEntityX(entity),
                                    EntityMethods.getEntityY(entity),
                                    EntityMethods.getEntityZ(entity), 0.7F, ExtraMathMethods.randomFloat() * 0.2F + 0.9f);
                        }
                        if (ElapsedTicks == slashEntitySpawnTick){
                            GeoModelSpawnMethods.GenerateRGBSlashBoundToEntity(entity, triggeredEntityFacingAngle,
                                    40, 1,
                                    255, 255, 255,
                                    0F, 1F, 0F, true);
                        }
                        if (ElapsedTicks <= animTicks) {
                            EntityMethods.setEntityBodyHorizontalFacingDeg(slashEntity, triggeredEntityFacingAngle);
                            // Damage window from 2 to 5 × speed, one hit per target thanks to the
                            // shared group.
                            if (ElapsedTicks >= damage1tick && ElapsedTicks <= damage1finishedTick) {
                                SwordActZanbatoChannelingChargingDamageAction(slashEntity, triggeredEntityFacingAngle, aoeRange, finalDmg, condition, DamagedEntityZanbatoGroup);
                            }
                        }
                        float newX1 = Vector3fMethods.PolarProjectionFromXHorizon(0.3f, triggeredEntityFacingAngle);
                        float newZ1 = Vector3fMethods.PolarProjectionFromZHorizon(0.3f, triggeredEntityFacingAngle);
                        Vector3f tempTriggeredEntityDeltaVec1 = EntityMethods.getEntityDeltaMovement(slashEntity);
                        float newDeltaX1 = newX1 > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec1.x(), newX1) : MathMethods.max(tempTriggeredEntityDeltaVec1.x(), newX1);
                        float newDeltaZ1 = newZ1 > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec1.z(), newZ1) : MathMethods.max(tempTriggeredEntityDeltaVec1.z(), newZ1);
                        EntityMethods.setEntitySPDeltaMovement(slashEntity, newDeltaX1, MathMethods.min(tempTriggeredEntityDeltaVec1.y(), 0), newDeltaZ1, false);
                    } else {
                        if (!isActionInterrupted) {
                            EntityMethods.setEntitySPDeltaMovement(slashEntity, 0.0f, 0.0f, 0.0f, false);
                        }
                        // Ends the slash under the suffixed key it was registered with.
                        SBSTickEventMethods.setSkillActionDone(slashEntity, SkillID + ZANBATO_CHARGING_SLASH_ACTION);
                    }
                };
                SBSTickEventMethods.setMethodActionTimer(entity,SkillID + ZANBATO_CHARGING_SLASH_ACTION, actionPeriod,slashAction);
            } else {
                // One-time max-charge effect and sound once the boost cap is reached. The check
                // uses the count stored before this tick's increment, so with extra 0 it fires on
                // the call that finds 10.
                if (!isMaxOutEffSpawned.getBooleanVal() && ElapsedChannelingTicksHolder.getIntCounter() * 0.05F >= 0.5F + ZanbatoExtraMaxChargingDamageMultiplier){
                    isMaxOutEffSpawned.setBooleanVal(true);
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(entity,255,255,255,
                            1.0f,0.0f,1.4f,0.0f,10,
                            "textures/entity/skilleff/common/charging/maxout/","noaction","noaction",
                            0,0,5,false,false,true,null,777,true);
                    DfoSwdSoundMethods.PlayMaxChannelingReadySound(EntityMethods.getEntityLevel(entity),
                            EntityMethods.getEntityX(entity),
                            EntityMethods.getEntityY(entity),
                            EntityMethods.getEntityZ(entity), 0.8F, 1);
                }
                // channeling
                if (shouldApplyZanbatoSuperArmor) {
                    // Super armor for 40 ticks is reapplied on every channel tick when zanbato
                    // mastery enabled it.
                    TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(entity, 40,
                            0.1f,0,false,SkillID,null,null);
                }
                int currentPassedTicks = ElapsedChannelingTicksHolder.getIntCounter() + actionPeriod;
                ElapsedChannelingTicksHolder.setIntCounter(currentPassedTicks);
                float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                // While charging, motion along the facing is capped at 0.1 per axis instead of
                // 0.3.
                float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.1f, triggeredEntityFacingAngle);
                float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.1f, triggeredEntityFacingAngle);
                Vector3f tempTriggeredEntityDeltaVec = EntityMethods.getEntityDeltaMovement(entity);
                float newDeltaX = newX > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.x(), newX) : MathMethods.max(tempTriggeredEntityDeltaVec.x(), newX);
                float newDeltaZ = newZ > 0 ? MathMethods.min(tempTriggeredEntityDeltaVec.z(), newZ) : MathMethods.max(tempTriggeredEntityDeltaVec.z(), newZ);
                if (entity instanceof class_3222 serverPlayer){
                    // Replays the looping channel animation at tick 10 and every 500 ticks after
                    // that (510, 1010, …).
                    if (currentPassedTicks%500 == 10){
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"sword_act_zanbato_slash1to2_channeling");
                    }
                    // Players get the clamped velocity sent to their client; the server-side copy
                    // is set next for every entity.
                    DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayer, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ, false);
                }
                EntityMethods.setEntityDeltaMovement(entity, newDeltaX, MathMethods.min(tempTriggeredEntityDeltaVec.y(),0),newDeltaZ);
            }
        };
    }


}
