// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a living entity with a name (in
// place of Minecraft's game profile) and the player's default attributes.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final String name;

    public class_1657(class_1937 world, class_2338 pos, float yaw, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        this.field_6283 = yaw;
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1F)
                .method_26867(class_5134.field_23723);
    }

    /** getBlockInteractionRange: a survival player's reach; the stand-in has no attribute that changes it. */
    public double method_55754() {
        return 4.5;
    }

    /**
     * canInteractWithBlockAt: whether the block's cube lies within the reach, plus additionalRange,
     * of the player's eyes (1.62 above its feet while standing).
     */
    public boolean method_56093(class_2338 pos, double additionalRange) {
        double range = method_55754() + additionalRange;
        double[] eye = {method_23317(), method_23318() + 1.62, method_23321()};
        int[] min = {pos.method_10263(), pos.method_10264(), pos.method_10260()};
        double squaredDistance = 0;
        for (int i = 0; i < 3; i++) {
            double d = Math.max(Math.max(min[i] - eye[i], eye[i] - (min[i] + 1)), 0);
            squaredDistance += d * d;
        }
        return squaredDistance < range * range;
    }

    /** Players are not removed when they die; they stay until they respawn. */
    @Override
    protected void method_6108() {
        this.field_6213 = Math.min(this.field_6213 + 1, 20);
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), name, method_5628(),
                method_23317(), method_23318(), method_23321());
    }
}
