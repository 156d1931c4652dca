/*
 * Shows a short-lived buff effect that counts down a lifetime each tick, removes itself on the
 * server when the count runs out, and can be tied to another entity whose loss of health ends it
 * early. Its state lives in plain fields. NBT writing and reading copy those fields out and back
 * in, and spawn data reuses the same NBT round trip so the client starts with the server's
 * texture, animation, lifetime, scale, binding and facing. The GeckoLib controller's predicate and
 * the renderer both read the lifetime fields, so elapsed ticks decide when the animation starts,
 * which texture frame shows and how opaque the effect is.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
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

public class EffBuffEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData
{
    /**
     * Tracked-data keys get their defaults in method_5693 and are written only when NBT is read.
     * The getters and tick logic use the plain fields below instead, and their defaults differ:
     * LIFETIME starts at 30 here, while the field starts at 300.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13326);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> BOUND_ENTITY_ID = class_2945.method_12791(EffBuffEntity.class, class_2943.field_13327);
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This holds only a prefix; the renderer appends the model index, an underscore, a frame
     * number and .png to it.
     */
    private String TextureName = "textures/entity/skilleff/common/buff/plus/";
    private String AnimationName = "buff_moving_up";
    private float EntityScale = 1f;
    private int lifetime = 300;
    private int MaxLifeTime = 300;
    /**
     * This is always 0, so the renderer's texture path always uses model index 0.
     */
    private final int randomModelTexture = 0;
    private boolean IsBoundToEntity = false;
    private int BoundEntityID = -1;
    /**
     * Each instance draws this once, and it is neither saved nor sent in spawn data, so the client
     * and server copies each hold their own value. predicate waits until more than this many ticks
     * have elapsed before starting the named animation.
     */
    private int randomDelayTicks = ExtraMathMethods.randomInt(60);
    /**
     * This is a single controller driven by predicate, and registerControllers hands this same
     * instance to GeckoLib.
     */
    private GeoModelAnimationController<EffBuffEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0f);
    public GeoModelAnimationController<EffBuffEntity> getAnimationController()
    {
        return GeoAnimationController;
    }

    public EffBuffEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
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

    /**
     * Binding with a negative ID makes method_5773 zero the lifetime on the next tick.
     */
    public void setBoundToEntity(boolean boundToEntity, int entityID) {
        IsBoundToEntity = boundToEntity;
        BoundEntityID = entityID;
    }

    public int getBoundEntityID() {
        return BoundEntityID;
    }

    public void setBoundEntityID(int boundEntityID) {
        BoundEntityID = boundEntityID;
    }

    public int getRandomDelayTicks() {
        return randomDelayTicks;
    }

    @Override
    public void method_5773() {
        class_1297 BoundEntity;
        // If the bound target is found but has no health left, the lifetime is zeroed. If the
        // target cannot be found by its ID, the effect keeps counting down normally.
        if ((IsBoundToEntity)&&(BoundEntityID >= 0)&&
                ((BoundEntity = EntityMethods.getEntityByIntID(
                        EntityMethods.getEntityLevel(this),
                        BoundEntityID)) != null)) {
            if (!SBConditions.hasMoreThanZeroHealth(BoundEntity)) {
                this.lifetime = 0;
            }
        }
        // Being bound with no valid ID leaves nothing to follow, so the effect ends at once.
        if ((IsBoundToEntity)&&(BoundEntityID < 0)) {
            this.lifetime = 0;
        }
        //绑定到实体的实现

        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            // Only the server counts down to zero and removes the entity, so a lifetime of 300
            // leads to removal on the 300th server tick.
            lifetime--;
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
        }
        else {
            // The client stops at 1, so the countdown alone never drives getRenderColor to zero;
            // the alpha stays at 35. A client lifetime zeroed by the binding checks above stays at
            // 0.
            if (lifetime > 1) {
                lifetime--;
            }
        }
    }

    /**
     * Elapsed ticks are MaxLifeTime minus lifetime. With 300 and a delay of 25, noaction plays
     * until lifetime reaches 274 (26 elapsed), and then AnimationName plays. Both branches return
     * CONTINUE, so the controller never stops.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if ((MaxLifeTime - lifetime) > randomDelayTicks) {
            event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
            return PlayState.CONTINUE;
        }
        else {
            event.setAnimation(RawAnimation.begin().thenPlay("noaction"));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        controllers.add(GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        // These defaults go to the tracker only; the class's fields are initialised separately and
        // never read them back.
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0f);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/common/buff/plus/0_7.png");
        syncBuilder.method_56912(LIFETIME,30);
        syncBuilder.method_56912(MAX_LIFETIME, 30);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(ENTITY_SCALE, 1f);
        syncBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
        syncBuilder.method_56912(BOUND_ENTITY_ID, -1);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is taken from the entity's current horizontal angle rather than from a field, so
        // it is captured whenever NBT or spawn data is written.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10582("TEXTURENAME", TextureName);
        pCompound.method_10569("LIFETIME",lifetime);
        pCompound.method_10569("MAXLIFETIME",MaxLifeTime);
        pCompound.method_10582("ANIMATIONNAME",AnimationName);
        pCompound.method_10548("ENTITYSCALE",EntityScale);
        pCompound.method_10556("ISBOUNDTOENTITY",IsBoundToEntity);
        pCompound.method_10569("BOUNDENTITYID", BoundEntityID);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Tag type 99 accepts any numeric tag, 8 a string and 1 a byte, which is how booleans are
        // stored. A missing key leaves both the tracked value and the field at their defaults, and
        // each branch sets the two together.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // This also applies the angle to the entity itself, which is the angle the renderer
            // rotates by.
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            TextureName = tempTexturePath;
        }
        if (pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ANIMATIONNAME", 8)) {
            String tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempAnimationName);
            AnimationName = tempAnimationName;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("BOUNDENTITYID", 99)) {
            int tempInt = pCompound.method_10550("BOUNDENTITYID");
            this.method_5841().method_12778(BOUND_ENTITY_ID, tempInt);
            BoundEntityID = tempInt;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // Spawn data is exactly the compound that method_5652 writes, so any field added there
        // reaches the client as long as method_5749 reads it back.
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
