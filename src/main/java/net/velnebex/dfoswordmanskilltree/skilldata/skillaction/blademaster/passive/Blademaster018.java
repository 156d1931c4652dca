/*
 * Applies BLADEMASTER_0_18's permanent attack damage multiplier bonus, read from value usage list
 * 01, on login and on each level button press through one shared lambda. The tooltip also shows a
 * weapon consumption rate from value multiplier list 01, which the applied action does not read.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster018 {
    /**
     * Public copy of the skill ID; the lookups in this class use the same literal.
     */
    public static final String SkillID = "BLADEMASTER_0_18";
    /**
     * The consumption rate prints with a leading minus, so 0.2 becomes "-20%". Both percentages
     * truncate toward zero, and levels of 0 or below read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) { correctSkillLevel = currentSkillLevel - 1; }

        int AttackDamageMultiplier = (int) (skillData.getValueUsage_01().get(correctSkillLevel)*100);
        int WeaponConsumptionRate = (int) (skillData.getValueMultiplierList_01().get(correctSkillLevel)*100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%",AttackDamageMultiplier),
                        String.format("-%d%%",WeaponConsumptionRate)
                });
    }
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_18");
        tempSkillData.setTranslatableTooltipGetter(Blademaster018::getSkillDescription);
        // Created once and shared by all three hooks, so login and both buttons recompute the
        // bonus the same way. Only the slot with integer argument 1 is ever set or zeroed.
        MethodAction tempAct = entity -> {
            int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_18");
            if (entity instanceof class_3222 serverPlayer) {
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                        .get(serverPlayer).containsKey("BLADEMASTER_0_18"))
                {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get("BLADEMASTER_0_18");
                    // A recorded level of 0 sets the bonus to zero and returns. A player without an
                    // entry, or a non-player, uses index 0.
                    if (playerSkillLVL > 0) {playerSkillLVL--;} else {PermAttributesDistributor.applyPermAttackDMGToEntity(entity,0.0,1,"BLADEMASTER_0_18",null); return;}
                }
            }
            // A player at level 3 reads index 2 here.
            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            PermAttributesDistributor.applyPermAttackDMGToEntity(entity,amount,1,"BLADEMASTER_0_18",null);
        };
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);
    }
}
