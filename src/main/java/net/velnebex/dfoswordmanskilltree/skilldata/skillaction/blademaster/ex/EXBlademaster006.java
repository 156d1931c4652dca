/*
 * Registers the tooltip for "EXBLADEMASTER_0_6", showing four per-level values: a damage
 * multiplier percentage, a whole-number count, a time in seconds, and a second percentage from the
 * value multiplier list.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

public class EXBlademaster006 {

    /**
     * All four values share one index, the client level minus one, floored at 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double DamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(dataSkillLevel);
        int AdditionalAttackBonus = skillData.getValueUsage_01().get(dataSkillLevel).intValue();
        // The time comes from the stationary time list and is printed unscaled as the Double plus
        // "s", so 0.5 gives "0.5s".
        Double PreparationTime = skillData.getStationaryTime().get(dataSkillLevel);
        Double DecayRatioDamage = skillData.getValueMultiplierList_01().get(dataSkillLevel);

        // The order of the arguments must match the translated description. The count is truncated
        // to int, and both percentages are scaled by 100 and truncated.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(DamageMultiplierBonus.floatValue() * 100f)),
                        String.format("%d", AdditionalAttackBonus),
                        String.format("%ss", PreparationTime),
                        String.format("%d%%", (int)(DecayRatioDamage.floatValue() * 100f))
                });
    }

    public static void init()
    {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_6");

        tempSkillData.setTranslatableTooltipGetter(EXBlademaster006::getSkillDescription);
    }

}
