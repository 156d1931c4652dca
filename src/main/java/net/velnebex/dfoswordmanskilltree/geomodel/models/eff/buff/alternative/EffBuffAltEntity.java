/*
 * A short-lived visual effect entity that counts down a lifetime, can follow another entity by its
 * integer ID, and is drawn by the GeckoLib model and renderer in this package. Its settings live
 * in plain fields set through the setters. method_5652 writes them to a compound tag, and
 * method_5749 reads them back while also pushing each value into the tracked-data keys.
 * writeSpawnData and readSpawnData reuse those two methods, so the client copy starts with the
 * same field values. On the server, method_5773 decrements lifetime and removes the entity at zero
 * or when the bound entity has no health left; on the client it only removes it on that death
 * check and keeps lifetime from dropping below 1.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.minecraft.class_1297;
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

public class EffBuffAltEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    public GeoModelAnimationController<EffBuffAltEntity> getAnimationController() {
        return this.GeoAnimationController;
    }

    /**
     * Tracked-data keys, one per persisted setting, each created against this class with a
     * serializer of the matching generic type. method_5693 gives them defaults and method_5749
     * writes loaded values into them, but every getter below returns the plain fields, not these
     * keys.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13326);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> BOUND_ENTITY_ID = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_ANIMATION_LOOPING = class_2945.method_12791(EffBuffAltEntity.class, class_2943.field_13323);

    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Used as a path prefix and must end with a separator, because the renderer appends the frame
     * number and ".png" directly.
     */
    private String TextureName = "textures/entity/skilleff/common/buff/plus/";
    private String AnimationName = "buff_moving_up";
    private float EntityScale = 1.0f;
    /**
     * lifetime counts down from MaxLifeTime; the renderer uses the difference between the two as
     * the texture frame index and lifetime alone for the alpha fade.
     */
    private int lifetime = 300;
    private int MaxLifeTime = 300;
    private boolean IsBoundToEntity = false;
    /**
     * -1 means no target. If IsBoundToEntity is true while this is negative, the next method_5773
     * call sets lifetime to 0.
     */
    private int BoundEntityID = -1;
    private boolean IsAnimationLooping = false;

    /**
     * The controller calls predicate to choose the animation each time it evaluates;
     * registerControllers hands this same instance to GeckoLib.
     */
    private GeoModelAnimationController<EffBuffAltEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

    public EffBuffAltEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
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
    /**
     * Sets the flag and the target together. Calling the one-argument overload with true leaves
     * the ID at its previous value, which by default is -1 and ends the effect on the next
     * method_5773 call.
     */
    public void setBoundToEntity(boolean boundToEntity, int entityID) {
        IsBoundToEntity = boundToEntity;
        BoundEntityID = entityID;
    }
    public int getBoundEntityID() {
        return BoundEntityID;
    }
    /**
     * Changing the ID alone does not turn following on; IsBoundToEntity must also be true.
     */
    public void setBoundEntityID(int boundEntityID) {
        BoundEntityID = boundEntityID;
    }

    public boolean isAnimationLooping() {
        return IsAnimationLooping;
    }

    public void setAnimationLooping(boolean animationLooping) {
        IsAnimationLooping = animationLooping;
    }

    @Override
    public void method_5773() {
        // Runs on both sides before the branch. On the server lifetime then goes to -1 and the
        // entity is removed in this same call; on the client it stays at 0, because the client
        // decrement needs a value above 1.
        if (IsBoundToEntity && BoundEntityID < 0) {
            lifetime = 0;
        }
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // Decrementing before the checks means a lifetime of 300 removes the entity on the
            // 300th server call.
            lifetime--;
            class_1297 BoundEntity;
            if (IsBoundToEntity && BoundEntityID >= 0) {
                BoundEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(this), BoundEntityID);
                // If the target cannot be found, the effect stays where it is and keeps counting
                // down; it is not removed early.
                if (BoundEntity != null) {
                    if (SBConditions.hasMoreThanZeroHealth(BoundEntity)) {
                        EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(BoundEntity));
                    } else {
                        // A dead target ends the effect in this same call, because the lifetime
                        // check below runs afterward.
                        lifetime = 0;
                    }
                }
            }
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
        } else {
            // Client branch: this only removes the entity through the bound entity's health check.
            // Position following on the client happens in the renderer, using interpolated
            // positions.
            class_1297 BoundEntity;
            if (IsBoundToEntity && BoundEntityID >= 0) {
                BoundEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(this), BoundEntityID);
                if (BoundEntity != null) {
                    if (!SBConditions.hasMoreThanZeroHealth(BoundEntity)) {
                        EntityMethods.RemoveEntity(this);
                    }
                }
            }
            // Lifetime is floored at 1 on the client, so it keeps feeding the renderer's frame
            // index and alpha but never triggers removal by itself.
            if (lifetime > 1) {
                lifetime--;
            }
        }
    }

    /**
     * Rebuilds the animation from the current AnimationName and looping flag on every evaluation,
     * so changing either field changes what plays. It always returns CONTINUE, so the controller
     * never stops it.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event)
    {
        if (IsAnimationLooping) {
            event.setAnimation(RawAnimation.begin().thenLoop(AnimationName));
        } else {
            event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        super.method_5693(pBuilder);
        // Defaults for the tracked keys only; the plain fields keep their own initial values
        // above, and those fields are what the class reads.
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0f);
        pBuilder.method_56912(TEXTURE_NAME,"textures/entity/skilleff/common/buff/plus/0_7.png");
        pBuilder.method_56912(LIFETIME,30);
        pBuilder.method_56912(MAX_LIFETIME,30);
        pBuilder.method_56912(ANIMATION_NAME,"noaction");
        pBuilder.method_56912(ENTITY_SCALE,1.0f);
        pBuilder.method_56912(IS_BOUND_TO_ENTITY,false);
        pBuilder.method_56912(BOUND_ENTITY_ID,-1);
        pBuilder.method_56912(IS_ANIMATION_LOOPING,false);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is taken from the entity's current orientation, not from the POS_HORIZONTAL_DEG
        // key.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10582("TEXTURENAME",this.TextureName);
        pCompound.method_10569("LIFETIME",this.lifetime);
        pCompound.method_10569("MAXLIFETIME",this.MaxLifeTime);
        pCompound.method_10582("ANIMATIONNAME",this.AnimationName);
        pCompound.method_10548("ENTITYSCALE",this.EntityScale);
        pCompound.method_10556("ISBOUNDTOENTITY",this.IsBoundToEntity);
        pCompound.method_10569("BOUNDENTITYID",this.BoundEntityID);
        pCompound.method_10556("ISANIMATIONLOOPING",this.IsAnimationLooping);
    }

    // tag types: 99 = any numeric, 8 = string, 1 = byte
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only when it is present with the expected type, so a tag that lacks
        // a key leaves that field at its current value.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // The facing is also applied to the entity itself, because the renderer reads its
            // rotation from the entity.
            EntityMethods.setEntityHorizontalFacingDeg(this,tempFloat001);
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME,tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        if (pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME,tempInt);
            this.lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME,tempInt);
            this.MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ANIMATIONNAME", 8)) {
            String tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME,tempAnimationName);
            this.AnimationName = tempAnimationName;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE,tempFloat001);
            this.EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY,tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("BOUNDENTITYID", 99)) {
            int tempInt = pCompound.method_10550("BOUNDENTITYID");
            this.method_5841().method_12778(BOUND_ENTITY_ID,tempInt);
            this.BoundEntityID = tempInt;
        }
        if (pCompound.method_10573("ISANIMATIONLOOPING", 1)) {
            boolean tempBool = pCompound.method_10577("ISANIMATIONLOOPING");
            this.method_5841().method_12778(IS_ANIMATION_LOOPING,tempBool);
            this.IsAnimationLooping = tempBool;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Reuses the save path so spawn data carries exactly the fields method_5652 writes.
        // readSpawnData must read back this one compound, in the same order.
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
