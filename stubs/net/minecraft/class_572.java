// Stand-in for Minecraft's BipedEntityModel (intermediary class_572): a model with a head, body, arms
// and legs, each found by name under the root part.
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    /** head */
    public final class_630 field_3398;
    /** hat */
    public final class_630 field_3394;
    /** body */
    public final class_630 field_3391;
    /** rightArm */
    public final class_630 field_3401;
    /** leftArm */
    public final class_630 field_27433;
    /** rightLeg */
    public final class_630 field_3392;
    /** leftLeg */
    public final class_630 field_3397;

    public class_572(class_630 root) {
        super(root);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = field_3398.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /**
     * getModelData: the biped's named parts, each pivoted pivotOffsetY down. The stand-in records the
     * part structure only, not the cubes' sizes, so the dilation is not used.
     */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5603 pivot = class_5603.method_32091(0.0F, pivotOffsetY, 0.0F, 0.0F, 0.0F, 0.0F);
        root.method_32117("head", class_5606.method_32108(), pivot)
                .method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        for (String part : new String[]{"body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.method_32117(part, class_5606.method_32108(), pivot);
        }
        return data;
    }
}
