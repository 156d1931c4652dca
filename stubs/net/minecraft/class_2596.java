// Stand-in for Minecraft's Packet (intermediary class_2596): a packet handled by a listener of type T.
package net.minecraft;

public interface class_2596<T extends class_2602> {
    /** apply: the listener handles this packet. */
    void method_11054(T listener);
}
