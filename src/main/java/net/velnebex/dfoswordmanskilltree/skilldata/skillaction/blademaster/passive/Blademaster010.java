/*
 * Zanbato mastery passive. init registers a tooltip that scales with level, and one routine that
 * sets a permanent attack-damage bonus from the first value list, on the login, add-level and
 * subtract-level hooks. The tooltip reads thirteen arguments from several per-level lists at index
 * level minus one. It marks the tiers at levels 3, 5, 7 and 9 as reached or not.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster010 {

	/**
	 * These are the tier thresholds. The tooltip repeats them as literals, so changing one here
	 * does not change the highlighting.
	 */
	public static final int BLADEMASTER010_ZANBATO_MASTERY_BONUS_EFFECT_1_LVL = 3;
	public static final int BLADEMASTER010_ZANBATO_MASTERY_BONUS_EFFECT_2_LVL = 5;
	public static final int BLADEMASTER010_ZANBATO_MASTERY_BONUS_EFFECT_3_LVL = 7;
	public static final int BLADEMASTER010_ZANBATO_MASTERY_BONUS_EFFECT_4_LVL = 9;

	/**
	 * Level 0 reads index 0, the same as level 1, so a skill the player has not learned still
	 * shows the first-level numbers. At level 7, tiers 3, 5 and 7 get the highlight literal and
	 * tier 9 stays grey.
	 */
	private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
		//这是当前的等级，如果用于List需要-1

		int correctSkillLevel=0;
		if (currentSkillLevel>0) {
			correctSkillLevel = currentSkillLevel - 1;
		}

		Double AttackDamageMultiplier  = skillData.getValueUsage_01().get(correctSkillLevel);

		String ColorCodeLVL3 = currentSkillLevel>=3?"|cFF3dc6db":"|cFF8a8a8a";
		Double StrikeFromAirDamageInterval      = skillData.getDamageList_01().get(correctSkillLevel);
		Double MaximumChargeableForSAAQuickDraw = skillData.getDamageMultiplierList_01().get(correctSkillLevel);

		String ColorCodeLVL5 = currentSkillLevel>=5?"|cFF3dc6db":"|cFF8a8a8a";
		Double StunApplyChance = skillData.getValueUsage_02().get(correctSkillLevel);
        Double StunDuration    = skillData.getDuration().get(correctSkillLevel);


		String ColorCodeLVL7 = currentSkillLevel>=7?"|cFF3dc6db":"|cFF8a8a8a";
		Double ChargeDamageMultiplier    = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
		Double ChargeArmorDestructionArmorReductionMultiplier = skillData.getValueMultiplierList_01().get(correctSkillLevel);
		Double ChargeArmorDestructionArmorReductionDuration   = skillData.getValueMultiplierList_02().get(correctSkillLevel);

		String ColorCodeLVL9 = currentSkillLevel>=9?"|cFF3dc6db":"|cFF8a8a8a";
		Double ChargeableDamageMultiplier = skillData.getDamageMultiplierList_03().get(correctSkillLevel);


		// Durations use "%ss" on the Double itself, so 1.5 prints as "1.5s" and 2.0 prints as
		// "2.0s". Ratios become whole percentages through a truncating int cast, so 0.125 prints
		// as "12%".
		return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
				new Object[]{
						String.format("%d%%",(int) (AttackDamageMultiplier.floatValue()*100F)),
						ColorCodeLVL3,
						String.format("%ss",StrikeFromAirDamageInterval),
						String.format("%d%%",(int) (MaximumChargeableForSAAQuickDraw.floatValue()*100F)),
						ColorCodeLVL5,
						String.format("%d%%",(int) (StunApplyChance.floatValue()*100F)),
						String.format("%ss",StunDuration),
						ColorCodeLVL7,
						String.format("%d%%",(int) (ChargeDamageMultiplier.floatValue()*100F)),
						String.format("%d%%",(int) (ChargeArmorDestructionArmorReductionMultiplier.floatValue()*100F)),
						String.format("%ss",ChargeArmorDestructionArmorReductionDuration),
						ColorCodeLVL9,
						String.format("%d%%",(int) (ChargeableDamageMultiplier.floatValue() *100F))

		});
	}

	/**
	 * The BLADEMASTER_0_10 entry must already be loaded, because init and every later run of the
	 * action dereference it.
	 */
	public static void init() {
		SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");


		//描述部分
		tempSkillData.setTranslatableTooltipGetter(Blademaster010::getSkillDescription);

		// Runs on login and on both level buttons, so it recomputes from the stored level each
		// time. Level 0 or below applies a zero bonus. A non-player entity, or a player without the
		// key, reads index 0.
		MethodAction tempAct = (entity) -> {
			//persistent status handler
			int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
            if (entity instanceof class_3222 && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).containsKey("BLADEMASTER_0_10")) {
            	playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).get("BLADEMASTER_0_10");
            	if (playerSkillLVL <= 0) {
            		PermAttributesDistributor.applyPermAttackDMGToEntity(entity,0.0,1,"BLADEMASTER_0_10" ,null);
            		return;
            	} else {
            		playerSkillLVL -= 1;
            	}
            }

            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            // The bonus comes from the same first value list as the tooltip's first percentage. At
            // level 3 it is the value at index 2, and each later call replaces it under this
            // skill's key.
            PermAttributesDistributor.applyPermAttackDMGToEntity(entity,amount,1,"BLADEMASTER_0_10" ,null);
		};
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);
	}


}
