// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the stand-in world uses.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_9634().method_42327().method_26250());
    /**
     * Unlike Minecraft, stone here has no hardness, blast resistance or tool requirement.
     */
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637());

    private static class_2248 register(String id, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(id));
        return class_2378.method_10230(class_7923.field_41175, key.method_29177(), new class_2248(settings.method_63500(key)));
    }
}
