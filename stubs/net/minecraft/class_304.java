// Stand-in for Minecraft's KeyBinding (intermediary class_304): an action bound to a key, pressed
// while its key is held. The host holds and releases it through method_23481, as the keyboard
// handler does.
package net.minecraft;

public class class_304 {
    /** translationKey */
    private final String field_1660;
    /** pressed */
    private boolean field_1653;

    public class_304(String translationKey, int code, String category) {
        this.field_1660 = translationKey;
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
