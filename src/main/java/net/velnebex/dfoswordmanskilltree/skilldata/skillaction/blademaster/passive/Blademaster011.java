/*
 * Bludgeon mastery passive. init registers a tooltip that scales with level, and one routine on
 * the login, add-level and subtract-level hooks. Unlike the two other masteries, this routine sets
 * a permanent attack-speed bonus instead of attack damage. Both the tooltip and the routine read
 * per-level lists at index level minus one, and the tooltip marks the tiers at levels 3, 5, 7 and
 * 9.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster011 {

	/**
	 * These are the tier thresholds. The tooltip uses matching literals instead of these
	 * constants.
	 */
	public static final int BLADEMASTER011_BLUDGEON_MASTERY_BONUS_EFFECT_1_LVL = 3;
	public static final int BLADEMASTER011_BLUDGEON_MASTERY_BONUS_EFFECT_2_LVL = 5;
	public static final int BLADEMASTER011_BLUDGEON_MASTERY_BONUS_EFFECT_3_LVL = 7;
	public static final int BLADEMASTER011_BLUDGEON_MASTERY_BONUS_EFFECT_4_LVL = 9;

	/**
	 * Builds fourteen ordered arguments for the translated description. Level 0 falls back to
	 * index 0, so the tooltip shows level-1 figures before the skill is learned. At level 4 only
	 * tier 3 is highlighted.
	 */
	private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
		//这是当前的等级，如果用于List需要-1

		int correctSkillLevel=0;
		if (currentSkillLevel>0) {
			correctSkillLevel = currentSkillLevel - 1;
		}

		//这个是攻速
		Double AttackSpeedMultiplier   = skillData.getValueUsage_01().get(correctSkillLevel);
		String ColorCodeLVL3 = currentSkillLevel>=3?"|cFF3dc6db":"|cFF8a8a8a";
		Double BackstepShockwave       = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
		Double StunApplyChance         = skillData.getValueUsage_02().get(correctSkillLevel);
		Double StunDuration            = skillData.getDuration().get(correctSkillLevel);


		String ColorCodeLVL5 = currentSkillLevel>=5?"|cFF3dc6db":"|cFF8a8a8a";
		Double AerialSlashShockWaveDamageMultiplier   = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
		Double DrawSwordDamageMultiplier = skillData.getValueMultiplierList_02().get(correctSkillLevel);


		String ColorCodeLVL7 = currentSkillLevel>=7?"|cFF3dc6db":"|cFF8a8a8a";
		Double ChargeForwardExtraDamageMultiplier    = skillData.getDamageMultiplierList_03().get(correctSkillLevel);
		Double ChargeDownwardShockwaveMultiplier     = skillData.getDamageList_01().get(correctSkillLevel);
		Double IllusionDanceShockwaveExtraDamageMultiplier  = skillData.getDamageList_02().get(correctSkillLevel);


		String ColorCodeLVL9 = currentSkillLevel>=9?"|cFF3dc6db":"|cFF8a8a8a";
		Double StrikeFromAirAOEDmgMultiplier = skillData.getDamageList_03().get(correctSkillLevel);


		// Every ratio is truncated to a whole percentage, so 0.125 shows "12%". The stun duration
		// keeps the Double's own text, for example "0.5s". The trailing comma in the array is
		// legal Java and adds no element.
		return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
				new Object[]{
						String.format("%d%%",(int) (AttackSpeedMultiplier.floatValue()*100F)),
						ColorCodeLVL3,
						String.format("%d%%",(int) (BackstepShockwave.floatValue()*100F)),
						String.format("%d%%",(int) (StunApplyChance.floatValue()*100F)),
						String.format("%ss",StunDuration),
						ColorCodeLVL5,
						String.format("%d%%",(int) (AerialSlashShockWaveDamageMultiplier.floatValue()*100F)),
						String.format("%d%%",(int) (DrawSwordDamageMultiplier.floatValue()*100F)),
						ColorCodeLVL7,
						String.format("%d%%",(int) (ChargeForwardExtraDamageMultiplier.floatValue()*100F)),
						String.format("%d%%",(int) (ChargeDownwardShockwaveMultiplier.floatValue()*100F)),
						String.format("%d%%",(int) (IllusionDanceShockwaveExtraDamageMultiplier.floatValue()*100F)),
						ColorCodeLVL9,
						String.format("%d%%",(int) (StrikeFromAirAOEDmgMultiplier.floatValue()*100F)),


		});
	}

	/**
	 * This needs the BLADEMASTER_0_11 entry to exist at call time, because it is used without a
	 * check.
	 */
	public static void init() {
		SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");


		//描述部分
		tempSkillData.setTranslatableTooltipGetter(Blademaster011::getSkillDescription);

		// Called on login and on both level buttons, so it reads the stored level afresh each
		// time. Level 0 or below applies a zero bonus and returns. A non-player entity, or a
		// player without the key, reads index 0.
		MethodAction tempAct = (entity) -> {
			//persistent status handler
			int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11");
            if (entity instanceof class_3222 && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).containsKey("BLADEMASTER_0_11")) {
            	playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get((class_3222) entity).get("BLADEMASTER_0_11");
            	if (playerSkillLVL <= 0) {
            		// A level of zero or below applies 0.0 under this skill's key, which clears
            		// the bonus when the last level is removed.
            		PermAttributesDistributor.applyPermAttackSpeedToEntity(entity,0.0,0,"BLADEMASTER_0_11",null);
            		return;
            	} else {
            		playerSkillLVL -= 1;
            	}
            }

            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            // This is the value at index level minus one of the first value list, which the
            // tooltip shows as its first percentage. Level 2 reads index 1.
            PermAttributesDistributor.applyPermAttackSpeedToEntity(entity,amount,0,"BLADEMASTER_0_11",null);
		};
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);
	}


}
