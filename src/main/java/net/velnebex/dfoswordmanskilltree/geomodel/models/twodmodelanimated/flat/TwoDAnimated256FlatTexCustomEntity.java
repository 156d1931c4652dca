/*
 * Defines an animated GeckoLib entity whose look is set by a texture, an animation, colour, scale
 * and frame settings, and whose life is counted in ticks. Callers set these through the setters on
 * the server. method_5652 writes them into NBT, writeSpawnData sends that NBT in the spawn packet,
 * and readSpawnData applies it through method_5749 so the client copy starts with the same values.
 * Each server tick counts the lifetime down, can move the entity along with its owner, removes it
 * at zero and runs an optional periodic action. Each client tick runs the particle method and the
 * client action looked up by name, while predicate drives the single animation controller.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.flat;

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

public class TwoDAnimated256FlatTexCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked-data keys, one per saved setting. method_5693 gives each a default, and method_5749
     * sets each one from NBT alongside the matching plain field. Ticking and animation read the
     * plain fields.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> RGB_R = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_FRAME_DISTRIBUTED_EVENLY = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Float> GEO_ANIMATION_SPEED_MODIFIER = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13320);
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(TwoDAnimated256FlatTexCustomEntity.class, class_2943.field_13326);

    /**
     * GeckoLib's per-instance animation cache, built for this entity and handed back by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    //entity counter
    private int lifetime = 12;
    /**
     * Together with lifetime, this gives the elapsed tick count MaxLifetime - lifetime that sets
     * the server action period. The two setters are independent. For example, lifetime 10 with
     * MaxLifetime 12 makes the elapsed count start at 2 instead of 0.
     */
    private int MaxLifetime = 12;

    // Total Frame box, must assign values to this group
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    /**
     * The frame counts and fading flags are only stored, exposed, saved and loaded here.
     * setTextureName sets all of them except isFrameDistributedEvenly.
     */
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    private boolean isFrameDistributedEvenly = false;

    /**
     * Neither client field is written to NBT. Every new instance, including the client copy built
     * from spawn data, starts with 0 and null.
     */
    private int ClientLoopFrameCounter = 0;
    private int[] ClientTotalFrameIndexHelper = null;

    //frame
    private String TextureName = "textures/entity/slash/white/0_0";
    /**
     * predicate plays this animation name once and holds its last pose. Changing it makes the next
     * predicate call play the new name.
     */
    private String AnimationName = "start_slash_neg30_2_pos60";

    //colors
    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;

    //modifiable entity attributes
    private float EntityScale = 1F;

    //special
    private boolean HasTargetLocXYZ = false;
    /**
     * The start position is only stored, saved and loaded here. It is set by setStartPosLoc or
     * setTargetLoc.
     */
    private float StartPosX = 0F;
    private float StartPosY = 0F;
    private float StartPosZ = 0F;
    /**
     * The target values do double duty. When IsBoundToEntity is true and HasTargetLocXYZ is false,
     * method_5773 adds them to the owner's position as an offset.
     */
    private float TargetPosX = 0F;
    private float TargetPosY = 0F;
    private float TargetPosZ = 0F;
    private boolean IsBoundToEntity = false;
    /**
     * The client looks this name up in ParticleRegistry on every tick. A name with no registered
     * method does nothing.
     */
    private String ParticleName = "noaction";

    //server action to do periodically every X tick, default every 2 tick
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Divisor for the elapsed tick count. setEntityServerAction clamps it to at least 1, so the
     * division never divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    /**
     * When null, the periodic server action step is skipped entirely.
     */
    private MethodEntityAction EntityServerAction = null;

    //Geo aniamtion
    private boolean isSpeedModifierApplied = false;
    /**
     * Built once per instance with predicate as its state handler. registerControllers hands this
     * same object to GeckoLib, and predicate changes its animation speed.
     */
    private GeoModelAnimationController<TwoDAnimated256FlatTexCustomEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0,this::predicate, 0f);
    /**
     * Read only by predicate, and only while isSpeedModifierApplied is false.
     */
    private float GeoAnimationSpeedModifier = 1F;
    public GeoModelAnimationController<TwoDAnimated256FlatTexCustomEntity> getAnimationController(){return GeoAnimationController;}

    // extra trigger
    private String ClientActionName = "noaction";
    public String getClientActionName() {
        return this.ClientActionName;
    }
    /**
     * The client looks this name up in GeoModelClientMethodsRegistry on every tick.
     */
    public void setClientActionName(String clientActionName) {
        this.ClientActionName = clientActionName;
    }

    /**
     * Sets two inherited flags right after super, so they override whatever the parent constructor
     * left in them.
     */
    public TwoDAnimated256FlatTexCustomEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    /**
     * No clamp is applied. A value of 0 or below removes the entity on the next server tick.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }

    public int getMaxLifetime() {
        return this.MaxLifetime;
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
    public void setColorRed(int RGB_Red) {
        this.RGB_Red = RGB_Red;
    }

    public int getColorGreen() {
        return this.RGB_Green;
    }

    public void setColorGreen(int RGB_Green) {
        this.RGB_Green = RGB_Green;
    }

    public int getColorBlue() {
        return this.RGB_Blue;
    }

    public void setColorBlue(int RGB_Blue) {
        this.RGB_Blue = RGB_Blue;
    }

    /**
     * Sets all three channels at once with no range check, the same as the single-channel setters.
     */
    public void setColor(int red, int green, int blue) {
        this.RGB_Red = red;
        this.RGB_Green = green;
        this.RGB_Blue = blue;
    }

    public float getEntityScale() {
        return this.EntityScale;
    }

    public void setEntityScale(float EntityScale) {
        this.EntityScale = EntityScale;
    }

    public boolean isStartFrameFading() {
        return this.IsStartFrameFading;
    }

    public void setStartFrameFading(boolean startFrameFading) {
        this.IsStartFrameFading = startFrameFading;
    }

    public boolean isEndFrameFading() {
        return this.IsEndFrameFading;
    }

    public void setEndFrameFading(boolean endFrameFading) {
        this.IsEndFrameFading = endFrameFading;
    }

    public int getStartTotalFrame() {
        return this.StartTotalFrame;
    }

    public void setStartTotalFrame(int startTotalFrame) {
        this.StartTotalFrame = startTotalFrame;
    }

    public int getLoopTotalFrame() {
        return this.LoopTotalFrame;
    }

    public void setLoopTotalFrame(int loopTotalFrame) {
        this.LoopTotalFrame = loopTotalFrame;
    }

    public int getEndTotalFrame() {
        return this.EndTotalFrame;
    }

    public void setEndTotalFrame(int endTotalFrame) {
        this.EndTotalFrame = endTotalFrame;
    }

    public boolean isFrameDistributedEvenly() {
        return this.isFrameDistributedEvenly;
    }

    public void setFrameDistributedEvenly(boolean frameDistributedEvenly) {
        this.isFrameDistributedEvenly = frameDistributedEvenly;
    }

    public int[] getClientTotalFrameIndexHelper() {
        return this.ClientTotalFrameIndexHelper;
    }

    /**
     * Keeps the given array reference. Changes made through the caller's reference show up here
     * too.
     */
    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper) {
        this.ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }

    public String getTextureName() {
        return this.TextureName;
    }

    /**
     * Texture, frame counts and fading flags change together, so a texture is never paired with
     * counts left over from an earlier one. isFrameDistributedEvenly keeps its old value.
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
        return this.AnimationName;
    }
    public void setAnimationName(String animationName) {
        this.AnimationName = animationName;
    }

    public void setStartPosLoc(float x1, float y1, float z1){
        StartPosX = x1;
        StartPosY = y1;
        StartPosZ = z1;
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
        return this.HasTargetLocXYZ;
    }
    public void setHasTargetLocXYZBoolean(boolean hasTargetLocXYZ) {
        this.HasTargetLocXYZ = hasTargetLocXYZ;
    }
    /**
     * shouldMove becomes HasTargetLocXYZ. When it is true, the owner-follow step in method_5773 is
     * skipped. When it is false and the entity is bound, the three target values are used as an
     * offset from the owner.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove) {
        this.HasTargetLocXYZ = shouldMove;
        setStartPosLoc(start_x1, start_y1, start_z1);
        this.TargetPosX = target_x1;
        this.TargetPosY = target_y1;
        this.TargetPosZ = target_z1;

    }


    public float getTargetPosX() {
        return TargetPosX;
    }
    public void setTargetPosX(float targetPosX) {
        this.TargetPosX = targetPosX;
    }
    public float getTargetPosY() {
        return TargetPosY;
    }
    public void setTargetPosY(float targetPosY) {
        this.TargetPosY = targetPosY;
    }
    public float getTargetPosZ() {
        return TargetPosZ;
    }
    public void setTargetPosZ(float targetPosZ) {
        this.TargetPosZ = targetPosZ;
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

    /**
     * Takes effect on the next client tick, because the name is looked up again every tick.
     */
    public void setParticleName(String particleName) {
        ParticleName = particleName;
    }

    public float getGeoAnimationSpeedModifier() {
        return this.GeoAnimationSpeedModifier;
    }

    /**
     * Clearing isSpeedModifierApplied makes the next predicate call push the new speed into the
     * controller.
     */
    public void setGeoAnimationSpeedModifier(float geoAnimationSpeedModifier) {
        this.GeoAnimationSpeedModifier = geoAnimationSpeedModifier;
        this.isSpeedModifierApplied = false;
    }

    public MethodEntityAction getEntityServerAction() {
        return this.EntityServerAction;
    }

    /**
     * The action and its period are replaced together. A period of 0 or below becomes 1, which
     * runs the action on every tick.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        this.EntityServerAction = entityServerAction;
        EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    /**
     * Runs once per tick on each side, with separate rules. The server owns the lifetime count,
     * the removal, owner following and the periodic action. The client only counts down and runs
     * the named client-side methods.
     */
    @Override
    public void method_5773() {
        // Server branch. lifetime is decremented before anything reads it, so with a start of 12
        // the first tick sees 11.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            lifetime --;
            // Follows the owner only when the entity is bound, has no fixed target, and an owner
            // is present. It moves to the owner's position plus the target values, every tick.
            if(!(HasTargetLocXYZ) && IsBoundToEntity && getOwner() != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(TargetPosX, TargetPosY, TargetPosZ));
            }
            // The removal request does not return, so the server action check below still runs on
            // the tick that lifetime reaches 0.
            if(lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
            //(MaxLifetime - lifetime) counts up from 0; the action runs once per EntityServerActionTickPeriod ticks
            if(EntityServerAction != null){
                // Worked example: MaxLifetime 12 and period 2. The first tick gives (12-11)/2 = 0
                // and fires. The second tick gives 2/2 = 1 and fires. The third tick gives 3/2 =
                // 1, which matches the previous index and is skipped. The fourth tick gives 2 and
                // fires.
                int currentTickTime = (MaxLifetime - lifetime)/ EntityServerActionTickPeriod;
                if(PreviousEntityActionTriggeredTick != currentTickTime){
                    //remember the last triggered period so the action only executes once per period
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // The client count stops at 1. For example, 12 goes down to 1 and stays there, so the
            // client copy never reaches 0 from this code.
            if(lifetime > 1){
                lifetime -= 1;
            }
            //every client tick, do a particle method
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            // A null result means no particle method is registered under ParticleName, and the
            // step is skipped.
            if(ParticleMethod != null){
                ParticleMethod.executeAction(this);
            }
            // Looked up again every tick, so a name changed by setClientActionName takes effect on
            // the next tick.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if(ClientActionMethod != null){
                ClientActionMethod.executeAction(this);
            }
      }
    }

    /**
     * Speed is pushed into the controller at most once per reset of isSpeedModifierApplied. A
     * modifier of exactly 1F is not pushed, so the controller keeps whatever speed it already had.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        //this is not the correct way of changing speed, need to find a new one later
        if(!isSpeedModifierApplied ){
            if(GeoAnimationSpeedModifier != 1F){
                GeoAnimationController.setAnimationSpeed(GeoAnimationSpeedModifier);
            }
            isSpeedModifierApplied = true;
        }
        // The animation is reset to AnimationName on every call. thenPlayAndHold plays it once and
        // then holds the final pose. Returning CONTINUE keeps the controller running.
        event.setAnimation(RawAnimation.begin().thenPlayAndHold(AnimationName));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers the single controller built at field initialisation, the same one whose speed
        // predicate changes.
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     *
     * The method is called this way:
     * 1. The call of the super method from any child class is always the first call to register keys.
     * 2. Registration of the keys always has to go from parent class to child class.
     * Never call the method register the keys before the super call.
     * Think of it as a constructor - though the syncing keys aren't defined statically
     * (which they can't as they need to be defined per class and not per instance)
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The defaults here match the plain field defaults declared above, so a key never set from
        // NBT agrees with its field.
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
        // The start and target defaults take whatever position the entity holds at the moment the
        // keys are registered.
        builder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(HAS_TARGET_LOC_XYZ, false);
        builder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(IS_BOUND_TO_ENTITY, false);
        builder.method_56912(PARTICLE_NAME, "noaction");
        builder.method_56912(GEO_ANIMATION_SPEED_MODIFIER, 1F);
        builder.method_56912(CLIENT_ACTION_NAME, "noaction");
    }

    /**
     * Only the super must be called before the additions
     * as we want our additions to be inserted into the middle of the nbt data.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // The facing angle is read from the entity itself rather than from a field. method_5749
        // writes it back to the entity.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10569("RGBR", RGB_Red);
        pCompound.method_10569("RGBG", RGB_Green);
        pCompound.method_10569("RGBB", RGB_Blue);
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
        // The key strings here must match those in method_5749 exactly, character for character.
        // Otherwise a saved value is silently skipped on load.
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
        pCompound.method_10548("GEOANIMATIONSPEEDMODIFIER", GeoAnimationSpeedModifier);
        pCompound.method_10582("CLIENTACTIONAME", ClientActionName);
    }

    /**
     * Only the super must be called before the additions
     * as we want our additions to be inserted into the middle of the nbt data.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        // The temporaries are reused across all the keys below. Each one is assigned just before
        // it is read.
        float tempFloat001;
        int tempInt001;
        boolean tempBool;
        String tempString001;
        // A key missing from the compound leaves both its tracked value and its field as they
        // were, usually at their defaults.
        super.method_5749(pCompound);
        // Type 99 accepts any numeric tag, so a value saved as another number type still loads
        // through the float and int getters.
        if(pCompound.method_10573("HORIZONTALDEG", 99)){
            tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // Applied to both the tracked key and the entity's facing, restoring what method_5652
            // read from the entity.
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("RGBR", 99)){
            tempInt001 = pCompound.method_10550("RGBR");
            this.method_5841().method_12778(RGB_R, tempInt001);
            this.RGB_Red = tempInt001;
        }
        if(pCompound.method_10573("RGBG", 99)){
            tempInt001 = pCompound.method_10550("RGBG");
            this.method_5841().method_12778(RGB_G, tempInt001);
            this.RGB_Green = tempInt001;
        }
        if(pCompound.method_10573("RGBB", 99)){
            tempInt001 = pCompound.method_10550("RGBB");
            this.method_5841().method_12778(RGB_B, tempInt001);
            this.RGB_Blue = tempInt001;
        }
        if(pCompound.method_10573("ENTITYSCALE", 99)){
            tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        // Restores the remaining lifetime, not the starting one. An entity loaded or spawned
        // partway through keeps counting down from where it was saved.
        if(pCompound.method_10573("REMAININGLIFETIME", 99)){
            tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if(pCompound.method_10573("MAXLIFETIME", 99)){
            tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }
        // Booleans are stored as byte tags, which is type 1, so this check matches what
        // method_5652 writes with its boolean put.
        if(pCompound.method_10573("ISSTARTFRAMEFADING", 1)){
            tempBool = pCompound.method_10577("ISSTARTFRAMEFADING");
            this.method_5841().method_12778(IS_START_FRAME_FADING, tempBool);
            this.IsStartFrameFading = tempBool;
        }
        if(pCompound.method_10573("ISENDFRAMEFADING", 1)){
            tempBool = pCompound.method_10577("ISENDFRAMEFADING");
            this.method_5841().method_12778(IS_END_FRAME_FADING, tempBool);
            this.IsEndFrameFading = tempBool;
        }
        if(pCompound.method_10573("STARTTOTALFRAME", 99)){
            tempInt001 = pCompound.method_10550("STARTTOTALFRAME");
            this.method_5841().method_12778(START_TOTAL_FRAME, tempInt001);
            this.StartTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("LOOPTOTALFRAME", 99)){
            tempInt001 = pCompound.method_10550("LOOPTOTALFRAME");
            this.method_5841().method_12778(LOOP_TOTAL_FRAME, tempInt001);
            this.LoopTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("ENDTOTALFRAME", 99)){
            tempInt001 = pCompound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, tempInt001);
            this.EndTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("ISFRAMEDISTRIBUTEDEVENLY", 1)){
            tempBool = pCompound.method_10577("ISFRAMEDISTRIBUTEDEVENLY");
            this.method_5841().method_12778(IS_FRAME_DISTRIBUTED_EVENLY, tempBool);
            this.isFrameDistributedEvenly = tempBool;
        }
        // Type 8 is a string tag. A key stored under another type is ignored.
        if(pCompound.method_10573("TEXTURENAME", 8)){
            tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if(pCompound.method_10573("ANIMATIONAME", 8)){
            tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            this.AnimationName = tempString001;
        }
        if(pCompound.method_10573("STARTPOSX", 99)){
            tempFloat001 = pCompound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            this.StartPosX = tempFloat001;
        }
        if(pCompound.method_10573("STARTPOSY", 99)){
            tempFloat001 = pCompound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            this.StartPosY = tempFloat001;
        }
        if(pCompound.method_10573("STARTPOSZ", 99)){
            tempFloat001 = pCompound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            this.StartPosZ = tempFloat001;
        }
        if(pCompound.method_10573("HASTARGETLOCXYZ", 1)){
            tempBool = pCompound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            this.HasTargetLocXYZ = tempBool;
        }
        if(pCompound.method_10573("TARGETPOSX", 99)){
            tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            this.TargetPosX = tempFloat001;
        }
        if(pCompound.method_10573("TARGETPOSY", 99)){
            tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            this.TargetPosY = tempFloat001;
        }
        if(pCompound.method_10573("TARGETPOSZ", 99)){
            tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            this.TargetPosZ = tempFloat001;
        }
        if(pCompound.method_10573("ISBOUNDTOENTITY", 1)){
            tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if(pCompound.method_10573("PARTICLENAME", 8)){
            tempString001 = pCompound.method_10558("PARTICLENAME");
            this.method_5841().method_12778(PARTICLE_NAME, tempString001);
            this.ParticleName = tempString001;
        }
        // isSpeedModifierApplied is not cleared here. A freshly built instance starts with it
        // false, so its first predicate call still applies the loaded speed.
        if(pCompound.method_10573("GEOANIMATIONSPEEDMODIFIER", 99)){
            tempFloat001 = pCompound.method_10583("GEOANIMATIONSPEEDMODIFIER");
            this.method_5841().method_12778(GEO_ANIMATION_SPEED_MODIFIER, tempFloat001);
            this.GeoAnimationSpeedModifier = tempFloat001;
        }
        if(pCompound.method_10573("CLIENTACTIONAME", 8)){
            tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            this.ClientActionName = tempString001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Reuses method_5652, so the spawn packet carries exactly the same keys as a save. Any
        // setting changed after this runs does not travel with it.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Reads the compound written by writeSpawnData and applies it through method_5749. The
        // client copy therefore gets every saved field and tracked value before it ticks with
        // them.
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }

}
