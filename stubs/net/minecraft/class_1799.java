// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item with a count and damage.
package net.minecraft;

import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.method_7939(this.count - amount);
    }

    public int method_7936() {
        return method_7960() ? 0 : item.maxDamage();
    }

    public boolean method_7963() {
        return method_7936() > 0;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, method_7936()));
    }

    /** damage: wears the stack; when it is used up one item breaks (the callback hears of it). */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
        // The world and player are ignored, so the Unbreaking enchantment does not reduce the
        // amount and a creative player's item still wears, unlike Minecraft.
        if (!method_7963() || amount <= 0) return;
        int newDamage = this.damage + amount;
        this.method_7974(newDamage);
        if (newDamage >= method_7936()) {
            class_1792 broken = this.method_7909();
            this.method_7934(1);
            this.damage = 0;
            breakCallback.accept(broken);
        }
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }
}
