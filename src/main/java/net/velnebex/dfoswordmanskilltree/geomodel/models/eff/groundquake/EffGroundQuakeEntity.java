/*
 * A short-lived animated effect entity that counts its lifetime down and is removed on the server
 * when the count reaches zero. On the client the count stops at 1 instead. Its look is held in
 * plain fields: a texture path prefix, an animation name, a scale, an X rotation, the lifetime and
 * the max lifetime. EffGroundQuakeRenderer reads these fields to pick a per-frame texture and a
 * fading alpha. The fields are saved and loaded under string keys, and
 * writeSpawnData/readSpawnData reuse that same save/load pair, so a client starts with the
 * server's values. The GeckoLib controller plays whatever animation name is stored each time it
 * polls predicate.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake;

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

public class EffGroundQuakeEntity extends  ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Tracked-data keys registered for this class. method_5749 writes each loaded value into its
     * key as well as into the matching field, but the getters below read the fields.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_X = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13326);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(EffGroundQuakeEntity.class, class_2943.field_13320);
    /**
     * GeckoLib instance cache for this entity, returned by getAnimatableInstanceCache.
     */
    private   AnimatableInstanceCache          cache               = GeckoLibUtil.createInstanceCache(this);
    /**
     * This is a path prefix, not a full file name. The renderer appends "0_<frame>.png", so on the
     * first frame this default becomes ".../stab/0_0.png".
     */
    private   String                           TextureName         = "textures/entity/skilleff/blademaster/stab/";
    private   String                           AnimationName       = "noaction";
    private   float                            EntityScale         = 1.0F;
    private   float                            RotationX           = 0.0F;
    /**
     * Counts down each update. MaxLifeTime minus lifetime is the texture frame index, so with both
     * at 8 the frames run 0, 1, 2 and onward as lifetime drops.
     */
    private   int                              lifetime            = 8;
    private   int                              MaxLifeTime         = 8;
    /**
     * Final and always 0, so every frame texture name starts with "0_" after the prefix.
     */
    private final int                          randomModelTexture  = 0;
    /**
     * The controller is built around predicate, added to GeckoLib in registerControllers, and
     * handed out by getAnimationController.
     */
    private GeoModelAnimationController<EffGroundQuakeEntity> GeoAnimationController = new GeoModelAnimationController<EffGroundQuakeEntity>(this, "controller", 0, this::predicate, 0.0F);

    public GeoModelAnimationController<EffGroundQuakeEntity> getAnimationController() {
        return this.GeoAnimationController;
    }

    public EffGroundQuakeEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationX() {
        return RotationX;
    }

    public void setRotationX(float rotationX) {
        this.RotationX = rotationX;
    }

    public String getTextureName() {
        return TextureName;
    }

    public void setTextureName(String textureName) {
        this.TextureName = textureName;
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
        this.MaxLifeTime = maxLifeTime;
    }

    public int getRandomModelTexture() {
        return this.randomModelTexture;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        this.AnimationName = animationName;
    }

    public float getEntityScale() {
        return this.EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    // 服务端计时结束后移除实体，客户端只倒数到 1
    @Override
    public void method_5773() {
        // The server decrements first and then checks, so a lifetime of 8 is removed on the 8th
        // call. A starting value of 0 or less is removed on the first call.
        if ( !(DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) ) {
            this.lifetime--;
            if ( this.lifetime <= 0 ) {
                EntityMethods.RemoveEntity(this);
            }
        }
        else {
            // The client never goes below 1. This keeps the renderer's frame index at most
            // MaxLifeTime - 1 and its alpha above the 15 floor; with lifetime 1 the alpha is 35.
            if (this.lifetime > 1) {
                this.lifetime--;
            }
        }
    }

    // 动画
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        // A new RawAnimation is built from the current AnimationName on every poll, so a later
        // setAnimationName takes effect on the next poll. The default "noaction" is played until
        // then.
        event.setAnimation(RawAnimation.begin().thenPlay(this.AnimationName));
        return PlayState.CONTINUE;
    }

    // 注册控制器
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    // 获取缓存
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // 数据匹配
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        // The parent's entries are registered first, then the seven keys of this class.
        super.method_5693(syncBuilder);
        // These are only initial tracked values. method_5749 overwrites an entry when the matching
        // saved key is present.
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        syncBuilder.method_56912(ROTATION_X, 0.0F);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/strikefromair/0.png");
        syncBuilder.method_56912(LIFETIME, 30);
        syncBuilder.method_56912(MAX_LIFETIME, 30);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(ENTITY_SCALE, 1.0F);
    }

    // 储存和读取数据
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // The facing is not held in a field. It is read through EntityMethods here and restored
        // through setEntityHorizontalFacingDeg on load, so the key strings in both methods must
        // match.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONX", this.RotationX);
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10569("LIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifeTime);
        pCompound.method_10582("ANIMATIONNAME", this.AnimationName);
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
    }

    /**
     * Each key is applied only if it is present with the checked type, so a missing key leaves the
     * current field value in place. A partial compound updates only what it holds.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        float tempFloat001;
        String tempTexturePath;
        int tempInt;
        String tempAnimationName;
        // HORIZONTALDEG is applied straight to the entity's facing, which the renderer later reads
        // for its Y rotation.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ROTATIONX", 99)) {
            tempFloat001 = pCompound.method_10583("ROTATIONX");
            this.method_5841().method_12778(ROTATION_X, tempFloat001);
            this.RotationX = tempFloat001;
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        if (pCompound.method_10573("LIFETIME", 99)) {
            tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            this.lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            this.MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ANIMATIONNAME", 8)) {
            tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempAnimationName);
            this.AnimationName = tempAnimationName;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
    }

    // 同步数据
    @Override
    public void writeSpawnData(class_2540 buffer) {
        // The spawn data is a fresh compound filled by the same save method, written as one tag.
        // readSpawnData must read exactly that one tag back.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // The tag is applied through the load path. If the server's lifetime is already 5 of a max
        // of 8, the client starts at frame 3 rather than frame 0.
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }

}
