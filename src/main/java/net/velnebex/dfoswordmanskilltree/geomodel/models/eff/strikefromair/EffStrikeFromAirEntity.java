/*
 * A short-lived visual effect entity that counts down a lifetime, plays a named GeckoLib animation
 * and carries a texture path, scale, tilt and an offset from its owner. Its settings live in plain
 * fields that the getters read. The save-data writer packs them into one compound, and the
 * spawn-data hooks reuse that compound so the client copy starts with the server's values. On the
 * server the tick removes the entity once the lifetime reaches zero, while on the client it only
 * counts down to 1 for the renderer's fade. The animation controller's predicate replays whatever
 * animation name is current.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair;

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

public class EffStrikeFromAirEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Keys registered for this class in the entity's synced data. Their defaults are set in
     * method_5693 and the compound reader writes into them, but the getters below read the plain
     * fields instead.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_X = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.<String>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.<Integer>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.<String>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13326);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.<Float>method_12791(EffStrikeFromAirEntity.class, class_2943.field_13320);
    /**
     * GeckoLib animation state for this instance, returned from getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These defaults hold until a setter or the compound reader replaces them. The lifetime here
     * starts at 8 ticks, separate from the 30 given to the synced key.
     */
    private String TextureName = "textures/entity/skilleff/blademaster/strikefromair/0.png";
    private String AnimationName = "noaction";
    private float EntityScale = 1.0f;
    private float RotationX = 0.0f;
    private int lifetime = 8;
    private final int randomModelTexture = 0;
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    /**
     * The single controller added in registerControllers. Its predicate reads AnimationName on
     * every evaluation, so setting a new name switches the animation without rebuilding the
     * controller.
     */
    private GeoModelAnimationController<EffStrikeFromAirEntity> GeoAnimationController = new GeoModelAnimationController<EffStrikeFromAirEntity>(this, "controller", 0, this::predicate, 0.0f);

    public GeoModelAnimationController<EffStrikeFromAirEntity> getAnimationController(){
        return GeoAnimationController;
    }

    public EffStrikeFromAirEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationX() {
        return RotationX;
    }
    public void setRotationX(float rotationX) {
        RotationX = rotationX;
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

    public int getRandomModelTexture(){
        return randomModelTexture;
    }
    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
    }

    public float getEntityScale() {
        return EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    public float getTargetPosX() {
        return TargetPosX;
    }

    public void setTargetPosX(float targetPosX) {
        TargetPosX = targetPosX;
    }

    public float getTargetPosY() {
        return TargetPosY;
    }

    public void setTargetPosY(float targetPosY) {
        TargetPosY = targetPosY;
    }

    public float getTargetPosZ() {
        return TargetPosZ;
    }

    public void setTargetPosZ(float targetPosZ) {
        TargetPosZ = targetPosZ;
    }

    /**
     * Counts the lifetime down each tick; the server removes the entity once it runs out,
     * the client keeps it at least 1.
     */
    @Override
    public void method_5773() {
        // Example on the server with the default 8: the counter goes 7, 6 and so on, and the
        // entity is removed on the eighth tick, when it reaches 0. On the client a counter at 1
        // stays at 1, so the renderer's alpha never falls below the value it gives for 1.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            this.lifetime --;
            if(this.lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
        }
        else{
            if(this.lifetime > 1){
                this.lifetime --;
            }
        }
    }

    /**
     * The controller calls this on each evaluation. It always returns CONTINUE, so the current
     * animation keeps playing for as long as the entity exists.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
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

    /**
     * Gives each synced key its starting value. The target coordinates start at the entity's own
     * coordinates as they are when this runs.
     */
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);

        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        syncBuilder.method_56912(ROTATION_X, 0.0F);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/strikefromair/0.png");
        syncBuilder.method_56912(LIFETIME, 30);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(ENTITY_SCALE, 1.0f);
        syncBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
    }

    /**
     * Writes every setting under an upper-case key. The horizontal angle comes from the entity's
     * current facing rather than from a field. writeSpawnData reuses this method, so a key added
     * here must also be read in method_5749 for clients to receive it.
     */
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);

        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONX",RotationX);
        pCompound.method_10582("TEXTURENAME",TextureName);
        pCompound.method_10569("LIFETIME",lifetime);
        pCompound.method_10582("ANIMATIONNAME",AnimationName);
        pCompound.method_10548("ENTITYSCALE",EntityScale);
        pCompound.method_10548("TARGETPOSX",TargetPosX);
        pCompound.method_10548("TARGETPOSY",TargetPosY);
        pCompound.method_10548("TARGETPOSZ",TargetPosZ);
    }

    /**
     * Restores each setting only when its key passes the type check, so keys missing from a
     * partial compound leave the current values alone. Each branch writes both the synced key and
     * the plain field. The horizontal angle goes to the synced key and to the entity's facing
     * rather than to a field.
     */
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);

        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("ROTATIONX", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONX");
            this.method_5841().method_12778(ROTATION_X, tempFloat001);
            RotationX = tempFloat001;
        }
        if(pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            TextureName = tempTexturePath;
        }
        if(pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            lifetime = tempInt;
        }
        if(pCompound.method_10573("ANIMATIONNAME", 8)) {
            String tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempAnimationName);
            AnimationName = tempAnimationName;
        }
        if(pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if(pCompound.method_10573("TARGETPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            TargetPosX = tempFloat001;
        }
        if(pCompound.method_10573("TARGETPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            TargetPosY = tempFloat001;
        }
        if(pCompound.method_10573("TARGETPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            TargetPosZ = tempFloat001;
        }
    }

    /**
     * Writes the same compound the save path builds into the spawn buffer, so the client copy
     * receives the texture, animation, scale, tilt, lifetime and target offset together.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * Reads back the single compound written by writeSpawnData and applies it through the same
     * reader used for saved data.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
