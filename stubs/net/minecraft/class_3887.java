// Stand-in for Minecraft's FeatureRenderer (intermediary class_3887): an extra layer drawn on top of a
// living entity's model.
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<S>> {
    public class_3887(class_3883<S, M> context) {
    }

    /** renderModel: takes the buffer of the model's layer; nothing is drawn. */
    protected static <S extends class_10042> void method_23199(class_583<S> model, class_2960 texture, class_4587 matrices,
                                                             class_4597 vertexConsumers, int light, S state, int color) {
        vertexConsumers.getBuffer(class_1921.method_23578(texture));
    }

    /** render */
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance);
}
