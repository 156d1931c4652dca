/*
 * Katana mastery passive. init registers a tooltip that scales with level, and one routine that
 * sets a permanent attack-damage bonus, on the skill's login, add-level and subtract-level hooks.
 * Two static hooks act on physical hits made by a player whose weapon type equals IS_FAST_KATANA.
 * Both read the player's current level and do nothing below level 9. The first may make the target
 * bleed on a random roll. The second scales the hit, triggers a bleeding explosion and returns the
 * new damage. Every value is read from the skill's per-level lists at index level minus one.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster009 {

	/**
	 * These are the level thresholds for the four bonus tiers. The tooltip compares against the
	 * same numbers written as literals, and both damage hooks below test only the level-9
	 * threshold.
	 */
	public static final int BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_1_LVL = 3;
	public static final int BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_2_LVL = 5;
	public static final int BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_3_LVL = 7;
	public static final int BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_4_LVL = 9;

	
	/**
	 * Fills the translated description's placeholders in array order, so the argument order below
	 * must match the translation. Level 0 still reads index 0, so an unlearned skill shows the
	 * level-1 values. Each tier color switches from the grey literal to the highlight literal once
	 * the level reaches that tier. At level 6, for example, tiers 3 and 5 are highlighted and
	 * tiers 7 and 9 stay grey.
	 */
	private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
		//这是当前的等级，如果用于List需要-1

		int correctSkillLevel=0;
		if (currentSkillLevel>0) {
			correctSkillLevel = currentSkillLevel - 1;
		}
		String ColorCodeLVL3 = currentSkillLevel>=3?"|cFF3dc6db":"|cFF8a8a8a";
		Double AttackDamageMultiplier  = skillData.getValueUsage_01().get(correctSkillLevel);
		Double BleedingApplyChance     = skillData.getValueUsage_02().get(correctSkillLevel);
		String ColorCodeLVL5 		   = currentSkillLevel>=5?"|cFF3dc6db":"|cFF8a8a8a";
		int ConsecutiveAdditionalAttacks= skillData.getDamageList_01().get(correctSkillLevel).intValue();
		String ColorCodeLVL7 		   = currentSkillLevel>=7?"|cFF3dc6db":"|cFF8a8a8a";
		int DrawSwordAdditionalAttacks  = skillData.getDamageList_02().get(correctSkillLevel).intValue();
		int SwordDanceAdditionalAttacks = skillData.getDamageMultiplierList_03().get(correctSkillLevel).intValue();
		Double AnimationSpeedBonus      = skillData.getValueMultiplierList_01().get(correctSkillLevel);
		Double BleedingBonusDamageMultiplier  = skillData.getValueMultiplierList_02().get(correctSkillLevel);
		String ColorCodeLVL9 		   = currentSkillLevel>=9?"|cFF3dc6db":"|cFF8a8a8a";
		int BleedingStacks = skillData.getDamageList_03().get(correctSkillLevel).intValue();
		Double BleedingExplosionDamageMultiplier  = skillData.getDamageMultiplierList_01().get(correctSkillLevel);


		// Ratios are multiplied by 100 and truncated by the int cast, so 0.125 shows as "12%".
		// Attack counts and stack counts come from Double lists and are cut to whole numbers by
		// intValue.
		return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
				new Object[]{
						String.format("%d%%",(int) (AttackDamageMultiplier.floatValue()*100F)),
						ColorCodeLVL3,
						String.format("%d%%",(int) (BleedingApplyChance.floatValue()*100F)),
						ColorCodeLVL5,
						String.format("%d",ConsecutiveAdditionalAttacks),
						ColorCodeLVL7,
						String.format("%d",DrawSwordAdditionalAttacks),
						String.format("%d",SwordDanceAdditionalAttacks),
						String.format("%d%%",(int) (AnimationSpeedBonus.floatValue()*100F)),
						ColorCodeLVL9,
						String.format("%d%%",(int) (BleedingBonusDamageMultiplier.floatValue()*100F)),
						String.format("%d",BleedingStacks),
						String.format("%d%%",(int) (BleedingExplosionDamageMultiplier.floatValue()*100F))



				});
	}

	/**
	 * The BLADEMASTER_0_9 entry must already be in the skill data map, because it is dereferenced
	 * at once.
	 */
	public static void init() {
		SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9");


		//描述部分
		tempSkillData.setTranslatableTooltipGetter(Blademaster009::getSkillDescription);
        
		// Runs on login and on every add or subtract press, so it reads the stored level afresh
		// each time. A player who has the key at level 0 or below gets a zero bonus applied. A
		// non-player entity, or a player without the key, uses index 0.
		MethodAction tempAct = (entity) -> {
			int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9");
            if (entity instanceof class_3222 && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).containsKey("BLADEMASTER_0_9")) {
            	playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).get("BLADEMASTER_0_9");
            	if (playerSkillLVL <= 0) {
            		PermAttributesDistributor.applyPermAttackDMGToEntity(entity,0.0,1,"BLADEMASTER_0_9" ,null);
            		return;
            	} else {
            		playerSkillLVL -= 1;
            	}
            }
            //persistent status handler

            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            // The first value list feeds both this bonus and the tooltip's first percentage, so
            // the two stay in step. At level 5 the bonus is the value at index 4.
            PermAttributesDistributor.applyPermAttackDMGToEntity(entity,amount,1,"BLADEMASTER_0_9" ,null);
		};
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);
	}


	/**
	 * Damage hook with no return value. It rolls the bleed chance for each qualifying hit and
	 * passes that hit's damage amount on to the bleeding status.
	 */
	public static void Blademaster009_KatanaTriggerDamageWhenDealingAnyPhysicalDamage(int damageSourceEntityWeaponType,
																	class_1309 damageSourceEntity,
																	class_1309 target,
																	float damageAmount) {

		//dealing damage and apply bleeding
		if (damageSourceEntity instanceof class_3222    &&
				damageSourceEntityWeaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA) {
			//如果使用的是快刀

			int katanaMasteryLvl = ServerSkillMethods.querySPlayerCurrentSkillLevel((class_3222) damageSourceEntity,"BLADEMASTER_0_9");

			//流血效果激活检测
			boolean isBleedingKatanaPassiveActivated = katanaMasteryLvl >= BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_4_LVL;

			// The level is at least 9 inside this branch, so the chance below comes from index 8
			// or higher of the second value list.
			if (isBleedingKatanaPassiveActivated) {
				//如果流血效果激活
				//攻击触发流血的概率调整
				float katanaMasteryBleedingTriggerChance = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9").getValueUsage_02().get(katanaMasteryLvl - 1).floatValue();

				// The target bleeds only when the roll is below the chance, so a chance of 0 never
				// triggers it. The call passes 60 and the hit's own damage.
				if (ExtraMathMethods.randomFloat() < katanaMasteryBleedingTriggerChance) {
					//如果随机数小于设置的几率，则攻击会使敌人流血
					DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(
							damageSourceEntity,
							target,
							60,
							damageAmount);
				}
			}
		}


	}

	/**
	 * Returns the damage to use for the hit. The shown code checks only the attacker's weapon type
	 * and level, not the target's status.
	 */
	public static float Blademaster009_KatanaBoostDamageWhenDealingAnyPhysicalDamageToEnemiesHaveBleedingStatus(
			int damageSourceEntityWeaponType,
			class_1309 damageSourceEntity,
			class_1309 target,
			float originalIncomingDMG) {
		float incomingDMG = originalIncomingDMG;
		if (damageSourceEntity instanceof class_3222    &&
				damageSourceEntityWeaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA) {
			//如果使用的是快刀

			int katanaMasteryLvl = ServerSkillMethods.querySPlayerCurrentSkillLevel((class_3222) damageSourceEntity,"BLADEMASTER_0_9");

			//流血效果激活检测
			boolean isBleedingKatanaPassiveDamageBoostActivated = katanaMasteryLvl >= BLADEMASTER009_KATANA_MASTERY_BONUS_EFFECT_4_LVL;

			if (isBleedingKatanaPassiveDamageBoostActivated) {
				SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_9");
				int correctSkillLevel = katanaMasteryLvl - 1;
				//如果满足了上面条件那么允许继续进行
				float katanaMasteryDamageBoostOnBleedingEntitiesMultiplier =
						1f + skillData.getValueMultiplierList_02().get(correctSkillLevel).floatValue();
				// The multiplier is one plus the listed value, so a value of 0.2 turns a 10-damage
				// hit into 12.
				incomingDMG *= katanaMasteryDamageBoostOnBleedingEntitiesMultiplier;

				//trigger bleeding explosion
				int    BleedingStacks     =skillData.getDamageList_03().get(correctSkillLevel).intValue();
				float BleedingExplosionDamageMultiplier  = skillData.getDamageMultiplierList_01().get(correctSkillLevel).floatValue();
				// The explosion damage scales with the attacker's attack damage, not with the hit.
				// A multiplier of 1.5 with 8 attack damage gives 12, and the explosion uses the
				// listed stack count.
				float finalDmg =(float) ( BleedingExplosionDamageMultiplier *
						EntityMethods.getEntityAttackDamage(damageSourceEntity));
				DfoStatusGeneralMethods.ApplyBleedingExplosionToTargetLivingEntity(
						damageSourceEntity,
						target,
						BleedingStacks,
						finalDmg);
			}
			//攻击对原敌人提升伤害也是这里
		}


		// The original amount comes back unchanged unless a player with a fast katana at level 9
		// or above made the hit.
		return incomingDMG;

	}





}
