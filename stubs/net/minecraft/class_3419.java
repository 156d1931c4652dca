// Stand-in for Minecraft's SoundCategory (intermediary class_3419): the category a played sound belongs to.
package net.minecraft;

public enum class_3419 {
    /** PLAYERS */
    field_15248
}
