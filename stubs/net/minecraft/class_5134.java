// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the vanilla attributes the mod
// and its framework read, with Minecraft's ids, defaults and ranges.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23724 = method_26871("armor", new class_1329("attribute.name.armor", 0.0, 0.0, 30.0));
    public static final class_6880<class_1320> field_23721 = method_26871("attack_damage", new class_1329("attribute.name.attack_damage", 2.0, 0.0, 2048.0));
    public static final class_6880<class_1320> field_23723 = method_26871("attack_speed", new class_1329("attribute.name.attack_speed", 4.0, 0.0, 1024.0));
    public static final class_6880<class_1320> field_23718 = method_26871("knockback_resistance", new class_1329("attribute.name.knockback_resistance", 0.0, 0.0, 1.0));
    public static final class_6880<class_1320> field_23716 = method_26871("max_health", new class_1329("attribute.name.max_health", 20.0, 1.0, 1024.0));
    public static final class_6880<class_1320> field_23719 = method_26871("movement_speed", new class_1329("attribute.name.movement_speed", 0.7, 0.0, 1024.0));

    private static class_6880<class_1320> method_26871(String id, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(id), attribute);
    }
}
