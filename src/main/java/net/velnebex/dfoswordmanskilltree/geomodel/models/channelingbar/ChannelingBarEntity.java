/*
 * Drives a channeling progress bar that lives for a set number of ticks. On the server, each tick
 * counts its lifetime down. When the bar is bound, the tick also keeps it at an offset from its
 * owner. The bar is removed once the lifetime runs out or the living owner is no longer marked as
 * channeling, and an optional action fires at a fixed tick period. All settings live in plain
 * fields that are saved to and loaded from a compound, and the same compound is sent as spawn data
 * so the client copy starts with matching values. The GeckoLib controller plays one filling
 * animation whose speed can be changed.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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

public class ChannelingBarEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked data keys for this class. Their defaults are set in the data definition method, and
     * the load method copies each loaded value into its key as well as its field, while the tick
     * and render code read the fields.
     */
    private static final class_2940<Float> ENTITY_SCALE = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13327);
    private static final class_2940<String> TEXTURE_NAME = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13323);
    private static final class_2940<Float> GEO_ANIMATION_SPEED_MODIFIER = class_2945.
            method_12791(ChannelingBarEntity.class, class_2943.field_13320);
    // Geo
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    // Value
    private int lifetime = 12;
    /**
     * Total lifetime in ticks. Together with lifetime it gives the elapsed ticks used for the
     * action period and for the renderer's progress fraction.
     */
    private int MaxLifetime = 12;
    private String TextureName = "textures/entity/skilleff/common/channelingbar/progressbar_merge.png";
    private float EntityScale = 1.0F;
    /**
     * When true, the bar travels from the start point to the target point. When false and the bar
     * is bound, the target coordinates act as an offset from the owner instead.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0.0F;
    private float StartPosY = 0.0F;
    private float StartPosZ = 0.0F;
    private float TargetPosX = 0.0F;
    private float TargetPosY = 0.0F;
    private float TargetPosZ = 0.0F;
    private boolean IsBoundToEntity = false;
    // Action
    private int PreviousEntityActionTriggeredTick = -1;
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;
    // Geo Animation
    private boolean isSpeedModifierApplied = false;
    /**
     * One controller driven by predicate. The same instance is handed to GeckoLib and returned by
     * getAnimationController, so speed changes reach the running animation.
     */
    private GeoModelAnimationController<ChannelingBarEntity> GeoAnimationController =
            new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0f);
    private float GeoAnimationSpeedModifier = 1.0F;

    public GeoModelAnimationController<ChannelingBarEntity> getAnimationController() {
        return GeoAnimationController;
    }

    public ChannelingBarEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }

    public int getMaxLifetime() {
        return MaxLifetime;
    }

    public void setMaxLifetime(int maxLifetime) {
        MaxLifetime = maxLifetime;
    }

    public float getEntityScale() {
        return EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    public String getTextureName() {
        return TextureName;
    }

    public void setTextureName(String textureName) {
        TextureName = textureName;
    }

    public void setStartPosLoc(float x, float y, float z) {
        this.StartPosX = x;
        this.StartPosY = y;
        this.StartPosZ = z;
    }

    public float getStartPosX() {
        return StartPosX;
    }

    public void setStartPosX(float StartPosX) {
        this.StartPosX = StartPosX;
    }

    public float getStartPosY() {
        return StartPosY;
    }

    public void setStartPosY(float StartPosY) {
        this.StartPosY = StartPosY;
    }

    public float getStartPosZ() {
        return StartPosZ;
    }

    public void setStartPosZ(float StartPosZ) {
        this.StartPosZ = StartPosZ;
    }

    public boolean hasTargetLocXYZ() {
        return HasTargetLocXYZ;
    }

    public void setHasTargetLocXYZBoolean(boolean hasTargetLocXYZ) {
        HasTargetLocXYZ = hasTargetLocXYZ;
    }

    /**
     * Sets both endpoints in one call, and shouldMove picks the mode. Passing false keeps the
     * target values for use as an owner offset rather than a travel destination.
     */
    public void setTargetLoc(float start_x, float start_y, float start_z,
                             float target_x, float target_y, float target_z, boolean shouldMove) {
        HasTargetLocXYZ = shouldMove;
        setStartPosLoc(start_x, start_y, start_z);
        TargetPosX = target_x;
        TargetPosY = target_y;
        TargetPosZ = target_z;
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

    public boolean isBoundToEntity() {
        return IsBoundToEntity;
    }

    public void setIsBoundToEntity(boolean boundToEntity) {
        IsBoundToEntity = boundToEntity;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Clamping the period to at least 1 keeps the division in the tick method from dividing by
     * zero or flipping sign on non-positive input.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    public float getGeoAnimationSpeedModifier() {
        return GeoAnimationSpeedModifier;
    }

    /**
     * Clearing the flag makes the next predicate call push the new speed into the controller.
     */
    public void setGeoAnimationSpeedModifier(float geoAnimationSpeedModifier) {
        this.GeoAnimationSpeedModifier = geoAnimationSpeedModifier;
        this.isSpeedModifierApplied = false;
    }

    /**
     * Runs once per tick. The server owns the real lifetime and removal. The client only counts
     * its own copy down to keep the renderer's progress moving.
     */
    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) { // if on the server side
            lifetime -= 1;
            class_1297 owner = getOwner();
            // Bound mode applies only when the bar is not travelling. Each tick, the owner's
            // position plus the target offset becomes the new position.
            if (!HasTargetLocXYZ && IsBoundToEntity && owner != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(owner).add(TargetPosX, TargetPosY, TargetPosZ));
            }
            // the bar disappears once the living owner stops channeling
            boolean isChanneling = true;
            // Only a living owner with a state map can end the bar early. A missing owner or a
            // missing map leaves isChanneling true, so the bar then lasts its full lifetime.
            if (owner instanceof class_1309 livingEntityOwner) {
                HashMap<String, Integer> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState().get(livingEntityOwner);
                if (ServerLivingEntityState != null) {
                    isChanneling = ServerLivingEntityState.get("_SBS_IS_CHANNELING").intValue() == 1;
                }
            }
            // Removal does not return early, so the action check below still runs on the final
            // tick.
            if (lifetime <= 0 || !isChanneling) {
                EntityMethods.RemoveEntity(this);
            }
            if (EntityServerAction != null) {
                // Integer division groups elapsed ticks into periods, and the action fires
                // whenever the period index changes. Example with MaxLifetime 12 and period 2:
                // lifetime 11 gives index 0 and fires (the previous index was -1), 10 gives 1 and
                // fires, 9 gives 1 and is skipped. The action therefore runs every second tick.
                int currentTickTime = (MaxLifetime - lifetime) / EntityServerActionTickPeriod;
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else { // if on the client side
            // Stopping at 1 means the client copy never reaches zero. It also caps the renderer's
            // progress at (max - 1 + partialTick) / max.
            if (lifetime > 1) {
                lifetime -= 1;
            }
        }
    }

    // GeckoLib Model
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        // The speed is applied once per setter call rather than every frame, and a modifier of
        // exactly 1.0 skips the controller call.
        if (!isSpeedModifierApplied) {
            if (this.GeoAnimationSpeedModifier != 1.0F) {
                this.GeoAnimationController.setAnimationSpeed(this.GeoAnimationSpeedModifier);
            }
            isSpeedModifierApplied = true;
        }
        // Play-and-hold keeps the last frame once the fill completes, so a bar that outlasts the
        // animation stays full.
        event.setAnimation(RawAnimation.begin().thenPlayAndHold("progressbar_filling"));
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

    // Data
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Sets a default for every tracked key. The start and target defaults copy the entity's
        // position at the moment the definitions are built.
        super.method_5693(builder);
        builder.method_56912(ENTITY_SCALE, 1.0F);
        builder.method_56912(REMAINING_LIFETIME, 12);
        builder.method_56912(MAX_LIFETIME, 12);
        builder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_0");
        builder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(HAS_TARGET_LOC_XYZ, false);
        builder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(IS_BOUND_TO_ENTITY, false);
        builder.method_56912(GEO_ANIMATION_SPEED_MODIFIER, 1.0F);
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // These key names must match the ones the load method reads, because spawn data reuses
        // this pair to copy state to the client.
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        pCompound.method_10569("REMAININGLIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifetime);
        pCompound.method_10582("TEXTURENAME", TextureName);
        pCompound.method_10548("STARTPOSX", StartPosX);
        pCompound.method_10548("STARTPOSY", StartPosY);
        pCompound.method_10548("STARTPOSZ", StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", TargetPosX);
        pCompound.method_10548("TARGETPOSY", TargetPosY);
        pCompound.method_10548("TARGETPOSZ", TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10548("GEOANIMATIONSPEEDMODIFIER", GeoAnimationSpeedModifier);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only when it is present with the expected tag type, so a missing key
        // leaves the current field value in place. A present value goes into both the tracked data
        // and the field.
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("REMAININGLIFETIME", 99)) {
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            MaxLifetime = tempInt001;
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            TextureName = tempString001;
        }
        if (pCompound.method_10573("STARTPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            StartPosX = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            StartPosY = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            StartPosZ = tempFloat001;
        }
        if (pCompound.method_10573("HASTARGETLOCXYZ", 1)) {
            boolean tempBool = pCompound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            HasTargetLocXYZ = tempBool;
        }
        if (pCompound.method_10573("TARGETPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            TargetPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            TargetPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            TargetPosZ = tempFloat001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("GEOANIMATIONSPEEDMODIFIER", 99)) {
            float tempFloat001 = pCompound.method_10583("GEOANIMATIONSPEEDMODIFIER");
            this.method_5841().method_12778(GEO_ANIMATION_SPEED_MODIFIER, tempFloat001);
            GeoAnimationSpeedModifier = tempFloat001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Spawn data reuses the save format, writing the whole compound as one tag.
        class_2487 tag = new class_2487();
        method_5652(tag); // store extra data
        buffer.method_10794(tag);       // write to buffer
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Reads the tag written by writeSpawnData and applies it through the load method, which
        // also fills the tracked data keys.
        class_2487 tag = additionalData.method_10798();
        method_5749(tag); // read from buffer
    }

}
