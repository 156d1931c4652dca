/*
 * Registers the tooltip for "EXBLADEMASTER_0_3", which shows one chance value from the first value
 * multiplier list as a whole percentage.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster003 {

    /**
     * The level index is the client level minus one, kept at 0 for level 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double AdditionalTriggerChance = skillData.getValueMultiplierList_01().get(dataSkillLevel);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(AdditionalTriggerChance.floatValue() * 100f))
                });
    }

    public static void init()
    {
        // Needs the skill data for this ID to be loaded before init runs.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_3");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster003::getSkillDescription);
    }

}
