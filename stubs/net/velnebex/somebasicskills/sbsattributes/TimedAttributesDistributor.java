// Replacement for the skill framework's TimedAttributesDistributor, written from this mod's calls alone.
package net.velnebex.somebasicskills.sbsattributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.util.MethodAction;

/**
 * Attribute amounts that last a number of server ticks, per (source id, operation). Applying again
 * under the same pair replaces the amount, restarts the duration and replaces the end callback
 * (the replaced one is not run). When the ticks run out the amount is removed and the callback,
 * if any, runs on the entity. The flag (always false at the call sites) and the argument after the
 * source id (always null) have no visible meaning and change nothing here. Minecraft attribute
 * modifiers are named after the source id and operation.
 */
public class TimedAttributesDistributor {
    private static final class TimedAttribute {
        private final double amount;
        private int ticksLeft;
        private final MethodAction onEnd;

        private TimedAttribute(double amount, int ticksLeft, MethodAction onEnd) {
            this.amount = amount;
            this.ticksLeft = ticksLeft;
            this.onEnd = onEnd;
        }
    }

    /** entity -> attribute key -> operation -> source id -> timed amount */
    private static final HashMap<class_1309, HashMap<String, HashMap<Integer, HashMap<String, TimedAttribute>>>> TimedAttributes = new HashMap<>();

    public static void applyTimedBeneficialStatusSuperArmorToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_SUPER_ARMOR, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedBeneficialStatusInvincibilityToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_INVINCIBILITY, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedPhysicCritChanceToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedMovementSpeedToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_MOVEMENT_SPEED, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedAttackDMGToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_ATTACK_DAMAGE, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedBeingAttackedToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_BEING_ATTACKED, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedArmorToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_ARMOR, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedUninterruptibleChanceToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_UNINTERRUPTIBLE_CHANCE, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedSkillDmgToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedMagicDmgToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_MAGIC_DAMAGE, durationTicks, amount, operation, sourceID, onEnd);
    }

    public static void applyTimedAttackSpeedToEntity(class_1309 entity, int durationTicks, double amount, int operation, boolean flag, String sourceID, Object unused, MethodAction onEnd) {
        applyTimedAttribute(entity, SBSAttributes.SBS_ATTRIBUTE_ATTACK_SPEED, durationTicks, amount, operation, sourceID, onEnd);
    }

    /**
     * Sum of the running amounts of one attribute for one operation.
     */
    public static double getTimedAttributeValue(class_1309 entity, String attribute, int operation) {
        HashMap<String, HashMap<Integer, HashMap<String, TimedAttribute>>> attributes = TimedAttributes.get(entity);
        if (attributes == null || !attributes.containsKey(attribute) || !attributes.get(attribute).containsKey(operation)) {
            return 0.0;
        }
        double sum = 0.0;
        for (TimedAttribute timed : attributes.get(attribute).get(operation).values()) {
            sum += timed.amount;
        }
        return sum;
    }

    /**
     * Counts every running amount down by one tick; ended ones are removed first, then their
     * callbacks run (a callback may apply new amounts).
     */
    public static void tickTimedAttributes() {
        List<class_1309> entitiesWithSkillDamageChange = new ArrayList<>();
        List<Map.Entry<class_1309, MethodAction>> callbacks = new ArrayList<>();
        for (Map.Entry<class_1309, HashMap<String, HashMap<Integer, HashMap<String, TimedAttribute>>>> entityEntry : TimedAttributes.entrySet()) {
            class_1309 entity = entityEntry.getKey();
            for (Map.Entry<String, HashMap<Integer, HashMap<String, TimedAttribute>>> attributeEntry : entityEntry.getValue().entrySet()) {
                String attribute = attributeEntry.getKey();
                for (Map.Entry<Integer, HashMap<String, TimedAttribute>> operationEntry : attributeEntry.getValue().entrySet()) {
                    Iterator<Map.Entry<String, TimedAttribute>> sources = operationEntry.getValue().entrySet().iterator();
                    while (sources.hasNext()) {
                        Map.Entry<String, TimedAttribute> source = sources.next();
                        TimedAttribute timed = source.getValue();
                        timed.ticksLeft--;
                        if (timed.ticksLeft > 0) {
                            continue;
                        }
                        sources.remove();
                        class_6880<class_1320> vanillaAttribute = SBSAttributes.getVanillaAttribute(attribute);
                        if (vanillaAttribute != null) {
                            SBSAttributes.setVanillaModifier(entity, vanillaAttribute, "timed", source.getKey(), operationEntry.getKey(), 0.0);
                        }
                        if (attribute.equals(SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE)) {
                            entitiesWithSkillDamageChange.add(entity);
                        }
                        if (timed.onEnd != null) {
                            callbacks.add(Map.entry(entity, timed.onEnd));
                        }
                    }
                }
            }
        }
        for (class_1309 entity : entitiesWithSkillDamageChange) {
            sendSkillDamage(entity);
        }
        for (Map.Entry<class_1309, MethodAction> callback : callbacks) {
            callback.getValue().executeAction(callback.getKey());
        }
    }

    private static void applyTimedAttribute(class_1309 entity, String attribute, int durationTicks, double amount, int operation, String sourceID, MethodAction onEnd) {
        TimedAttributes.computeIfAbsent(entity, key -> new HashMap<>())
                .computeIfAbsent(attribute, key -> new HashMap<>())
                .computeIfAbsent(operation, key -> new HashMap<>())
                .put(sourceID, new TimedAttribute(amount, durationTicks, onEnd));
        class_6880<class_1320> vanillaAttribute = SBSAttributes.getVanillaAttribute(attribute);
        if (vanillaAttribute != null) {
            SBSAttributes.setVanillaModifier(entity, vanillaAttribute, "timed", sourceID, operation, amount);
        }
        if (attribute.equals(SBSAttributes.SBS_ATTRIBUTE_SKILL_DAMAGE)) {
            sendSkillDamage(entity);
        }
    }

    private static void sendSkillDamage(class_1309 entity) {
        if (entity instanceof class_3222 player) {
            NetworkingFetchMsgMethods.FetchPlayerSkillDamageToClientSide(player, SBSAttributeMethods.getSkillDamageAttrVal(player));
        }
    }
}
