/*
 * Defines a GeckoLib-animated effect entity whose look (texture, frame counts, fading, color,
 * scale, animation) and motion are set through setters before it spawns, and which removes itself
 * after a countdown. On the server side, method_5773 counts lifetime down, can keep the entity at
 * an offset from its owner, and fires an optional MethodEntityAction at a fixed period. On the
 * client side, it runs particle and client actions looked up by name each call. The configuration
 * travels as one compound: method_5652 writes it, method_5749 reads it back, and the spawn-data
 * pair reuses both so a newly spawned copy gets the same settings.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom;

import net.velnebex.dfoswordmanskilltree.bus.DfoSwdLivingEntityRenderPreEvent;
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
 * Combines ProjectileHelper behaviour with GeoEntity animation and EntityExtraSpawnData. Most
 * plain fields below have a matching tracked key, and method_5749 writes each loaded value into
 * both. Every other method here reads only the plain fields.
 */
public class TwoDAnimated256TexCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * GeckoLib animation state for this instance, created once when the field is initialized and
     * returned by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Tracked keys, each registered against this class with a serializer picked per type. Each one
     * gets a default in method_5693 and a value in method_5749 when its compound key is present.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);

    private static final class_2940<Integer> RGB_R = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);

    /**
     * The lifetime and frame-layout keys take defaults in method_5693 that match the plain fields
     * further down (12, 12, true, true, 4, 1, 7, false). Keep the two sets in step if either
     * changes.
     */
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_FRAME_DISTRIBUTED_EVENLY = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13323);

    /**
     * String keys for the animation and texture names. Their defaults are the same literals the
     * plain fields start with.
     */
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13326);

    /**
     * Position keys. Unlike the plain position fields, which start at 0, these default to the
     * entity's coordinates at the moment method_5693 runs.
     */
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13320);

    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13326);

    /**
     * Key for the client action name. Its default "noaction" matches the field near the getter
     * below.
     */
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(TwoDAnimated256TexCustomEntity.class, class_2943.field_13326);

    /**
     * Stored, written and loaded, but no method in this class reads it for movement or rendering.
     */
    private float HorizontalFacingAngle = 0;

    /**
     * Remaining countdown and its starting value. method_5773 compares the two: on the server side
     * to bucket action calls, and on the client side to detect the first call.
     */
    private int lifetime = 12;
    private int MaxLifetime = 12;

    /**
     * Frame layout of the texture: how many frames the start, loop and end sections hold, and
     * whether the start and end sections fade. setTextureName sets these together with the
     * texture.
     */
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    private boolean isFrameDistributedEvenly = false;
    /**
     * Client-only helpers, exposed through getters and setters only. Neither is written by
     * method_5652, so a copy built from spawn data starts with 0 and null.
     */
    private int ClientLoopFrameCounter = 0;
    private int[] ClientTotalFrameIndexHelper = null;

    /**
     * Texture path and animation name. predicate reads AnimationName on every evaluation, so
     * changing it switches the looping animation.
     */
    private String TextureName = "textures/entity/slash/white/0_0";
    private String AnimationName = "start_slash_neg30_2_pos60";

    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private float EntityScale = 1.0F;

    /**
     * When false, a bound entity follows its owner using TargetPos as an offset. When true, the
     * follow branch in method_5773 is skipped.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0, StartPosY = 0, StartPosZ = 0;
    private float TargetPosX = 0, TargetPosY = 0, TargetPosZ = 0;
    private boolean IsBoundToEntity = false;

    /**
     * Key for the ParticleRegistry lookup done on each client-side call of method_5773.
     */
    private String ParticleName = "noaction";

    /**
     * Last period bucket in which EntityServerAction fired. It starts at -1, so the first
     * server-side call always fires, because bucket values start at 0.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Divisor that groups calls into buckets. setEntityServerAction keeps it at least 1, so the
     * division in method_5773 never divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    /**
     * Server-side callback. It is not written by method_5652, so copies loaded from a compound or
     * built from spawn data start with it null and never fire it.
     */
    private MethodEntityAction EntityServerAction = null;


    /**
     * The single controller for this entity, built with this::predicate. registerControllers hands
     * this same instance to GeckoLib, and getAnimationController exposes it to callers.
     */
    private GeoModelAnimationController<TwoDAnimated256TexCustomEntity> GeoAnimationController = new GeoModelAnimationController<TwoDAnimated256TexCustomEntity>(
            this, "controller", 0, this::predicate, 0F);

    public GeoModelAnimationController<TwoDAnimated256TexCustomEntity> getAnimationController() {
        return GeoAnimationController;
    }

    //Unique Client Action (Like Weapon Twirl Effect Entity)
    private String ClientActionName = "noaction";

    /**
     * Name looked up in GeoModelClientMethodsRegistry on every client-side call of method_5773.
     */
    public String getClientActionName() {
        return ClientActionName;
    }

    public void setClientActionName(String clientActionName) {
        ClientActionName = clientActionName;
    }

    /**
     * Sets the inherited field_5960 to true and field_23807 to false right after the superclass
     * constructor runs.
     */
    public TwoDAnimated256TexCustomEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    /**
     * Sets only the remaining count. Call setMaxLifetime as well, or the client-side first-call
     * check and the server-side bucket arithmetic will start from a mismatched base.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }

    public int getMaxLifetime() {
        return MaxLifetime;
    }

    public void setMaxLifetime(int maxLifetime) {
        MaxLifetime = maxLifetime;
    }

    public int getClientLoopFrameCounter() {
        return ClientLoopFrameCounter;
    }

    public void setClientLoopFrameCounter(int clientLoopFrameCounter) {
        ClientLoopFrameCounter = clientLoopFrameCounter;
    }

    public int getColorRed() {
        return RGB_Red;
    }

    public void setColorRed(int RGB_Red) {
        this.RGB_Red = RGB_Red;
    }

    public int getColorGreen() {
        return RGB_Green;
    }

    public void setColorGreen(int RGB_Green) {
        this.RGB_Green = RGB_Green;
    }

    public int getColorBlue() {
        return RGB_Blue;
    }

    public void setColorBlue(int RGB_Blue) {
        this.RGB_Blue = RGB_Blue;
    }

    /**
     * Stores each channel as given, with no clamping to 0–255.
     */
    public void setColor(int red, int green, int blue) {
        this.RGB_Red = red;
        this.RGB_Green = green;
        this.RGB_Blue = blue;
    }

    public float getEntityScale() {
        return EntityScale;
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

    public boolean isFrameDistributedEvenly() {
        return isFrameDistributedEvenly;
    }

    public void setFrameDistributedEvenly(boolean frameDistributedEvenly) {
        isFrameDistributedEvenly = frameDistributedEvenly;
    }

    public int[] getClientTotalFrameIndexHelper() {
        return ClientTotalFrameIndexHelper;
    }

    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper) {
        ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }

    public String getTextureName() {
        return TextureName;
    }

    /**
     * Sets the texture together with its start, loop and end frame counts and the two fading
     * flags, so these always change as one unit. isFrameDistributedEvenly is left unchanged.
     */
    public void setTextureName(String textureName,
                               int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                               boolean isStartFrameFading, boolean isEndFrameFading) {
        TextureName = textureName;
        StartTotalFrame = startTotalFrame;
        LoopTotalFrame = loopTotalFrame;
        EndTotalFrame = endTotalFrame;
        IsStartFrameFading = isStartFrameFading;
        IsEndFrameFading = isEndFrameFading;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
    }

    /**
     * Sets all three start coordinates together. setTargetLoc calls this too.
     */
    public void setStartPosLoc(float x1, float y1, float z1) {
        StartPosX = x1;
        StartPosY = y1;
        StartPosZ = z1;
    }

    public float getStartPosX() {
        return StartPosX;
    }

    public void setStartPosX(float startPosX) {
        StartPosX = startPosX;
    }

    public float getStartPosY() {
        return StartPosY;
    }

    public void setStartPosY(float startPosY) {
        StartPosY = startPosY;
    }

    public float getStartPosZ() {
        return StartPosZ;
    }

    public void setStartPosZ(float startPosZ) {
        StartPosZ = startPosZ;
    }

    public boolean hasTargetLocXYZ() {
        return HasTargetLocXYZ;
    }

    public void setHasTargetLocXYZBoolean(boolean hasTargetLocXYZ) {
        HasTargetLocXYZ = hasTargetLocXYZ;
    }

    /**
     * shouldMove is stored as HasTargetLocXYZ. With shouldMove false and IsBoundToEntity true, the
     * target values act as an offset from the owner. For example, target (0, 1.5, 0) keeps the
     * entity 1.5 above the owner on each server-side call.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove) {
        HasTargetLocXYZ = shouldMove;

        setStartPosLoc(start_x1, start_y1, start_z1);

        TargetPosX = target_x1;
        TargetPosY = target_y1;
        TargetPosZ = target_z1;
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

    public String getParticleName() {
        return ParticleName;
    }

    public void setParticleName(String particleName) {
        ParticleName = particleName;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Also sets the period, raised to at least 1. For example, a tickPeriod of 0 or -3 is stored
     * as 1, which fires the action on every server-side call.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    public float getHorizontalFacingAngle() {
        return HorizontalFacingAngle;
    }

    public void setHorizontalFacingAngle(float horizontalFacingAngle) {
        HorizontalFacingAngle = horizontalFacingAngle;
    }

    /**
     * Splits work by side. On the server side, it counts down, follows the owner, removes the
     * entity and fires the periodic action. On the client side, it counts down but never below 1
     * and runs the named particle and client actions.
     */
    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // Decrements before any check. A lifetime of 12 therefore reaches 0 on the twelfth
            // server-side call, and one loaded as 0 or less triggers removal on the very next
            // call.
            lifetime--;

            //move to target pos if bound to parent entity
            if(!HasTargetLocXYZ && IsBoundToEntity && this.getOwner() != null){
                // Runs only when bound, not moving to a fixed target, and the owner is non-null.
                // It places the entity at the owner's position plus (TargetPosX, TargetPosY,
                // TargetPosZ) on every call.
                EntityMethods.moveEntityToPos(this,
                        EntityMethods.getEntityPos(this.getOwner()).add(TargetPosX, TargetPosY, TargetPosZ));
            }
            // Execution continues after the removal call, so the periodic action below still runs
            // on this final call.
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            if (EntityServerAction != null) {
                // Buckets elapsed calls by the period. With MaxLifetime 12 and period 2, lifetimes
                // 11, 10, 9, 8 give buckets 0, 1, 1, 2. The action fires at 11, 10 and 8, which is
                // once per two calls after the first. At lifetime 0 the bucket is 6, so it fires
                // on the last call too.
                int currentTickTime = (MaxLifetime - lifetime) / EntityServerActionTickPeriod;
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // True only before the client's first decrement, and only when lifetime still equals
            // MaxLifetime as received. For the spiral texture path, it passes the owner to the
            // render-event helper once.
            if (lifetime == MaxLifetime && TextureName.hashCode() == "textures/entity/skilleff/common/spiral/".hashCode()) {
                DfoSwdLivingEntityRenderPreEvent.addPreviousEntityXRotDegree(this.getOwner());
            }
            // Client-side lifetime stops at 1 and never reaches 0, so only the server-side
            // countdown leads to removal.
            if (lifetime > 1) {
                lifetime--;
            }
            // Looked up by name on every call, so changing ParticleName takes effect on the next
            // call. A null result skips the particle step.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            if (ParticleMethod != null) {
                ParticleMethod.executeAction(this);
            }
            // Same per-call lookup for the client action. A null result does nothing.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);
            }
        }
    }

    /**
     * Sets a looping animation named by AnimationName each time GeckoLib evaluates the controller,
     * and always continues playing.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenLoop(AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * Registers the one prebuilt controller rather than creating a new one, so
     * getAnimationController and GeckoLib share it.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    /**
     * Returns the cache made in the field initializer, the same instance on every call.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Registers every tracked key with its default. super must run first so the parent's keys are
     * registered too.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);

        builder.method_56912(POS_HORIZONTAL_DEG, 0F);

        builder.method_56912(RGB_R, 255);
        builder.method_56912(RGB_G, 255);
        builder.method_56912(RGB_B, 255);
        builder.method_56912(ENTITY_SCALE, 1F);

        builder.method_56912(REMAINING_LIFETIME, 12);
        builder.method_56912(MAX_LIFETIME, 12);

        builder.method_56912(IS_START_FRAME_FADING, true);
        builder.method_56912(IS_END_FRAME_FADING, true);
        builder.method_56912(START_TOTAL_FRAME, 4);
        builder.method_56912(LOOP_TOTAL_FRAME, 1);
        builder.method_56912(END_TOTAL_FRAME, 7);
        builder.method_56912(IS_FRAME_DISTRIBUTED_EVENLY, false);

        builder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_0");
        builder.method_56912(ANIMATION_NAME, "start_slash_neg30_2_pos60");

        // Reads the entity's coordinates at registration time. The plain StartPos and TargetPos
        // fields stay at 0 until a setter or method_5749 changes them.
        builder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(HAS_TARGET_LOC_XYZ, false);
        builder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));

        builder.method_56912(IS_BOUND_TO_ENTITY, false);
        builder.method_56912(PARTICLE_NAME, "noaction");
        builder.method_56912(CLIENT_ACTION_NAME, "noaction");
    }

    /**
     * Writes the configuration into the compound: current remaining lifetime, not the starting
     * value. It leaves out the server action, its period and last bucket, and the two client-only
     * frame helpers.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);

        pCompound.method_10548("HORIZONTALDEG", HorizontalFacingAngle);

        pCompound.method_10569("RGBR", RGB_Red);
        pCompound.method_10569("RGBG", RGB_Green);
        pCompound.method_10569("RGBB", RGB_Blue);
        pCompound.method_10548("ENTITYSCALE", EntityScale);

        // Saving mid-life stores the reduced count. A copy built from it then has lifetime below
        // MaxLifetime, so its client-side first-call check never passes.
        pCompound.method_10569("REMAININGLIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifetime);

        pCompound.method_10556("ISSTARTFRAMEFADING", IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME", StartTotalFrame);
        pCompound.method_10569("LOOPTOTALFRAME", LoopTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", EndTotalFrame);
        pCompound.method_10556("ISFRAMEDISTRIBUTEDEVENLY", isFrameDistributedEvenly);
        pCompound.method_10582("TEXTURENAME", TextureName);
        // The key is spelled "ANIMATIONAME". method_5749 reads the same spelling, so any rename
        // must change both places.
        pCompound.method_10582("ANIMATIONAME", AnimationName);

        pCompound.method_10548("STARTPOSX", StartPosX);
        pCompound.method_10548("STARTPOSY", StartPosY);
        pCompound.method_10548("STARTPOSZ", StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", TargetPosX);
        pCompound.method_10548("TARGETPOSY", TargetPosY);
        pCompound.method_10548("TARGETPOSZ", TargetPosZ);

        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10582("PARTICLENAME", ParticleName);

        // Key spelled "CLIENTACTIONAME", matching the read in method_5749.
        pCompound.method_10582("CLIENTACTIONAME", ClientActionName);
    }

    /**
     * For each key present with the expected tag type, writes the value into both the tracked key
     * and the plain field. The type is 99 for int and float keys, 1 for booleans and 8 for
     * strings. A missing or differently typed key leaves that field at its current value.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        // super runs first so the parent's saved state is restored before this class's fields.
        super.method_5749(pCompound);

        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            this.HorizontalFacingAngle = tempFloat001;
        }
        if (pCompound.method_10573("RGBR", 99)) {
            int tempInt001 = pCompound.method_10550("RGBR");
            this.method_5841().method_12778(RGB_R, tempInt001);
            this.RGB_Red = tempInt001;
        }
        if (pCompound.method_10573("RGBG", 99)) {
            int tempInt001 = pCompound.method_10550("RGBG");
            this.method_5841().method_12778(RGB_G, tempInt001);
            this.RGB_Green = tempInt001;
        }
        if (pCompound.method_10573("RGBB", 99)) {
            int tempInt001 = pCompound.method_10550("RGBB");
            this.method_5841().method_12778(RGB_B, tempInt001);
            this.RGB_Blue = tempInt001;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }

        // Remaining and maximum lifetime load independently. A compound holding only one of them
        // pairs it with the other's default of 12.
        if (pCompound.method_10573("REMAININGLIFETIME", 99)) {
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }

        if (pCompound.method_10573("ISSTARTFRAMEFADING", 1)) {
            boolean tempBool = pCompound.method_10577("ISSTARTFRAMEFADING");
            this.method_5841().method_12778(IS_START_FRAME_FADING, tempBool);
            this.IsStartFrameFading = tempBool;
        }
        if (pCompound.method_10573("ISENDFRAMEFADING", 1)) {
            boolean tempBool = pCompound.method_10577("ISENDFRAMEFADING");
            this.method_5841().method_12778(IS_END_FRAME_FADING, tempBool);
            this.IsEndFrameFading = tempBool;
        }
        if (pCompound.method_10573("STARTTOTALFRAME", 99)) {
            int tempInt001 = pCompound.method_10550("STARTTOTALFRAME");
            this.method_5841().method_12778(START_TOTAL_FRAME, tempInt001);
            this.StartTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("LOOPTOTALFRAME", 99)) {
            int tempInt001 = pCompound.method_10550("LOOPTOTALFRAME");
            this.method_5841().method_12778(LOOP_TOTAL_FRAME, tempInt001);
            this.LoopTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("ENDTOTALFRAME", 99)) {
            int tempInt001 = pCompound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, tempInt001);
            this.EndTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("ISFRAMEDISTRIBUTEDEVENLY", 1)) {
            boolean tempBool = pCompound.method_10577("ISFRAMEDISTRIBUTEDEVENLY");
            this.method_5841().method_12778(IS_FRAME_DISTRIBUTED_EVENLY, tempBool);
            this.isFrameDistributedEvenly = tempBool;
        }
        // Loading the texture name alone does not touch the frame counts, which load from their
        // own keys above.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if (pCompound.method_10573("ANIMATIONAME", 8)) {
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            this.AnimationName = tempString001;
        }

        if (pCompound.method_10573("STARTPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            this.StartPosX = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            this.StartPosY = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            this.StartPosZ = tempFloat001;
        }

        if (pCompound.method_10573("HASTARGETLOCXYZ", 1)) {
            boolean tempBool = pCompound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            this.HasTargetLocXYZ = tempBool;
        }
        if (pCompound.method_10573("TARGETPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            this.TargetPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            this.TargetPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            this.TargetPosZ = tempFloat001;
        }

        if (pCompound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("PARTICLENAME", 8)) {
            String tempString001 = pCompound.method_10558("PARTICLENAME");
            this.method_5841().method_12778(PARTICLE_NAME, tempString001);
            this.ParticleName = tempString001;
        }

        // Last key read. Like the others, it reads nothing if the key is absent, leaving
        // "noaction" in place.
        if (pCompound.method_10573("CLIENTACTIONAME", 8)) {
            String tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            this.ClientActionName = tempString001;
        }
    }

    /**
     * Reuses method_5652 to build the compound, then writes it to the buffer, so spawn data
     * carries exactly what saving carries.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * Reads the compound back from the buffer and applies it through method_5749. Its reads must
     * stay in the same form as writeSpawnData's writes.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
