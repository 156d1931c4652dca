/*
 * Wires skill BLADEMASTER_0_13 into the shared skill data and supplies two hooks that other code
 * calls while resolving damage. init installs a tooltip builder that reads the level's entry in
 * damage multiplier list 01. Blademaster013_AerialAttackMultiplier folds that same entry into a
 * running multiplier. Blademaster013_AerialSlashBludgeonSlashDownwardAction is gated on the
 * BLADEMASTER_0_11 level; it drives an airborne target downward and spawns an animated effect
 * bound to it, which carries a shockwave built by DfoSwordmanSkillMethods. Every lookup turns the
 * stored 1-based level into a 0-based list index.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster013 {
    /**
     * Builds the tooltip for a level. Level 1 reads index 0, and a level of 0 or below also reads
     * index 0, so the index never goes negative. A multiplier of 1.25 prints as "125%"; the int
     * cast truncates, so 0.999 prints as "99%".
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {correctSkillLevel = currentSkillLevel - 1;}

        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100))
                });
    }
    public static void init() {
        String SkillID = "BLADEMASTER_0_13";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        tempSkillData.setTranslatableTooltipGetter(Blademaster013::getSkillDescription);
    }
    /**
     * Adds this skill's aerial bonus to a multiplier the caller has already built. The value comes
     * back unchanged for an owner that is not a class_3222, for a player without a
     * BLADEMASTER_0_13 entry, or for a stored level of 0. Bonuses combine additively: an origin of
     * 1.2 and a list entry of 1.3 give 1.2 + 1.3 − 1 = 1.5, so an entry of 1.0 adds nothing.
     */
    public static float Blademaster013_AerialAttackMultiplier(
            class_1309 damageSourceEntityOwner, float OriginTotalMultiplier) {
        float totalMultiplier = OriginTotalMultiplier;
        if (damageSourceEntityOwner instanceof class_3222 serverPlayer) {
            SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_13");
            // The result of the outer map lookup is dereferenced directly, so the player must have
            // an entry in the global level map.
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey("BLADEMASTER_0_13")) {
                int SkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                        .get(serverPlayer).get("BLADEMASTER_0_13");
                // A stored level of 0 counts as not learned and returns the multiplier as passed;
                // otherwise level 2 reads index 1.
                if (SkillLVL > 0) {SkillLVL--;} else {return totalMultiplier;}
                float aerialDmgMultiplier = tempSkillData.getDamageMultiplierList_01().get(SkillLVL).floatValue();
                totalMultiplier = totalMultiplier + aerialDmgMultiplier - 1;
            }
        }

        return totalMultiplier;
    }
    /**
     * Identifier passed to BludgeonFlipShockwave1 for the shockwave this class spawns.
     */
    public static final String BLADEMASTER_0_13_AERIAL_SLASH_BLUDGEON_SHOCKWAVE = "BLADEMASTER_0_13_AERIAL_SLASH_BLUDGEON_SHOCKWAVE";
    /**
     * Acts only for players with BLADEMASTER_0_11 at level 5 or higher, and only when the target
     * is more than 2 blocks above the ground.
     */
    public static void Blademaster013_AerialSlashBludgeonSlashDownwardAction(
            class_1309 damageSourceEntityOwner, class_1309 target) {
        // An owner that is not a class_3222 does nothing here.
        if (damageSourceEntityOwner instanceof class_3222 serverPlayer) {
            // Expand Blunt Weapon Proficiency
            int BludgeonMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_11");
            // This level is also used below as an index into BLADEMASTER_0_11's damage multiplier
            // list 02, as level − 1, so level 5 reads index 4.
            if (BludgeonMasteryLevel >= 5) {
                if (!EntityMethods.isEntityNearGround(target, 1.0F) &&
                        !EntityMethods.isEntityNearGround(target, 2.0F)) {
                    SkillDataJson AerialSlashSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_13");
                    // Index 0, the level 1 effect area, is used when the player has no
                    // BLADEMASTER_0_13 entry; a stored level of 0 cancels the whole action.
                    int AerialSlashSkillLVL = 0;
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey("BLADEMASTER_0_13")) {
                        AerialSlashSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()
                                .get(serverPlayer).get("BLADEMASTER_0_13");
                        if (AerialSlashSkillLVL > 0) {AerialSlashSkillLVL--;} else {return;}
                    }
                    // The skill damage attribute is added to 1, so an attribute of 0.3 gives a
                    // factor of 1.3.
                    float skillDamageMultiplier = 1.0F+(float) SBSAttributeMethods.getSkillDamageAttrVal(damageSourceEntityOwner);
                    float aoeRange = AerialSlashSkillData.getEffectArea().get(AerialSlashSkillLVL).floatValue();
                    float pushYStrength = EntityMethods.calculatePushEntityStrength(1.0F, damageSourceEntityOwner, target);

                    // The target gets no horizontal movement and is sent down at the computed push
                    // strength plus an extra 0.5.
                    EntityMethods.setEntitySPDeltaMovement(target, 0F, -pushYStrength-0.5F, 0F, true);
                    float ShockwaveDamageMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11")
                            .getDamageMultiplierList_02().get(BludgeonMasteryLevel-1).floatValue();
                    // Example: a shockwave multiplier of 2.0, attack damage 10 and a skill damage
                    // factor of 1.3 give 2.0 × 10 × 1.3 = 26.
                    float finalDmg = (float) (ShockwaveDamageMultiplier *
                            EntityMethods.getEntityAttackDamage(damageSourceEntityOwner) *
                            skillDamageMultiplier);

                    class_1309 owner = damageSourceEntityOwner;
                    // Targets must pass the default skill-target test for this player and also the
                    // isNotTargetEntity test built from the owner.
                    Predicate<class_1297> condition = SBConditions.defaultSkillTargetCondition(serverPlayer)
                            .and(SBConditions.isNotTargetEntity(owner));
                    // The spiral effect is bound to the target. The shockwave gets the area range,
                    // the final damage, the target filter and a new HashSet, so separate triggers
                    // never share that set.
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(
                            target,255,255,255,1.0F,0.0F,
                            1.4F,0.0F,300,
                            "textures/entity/skilleff/common/spiral/",
                            "rotate_spin_clockwise_1080",
                            "noaction",5,5,
                            1,true,true,true,
                            DfoSwordmanSkillMethods.BludgeonFlipShockwave1(
                                    BLADEMASTER_0_13_AERIAL_SLASH_BLUDGEON_SHOCKWAVE,
                                    damageSourceEntityOwner,
                                    aoeRange,finalDmg,condition,new HashSet<>()),
                            5,true
                    );
                }
            }
        }
    }
}
