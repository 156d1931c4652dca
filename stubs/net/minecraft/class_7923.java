// Stand-in for Minecraft's Registries (intermediary class_7923): the built-in registries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_2378<class_1291> field_41174 = new class_2370<>();
    public static final class_7922<class_2248> field_41175 = new class_2370<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>();
    public static final class_7922<class_1792> field_41178 = new class_2370<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>();
    public static final class_2378<class_1320> field_41190 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>();

    static {
        // Only particle types get vanilla entries here; the game's bootstrap fills every registry.
        class_2398.registerVanilla(field_41180);
    }
}
