// Stand-in for GeckoLib's AnimationController: each time it is processed it asks its handler which
// animation to play and keeps that animation's clock, scaled by animationSpeed and shifted by
// tickOffset. No animation files are read, so no bone is moved.
package software.bernie.geckolib.animation;

import java.util.Objects;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected double animationSpeed = 1;
    protected double tickOffset;
    private boolean restart;
    private double startTick;
    private double animationTick;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Starts the animation over unless it is the one already playing. */
    public void setAnimation(RawAnimation animation) {
        if (!Objects.equals(animation, currentRawAnimation)) {
            currentRawAnimation = animation;
            restart = true;
        }
    }

    /** Runs the handler at the animatable's clock tick; STOP ends the current animation. */
    public void process(AnimationState<T> state, double tick) {
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
            currentRawAnimation = null;
            return;
        }
        if (restart) {
            startTick = tick;
            restart = false;
        }
        animationTick = (tick - startTick - tickOffset) * animationSpeed;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
