/*
 * A short-lived GeckoLib effect entity that counts its lifetime down each tick. On the server it
 * runs a pluggable action every N ticks; on the client it runs an action looked up by name in a
 * client registry. Its settings live in plain fields. The load method copies each present key into
 * both the field and a matching tracked data key. Spawn data reuses the same write and read
 * methods, so a new client copy starts with the server's fields. The renderer reads the scale,
 * texture name and from/to positions, and the animation controller loops whichever animation name
 * is stored.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff;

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

public class SwdTempestBlockEffEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked data keys, one per setting. They get defaults in the data-definition method and are
     * set from the load method, while the getters below return the plain fields instead.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_X = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_Y = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_Z = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> AOE_RANGE = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13320);
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(SwdTempestBlockEffEntity.class,
            class_2943.field_13326);
    //Basic Parameters Of This Entity
    private String AnimationName = "noaction";
    private String TextureName = "textures/entity/skilleff/blademaster/tempest/block_eff/tempest_block_effect.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining ticks, counted down in the tick method; the server removes the entity once this
     * reaches 0. The default of 300 equals MaxLifeTime, so the server action's interval index
     * starts at 0.
     */
    private int lifetime = 300;
    /**
     * Used with lifetime to work out how many ticks have elapsed for the server action's interval.
     * If lifetime is set below this value, the elapsed count starts offset by the difference.
     */
    private int MaxLifeTime = 300;
    private float EntityScale = 1;
    private float TargetCenterPosX = 0;
    private float TargetCenterPosY = 0;
    private float TargetCenterPosZ = 0;
    /**
     * Start and end points for the renderer's per-frame interpolation, applied only while
     * hasClientNextMovingPos is true.
     */
    private float FromPosX = 0, FromPosY = 0, FromPosZ = 0;
    private float ToPosX = 0, ToPosY = 0, ToPosZ = 0;
    private float PreviousToPosX = 0, PreviousToPosY = 0, PreviousToPosZ = 0;
    private String ClientActionName = "noaction"; //Client Side Action Name
    /**
     * Last interval index for which the server action ran. It starts at -1, which no index can
     * equal while lifetime stays at or below MaxLifeTime, so the first server tick always fires.
     */
    private int PreviousEntityActionTriggeredTick = -1; //For Server Side Interval
    private int EntityServerActionTickPeriod = 2; //For Server Side Interval
    /**
     * Server-side hook run on an interval from the tick method. When it is null, the server only
     * counts the lifetime down.
     */
    private MethodEntityAction EntityServerAction = null; //For Server Side Update
    private float AoeRange = 8;
    /**
     * When true, the renderer moves the entity between the from and to points on each frame.
     */
    private boolean hasClientNextMovingPos = false;

    private float clientTotalDistHasTraveled = 0;

    public GeoModelAnimationController<SwdTempestBlockEffEntity> getAnimationController() {
        return GeoAnimationController;
    }

    /**
     * Controller that calls predicate to choose the animation. registerControllers hands this same
     * instance to GeckoLib, and getAnimationController returns it to callers.
     */
    private GeoModelAnimationController<SwdTempestBlockEffEntity> GeoAnimationController = new GeoModelAnimationController<>(this,
            "controller", 0, this::predicate, 0);


    public SwdTempestBlockEffEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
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
        TextureName = textureName;
    }

    /**
     * Sets all three target-center coordinates at once. Like the single-axis setters, it changes
     * only the fields, not the tracked data.
     */
    public void setTargetLoc(float target_x1, float target_y1, float target_z1) {
        TargetCenterPosX = target_x1;
        TargetCenterPosY = target_y1;
        TargetCenterPosZ = target_z1;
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
     * The period is clamped to at least 1 because the tick method divides by it. For example, a
     * period of 0 becomes 1, so the action runs every tick.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        this.EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    public boolean hasClientNextMovingPos() {
        return hasClientNextMovingPos;
    }

    public void setClientHasNextMovingPos(boolean HasClientNextMovingPos) {
        this.hasClientNextMovingPos = HasClientNextMovingPos;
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

    /**
     * Sets both ends of the segment the renderer interpolates across within one tick. The renderer
     * only moves the entity along it while hasClientNextMovingPos is set.
     */
    public void setFromToPositions(float fromPosX, float fromPosY, float fromPosZ, float toPosX, float toPosY, float toPosZ) {
        FromPosX = fromPosX;
        FromPosY = fromPosY;
        FromPosZ = fromPosZ;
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
        // Server branch: counts lifetime down, removes the entity at 0, and runs the server action
        // once per interval.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            lifetime -= 1;
            if (lifetime <= 0) {
                // Removal does not return early, so the server action below can still run on this
                // final tick.
                EntityMethods.RemoveEntity(this);
            }
            if (EntityServerAction != null) { //此处不是每tick执行 而是每N tick计量---
                // Elapsed ticks divided by the period give an interval index. With MaxLifeTime 300
                // and period 2, lifetimes 299, 298 and 297 give 0, 1 and 1, so the action runs on
                // the first tick and then on every second tick.
                int currentTickTime = (MaxLifeTime - lifetime) / EntityServerActionTickPeriod;
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // Client branch: lifetime is floored at 1 here, and this branch never removes the
            // entity.
            if (lifetime > 1) {
                lifetime -= 1;
            }
            // The client action is looked up by name on every tick, so changing ClientActionName
            // switches behaviour on the next tick. When the lookup returns null, the step is
            // simply skipped.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);
            }
        }
    }

    protected <E extends SwdTempestBlockEffEntity> PlayState predicate(AnimationState<E> event) {
        // Rebuilds a looping animation from the current AnimationName each time the controller
        // polls, so a changed name is picked up on the next poll.
        event.setAnimation(RawAnimation.begin().thenLoop(AnimationName));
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


    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        // These defaults repeat the field initializers' literal values, so changing a default in
        // one place needs the same change in the other. The target center starts at the entity's
        // current position rather than at 0.
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        syncBuilder.method_56912(ANIMATION_NAME, "noaction");
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/tempest/block_eff/tempest_block_effect.png");
        syncBuilder.method_56912(LIFETIME, 300);
        syncBuilder.method_56912(MAX_LIFETIME, 300);
        syncBuilder.method_56912(ENTITY_SCALE, 1.0F);
        syncBuilder.method_56912(TARGET_CENTER_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Z, EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(AOE_RANGE, 8.0F);
        syncBuilder.method_56912(CLIENT_ACTION_NAME, "noaction");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is taken from the entity itself rather than from a field. The key strings here
        // must match the read method exactly, including the single-N spellings ANIMATIONAME and
        // CLIENTACTIONAME, or the values are not restored.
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

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only if it is present and passes the type check. A compound missing
        // a key leaves that field at its current value, and each present value goes to both the
        // tracked data and the field.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // Besides the tracked key, the facing is also applied to the entity directly.
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ANIMATIONAME", 8)) {
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            AnimationName = tempString001;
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
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSX");
            this.method_5841().method_12778(TARGET_CENTER_POS_X, tempFloat001);
            TargetCenterPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSY");
            this.method_5841().method_12778(TARGET_CENTER_POS_Y, tempFloat001);
            TargetCenterPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSZ");
            this.method_5841().method_12778(TARGET_CENTER_POS_Z, tempFloat001);
            TargetCenterPosZ = tempFloat001;
        }
        if (pCompound.method_10573("AOERANGE", 99)) {
            float tempFloat001 = pCompound.method_10583("AOERANGE");
            this.method_5841().method_12778(AOE_RANGE, tempFloat001);
            AoeRange = tempFloat001;
        }
        if (pCompound.method_10573("CLIENTACTIONAME", 8)) {
            String tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            ClientActionName = tempString001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Spawn data is the same compound the write method builds, so every field it writes
        // reaches the client copy through readSpawnData.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Reads the compound back and applies it with the same load method, so values are matched
        // by key rather than by position in the buffer.
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
