// Stand-in for Minecraft's BipedEntityModel (intermediary class_572): a model with a head, body, arms
// and legs, whose part data method_32011 makes.
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    public class_572(class_630 root) {
        super(root);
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
