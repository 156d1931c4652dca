// Stand-in for Minecraft's EntityRenderState (intermediary class_10017): what an entity renderer
// reads from its entity for one frame.
package net.minecraft;

public class class_10017 {
}
