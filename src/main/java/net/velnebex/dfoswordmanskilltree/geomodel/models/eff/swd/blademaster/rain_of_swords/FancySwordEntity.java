/*
 * A GeckoLib-animated projectile entity that counts its own lifetime down each tick and hands
 * per-tick behaviour to pluggable actions. On the server it decrements lifetime, removes itself at
 * zero and runs the optional server action once per tick period; on the client it decrements
 * lifetime but not below 1 and runs a client action looked up by name. Its configuration is saved
 * and loaded through the compound tag methods, and that same compound is written as spawn data, so
 * the client copy starts with the server's values.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords;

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

public class FancySwordEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked-data keys registered for this class; this class writes them only in method_5749,
     * while the tick, the animation predicate and the getters read the plain fields below.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13320);
    private static final class_2940<Float> POS_VERTICAL_DEG = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13320);
    private static final class_2940<String> GEO_MODEL_NAME = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13326);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME= class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME= class_2945.method_12791(FancySwordEntity.class,  class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_X = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_Y = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_CENTER_POS_Z = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13320);
    private static final class_2940<Float> AOE_RANGE = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13320);
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(FancySwordEntity.class, class_2943.field_13326);
    private float RotationZ = 0;
    private String GeoModelName = "textures/entity/skilleff/blademaster/tempest/geo/sword1.geo.json";
    private String AnimationName = "noaction";
    private String TextureName = "textures/entity/skilleff/blademaster/tempest/sword/0.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int lifetime = 300;
    private int MaxLifeTime = 300;
    private float EntityScale = 1.0f;
    /**
     * The target centre starts at 0 here, while its tracked default is taken from the entity's
     * position when the defaults are registered.
     */
    private float TargetCenterPosX = 0;
    private float TargetCenterPosY = 0;
    private float TargetCenterPosZ = 0;
    /**
     * From, to and previous-to positions, along with the two client movement fields further down,
     * are only stored and returned by this class and are not part of the saved compound or spawn
     * data, so each side must set them itself.
     */
    private float FromPosX = 0;
    private float FromPosY = 0;
    private float FromPosZ = 0;
    private float ToPosX = 0;
    private float ToPosY = 0;
    private float ToPosZ = 0;
    private float PreviousToPosX = 0;
    private float PreviousToPosY = 0;
    private float PreviousToPosZ = 0;
    private String ClientActionName = "noaction";
    /**
     * Starts at -1, so the first server tick whose period index is 0 or more always fires the
     * action.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Ticks per server-action call; the setter keeps it at 1 or more because the tick divides by
     * it.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;
    private  float AoeRange = 8;
    private boolean hasClientNextMovingPos = false;
    private float clientTotalDistHasTraveled = 0;
    /**
     * The controller uses predicate as its animation handler; registerControllers adds this same
     * instance, and getAnimationController exposes it.
     */
    private GeoModelAnimationController<FancySwordEntity> GeoAnimationController = new GeoModelAnimationController<>(this,"controller",0,this::predicate,0);

    public GeoModelAnimationController<FancySwordEntity> getAnimationController() { return GeoAnimationController; }

    public FancySwordEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        field_5960 = true;
        field_23807 = false;
    }

    public float getRotationZ() { return RotationZ; }
    public void setRotationZ(float rotationZ) { RotationZ = rotationZ; }
    public float getEntityScale() { return EntityScale; }
    public void setEntityScale(float EntityScale) { this.EntityScale = EntityScale; }
    public String getGeoModelName() { return GeoModelName; }
    public void setGeoModelName(String geoModelName) { GeoModelName = geoModelName; }
    public String getAnimationName() { return AnimationName; }
    public void setAnimationName(String animationName) { AnimationName = animationName; }
    public String getTextureName() { return TextureName; }
    public void setTextureName(String textureName) { TextureName = textureName; }
    /**
     * Sets all three target-centre coordinates at once; like the single-axis setters, it updates
     * only the plain fields and not the tracked values.
     */
    public void setTargetLoc(float target_x1, float target_y1, float target_z1) {
        TargetCenterPosX = target_x1;
        TargetCenterPosY = target_y1;
        TargetCenterPosZ = target_z1;
    }
    public float getTargetCenterPosX() { return TargetCenterPosX; }
    public void setTargetCenterPosX(float targetCenterPosX) { TargetCenterPosX = targetCenterPosX; }
    public float getTargetCenterPosY() { return TargetCenterPosY; }
    public void setTargetCenterPosY(float targetCenterPosY) { TargetCenterPosY = targetCenterPosY; }
    public float getTargetCenterPosZ() { return TargetCenterPosZ; }
    public void setTargetCenterPosZ(float targetCenterPosZ) { TargetCenterPosZ = targetCenterPosZ; }
    public int getLifetime() { return lifetime; }
    public void setLifetime(int lifetime) { this.lifetime = lifetime; }
    public int getMaxLifeTime() { return MaxLifeTime; }
    public void setMaxLifeTime(int maxLifeTime) { MaxLifeTime = maxLifeTime; }
    public String getClientActionName() { return ClientActionName; }
    public void setClientActionName(String clientActionName) { ClientActionName = clientActionName; }
    public MethodEntityAction getEntityServerAction() { return EntityServerAction; }
    /**
     * The period is clamped to at least 1, so a zero or negative value gives one call per tick and
     * the division in method_5773 never divides by zero.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        EntityServerAction = entityServerAction;
        EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }
    public float getAoeRange() { return AoeRange; }
    public void setAoeRange(float aoeRange) { AoeRange = aoeRange; }
    public float getClientTotalDistHasTraveled() { return clientTotalDistHasTraveled; }
    public void setClientTotalDistHasTraveled(float clientTotalDistHasTraveled) { this.clientTotalDistHasTraveled = clientTotalDistHasTraveled; }
    public boolean hasClientNextMovingPos() { return hasClientNextMovingPos; }
    public void setClientHasNextMovingPos(boolean HasClientNextMovingPos) { hasClientNextMovingPos = HasClientNextMovingPos; }

    public void setFromToPositions(float fromPosX, float fromPosY, float fromPosZ, float toPosX, float toPosY, float toPosZ){
        FromPosX = fromPosX;
        FromPosY = fromPosY;
        FromPosZ = fromPosZ;
        ToPosX = toPosX;
        ToPosY = toPosY;
        ToPosZ = toPosZ;
    }

    public float getFromPosX() { return FromPosX; }
    public void setFromPosX(float fromPosX) { FromPosX = fromPosX; }
    public float getFromPosY() { return FromPosY; }
    public void setFromPosY(float fromPosY) { FromPosY = fromPosY; }
    public float getFromPosZ() { return FromPosZ; }
    public void setFromPosZ(float fromPosZ) { FromPosZ = fromPosZ; }
    public float getToPosX() { return ToPosX; }
    public void setToPosX(float toPosX) { ToPosX = toPosX; }
    public float getToPosY() { return ToPosY; }
    public void setToPosY(float toPosY) { ToPosY = toPosY; }
    public float getToPosZ() { return ToPosZ; }
    public void setToPosZ(float toPosZ) { ToPosZ = toPosZ; }
    public float getPreviousToPosX() { return PreviousToPosX; }
    public void setPreviousToPosX(float previousToPosX) { PreviousToPosX = previousToPosX; }
    public float getPreviousToPosY() { return PreviousToPosY; }
    public void setPreviousToPosY(float previousToPosY) { PreviousToPosY = previousToPosY; }
    public float getPreviousToPosZ() { return PreviousToPosZ; }
    public void setPreviousToPosZ(float previousToPosZ) { PreviousToPosZ = previousToPosZ; }



    @Override
    public void method_5773() {
        // Only the server branch removes the entity or runs the server action.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            --lifetime;
            // Removal does not end this tick, so the server action below can still run on the tick
            // that reaches zero.
            if (lifetime <= 0) EntityMethods.RemoveEntity(this);
            if(EntityServerAction!=null){
                // Period index from elapsed ticks. With MaxLifeTime 300 and period 2, lifetime 299
                // gives 1/2 = 0 and fires, 298 gives 1 and fires, and 297 gives 1 again and is
                // skipped, so the action runs on elapsed ticks 1, 2, 4, 6 and so on.
                int currentTickTime = (MaxLifeTime - lifetime) / EntityServerActionTickPeriod;
                if(PreviousEntityActionTriggeredTick != currentTickTime){
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        }else{
            // The client never removes the entity, and its own countdown stops at 1 rather than
            // reaching 0.
            if(lifetime > 1)--lifetime;
            // The client action is resolved by name on every tick, so changing ClientActionName
            // switches behaviour on the next tick; a null lookup result does nothing.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(ClientActionName);
            if(ClientActionMethod!=null) ClientActionMethod.executeAction(this);
        }
    }

    /**
     * Called by the controller; it requests a loop of AnimationName each time, so a new animation
     * name takes effect on the next poll, and returning CONTINUE keeps the controller playing.
     */
    protected <E extends FancySwordEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenLoop(AnimationName));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){ controllers.add(GeoAnimationController); }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder){
        super.method_5693(syncBuilder);
        // These defaults mirror the plain-field initialisers. The target centre defaults to the
        // entity's position at registration time, and the two facing values and the Z rotation
        // start at 0.
        syncBuilder.method_56912(POS_HORIZONTAL_DEG,(float)0.0);
        syncBuilder.method_56912(POS_VERTICAL_DEG,(float)0.0);
        syncBuilder.method_56912(ROTATION_Z,(float)0.0);
        syncBuilder.method_56912(GEO_MODEL_NAME,"textures/entity/skilleff/blademaster/tempest/geo/sword1.geo.json");
        syncBuilder.method_56912(ANIMATION_NAME,"noaction");
        syncBuilder.method_56912(TEXTURE_NAME,"textures/entity/skilleff/blademaster/tempest/sword/0.png");
        syncBuilder.method_56912(LIFETIME,300);
        syncBuilder.method_56912(MAX_LIFETIME,300);
        syncBuilder.method_56912(ENTITY_SCALE,1.0f);
        syncBuilder.method_56912(TARGET_CENTER_POS_X,EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Y,EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_CENTER_POS_Z,EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(AOE_RANGE,8.0f);
        syncBuilder.method_56912(CLIENT_ACTION_NAME,"noaction");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Facing is read from the entity itself rather than from a field. The keys ANIMATIONAME
        // and CLIENTACTIONAME are spelled the same way in the loader below, and a key changed on
        // one side alone is dropped on load.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("VERTICALDEG", EntityMethods.getEntityVerticalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ",RotationZ);
        pCompound.method_10582("GEOMODELNAME",GeoModelName);
        pCompound.method_10582("ANIMATIONAME",AnimationName);
        pCompound.method_10582("TEXTURENAME",TextureName);
        pCompound.method_10569("LIFETIME",lifetime);
        pCompound.method_10569("MAXLIFETIME",MaxLifeTime);
        pCompound.method_10548("ENTITYSCALE",EntityScale);
        pCompound.method_10548("TARGETCENTERPOSX",TargetCenterPosX);
        pCompound.method_10548("TARGETCENTERPOSY",TargetCenterPosY);
        pCompound.method_10548("TARGETCENTERPOSZ",TargetCenterPosZ);
        pCompound.method_10548("AOERANGE",AoeRange);
        pCompound.method_10582("CLIENTACTIONAME",ClientActionName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only when the compound reports it with the given type id, so an
        // absent key leaves the current value. Each present value is written both to its tracked
        // entry and to its plain field, and facing also goes to the entity's own rotation.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG,tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this,tempFloat001);
        }
        if (pCompound.method_10573("VERTICALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("VERTICALDEG");
            this.method_5841().method_12778(POS_VERTICAL_DEG,tempFloat001);
            EntityMethods.setEntityVerticalFacingDeg(this,tempFloat001);
        }
        if (pCompound.method_10573("ROTATIONZ", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONZ");
            this.method_5841().method_12778(ROTATION_Z,tempFloat001);
            RotationZ = tempFloat001;
        }
        if (pCompound.method_10573("GEOMODELNAME", 8)) {
            String tempString001 = pCompound.method_10558("GEOMODELNAME");
            this.method_5841().method_12778(GEO_MODEL_NAME,tempString001);
            GeoModelName = tempString001;
        }
        if (pCompound.method_10573("ANIMATIONAME", 8)) {
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME,tempString001);
            AnimationName = tempString001;
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME,tempTexturePath);
            TextureName = tempTexturePath;
        }
        // Lifetime and MaxLifeTime are restored separately, and the server's period index uses
        // their difference, so a mid-life save resumes the schedule. The server action itself is
        // not stored, so after a load nothing runs until setEntityServerAction is called again.
        if (pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME,tempInt);
            lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME,tempInt);
            MaxLifeTime = tempInt;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE,tempFloat001);
            EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSX", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSX");
            this.method_5841().method_12778(TARGET_CENTER_POS_X,tempFloat001);
            TargetCenterPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSY", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSY");
            this.method_5841().method_12778(TARGET_CENTER_POS_Y,tempFloat001);
            TargetCenterPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETCENTERPOSZ", 99)) {
            float tempFloat001 = pCompound.method_10583("TARGETCENTERPOSZ");
            this.method_5841().method_12778(TARGET_CENTER_POS_Z,tempFloat001);
            TargetCenterPosZ = tempFloat001;
        }
        if (pCompound.method_10573("AOERANGE", 99)) {
            float tempFloat001 = pCompound.method_10583("AOERANGE");
            this.method_5841().method_12778(AOE_RANGE,tempFloat001);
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
        // Spawn data reuses the save path, so the full compound, including whatever the superclass
        // writes, goes into the buffer.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Applies the received compound through the same load method, so any field that should
        // reach the client at spawn must be handled in both method_5652 and method_5749.
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
