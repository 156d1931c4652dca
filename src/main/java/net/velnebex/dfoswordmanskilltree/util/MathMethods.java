package net.velnebex.dfoswordmanskilltree.util;

/**
 * Float helpers for angles in degrees and a few small numeric checks.
 */
public class MathMethods {

    static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

    /**
     * Degrees to radians, after RoundAngle puts the angle into [0, 360).
     */
    public static float AngleToRadians(float deg) {
        return RoundAngle(deg) * DEG_TO_RAD;
    }

    /**
     * Degrees to radians as given, with no wrapping.
     */
    public static float AngleToRadiansNoRound(float deg) {
        return deg * DEG_TO_RAD;
    }

    public static float AngleToDegrees(float rad) {
        return rad * RAD_TO_DEG;
    }

    /**
     * Wraps an angle into [0, 360), so -90 becomes 270 and 450 becomes 90.
     */
    public static float RoundAngle(float deg) {
        float angle = deg % 360F;
        if (angle < 0F) angle += 360F;
        // A tiny negative input can round up to exactly 360 above.
        if (angle >= 360F) angle -= 360F;
        return angle;
    }

    /**
     * Moves from fromDeg toward toDeg by the fraction t, the short way round. The result may lie
     * outside [0, 360), so callers pass it through RoundAngle.
     */
    public static float lerpDegreeAngle(float t, float fromDeg, float toDeg) {
        float delta = RoundAngle(toDeg - fromDeg);
        if (delta >= 180F) delta -= 360F;
        return fromDeg + delta * t;
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static float cos(float rad) {
        return (float) Math.cos(rad);
    }

    public static boolean isEven(int n) {
        return n % 2 == 0;
    }

    /**
     * Largest int not above v, so -0.4 gives -1.
     */
    public static int floor(float v) {
        return (int) Math.floor(v);
    }
}
