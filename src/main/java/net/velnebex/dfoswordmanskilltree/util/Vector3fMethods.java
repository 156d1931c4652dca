package net.velnebex.dfoswordmanskilltree.util;

import org.joml.Vector3f;

/**
 * Geometry on Vector3f positions. Angles are degrees in Minecraft's convention: yaw 0 faces +Z
 * and yaw 90 faces -X, and a positive pitch looks down.
 */
public class Vector3fMethods {
    /**
     * X part of a horizontal step of length dist along yawDeg.
     */
    public static float PolarProjectionFromXHorizon(float dist, float yawDeg) {
        return -dist * (float) Math.sin(yawDeg * MathMethods.DEG_TO_RAD);
    }

    /**
     * Z part of a horizontal step of length dist along yawDeg.
     */
    public static float PolarProjectionFromZHorizon(float dist, float yawDeg) {
        return dist * (float) Math.cos(yawDeg * MathMethods.DEG_TO_RAD);
    }

    public static float PolarProjectionFromXHorizonWithOrigin(float originX, float dist, float yawDeg) {
        return originX + PolarProjectionFromXHorizon(dist, yawDeg);
    }

    public static float PolarProjectionFromZHorizonWithOrigin(float originZ, float dist, float yawDeg) {
        return originZ + PolarProjectionFromZHorizon(dist, yawDeg);
    }

    /**
     * A new point dist along yawDeg from origin at the same height. A negative dist lies behind.
     */
    public static Vector3f PolarProjectionFromVecHorizon(Vector3f origin, float dist, float yawDeg) {
        return new Vector3f(PolarProjectionFromXHorizonWithOrigin(origin.x(), dist, yawDeg), origin.y(),
                PolarProjectionFromZHorizonWithOrigin(origin.z(), dist, yawDeg));
    }

    /**
     * A new point dist along yawDeg and pitchDeg from origin.
     */
    public static Vector3f PolarProjectionFromRotation(Vector3f origin, float dist, float yawDeg, float pitchDeg) {
        return directionFromRotation(yawDeg, pitchDeg).mul(dist).add(origin);
    }

    /**
     * A new unit vector pointing along yawDeg and pitchDeg.
     */
    public static Vector3f directionFromRotation(float yawDeg, float pitchDeg) {
        float yaw = yawDeg * MathMethods.DEG_TO_RAD;
        float pitch = pitchDeg * MathMethods.DEG_TO_RAD;
        float horizontal = (float) Math.cos(pitch);
        return new Vector3f(-(float) Math.sin(yaw) * horizontal, -(float) Math.sin(pitch), (float) Math.cos(yaw) * horizontal);
    }

    /**
     * Yaw in [0, 360) of the direction from one point to the other, comparable with a facing.
     */
    public static float AngleFromLocationToLocationHorizontal(Vector3f from, Vector3f to) {
        return AngleFromLocationToLocationHorizontal(from.x(), from.z(), to.x(), to.z());
    }

    public static float AngleFromLocationToLocationHorizontal(float fromX, float fromZ, float toX, float toZ) {
        return MathMethods.RoundAngle((float) Math.atan2(-(toX - fromX), toZ - fromZ) * MathMethods.RAD_TO_DEG);
    }

    /**
     * Pitch in radians of the direction from one point to the other: negative when to is higher.
     */
    public static float AngleFromLocationToLocationVertical(Vector3f from, Vector3f to) {
        return -(float) Math.atan2(to.y() - from.y(), DistanceBetweenVec3fHorizontal(from, to));
    }

    /**
     * Whether angle lies on the arc that runs upward from b to a, all in [0, 360). When a is
     * below b the arc wraps past 360, so with a = 30 and b = 300 both 350 and 10 are inside.
     */
    public static boolean IsAngleDegBetweenAB(float angle, float a, float b) {
        if (b <= a) return angle >= b && angle <= a;
        return angle >= b || angle <= a;
    }

    public static float DistanceBetweenVec3fHorizontal(Vector3f a, Vector3f b) {
        float dx = b.x() - a.x();
        float dz = b.z() - a.z();
        return (float) Math.sqrt(dx * dx + dz * dz);
    }

    public static float Vec3fDistanceTo(float x1, float y1, float z1, float x2, float y2, float z2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public static float Vec3fDistanceTo(Vector3f a, Vector3f b) {
        return Vec3fDistanceTo(a.x(), a.y(), a.z(), b.x(), b.y(), b.z());
    }

    /**
     * from at t = 0, to at t = 1.
     */
    public static float lerp1D(float t, float from, float to) {
        return from + (to - from) * t;
    }

    /**
     * Turns a vertical angle in [0, 360) back into a pitch in (-180, 180], so 350 becomes -10.
     */
    public static float convertNormalizedVerticalAngleToMCVerticalFacingAngle(float deg) {
        return deg > 180F ? deg - 360F : deg;
    }

    public static Vector3f getOriginVector() {
        return new Vector3f(0, 0, 0);
    }

    public static Vector3f getAxisXN() {
        return new Vector3f(-1, 0, 0);
    }

    public static Vector3f getAxisYP() {
        return new Vector3f(0, 1, 0);
    }

    public static Vector3f getAxisZN() {
        return new Vector3f(0, 0, -1);
    }

    /**
     * A random point in the upright cylinder of the given radius standing on center and reaching
     * height above it, spread evenly over the disc.
     */
    public static Vector3f randomVecIn3DCylinder(float radius, float height, Vector3f center) {
        float dist = radius * (float) Math.sqrt(ExtraMathMethods.randomFloat());
        float yawDeg = ExtraMathMethods.randomFloat(360F);
        return new Vector3f(PolarProjectionFromXHorizonWithOrigin(center.x(), dist, yawDeg),
                center.y() + ExtraMathMethods.randomFloat(height),
                PolarProjectionFromZHorizonWithOrigin(center.z(), dist, yawDeg));
    }
}
