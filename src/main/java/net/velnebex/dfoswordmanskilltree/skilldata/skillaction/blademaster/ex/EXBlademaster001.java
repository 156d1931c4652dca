/*
 * Registers the tooltip for "EXBLADEMASTER_0_1", showing a damage multiplier bonus as a percentage
 * and a whole-number value from the first value-usage list.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster001 {

    /**
     * Reads both values at the same level index, which is the client level minus one, with level 0
     * falling back to index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);
        // intValue truncates the stored Double, so 2.0 prints as "2".
        int AdditionalAttackBonus = skillData.getValueUsage_01().get(dataSkillLevel).intValue();

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f)),
                        String.format("%d", AdditionalAttackBonus)
                });
    }

    public static void init()
    {
        // Relies on the skill data map already holding this ID when init runs.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_1");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster001::getSkillDescription);
    }
}
