// Stand-in for Minecraft's Bootstrap (intermediary class_2966): loads the vanilla content classes, which fill the registries as they load.
package net.minecraft;

import java.lang.invoke.MethodHandles;

public class class_2966 {
    /** initialize: the game runs it once before any mod starts. */
    public static void method_12851() {
        try {
            for (Class<?> content : new Class<?>[]{class_5134.class, class_1294.class, class_2246.class, class_1802.class, class_1299.class}) {
                MethodHandles.lookup().ensureInitialized(content);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
