/*
 * A short-lived GeckoLib effect entity that plays one held animation, counts its lifetime down,
 * and removes itself on the server when the count runs out. Its settings live in plain fields. The
 * NBT writer and reader (method_5652 and method_5749) persist them, and the spawn-data hooks reuse
 * those same two methods, so a client copy starts with the same values. Each server tick can
 * follow the owner at an offset and fire an optional action at a fixed tick period. Each client
 * tick runs particle and client actions looked up by name and sends the entity's position to the
 * server.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingSendMsgMethods;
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
 * Per-tick behaviour is written out in method_5773 here. GeckoLib reads the controller and
 * instance cache declared below.
 */
public class TargetZoneSelectionEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /*
    HORIZONTAL_DEGREE determines the facing direction of the entity
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13320);

    /**
     * Each tracked key gets its default in method_5693 and is set in method_5749 together with the
     * matching field. Tick and the getters read only the plain fields, not these tracked entries.
     */
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13320);

    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13327);

    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13327);

    /*
    IS_START_FRAME_FADING is true -> start frame gradient gradually
    IS_END_FRAME_FADING is true -> end frame gradient gradually
     */
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_FRAME_DISTRIBUTED_EVENLY = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13323);


    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13326);

    /*
    IS_BOUND_TO_ENTITY makes the target position relative to the owner's position
     */
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_VISIBLE_TO_ALL_PLAYERS = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13323);

    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13326);

    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(TargetZoneSelectionEntity.class, class_2943.field_13326);

    /**
     * Per-instance GeckoLib animation state, handed back unchanged by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    /**
     * Counts down once per tick on both sides. The server removes the entity when it reaches 0,
     * while the client stops at 1. The default of 12 matches the tracked default, so fields and
     * tracker agree before anything is loaded.
     */
    private int lifetime = 12;
    /**
     * Reference point for elapsed time: tick takes MaxLifetime minus lifetime as ticks elapsed. If
     * lifetime starts above it, elapsed is negative at first; for example, MaxLifetime 12 and
     * lifetime 20 give (12-19)/2 = -3 after the first tick with period 2.
     */
    private int MaxLifetime = 12;

    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;

    /**
     * Frame counts for the start, loop and end phases of the texture sequence. This class only
     * stores, saves and loads them, and setTextureName sets all three together with the texture.
     */
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    private boolean isFrameDistributedEvenly = false;
    /**
     * ClientLoopFrameCounter and ClientTotalFrameIndexHelper are reached only through accessors.
     * They are neither written to NBT nor sent with spawn data, so they stay local to whichever
     * side sets them.
     */
    private int ClientLoopFrameCounter = 0;
    private int[] ClientTotalFrameIndexHelper = null;

    private String TextureName = "textures/entity/slash/white/0_0";
    private String AnimationName = "start_slash_neg30_2_pos60";

    private float EntityScale = 1;

    /**
     * Defaults to true, which blocks owner-following in tick. It must be false, with
     * IsBoundToEntity true, for the entity to track its owner. It is not saved, so a reloaded or
     * client copy is true again.
     */
    private boolean HasTargetLocXYZ = true;
    private boolean isPosInitialized = false;
    /**
     * The start position and isPosInitialized are held only for callers: nothing in this class
     * reads them, and the NBT writer skips them.
     */
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    /**
     * While following the owner, the target position is an offset added to the owner's position on
     * every server tick, not an absolute point. For example, an owner at (10, 64, 5) with target
     * (0, 0.1, 0) puts the entity at (10, 64.1, 5).
     */
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    private boolean IsBoundToEntity = false;
    private boolean IsVisibleToAllPlayers = false;

    /**
     * Key into ParticleRegistry. Each client tick looks it up again and runs nothing when the
     * lookup returns null.
     */
    private String ParticleName = "noaction";

    /**
     * Starts at -1, so the first server tick with an action fires it whenever the computed bucket
     * is 0 or higher.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Period in ticks between runs of the server action. setEntityServerAction clamps it to at
     * least 1, which keeps the division in tick off zero.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;

    /**
     * Key into GeoModelClientMethodsRegistry, looked up on every client tick, just like
     * ParticleName.
     */
    private String ClientActionName = "noaction";

    /**
     * The single animation controller, driven by predicate. getAnimationController returns this
     * same instance, and registerControllers adds it.
     */
    private GeoModelAnimationController<TargetZoneSelectionEntity> GeoAnimationController = new GeoModelAnimationController<TargetZoneSelectionEntity>(
            this, "controller", 0, this::predicate, 0
    );

    public GeoModelAnimationController<TargetZoneSelectionEntity> getAnimationController() {
        return GeoAnimationController;
    }

    public String getClientActionName() {
        return ClientActionName;
    }

    public void setClientActionName(String clientActionName) {
        ClientActionName = clientActionName;
    }

    public TargetZoneSelectionEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return lifetime;
    }

    /**
     * Sets only the countdown, not MaxLifetime. Setting both to the same value starts the server
     * action schedule at bucket 0.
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
        return ClientLoopFrameCounter;
    }

    public void setClientLoopFrameCounter(int clientLoopFrameCounter) {
        ClientLoopFrameCounter = clientLoopFrameCounter;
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
     * Sets the texture path, its three phase frame counts and both fade flags in one call.
     * isFrameDistributedEvenly is left as it is.
     */
    public void setTextureName(String TextureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                               boolean isStartFrameFading, boolean isEndFrameFading) {
        this.TextureName = TextureName;
        this.StartTotalFrame = startTotalFrame;
        this.LoopTotalFrame = loopTotalFrame;
        this.EndTotalFrame = endTotalFrame;
        IsStartFrameFading = isStartFrameFading;
        IsEndFrameFading = isEndFrameFading;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
    }

    public boolean isBoundToEntity() {
        return IsBoundToEntity;
    }

    public void setIsBoundToEntity(boolean boundToEntity) {
        IsBoundToEntity = boundToEntity;
    }

    public boolean isVisibleToAllPlayers() {
        return IsVisibleToAllPlayers;
    }

    public void setVisibleToAllPlayers(boolean visibleToAllPlayers) {
        IsVisibleToAllPlayers = visibleToAllPlayers;
    }

    public String getParticleName() {
        return ParticleName;
    }

    public void setParticleName(String particleName) {
        this.ParticleName = particleName;
    }

    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Replaces the server action. A period of 0 or below becomes 1, and a period of 1 runs the
     * action on every server tick.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    public void setStartPosLoc(float x, float y, float z) {
        this.StartPosX = x;
        this.StartPosY = y;
        this.StartPosZ = z;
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
        this.HasTargetLocXYZ = hasTargetLocXYZ;
    }

    public void setTargetLoc(float x, float y, float z) {
        this.TargetPosX = x;
        this.TargetPosY = y;
        this.TargetPosZ = z;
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

    public boolean isPosInitialized() {
        return isPosInitialized;
    }

    public void setPosInitialized(boolean posInitialized) {
        isPosInitialized = posInitialized;
    }

    @Override
    public void method_5773() {
        //Both client-side & server-side
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            // Server side: this countdown decides removal, since only this branch removes the
            // entity.
            lifetime--;
            // Owner-following needs all three conditions: no absolute target, the bound flag set,
            // and a non-null owner. With no owner the entity stays where it is.
            if (!HasTargetLocXYZ && IsBoundToEntity && getOwner() != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(TargetPosX, TargetPosY, TargetPosZ));
            }
            // Removal is requested before the action below runs, so on the final tick the action
            // can still fire once for this entity.
            if (lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            if (EntityServerAction != null) {
                // Elapsed ticks divided by the period give a bucket, and the action fires once
                // each time the bucket changes. With MaxLifetime 12 and period 2, lifetimes 11,
                // 10, 9 and 8 give buckets 0, 1, 1 and 2, so it fires on ticks one, two and four,
                // then every second tick.
                int currentTickTime = (MaxLifetime - lifetime) / EntityServerActionTickPeriod;
                if (PreviousEntityActionTriggeredTick != currentTickTime) {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // Client side: the countdown stops at 1, so the client's own ticking never drives
            // lifetime below 1; the server decides when the entity goes away.
            if (lifetime > 1) {
                lifetime--;
            }
            // Looked up by name on every tick, so a changed ParticleName takes effect on the next
            // tick. A null result is skipped.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            if (ParticleMethod != null) {
                ParticleMethod.executeAction(this);
            }
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);
            }
            // Every client tick sends this entity's x, y and z and its hash id to the server
            // through the mod's networking helper.
            DfoSwdNetworkingSendMsgMethods.SendUpdateEntityPosPacketFromClient(EntityMethods.getEntityX(this),
                    EntityMethods.getEntityY(this),
                    EntityMethods.getEntityZ(this),
                    EntityMethods.getEntityHashID(this));
        }
    }

    /**
     * Runs on each animation update and requests AnimationName as play-and-hold, so the last frame
     * stays on screen after one play-through. It always returns CONTINUE, so the controller never
     * stops.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlayAndHold(AnimationName));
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

    //define server and client sync
    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // Defaults here match the field initializers (lifetime 12, frames 4/1/7, both action names
        // "noaction"), so tracked entries and fields agree before any NBT is read.
        super.method_5693(pBuilder);
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0F);
        pBuilder.method_56912(ENTITY_SCALE, 1F);
        pBuilder.method_56912(REMAINING_LIFETIME, 12);
        pBuilder.method_56912(MAX_LIFETIME, 12);
        pBuilder.method_56912(IS_START_FRAME_FADING, true);
        pBuilder.method_56912(IS_END_FRAME_FADING, true);
        pBuilder.method_56912(START_TOTAL_FRAME, 4);
        pBuilder.method_56912(LOOP_TOTAL_FRAME, 1);
        pBuilder.method_56912(END_TOTAL_FRAME, 7);
        pBuilder.method_56912(IS_FRAME_DISTRIBUTED_EVENLY,false);
        pBuilder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_0");
        pBuilder.method_56912(ANIMATION_NAME, "start_slash_neg30_2_pos60");
        pBuilder.method_56912(IS_VISIBLE_TO_ALL_PLAYERS,false);
        pBuilder.method_56912(IS_BOUND_TO_ENTITY,false);
        pBuilder.method_56912(PARTICLE_NAME,"noaction");
        pBuilder.method_56912(CLIENT_ACTION_NAME,"noaction");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is read from the entity itself, not from the tracked POS_HORIZONTAL_DEG entry.
        // Start and target positions, HasTargetLocXYZ and the server action are not written here,
        // so neither reloads nor spawn data carry them.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        pCompound.method_10569("REMAININGLIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifetime);
        pCompound.method_10556("ISSTARTFRAMEFADING", IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME", StartTotalFrame);
        pCompound.method_10569("LOOPTOTALFRAME", LoopTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", EndTotalFrame);
        pCompound.method_10556("ISFRAMEDISTRIBUTEDEVENLY", isFrameDistributedEvenly);
        pCompound.method_10582("TEXTURENAME", TextureName);
        // The keys ANIMATIONAME and CLIENTACTIONAME are spelled the same way in the reader.
        // Renaming them on one side only makes the reader skip those values.
        pCompound.method_10582("ANIMATIONAME", AnimationName);
        pCompound.method_10556("ISVISIBLETOALLPLAYERS", IsVisibleToAllPlayers);
        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10582("PARTICLENAME",ParticleName);
        pCompound.method_10582("CLIENTACTIONAME",ClientActionName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only if it is present with the expected NBT type: 99 matches any
        // numeric tag, 1 the byte tag that booleans are stored in, and 8 a string. A missing key
        // keeps the current field and tracked value.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // The loaded angle is applied to the entity's actual facing as well as to the tracked
            // entry.
            EntityMethods.setEntityHorizontalFacingDeg(this,tempFloat001);
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        // Restoring REMAININGLIFETIME resumes the countdown where it was saved. Together with
        // MAXLIFETIME it also restores the position in the action schedule, since the bucket comes
        // from their difference.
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
        // VISIBILITY
        if (pCompound.method_10573("ISVISIBLETOALLPLAYERS", 1)) {
            boolean tempBool = pCompound.method_10577("ISVISIBLETOALLPLAYERS");
            this.method_5841().method_12778(IS_VISIBLE_TO_ALL_PLAYERS, tempBool);
            this.IsVisibleToAllPlayers = tempBool;
        }
        // BOUNDED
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
        if (pCompound.method_10573("CLIENTACTIONAME", 8)) {
            String tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            this.ClientActionName = tempString001;
        }
    }


    // Implementing EntityExtraSpawnData

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Spawn data reuses the NBT writer, so every persisted key reaches the client in one
        // compound.
        class_2487 tag = new class_2487();
        method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Loads through method_5749, so the receiving side's fields and tracked entries are set
        // the same way as on reload.
        class_2487 tag = additionalData.method_10798();
        method_5749(tag);
    }

}
