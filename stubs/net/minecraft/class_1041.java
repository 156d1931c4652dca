// Stand-in for Minecraft's Window (intermediary class_1041): the client's one window, known by the
// handle GLFW would give it.
package net.minecraft;

public class class_1041 {
    /** getHandle */
    public long method_4490() {
        return 1L;
    }
}
