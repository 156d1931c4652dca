package net.velnebex.dfoswordmanskilltree.geomodel;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

/**
 * The effect entities' animation controller: GeckoLib's controller whose speed and tick offset
 * the skills can change while it plays.
 */
public class GeoModelAnimationController<T extends GeoAnimatable> extends AnimationController<T> {
    /**
     * The last argument is the controller's starting tick offset.
     */
    public GeoModelAnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler, float tickOffset) {
        super(animatable, name, transitionTickTime, animationHandler);
        this.tickOffset = tickOffset;
    }

    public void setAnimationSpeed(float speed) {
        this.animationSpeed = speed;
    }

    /**
     * Shifts the animation clock by the offset; a negative offset moves the animation ahead.
     */
    public void setTickOffset(float offset) {
        this.tickOffset = offset;
    }
}
