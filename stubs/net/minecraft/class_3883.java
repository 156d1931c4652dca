// Stand-in for Minecraft's FeatureRendererContext (intermediary class_3883): the renderer a feature
// layer is attached to.
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<S>> {
}
