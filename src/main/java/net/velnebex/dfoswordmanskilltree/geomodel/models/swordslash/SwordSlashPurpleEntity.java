/*
 * Short-lived purple slash effect that the game ticks, saves and sends to clients, drawn with an
 * animated model. A lifetime counter starting at 12 is the shared clock. The server removes the
 * entity once the counter reaches zero. The client counts it down only to one, so the renderer can
 * choose a texture frame and an alpha from it. The facing angle and Z roll go into one tag that is
 * used both for saving and as spawn data, so the client copy starts with the orientation the
 * server set.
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

public class SwordSlashPurpleEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Synced float slots registered with a default of 0; reading the tag stores the loaded facing
     * and Z roll here as well as on the entity.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwordSlashPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(SwordSlashPurpleEntity.class, class_2943.field_13320);
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Roll around the Z axis in degrees; the renderer converts it to radians and applies it before
     * the horizontal facing turn.
     */
    private float RotationZ = 0.0F;
    /**
     * Ticks left, counted from 12. The renderer takes its frame index as 12 minus this and uses 8
     * as its alpha and render-layer threshold, so changing the start value needs matching changes
     * there.
     */
    private int lifetime = 12;
    /**
     * Chosen once per instance and never written to the tag, so the server and client copies each
     * make their own pick; only the client's value reaches the texture path.
     */
    private final int randomModelTexture = ExtraMathMethods.randomInt(10);
    private GeoModelAnimationController<SwordSlashPurpleEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0F);

    public GeoModelAnimationController<SwordSlashPurpleEntity> getAnimationController() {
        return this.GeoAnimationController;
    }

    public SwordSlashPurpleEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationZ() {
        return RotationZ;
    }

    public void setRotationZ(float rotationZ) {
        RotationZ = rotationZ;
    }

    public int getRandomModelTexture() {
        return randomModelTexture;
    }

    public int getLifetime() {
        return lifetime;
    }

    @Override
    public void method_5773() {
        // On the server the counter goes 12, 11, and so on down to 0, and the entity is removed on
        // the tick it reaches 0, which is the twelfth tick.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            lifetime -= 1;
            if(lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
        }
        else {
            // the client never counts below 1; removal is left to the server
            if(lifetime > 1){
                lifetime -= 1;
            }
        }
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        // Each animation tick requests the same slash animation and keeps playing, so the motion
        // does not change with any entity state.
        event.setAnimation(RawAnimation.begin().thenPlay("start_slash_neg30_2_pos60"));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // Both tracked slots must be registered here with a default before the read method can set
        // them.
        super.method_5693(pBuilder);
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        pBuilder.method_56912(ROTATION_Z, 0.0F);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is read from the entity and the roll from the field, so both are saved even if
        // the tracked slots were never set.
        pCompound.method_10548("HORIZONTALDEG",  EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ", this.RotationZ);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is optional; a tag without it leaves the current value, 0 by default,
        // unchanged.
        if(pCompound.method_10573("HORIZONTALDEG", 99)){
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("ROTATIONZ", 99)){
            float tempFloat001 = pCompound.method_10583("ROTATIONZ");
            this.method_5841().method_12778(ROTATION_Z, tempFloat001);
            this.RotationZ = tempFloat001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // Reuses the save format so spawn data and saved data share one shape; readSpawnData
        // mirrors this by passing the received tag to the read method.
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
