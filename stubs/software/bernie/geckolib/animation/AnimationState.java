// Stand-in for GeckoLib's AnimationState: what a controller's handler is given each time it runs.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    /** Sets the animation of the controller now running this state. */
    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }
}
