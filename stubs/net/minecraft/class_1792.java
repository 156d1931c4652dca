// Stand-in for Minecraft's Item (intermediary class_1792): an item kind with its stack size and durability.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.toString() : "unregistered item";
    }

    /** Stand-in for Item.Settings (intermediary class_1792.class_1793). */
    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** maxDamage: a damageable item stacks to 1. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }

    int maxDamage() {
        return maxDamage;
    }
}
