// Stand-in for Minecraft's EntityAttributeModifier (intermediary class_1322): an id, an amount and how
// it applies.
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {
    /** Stand-in for EntityAttributeModifier.Operation (intermediary class_1322.class_1323). */
    public enum class_1323 {
        /** ADD_VALUE: added to the base value. */
        field_6328,
        /** ADD_MULTIPLIED_BASE: the sum after additions times the amount is added. */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL: the total is multiplied by 1 + amount. */
        field_6331
    }
}
