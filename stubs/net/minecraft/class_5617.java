// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617): makes the renderer of one
// entity type.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 ctx);

    /** Stand-in for EntityRendererFactory.Context: what an entity renderer is built from. */
    class class_5618 {
    }
}
