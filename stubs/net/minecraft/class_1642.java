// Stand-in for Minecraft's ZombieEntity (intermediary class_1642): a target mob with the zombie's
// attributes (20 health, 2 armor, 3 attack damage); it does not move on its own.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public class_1642(class_1937 world) {
        this(class_1299.field_6051, world);
    }

    public static class_5132.class_5133 method_26940() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.23F).method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 2.0);
    }
}
