// Stand-in for Minecraft's Items (intermediary class_1802): air and the swords, registered under
// their vanilla ids with their vanilla durability.
package net.minecraft;

public class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    /** WOODEN_SWORD */
    public static final class_1792 field_8091 = register("wooden_sword", new class_1792.class_1793().method_7895(59));
    /** STONE_SWORD */
    public static final class_1792 field_8528 = register("stone_sword", new class_1792.class_1793().method_7895(131));
    /** IRON_SWORD */
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().method_7895(250));
    /** GOLDEN_SWORD */
    public static final class_1792 field_8845 = register("golden_sword", new class_1792.class_1793().method_7895(32));
    /** DIAMOND_SWORD */
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792.class_1793().method_7895(1561));
    /** NETHERITE_SWORD */
    public static final class_1792 field_22022 = register("netherite_sword", new class_1792.class_1793().method_7895(2031));

    private static class_1792 register(String id, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(settings));
    }
}
