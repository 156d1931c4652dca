// Stand-in for Minecraft's Item (intermediary class_1792): an item kind with its durability.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxDamage;

    public class_1792(class_1792.class_1793 settings) {
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.toString() : "unregistered item";
    }

    /** Stand-in for Item.Settings (intermediary class_1792.class_1793). */
    public static class class_1793 {
        private int maxDamage;

        /** maxDamage */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }

    int maxDamage() {
        return maxDamage;
    }
}
