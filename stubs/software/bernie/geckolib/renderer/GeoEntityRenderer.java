// Stand-in for GeckoLib's GeoEntityRenderer: the entity renderer of a GeckoLib entity. Updating the
// render state stores the entity and partial tick in animatable and partialTick; rendering calls
// defaultRender with them.
package software.bernie.geckolib.renderer;

import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T, class_10017> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected float partialTick;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.method_5628();
    }

    @Override
    public class_10017 method_55269() {
        return new class_10017();
    }

    @Override
    public void method_62354(T entity, class_10017 state, float tickDelta) {
        this.animatable = entity;
        this.partialTick = tickDelta;
    }

    @Override
    public void method_3936(class_10017 state, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        defaultRender(poseStack, animatable, bufferSource, null, null, partialTick, packedLight);
    }
}
