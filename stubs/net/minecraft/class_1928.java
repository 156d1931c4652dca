// Stand-in for Minecraft's GameRules (intermediary class_1928): boolean rules with their default values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    /** DO_MOB_GRIEFING (mobGriefing), true by default. */
    public static final class_1928.class_4313<class_1928.class_4310> field_19388 = new class_4313<>(true);
    private final Map<class_4313<class_4310>, Boolean> values = new HashMap<>();

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> rule) {
        return values.getOrDefault(rule, rule.defaultValue);
    }

    /** Stand-in for GameRules.Key (intermediary class_1928.class_4313). */
    public static final class class_4313<T extends class_4315<T>> {
        private final boolean defaultValue;

        private class_4313(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /** Stand-in for GameRules.Rule (intermediary class_1928.class_4315). */
    public abstract static class class_4315<T extends class_4315<T>> {
    }

    /** Stand-in for GameRules.BooleanRule (intermediary class_1928.class_4310). */
    public static class class_4310 extends class_4315<class_4310> {
    }
}
