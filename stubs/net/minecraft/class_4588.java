// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): where drawing would go. Nothing
// is drawn, so it has no members.
package net.minecraft;

public interface class_4588 {
}
