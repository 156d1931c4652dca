/*
 * Defines a GeckoLib-animated sword effect entity that lives for a counted number of calls, can
 * follow its owner at an offset, and can run a server-side action at a set period and a named
 * client-side action on each client call. Setters fill plain fields before spawn. writeSpawnData
 * serializes those fields through method_5652, and readSpawnData applies them through method_5749,
 * so the client copy gets the same animation, texture, lifetime, scale, start, target and binding
 * values. method_5773 counts the lifetime down on both sides and removes the entity on the server
 * once it reaches zero. The renderer reads these fields to place, texture and fade the sword.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.simplemcsword;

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

public class SimpleMCSwordCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Fifteen data keys registered against this class. method_5693 gives each one a default, and
     * method_5749 writes loaded values into them alongside the plain fields. The getters below
     * return the plain fields, not these keys.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13323);
    private static final class_2940<String> CLIENT_ACTION_NAME = class_2945.method_12791(SimpleMCSwordCustomEntity.class, class_2943.field_13326);


    /**
     * These plain fields are what method_5652 saves, what the spawn data carries and what the
     * renderer reads. The name, texture, lifetime and scale defaults match those given to the keys
     * in method_5693.
     */
    private String AnimationName = "noaction";
    private String TextureName = "textures/entity/skilleff/blademaster/tempest/sword/0.png";
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining life, counted down by method_5773. Together with MaxLifeTime it drives the server
     * action buckets, the renderer's target-only progress and the fade alpha. Set both to the same
     * value (e.g. 40 and 40) so progress starts at zero and alpha starts at 255.
     */
    private int lifetime = 300;
    private int MaxLifeTime = 300;
    private float EntityScale = 1.0F;
    private boolean HasTargetLocXYZ = false;
    /**
     * Start and target are world coordinates in the renderer's moving modes. When IsBoundToEntity
     * is set without HasTargetLocXYZ, TargetPos is instead an offset from the owner's position.
     */
    private float StartPosX = 0.0F;
    private float StartPosY = 0.0F;
    private float StartPosZ = 0.0F;
    private float TargetPosX = 0.0F;
    private float TargetPosY = 0.0F;
    private float TargetPosZ = 0.0F;
    private boolean IsBoundToEntity = false;
    private String ClientActionName = "noaction";
    /**
     * Index of the last period bucket in which EntityServerAction ran. Starting at -1 makes the
     * first server call fire, because that call lands in bucket 0.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Lifetime steps per server action bucket. setEntityServerAction keeps it at least 1, so the
     * division in method_5773 never divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;

    /**
     * The single controller, named "controller", whose animation comes from predicate. It is
     * registered in registerControllers and exposed through getAnimationController.
     */
    private GeoModelAnimationController<SimpleMCSwordCustomEntity> GeoAnimationController = new GeoModelAnimationController<>(
            this, "controller", 0, this::predicate, 0.0F);
    public GeoModelAnimationController<SimpleMCSwordCustomEntity> getAnimationController(){
        return this.GeoAnimationController;
    }

    public SimpleMCSwordCustomEntity(class_1299<? extends ProjectileHelper> type, class_1937 worldIn) {
        super(type, worldIn);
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
        this.AnimationName = animationName;
    }

    public String getTextureName() {
        return TextureName;
    }
    public void setTextureName(String textureName) {
        this.TextureName =  textureName;
    }

    /**
     * Sets only the start point. HasTargetLocXYZ is left unchanged, so the renderer ignores the
     * start until movement is turned on by setTargetLoc or setHasTargetLocXYZBoolean.
     */
    public void setStartPosLoc(float x1, float y1, float z1) {
        this.StartPosX =  x1;
        this.StartPosY =  y1;
        this.StartPosZ =  z1;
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
     * Sets start and target together and stores shouldMove in HasTargetLocXYZ. With shouldMove
     * true and no binding, the renderer slides the sword from start to target over MaxLifeTime.
     * With false, the target values act only as an owner offset, and only when IsBoundToEntity is
     * set.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove) {
        this.HasTargetLocXYZ = shouldMove;
        this.setStartPosLoc(start_x1, start_y1, start_z1);
        this.TargetPosX =  target_x1;
        this.TargetPosY =  target_y1;
        this.TargetPosZ =  target_z1;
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
        this.MaxLifeTime = maxLifeTime;
    }

    public String getClientActionName() {
        return ClientActionName;
    }
    public void setClientActionName(String clientActionName) {
        this.ClientActionName = clientActionName;
    }
    public MethodEntityAction getEntityServerAction() {
        return EntityServerAction;
    }

    /**
     * Stores the action that method_5773 runs on the server. tickPeriod is clamped to at least 1,
     * so 0 or a negative value behaves as 1 and the action runs on every call. Passing null stops
     * server actions.
     */
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        this.EntityServerAction = entityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    @Override
    public void method_5773() {
        // Server branch: life drops by one per call. A sword bound to its owner, with no movement
        // target, is moved each call to the owner's position plus the TargetPos offset.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            this.lifetime--;
            if (!this.HasTargetLocXYZ && this.IsBoundToEntity && this.getOwner() != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(this.TargetPosX,this.TargetPosY,this.TargetPosZ));
            }
            // Removal is requested once lifetime is zero or below, but the server action check
            // below still runs in the same call.
            if (this.lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            if (this.EntityServerAction != null) {
                // Elapsed life is divided into buckets of the period, and the action fires
                // whenever the bucket changes. With MaxLifeTime 300 and period 2: the first call
                // gives lifetime 299, bucket 0, and fires because the previous value is -1. The
                // second gives 298, bucket 1, and fires. The third gives 297, bucket 1, and is
                // skipped. The fourth gives 296, bucket 2, and fires.
                int currentTickTime = (this.MaxLifeTime - this.lifetime) / this.EntityServerActionTickPeriod;
                if (this.PreviousEntityActionTriggeredTick !=  currentTickTime) {
                    this.PreviousEntityActionTriggeredTick = currentTickTime;
                    this.EntityServerAction.executeAction(this);
                }
            }

        } else {
            // Client branch: lifetime never drops below 1 here, and this side never removes the
            // entity. With lifetime 1 and MaxLifeTime 300, the fade alpha is (int)0.8 + 15 = 15.
            if (this.lifetime > 1) {
                this.lifetime--;
            }
            // The client action is looked up by name in GeoModelClientMethodsRegistry on every
            // call. A name that yields null does nothing.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(this.ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);
            }
        }
    }

    /**
     * Plays AnimationName on every evaluation and always continues, so changing AnimationName (for
     * example through spawn data) changes the clip the controller plays.
     */
    protected <E extends SimpleMCSwordCustomEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin()
                .thenPlay(this.AnimationName)
        );
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Gives every data key its default. The start and target keys default to the entity's
     * coordinates at the moment this runs, whereas the matching plain fields start at zero.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        builder.method_56912(ANIMATION_NAME, "noaction");
        builder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/blademaster/tempest/sword/0.png");
        builder.method_56912(LIFETIME, 300);
        builder.method_56912(MAX_LIFETIME, 300);
        builder.method_56912(ENTITY_SCALE, 1.0F);

        builder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(HAS_TARGET_LOC_XYZ, false);
        builder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(IS_BOUND_TO_ENTITY, false);
        builder.method_56912(CLIENT_ACTION_NAME, "noaction");
    }

    /**
     * Writes the current facing and every plain field under upper-case keys. method_5749 reads the
     * same key strings, so renaming a key here requires the same change there. writeSpawnData
     * reuses this method to build the client copy.
     */
    @Override
    protected void method_5652(class_2487 compound) {
        super.method_5652(compound);
        compound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        compound.method_10582("ANIMATIONAME", this.AnimationName);
        compound.method_10582("TEXTURENAME", this.TextureName);
        compound.method_10569("LIFETIME", this.lifetime);
        compound.method_10569("MAXLIFETIME", this.MaxLifeTime);
        compound.method_10548("ENTITYSCALE", this.EntityScale);

        compound.method_10548("STARTPOSX", this.StartPosX);
        compound.method_10548("STARTPOSY", this.StartPosY);
        compound.method_10548("STARTPOSZ", this.StartPosZ);
        compound.method_10556("HASTARGETLOCXYZ", this.HasTargetLocXYZ);
        compound.method_10548("TARGETPOSX", this.TargetPosX);
        compound.method_10548("TARGETPOSY", this.TargetPosY);
        compound.method_10548("TARGETPOSZ", this.TargetPosZ);
        compound.method_10556("ISBOUNDTOENTITY", this.IsBoundToEntity);
        compound.method_10582("CLIENTACTIONAME", this.ClientActionName);
    }

    /**
     * Each key is applied only if it is present with the expected type, so a missing or wrongly
     * typed entry leaves the current value unchanged. Each loaded value goes into both its data
     * key and its plain field, and HORIZONTALDEG also sets the entity's facing.
     */
    @Override
    protected void method_5749(class_2487 compound) {
        super.method_5749(compound);

        if (compound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = compound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (compound.method_10573("ANIMATIONAME", 8)) {
            String tempString001 = compound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            this.AnimationName = tempString001;
        }
        if (compound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = compound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        if (compound.method_10573("LIFETIME", 99)) {
            int tempInt = compound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            this.lifetime = tempInt;
        }
        if (compound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = compound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            this.MaxLifeTime = tempInt;
        }
        if (compound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = compound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        if (compound.method_10573("STARTPOSX", 99)) {
            float tempFloat001 = compound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            this.StartPosX = tempFloat001;
        }
        if (compound.method_10573("STARTPOSY", 99)) {
            float tempFloat001 = compound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            this.StartPosY = tempFloat001;
        }
        if (compound.method_10573("STARTPOSZ", 99)) {
            float tempFloat001 = compound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            this.StartPosZ = tempFloat001;
        }
        if (compound.method_10573("HASTARGETLOCXYZ", 1)) {
            boolean tempBool = compound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            this.HasTargetLocXYZ = tempBool;
        }
        if (compound.method_10573("TARGETPOSX", 99)) {
            float tempFloat001 = compound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            this.TargetPosX = tempFloat001;
        }
        if (compound.method_10573("TARGETPOSY", 99)) {
            float tempFloat001 = compound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            this.TargetPosY = tempFloat001;
        }
        if (compound.method_10573("TARGETPOSZ", 99)) {
            float tempFloat001 = compound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            this.TargetPosZ = tempFloat001;
        }
        if (compound.method_10573("ISBOUNDTOENTITY", 1)) {
            boolean tempBool = compound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            this.IsBoundToEntity = tempBool;
        }
        if (compound.method_10573("CLIENTACTIONAME", 8)) {
            String tempString001 = compound.method_10558("CLIENTACTIONAME");
            this.method_5841().method_12778(CLIENT_ACTION_NAME, tempString001);
            this.ClientActionName = tempString001;
        }
    }

    /**
     * The spawn data is the saved compound itself. method_5652 fills a fresh tag, the whole tag
     * goes into the buffer, and readSpawnData applies it with method_5749, so any field added to
     * save and load also reaches the client.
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
