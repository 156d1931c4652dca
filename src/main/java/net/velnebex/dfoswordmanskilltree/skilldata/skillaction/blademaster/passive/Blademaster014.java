/*
 * Gives learners of BLADEMASTER_0_14 three permanent bonuses, a flat attack damage, an attack
 * damage multiplier and a skill damage bonus, all read from the same level index in the shared
 * skill data. init attaches one routine, ObtainPermBuffStatus, to login and to both level buttons,
 * so each of those events reapplies the bonuses from the level recorded at that moment. The
 * tooltip builder reads the same three lists to describe a level.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster014 {
    /**
     * Formats a level's three values. The flat damage appears as its Double text, and the other
     * two as truncated percentages, so 0.15 becomes "15%". Levels of 0 or below read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) { correctSkillLevel = currentSkillLevel - 1; }

        Double AttackDamageBonus = skillData.getDamageList_01().get(correctSkillLevel);
        Double AttackDamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double SkillDamageBonus = skillData.getValueUsage_01().get(correctSkillLevel);

        int i_SkillDamageBonus = (int) (SkillDamageBonus.floatValue()*100);
        int i_AttackMultiplierBonus = (int) (AttackDamageMultiplierBonus.floatValue() *100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%s",AttackDamageBonus),
                        String.format("%d%%", i_AttackMultiplierBonus),
                        String.format("%d%%", i_SkillDamageBonus),
                });
    }
    /**
     * Reads the player's recorded level and applies the bonuses under the source key
     * BLADEMASTER_0_14. In applyPermAttackDMGToEntity the integer argument is 0 for the flat value
     * and 1 for the multiplier, in both the zeroing branch and the normal path.
     */
    private static void ObtainPermBuffStatus(class_1309 entity) {
        int playerSkillLVL = 0;
        SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_14");

        if (entity instanceof class_3222 serverPlayer) {
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                    .get(serverPlayer).containsKey("BLADEMASTER_0_14"))
            {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                        .get(serverPlayer).get("BLADEMASTER_0_14");
                // A recorded level of 0 sets the bonuses to zero and returns. Non-players and
                // players without an entry fall through with index 0.
                if (playerSkillLVL > 0) {playerSkillLVL--;} else {
                    PermAttributesDistributor.applyPermAttackDMGToEntity(entity, 0, 0, "BLADEMASTER_0_14", null);
                    PermAttributesDistributor.applyPermAttackDMGToEntity(entity, 0, 1, "BLADEMASTER_0_14", null);
                    PermAttributesDistributor.applyPermSkillDmgToEntity(entity, 0, 0, "BLADEMASTER_0_14", null);
                    return;
                }
            }
        }

        // Reaching here without a recorded level means index 0, so the level 1 values are applied.
        Double AttackDamageBonus = skill.getDamageList_01().get(playerSkillLVL);
        Double AttackDamageMultiplierBonus = skill.getDamageMultiplierList_01().get(playerSkillLVL);
        Double SkillDamageBonus = skill.getValueUsage_01().get(playerSkillLVL);

        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                AttackDamageBonus, 0,"BLADEMASTER_0_14",null);

        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                AttackDamageMultiplierBonus, 1,"BLADEMASTER_0_14",null);

        PermAttributesDistributor.applyPermSkillDmgToEntity(entity,
                SkillDamageBonus, 0,"BLADEMASTER_0_14",null);
    }
    /**
     * Nothing here checks for the client side, so all four hooks are set wherever init runs.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_14");
        tempSkillData.setTranslatableTooltipGetter(Blademaster014::getSkillDescription);
        // Login and both button presses run the same recompute, so the applied bonus follows the
        // level recorded at each of those events.
        tempSkillData.setPassiveStatusWhenLoginAction(Blademaster014::ObtainPermBuffStatus);
        tempSkillData.setPressAddBtnAction(Blademaster014::ObtainPermBuffStatus);
        tempSkillData.setPressSubBtnAction(Blademaster014::ObtainPermBuffStatus);
    }
}
