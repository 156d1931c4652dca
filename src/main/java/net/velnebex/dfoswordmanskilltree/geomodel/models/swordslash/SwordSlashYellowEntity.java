/*
 * Defines a short-lived slash effect entity that plays one fixed GeckoLib animation and counts
 * down a lifetime that starts at 8. On the server the count reaches zero and the entity is
 * removed. On the client the count stops at 1, so the renderer's frame index of 8 minus lifetime
 * stays within 0 to 7. The horizontal facing and the Z rotation are saved to NBT and sent to the
 * client in the spawn data. The client reads them back through the same load method, which also
 * copies them into the tracked data entries.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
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

public class SwordSlashYellowEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Both tracked entries hold floats and default to 0 in method_5693. method_5749 writes loaded
     * values into them, but the renderer reads the RotationZ field and the entity's facing
     * instead.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwordSlashYellowEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(SwordSlashYellowEntity.class, class_2943.field_13320);
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private float RotationZ = 0;

    private int lifetime = 8;

    /**
     * Chosen once per instance and never saved or put in the spawn data, so client and server each
     * hold their own value. The renderer uses it as the variant part of the frame image path.
     */
    private final int randomModelTexture = ExtraMathMethods.randomInt(10);

    /**
     * This one controller instance is registered in registerControllers and returned by
     * getAnimationController, and predicate decides its animation.
     */
    private GeoModelAnimationController<SwordSlashYellowEntity> GeoAnimationController = new GeoModelAnimationController<SwordSlashYellowEntity>(this, "controller", 0, this::predicate, 0);

    public GeoModelAnimationController<SwordSlashYellowEntity> getAnimationController(){
        return GeoAnimationController;
    }
    public SwordSlashYellowEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationZ(){
        return this.RotationZ;
    }
    public void setRotationZ(float rotationZ){
        this.RotationZ = rotationZ;
    }

    public int getRandomModelTexture(){
        return this.randomModelTexture;
    }
    public int getLifetime(){
        return lifetime;
    }

    /**
     * Runs once per game tick. On the server the count goes from 8 to 0, and the entity is removed
     * on the eighth call. On the client the count goes 8, 7, and so on down to 1 and then stays
     * there, so the renderer's last frame (8 - 1 = 7) holds instead of moving to a frame 8.
     */
    @Override
    public void method_5773() {
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            lifetime--;
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
        }else {if (this.lifetime > 1) {this.lifetime--;}
        }
    }
    /**
     * Sets the same animation on every call and keeps playing, so the slash has one animation
     * regardless of its state.
     */
    protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay("start_slash_neg30_2_pos60"));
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
    //SyncTag
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(POS_HORIZONTAL_DEG, 0F);
        builder.method_56912(ROTATION_Z, 0F);
    }
    /**
     * Saves the facing, read through EntityMethods, and the RotationZ field. writeSpawnData reuses
     * this method, so any key added here also reaches the client at spawn.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ", this.RotationZ);
    }
    /**
     * Each key is applied only when the tag passes the type-99 check for it, so a tag without the
     * key leaves facing and RotationZ unchanged. Each value goes both to its tracked entry and to
     * the facing or field that the renderer reads.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ROTATIONZ", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONZ");
            this.method_5841().method_12778(ROTATION_Z, tempFloat001);
            this.RotationZ =  tempFloat001;
        }
    }
    /**
     * Serializes through the save method so that spawn data and saved data share one format.
     * readSpawnData reads it back through the matching load method.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        method_5652(tag);
        buffer.method_10794(tag);
    }
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
