// Stand-in for Minecraft's SpawnGroup (intermediary class_1311).
package net.minecraft;

public enum class_1311 {
    /** MONSTER */
    field_6302,
    /** MISC */
    field_17715
}
