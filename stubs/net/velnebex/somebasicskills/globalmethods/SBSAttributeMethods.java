// Replacement for the skill framework's SBSAttributeMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import net.minecraft.class_1309;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;

/**
 * Reads of the framework's own attributes on the server.
 */
public class SBSAttributeMethods {
    /**
     * The skill-damage bonus only (0.2 means damage x 1.2): permanent and timed amounts of both
     * operations added up.
     */
    public static float getSkillDamageAttrVal(class_1309 entity) {
        return (float) (getAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE, 0)
                + getAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE, 1));
    }

    /**
     * The cooldown in seconds after the cooldown attribute: (base + flat amounts) x (1 + the
     * multiplier amounts), never below 0. A multiplier of -0.1 makes it 10% shorter.
     */
    public static float getCooldownAttrVal(class_1309 entity, float baseCooldownSeconds) {
        double flat = getAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_COOLDOWN, 0);
        double multiplier = getAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_COOLDOWN, 1);
        return (float) Math.max(0.0, (baseCooldownSeconds + flat) * (1.0 + multiplier));
    }

    /**
     * The running timed amount of one attribute for one operation.
     */
    public static double getTimedAttributeValueFromLivingEntity(class_1309 entity, String attribute, int operation) {
        return TimedAttributesDistributor.getTimedAttributeValue(entity, attribute, operation);
    }

    private static double getAttributeValue(class_1309 entity, String attribute, int operation) {
        return PermAttributesDistributor.getPermAttributeValue(entity, attribute, operation)
                + TimedAttributesDistributor.getTimedAttributeValue(entity, attribute, operation);
    }
}
