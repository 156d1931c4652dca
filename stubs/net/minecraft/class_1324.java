// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): an attribute's base value
// and modifiers on one entity, combined as Minecraft does.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> field_23700;
    private final Map<class_2960, class_1322> field_23702 = new LinkedHashMap<>();
    private double field_23704;
    private final Consumer<class_1324> field_23707;

    public class_1324(class_6880<class_1320> type, Consumer<class_1324> updateCallback) {
        this.field_23700 = type;
        this.field_23707 = updateCallback;
        this.field_23704 = type.comp_349().method_6169();
    }

    public class_6880<class_1320> method_6198() {
        return field_23700;
    }

    public double method_6201() {
        return field_23704;
    }

    public void method_6192(double baseValue) {
        if (baseValue == field_23704) return;
        this.field_23704 = baseValue;
        field_23707.accept(this);
    }

    public Set<class_1322> method_6195() {
        return Set.copyOf(field_23702.values());
    }

    /** addTemporaryModifier: throws when a modifier with the id is already applied. */
    public void method_26835(class_1322 modifier) {
        if (field_23702.containsKey(modifier.comp_2447())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        method_55696(modifier);
    }

    /** updateModifier: adds or replaces the modifier with the same id. */
    public void method_55696(class_1322 modifier) {
        field_23702.put(modifier.comp_2447(), modifier);
        field_23707.accept(this);
    }

    public boolean method_6200(class_2960 id) {
        boolean removed = field_23702.remove(id) != null;
        if (removed) field_23707.accept(this);
        return removed;
    }

    /**
     * The value is recomputed from the modifiers on every call, unlike Minecraft, which caches it
     * until a change to the base or the modifiers marks it dirty.
     */
    public double method_6194() {
        return method_26840();
    }

    private double method_26840() {
        Collection<class_1322> modifiers = field_23702.values();
        double base = field_23704;
        for (class_1322 m : modifiers) if (m.comp_2450() == class_1322.class_1323.field_6328) base += m.comp_2449();
        double total = base;
        for (class_1322 m : modifiers) if (m.comp_2450() == class_1322.class_1323.field_6330) total += base * m.comp_2449();
        for (class_1322 m : modifiers) if (m.comp_2450() == class_1322.class_1323.field_6331) total *= 1.0 + m.comp_2449();
        return field_23700.comp_349().method_6165(total);
    }
}
