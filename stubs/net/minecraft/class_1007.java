// Stand-in for Minecraft's PlayerEntityRenderer (intermediary class_1007): the living renderer of
// players, on a biped model.
package net.minecraft;

public class class_1007 extends class_922<class_10034, class_572<class_10034>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_572<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64).method_32109()), 0.5F);
    }

    @Override
    public class_10034 method_55269() {
        return new class_10034();
    }
}
