/*
 * Defines a projectile-based entity that plays one looping GeckoLib animation and removes itself
 * on the server after a fixed number of ticks. The constructor builds its own animation controller
 * bound to predicate, and registerControllers hands that same controller to GeckoLib. The tick
 * override only counts lifetime down on the server side.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.floatingsword;

import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FloatingSwordEntity extends ProjectileHelper implements GeoEntity {

    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Ticks left before removal, counted only on the server, so removal happens on the 160th
     * server tick.
     */
    private int lifetime = 160;

    //Entity has an individual animation controller to control its animation
    private GeoModelAnimationController<FloatingSwordEntity> GeoAnimationController;
    public GeoModelAnimationController<FloatingSwordEntity> getAnimationController() {return GeoAnimationController;}

    public FloatingSwordEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        // The controller has to exist before registerControllers adds it, which is why it is built
        // here and not lazily.
        GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

        this.field_5960 = true;
        this.field_23807 = false;
    }
    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {}

    @Override
    public void method_5773() {

        // The client never counts down, so removal comes only from the server.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this)))
        {
            //Server side: count down the lifetime and remove when it runs out
            this.lifetime -=1;
            if(this.lifetime <= 0)
            {
                EntityMethods.RemoveEntity(this);
            }

        }


    }

    protected <E extends FloatingSwordEntity> PlayState predicate(AnimationState<E> event) {
        // Every evaluation sets the same swordfloating animation and continues, so the animation
        // never stops by itself.
        event.setAnimation(RawAnimation.begin().thenPlay("swordfloating"));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
