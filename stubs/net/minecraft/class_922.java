// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): renders a living entity's
// feature layers. The mod names it with two type arguments, so the stand-in has the
// render state S and the model M (the entity type is fixed to class_1309).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<S extends class_10042, M extends class_583<S>> extends class_897<class_1309, S> implements class_3883<S, M> {
    /** features */
    protected final List<class_3887<S, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
    }

    /** addFeature */
    protected final boolean method_4046(class_3887<S, M> feature) {
        return field_4738.add(feature);
    }

    /** render: draws nothing; each feature layer renders the state in turn. */
    @Override
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        for (class_3887<S, M> feature : field_4738) feature.method_4199(matrices, vertexConsumers, light, state, 0.0F, 0.0F);
    }
}
