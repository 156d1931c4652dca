/*
 * Defines BLADEMASTER_0_16 as a triggered buff. The client condition reports whether the skill is
 * out of cooldown on the client. Passive action 1, set only when not on the client side, gives the
 * entity timed attack speed, movement speed and physical crit chance bonuses along with a buff
 * effect. All of these share one duration, read in seconds and converted to ticks.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster016 {
    /**
     * The duration prints as its Double text with an "s" suffix, so 5.0 becomes "5.0s"; the other
     * three values are truncated percentages. Levels of 0 or below read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) { correctSkillLevel = currentSkillLevel - 1; }

        Double BuffDuration = skillData.getDuration().get(correctSkillLevel);
        Double ASPDMultiplier = skillData.getValueMultiplierList_01().get(correctSkillLevel);
        Double MOVMultiplier = skillData.getValueMultiplierList_02().get(correctSkillLevel);
        Double PhyCritMultiplier = skillData.getValueUsage_01().get(correctSkillLevel);

        int i_ASPDMultiplier = (int) (ASPDMultiplier.floatValue() *100);
        int i_MOVMultiplier = (int) (MOVMultiplier.floatValue() *100);
        int i_PhyCritMultiplier = (int) (PhyCritMultiplier.floatValue() *100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%ss",BuffDuration),
                        String.format("%d%%",i_ASPDMultiplier),
                        String.format("%d%%",i_MOVMultiplier),
                        String.format("%d%%",i_PhyCritMultiplier),
                });
    }
    private static boolean SetupPassiveClientCondition(String skillId) {
        // only allowed while the skill isn't in cooldown
        boolean isInCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().isClientPlayerSkillInCD(skillId);
        return !isInCD;
    }

    /**
     * Resolves a list index from the recorded level, then applies the buffs. Math.max(1, level) −
     * 1 maps both a recorded 0 and a recorded 1 to index 0, so a recorded 0 still grants the level
     * 1 buff. A player without an entry, and an entity that is not a class_3222, also use index 0.
     */
    private static void ObtainTempBuffStatus(class_1309 entity) {
        int playerSkillLVL = 0;
        SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_16");

        if (entity instanceof class_3222 serverPlayer) {
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                    .get(serverPlayer).containsKey("BLADEMASTER_0_16"))
            {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                        .get(serverPlayer).get("BLADEMASTER_0_16");
                playerSkillLVL = Math.max(1,playerSkillLVL) - 1;
            }
        }

        float apsd_bonus = skill.getValueMultiplierList_01().get(playerSkillLVL).floatValue();
        float smov_bonus = skill.getValueMultiplierList_02().get(playerSkillLVL).floatValue();
        float phy_crit_bonus = skill.getValueUsage_01().get(playerSkillLVL).floatValue();
        // Seconds become ticks at 20 per second and the result is truncated, so 7.5 s gives 150
        // ticks.
        int duration = (int) (skill.getDuration().get(playerSkillLVL)*20);

        // The effect entity receives the same tick count as the three attribute bonuses.
        GeoModelSpawnMethods.GenerateEffBuffAltEntity(
                entity,
                "textures/entity/skilleff/common/buff/plus/", "buff_moving_up",
                true, 1.2F, duration, 0F, 0F, 0F,
                true,entity,true);

        // Both speed bonuses pass 1 as their integer argument and the crit bonus passes 0; all
        // three are keyed to BLADEMASTER_0_16.
        TimedAttributesDistributor.applyTimedAttackSpeedToEntity(entity,
                duration,
                apsd_bonus,1,false,"BLADEMASTER_0_16",null,null);
        TimedAttributesDistributor.applyTimedMovementSpeedToEntity(entity,
                duration,
                smov_bonus,1,false,"BLADEMASTER_0_16",null,null);
        TimedAttributesDistributor.applyTimedPhysicCritChanceToEntity(entity,
                duration,
                phy_crit_bonus,0,false,"BLADEMASTER_0_16",null,null);
    }

    /**
     * The cooldown condition is registered on both sides, but the buff action only where
     * isClientSide is false.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_16");
        tempSkillData.setTranslatableTooltipGetter(Blademaster016::getSkillDescription);
        tempSkillData.setClientConditionRequirement(Blademaster016::SetupPassiveClientCondition);
        if (DfoGeneralMethods.isClientSide()) {
            return;
        }
        tempSkillData.setPassiveSkillAction1(Blademaster016::ObtainTempBuffStatus);
    }
}
