// Stand-in for Minecraft's EntityType (intermediary class_1299): an entity kind with its factory and
// size; vanilla types the stand-in world uses are registered here.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** PLAYER: players are made by the server, not by the factory. */
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F));
    /** ZOMBIE */
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F));

    private final class_1299.class_4049<T> field_6101;
    private final float width;
    private final float height;

    private class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.field_6101 = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(id));
        return class_2378.method_10230(class_7923.field_41177, key.method_29177(), builder.method_5905(key));
    }

    /** create: a new entity of this type in the world, or null when the type has no factory result. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return field_6101.create(this, world);
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    public float method_17685() {
        return width;
    }

    public float method_17686() {
        return height;
    }

    @Override
    public String toString() {
        class_2960 id = method_5890(this);
        return id != null ? id.toString() : "unregistered entity type";
    }

    /** Stand-in for EntityType.EntityFactory (intermediary class_1299.class_4049). */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder (intermediary class_1299.class_1300). */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> field_6148;
        private final class_1311 spawnGroup;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.field_6148 = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> registryKey) {
            return new class_1299<>(field_6148, spawnGroup, width, height);
        }
    }
}
