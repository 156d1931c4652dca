// Stand-in for Minecraft's DefaultAttributeRegistry (intermediary class_5135): the default attributes
// of the vanilla living entity types here; other types get the plain living-entity set.
package net.minecraft;

import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> field_23730 = Map.of(
            class_1299.field_6097, class_1657.method_26956().method_26866(),
            class_1299.field_6051, class_1642.method_26940().method_26866());

    public static class_5132 method_26873(class_1299<?> type) {
        class_5132 defaults = field_23730.get(type);
        return defaults != null ? defaults : class_1309.method_26827().method_26866();
    }
}
