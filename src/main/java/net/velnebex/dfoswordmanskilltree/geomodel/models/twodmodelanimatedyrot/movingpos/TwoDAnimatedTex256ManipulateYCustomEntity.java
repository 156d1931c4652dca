/*
 * Defines a GeckoLib-animated effect entity that lives for a set number of ticks, can follow its
 * owner at an offset, and can run a server-side action at a fixed tick interval. Setters change
 * only the plain fields, and those fields hold all live state; the synced data tracker entries get
 * values only when saved NBT is read back. On the server, each tick counts the lifetime down,
 * moves the entity to its owner when it is bound, removes it at zero, and fires the action once
 * per period bucket. The spawn packet carries the same NBT the save path writes, so the client
 * rebuilds the configuration by running the NBT reader. The animation controller's predicate plays
 * whatever animation name is currently set.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos;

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

/**
 * Owner lookup in the tick comes through ProjectileHelper; GeoEntity supplies GeckoLib rendering
 * hooks and EntityExtraSpawnData lets the spawn packet carry the extra configuration.
 */
public class TwoDAnimatedTex256ManipulateYCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    // SYNCHED ENTITY DATA
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    /**
     * Each key is registered against this class with a float, boolean, string or integer handler
     * matching its Java type; in this file the keys are set only in the NBT reader and are never
     * read back.
     */
    private static final class_2940<Boolean> ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> ALL_FRAME_COUNT = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_FRAME_DISTRIBUTED_EVENLY = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> CHECK_CAM = class_2945.method_12791(TwoDAnimatedTex256ManipulateYCustomEntity.class, class_2943.field_13323);
    // END OF SYNCHED ENTITY DATA
    // ATTRIBUTES
    private String AnimationName = "noaction";
    /**
     * Default matches the TEXTURE_NAME tracker default registered in the tracker setup.
     */
    private String TextureName = "textures/entity/skilleff/blademaster/flow_stance/stab/slash_zanbato/";
    /**
     * Returned from getAnimatableInstanceCache, so GeckoLib keeps this instance's animation state
     * apart from other instances.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this); // Entity needs its own cache
    private boolean AlwaysFaceToOwnerHorizontalFacingAngle = true;
    /**
     * Remaining ticks; counted down each tick on both sides, but only the server removes the
     * entity when it reaches zero.
     */
    private int lifetime = 300;
    /**
     * Starting lifetime used to derive elapsed ticks as MaxLifeTime minus lifetime for the server
     * action; setLifetime and setMaxLifeTime are independent, so with 300 and 200 the elapsed
     * count starts at 100.
     */
    private int MaxLifeTime = 300;
    private float EntityScale = 1;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    /**
     * Frame counts and fading flags are stored, saved and sent to the client but not interpreted
     * in this file; setTextureName sets them together with the texture.
     */
    private int StartTotalFrame = 3;
    private int EndTotalFrame = 3;
    private int TotalFrameCount = 8;
    private boolean isFrameDistributedEvenly = false;
    /**
     * Only getters and setters touch these here; they are not written to NBT, so neither saves nor
     * spawn data carry them.
     */
    private int ClientLoopFrameCounter = 0;
    private int[] ClientTotalFrameIndexHelper = null;
    /**
     * When true, the owner-following step in the server tick is skipped even if IsBoundToEntity is
     * set.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    /**
     * Target values double as an offset from the owner's position when the entity is bound and
     * HasTargetLocXYZ is false.
     */
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    /**
     * Turns on owner-following in the server tick; it has effect only while HasTargetLocXYZ is
     * false and an owner exists.
     */
    private boolean IsBoundToEntity = false;
    /**
     * Saved and synced like the other settings, but not read anywhere in this file.
     */
    private boolean CheckCamera = false;
    /**
     * Last period bucket in which the server action fired; starting at -1 makes the first computed
     * bucket, normally 0, differ and fire.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Ticks per action bucket; setEntityServerAction clamps it to at least 1 so the bucket
     * division cannot divide by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    /**
     * Optional callback run only on the server; null means no action. It is not written to NBT, so
     * it is absent after a reload and on the client.
     */
    private MethodEntityAction EntityServerAction = null;
    /**
     * Registered in registerControllers; its predicate is this::predicate, so the animation played
     * follows AnimationName.
     */
    private GeoModelAnimationController<TwoDAnimatedTex256ManipulateYCustomEntity> GeoAnimationController =
            new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0);
    // END OF ATTRIBUTES

    public boolean isAlwaysFaceToOwnerHorizontalFacingAngle() {
        return AlwaysFaceToOwnerHorizontalFacingAngle;
    }

    public void setAlwaysFaceToOwnerHorizontalFacingAngle(boolean alwaysFaceToOwnerHorizontalFacingAngle) {
        AlwaysFaceToOwnerHorizontalFacingAngle = alwaysFaceToOwnerHorizontalFacingAngle;
    }

    public GeoModelAnimationController<TwoDAnimatedTex256ManipulateYCustomEntity> getAnimationController() {
        return GeoAnimationController;
    }

    /**
     * No spawn configuration happens here; every setting starts at its field default until setters
     * or readSpawnData change it.
     */
    public TwoDAnimatedTex256ManipulateYCustomEntity(class_1299<? extends ProjectileHelper> entityType, class_1937 level) {
        super(entityType, level);
        this.field_5960 = true;
        this.field_23807 = false;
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

    public int getEndTotalFrame() {
        return EndTotalFrame;
    }

    public void setEndTotalFrame(int endTotalFrame) {
        EndTotalFrame = endTotalFrame;
    }

    public int getTotalFrameCount() {
        return TotalFrameCount;
    }

    public void setTotalFrameCount(int totalFrameCount) {
        TotalFrameCount = totalFrameCount;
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

    /**
     * Stores the caller's array reference as is, so later changes to that array show through the
     * getter.
     */
    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper) {
        ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        this.AnimationName = animationName;
    }

    public String getTextureName() {
        return TextureName;
    }

    /**
     * Sets the texture along with its frame layout in one call; AllFrame is stored as
     * TotalFrameCount.
     */
    public void setTextureName(String textureName, int StartTotalFrame, int EndTotalFrame, int AllFrame, boolean IsStartFrameFading, boolean IsEndFrameFading) {
        this.TextureName = textureName;
        this.StartTotalFrame = StartTotalFrame;
        this.EndTotalFrame = EndTotalFrame;
        this.TotalFrameCount = AllFrame;
        this.IsStartFrameFading = IsStartFrameFading;
        this.IsEndFrameFading = IsEndFrameFading;
    }

    public void setStartPosLoc(float PosX, float PosY, float PosZ){
        this.StartPosX = PosX;
        this.StartPosY = PosY;
        this.StartPosZ = PosZ;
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

    public void setHasTargetLocXYZBoolean(boolean HasTargetLocXYZ) {
        this.HasTargetLocXYZ = HasTargetLocXYZ;
    }

    /**
     * Records a start point and a target; with hasTargetLocXYZ false and IsBoundToEntity true, the
     * tick uses TargetX/Y/Z as an offset from the owner instead, so (0, 1.5, 0) keeps the entity
     * 1.5 blocks above its owner.
     */
    public void setTargetLoc(float StartX, float StartY, float StartZ, float TargetX, float TargetY, float TargetZ, boolean hasTargetLocXYZ) {
        this.HasTargetLocXYZ = hasTargetLocXYZ;
        setStartPosLoc(StartX, StartY, StartZ);
        this.TargetPosX = TargetX;
        this.TargetPosY = TargetY;
        this.TargetPosZ = TargetZ;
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

    public void setIsBoundToEntity(boolean isBoundToEntity) {
        IsBoundToEntity = isBoundToEntity;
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

    public int getClientLoopFrameCounter() {
        return ClientLoopFrameCounter;
    }

    public void setClientLoopFrameCounter(int clientLoopFrameCounter) {
        ClientLoopFrameCounter = clientLoopFrameCounter;
    }

    public boolean isCheckCamera() {
        return CheckCamera;
    }

    public void setCheckCamera(boolean checkCamera) {
        CheckCamera = checkCamera;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Period values below 1 become 1, so 0 or -5 fires every tick, while 5 fires on elapsed ticks
     * 1, 5, 10, 15 and so on.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int actionTriggeredPeriod) {
        this.EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, actionTriggeredPeriod);
    }


    /**
     * Chooses server or client logic by whether the entity's level is client-side.
     */
    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // SERVER SIDE
            lifetime -= 1;
            // Following needs all three conditions: no fixed target, binding on, and an owner
            // present; without an owner the entity stays where it was. The new position is the
            // owner's position plus the target offset, recomputed every tick.
            if (!HasTargetLocXYZ && IsBoundToEntity && getOwner() != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(this.TargetPosX, this.TargetPosY, this.TargetPosZ));
            }
            // Removal is requested before the action step, so on the final tick the action can
            // still run once more.
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            if (EntityServerAction != null) {
                // Elapsed ticks divided by the period gives a bucket index; with MaxLifeTime 300
                // and period 2, lifetime 299 gives 1/2 = 0, 298 gives 1, 297 still gives 1, so the
                // action fires on elapsed ticks 1, 2, 4, 6 and so on.
                int currentTickTime = (MaxLifeTime - lifetime) / EntityServerActionTickPeriod;
                // Comparing with the last bucket makes each bucket fire once, however many ticks
                // fall inside it.
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // CLIENT'S OWN FUNCTION
            if (lifetime > 1) {
                // The client copy never counts below 1 and never removes itself, leaving removal
                // to the server side.
                lifetime -= 1;
            }
        }
    }

    /**
     * Called by the GeckoLib controller; it rebuilds the animation from the current AnimationName
     * on each call and always continues, so setAnimationName switches what plays. thenPlay queues
     * a single play-through rather than a loop.
     */
    protected <E extends TwoDAnimatedTex256ManipulateYCustomEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(this.AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * GeckoLib calls this to collect controllers; the one added is the field built at
     * construction, which getAnimationController also exposes.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Registers every tracker key with its starting value; the start and target position entries
     * take the entity's coordinates at the moment the tracker is built.
     */
    @Override
    protected void method_5693(class_2945.class_9222 entityData) {
        super.method_5693(entityData);
        entityData.method_56912(POS_HORIZONTAL_DEG, 0f);
        entityData.method_56912(ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE, true);
        entityData.method_56912(ANIMATION_NAME, "noaction");
        entityData.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/flow_stance/stab/slash_zanbato/");
        entityData.method_56912(LIFETIME, 300);
        entityData.method_56912(MAX_LIFETIME, 300);
        entityData.method_56912(ENTITY_SCALE, 1f);
        entityData.method_56912(IS_START_FRAME_FADING, true);
        entityData.method_56912(IS_END_FRAME_FADING, true);
        // These frame defaults (4, 7, 12) are separate from the field defaults (3, 3, 8); the
        // fields, not these entries, feed saving and spawn data.
        entityData.method_56912(START_TOTAL_FRAME, 4);
        entityData.method_56912(END_TOTAL_FRAME, 7);
        entityData.method_56912(ALL_FRAME_COUNT, 12);
        entityData.method_56912(IS_FRAME_DISTRIBUTED_EVENLY, false);
        entityData.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        entityData.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        entityData.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        entityData.method_56912(HAS_TARGET_LOC_XYZ, false);
        entityData.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        entityData.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        entityData.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        entityData.method_56912(IS_BOUND_TO_ENTITY, false);
        entityData.method_56912(CHECK_CAM, false);
    }

    /**
     * Writes every plain setting under an upper-case key; the same method builds the spawn packet,
     * so anything added here also reaches the client if the reader handles it.
     */
    @Override
    protected void method_5652(class_2487 compound) {
        super.method_5652(compound);
        // Facing comes from the entity's current horizontal facing rather than from a stored
        // field.
        compound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        compound.method_10556("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE", this.AlwaysFaceToOwnerHorizontalFacingAngle);
        // The key must match the one the reader checks letter for letter, including its spelling
        // as it stands.
        compound.method_10582("ANIMATIONAME", AnimationName);
        compound.method_10582("TEXTURENAME", TextureName);
        compound.method_10569("LIFETIME", lifetime);
        compound.method_10569("MAXLIFETIME", MaxLifeTime);
        compound.method_10548("ENTITYSCALE", EntityScale);
        compound.method_10556("ISSTARTFRAMEFADING", IsStartFrameFading);
        compound.method_10556("ISENDFRAMEFADING", IsEndFrameFading);
        compound.method_10569("STARTTOTALFRAME", StartTotalFrame);
        compound.method_10569("ENDTOTALFRAME", EndTotalFrame);
        compound.method_10569("ALLFRAMECOUNT", TotalFrameCount);
        compound.method_10556("ISFRAMEDISTRIBUTEDEVENLY", isFrameDistributedEvenly);
        compound.method_10548("STARTPOSX", StartPosX);
        compound.method_10548("STARTPOSY", StartPosY);
        compound.method_10548("STARTPOSZ", StartPosZ);
        compound.method_10556("HASTARGETLOCXYZ", HasTargetLocXYZ);
        compound.method_10548("TARGETPOSX", TargetPosX);
        compound.method_10548("TARGETPOSY", TargetPosY);
        compound.method_10548("TARGETPOSZ", TargetPosZ);
        compound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        compound.method_10556("CHECKCAMERA", CheckCamera);
    }

    /**
     * Each key is applied only if present with the expected NBT type: 1 for a byte-backed boolean,
     * 8 for a string, 99 for any numeric type. A missing key leaves the current field value, and
     * each value found goes both into its tracker entry and into the plain field.
     */
    @Override
    protected void method_5749(class_2487 compound) {
        super.method_5749(compound);
        if (compound.method_10573("HORIZONTALDEG", 99)) {
            float DataOutPutY = compound.method_10583("HORIZONTALDEG");
            // The value also sets the entity's actual horizontal facing, not just the tracker
            // entry.
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, DataOutPutY);
            EntityMethods.setEntityHorizontalFacingDeg(this, DataOutPutY);
        }
        if (compound.method_10573("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE", 1)) {
            boolean DataOutPutY = compound.method_10577("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE");
            this.method_5841().method_12778(ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE, DataOutPutY);
            this.AlwaysFaceToOwnerHorizontalFacingAngle = DataOutPutY;
        }
        if (compound.method_10573("ANIMATIONAME", 8)) {
            String DataOutPutY = compound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, DataOutPutY);
            this.AnimationName = DataOutPutY;
        }
        if (compound.method_10573("TEXTURENAME", 8)) {
            String DataOutPutY = compound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, DataOutPutY);
            this.TextureName = DataOutPutY;
        }
        // Lifetime is restored as saved, so a reloaded or freshly spawned client copy resumes the
        // countdown from there rather than from 300.
        if (compound.method_10573("LIFETIME", 99)) {
            int DataOutPutY = compound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, DataOutPutY);
            this.lifetime = DataOutPutY;
        }
        if (compound.method_10573("MAXLIFETIME", 99)) {
            int DataOutPutY = compound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, DataOutPutY);
            this.MaxLifeTime = DataOutPutY;
        }
        if (compound.method_10573("ENTITYSCALE", 99)) {
            float DataOutPutY = compound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, DataOutPutY);
            this.EntityScale = DataOutPutY;
        }
        if (compound.method_10573("ISSTARTFRAMEFADING", 1)) {
            boolean DataOutPutY = compound.method_10577("ISSTARTFRAMEFADING");
            this.method_5841().method_12778(IS_START_FRAME_FADING, DataOutPutY);
            this.IsStartFrameFading = DataOutPutY;
        }
        if (compound.method_10573("ISENDFRAMEFADING", 1)) {
            boolean DataOutPutY = compound.method_10577("ISENDFRAMEFADING");
            this.method_5841().method_12778(IS_END_FRAME_FADING, DataOutPutY);
            this.IsEndFrameFading = DataOutPutY;
        }
        if (compound.method_10573("STARTTOTALFRAME", 99)) {
            int DataOutPutY = compound.method_10550("STARTTOTALFRAME");
            this.method_5841().method_12778(START_TOTAL_FRAME, DataOutPutY);
            this.StartTotalFrame = DataOutPutY;
        }
        if (compound.method_10573("ENDTOTALFRAME", 99)) {
            int DataOutPutY = compound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, DataOutPutY);
            this.EndTotalFrame = DataOutPutY;
        }
        if (compound.method_10573("ALLFRAMECOUNT", 99)) {
            int DataOutPutY = compound.method_10550("ALLFRAMECOUNT");
            this.method_5841().method_12778(ALL_FRAME_COUNT, DataOutPutY);
            this.TotalFrameCount = DataOutPutY;
        }
        if (compound.method_10573("ISFRAMEDISTRIBUTEDEVENLY", 1)) {
            boolean DataOutPutY = compound.method_10577("ISFRAMEDISTRIBUTEDEVENLY");
            this.method_5841().method_12778(IS_FRAME_DISTRIBUTED_EVENLY, DataOutPutY);
            this.isFrameDistributedEvenly = DataOutPutY;
        }
        if (compound.method_10573("STARTPOSX", 99)) {
            float DataOutPutY = compound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, DataOutPutY);
            this.StartPosX = DataOutPutY;
        }
        if (compound.method_10573("STARTPOSY", 99)) {
            float DataOutPutY = compound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, DataOutPutY);
            this.StartPosY = DataOutPutY;
        }
        if (compound.method_10573("STARTPOSZ", 99)) {
            float DataOutPutY = compound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, DataOutPutY);
            this.StartPosZ = DataOutPutY;
        }
        if (compound.method_10573("HASTARGETLOCXYZ", 1)) {
            boolean DataOutPutY = compound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, DataOutPutY);
            this.HasTargetLocXYZ = DataOutPutY;
        }
        if (compound.method_10573("TARGETPOSX", 99)) {
            float DataOutPutY = compound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, DataOutPutY);
            this.TargetPosX = DataOutPutY;
        }
        if (compound.method_10573("TARGETPOSY", 99)) {
            float DataOutPutY = compound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, DataOutPutY);
            this.TargetPosY = DataOutPutY;
        }
        if (compound.method_10573("TARGETPOSZ", 99)) {
            float DataOutPutY = compound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, DataOutPutY);
            this.TargetPosZ = DataOutPutY;
        }
        if (compound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean DataOutPutY = compound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, DataOutPutY);
            this.IsBoundToEntity = DataOutPutY;
        }
        if (compound.method_10573("CHECKCAMERA", 1)) {
            boolean DataOutPutY = compound.method_10577("CHECKCAMERA");
            this.method_5841().method_12778(CHECK_CAM, DataOutPutY);
            this.CheckCamera = DataOutPutY;
        }
    }

    /**
     * Serializes the full save data into the spawn packet so the client copy gets the server's
     * configuration; it must stay paired with readSpawnData.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 compoundTag = new class_2487();
        // Calls the save writer directly, so whatever the superclass writes is included as well.
        method_5652(compoundTag);
        buffer.method_10794(compoundTag);
    }

    /**
     * Runs the NBT reader on the client, setting both the plain fields and the tracker entries
     * from the packet.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Reads back the single compound written by writeSpawnData, so no field-by-field read
        // order has to match.
        class_2487 compoundTag = additionalData.method_10798();
        method_5749(compoundTag);
    }
}
