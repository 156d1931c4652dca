// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value with its id.
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** getIdAsString */
    String method_55840();

    /** Stand-in for RegistryEntry.Reference (intermediary class_6880.class_6883). */
    final class class_6883<T> implements class_6880<T> {
        private final class_2960 id;
        private final T value;

        class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public String method_55840() {
            return id.toString();
        }
    }
}
