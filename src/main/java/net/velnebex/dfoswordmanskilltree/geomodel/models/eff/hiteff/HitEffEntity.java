/*
 * Implements a short-lived hit-effect entity that counts its lifetime down on both sides and shows
 * an animated sprite. On the server each tick decrements the lifetime, optionally snaps the entity
 * to its owner's position plus a fixed offset, and removes it once the lifetime reaches zero. On
 * the client each tick decrements the same counter and runs whatever particle action the registry
 * returns for ParticleName. The full state travels to the client once at spawn: writeSpawnData
 * serialises it through the save method and readSpawnData feeds it back through the load method.
 * The renderer reads lifetime, MaxLifetime, TotalFrame and TextureName to pick the sprite frame.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff;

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
import software.bernie.geckolib.util.GeckoLibUtil;

public class HitEffEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {

    /**
     * Synced-data keys registered on this class; the load method writes each one alongside its
     * matching plain field, but the getters and tick logic read the plain fields.
     */
    private static final class_2940<Float> ROTATION_DEGREE_Z = class_2945.method_12791(HitEffEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(HitEffEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(HitEffEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(HitEffEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TOTAL_FRAME = class_2945.method_12791(HitEffEntity.class, class_2943.field_13327);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(HitEffEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(HitEffEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(HitEffEntity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(HitEffEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(HitEffEntity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(HitEffEntity.class, class_2943.field_13326);
    /**
     * GeckoLib per-instance animation cache, returned by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private float RotationDegreeZ = 0;
    /**
     * Remaining ticks; counts down from MaxLifetime toward zero and must stay within
     * 1..MaxLifetime for the renderer's frame index to land inside its table.
     */
    private int lifetime = 4;//also sent to the client through the spawn data
    /**
     * Length of the renderer's frame table, so it should equal the starting lifetime.
     */
    private int MaxLifetime = 4;
    /**
     * Number of distinct sprite frames that MaxLifetime ticks are split into.
     */
    private int TotalFrame = 4;
    //below fields only work on client and are used in getTextureLocation(), no need to serialize them
    private int ClientLoopFrameCounter = 0;
    /**
     * Built once by the renderer on its first texture lookup and cached here; later changes to
     * MaxLifetime or TotalFrame do not rebuild it.
     */
    private int[] ClientTotalFrameIndexHelper = null;
    //below fields are serialized so that the client receives them
    private String TextureName = "textures/entity/skilleff/common/hit_damage/";
    private float EntityScale = 1;
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    private boolean IsBoundToEntity = false;
    private String ParticleName = "noaction";//also sent to the client through the spawn data

    //below are required vars for GeoEntity========================================================================

    public GeoModelAnimationController<HitEffEntity> getAnimationController() {
        return GeoAnimationController;
    }

    /**
     * Single animation controller whose predicate always continues, registered in
     * registerControllers.
     */
    private GeoModelAnimationController<HitEffEntity> GeoAnimationController
            = new GeoModelAnimationController<>(this, "controller", 0,
            this::predicate, 0);

    public HitEffEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return lifetime;
    }

    public void setLifetime(int lifetimeTicks) {
        lifetime = lifetimeTicks;
    }

    public int getMaxLifetime() {
        return MaxLifetime;
    }

    public void setMaxLifetime(int maxLifetime) {
        MaxLifetime = maxLifetime;
    }

    public int getTotalFrame() {
        return TotalFrame;
    }

    public void setTotalFrame(int totalFrame) {
        TotalFrame = totalFrame;
    }

    /**
     * Offsets added to the owner's position whenever IsBoundToEntity is set, both in the server
     * tick and in the client render.
     */
    public void setTargetLoc(float target_x1, float target_y1, float target_z1) {
        this.TargetPosX = target_x1;//负数向左
        this.TargetPosY = target_y1;//负数向下
        this.TargetPosZ = target_z1;//负数向后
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

    public int getClientLoopFrameCounter() {
        return ClientLoopFrameCounter;
    }

    public void setClientLoopFrameCounter(int clientLoopFrameCounter) {
        ClientLoopFrameCounter = clientLoopFrameCounter;
    }

    public int[] getClientTotalFrameIndexHelper() {
        return ClientTotalFrameIndexHelper;
    }

    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper) {
        ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }

    public String getParticleName() {
        return ParticleName;
    }

    public void setParticleName(String particleName) {
        ParticleName = particleName;
    }

    public float getRotationDegreeZ() {
        return RotationDegreeZ;
    }

    public void setRotationDegreeZ(float rotationDegreeZ) {
        RotationDegreeZ = rotationDegreeZ;
    }

    //below are overrides for ProjectileHelper========================================================================

    @Override
    public void method_5773() {
        // Server branch: it owns the real lifetime and decides removal.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {//server
            this.lifetime--;
            // Following the owner happens only while bound and the owner resolves; otherwise the
            // entity stays where it was placed.
            if (this.IsBoundToEntity && this.getOwner() != null) {
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(this.TargetPosX, this.TargetPosY, this.TargetPosZ));
            }
            // With the default lifetime of 4 the entity is removed on its fourth server tick (4 →
            // 3 → 2 → 1 → 0).
            if (this.lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
        } else {//client
            // The client counter stops at 0 instead of going negative, which keeps the renderer's
            // index within range.
            if (this.lifetime > 0) {
                this.lifetime--;
            }
            // The action is looked up by name on every client tick; if the registry returns null,
            // no particles run.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(this.ParticleName);
            if (ParticleMethod != null) {
                ParticleMethod.executeAction(this);
            }
        }
    }

    //below are overrides for required export vars for GeoEntity========================================================================
    protected <E extends GeoEntity> PlayState predicate(final AnimationState<E> event) {

        // Always continues, so the controller never stops its animation.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    //below are overrides for synced data and saving========================================================================
    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // Defaults mirror the field initialisers, except that the target offsets start from the
        // entity's coordinates at the time the data is defined.
        super.method_5693(pBuilder);
        pBuilder.method_56912(ROTATION_DEGREE_Z, 0f);
        pBuilder.method_56912(ENTITY_SCALE, 1f);
        pBuilder.method_56912(REMAINING_LIFETIME, 4);
        pBuilder.method_56912(MAX_LIFETIME, 4);
        pBuilder.method_56912(TOTAL_FRAME, 4);
        pBuilder.method_56912(TEXTURE_NAME, "textures/entity/skilleff/common/hit_damage/");
        pBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        pBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        pBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        pBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
        pBuilder.method_56912(PARTICLE_NAME, "noaction");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // Key names here must match the ones read back in the load method, since spawn data reuses
        // both.
        pCompound.method_10548("ROTATIONDEGREEZ", this.RotationDegreeZ);
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
        pCompound.method_10569("REMAININGLIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifetime);
        pCompound.method_10569("TOTALFRAME", this.TotalFrame);
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10548("TARGETPOSX", this.TargetPosX);
        pCompound.method_10548("TARGETPOSY", this.TargetPosY);
        pCompound.method_10548("TARGETPOSZ", this.TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", this.IsBoundToEntity);
        pCompound.method_10582("PARTICLENAME", this.ParticleName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Type 99 is the NBT "any numeric" wildcard, so a float or int tag of any width matches.
        // Absent keys leave the current value untouched.
        if (pCompound.method_10573("ROTATIONDEGREEZ", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONDEGREEZ");
            this.method_5841().method_12778(ROTATION_DEGREE_Z, tempFloat001);
            this.RotationDegreeZ = tempFloat001;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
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
        if (pCompound.method_10573("TOTALFRAME", 99)) {
            int tempInt001 = pCompound.method_10550("TOTALFRAME");
            this.method_5841().method_12778(TOTAL_FRAME, tempInt001);
            this.TotalFrame = tempInt001;
        }
        // Type 8 is the NBT string tag.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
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
        // Type 1 is the NBT byte tag, which is how booleans are stored.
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
    }

    //below are overrides for Entity Extra Spawn Data========================================================================
    @Override
    public void writeSpawnData(class_2540 buffer) {

        // Reuses the save method so the client receives the same key set, including whatever the
        // superclass writes.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        // Applying the tag through the load method sets both the synced entries and the plain
        // fields that tick and render read.
        this.method_5749(tag);
    }
}
