// Stand-in for Minecraft's SpawnReason (intermediary class_3730): only a parameter type here (nothing
// reads it), so it declares no constants and callers pass null.
package net.minecraft;

public enum class_3730 {
}
