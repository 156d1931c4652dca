/*
 * Registers the tooltip for "EXBLADEMASTER_0_8", showing physical and magic damage absorption
 * values from the two value multiplier lists as whole percentages.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster008 {
    /**
     * Both values are read at the same index: the client level minus one, kept at 0 when the level
     * is 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double PhysicDamageAbsorption = skillData.getValueMultiplierList_01().get(dataSkillLevel);
        Double MagicDamageAbsorption = skillData.getValueMultiplierList_02().get(dataSkillLevel);

        // Physical comes first and magic second, matching the description's placeholders. Each is
        // scaled by 100 and truncated, so 0.15 and 0.1 give "15%" and "10%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(PhysicDamageAbsorption.floatValue() * 100f)),
                        String.format("%d%%", (int)(MagicDamageAbsorption.floatValue() * 100f))
                });
    }

    public static void init()
    {
        // Looks up the loaded skill data by this exact ID.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_8");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster008::getSkillDescription);
    }
}
