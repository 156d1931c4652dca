/*
 * Supplies the tooltip for the skill stored under EXBLADEMASTER_0_13. init attaches
 * getSkillDescription to the shared skill data, and that method turns one per-level damage
 * multiplier into a percentage inside the translatable text.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster013 {

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // Level 2 reads index 1, and an unlearned skill at level 0 reads index 0.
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
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_13");
        tempSkillData.setTranslatableTooltipGetter(EXBlademaster013::getSkillDescription);
    }
}
