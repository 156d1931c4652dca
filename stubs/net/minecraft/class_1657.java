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
