// Stand-in for Minecraft's GameOptions (intermediary class_315): the client's options; here only the
// movement key bindings, on their default keys W, S, A and D.
package net.minecraft;

public class class_315 {
    /** forwardKey */
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    /** backKey */
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    /** leftKey */
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    /** rightKey */
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
}
