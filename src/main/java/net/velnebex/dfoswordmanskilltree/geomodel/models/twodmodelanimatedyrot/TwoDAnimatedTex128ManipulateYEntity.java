/*
 * Short-lived sprite entity that counts its lifetime down each tick and holds a texture name, from
 * which the renderer builds a frame path for each tick. The server removes the entity when its
 * lifetime reaches zero, while the client only counts down to 1. The texture name, lifetime and
 * max lifetime are written to NBT. The same NBT travels in the spawn data, so the client copy
 * starts with the server's values. It registers a GeckoLib controller whose predicate always
 * continues.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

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

public class TwoDAnimatedTex128ManipulateYEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Synced data keys registered against this class. Their values are set only when NBT is read,
     * while ticking and rendering use the plain fields below.
     */
    private static final class_2940<String> TEXTURE_NAME;
    private static final class_2940<Integer> LIFETIME;
    private static final class_2940<Integer> MAX_LIFETIME;

    static {
        TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTex128ManipulateYEntity.class, class_2943.field_13326);
        LIFETIME = class_2945.method_12791(TwoDAnimatedTex128ManipulateYEntity.class, class_2943.field_13327);
        MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTex128ManipulateYEntity.class,class_2943.field_13327);
    }

    private String TextureName = "textures/skillicons/sword/blademaster/blademaster_0_1.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down from MaxLifeTime. The renderer's frame number is MaxLifeTime minus this value.
     */
    private int lifetime = 30;
    private int MaxLifeTime = 30;
    /**
     * Built when the entity's fields are initialised, from this entity and predicate, and handed
     * to GeckoLib in registerControllers.
     */
    private GeoModelAnimationController<TwoDAnimatedTex128ManipulateYEntity> GeoAnimationController = new GeoModelAnimationController<>(this,"controller",0,this::predicate,0);

    public GeoModelAnimationController<TwoDAnimatedTex128ManipulateYEntity> getAnimationController(){
        return GeoAnimationController;
    }

    public TwoDAnimatedTex128ManipulateYEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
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
        // Only the server side removes the entity, once lifetime drops to 0 or below.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            lifetime--;
            if (lifetime<=0){
                EntityMethods.RemoveEntity(this);
            }
        } else {
            // The client never counts below 1, so the renderer's frame number stays at most
            // MaxLifeTime - 1 while the client waits for the server to remove the entity. Example:
            // a max of 30 gives frames 0 to 29.
            if(lifetime>1) {
                lifetime--;
            }
        }
    }

    /**
     * Always continues, so the controller keeps playing whatever animation it has set.
     */
    protected <E extends TwoDAnimatedTex128ManipulateYEntity> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        // The defaults match the field initialisers: the same texture path and 30 ticks for both
        // counts.
        syncBuilder.method_56912(TEXTURE_NAME, "textures/skillicons/sword/blademaster/blademaster_0_1.png");
        syncBuilder.method_56912(LIFETIME, 30);
        syncBuilder.method_56912(MAX_LIFETIME,30);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10569("LIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifeTime);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Tag type 8 accepts only a string. Each key is read only when it is present, so missing
        // keys leave the current values in place.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        // Type 99 accepts any numeric tag. Each value found is written both to the synced data and
        // to the matching field.
        if (pCompound.method_10573("LIFETIME", 99)){
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME,tempInt);
            this.lifetime = tempInt;
        }
        if(pCompound.method_10573("MAXLIFETIME",99)){
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME,tempInt);
            this.MaxLifeTime = tempInt;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Serialises through the NBT writer, so the spawn data carries exactly the saved keys.
        // readSpawnData reads them back through the matching NBT reader, so the two must stay in
        // the same form.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }

}
