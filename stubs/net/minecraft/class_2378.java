// Stand-in for Minecraft's Registry (intermediary class_2378): entries by identifier.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** The entry registered under the id, or null. */
    T method_63535(class_2960 id);

    /** The id an entry was registered under, or null. */
    class_2960 method_10221(T entry);

    Set<class_2960> method_10235();

    /** Registers under the id, in the "minecraft" namespace when the string has none. */
    static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, class_2960.method_60654(id), entry);
    }

    /** registerReference: registers and returns the entry holding the value. */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        method_10230(registry, id, entry);
        return new class_6880.class_6883<>(id, entry);
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }
}
