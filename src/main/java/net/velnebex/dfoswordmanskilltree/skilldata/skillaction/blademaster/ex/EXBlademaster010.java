/*
 * Supplies the tooltip for the skill stored under EXBLADEMASTER_0_10. init looks the skill up in
 * the shared ID-to-skill map and registers getSkillDescription as its tooltip getter, which reads
 * three values for the shown level and fills them into the translatable description.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster010 {

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // Levels start at 1 and the lists start at 0, so level 3 reads index 2; level 0 also reads
        // index 0 and shows the first level's values.
        if (currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        int InitialSlashCountBonus = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        Double SlashingSpeedMultiplier = skillData.getValueMultiplierList_01().get(correctSkillLevel);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int)(DamageMultiplierBonus.floatValue()*100)),
                String.format("%d", InitialSlashCountBonus),
                String.format("%d%%", (int)(SlashingSpeedMultiplier.floatValue()*100))
        );
    }
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_10");
        tempSkillData.setTranslatableTooltipGetter(EXBlademaster010::getSkillDescription);
    }
}
