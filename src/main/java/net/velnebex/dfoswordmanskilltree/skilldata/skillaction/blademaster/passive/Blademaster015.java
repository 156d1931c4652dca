/*
 * Grants BLADEMASTER_0_15's flat attack damage, attack multiplier and cooldown bonuses only while
 * a learner holds a very fast lightsabre in the main hand. A per-tick check compares the held
 * weapon with membership in a static holder set. It runs passive action 2 (grant, which adds the
 * entity to the set) or passive action 1 (clear, which removes it) only when the two disagree, so
 * the bonuses are applied once per change rather than on every tick. Both level buttons also run
 * the clear. init installs these server hooks only when not on the client side.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import java.util.HashSet;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.util.client.ClientItemOverlayTimer;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster015 {
    /**
     * The entities holding the bonus: the grant adds them, and the clear or the tick check drops them.
     */
    private static final HashSet<class_1309> BLADEMASTER015_HashSetBonusHolders = new HashSet<>();

    /**
     * Multiplying by −100 flips the sign of the cooldown value, so a list value of −0.1 shows as
     * "10%". Levels of 0 or below read index 0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) { correctSkillLevel = currentSkillLevel - 1; }

        Double AttackDamageBonus = skillData.getDamageList_01().get(correctSkillLevel);
        Double AttackDamageMultiplierBonus = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double SkillCooldownReductionBonus = skillData.getValueMultiplierList_01().get(correctSkillLevel);

        int i_SkillCooldownReductionBonus = (int) (SkillCooldownReductionBonus.floatValue() * -100);
        int i_AttackMultiplierBonus =(int) (AttackDamageMultiplierBonus.floatValue() *100);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%s",AttackDamageBonus),
                        String.format("%d%%",i_AttackMultiplierBonus),
                        String.format("%d%%",i_SkillCooldownReductionBonus),
                });
    }

    /**
     * Uses level − 1 when the player has an entry; with no entry, or for an entity that is not a
     * class_3222, index 0 is used. The tick check calls this only after the level query returns
     * above 0.
     */
    private static void ObtainLightsabreTrainingBonus(class_1309 entity) {
        int playerSkillLVL = 0;
        SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_15");

        if (entity instanceof class_3222 serverPlayer) {
            Integer level = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get("BLADEMASTER_0_15");
            if (level != null) { playerSkillLVL = level - 1; }
        }

        Double AttackDamageBonus = skill.getDamageList_01().get(playerSkillLVL);
        Double AttackDamageMultiplierBonus = skill.getDamageMultiplierList_01().get(playerSkillLVL);
        Double SkillCooldownReductionBonus = skill.getValueMultiplierList_01().get(playerSkillLVL);
        // The entity joins the holder set before the bonuses are applied, and this membership
        // stops the tick check from granting again on the next tick.
        BLADEMASTER015_HashSetBonusHolders.add(entity);

        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                AttackDamageBonus,
                0,"BLADEMASTER_0_15",null);
        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                AttackDamageMultiplierBonus,
                1,"BLADEMASTER_0_15",null);
        // The cooldown list value is negated before it is applied, matching the sign flip in the
        // tooltip.
        PermAttributesDistributor.applyPermCooldownToEntity(entity,
                -SkillCooldownReductionBonus,
                1,"BLADEMASTER_0_15",null);
    }
    /**
     * Removes the holder entry, zeroes all three bonus slots under the BLADEMASTER_0_15 key, and
     * resets the lightsabre flag in ClientItemOverlayTimer.
     */
    private static void CleanLightsabreTrainingBonus(class_1309 entity) {
        ClientItemOverlayTimer.setLightsabreTrainingActive(false);
        BLADEMASTER015_HashSetBonusHolders.remove(entity);

        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                0.0,
                0,"BLADEMASTER_0_15",null);
        PermAttributesDistributor.applyPermAttackDMGToEntity(entity,
                0.0,
                1,"BLADEMASTER_0_15",null);
        PermAttributesDistributor.applyPermCooldownToEntity(entity,
                0.0,
                1,"BLADEMASTER_0_15",null);
    }
    /**
     * Runs on each server tick for each player. For a player who learned the skill, a lightsabre
     * taken in the main hand runs passive action 2 and one leaving it runs passive action 1.
     */
    public static void Blademaster015_checkLightsabreInMainHand(class_3222 serverPlayer) {
        // Entities for which method_31481 returns true are pruned first, so they do not stay in
        // the shared set.
        BLADEMASTER015_HashSetBonusHolders.removeIf(class_1309::method_31481);
        // A player who has not learned the skill returns before any grant or clear; when a player
        // changes level, the button actions do the clearing instead.
        if (ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_15") <= 0) return;
        boolean isHoldingLightsabre = DfoSkillTreeItemMethods.getWeaponType(serverPlayer) == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
        // If holding and set membership agree, the bonus state is already correct. Holding a
        // lightsabre while not in the set leads to a grant; not holding while in the set leads to
        // a clear.
        if (isHoldingLightsabre == BLADEMASTER015_HashSetBonusHolders.contains(serverPlayer)) return;
        SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_15");
        (isHoldingLightsabre ? skill.getPassiveSkillAction2() : skill.getPassiveSkillAction1()).executeAction(serverPlayer);
    }
    /**
     * The tooltip getter is set on both sides, and everything after the client-side return is set
     * only on the server.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_15");
        tempSkillData.setTranslatableTooltipGetter(Blademaster015::getSkillDescription);

        if (DfoGeneralMethods.isClientSide()) {
            return;
        }

        // Both level buttons clear the bonus. If the lightsabre is still held and the level stays
        // above 0, the next tick check grants it again at the new level.
        tempSkillData.setPressAddBtnAction(Blademaster015::CleanLightsabreTrainingBonus);
        tempSkillData.setPressSubBtnAction(Blademaster015::CleanLightsabreTrainingBonus);
        tempSkillData.setPassiveSkillAction1(Blademaster015::CleanLightsabreTrainingBonus);
        tempSkillData.setPassiveSkillAction2(Blademaster015::ObtainLightsabreTrainingBonus);

    }
}
