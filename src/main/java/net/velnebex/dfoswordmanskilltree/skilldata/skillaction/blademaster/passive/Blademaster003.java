/*
 * Handles the passive stored under BLADEMASTER_0_3. The tooltip getter reads values from several
 * per-level lists and tints each bonus line by whether the shown level has reached its threshold.
 * The action applies a permanent skill damage amount, and init registers that single action for
 * login and for both the add and subtract button presses. Because the action reads the stored
 * level on every call, it sets the bonus from the current level instead of adjusting it by the
 * change.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster003 {

    /**
     * The tooltip compares against the literals 3, 5, 7 and 9, which match these constants, so
     * changing a constant alone does not change the tooltip thresholds.
     */
    public static final int BLADEMASTER003_LIGHTSABRE_MASTERY_BONUS_EFFECT_1_LVL = 3;
    public static final int BLADEMASTER003_LIGHTSABRE_MASTERY_BONUS_EFFECT_2_LVL = 5;
    public static final int BLADEMASTER003_LIGHTSABRE_MASTERY_BONUS_EFFECT_3_LVL = 7;
    public static final int BLADEMASTER003_LIGHTSABRE_MASTERY_BONUS_EFFECT_4_LVL = 9;

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Level 0 (not learned) shows the values of level 1
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel - 1;
        }

        // The level passed in is compared here, not the clamped index. At level 0 or 2 the second
        // colour code is used, and from level 3 onward the first one is.
        String ColorCodeLVL3 = currentSkillLevel >= 3 ? "|cFF3dc6db" : "|cFF8a8a8a";
        Double SkillDamageMultiplier = skillData.getValueUsage_01().get(correctSkillLevel);
        Double ShockApplyChance = skillData.getValueUsage_02().get(correctSkillLevel);

        String ColorCodeLVL5 = currentSkillLevel >= 5 ? "|cFF3dc6db" : "|cFF8a8a8a";
        // intValue truncates, so a stored 2.0 prints as "2".
        int ConsecutiveAdditionalAttacks = skillData.getDamageList_01().get(correctSkillLevel).intValue();

        String ColorCodeLVL7 = currentSkillLevel >= 7 ? "|cFF3dc6db" : "|cFF8a8a8a";
        int DrawSwordAdditionalAttacks = skillData.getDamageList_02().get(correctSkillLevel).intValue();
        int SwordDanceAdditionalAttacks = skillData.getDamageMultiplierList_03().get(correctSkillLevel).intValue();
        Double AnimationSpeedBonus = skillData.getValueMultiplierList_01().get(correctSkillLevel);

        String ColorCodeLVL9 = currentSkillLevel >= 9 ? "|cFF3dc6db" : "|cFF8a8a8a";
        int DragonSlashAdditionalAttacks = skillData.getDamageList_03().get(correctSkillLevel).intValue();

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int)(SkillDamageMultiplier.floatValue()*100)),
                ColorCodeLVL3, String.format("%d%%", (int)(ShockApplyChance.floatValue()*100)),
                ColorCodeLVL5, String.format("%d", ConsecutiveAdditionalAttacks),
                ColorCodeLVL7, String.format("%d", DrawSwordAdditionalAttacks), String.format("%d", SwordDanceAdditionalAttacks),
                String.format("%d%%", (int)(AnimationSpeedBonus.floatValue()*100)),
                ColorCodeLVL9, String.format("%d", DragonSlashAdditionalAttacks)
        );

    }
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3");
        tempSkillData.setTranslatableTooltipGetter(Blademaster003::getSkillDescription);
        // When the entity is not a player, or the player's map has no entry for this skill, the
        // index stays 0 and the first value in the list is applied.
        MethodAction tempAct = (entity) -> {
            int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_3");
            if (entity instanceof class_3222 player && GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey("BLADEMASTER_0_3")){
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get("BLADEMASTER_0_3");
                // A stored level of 0 sets the bonus to zero and returns early.
                if (playerSkillLVL <= 0) {PermAttributesDistributor.applyPermSkillDmgToEntity(entity, 0, 0, "BLADEMASTER_0_3", null); return;}
                // Converts level n to list index n-1; for example, level 4 reads index 3.
                playerSkillLVL -= 1;
            }
            double amount = skill.getValueUsage_01().get(playerSkillLVL);
            // Uses valueUsage_01, the same list that gives the first tooltip percentage, so the
            // tooltip and the applied amount match for each level.
            PermAttributesDistributor.applyPermSkillDmgToEntity(entity, amount, 0, "BLADEMASTER_0_3", null);
        };
        // The same lambda handles all three hooks, and it rebuilds the bonus from the stored level
        // each time it runs.
        tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
        tempSkillData.setPressAddBtnAction(tempAct);
        tempSkillData.setPressSubBtnAction(tempAct);

    }
}
