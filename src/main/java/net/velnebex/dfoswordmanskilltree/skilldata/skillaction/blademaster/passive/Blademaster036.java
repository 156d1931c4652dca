/*
 * Gives a blademaster passive that grants a flat permanent skill-damage bonus and builds a tooltip
 * for the bonus effects it unlocks at skill levels 3, 5, 7 and 9. The tooltip builder reads every
 * value from the skill's data at the current level and passes formatted strings to a translatable
 * description. A single action recomputes the permanent bonus from the player's stored level. It
 * is registered for login and for both level-change buttons, so the attribute follows every change
 * to the level.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_3222;

public class Blademaster036 {
    /**
     * These thresholds compare against the 1-based skill level, not the 0-based data index.
     */
    public final static int BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_1_LVL = 3;
    public final static int BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_2_LVL = 5;
    public final static int BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_3_LVL = 7;
    public final static int BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_4_LVL = 9;

    /**
     * Levels 0 and 1 both read index 0; each threshold picks one of two color code strings, so
     * reaching level 5 switches the codes for the first two sections.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0)
        {
            correctSkillLevel = (currentSkillLevel - 1);
        }

        String ColorCodeLVL3 = currentSkillLevel >= BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_1_LVL ? "|cFF3dc6db" : "|cFF8a8a8a";
        Double SkillDamageMultiplier = skillData.getValueUsage_01().get(correctSkillLevel);

        String ColorCodeLVL5 = currentSkillLevel >= BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_2_LVL ? "|cFF3dc6db" : "|cFF8a8a8a";
        float UltimateSwordArtTempestUpwardSlashLessDamageDealtMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel).floatValue();

        // This count and the huge sword count below both come from the same ValueUsage_02 entry.
        int ZenithOfSwordArtDragonSlashTornadoes = skillData.getValueUsage_02().get(correctSkillLevel).intValue();

        String ColorCodeLVL7 = currentSkillLevel >= BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_3_LVL ? "|cFF3dc6db" : "|cFF8a8a8a";
        float CloneIllusionSwordDanceDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel).floatValue();

        String ColorCodeLVL9 = currentSkillLevel >= BLADEMASTER036_ZENITH_OF_SWORD_ART_BONUS_EFFECT_4_LVL ? "|cFF3dc6db" : "|cFF8a8a8a";
        float ZenithOfSwordArtSenseSlashSwordQiDamageMultiplier = skillData.getDamageList_01().get(correctSkillLevel).floatValue();
        float ZenithOfSwordArtSenseSlashExtraDamageMultiplier = skillData.getDamageMultiplierList_03().get(correctSkillLevel).floatValue();

        int ZenithOfSwordArtFallingSwordsHugeSwordCount = skillData.getValueUsage_02().get(correctSkillLevel).intValue();
        float ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier = skillData.getDamageList_02().get(correctSkillLevel).floatValue();
        float ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier = skillData.getValueMultiplierList_02().get(correctSkillLevel).floatValue();

        Double ZenithOfSwordArtDuration = skillData.getDuration().get(correctSkillLevel);
        // The stun lasts a quarter of the effect duration, so 8.0 s gives 2.0 s, which prints as
        // "2.0s" through "%s".
        Double ZenithOfSwordArtStunDuration = skillData.getDuration().get(correctSkillLevel) * 0.25;

        // The arguments are positional, so changing their order changes which placeholder in the
        // translated text each value fills.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription()
                , String.format("%d%%", (int) (SkillDamageMultiplier.floatValue() * 100.0f))
                , ColorCodeLVL3
                , ColorCodeLVL5
                , String.format("%d%%", (int) (UltimateSwordArtTempestUpwardSlashLessDamageDealtMultiplier * 100.0f))
                , String.format("%d", ZenithOfSwordArtDragonSlashTornadoes)
                , ColorCodeLVL7
                , String.format("%d%%", (int) (CloneIllusionSwordDanceDamageMultiplier * 100.0f))
                , ColorCodeLVL9
                , String.format("%d%%", (int) (ZenithOfSwordArtSenseSlashSwordQiDamageMultiplier * 100.0f))
                , String.format("%d%%", (int) (ZenithOfSwordArtSenseSlashExtraDamageMultiplier * 100.0f))
                , ColorCodeLVL9
                , String.format("%d", ZenithOfSwordArtFallingSwordsHugeSwordCount)
                , String.format("%d%%", (int) (ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier * 100.0f))
                , ColorCodeLVL9
                , String.format("%d%%", (int) (ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier * 100.0f))
                , ColorCodeLVL9
                , ColorCodeLVL9
                , String.format("%ss", ZenithOfSwordArtDuration)
                , ColorCodeLVL9
                , String.format("%ss", ZenithOfSwordArtStunDuration)
        );
    }

    public static void init()
    {
        {
            SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36");
            tempSkillData.setTranslatableTooltipGetter(Blademaster036::getSkillDescription);
        }

        // Each call replaces the attribute under the same skill ID, so running it again after a
        // level change leaves a single bonus and not an extra stacked one.
        MethodAction tempAct = entity -> {
            int playerSkillLVL = 0;
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36");
            // A non-player, or a player without the skill, uses index 0. Only a player at level <=
            // 0 gets a zero bonus and returns.
            if (entity instanceof class_3222 serverPlayer)
            {
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey("BLADEMASTER_0_36"))
                {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get("BLADEMASTER_0_36");

                    if (playerSkillLVL <= 0)
                    {
                        // Writing 0 instead of only returning clears a bonus left over from a
                        // higher level when the player lowers the skill to 0.
                        PermAttributesDistributor.applyPermSkillDmgToEntity(entity, 0, 0, "BLADEMASTER_0_36", null);
                        return;
                    }

                    playerSkillLVL -= 1;
                }
            }

            // The bonus comes from ValueUsage_01 at index level minus one, so level 4 reads index
            // 3.
            double amount = skillData.getValueUsage_01().get(playerSkillLVL);
            PermAttributesDistributor.applyPermSkillDmgToEntity(entity, amount, 0, "BLADEMASTER_0_36", null);
        };


        {
            // The same action runs at login and on both level buttons, so the stored level and the
            // applied attribute stay in step.
            SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36");
            tempSkillData.setPassiveStatusWhenLoginAction(tempAct);
            tempSkillData.setPressAddBtnAction(tempAct);
            tempSkillData.setPressSubBtnAction(tempAct);
        }
    }
}
