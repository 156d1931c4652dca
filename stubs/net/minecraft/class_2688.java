// Stand-in for Minecraft's State (intermediary class_2688): a state of its owner.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

public abstract class class_2688<O, S> {
    protected final O field_24739;

    protected class_2688(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> propertyMap, MapCodec<S> codec) {
        this.field_24739 = owner;
    }
}
