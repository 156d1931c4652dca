/*
 * Supplies the tooltip for the skill stored under EXBLADEMASTER_0_12. init registers
 * getSkillDescription as its tooltip getter, and that method formats one damage percentage from
 * the per-level list.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster012 {

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // The list is indexed from 0, so level 1 and level 0 both read the first entry.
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
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_12");
        tempSkillData.setTranslatableTooltipGetter(EXBlademaster012::getSkillDescription);
    }
}
