/*
 * Registers the tooltip for "EXBLADEMASTER_0_4", showing a damage multiplier bonus as a percentage
 * and a trigger count from the first value-usage list.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster004 {
    /**
     * Both lists are read at the same index, which is the client level minus one, floored at 0
     * when the level is 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);
        // Converts the stored Double to int by truncation before it is formatted with %d.
        int AdditionalTriggerTimes = skillData.getValueUsage_01().get(dataSkillLevel).intValue();

        // Argument order is percentage first, then count: 0.5 and 3.0 give "50%" and "3".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f)),
                        String.format("%d", AdditionalTriggerTimes)
                });
    }

    public static void init()
    {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_4");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster004::getSkillDescription);
    }
}
