// Stand-in for Minecraft's AttributeContainer (intermediary class_5131): an entity's attribute
// instances. Unlike Minecraft, an attribute the entity type has no default for is created on first
// use at the attribute's own default, so attributes added by the skill framework work on any entity.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> field_23709 = new LinkedHashMap<>();
    private final class_5132 field_23711;
    private final Consumer<class_1324> updateCallback;

    class_5131(class_5132 defaults, Consumer<class_1324> updateCallback) {
        this.field_23711 = defaults;
        this.updateCallback = updateCallback;
    }

    public class_1324 method_45329(class_6880<class_1320> attribute) {
        class_1324 instance = field_23709.get(attribute);
        if (instance == null) {
            instance = new class_1324(attribute, updateCallback);
            field_23709.put(attribute, instance);
            if (field_23711.method_27310(attribute)) instance.method_6192(field_23711.method_26864(attribute));
        }
        return instance;
    }

    public double method_26852(class_6880<class_1320> attribute) {
        return method_45329(attribute).method_6194();
    }

    /** The instances created so far (stand-in helper for printing an entity's attributes). */
    public Collection<class_1324> instances() {
        return field_23709.values();
    }
}
