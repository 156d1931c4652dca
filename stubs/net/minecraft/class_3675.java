// Stand-in for Minecraft's InputUtil (intermediary class_3675): keys by their translation key, and
// the keys held on the keyboard of the one stand-in window, which the host presses and lets go.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
    private static final Set<Integer> heldKeyCodes = new HashSet<>();

    /** fromTranslationKey */
    public static class_306 method_15981(String translationKey) {
        return class_306.KEYS.get(translationKey);
    }

    /** isKeyPressed: whether the keyboard key with that code is held; there is one window. */
    public static boolean method_15987(long handle, int code) {
        return heldKeyCodes.contains(code);
    }

    /** The host holds or lets go the keyboard key with that code. */
    public static void setKeyHeld(int code, boolean held) {
        if (held) heldKeyCodes.add(code);
        else heldKeyCodes.remove(code);
    }

    /** Key: a keyboard key or mouse button, by code. */
    public static class class_306 {
        private static final Map<String, class_306> KEYS = new HashMap<>();
        private final String translationKey;
        private final class_307 type;
        private final int code;

        public class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
            KEYS.put(translationKey, this);
        }

        /** getTranslationKey */
        public String method_1441() {
            return translationKey;
        }

        /** getCategory */
        public class_307 method_1442() {
            return type;
        }

        /** getCode */
        public int method_1444() {
            return code;
        }
    }

    /** Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668,
        /** MOUSE */
        field_1672
    }
}
