/*
 * A short-lived channeling icon entity that counts its lifetime down on both sides, can follow an
 * owner or slide between two points, and can run an action at intervals on the server. On the
 * server, each tick lowers the lifetime, moves an owner-bound icon, removes the entity at zero and
 * fires EntityServerAction once per tick period. On the client, each tick spawns particles on the
 * first tick and counts down without reaching zero. The fields go through the NBT write and read
 * methods, which writeSpawnData and readSpawnData reuse, so the client copy starts with the
 * server's values. ChannelingIconRenderer reads the getters each frame for movement, lift and
 * fade.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.particle.ParticleMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ChannelingIconEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData
{
    /**
     * Tracked-data keys are registered with defaults in method_5693 and set from NBT in
     * method_5749. The tick and render code reads the plain fields below, not these keys.
     */
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13327) ;
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13327) ;
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13326) ;
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13320) ;
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(ChannelingIconEntity.class, class_2943.field_13323);
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining ticks, default 12. Together with MaxLifetime it sets the action schedule, the
     * render lift and the fade, so set both together; the fade and action maths assume lifetime
     * starts at MaxLifetime.
     */
    private int lifetime = 12;
    private int MaxLifetime = 12;
    private String TextureName = "textures/entity/skilleff/common/channelingbar/progressbar_merge.png";
    private float EntityScale = 1F;
    /**
     * When true, the renderer moves the entity along the line from the start point to the target
     * point; this takes priority over IsBoundToEntity both in the tick and in the renderer.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0F;
    private float StartPosY = 0F;
    private float StartPosZ = 0F;
    /**
     * With HasTargetLocXYZ true, these hold the end point of the path. With only IsBoundToEntity
     * true, they act as an offset added to the owner's position.
     */
    private float TargetPosX = 0F;
    private float TargetPosY = 0F;
    private float TargetPosZ = 0F;
    private boolean IsBoundToEntity = false;

    /**
     * Index of the last tick-period bucket whose action has run. Starting at -1 makes the action
     * fire on the first server tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Number of elapsed lifetime ticks per action bucket. setEntityServerAction keeps it at 1 or
     * more.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;
    private int clientOrderSequence = 0; // 客戶端順序排序
    /**
     * The GeckoLib controller that predicate drives. It is added to the animation manager in
     * registerControllers.
     */
    private GeoModelAnimationController<ChannelingIconEntity> GeoAnimationController = new GeoModelAnimationController<>
            (this, "controller",0,this::predicate, 0.0F);
    public GeoModelAnimationController<ChannelingIconEntity> getAnimationController() { return GeoAnimationController; }

    public ChannelingIconEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel)
    {
        super(pEntityType, pLevel);
        field_5960 = true;
        field_23807 = false;
    }

    public int getLifetime() { return lifetime; }
    public void setLifetime(int lifetimeTicks) { lifetime = lifetimeTicks; }
    public int getMaxLifetime() { return MaxLifetime; }
    public void setMaxLifetime(int maxLifetime) { MaxLifetime = maxLifetime; }

    public float getEntityScale() { return EntityScale; }
    public void setEntityScale(float EntityScale) { this.EntityScale = EntityScale; }
    public String getTextureName() { return TextureName; }
    public void setTextureName(String textureName) { this.TextureName = textureName; }

    public void setStartPosLoc(float x, float y, float z)
    {
        this.StartPosX = x;
        this.StartPosY = y;
        this.StartPosZ = z;
    }
    public float getStartPosX() { return this.StartPosX; }
    public void setStartPosX(float StartPosX) { this.StartPosX = StartPosX; }
    public float getStartPosY() { return this.StartPosY; }
    public void setStartPosY(float StartPosY) { this.StartPosY = StartPosY; }
    public float getStartPosZ() { return this.StartPosZ; }
    public void setStartPosZ(float StartPosZ) { this.StartPosZ = StartPosZ; }

    //判斷是否移動到目標xyz
    public boolean hasTargetLocXYZ() { return this.HasTargetLocXYZ; }
    public void setHasTargetLocXYZBoolean(boolean value) {
        this.HasTargetLocXYZ = value;
    }
    /**
     * Sets the start point, the target point and the move flag in one call. With shouldMove false,
     * the target values still serve as the owner offset for a bound icon.
     */
    public void setTargetLoc(float startX, float startY, float startZ, float targetX, float targetY, float targetZ, boolean shouldMove)
    {
        this.HasTargetLocXYZ = shouldMove;
        setStartPosLoc(startX, startY, startZ);
        this.TargetPosX = targetX;
        this.TargetPosY = targetY;
        this.TargetPosZ = targetZ;
    }
    public float getTargetPosX() { return this.TargetPosX; }
    public void setTargetPosX(float targetPosX) { this.TargetPosX = targetPosX; }
    public float getTargetPosY() { return this.TargetPosY; }
    public void setTargetPosY(float targetPosY) { this.TargetPosY = targetPosY; }
    public float getTargetPosZ() { return this.TargetPosZ; }
    public void setTargetPosZ(float targetPosZ) { this.TargetPosZ = targetPosZ; }

    //無法移動且固定在某一個實體位置，以位移呈現（不需要設置HasTargetLocXYZ = true）
    public boolean isBoundToEntity() { return this.IsBoundToEntity; }
    public void setIsBoundToEntity(boolean boundToEntity) { this.IsBoundToEntity = boundToEntity; }

    //Server Entity Action 只用在Server端
    public MethodEntityAction getEntityServerAction() { return this.EntityServerAction; }
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod) {
        this.EntityServerAction = entityServerAction;
        // Clamping the period to at least 1 keeps the bucket division in the tick from dividing by
        // zero.
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }

    public int getClientOrderSequence() { return clientOrderSequence; }
    public void setClientOrderSequence(int clientOrderSequence) { this.clientOrderSequence = clientOrderSequence; }

    @Override
    public void method_5773()
    {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this)))
        {
            // Lifetime drops before the checks, so an entity spawned with lifetime 12 is removed
            // on its twelfth server tick.
            this.lifetime--;

            //位移實體判斷 is bound to entity + no HasTargetLocXYZ = 是位移實體的顯示用
            if (!HasTargetLocXYZ && IsBoundToEntity)
            {
                class_1297 owner = getOwner();
                if (owner != null) {
                    // The target fields act as an offset from the owner's current position. If
                    // there is no owner, the icon stays where it is.
                    EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(owner).add(TargetPosX, TargetPosY, TargetPosZ));
                }
            }

            // The method does not return after removal, so a pending action still runs on this
            // final tick.
            if (this.lifetime <= 0) { EntityMethods.RemoveEntity(this); }

            // 每N tick執行action
            if (EntityServerAction != null)
            {
                // The bucket is elapsed ticks divided by the period. With MaxLifetime 12 and
                // period 2, elapsed ticks 1, 2, 3, 4 give buckets 0, 1, 1, 2. The action therefore
                // fires at elapsed 1, 2, 4, 6, 8, 10 and 12, once for each new bucket.
                int currentTickTime = (this.MaxLifetime - this.lifetime) / this.EntityServerActionTickPeriod;
                if (PreviousEntityActionTriggeredTick != currentTickTime)
                {
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    this.EntityServerAction.executeAction(this);
                }
            }
        }
        else {

            // This holds on the first client tick after spawn, while readSpawnData has lifetime
            // still equal to MaxLifetime, so the hit particles burst once at spawn. The later
            // client decrement stops at 1, so lifetime never reaches 0 here and the renderer's
            // fraction stays below 1.
            if (lifetime == MaxLifetime)
            {
                Vector3f entityPos = EntityMethods.getEntityPos(this);
                // The particles appear half a block above the entity. Their count is ten plus
                // ExtraMathMethods.randomInt(5).
                ParticleMethods.GenerateHitParticle
                (
                        entityPos.x(), entityPos.y() + 0.5F, entityPos.z(),
                        ExtraMathMethods.randomInt(5) + 10
                );
            }

            //Client端去計算是否剩餘lifetime
            if (this.lifetime > 1) { this.lifetime--; }
        }
    }
    /**
     * The animation is chosen again on each call, so a change in GeneralMethods.isCamMirror()
     * swaps to or from the 180-degree flipped variant. Both variants are held, and CONTINUE keeps
     * the controller running.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event)
    {
        if (GeneralMethods.isCamMirror()) { event.setAnimation(RawAnimation.begin().thenPlayAndHold("noaction_flip_y180deg")); }
        else { event.setAnimation(RawAnimation.begin().thenPlayAndHold("noaction")); }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }



    /**
     * Registers every tracked key with a default. The start and target defaults take the entity's
     * coordinates at the moment this runs.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder)
    {
        super.method_5693(builder);
        builder.method_56912(ENTITY_SCALE, 1F);
        builder.method_56912(REMAINING_LIFETIME, 12);
        builder.method_56912(MAX_LIFETIME, 12);
        builder.method_56912(TEXTURE_NAME,"textures/entity/slash/white/0_0");
        builder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(HAS_TARGET_LOC_XYZ, false);
        builder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        builder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        builder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        builder.method_56912(IS_BOUND_TO_ENTITY, false);
    }
    /**
     * Writes each field under an uppercase key. method_5749 must read the same key strings, and
     * both also form the spawn packet.
     */
    @Override
    protected void method_5652(class_2487 pCompound)
    {
        super.method_5652(pCompound);
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
        pCompound.method_10569("REMAININGLIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifetime);
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10548("STARTPOSX", this.StartPosX);
        pCompound.method_10548("STARTPOSY", this.StartPosY);
        pCompound.method_10548("STARTPOSZ", this.StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", this.HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", this.TargetPosX);
        pCompound.method_10548("TARGETPOSY", this.TargetPosY);
        pCompound.method_10548("TARGETPOSZ", this.TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", this.IsBoundToEntity);
    }
    /**
     * Reads each key only if it is present with the expected tag type, so a missing key leaves the
     * current value unchanged. Each value read is stored in both the data tracker and the plain
     * field.
     */
    @Override
    protected void method_5749(class_2487 pCompound)
    {
        super.method_5749(pCompound);
        if (pCompound.method_10573("ENTITYSCALE", 99))
        {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        if (pCompound.method_10573("REMAININGLIFETIME", 99))
        {
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99))
        {
            int tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }
        if (pCompound.method_10573("TEXTURENAME", 8))
        {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if (pCompound.method_10573("STARTPOSX", 99))
        {
            float tempFloat001 = pCompound.method_10583("STARTPOSX");
            this.method_5841().method_12778(START_POS_X, tempFloat001);
            this.StartPosX = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSY", 99))
        {
            float tempFloat001 = pCompound.method_10583("STARTPOSY");
            this.method_5841().method_12778(START_POS_Y, tempFloat001);
            this.StartPosY = tempFloat001;
        }
        if (pCompound.method_10573("STARTPOSZ", 99))
        {
            float tempFloat001 = pCompound.method_10583("STARTPOSZ");
            this.method_5841().method_12778(START_POS_Z, tempFloat001);
            this.StartPosZ = tempFloat001;
        }
        if (pCompound.method_10573("HASTARGETLOCXYZ", 1))
        {
            boolean tempBool = pCompound.method_10577("HASTARGETLOCXYZ");
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ, tempBool);
            this.HasTargetLocXYZ = tempBool;
        }
        if (pCompound.method_10573("TARGETPOSX", 99))
        {
            float tempFloat001 = pCompound.method_10583("TARGETPOSX");
            this.method_5841().method_12778(TARGET_POS_X, tempFloat001);
            this.TargetPosX = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSY", 99))
        {
            float tempFloat001 = pCompound.method_10583("TARGETPOSY");
            this.method_5841().method_12778(TARGET_POS_Y, tempFloat001);
            this.TargetPosY = tempFloat001;
        }
        if (pCompound.method_10573("TARGETPOSZ", 99))
        {
            float tempFloat001 = pCompound.method_10583("TARGETPOSZ");
            this.method_5841().method_12778(TARGET_POS_Z, tempFloat001);
            this.TargetPosZ = tempFloat001;
        }
        if (pCompound.method_10573("ISBOUNDTOENTITY", 1))
        {
            boolean tempBool = pCompound.method_10577("ISBOUNDTOENTITY");
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY, tempBool);
            this.IsBoundToEntity = tempBool;
        }
    }
    /**
     * Packs the full NBT state into the spawn buffer so the client copy can rebuild it in
     * readSpawnData. Any key added to method_5652 therefore reaches the client too.
     */
    @Override
    public void writeSpawnData(class_2540 buffer)
    {
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }
    @Override
    public void readSpawnData(class_2540 additionalData)
    {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
