// Stand-in for Minecraft's Property (intermediary class_2769): a block state property, only a type
// here (the mod's blocks have none).
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
}
