package net.velnebex.dfoswordmanskilltree.util;

import java.util.Random;

/**
 * Random rolls and clamping shared by the skills and renderers.
 */
public class ExtraMathMethods {

    private static final Random RANDOM = new Random();

    /**
     * Uniform in [0, 1).
     */
    public static float randomFloat() {
        return RANDOM.nextFloat();
    }

    /**
     * Uniform in [0, max).
     */
    public static float randomFloat(float max) {
        return RANDOM.nextFloat() * max;
    }

    /**
     * Uniform in [0, bound), so randomInt(3) can index a three-entry array.
     */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /**
     * Uniform in [min, max), like randomInt(bound) with the lower end raised.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }
}
