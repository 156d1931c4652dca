// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): block settings and the
// per-state behaviour (air, collision, render type) the mod reads or overrides.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

public abstract class class_4970 {
    protected final boolean field_23159;
    protected final class_4970.class_2251 field_23155;

    public class_4970(class_4970.class_2251 settings) {
        this.field_23159 = settings.field_10664;
        this.field_23155 = settings;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /** Stand-in for AbstractBlock.Settings (intermediary class_4970.class_2251). */
    public static class class_2251 {
        boolean field_10664 = true;
        boolean field_23180;
        class_5321<class_2248> registryKey;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            this.field_10664 = false;
            return this;
        }

        public class_2251 method_42327() {
            return this;
        }

        public class_2251 method_26250() {
            this.field_23180 = true;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.registryKey = key;
            return this;
        }
    }

    /** Stand-in for AbstractBlock.AbstractBlockState (intermediary class_4970.class_4971). */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        private final boolean field_23169;

        protected class_4971(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> propertyMap, MapCodec<class_2680> codec) {
            super(block, propertyMap, codec);
            this.field_23169 = block.field_23155.field_23180;
        }

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_26215() {
            return field_23169;
        }

        /** blocksMovement: a solid, colliding block. */
        public boolean method_51366() {
            return !field_23169 && field_24739.field_23159;
        }

        /**
         * Only the collidable setting picks the shape here, a full cube or empty; Minecraft asks
         * the block, whose default gives its outline shape (method_9530) when collidable.
         */
        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return field_24739.field_23159 ? class_259.method_1077() : class_259.method_1073();
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return method_26220(world, pos);
        }

        /**
         * Only the air flag picks the render type here; Minecraft asks the block.
         */
        public class_2464 method_26217() {
            return field_23169 ? class_2464.field_11455 : class_2464.field_11458;
        }
    }
}
