package net.velnebex.dfoswordmanskilltree.util;

import org.joml.Quaternionf;

/**
 * Quaternion setup used by the renderers before a pose stack rotation.
 */
public class QuaternionHelper {

    /**
     * Sets q in place to a rotation of rad radians about the axis (ax, ay, az).
     */
    public static void QuatRotationByAxis(Quaternionf q, float rad, float ax, float ay, float az) {
        q.rotationAxis(rad, ax, ay, az);
    }
}
