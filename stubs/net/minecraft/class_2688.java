// Stand-in for Minecraft's State (intermediary class_2688): an owner with property values.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> field_24738;
    protected final MapCodec<S> field_24740;

    protected class_2688(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> propertyMap, MapCodec<S> codec) {
        this.field_24739 = owner;
        this.field_24738 = propertyMap;
        this.field_24740 = codec;
    }
}
