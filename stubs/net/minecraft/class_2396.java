// Stand-in for Minecraft's ParticleType (intermediary class_2396): a registered particle kind.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    protected class_2396(boolean alwaysShow) {
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41180.method_10221(this);
        return id != null ? id.toString() : "unregistered particle type";
    }
}
