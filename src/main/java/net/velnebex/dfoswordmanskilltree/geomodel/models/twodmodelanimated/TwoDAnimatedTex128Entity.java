/*
 * Short-lived effect entity whose countdown picks the texture frame that the renderer draws, which
 * makes it a flipbook. The texture path, lifetime and max lifetime live in plain fields, and the
 * getters, and through them the renderer, read those fields. Saving, loading and spawn data all
 * pass through one compound. Loading also copies each value into the tracked data keys. The server
 * counts lifetime down and removes the entity at zero, while the client counts down on its own and
 * stops at 1. Spawn data carries whatever the fields hold when writeSpawnData runs, so set them
 * before the entity is added.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@SuppressWarnings("ALL")
public class TwoDAnimatedTex128Entity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked keys for this class get their defaults in method_5693. method_5749 writes loaded
     * values into them, but the getters read the fields below.
     */
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTex128Entity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(TwoDAnimatedTex128Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTex128Entity.class, class_2943.field_13327);
    /**
     * The renderer appends a frame number and ".png" to this path. setTextureName or a loaded
     * TEXTURENAME string replaces it.
     */
    private String TextureName = "textures/skillicons/sword/blademaster/blademaster_0_1.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts down from MaxLifeTime, and MaxLifeTime minus this value is the frame index, so with
     * both at 30 the first frame is 0.
     */
    private int lifetime = 30;
    private int MaxLifeTime = 30;

    /**
     * Registered in registerControllers, and its predicate always returns CONTINUE.
     */
    private GeoModelAnimationController<TwoDAnimatedTex128Entity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0f);

    public GeoModelAnimationController<TwoDAnimatedTex128Entity> getAnimationController(){return GeoAnimationController;}

    public TwoDAnimatedTex128Entity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }


    public String getTextureName() {
        return TextureName;
    }

    public void setTextureName(String textureName) {
        TextureName = textureName;
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public int getMaxLifeTime() {
        return MaxLifeTime;
    }

    public void setMaxLifeTime(int maxLifeTime) {
        MaxLifeTime = maxLifeTime;
    }

    @Override
    public void method_5773() {
        // Server side: decrement, then remove at zero or below. A lifetime of 30 lasts 30 calls,
        // and a value of 0 or less is removed on the first call.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            lifetime--;
            if (lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
        }
        else {
            // The client never drops below 1, so the frame index tops out at MaxLifeTime - 1 (29
            // for 30) and that frame stays until the server removes the entity.
            if (lifetime>1){
                lifetime--;
            }
        }
    }

    protected <E extends TwoDAnimatedTex128Entity> PlayState predicate(AnimationState<E> event) {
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

    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // These defaults match the field initialisers, so tracked data and fields start equal.
        pBuilder.method_56912(TEXTURE_NAME,"textures/skillicons/sword/blademaster/blademaster_0_1.png");
        pBuilder.method_56912(LIFETIME,30);
        pBuilder.method_56912(MAX_LIFETIME,30);
    }
    @Override
    protected void method_5652(class_2487 pCompound) {
        // Parent data goes first, then three keys under the names method_5749 reads back.
        super.method_5652(pCompound);
        pCompound.method_10582("TEXTURENAME",TextureName);
        pCompound.method_10569("LIFETIME",lifetime);
        pCompound.method_10569("MAXLIFETIME",MaxLifeTime);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // A key is applied only when its type check passes, so a missing entry keeps the current
        // value. An applied value goes to both tracked data and field.
        if (pCompound.method_10573("TEXTURENAME", 8)){
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME,tempTexturePath);
            TextureName= tempTexturePath;
        }
        if (pCompound.method_10573("LIFETIME", 99)){
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME,tempInt);
            lifetime=tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)){
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME,tempInt);
            MaxLifeTime=tempInt;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Uses the save path, so the client gets the texture path, both lifetimes and the parent's
        // data in one compound.
        class_2487 tag = new class_2487();
        method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Must read exactly the compound writeSpawnData wrote; the load path then sets the
        // client's fields.
        class_2487 tag = additionalData.method_10798();
        method_5749(tag);
    }
}
