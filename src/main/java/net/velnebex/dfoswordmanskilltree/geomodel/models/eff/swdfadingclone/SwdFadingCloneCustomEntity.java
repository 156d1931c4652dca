/*
 * A short-lived effect entity that draws a GeckoLib animated model, tinted, scaled and textured by
 * per-instance settings, and can follow its owner or run timed actions. Callers configure it
 * through the setters, which write plain fields; the tick, the animation predicate and the save
 * routine all read those fields. On the server, each tick counts the lifetime down, moves a bound
 * clone to its owner's position plus an offset, removes the entity once the lifetime runs out and
 * fires an optional server action at a fixed tick period. On the client, each tick runs a particle
 * method and a client action looked up by name and counts its own copy of the lifetime down to a
 * floor of one. One NBT compound serves both for saving and as the spawn payload, so the client's
 * fields are filled by reading back what the server wrote.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.particle.ParticleRegistry;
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

/**
 * Takes owner handling from the project's projectile base and adds GeckoLib rendering plus the
 * spawn payload hooks. Most settings exist three times: as a field, as a tracked-data key and as
 * an NBT key, and a new setting needs all three kept in step.
 */
public class SwdFadingCloneCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Tracked-data keys, one per synced setting. Within this class they are only given defaults in
     * method_5693 and set when NBT is read. The getters return the plain fields, not these
     * entries.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_X = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> RGB_R = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_A = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> TOTAL_TICKS_MOVING_TO_TARGET_POS = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Float> GEO_ANIMATION_SPEED_MODIFIER = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13320);
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> SHOULD_RENDER_MAIN_HAND_WEAPON = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> SHOULD_RENDER_OFFHAND_WEAPON = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> OWNER_MAIN_HAND_WEAPON_STR_ID = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> OWNER_OFFHAND_WEAPON_STR_ID = class_2945.method_12791(SwdFadingCloneCustomEntity.class, class_2943.field_13326);

    /**
     * GeckoLib per-instance animation cache, created once for this entity and handed out by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private float RotationX = 0;
    /**
     * Both sides count this down. The server removes the entity once it is zero or less, while the
     * client never lets it go below one.
     */
    private int lifetime = 10; // Remaining ticks
    /**
     * tick subtracts the remaining lifetime from this to get elapsed ticks for the server action
     * period. It should hold the same start value as lifetime for the elapsed count to begin at
     * one on the first tick.
     */
    private int MaxLifetime = 10;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    /**
     * Frame counts for the start, loop and end phases of the texture set. setTextureName sets them
     * together with the two fading flags.
     */
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 5;
    /**
     * Client-side frame counter exposed through its accessors. It is not saved or put in the spawn
     * data, so every instance starts it at zero.
     */
    private int ClientLoopFrameCounter = 0;
    private String TextureName = "textures/entity/skilleff/common/fadingclone/";
    private String AnimationName = "noaction";

    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private int RGB_Alpha = 255;
    private float EntityScale = 1;

    /**
     * When true, tick skips following the owner. setTargetLoc turns it on.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    /**
     * setTargetLoc stores an absolute target here. For a bound clone with no target, tick instead
     * adds these three values to the owner's position: owner at (10, 64, 5) with target (0, 1.5,
     * 0) puts the clone at (10, 65.5, 5) every server tick.
     */
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    private int TotalTicksThatRequiredToMoveToTargetLoc = 10;
    private boolean IsBoundToEntity = false;
    /**
     * Registry key for the per-tick client particle method.
     */
    private String ParticleName = "noaction";

    /**
     * setGeoAnimationSpeedModifier clears this flag, so the next predicate call pushes the new
     * speed to the controller once rather than on every animation update.
     */
    private boolean isSpeedModifierApplied = false;
    /**
     * Controller named "controller", driven by predicate and handed to GeckoLib in
     * registerControllers. The getter returns this same instance, so changes made through it
     * affect the playing animation.
     */
    private GeoModelAnimationController<SwdFadingCloneCustomEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0f);
    private float GeoAnimationSpeedModifier = 1;
    private String ClientActionName = "noaction";
    private boolean ShouldRenderMainHandWeapon = false;
    private boolean ShouldRenderOffhandWeapon = false;
    /**
     * Weapon id strings kept for rendering. Here they are only stored, saved and read back.
     */
    private String OwnerMainHandWeaponStrID = "diamond_sword";
    private String OwnerOffHandWeaponStrID = "stone_sword";

    /**
     * Last quotient of elapsed ticks divided by the period for which the server action ran.
     * Starting at -1 lets the first quotient of zero fire.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * setEntityServerAction clamps this to at least 1, which keeps the division in tick from being
     * by zero.
     */
    private int EntityServerActionTickPeriod = 2; // Triggers once every two ticks.
    /**
     * Server-side callback. Null turns the periodic trigger off.
     */
    private MethodEntityAction EntityServerAction = null;


    public GeoModelAnimationController<SwdFadingCloneCustomEntity> getAnimationController() {
        return GeoAnimationController;
    }

    /**
     * Sets two inherited flags after super returns. This class's field initializers have already
     * run by then, so the defaults above are in place.
     */
    public SwdFadingCloneCustomEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationX() {
        return this.RotationX;
    }

    public void setRotationX(float rotationX) {
        this.RotationX = rotationX;
    }

    public int getLifetime() {
        return lifetime;
    }

    /**
     * Changes only the remaining count. Set MaxLifetime to the same start value so the server
     * action's elapsed count lines up with it.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }

    public int getMaxLifetime() {
        return MaxLifetime;
    }

    public void setMaxLifetime(int maxLifetime) {
        this.MaxLifetime = maxLifetime;
    }

    public int getClientLoopFrameCounter() {
        return this.ClientLoopFrameCounter;
    }

    public void setClientLoopFrameCounter(int clientLoopFrameCounter) {
        this.ClientLoopFrameCounter = clientLoopFrameCounter;
    }

    public int getColorRed() {
        return this.RGB_Red;
    }

    public void setColorRed(int cRed) {
        this.RGB_Red = cRed;
    }

    public int getColorGreen() {
        return this.RGB_Green;
    }

    public void setColorGreen(int cGreen) {
        this.RGB_Green = cGreen;
    }

    public int getColorBlue() {
        return this.RGB_Blue;
    }

    public void setColorBlue(int cBlue) {
        this.RGB_Blue = cBlue;
    }

    public int getColorAlpha() {
        return this.RGB_Alpha;
    }

    public void setColorAlpha(int cAlpha) {
        this.RGB_Alpha = cAlpha;
    }

    /**
     * Stores the four channels as given, with no clamping. The defaults and the tracked-data
     * defaults use 255 for each.
     */
    public void setColor(int red, int green, int blue, int alpha) {
        this.RGB_Red = red;
        this.RGB_Green = green;
        this.RGB_Blue = blue;
        this.RGB_Alpha = alpha;
    }

    public float getEntityScale() {
        return this.EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    public boolean isStartFrameFading() {
        return IsStartFrameFading;
    }

    public void setStartFrameFading(boolean startFrameFading) {
        IsStartFrameFading = startFrameFading;
    }

    public boolean isEndFrameFading() {
        return IsEndFrameFading;
    }

    public void setEndFrameFading(boolean endFrameFading) {
        IsEndFrameFading = endFrameFading;
    }

    public int getStartTotalFrame() {
        return StartTotalFrame;
    }

    public void setStartTotalFrame(int startTotalFrame) {
        StartTotalFrame = startTotalFrame;
    }

    public int getLoopTotalFrame() {
        return LoopTotalFrame;
    }

    public void setLoopTotalFrame(int loopTotalFrame) {
        LoopTotalFrame = loopTotalFrame;
    }

    public int getEndTotalFrame() {
        return EndTotalFrame;
    }

    public void setEndTotalFrame(int endTotalFrame) {
        EndTotalFrame = endTotalFrame;
    }

    public String getTextureName() {
        return this.TextureName;
    }

    /**
     * The texture path and its phase frame counts and fading flags are set in one call because
     * they describe the same texture set. Setting them one by one through the single setters works
     * too.
     */
    public void setTextureName(String textureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame, boolean isStartFrameFading, boolean isEndFrameFading) {
        this.TextureName = textureName;
        this.StartTotalFrame = startTotalFrame;
        this.LoopTotalFrame = loopTotalFrame;
        this.EndTotalFrame = endTotalFrame;
        this.IsStartFrameFading = isStartFrameFading;
        this.IsEndFrameFading = isEndFrameFading;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
    }

    /**
     * Start position only. It does not touch HasTargetLocXYZ, so owner-following in tick stays as
     * it was.
     */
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

    /**
     * Sets only the flag and leaves start, target and tick count untouched, unlike setTargetLoc.
     */
    public void setHasTargetLocXYZBoolean(boolean hasTargetLocXYZ) {
        this.HasTargetLocXYZ = hasTargetLocXYZ;
    }

    /**
     * Turns on HasTargetLocXYZ, which stops owner-following in tick. It then stores the start, the
     * target and the tick count for the move. This class only stores these values; tick does not
     * read them while the flag is set.
     */
    public void setTargetLoc(float start_x, float start_y, float start_z, float target_x, float target_y, float target_z, int totalTicksThatRequiredToMoveToTargetLoc) {
        this.HasTargetLocXYZ = true;
        setStartPosLoc(start_x, start_y, start_z);
        this.TargetPosX = target_x;
        this.TargetPosY = target_y;
        this.TargetPosZ = target_z;
        this.TotalTicksThatRequiredToMoveToTargetLoc = totalTicksThatRequiredToMoveToTargetLoc;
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

    public int getTotalTicksThatRequiredToMoveToTargetLoc() {
        return TotalTicksThatRequiredToMoveToTargetLoc;
    }

    public void setTotalTicksThatRequiredToMoveToTargetLoc(int totalTicksThatRequiredToMoveToTargetLoc) {
        TotalTicksThatRequiredToMoveToTargetLoc = totalTicksThatRequiredToMoveToTargetLoc;
    }

    public boolean isBoundToEntity() {
        return IsBoundToEntity;
    }

    public void setIsBoundToEntity(boolean boundToEntity) {
        IsBoundToEntity = boundToEntity;
    }

    /**
     * Render partial tick kept for other code through its accessors. Like the loop frame counter,
     * it is neither saved nor sent in the spawn data.
     */
    private float previousPartialTick = 0;

    public float getPreviousPartialTick() {
        return this.previousPartialTick;
    }

    public void setPreviousPartialTick(float previousPartialTick) {
        this.previousPartialTick = previousPartialTick;
    }

    public String getParticleName() {
        return ParticleName;
    }

    public void setParticleName(String particleName) {
        ParticleName = particleName;
    }

    public float getGeoAnimationSpeedModifier() {
        return GeoAnimationSpeedModifier;
    }

    /**
     * Clearing the flag makes predicate apply the new value on its next run. A value of exactly 1
     * leaves the controller's current speed untouched.
     */
    public void setGeoAnimationSpeedModifier(float geoAnimationSpeedModifier) {
        this.GeoAnimationSpeedModifier = geoAnimationSpeedModifier;
        isSpeedModifierApplied = false;
    }

    public String getClientActionName() {
        return ClientActionName;
    }

    public void setClientActionName(String clientActionName) {
        ClientActionName = clientActionName;
    }

    public boolean isRenderMainHandWeapon() {
        return ShouldRenderMainHandWeapon;
    }

    public void setShouldRenderMainHandWeapon(boolean shouldRenderMainHandWeapon) {
        ShouldRenderMainHandWeapon = shouldRenderMainHandWeapon;
    }

    public boolean isRenderOffhandWeapon() {
        return ShouldRenderOffhandWeapon;
    }

    public void setShouldRenderOffhandWeapon(boolean shouldRenderOffhandWeapon) {
        ShouldRenderOffhandWeapon = shouldRenderOffhandWeapon;
    }

    public String getOwnerMainHandWeaponStrID() {
        return OwnerMainHandWeaponStrID;
    }

    public void setOwnerMainHandWeaponStrID(String ownerMainHandWeaponStrID) {
        OwnerMainHandWeaponStrID = ownerMainHandWeaponStrID;
    }

    public String getOwnerOffhandWeaponStrID() {
        return OwnerOffHandWeaponStrID;
    }

    public void setOwnerOffhandWeaponStrID(String ownerOffHandWeaponStrID) {
        OwnerOffHandWeaponStrID = ownerOffHandWeaponStrID;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Setting a null action turns the periodic trigger off. The period is stored even then.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        // A tickPeriod of 0 or below becomes 1, so the action fires on every change of elapsed
        // tick.
        EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }


    /**
     * Runs once per game tick on each side. The server branch owns the real lifetime and removal,
     * while the client branch only runs visual hooks and keeps a display copy of the lifetime.
     */
    @Override
    public void method_5773() {
        // The level is taken from this entity, so the branch follows the side this instance lives
        // on.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // Server side
            this.lifetime--;

            // Follows the owner only for a bound clone with no target and a present owner. A null
            // owner leaves the clone where it is.
            if (!HasTargetLocXYZ && IsBoundToEntity && this.getOwner() != null)
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(getOwner()).add(TargetPosX, TargetPosY, TargetPosZ));

            // Removal does not return early, so the server action below can still fire on the tick
            // the entity is removed.
            if (this.lifetime <= 0)
                EntityMethods.RemoveEntity(this);

            if (EntityServerAction != null) {
                // With MaxLifetime 10 and period 2, elapsed ticks 1, 2, 3, 4, 5 give quotients 0,
                // 1, 1, 2, 2. The action fires when the quotient changes, so it runs at elapsed 1,
                // 2, 4, 6, 8 and 10.
                var currentTickTime = (this.MaxLifetime - this.lifetime) / this.EntityServerActionTickPeriod;
                // Firing on a change of quotient, rather than on a modulo, means each quotient
                // value triggers at most once even if the lifetime is changed mid-flight.
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }

        } else {
            // Looked up by name on every client tick. When the registry returns null for the name,
            // no particles run.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            if (ParticleMethod != null)
                ParticleMethod.executeAction(this);


            // Same lookup pattern as the particle method, using a separate registry and the
            // ClientActionName key.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null)
                ClientActionMethod.executeAction(this);

            // With lifetime 3 the client sequence is 2, 1, 1, 1. It never reaches zero here,
            // because removal is left to the server.
            if (this.lifetime > 1)
                this.lifetime--;
        }
    }

    /**
     * GeckoLib calls this to choose the animation. It applies any pending speed change once, then
     * plays AnimationName.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        if (!isSpeedModifierApplied) {
            // A modifier of exactly 1 skips the call and leaves the controller at the speed it
            // already has.
            if (GeoAnimationSpeedModifier != 1)
                this.GeoAnimationController.setAnimationSpeed(GeoAnimationSpeedModifier);

            // Set even when no speed was applied, so this block does no more work until
            // setGeoAnimationSpeedModifier clears the flag.
            isSpeedModifierApplied = true;
        }

        // Builds the animation from AnimationName on each call, so a name changed through
        // setAnimationName is picked up on the next run. CONTINUE keeps the controller playing.
        event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * Registers the one shared controller, the same instance that getAnimationController returns.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    /**
     * Runs from the base entity constructor before this class's field initializers. That is why it
     * uses literal defaults rather than the fields.
     */
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        // The base class registers its own entries first, and these keys are added after them.
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        syncBuilder.method_56912(ROTATION_X, 0F);
        syncBuilder.method_56912(RGB_R, 255);
        syncBuilder.method_56912(RGB_G, 255);
        syncBuilder.method_56912(RGB_B, 255);
        syncBuilder.method_56912(RGB_A, 255);
        syncBuilder.method_56912(ENTITY_SCALE, 1F);
        syncBuilder.method_56912(REMAINING_LIFETIME, 10);
        syncBuilder.method_56912(MAX_LIFETIME, 10);
        syncBuilder.method_56912(IS_START_FRAME_FADING, true);
        syncBuilder.method_56912(IS_END_FRAME_FADING, true);
        syncBuilder.method_56912(START_TOTAL_FRAME, 4);
        syncBuilder.method_56912(LOOP_TOTAL_FRAME, 1);
        // The tracked defaults for END_TOTAL_FRAME and ANIMATION_NAME are not the field defaults.
        // The code in this class reads the fields.
        syncBuilder.method_56912(END_TOTAL_FRAME, 7);
        syncBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/common/fadingclone/");
        syncBuilder.method_56912(ANIMATION_NAME, "start_slash_neg30_2_pos60");
        // Start and target defaults take the entity's coordinates at the time the tracker is
        // built.
        syncBuilder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(HAS_TARGET_LOC_XYZ, false);
        syncBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(TOTAL_TICKS_MOVING_TO_TARGET_POS, 10);
        syncBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
        syncBuilder.method_56912(PARTICLE_NAME, "noaction");
        syncBuilder.method_56912(GEO_ANIMATION_SPEED_MODIFIER, 1f);
        syncBuilder.method_56912(CLIENT_ACTION_NAME, "noaction");
        syncBuilder.method_56912(SHOULD_RENDER_MAIN_HAND_WEAPON, false);
        syncBuilder.method_56912(SHOULD_RENDER_OFFHAND_WEAPON, false);
        syncBuilder.method_56912(OWNER_MAIN_HAND_WEAPON_STR_ID, "diamond_sword");
        syncBuilder.method_56912(OWNER_OFFHAND_WEAPON_STR_ID, "stone_sword");
    }

    /**
     * Writes each setting under a fixed upper-case key. The read routine and the spawn payload
     * both rely on these exact key strings.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        // The base class writes its own data into the same compound first.
        super.method_5652(pCompound);
        // Taken from the entity's current horizontal facing rather than from a field. Reading it
        // back sets that facing again.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONX", RotationX);
        pCompound.method_10569("RGBR", RGB_Red);
        pCompound.method_10569("RGBG", RGB_Green);
        pCompound.method_10569("RGBB", RGB_Blue);
        pCompound.method_10569("RGBA", RGB_Alpha);
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        // Saves the remaining lifetime, not the start value. A reloaded clone resumes its
        // countdown.
        pCompound.method_10569("REMAININGLIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifetime);
        pCompound.method_10556("ISSTARTFRAMEFADING", IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME", StartTotalFrame);
        pCompound.method_10569("LOOPTOTALFRAME", LoopTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", EndTotalFrame);
        pCompound.method_10582("TEXTURENAME", TextureName);
        // The key is spelled "ANIMATIONAME", as is "CLIENTACTIONAME" below. The read routine uses
        // the same spelling, and both must change together.
        pCompound.method_10582("ANIMATIONAME", AnimationName);
        pCompound.method_10548("STARTPOSX", StartPosX);
        pCompound.method_10548("STARTPOSY", StartPosY);
        pCompound.method_10548("STARTPOSZ", StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", TargetPosX);
        pCompound.method_10548("TARGETPOSY", TargetPosY);
        pCompound.method_10548("TARGETPOSZ", TargetPosZ);
        pCompound.method_10569("TOTALTICKSMOVINGTOTARGETPOS", TotalTicksThatRequiredToMoveToTargetLoc);
        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10582("PARTICLENAME", ParticleName);
        pCompound.method_10548("GEOANIMATIONSPEEDMODIFIER", GeoAnimationSpeedModifier);
        pCompound.method_10582("CLIENTACTIONAME", ClientActionName);
        pCompound.method_10556("SHOULDRENDERMAINHANDWEAPON", ShouldRenderMainHandWeapon);
        pCompound.method_10556("SHOULDRENDEROFFHANDWEAPON", ShouldRenderOffhandWeapon);
        pCompound.method_10582("OWNERMAINHANDWEAPONSTRID", OwnerMainHandWeaponStrID);
        pCompound.method_10582("OWNEROFFHANDWEAPONSTRID", OwnerOffHandWeaponStrID);
    }

    /**
     * Each setting is read only if its key exists with a matching tag type: 99 accepts any numeric
     * tag, 1 a byte (how booleans are stored) and 8 a string. A missing key keeps the current
     * field and tracked value. Each value found goes into both the tracked data and the field.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);

        // Besides the tracked copy, the stored facing is applied to the entity itself.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            var tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ROTATIONX", 99)) {
            var tempFloat001 = pCompound.method_10583("ROTATIONX");
            this.method_5841().method_12778(ROTATION_X, tempFloat001);
            this.RotationX = tempFloat001;
        }
        if (pCompound.method_10573("RGBR", 99)) {
            var tempInt001 = pCompound.method_10550("RGBR");
            this.method_5841().method_12778(RGB_R, tempInt001);
            this.RGB_Red = tempInt001;
        }
        if (pCompound.method_10573("RGBG", 99)) {
            var tempInt001 = pCompound.method_10550("RGBG");
            this.method_5841().method_12778(RGB_G, tempInt001);
            this.RGB_Green = tempInt001;
        }
        if (pCompound.method_10573("RGBB", 99)) {
            var tempInt001 = pCompound.method_10550("RGBB");
            this.method_5841().method_12778(RGB_B, tempInt001);
            this.RGB_Blue = tempInt001;
        }
        if (pCompound.method_10573("RGBA", 99)) {
            var tempInt001 = pCompound.method_10550("RGBA");
            this.method_5841().method_12778(RGB_A, tempInt001);
            this.RGB_Alpha = tempInt001;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            var tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        // On the client this sets the starting point of its own floor-at-one countdown.
        if (pCompound.method_10573("REMAININGLIFETIME", 99)) {
            var tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            var tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }
        // Type 1 is the byte tag that booleans are written as.
        if (pCompound.method_10573("ISSTARTFRAMEFADING", 1)) {
            var tempBool = pCompound.method_10577("ISSTARTFRAMEFADING");
            this.method_5841().method_12778(IS_START_FRAME_FADING, tempBool);
            this.IsStartFrameFading = tempBool;
        }
        if (pCompound.method_10573("ISENDFRAMEFADING", 1)) {
            var tempBool = pCompound.method_10577("ISENDFRAMEFADING");
            this.method_5841().method_12778(IS_END_FRAME_FADING, tempBool);
            this.IsEndFrameFading = tempBool;
        }
        if (pCompound.method_10573("STARTTOTALFRAME", 99)) {
            var tempInt001 = pCompound.method_10550("STARTTOTALFRAME");
            this.method_5841().method_12778(START_TOTAL_FRAME, tempInt001);
            this.StartTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("LOOPTOTALFRAME", 99)) {
            var tempInt001 = pCompound.method_10550("LOOPTOTALFRAME");
            this.method_5841().method_12778(LOOP_TOTAL_FRAME, tempInt001);
            this.LoopTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("ENDTOTALFRAME", 99)) {
            var tempInt001 = pCompound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, tempInt001);
            this.EndTotalFrame = tempInt001;
        }
        // Type 8 is a string tag. If the texture path is missing, the class default path stays.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            var tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if (pCompound.method_10573("ANIMATIONAME", 8)) {
            var tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            this.AnimationName = tempString001;
        }
        if (pCompound.method_10573("STARTPOSX", 99)) {
            var tempFloat001 = pCompound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            this.StartPosX = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSY", 99)) {
            var tempFloat001 = pCompound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            this.StartPosY = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSZ", 99)) {
            var tempFloat001 = pCompound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            this.StartPosZ = tempFloat001;
        }
        if (pCompound.method_10573("HASTARGETLOCXYZ", 1)) {
            var tempBool = pCompound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            this.HasTargetLocXYZ = tempBool;
        }
        if (pCompound.method_10573("TARGETPOSX", 99)) {
            var tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            this.TargetPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSY", 99)) {
            var tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            this.TargetPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSZ", 99)) {
            var tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            this.TargetPosZ = tempFloat001;
        }
        if (pCompound.method_10573("TOTALTICKSMOVINGTOTARGETPOS", 99)) {
            var tempInt001 = pCompound.method_10550("TOTALTICKSMOVINGTOTARGETPOS");
            this.method_5841().method_12778(TOTAL_TICKS_MOVING_TO_TARGET_POS, tempInt001);
            this.TotalTicksThatRequiredToMoveToTargetLoc = tempInt001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY", 1)) {
            var tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("PARTICLENAME", 8)) {
            var tempString001 = pCompound.method_10558("PARTICLENAME");
            this.method_5841().method_12778(PARTICLE_NAME, tempString001);
            this.ParticleName = tempString001;
        }
        // Only the field is set, not isSpeedModifierApplied. A modifier read before predicate's
        // first run is still applied, because the flag starts false.
        if (pCompound.method_10573("GEOANIMATIONSPEEDMODIFIER", 99)) {
            var tempFloat001 = pCompound.method_10583("GEOANIMATIONSPEEDMODIFIER");
            this.method_5841().method_12778(GEO_ANIMATION_SPEED_MODIFIER, tempFloat001);
            this.GeoAnimationSpeedModifier = tempFloat001;
        }
        if (pCompound.method_10573("CLIENTACTIONAME", 8)) {
            var tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            this.ClientActionName = tempString001;
        }
        if (pCompound.method_10573("SHOULDRENDERMAINHANDWEAPON", 1)) {
            var tempBool = pCompound.method_10577("SHOULDRENDERMAINHANDWEAPON");
            this.method_5841().method_12778(SHOULD_RENDER_MAIN_HAND_WEAPON, tempBool);
            this.ShouldRenderMainHandWeapon = tempBool;
        }
        if (pCompound.method_10573("SHOULDRENDEROFFHANDWEAPON", 1)) {
            var tempBool = pCompound.method_10577("SHOULDRENDEROFFHANDWEAPON");
            this.method_5841().method_12778(SHOULD_RENDER_OFFHAND_WEAPON, tempBool);
            this.ShouldRenderOffhandWeapon = tempBool;
        }
        if (pCompound.method_10573("OWNERMAINHANDWEAPONSTRID", 8)) {
            var tempString001 = pCompound.method_10558("OWNERMAINHANDWEAPONSTRID");
            this.method_5841().method_12778(OWNER_MAIN_HAND_WEAPON_STR_ID, tempString001);
            this.OwnerMainHandWeaponStrID = tempString001;
        }
        if (pCompound.method_10573("OWNEROFFHANDWEAPONSTRID", 8)) {
            var tempString001 = pCompound.method_10558("OWNEROFFHANDWEAPONSTRID");
            this.method_5841().method_12778(OWNER_OFFHAND_WEAPON_STR_ID, tempString001);
            this.OwnerOffHandWeaponStrID = tempString001;
        }
    }

    /**
     * Reuses the save routine so the spawn payload carries the full configuration, including the
     * base class data.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        // The compound is built fresh for every payload, so nothing from earlier payloads carries
        // over.
        method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * On the receiving side this fills both the fields and the tracked data through the load
     * routine, the same way as loading a saved entity.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        // The load routine also calls the base class read, so the base projectile data comes
        // across as well.
        method_5749(tag);
    }

}
