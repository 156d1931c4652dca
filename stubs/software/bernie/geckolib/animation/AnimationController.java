// Stand-in for GeckoLib's AnimationController: each time it is processed it asks its handler which
// animation to play. No animation files are read, so no bone is moved.
package software.bernie.geckolib.animation;

import java.util.Objects;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected double animationSpeed = 1;
    protected double tickOffset;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Sets the animation unless it is the one already playing. */
    public void setAnimation(RawAnimation animation) {
        if (!Objects.equals(animation, currentRawAnimation)) {
            currentRawAnimation = animation;
        }
    }

    /** Runs the handler at the animatable's clock tick; STOP ends the current animation. */
    public void process(AnimationState<T> state, double tick) {
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
            currentRawAnimation = null;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
