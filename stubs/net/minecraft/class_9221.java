// Stand-in for Minecraft's DataTracked (intermediary class_9221): an owner of a data tracker.
package net.minecraft;

public interface class_9221 {
}
