// Stand-in for Minecraft's Direction (intermediary class_2350): only used as a parameter type here,
// so it declares no constants.
package net.minecraft;

public enum class_2350 {
}
