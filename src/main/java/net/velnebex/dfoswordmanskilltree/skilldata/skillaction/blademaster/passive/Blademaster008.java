/*
 * Handles the short sword mastery passive stored under BLADEMASTER_0_8. getSkillDescription
 * formats values from several per-level lists and the duration list, and greys out or highlights
 * each bonus line by whether the shown level has reached 3, 5, 7 or 9. init registers that getter
 * and one action that applies a permanent attack damage amount. The action runs at login and on
 * both the add and subtract button presses, and it recomputes the bonus from the stored level each
 * time.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster008 {

    /**
     * These values match the literal thresholds used in getSkillDescription, but that method does
     * not read them.
     */
    public static final int BLADEMASTER008_SHORT_SWORD_MASTERY_BONUS_EFFECT_1_LVL = 3;
    public static final int BLADEMASTER008_SHORT_SWORD_MASTERY_BONUS_EFFECT_2_LVL = 5;
    public static final int BLADEMASTER008_SHORT_SWORD_MASTERY_BONUS_EFFECT_3_LVL = 7;
    public static final int BLADEMASTER008_SHORT_SWORD_MASTERY_BONUS_EFFECT_4_LVL = 9;
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Level 0 (not learned) shows the values of level 1
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel - 1;
        }

        // The check uses the raw level, so an unlearned skill shows every bonus line in the second
        // colour.
        String ColorCodeLVL3 = currentSkillLevel >= 3 ? "|cFF3dc6db" : "|cFF8a8a8a";
        Double AttackDamageMultiplier = skillData.getValueUsage_01().get(correctSkillLevel);
        Double StunApplyChance = skillData.getValueUsage_02().get(correctSkillLevel);
        // Printed with %s, so a Double 1.5 becomes "1.5s" and a 2.0 becomes "2.0s".
        Double StunDuration = skillData.getDuration().get(correctSkillLevel);

        String ColorCodeLVL5 = currentSkillLevel >= 5 ? "|cFF3dc6db" : "|cFF8a8a8a";
        Double ChargeDamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);

        String ColorCodeLVL7 = currentSkillLevel >= 7 ? "|cFF3dc6db" : "|cFF8a8a8a";
        // The value is stored as a Double and truncated to a whole count for display.
        int IllusionDanceMultipleAttacks = skillData.getValueMultiplierList_01().get(correctSkillLevel).intValue();

        String ColorCodeLVL9 = currentSkillLevel >= 9 ? "|cFF3dc6db" : "|cFF8a8a8a";
        int DragonSlashTornado = skillData.getValueMultiplierList_02().get(correctSkillLevel).intValue();
        // Fixed text rather than a per-level value, so it reads "50%" at every level.
        String SwordQiDamagePortion = "50%";

        // The argument order pairs each colour code with the values that follow it, ending with
        // the fixed portion.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int)(AttackDamageMultiplier.floatValue()*100)),
                ColorCodeLVL3, String.format("%d%%", (int)(StunApplyChance.floatValue()*100)), String.format("%ss", StunDuration),
                ColorCodeLVL5, String.format("%d%%", (int)(ChargeDamageMultiplier.floatValue()*100)),
                ColorCodeLVL7, String.format("%d", IllusionDanceMultipleAttacks),
                ColorCodeLVL9, String.format("%d", DragonSlashTornado),
                SwordQiDamagePortion
        );

    }
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8");
        tempSkillData.setTranslatableTooltipGetter(Blademaster008::getSkillDescription);
        MethodAction tempAct = (entity) -> {
            int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8");
            // If the entity is not a player or has no entry for this skill, the index stays 0 and
            // the first level's value is applied.
            if (entity instanceof class_3222 player && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey("BLADEMASTER_0_8")){
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get("BLADEMASTER_0_8");
                // A level of 0 sets the bonus to zero and returns early.
                if (playerSkillLVL <= 0) {PermAttributesDistributor.applyPermAttackDMGToEntity(entity, 0, 1, "BLADEMASTER_0_8", null); return;}
                playerSkillLVL -= 1;
            }
            // This is the same list as the tooltip's first percentage; at level 3 the amount comes
            // from index 2.
            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            PermAttributesDistributor.applyPermAttackDMGToEntity(entity, amount, 1, "BLADEMASTER_0_8", null);
        };
        // The action has no state of its own and derives the amount from the current level, so one
        // instance serves all three hooks.
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);

    }
}
