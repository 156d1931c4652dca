/*
 * Supplies the tooltip for the skill stored under EXBLADEMASTER_0_11. init registers
 * getSkillDescription on the shared skill data, and that method fills a single damage percentage
 * into the translatable description.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster011 {

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // Level 4 reads index 3, and level 0 falls back to index 0.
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
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_11");
        tempSkillData.setTranslatableTooltipGetter(EXBlademaster011::getSkillDescription);

    }
}
