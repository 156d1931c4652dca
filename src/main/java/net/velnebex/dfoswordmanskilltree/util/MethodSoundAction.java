/*
 * Declares a callback taking a world, a position and two float angles.
 */
package net.velnebex.dfoswordmanskilltree.util;

import net.minecraft.class_1937;

public interface MethodSoundAction {

    public void executeSoundAction(class_1937 world, double x, double y, double z, float pitch, float roll);
}
