/*
 * Registers the tooltip for "EXBLADEMASTER_0_2", showing a damage multiplier bonus as a percentage
 * and a duration in seconds.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster002 {

    /**
     * Both values come from the same level index. Client level 1 and level 0 both read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);
        Double InvincibleDuration = skillData.getDuration().get(dataSkillLevel);

        // Argument order follows the description's placeholders: first the truncated percentage
        // (0.2 → "20%"), then the Double duration plus "s" (1.5 → "1.5s").
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f)),
                        String.format("%ss", InvincibleDuration)
                });
    }

    public static void init()
    {
        // Looks the skill up by ID, so the ID must match the loaded skill data.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_2");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster002::getSkillDescription);
    }
}
