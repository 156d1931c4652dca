/*
 * Defines a short-lived sprite entity whose animation is a numbered texture sequence driven by a
 * countdown lifetime. On the server the lifetime drops on each update and the entity is removed at
 * zero. The client keeps its own countdown, which the renderer uses to pick frames. Texture name,
 * lifetime and maximum lifetime reach the client through the spawn data, which reuses the same
 * compound save and load methods as persistence. The GeckoLib controller is added in
 * registerControllers, and its predicate always returns CONTINUE.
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

public class TwoDAnimatedTex64Entity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Synced data entries registered with the same defaults as the plain fields below; the load
     * method writes each value into both the entry and the field.
     */
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTex64Entity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(TwoDAnimatedTex64Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTex64Entity.class, class_2943.field_13327);
    /**
     * Path prefix with no frame number or extension; the renderer appends the frame index and
     * ".png".
     */
    private String TextureName = "textures/skillicons/sword/blademaster/blademaster_0_1";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining ticks; MaxLifeTime minus this value is the frame index the renderer draws.
     */
    private int lifetime = 30;
    private int MaxLifeTime = 30;
    private GeoModelAnimationController<TwoDAnimatedTex64Entity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0);
    public GeoModelAnimationController<TwoDAnimatedTex64Entity> getAnimationController(){
        return GeoAnimationController;
    }

    public TwoDAnimatedTex64Entity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }
    public String getTextureName(){
        return TextureName;
    }
    public void setTextureName(String textureName){
        this.TextureName = textureName;
    }
    public int getLifetime(){
        return lifetime;
    }
    public void setLifetime(int lifetime){
        this.lifetime = lifetime;
    }
    public int getMaxLifeTime(){
        return MaxLifeTime;
    }
    public void setMaxLifeTime(int maxLifeTime){
        this.MaxLifeTime = maxLifeTime;
    }

    @Override
    public void method_5773() {

        // The server counts down and removes the entity at zero. The client stops at 1, so the
        // renderer's index MaxLifeTime - lifetime never passes MaxLifeTime - 1, which is 29 for
        // the default 30.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            lifetime--;
            if(lifetime<=0){
                EntityMethods.RemoveEntity(this);
            }
        }else if(lifetime>1){
            lifetime--;
        }
    }

    protected <E extends TwoDAnimatedTex64Entity>PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/skillicons/sword/blademaster/blademaster_0_1");
        syncBuilder.method_56912(LIFETIME, 30);
        syncBuilder.method_56912(MAX_LIFETIME, 30);
    }
    @Override
    protected void method_5652(class_2487 pCompound)
    {
        super.method_5652(pCompound);

        // These keys must match the ones read in the load method below, because the spawn data
        // passes through both methods.
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10569("LIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifeTime);
    }

    /**
     * Protected helper method to read subclass entity data from NBT.
     */
    @Override
    protected void method_5749(class_2487 pCompound)
    {
        super.method_5749(pCompound);

        // Each key is applied only when the compound check passes, so a missing key leaves the
        // current value in place.
        if (pCompound.method_10573("TEXTURENAME", 8))
        {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }

        if (pCompound.method_10573("LIFETIME", 99))
        {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            this.lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99))
        {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            this.MaxLifeTime = tempInt;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // Saves through the persistence method, so the superclass data travels in the same
        // compound.
        method_5652(tag);
        buffer.method_10794(tag);
    }
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        // Must mirror writeSpawnData: a single compound read back through the load method.
        method_5749(tag);
    }
}
