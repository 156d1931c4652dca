/*
 * Short-lived stab effect entity rendered through GeckoLib. Its texture prefix, animation name,
 * scale, tilt, lifetime and optional owner-relative offset are kept in plain fields. The spawning
 * side fills these through the setters. writeSpawnData serializes them with the same NBT writer
 * used for saving, and readSpawnData passes that tag back through the NBT reader, so the client
 * copy starts with the same values. Each call to method_5773 counts lifetime down, and
 * EffStabRenderer turns the remaining lifetime into a texture frame and an alpha value.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab;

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

/**
 * getOwner, which the renderer uses for bound effects, is not declared here and comes from the
 * ProjectileHelper side. EntityExtraSpawnData supplies the spawn-buffer hooks at the bottom.
 */
public class EffStabEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData
{
    //變數存放DATA
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    /**
     * There is one tracker key per saved value. The NBT reader writes each loaded value both into
     * the tracker and into the matching field, while the getters and the renderer read only the
     * fields.
     */
    private static final class_2940<Float> ROTATION_X = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(EffStabEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(EffStabEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(EffStabEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(EffStabEntity.class, class_2943.field_13326);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(EffStabEntity.class, class_2943.field_13323);
    private static final class_2940<Float> ADDITIONAL_POS_X = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ADDITIONAL_POS_Y = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ADDITIONAL_POS_Z = class_2945.method_12791(EffStabEntity.class, class_2943.field_13320);
    //以下為NBT存放資料
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This is a directory prefix: the renderer appends "<variant>_<frame>.png", so any replacement
     * value needs its trailing slash.
     */
    private String TextureName = "textures/entity/skilleff/blademaster/stab/";
    private String AnimationName = "noaction";
    private float EntityScale = 1.0F;
    private float RotationX = 0.0F;
    /**
     * Counts down from MaxLifeTime; with both at 8 the renderer steps through frames 0_0 to 0_7.
     */
    private int lifetime = 8;
    private int MaxLifeTime = 8;
    /**
     * Final and 0, so every texture path uses variant 0.
     */
    private final int randomModelTexture = 0;
    private boolean IsBoundToEntity = false;
    private float AdditionalPosX = 0.0F;
    private float AdditionalPosY = 0.0F;
    private float AdditionalPosZ = 0.0F;
    /**
     * Controller named "controller" with a transition of 0, driven by predicate and handed to
     * GeckoLib in registerControllers.
     */
    private GeoModelAnimationController<EffStabEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0F);

    public GeoModelAnimationController<EffStabEntity> getAnimationController() {
        return GeoAnimationController;
    }

    public EffStabEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        field_5960 = true;
        field_23807 = false;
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

    public int getMaxLifeTime() {
        return MaxLifeTime;
    }

    public void setMaxLifeTime(int maxLifeTime) {
        MaxLifeTime = maxLifeTime;
    }

    public int getRandomModelTexture() {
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

    public boolean isBoundToEntity() {
        return IsBoundToEntity;
    }

    public void setBoundToEntity(boolean boundToEntity) {
        IsBoundToEntity = boundToEntity;
    }

    public float getAdditionalPosX() {
        return AdditionalPosX;
    }

    public void setAdditionalPosX(float additionalPosX) {
        AdditionalPosX = additionalPosX;
    }

    public float getAdditionalPosZ() {
        return AdditionalPosZ;
    }

    public void setAdditionalPosZ(float additionalPosZ) {
        AdditionalPosZ = additionalPosZ;
    }

    public float getAdditionalPosY() {
        return AdditionalPosY;
    }

    public void setAdditionalPosY(float additionalPosY) {
        AdditionalPosY = additionalPosY;
    }

    @Override
    public void method_5773()
    {
        // On the server, lifetime is decremented and the entity is removed once it is at or below
        // zero, so a lifetime of 8 is removed on the eighth call. On the client, it is decremented
        // only while above 1, so the client value bottoms out at 1. The last frame index is then
        // MaxLifeTime - 1 (8 - 1 = 7), and alpha stays at its lifetime-1 value.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this)))
        {
            this.lifetime--;
            if(this.lifetime <= 0)
            {
                EntityMethods.RemoveEntity(this);
            }
        }
        else if(this.lifetime>1)
        {
            this.lifetime--;
        }
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event)
    {
        // Re-issued on every animation pass, so a new AnimationName takes effect on the next
        // evaluation; "noaction" is the default.
        event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        // Registers a default for every tracker key. These defaults (lifetime 30, texture
        // ".../0_0.png") are separate from the field defaults above, which the getters return
        // until NBT is loaded.
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        syncBuilder.method_56912(ROTATION_X, 0.0F);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/stab/0_0.png");
        syncBuilder.method_56912(LIFETIME, 30);
        syncBuilder.method_56912(MAX_LIFETIME, 30);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(ENTITY_SCALE, 1.0F);
        syncBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
        syncBuilder.method_56912(ADDITIONAL_POS_X, 0.0F);
        syncBuilder.method_56912(ADDITIONAL_POS_Y, 0.0F);
        syncBuilder.method_56912(ADDITIONAL_POS_Z, 0.0F);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Horizontal facing has no field of its own: it is taken from the entity through
        // EntityMethods here, and the reader restores it with setEntityHorizontalFacingDeg.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONX", this.RotationX);
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10569("LIFETIME",this.lifetime);
        pCompound.method_10569("MAXLIFETIME",this.MaxLifeTime);
        pCompound.method_10582("ANIMATIONNAME", AnimationName);
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10548("ADDITIONALPOSX", AdditionalPosX);
        pCompound.method_10548("ADDITIONALPOSY", AdditionalPosY);
        pCompound.method_10548("ADDITIONALPOSZ", AdditionalPosZ);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is read only if it is present with the expected type code, so a tag lacking a
        // key leaves that field and its tracker value unchanged.
        if(pCompound.method_10573("HORIZONTALDEG",99))
        {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("ROTATIONX",99))
        {
            float tempFloat001 = pCompound.method_10583("ROTATIONX");
            this.method_5841().method_12778(ROTATION_X, tempFloat001);
            this.RotationX = tempFloat001;
        }
        if(pCompound.method_10573("TEXTURENAME",8))
        {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        if(pCompound.method_10573("LIFETIME",99))
        {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            this.lifetime = tempInt;
        }
        if(pCompound.method_10573("MAXLIFETIME",99))
        {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            this.MaxLifeTime = tempInt;
        }
        if(pCompound.method_10573("ANIMATIONNAME",8))
        {
            String tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempAnimationName);
            this.AnimationName = tempAnimationName;
        }
        if(pCompound.method_10573("ENTITYSCALE",99))
        {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if(pCompound.method_10573("ISBOUNDTOENTITY",1))
        {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            IsBoundToEntity = tempBool;
        }
        if(pCompound.method_10573("ADDITIONALPOSX",99))
        {
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSX");
            this.method_5841().method_12778(ADDITIONAL_POS_X, tempFloat001);
            AdditionalPosX = tempFloat001;
        }
        if(pCompound.method_10573("ADDITIONALPOSY",99))
        {
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSY");
            this.method_5841().method_12778(ADDITIONAL_POS_Y, tempFloat001);
            AdditionalPosY = tempFloat001;
        }
        if(pCompound.method_10573("ADDITIONALPOSZ",99))
        {
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSZ");
            this.method_5841().method_12778(ADDITIONAL_POS_Z, tempFloat001);
            AdditionalPosZ = tempFloat001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // The whole save tag travels in the spawn buffer, so any value added to both the writer
        // and the reader reaches the client copy too.
        method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        // Reusing the NBT reader also applies the saved horizontal facing to the client copy.
        method_5749(tag);
    }
}
