// Stand-in for Minecraft's StateManager (intermediary class_2689): the states of a block. Blocks
// here have no properties, so there is one state.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.function.Function;

public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    private class_2689(O owner, class_2691<O, S> factory) {
        this.defaultState = factory.create(owner, new Reference2ObjectArrayMap<>(), null);
    }

    public S method_11664() {
        return defaultState;
    }

    /** Stand-in for StateManager.Builder (intermediary class_2689.class_2690). */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O field_12318;

        public class_2690(O owner) {
            this.field_12318 = owner;
        }

        /** The default-state getter is kept for codecs in Minecraft and is not called here. */
        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {
            return new class_2689<>(field_12318, factory);
        }
    }

    /** Stand-in for StateManager.Factory (intermediary class_2689.class_2691). */
    public interface class_2691<O, S> {
        S create(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> propertyMap, MapCodec<S> codec);
    }
}
