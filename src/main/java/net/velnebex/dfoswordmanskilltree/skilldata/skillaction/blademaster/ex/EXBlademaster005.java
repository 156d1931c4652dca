/*
 * Registers the tooltip for "EXBLADEMASTER_0_5", which shows four per-level values, all as whole
 * percentages. The first two come from the damage multiplier lists and the last two from the value
 * multiplier lists.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster005 {
    /**
     * All four values are read at one shared index: the client level minus one, with level 0
     * mapped to index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);
        Double GroundQuakeMultiplierBonus = skillData.getDamageMultiplierList_02().get(dataSkillLevel);
        Double AOEMultiplierBonus = skillData.getValueMultiplierList_01().get(dataSkillLevel);
        Double AltitudeReductionPercentage = skillData.getValueMultiplierList_02().get(dataSkillLevel);

        // The order of the four arguments must match the placeholders in the translated
        // description. Each value is scaled by 100 and truncated, so 0.1 gives "10%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f)),
                        String.format("%d%%", (int)(GroundQuakeMultiplierBonus.floatValue() * 100f)),
                        String.format("%d%%", (int)(AOEMultiplierBonus.floatValue() * 100f)),
                        String.format("%d%%", (int)(AltitudeReductionPercentage.floatValue() * 100f))
                });
    }

    public static void init()
    {
        // Installs the tooltip builder on the loaded skill data for this ID.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_5");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster005::getSkillDescription);
    }
}
