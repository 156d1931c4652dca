// Stand-in for Minecraft's KeyBinding (intermediary class_304): an action bound to a keyboard key
// (a letter's code, as GLFW's), pressed while its key is held. The host holds and releases it
// through method_23481, as the keyboard handler does.
package net.minecraft;

public class class_304 {
    /** translationKey */
    private final String field_1660;
    /** pressed */
    private boolean field_1653;
    /** boundKey */
    private final class_3675.class_306 field_1655;

    public class_304(String translationKey, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1655 = new class_3675.class_306("key.keyboard." + Character.toLowerCase((char) code), class_3675.class_307.field_1668, code);
    }

    /** getBoundKeyTranslationKey */
    public String method_1428() {
        return field_1655.method_1441();
    }

    /** isPressed */
    public boolean method_1434() {
        return field_1653;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.field_1653 = pressed;
    }
}
