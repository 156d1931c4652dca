// Stand-in for Minecraft's DataTracker (intermediary class_2945): an entity's synced values by key.
// Keys get ids from one counter, so every key is unique; getting or setting a key the tracker was
// not built with throws, as in Minecraft.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_9221 trackedEntity;
    private final Map<Integer, Object> values;

    private class_2945(class_9221 trackedEntity, Map<Integer, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.comp_2327())) throw new IllegalArgumentException("Unknown data " + key + " for " + trackedEntity);
        return (T) values.get(key.comp_2327());
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key.comp_2327())) throw new IllegalArgumentException("Unknown data " + key + " for " + trackedEntity);
        values.put(key.comp_2327(), value);
    }

    /** Stand-in for DataTracker.Builder (intermediary class_2945.class_9222). */
    public static class class_9222 {
        private final class_9221 entity;
        private final Map<Integer, Object> values = new LinkedHashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (values.containsKey(data.comp_2327())) throw new IllegalArgumentException("Duplicate id value for " + data);
            values.put(data.comp_2327(), value);
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(entity, values);
        }
    }
}
