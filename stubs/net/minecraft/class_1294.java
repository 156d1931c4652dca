// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the vanilla effects the mod applies.
package net.minecraft;

public class class_1294 {
    /** JUMP_BOOST */
    public static final class_6880<class_1291> field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84));

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), effect);
    }
}
