// Stand-in for GeckoLib's GeoModel: names an animatable's geometry, texture and animation files and
// runs its animation controllers. The stand-in loads no files, so the model has no bones.
package software.bernie.geckolib.model;

import java.util.Optional;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable, @Nullable GeoRenderer<T> renderer);

    public abstract class_2960 getTextureResource(T animatable, @Nullable GeoRenderer<T> renderer);

    public abstract class_2960 getAnimationResource(T animatable);

    /** The bone of that name; empty, as no geometry is loaded. */
    public Optional<GeoBone> getBone(String name) {
        return Optional.empty();
    }

    /** Processes every controller of the animatable at its clock tick plus the partial tick. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        double tick = animatable.getTick(animatable) + partialTick;
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(animationState, tick);
        }
    }
}
