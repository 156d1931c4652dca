/*
 * A projectile entity that shows one texture with a looping "flash" GeckoLib animation and removes
 * itself after a countdown. The texture path is kept in a plain field and also in a synced data
 * entry. It is saved under the NBT key TEXTURENAME, and the same tag goes into spawn data, so the
 * client copy gets the path when it is created. The lifetime countdown runs on both sides, but
 * only the server removes the entity.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodel;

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
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TwoDEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDEntity.class, class_2943.field_13326);
    private String TextureName = "textures/skillicons/sword/blademaster/blademaster_0_1.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Remaining ticks, counted down every tick; it is not part of the saved tag.
     */
    private int lifetime = 150;


    private GeoModelAnimationController<TwoDEntity> GeoAnimationController = new GeoModelAnimationController<>(
            this, "controller", 0, this::predicate, 0.0f
    );

    public GeoModelAnimationController<TwoDEntity> getAnimationController(){
        return GeoAnimationController;
    }

    public TwoDEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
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

    @Override
    public void method_5773() {
        // The server counts down and removes the entity at zero or below. The client stops at 1,
        // so client code that reads lifetime never sees 0 or less.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            lifetime--;
            if(lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
        }else{
            if (lifetime > 1){
                lifetime--;
            }
        }

    }

    protected <E extends TwoDEntity> PlayState predicate(AnimationState<E> event) {
        // Sets the same looping animation on every call, so the controller keeps playing "flash".
        event.setAnimation(RawAnimation.begin().thenPlay("flash"));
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
        // Registers the synced entry with the same default path as the field.
        syncBuilder.method_56912(TEXTURE_NAME,"textures/skillicons/sword/blademaster/blademaster_0_1.png");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10582("TEXTURENAME",this.TextureName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Type 8 is the NBT string type, so a missing or non-string entry leaves both the field
        // and the synced value unchanged.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            // Both copies are set here; getTextureName returns the field.
            this.method_5841().method_12778(TEXTURE_NAME,tempTexturePath);
            this.TextureName = tempTexturePath;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // Reuses the save logic, so spawn data carries exactly what method_5652 writes, and
        // readSpawnData replays it through method_5749.
        method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        method_5749(tag);
    }


}
