/*
 * Registers the tooltip for "EXBLADEMASTER_0_9", which shows one damage multiplier bonus from the
 * first damage list as a whole percentage.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster009 {
    /**
     * The level index is the client level minus one. Level 0 and level 1 both read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);

        // The value is scaled by 100 and the fraction dropped, so 0.4 is shown as "40%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f))
                });
    }

    public static void init()
    {
        // Relies on this ID already being present in the skill data map when init runs.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_9");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster009::getSkillDescription);
    }

}
