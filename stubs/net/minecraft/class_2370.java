// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370): an ordered id to entry map.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /**
     * Unlike Minecraft, an entry already registered under another id is not rejected, and the
     * registry never freezes.
     */
    void add(class_2960 id, T entry) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
        entries.put(id, entry);
    }

    @Override
    public T method_63535(class_2960 id) {
        return entries.get(id);
    }

    @Override
    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == entry) return e.getKey();
        return null;
    }

    @Override
    public Set<class_2960> method_10235() {
        return entries.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
