/*
 * A GeckoLib-animated projectile entity that counts its lifetime down once per tick and removes
 * itself on the server when the count reaches zero. While it lives, the server runs an optional
 * action once per fixed tick period, and the client runs an action looked up by name on every
 * tick. Its display state (animation, texture, scale, facing, target centre, area range, client
 * action name) is saved into a compound and loaded back from it, and the same compound is written
 * as spawn data so the client copy starts with the server's values. The renderer reads the from/to
 * position pair and the moving flag to slide the entity between points within a frame.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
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

public class BMTempestSwordEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Every tracked data key is registered against this class; their defaults are set in the
     * registration override below, and loading from a compound is the only place in this class
     * that writes new values into them.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);

    /**
     * The animation, texture and client action name keys all carry strings, so only the key object
     * tells them apart.
     */
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13326);

    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13326);

    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13327);

    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13327);

    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);

    private static final class_2940<Float> TARGET_CENTER_POS_X = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);

    private static final class_2940<Float> TARGET_CENTER_POS_Y = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);

    private static final class_2940<Float> TARGET_CENTER_POS_Z = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);


    private static final class_2940<Float> AOE_RANGE = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13320);

    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(BMTempestSwordEntity.class, class_2943.field_13326);

    private String AnimationName = "noaction";
    private String TextureName = "textures/entity/skilleff/blademaster/tempest/sword/0.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down from its starting value once per tick; on the server the entity is removed when
     * it reaches zero or below.
     */
    private int lifetime = 300;
    /**
     * Used with the lifetime only to work out how many ticks have elapsed, so it should match the
     * starting lifetime for the server action timing to begin at zero.
     */
    private int MaxLifeTime = 300;
    private float EntityScale = 1.0f;
    private float TargetCenterPosX = 0.0f;
    private float TargetCenterPosY = 0.0f;
    private float TargetCenterPosZ = 0.0f;
    /**
     * From/To form the segment the renderer interpolates across with the partial tick, and are
     * only used there while the moving flag is set.
     */
    private float FromPosX = 0.0f;
    private float FromPosY = 0.0f;
    private float FromPosZ = 0.0f;
    private float ToPosX = 0.0f;
    private float ToPosY = 0.0f;
    private float ToPosZ = 0.0f;
    private float PreviousToPosX = 0.0f;
    private float PreviousToPosY = 0.0f;
    private float PreviousToPosZ = 0.0f;
    private String ClientActionName = "noaction";
    /**
     * Starts at -1 so that the first elapsed-tick bucket, which is 0, differs from it and the
     * server action fires on the very first tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Kept at one or more by the setter so the elapsed-tick division in the tick method never
     * divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;
    private float AoeRange = 8.0f;

    /**
     * Read by the renderer each frame; when false the renderer leaves the entity's position alone.
     */
    private boolean hasClientNextMovingPos = false;
    private float clientTotalDistHasTraveled = 0;

    /**
     * Registered with GeckoLib in the controller registration override; its animation choice comes
     * from the predicate method below.
     */
    private GeoModelAnimationController<BMTempestSwordEntity> TwoDEntityController
            = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0);

    public GeoModelAnimationController<BMTempestSwordEntity> getAnimationController() {
        return TwoDEntityController;
    }

    public BMTempestSwordEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }


    public float getEntityScale() {
        return EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
    }

    public String getTextureName() {
        return TextureName;
    }

    public void setTextureName(String textureName) {
        this.TextureName = textureName;
    }

    /**
     * Sets only the fields, not the tracked data entries, so a client copy sees these values only
     * through spawn data or a later load.
     */
    public void setTargetLoc(float target_x1, float target_y1, float target_z1) {
        this.TargetCenterPosX = target_x1;
        this.TargetCenterPosY = target_y1;
        this.TargetCenterPosZ = target_z1;
    }

    public float getTargetCenterPosX() {
        return TargetCenterPosX;
    }

    public void setTargetCenterPosX(float targetCenterPosX) {
        TargetCenterPosX = targetCenterPosX;
    }

    public float getTargetCenterPosY() {
        return TargetCenterPosY;
    }

    public void setTargetCenterPosY(float targetCenterPosY) {
        TargetCenterPosY = targetCenterPosY;
    }

    public float getTargetCenterPosZ() {
        return TargetCenterPosZ;
    }

    public void setTargetCenterPosZ(float targetCenterPosZ) {
        TargetCenterPosZ = targetCenterPosZ;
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

    public String getClientActionName() {
        return ClientActionName;
    }

    public void setClientActionName(String clientActionName) {
        ClientActionName = clientActionName;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Periods below one are raised to one, for example 0 or -5 both become 1, which fires the
     * action every tick.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        EntityServerActionTickPeriod = (Math.max(1, tickPeriod));
    }

    public float getAoeRange() {
        return AoeRange;
    }

    public void setAoeRange(float aoeRange) {
        AoeRange = aoeRange;
    }

    public float getClientTotalDistHasTraveled() {
        return clientTotalDistHasTraveled;
    }

    public void setClientTotalDistHasTraveled(float clientTotalDistHasTraveled) {
        this.clientTotalDistHasTraveled = clientTotalDistHasTraveled;
    }

    public boolean hasClientNextMovingPos() {
        return hasClientNextMovingPos;
    }

    public void setClientHasNextMovingPos(boolean HasClientNextMovingPos) {
        this.hasClientNextMovingPos = HasClientNextMovingPos;
    }

    /**
     * The renderer passes the partial tick as the interpolation weight, so the entity lands on the
     * From point at 0 and on the To point at 1.
     */
    public void setFromToPositions(float fromPosX, float fromPosY, float fromPosZ, float toPosX, float toPosY, float toPosZ) {
        this.FromPosX = fromPosX;
        this.FromPosY = fromPosY;
        this.FromPosZ = fromPosZ;
        ToPosX = toPosX;
        ToPosY = toPosY;
        ToPosZ = toPosZ;
    }

    public float getFromPosX() {
        return FromPosX;
    }

    public void setFromPosX(float fromPosX) {
        FromPosX = fromPosX;
    }

    public float getFromPosY() {
        return FromPosY;
    }

    public void setFromPosY(float fromPosY) {
        FromPosY = fromPosY;
    }

    public float getFromPosZ() {
        return FromPosZ;
    }

    public void setFromPosZ(float fromPosZ) {
        FromPosZ = fromPosZ;
    }

    public float getToPosX() {
        return ToPosX;
    }

    public void setToPosX(float toPosX) {
        ToPosX = toPosX;
    }

    public float getToPosY() {
        return ToPosY;
    }

    public void setToPosY(float toPosY) {
        ToPosY = toPosY;
    }

    public float getToPosZ() {
        return ToPosZ;
    }

    public void setToPosZ(float toPosZ) {
        ToPosZ = toPosZ;
    }

    public float getPreviousToPosX() {
        return PreviousToPosX;
    }

    public void setPreviousToPosX(float previousToPosX) {
        PreviousToPosX = previousToPosX;
    }

    public float getPreviousToPosY() {
        return PreviousToPosY;
    }

    public void setPreviousToPosY(float previousToPosY) {
        PreviousToPosY = previousToPosY;
    }

    public float getPreviousToPosZ() {
        return PreviousToPosZ;
    }

    public void setPreviousToPosZ(float previousToPosZ) {
        PreviousToPosZ = previousToPosZ;
    }

    @Override
    public void method_5773() {
        // The server branch owns removal and the periodic action; the client branch only runs
        // visual behaviour.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // With the default of 300, the first tick leaves 299 and removal happens on the 300th
            // server tick.
            lifetime--;
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }

            if (EntityServerAction != null) {
                //tick(server side), serverTick = (MaxLifeTime - lifeTime)
                //execute when (serverTick % EntityServerActionTickPeriod == 0)
                //using Integer Division
                int currentTickTime = ((MaxLifeTime - lifetime) / EntityServerActionTickPeriod);
                // Several ticks fall into the same bucket, and this check lets the action run only
                // once per bucket.
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }

            }
        } else {//client side code
            // The client never lowers the lifetime below 1, so client-side actions that read it do
            // not see zero or negative values.
            if (lifetime > 1) {
                lifetime--;
            }
            // The method is looked up by name on every tick, so changing the client action name
            // switches behaviour from the next tick; a null result skips the client action for
            // that tick.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);

            }
        }
    }


    /**
     * Reads the animation name each time GeckoLib evaluates the controller, so setting a new name
     * changes the looping animation without touching the controller.
     */
    protected <E extends BMTempestSwordEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenLoop(AnimationName));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(TwoDEntityController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    /**
     * Defaults here mirror the field initialisers, so the tracked entries and the fields agree
     * before any state is loaded.
     */
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0f);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/tempest/sword/0.png");
        syncBuilder.method_56912(LIFETIME, 300);
        syncBuilder.method_56912(MAX_LIFETIME, 300);
        syncBuilder.method_56912(ENTITY_SCALE, 1.0f);
        // The target centre defaults to the entity's own coordinates at the moment this runs, not
        // to zero like the field defaults.
        syncBuilder.method_56912(TARGET_CENTER_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Z, EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(AOE_RANGE, 8.0f);
        syncBuilder.method_56912(CLIENT_ACTION_NAME, "noaction");
    }


    /**
     * The facing is taken from the entity itself rather than from a field; the key strings,
     * including the spellings ANIMATIONAME and CLIENTACTIONAME, must match those in the reader
     * below.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10582("ANIMATIONAME", AnimationName);
        pCompound.method_10582("TEXTURENAME", TextureName);
        pCompound.method_10569("LIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifeTime);
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        pCompound.method_10548("TARGETCENTERPOSX", TargetCenterPosX);
        pCompound.method_10548("TARGETCENTERPOSY", TargetCenterPosY);
        pCompound.method_10548("TARGETCENTERPOSZ", TargetCenterPosZ);
        pCompound.method_10548("AOERANGE", AoeRange);
        pCompound.method_10582("CLIENTACTIONAME", ClientActionName);
    }

    /**
     * Each key is applied only when the compound holds it with the requested type, and a missing
     * key leaves both the field and its tracked entry unchanged.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // The facing is also applied to the entity, because the renderer rotates by the entity's
        // facing rather than by the tracked value.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ANIMATIONAME", 8)) {
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            method_5841().method_12778(ANIMATION_NAME, tempString001);
            AnimationName = tempString001;
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            TextureName = tempTexturePath;
        }

        // Lifetime and maximum lifetime are loaded independently, so a compound carrying only one
        // of them changes the server action timing.
        if (pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            method_5841().method_12778(LIFETIME, tempInt);
            lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            method_5841().method_12778(MAX_LIFETIME, tempInt);
            MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSX");
            method_5841().method_12778(TARGET_CENTER_POS_X, tempFloat001);
            TargetCenterPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSY");
            method_5841().method_12778(TARGET_CENTER_POS_Y, tempFloat001);
            TargetCenterPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSZ");
            method_5841().method_12778(TARGET_CENTER_POS_Z, tempFloat001);
            TargetCenterPosZ = tempFloat001;
        }
        if (pCompound.method_10573("AOERANGE", 99)) {
            float tempFloat001 = pCompound.method_10583("AOERANGE");
            method_5841().method_12778(AOE_RANGE, tempFloat001);
            AoeRange = tempFloat001;
        }
        if (pCompound.method_10573("CLIENTACTIONAME", 8)) {
            String tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            ClientActionName = tempString001;
        }
    }

    /**
     * Reuses the save method so spawn data holds exactly the same keys that are written when the
     * entity is saved.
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
        method_5749(tag);
    }
}
