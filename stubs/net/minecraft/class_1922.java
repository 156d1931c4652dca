// Stand-in for Minecraft's BlockView (intermediary class_1922): a view of blocks (a parameter type here).
package net.minecraft;

public interface class_1922 {
}
