// Replacement for the skill framework's SBSAttributes, written from this mod's calls alone.
package net.velnebex.somebasicskills.sbsattributes;

import java.util.Locale;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * Attribute keys. Attack damage, attack speed, movement speed and armor are Minecraft's own
 * attributes: their amounts go into the entity's attribute instance as modifiers. The others are
 * the framework's own and are read through SBSAttributeMethods. Operation 0 adds to the base, 1
 * adds a multiple of the base, 2 multiplies the total.
 */
public class SBSAttributes {
    public static final String SBS_ATTRIBUTE_ATTACK_DAMAGE = "sbs_attribute_attack_damage";
    public static final String SBS_ATTRIBUTE_ATTACK_SPEED = "sbs_attribute_attack_speed";
    public static final String SBS_ATTRIBUTE_MOVEMENT_SPEED = "sbs_attribute_movement_speed";
    public static final String SBS_ATTRIBUTE_ARMOR = "sbs_attribute_armor";
    public static final String SBS_ATTRIBUTE_SKILL_DAMAGE = "sbs_attribute_skill_damage";
    public static final String SBS_ATTRIBUTE_COOLDOWN = "sbs_attribute_cooldown";
    public static final String SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE = "sbs_attribute_physic_crit_chance";
    public static final String SBS_ATTRIBUTE_SUPER_ARMOR = "sbs_attribute_super_armor";
    public static final String SBS_ATTRIBUTE_INVINCIBILITY = "sbs_attribute_invincibility";
    public static final String SBS_ATTRIBUTE_UNINTERRUPTIBLE_CHANCE = "sbs_attribute_uninterruptible_chance";
    public static final String SBS_ATTRIBUTE_BEING_ATTACKED = "sbs_attribute_being_attacked";
    public static final String SBS_ATTRIBUTE_MAGIC_DAMAGE = "sbs_attribute_magic_damage";

    /**
     * The Minecraft attribute behind the key, or null for the framework's own keys.
     */
    static class_6880<class_1320> getVanillaAttribute(String attribute) {
        switch (attribute) {
            case SBS_ATTRIBUTE_ATTACK_DAMAGE: return class_5134.field_23721;
            case SBS_ATTRIBUTE_ATTACK_SPEED: return class_5134.field_23723;
            case SBS_ATTRIBUTE_MOVEMENT_SPEED: return class_5134.field_23719;
            case SBS_ATTRIBUTE_ARMOR: return class_5134.field_23724;
            default: return null;
        }
    }

    /**
     * Puts the amount on the entity's Minecraft attribute under an id made from the source and
     * operation, replacing an earlier one; 0.0 only removes it. Entities without that attribute
     * are left alone.
     */
    static void setVanillaModifier(class_1309 entity, class_6880<class_1320> attribute, String kind, String sourceID, int operation, double amount) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) {
            return;
        }
        class_2960 modifierID = class_2960.method_60655("somebasicskills",
                kind + "/" + sourceID.toLowerCase(Locale.ROOT) + "/" + operation);
        instance.method_6200(modifierID);
        if (amount != 0.0) {
            instance.method_26835(new class_1322(modifierID, amount, getOperation(operation)));
        }
    }

    private static class_1322.class_1323 getOperation(int operation) {
        switch (operation) {
            case 0: return class_1322.class_1323.field_6328;
            case 1: return class_1322.class_1323.field_6330;
            default: return class_1322.class_1323.field_6331;
        }
    }
}
