/*
 * Runs a timed, animated entity. On the server it counts down a lifetime, removes the entity at
 * zero, and runs an optional action on a fixed tick period. On the client it loops a named
 * animation and runs a client action looked up by name each tick. Most state lives in plain fields
 * that other code drives through getters and setters, and part of that state is saved to and
 * loaded from a compound tag. The same save and load methods also build and read the spawn data,
 * so the client starts with whatever the server had saved into the tag at that moment. The
 * animation controller calls predicate, which applies any pending speed change once and then sets
 * the looping animation.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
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

/**
 * Meets GeoEntity through registerControllers and getAnimatableInstanceCache, and
 * EntityExtraSpawnData through writeSpawnData and readSpawnData, which reuse the tag save and load
 * methods.
 */
public class SlaughterscapeSwordEntity extends ProjectileHelper implements GeoEntity , EntityExtraSpawnData {
    /**
     * Each key is made for this class by class_2945.method_12791, and most pair with a plain field
     * declared beside them. The two degree keys pair instead with the entity's facing, set through
     * EntityMethods. Getters read only the plain fields. In this class the keyed values get
     * starting values in method_5693 and are written again only when method_5749 loads a tag.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> POS_VERTICAL_DEG = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> RANDOM_HIT_HEIGHT_OFFSET = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float RandomHitHeightOffset = 0.0f;
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13326);
    private String AnimationName = "noaction";
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13326);
    /**
     * This default path matches the starting value given to TEXTURE_NAME in method_5693; change
     * both together so a new entity's field and key agree.
     */
    private String TextureName = "textures/entity/skilleff/blademaster/tempest/sword/0.png";
    /**
     * Made once per instance by GeckoLibUtil and returned unchanged by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13327);
    /**
     * Counts down by one each tick. The server removes the entity once it reaches 0, while the
     * client side stops decrementing at 1. MaxLifeTime minus this value is the elapsed tick count
     * that schedules the server action, so the two should be set together.
     */
    private int lifetime = 300;
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13327);
    private int MaxLifeTime = 300;
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float EntityScale = 1.0f;
    private static final class_2940<Float> ADDITIONAL_POS_X = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float AdditionalPosX = 0.0f;
    private static final class_2940<Float> ADDITIONAL_POS_Y = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float AdditionalPosY = 0.0f;
    private static final class_2940<Float> ADDITIONAL_POS_Z = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float AdditionalPosZ = 0.0f;
    private static final class_2940<Float> TARGET_CENTER_POS_X = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float TargetCenterPosX = 0.0f;
    private static final class_2940<Float> TARGET_CENTER_POS_Y = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float TargetCenterPosY = 0.0f;
    private static final class_2940<Float> TARGET_CENTER_POS_Z = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float TargetCenterPosZ = 0.0f;
    /**
     * The From, To and PreviousTo positions are kept in memory only. Neither the tag from
     * method_5652 nor the spawn data carries them, so each side, and each reload, starts them at 0
     * until other code sets them.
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
    /**
     * Name used on every client tick to look up a MethodEntityAction in
     * GeoModelClientMethodsRegistry; it reaches the client through the CLIENTACTIONAME entry in
     * the spawn data.
     */
    private String ClientActionName = "noaction";
    private static final class_2940<Integer> SWORD_POS_ID = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13327);
    private int SwordPositionID = 0;
    private static final class_2940<Integer> TARGET_ENTITY_ID = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13327);
    /**
     * Kept as an integer id and resolved in the entity's level on each getTargetEntity call rather
     * than held as an entity reference; it starts at -1.
     */
    private int TargetEntityID = -1;
    private static final class_2940<Float> DEGREE_SHOULD_INCREMENT_EACH_TIME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float DegreeShouldIncrementEachTime = 8.0f;
    private static final class_2940<Float> SWORD_HIT_AOE_RANGE = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13320);
    private float SwordHitAoeRange = 2.0f;
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13323);
    private boolean IsBoundToEntity = false;
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(SlaughterscapeSwordEntity.class, class_2943.field_13326);
    /**
     * Last schedule slot in which the server action ran. Starting at -1 means the first slot, 0,
     * differs from it, so the action runs on the first server tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Divisor for the schedule slot in method_5773; setEntityServerAction keeps it at 1 or more so
     * the division is never by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    /**
     * Server-side callback; null means nothing runs. It is not saved, so a reloaded entity has no
     * action until one is set again.
     */
    private MethodEntityAction EntityServerAction = null;
    /**
     * This field and the client fields below are only stored and returned for other code to use;
     * none of them is saved or sent in the spawn data, so each side starts them at their initial
     * values.
     */
    private float ServerDistHasTraveled = 0.0f;
    private boolean hasClientNextMovingPos = false;
    private float clientTotalDistHasTraveled = 0.0f;
    private float clientScale = 0.0f;
    private int clientHitEntityID = -1;
    private boolean isHitOnTarget = false;
    //animation
    private GeoModelAnimationController<SlaughterscapeSwordEntity> GeoAnimationController = new GeoModelAnimationController<>(this , "controller" , 0 , this::predicate , 0.0f);
    private float GeoAnimationSpeedModifier = 1.0f;
    /**
     * False means a speed set through setGeoAnimationSpeedModifier has not yet been passed to the
     * controller; predicate handles it once and sets this back to true.
     */
    private boolean isSpeedModifierApplied = false;
    public GeoModelAnimationController<SlaughterscapeSwordEntity> getAnimationController(){
        return GeoAnimationController;
    }
    public float getRandomHitHeightOffset() {
        return RandomHitHeightOffset;
    }
    public void setRandomHitHeightOffset(float randomHitHeightOffset) {
        this.RandomHitHeightOffset = randomHitHeightOffset;
    }
    public SlaughterscapeSwordEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getEntityScale() {
        return EntityScale;
    }
    public void setEntityScale(float entityScale) {
        this.EntityScale = entityScale;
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
    public void setTextureName(String textureName) {
        this.TextureName = textureName;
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
        this.ClientActionName = clientActionName;
    }
    public float getAdditionalPosX() {
        return AdditionalPosX;
    }
    public void setAdditionalPosX(float additionalPosX) {
        AdditionalPosX = additionalPosX;
    }
    public float getAdditionalPosY() {
        return AdditionalPosY;
    }
    public void setAdditionalPosY(float additionalPosY) {
        AdditionalPosY = additionalPosY;
    }
    public float getAdditionalPosZ() {
        return AdditionalPosZ;
    }
    public void setAdditionalPosZ(float additionalPosZ) {
        AdditionalPosZ = additionalPosZ;
    }

    /**
     * Sets all three target-centre coordinates at once; unlike the From/To positions, these are
     * saved and loaded with the tag.
     */
    public void setTargetLoc(float target_x1 , float target_y1 , float target_z1){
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
    public float getDegreeShouldIncrementEachTime() {
        return DegreeShouldIncrementEachTime;
    }
    public void setDegreeShouldIncrementEachTime(float degreeShouldIncrementEachTime) {
        DegreeShouldIncrementEachTime = degreeShouldIncrementEachTime;
    }
    public int getSwordPositionID() {
        return SwordPositionID;
    }
    public void setSwordPositionID(int swordPositionID) {
        SwordPositionID = swordPositionID;
    }
    public float getSwordHitAoeRange() {
        return SwordHitAoeRange;
    }
    public void setSwordHitAoeRange(float swordHitAoeRange) {
        SwordHitAoeRange = swordHitAoeRange;
    }
    /**
     * Looks up TargetEntityID through EntityMethods in this entity's level on every call. It
     * returns null unless the lookup yields a class_1309, so callers must handle null.
     */
    public class_1309 getTargetEntity(){
        class_1297 targetEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(this) , this.TargetEntityID);
        return (targetEntity instanceof class_1309 livingEntity)? livingEntity : null;
    }
    public int getTargetEntityID() {
        return TargetEntityID;
    }
    public void setTargetEntityID(int targetEntityID) {
        TargetEntityID = targetEntityID;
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
     * Clamps the period to at least 1, so a period of 0 or -3 becomes 1 and the action then runs
     * every server tick. The last-run slot is not reset here, so the new action waits until the
     * computed slot differs from the one that last ran.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction , int tickPeriod) {
        EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1 , tickPeriod);
    }
    public float getGeoAnimationSpeedModifier() {
        return GeoAnimationSpeedModifier;
    }
    /**
     * Clears isSpeedModifierApplied so the next predicate call passes the new value to the
     * controller.
     */
    public void setGeoAnimationSpeedModifier(float geoAnimationSpeedModifier) {
        GeoAnimationSpeedModifier = geoAnimationSpeedModifier;
        this.isSpeedModifierApplied = false;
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
    public float getClientScale() {
        return clientScale;
    }
    public void setClientScale(float clientScale) {
        this.clientScale = clientScale;
    }
    /**
     * Sets both endpoints together; the PreviousTo fields are left as they were and must be set
     * separately.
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
    public boolean isHitOnTarget() {
        return isHitOnTarget;
    }
    public void setHitOnTarget(boolean hitOnTarget) {
        isHitOnTarget = hitOnTarget;
    }
    /**
     * Does the same lookup as getTargetEntity but keyed by clientHitEntityID. That id is never
     * saved or sent, so it resolves only after code on this side sets it.
     */
    public class_1309 getClientTargetEntity(){
        class_1297 targetEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(this) , this.clientHitEntityID);
        return (targetEntity instanceof class_1309 livingEntity)? livingEntity : null;
    }
    public int getClientHitEntityID() {
        return clientHitEntityID;
    }
    public void setClientHitEntityID(int clientHitEntityID) {
        this.clientHitEntityID = clientHitEntityID;
    }
    public float getServerDistHasTraveled() {
        return ServerDistHasTraveled;
    }
    public void setServerDistHasTraveled(float distHasTraveled) {
        ServerDistHasTraveled = distHasTraveled;
    }

    /**
     * Runs each tick on both sides, choosing the branch by whether this entity's level is client
     * side.
     */
    @Override
    public void method_5773() {
        // Server side: decrement, remove at zero, then check the periodic action. No return
        // follows the removal call, so the action check still runs on that final tick.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            this.lifetime--;
            if (this.lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
            if (this.EntityServerAction != null){
                // The slot is elapsed ticks divided by the period, using integer division. With
                // MaxLifeTime 300 and period 2: lifetime 299 gives 1/2 = 0, 298 gives 2/2 = 1, and
                // 297 gives 3/2 = 1 again. So the action runs on the first tick and then every
                // second tick.
                int currentTickTime = (this.MaxLifeTime - this.lifetime) / this.EntityServerActionTickPeriod;
                if (this.PreviousEntityActionTriggeredTick != currentTickTime){
                    this.PreviousEntityActionTriggeredTick = currentTickTime;
                    this.EntityServerAction.executeAction(this);
                }
            }
        }else {
            // The client branch never takes lifetime below 1 and never removes the entity itself.
            if (lifetime > 1){
                lifetime--;
            }
            // The registry is queried by name on every tick, so a changed ClientActionName takes
            // effect on the next tick; when the lookup returns null, nothing runs.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if (ClientActionMethod != null){
                ClientActionMethod.executeAction(this);
            }
        }
    }

    @SuppressWarnings({"all" , "unchecked"})
    protected <E extends SlaughterscapeSwordEntity> PlayState predicate(AnimationState<E> event) {
        // Passes a pending speed to the controller once per setGeoAnimationSpeedModifier call. A
        // value of exactly 1.0 makes no call, so the controller keeps whatever speed it already
        // had, and the flag is still set to true.
        if (!this.isSpeedModifierApplied){
            if (this.GeoAnimationSpeedModifier != 1.0f){
                this.GeoAnimationController.setAnimationSpeed(this.GeoAnimationSpeedModifier);
            }
            this.isSpeedModifierApplied = true;
        }
        // Built from AnimationName on every call, so a new name takes effect the next time the
        // controller evaluates this predicate; the animation loops.
        event.setAnimation(RawAnimation.begin().thenLoop(this.AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * Registers the single controller held in GeoAnimationController, the same one whose speed
     * predicate adjusts.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    /**
     * Gives every key a starting value that matches its field initializer: 300 for both lifetimes,
     * 8.0 for the degree step, 2.0 for the hit range, -1 for the target id and "noaction" for both
     * names. Keep these and the initializers in step.
     */
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(POS_HORIZONTAL_DEG , 0.0f);
        syncBuilder.method_56912(POS_VERTICAL_DEG , 0.0f);
        syncBuilder.method_56912(RANDOM_HIT_HEIGHT_OFFSET , 0.0f);
        syncBuilder.method_56912(ANIMATION_NAME , "noaction");
        syncBuilder.method_56912(TEXTURE_NAME , "textures/entity/skilleff/blademaster/tempest/sword/0.png");
        syncBuilder.method_56912(LIFETIME , 300);
        syncBuilder.method_56912(MAX_LIFETIME , 300);
        syncBuilder.method_56912(ENTITY_SCALE , 1.0f);
        syncBuilder.method_56912(ADDITIONAL_POS_X , 0.0f);
        syncBuilder.method_56912(ADDITIONAL_POS_Y , 0.0f);
        syncBuilder.method_56912(ADDITIONAL_POS_Z , 0.0f);
        syncBuilder.method_56912(SWORD_POS_ID , 0);
        syncBuilder.method_56912(TARGET_ENTITY_ID , -1);
        syncBuilder.method_56912(DEGREE_SHOULD_INCREMENT_EACH_TIME , 8.0f);
        syncBuilder.method_56912(SWORD_HIT_AOE_RANGE , 2.0f);
        syncBuilder.method_56912(TARGET_CENTER_POS_X , 0.0f);
        syncBuilder.method_56912(TARGET_CENTER_POS_Y , 0.0f);
        syncBuilder.method_56912(TARGET_CENTER_POS_Z , 0.0f);
        syncBuilder.method_56912(IS_BOUND_TO_ENTITY , false);
        syncBuilder.method_56912(CLIENT_ACTION_NAME , "noaction");
    }

    /**
     * Writes the saved subset under upper-case keys, taking the two facing degrees from the entity
     * through EntityMethods rather than from a field. The spellings ANIMATIONAME and
     * CLIENTACTIONAME are matched exactly in method_5749, so a rename must change both places.
     * writeSpawnData also uses this method, so anything added here is sent to the client on spawn
     * as well.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10548("HORIZONTALDEG" , EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("VERTICALDEG" , EntityMethods.getEntityVerticalFacingDeg(this));
        pCompound.method_10548("RANDOMHITHEIGHTOFFSET" , RandomHitHeightOffset);
        pCompound.method_10582("ANIMATIONAME" , AnimationName);
        pCompound.method_10582("TEXTURENAME" , TextureName);
        pCompound.method_10569("LIFETIME" , lifetime);
        pCompound.method_10569("MAXLIFETIME" , MaxLifeTime);
        pCompound.method_10548("ENTITYSCALE" , EntityScale);
        pCompound.method_10548("ADDITIONALPOSX" , AdditionalPosX);
        pCompound.method_10548("ADDITIONALPOSY" , AdditionalPosY);
        pCompound.method_10548("ADDITIONALPOSZ" , AdditionalPosZ);
        pCompound.method_10548("TARGETCENTERPOSX" , TargetCenterPosX);
        pCompound.method_10548("TARGETCENTERPOSY" , TargetCenterPosY);
        pCompound.method_10548("TARGETCENTERPOSZ" , TargetCenterPosZ);
        pCompound.method_10569("TARGETENTITYID" , TargetEntityID);
        pCompound.method_10569("SWORDPOSID" , SwordPositionID);
        pCompound.method_10548("DEGREESHOULDINCREMENTEACHTIME" , DegreeShouldIncrementEachTime);
        pCompound.method_10548("SWORDHITAOERANGE" , SwordHitAoeRange);
        pCompound.method_10556("ISBOUNDTOENTITY" , IsBoundToEntity);
        pCompound.method_10582("CLIENTACTIONAME" , ClientActionName);
    }

    // tag type ids: 99 = any numeric, 8 = string, 1 = byte
    @Override
    protected void method_5749(class_2487 pCompound) {
        // Each entry is applied only when it is present with the expected tag type, so a missing
        // or wrongly typed entry leaves the current value in place. Each value found is written
        // both to its key and to its plain field, and the two facing angles also go to the entity
        // through EntityMethods.
        super.method_5749(pCompound);
        if (pCompound.method_10573("HORIZONTALDEG" , 99)){
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG , tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this , tempFloat001);
        }
        if (pCompound.method_10573("VERTICALDEG" , 99)){
            float tempFloat001 = pCompound.method_10583("VERTICALDEG");
            this.method_5841().method_12778(POS_VERTICAL_DEG , tempFloat001);
            EntityMethods.setEntityVerticalFacingDeg(this , tempFloat001);
        }
        if (pCompound.method_10573("RANDOMHITHEIGHTOFFSET" , 99)){
            float tempFloat001 = pCompound.method_10583("RANDOMHITHEIGHTOFFSET");
            this.method_5841().method_12778(RANDOM_HIT_HEIGHT_OFFSET , tempFloat001);
            this.RandomHitHeightOffset = tempFloat001;
        }
        if (pCompound.method_10573("ANIMATIONAME" , 8)){
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME , tempString001);
            AnimationName = tempString001;
        }
        if (pCompound.method_10573("TEXTURENAME" , 8)){
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME , tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        // A loaded LIFETIME of 1 or less makes the server remove the entity on its next tick,
        // because the decrement comes before the zero check.
        if (pCompound.method_10573("LIFETIME" , 99)){
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME , tempInt);
            this.lifetime = tempInt;
        }
        // MAXLIFETIME is read independently of LIFETIME, so if only one entry is present, the
        // elapsed count in method_5773 is measured against the other field's current value.
        if (pCompound.method_10573("MAXLIFETIME" , 99)){
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME , tempInt);
            this.MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ENTITYSCALE" , 99)){
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE , tempFloat001);
            this.EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("ADDITIONALPOSX" , 99)){
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSX");
            this.method_5841().method_12778(ADDITIONAL_POS_X , tempFloat001);
            this.AdditionalPosX = tempFloat001;
        }
        if (pCompound.method_10573("ADDITIONALPOSY" , 99)){
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSY");
            this.method_5841().method_12778(ADDITIONAL_POS_Y , tempFloat001);
            this.AdditionalPosY = tempFloat001;
        }
        if (pCompound.method_10573("ADDITIONALPOSZ" , 99)){
            float tempFloat001 = pCompound.method_10583("ADDITIONALPOSZ");
            this.method_5841().method_12778(ADDITIONAL_POS_Z , tempFloat001);
            this.AdditionalPosZ = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSX" , 99)){
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSX");
            this.method_5841().method_12778(TARGET_CENTER_POS_X , tempFloat001);
            this.TargetCenterPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSY" , 99)){
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSY");
            this.method_5841().method_12778(TARGET_CENTER_POS_Y , tempFloat001);
            this.TargetCenterPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSZ" , 99)){
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSZ");
            this.method_5841().method_12778(TARGET_CENTER_POS_Z , tempFloat001);
            this.TargetCenterPosZ = tempFloat001;
        }
        if (pCompound.method_10573("SWORDPOSID" , 99)){
            int tempInt = pCompound.method_10550("SWORDPOSID");
            this.method_5841().method_12778(SWORD_POS_ID , tempInt);
            this.SwordPositionID = tempInt;
        }
        if (pCompound.method_10573("TARGETENTITYID" , 99)){
            int tempInt = pCompound.method_10550("TARGETENTITYID");
            this.method_5841().method_12778(TARGET_ENTITY_ID , tempInt);
            this.TargetEntityID = tempInt;
        }
        if (pCompound.method_10573("DEGREESHOULDINCREMENTEACHTIME" , 99)){
            float tempFloat001 = pCompound.method_10583("DEGREESHOULDINCREMENTEACHTIME");
            this.method_5841().method_12778(DEGREE_SHOULD_INCREMENT_EACH_TIME , tempFloat001);
            this.DegreeShouldIncrementEachTime = tempFloat001;
        }
        if (pCompound.method_10573("SWORDHITAOERANGE" , 99)){
            float tempFloat001 = pCompound.method_10583("SWORDHITAOERANGE");
            this.method_5841().method_12778(SWORD_HIT_AOE_RANGE , tempFloat001);
            this.SwordHitAoeRange = tempFloat001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY" , 1)){
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY , tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if (pCompound.method_10573("CLIENTACTIONAME" , 8)){
            String tempString001 = pCompound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME , tempString001);
            this.ClientActionName = tempString001;
        }
    }

    /**
     * Packs the spawn payload as one compound built by method_5652, so the client gets the saved
     * subset as it stands at this call; state changed later, or held only in unsaved fields, does
     * not travel this way.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * Reads that compound back and applies it through method_5749, so entries missing from the tag
     * leave the client's field initializers in effect.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
