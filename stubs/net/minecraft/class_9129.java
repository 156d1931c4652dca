// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): the packet buffer play payloads
// are encoded into. The stand-in has no registries to carry.
package net.minecraft;

public class class_9129 extends class_2540 {
}
