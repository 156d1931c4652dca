// Replacement for the skill framework's PermAttributesDistributor, written from this mod's calls alone.
package net.velnebex.somebasicskills.sbsattributes;

import java.util.HashMap;

import net.minecraft.class_1320;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;

/**
 * Permanent attribute amounts per (source id, operation). Applying again under the same pair
 * replaces the amount and 0.0 clears it. Nothing is saved: passives apply them again on login.
 * The last argument is null at every call site and its meaning is not visible; it changes nothing
 * here. Minecraft attribute modifiers are named after the source id and operation.
 */
public class PermAttributesDistributor {
    /** entity -> attribute key -> operation -> source id -> amount (framework-own attributes only) */
    private static final HashMap<class_1309, HashMap<String, HashMap<Integer, HashMap<String, Double>>>> PermAttributes = new HashMap<>();

    public static void applyPermAttackDMGToEntity(class_1309 entity, double amount, int operation, String sourceID, Object unused) {
        applyPermAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_ATTACK_DAMAGE, amount, operation, sourceID);
    }

    public static void applyPermAttackSpeedToEntity(class_1309 entity, double amount, int operation, String sourceID, Object unused) {
        applyPermAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_ATTACK_SPEED, amount, operation, sourceID);
    }

    public static void applyPermSkillDmgToEntity(class_1309 entity, double amount, int operation, String sourceID, Object unused) {
        applyPermAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE, amount, operation, sourceID);
    }

    public static void applyPermPhysicCritChanceToEntity(class_1309 entity, double amount, int operation, String sourceID, Object unused) {
        applyPermAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, amount, operation, sourceID);
    }

    public static void applyPermCooldownToEntity(class_1309 entity, double amount, int operation, String sourceID, Object unused) {
        applyPermAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_COOLDOWN, amount, operation, sourceID);
    }

    /**
     * Sum of the permanent amounts of one framework-own attribute for one operation.
     */
    public static double getPermAttributeValue(class_1309 entity, String attribute, int operation) {
        HashMap<String, HashMap<Integer, HashMap<String, Double>>> attributes = PermAttributes.get(entity);
        if (attributes == null || !attributes.containsKey(attribute) || !attributes.get(attribute).containsKey(operation)) {
            return 0.0;
        }
        double sum = 0.0;
        for (double amount : attributes.get(attribute).get(operation).values()) {
            sum += amount;
        }
        return sum;
    }

    private static void applyPermAttribute(class_1309 entity, String attribute, double amount, int operation, String sourceID) {
        class_6880<class_1320> vanillaAttribute = SBSAttributes.getVanillaAttribute(attribute);
        if (vanillaAttribute != null) {
            SBSAttributes.setVanillaModifier(entity, vanillaAttribute, "perm", sourceID, operation, amount);
            return;
        }
        HashMap<String, Double> sources = PermAttributes.computeIfAbsent(entity, key -> new HashMap<>())
                .computeIfAbsent(attribute, key -> new HashMap<>())
                .computeIfAbsent(operation, key -> new HashMap<>());
        if (amount == 0.0) {
            sources.remove(sourceID);
        } else {
            sources.put(sourceID, amount);
        }
        if (attribute.equals(SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE) && entity instanceof class_3222 player) {
            NetworkingFetchMsgMethods.FetchPlayerSkillDamageToClientSide(player, SBSAttributeMethods.getSkillDamageAttrVal(player));
        }
    }
}
