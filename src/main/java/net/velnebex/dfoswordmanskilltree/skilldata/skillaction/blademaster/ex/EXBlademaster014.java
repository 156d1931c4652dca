/*
 * Supplies the tooltip for the skill stored under EXBLADEMASTER_0_14. init registers
 * getSkillDescription as the tooltip getter, and that method fills one percentage from the damage
 * multiplier list into the translatable description.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster014 {

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        int correctSkillLevel = 0;
        // Level 5 reads index 4, and level 0 is clamped to index 0.
        if (currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(correctSkillLevel);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int)(DamageMultiplierBonus.floatValue()*100))
        );
    }
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_14");
        tempSkillData.setTranslatableTooltipGetter(EXBlademaster014::getSkillDescription);
    }
}
