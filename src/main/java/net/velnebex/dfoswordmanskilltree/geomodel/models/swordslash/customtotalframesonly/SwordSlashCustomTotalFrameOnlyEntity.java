/*
 * Keeps the slash settings in plain fields that the getters read and the setters write, so
 * spawning code configures a slash through setters before it enters the world. On the server,
 * method_5652 writes those fields into one compound under fixed keys. writeSpawnData sends that
 * same compound, and on the client readSpawnData hands it to method_5749. method_5749 copies each
 * key that is present into both its field and its tracked data entry. The tracked entries are
 * written only in method_5749 and are not read anywhere in this class; ticks and rendering work
 * from the fields.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly;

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
 * A short-lived GeckoLib slash whose texture frames are spread evenly over its lifetime: the
 * renderer shows frame TotalFrameCount * elapsed / MaxLifetime. StartTotalFrame and EndTotalFrame
 * are only the fade-in and fade-out windows. The server counts down its lifetime, keeps a bound
 * slash on its owner and removes it; the client counts down too and spawns the particles named by
 * ParticleName. All its settings reach the client as one compound in the spawn data.
 */
public class SwordSlashCustomTotalFrameOnlyEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked data keys registered for this class through the data tracker, each with the handler
     * that matches its generic type. method_5693 gives each one its default value.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> RGB_R = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TOTAL_FRAME_COUNT = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13327);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(SwordSlashCustomTotalFrameOnlyEntity.class, class_2943.field_13326);

    /**
     * One GeckoLib instance cache per entity, handed out by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The getters return these plain fields. On the client they hold what the spawn compound
     * loaded, or these defaults for keys it lacked.
     */
    private float RotationZ = 0f;
    /**
     * With both at 12, the server removes the slash on its twelfth tick. These values match the
     * REMAINING_LIFETIME and MAX_LIFETIME tracker defaults.
     */
    private int lifetime = 12;
    private int MaxLifetime = 12;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    /**
     * These three values and the two fading flags change only together, through setTextureName or
     * method_5749.
     */
    private int StartTotalFrame = 3;
    private int EndTotalFrame = 2;
    private int TotalFrameCount = 4;
    /**
     * Built by the renderer on the client and cached here. It is neither saved nor sent.
     */
    private int[] ClientTotalFrameIndexHelper = null;

    private String TextureName = "textures/entity/slash/white/0_";
    private String AnimationName = "start_slash_neg60_2_pos15";

    /**
     * setColor stores the channels exactly as given and does not clamp them to 0..255.
     */
    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private float EntityScale = 1.0f;
    /**
     * False by default. A slash that is only bound to an owner therefore follows that owner at the
     * target offset instead of travelling a path.
     */
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    /**
     * Takes effect on the server only while HasTargetLocXYZ is false and an owner exists.
     */
    private boolean IsBoundToEntity = false;
    private boolean AlwaysFaceToOwnerHorizontalFacingAngle = false;

    /**
     * Looked up by name in ParticleRegistry on each client tick. A name with no method there
     * spawns nothing.
     */
    private String ParticleName = "noaction";

    /**
     * Registered once through registerControllers. Its state callback is predicate, which picks
     * the animation named by AnimationName.
     */
    private GeoModelAnimationController<SwordSlashCustomTotalFrameOnlyEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

    public SwordSlashCustomTotalFrameOnlyEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationZ() {
        return this.RotationZ;
    }
    /**
     * Changes only the field. The ROTATION_Z tracked entry keeps its old value unless method_5749
     * runs.
     */
    public void setRotationZ(float rotationZ) {
        this.RotationZ = rotationZ;
    }
    public int getLifetime() {
        return this.lifetime;
    }
    /**
     * The renderer indexes its frame table with MaxLifetime minus lifetime, so keep lifetime within
     * 1..MaxLifetime and set both together.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }
    public int getMaxLifetime() {
        return this.MaxLifetime;
    }
    /**
     * Touches no tracked entry. The new value reaches the client only inside the compound from
     * method_5652.
     */
    public void setMaxLifetime(int MaxLifetime) {
        this.MaxLifetime = MaxLifetime;
    }
    public int getColorRed(){
        return RGB_Red;
    }
    public int getColorGreen(){
        return RGB_Green;
    }
    public int getColorBlue(){
        return RGB_Blue;
    }
    /**
     * All three channels are replaced at once, so pass the current values back for any channel you
     * don't mean to change.
     */
    public void setColor(int red, int green, int blue){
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
    public boolean isEndFrameFading() {
        return this.IsEndFrameFading;
    }
    public int getStartTotalFrame(){
        return this.StartTotalFrame;
    }
    public int getEndTotalFrame(){
        return this.EndTotalFrame;
    }
    public int getTotalFrameCount() {
        return this.TotalFrameCount;
    }
    /**
     * Returns null until the renderer stores a table through setClientTotalFrameIndexHelper.
     */
    public int[] getClientTotalFrameIndexHelper() {
        return this.ClientTotalFrameIndexHelper;
    }
    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper) {
        this.ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }
    public String getTextureName() {
        return this.TextureName;
    }
    /**
     * The fade windows and the frame count are set with the texture, because they describe its
     * frames. The renderer appends the frame number and ".png" to the name.
     */
    public void setTextureName(String textureName, int StartTotalFrame, int EndTotalFrame, int TotalFrameCount, boolean IsStartFrameFading, boolean IsEndFrameFading) {
        // All six values are replaced in one call, so a caller changing only the texture must pass
        // the existing frame settings again.
        this.TextureName = textureName;
        this.StartTotalFrame = StartTotalFrame;
        this.EndTotalFrame = EndTotalFrame;
        this.TotalFrameCount = TotalFrameCount;
        this.IsStartFrameFading = IsStartFrameFading;
        this.IsEndFrameFading = IsEndFrameFading;
    }
    /**
     * Takes effect on the next predicate call, which hands the name to GeckoLib.
     */
    public void setAnimationName(String animationName) {
        this.AnimationName = animationName;
    }
    public float getStartPosX() {
        return this.StartPosX;
    }
    public float getStartPosY() {
        return this.StartPosY;
    }
    public float getStartPosZ() {
        return this.StartPosZ;
    }
    public boolean hasTargetLocXYZ() {
        return this.HasTargetLocXYZ;
    }
    /**
     * shouldMove becomes HasTargetLocXYZ. When it is false the target coordinates are still stored
     * and serve as an offset from the owner if the slash is bound.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove){
        this.HasTargetLocXYZ = shouldMove;
        this.StartPosX = start_x1;
        this.StartPosY = start_y1;
        this.StartPosZ = start_z1;
        this.TargetPosX = target_x1;
        this.TargetPosY = target_y1;
        this.TargetPosZ = target_z1;
    }
    public float getTargetPosX() {
        return this.TargetPosX;
    }
    public float getTargetPosY() {
        return this.TargetPosY;
    }
    public float getTargetPosZ() {
        return this.TargetPosZ;
    }
    public boolean isBoundToEntity() {
        return this.IsBoundToEntity;
    }
    /**
     * Binding alone does not move the slash. The server tick also needs HasTargetLocXYZ to be
     * false and an owner to be present.
     */
    public void setIsBoundToEntity(boolean IsBoundToEntity) {
        this.IsBoundToEntity = IsBoundToEntity;
    }
    public boolean isAlwaysFaceToOwnerHorizontalFacingAngle() {
        return this.AlwaysFaceToOwnerHorizontalFacingAngle;
    }
    /**
     * While bound, the renderer turns the slash with its owner's yaw instead of its own.
     */
    public void setAlwaysFaceToOwnerHorizontalFacingAngle(boolean alwaysFaceToOwnerHorizontalFacingAngle) {
        this.AlwaysFaceToOwnerHorizontalFacingAngle = alwaysFaceToOwnerHorizontalFacingAngle;
    }
    public void setParticleName(String particleName) {
        this.ParticleName = particleName;
    }

    /**
     * Runs once per game tick on each side. The side check picks exactly one branch, so the server
     * and the client each count lifetime down on their own.
     */
    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            // Decremented before the removal test. Starting from 12, it reads 11 after the first
            // tick and 0 after the twelfth, when the slash is removed.
            this.lifetime--;
            // A bound slash without a target path follows its owner at the target offset. With no
            // owner it stays where it is.
            if (!this.HasTargetLocXYZ && this.IsBoundToEntity && this.getOwner() != null){
                // Uses the owner's current position plus the stored offset. For example, an owner
                // at (10, 64, 5) with offset (0, 1.5, 2) puts the slash at (10, 65.5, 7). This
                // runs before the removal check, so the slash still moves on its last tick.
                EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(this.TargetPosX, this.TargetPosY, this.TargetPosZ));
            }
            // Uses <= so that a lifetime set to 0 or below before spawning is removed on the first
            // server tick.
            if (this.lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
        } else {
            // The client stops at 1, so the renderer's frame index MaxLifetime - lifetime stays
            // inside its table until the server's removal arrives.
            if (lifetime > 1){this.lifetime--;}
            // Resolved by name on each tick rather than cached, so a ParticleName loaded by
            // method_5749 applies from the next tick. A null result means no particles.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            if (ParticleMethod != null){
                // The particle method receives this slash, so it can read its position, colour and
                // scale through the getters.
                ParticleMethod.executeAction(this);
            }
        }
    }

    /**
     * Sets the animation named by AnimationName on every call and always returns CONTINUE, so this
     * predicate never halts the controller.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(this.AnimationName));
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

    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // The parent's keys must be defined before this class's own. The literals mirror the field
        // defaults above.
        super.method_5693(pBuilder);
        // POS_HORIZONTAL_DEG has no plain field. method_5749 writes it at the same time as the
        // entity's yaw.
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0f);
        pBuilder.method_56912(ROTATION_Z, 0.0f);
        pBuilder.method_56912(RGB_R, 255);
        pBuilder.method_56912(RGB_G, 255);
        pBuilder.method_56912(RGB_B, 255);
        pBuilder.method_56912(ENTITY_SCALE, 1.0f);
        pBuilder.method_56912(REMAINING_LIFETIME, 12);
        pBuilder.method_56912(MAX_LIFETIME, 12);
        pBuilder.method_56912(IS_START_FRAME_FADING, true);
        pBuilder.method_56912(IS_END_FRAME_FADING, true);
        pBuilder.method_56912(START_TOTAL_FRAME, 3);
        pBuilder.method_56912(END_TOTAL_FRAME, 2);
        pBuilder.method_56912(TOTAL_FRAME_COUNT, 4);
        pBuilder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_");
        pBuilder.method_56912(ANIMATION_NAME, "start_slash_neg60_2_pos15");
        pBuilder.method_56912(HAS_TARGET_LOC_XYZ, false);
        // These position defaults take the entity's coordinates at the moment the tracker is
        // built, which is before any setter can run.
        pBuilder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        pBuilder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        pBuilder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));
        pBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        pBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        pBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        pBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
        pBuilder.method_56912(ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE, false);
        pBuilder.method_56912(PARTICLE_NAME, "noaction");
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // These keys form the save format and the spawn data; method_5749 reads each under the
        // same name.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("VERTICALDEG", EntityMethods.getEntityVerticalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ", RotationZ);
        pCompound.method_10569("RGBR", RGB_Red);
        pCompound.method_10569("RGBG", RGB_Green);
        pCompound.method_10569("RGBB", RGB_Blue);
        pCompound.method_10548("ENTITYSCALE", EntityScale);
        // Stores the remaining ticks, not the elapsed ones, so a slash read back from this
        // compound resumes its countdown where it stopped.
        pCompound.method_10569("REMAININGLIFETIME", lifetime);
        pCompound.method_10569("MAXLIFETIME", MaxLifetime);
        pCompound.method_10556("ISSTARTFRAMEFADING", IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME", StartTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", EndTotalFrame);
        pCompound.method_10569("TOTALFRAMECOUNT", TotalFrameCount);
        pCompound.method_10582("TEXTURENAME", TextureName);
        pCompound.method_10582("ANIMATIONNAME", AnimationName);
        pCompound.method_10548("STARTPOSX", StartPosX);
        pCompound.method_10548("STARTPOSY", StartPosY);
        pCompound.method_10548("STARTPOSZ", StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", TargetPosX);
        pCompound.method_10548("TARGETPOSY", TargetPosY);
        pCompound.method_10548("TARGETPOSZ", TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", IsBoundToEntity);
        pCompound.method_10556("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE", AlwaysFaceToOwnerHorizontalFacingAngle);
        pCompound.method_10582("PARTICLENAME", ParticleName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Tag type ids: 1 = byte, 8 = string, 99 = any numeric. A missing key leaves its field as
        // it was.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            // The yaw goes into the tracked entry and onto the entity itself. No plain field holds
            // it.
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("VERTICALDEG", 99)) {
            // The pitch goes only onto the entity. No tracked entry or field holds it.
            EntityMethods.setEntityVerticalFacingDeg(this, pCompound.method_10583("VERTICALDEG"));
        }
        if (pCompound.method_10573("ROTATIONZ", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONZ");
            this.method_5841().method_12778(ROTATION_Z, tempFloat001);
            this.RotationZ = tempFloat001;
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
        if (pCompound.method_10573("REMAININGLIFETIME", 99)) {
            // If the server sends its spawn compound after the slash has already ticked, this
            // carries the reduced count. For example, 9 remaining of 12 means the client starts
            // three ticks into its frames.
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            // Loaded separately from the remaining count. A compound that carries only one of the
            // two keys pairs the new value with whatever the other field already held.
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
        if (pCompound.method_10573("ENDTOTALFRAME", 99)) {
            int tempInt001 = pCompound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, tempInt001);
            this.EndTotalFrame = tempInt001;
        }
        if (pCompound.method_10573("TOTALFRAMECOUNT", 99)) {
            int tempInt001 = pCompound.method_10550("TOTALFRAMECOUNT");
            this.method_5841().method_12778(TOTAL_FRAME_COUNT, tempInt001);
            this.TotalFrameCount = tempInt001;
        }
        // A string is read only under tag type 8, so a numeric tag stored under this key is
        // ignored.
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if (pCompound.method_10573("ANIMATIONNAME", 8)) {
            String tempString001 = pCompound.method_10558("ANIMATIONNAME");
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
            // When this is false, the target values loaded below act as the owner offset for a
            // bound slash instead of a path end.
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
        if (pCompound.method_10573("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE", 1)) {
            boolean tempBool = pCompound.method_10577("ALWAYSFACETOOWNERHORIZONTALFACINGANGLE");
            this.method_5841().method_12778(ALWAYS_FACE_TO_OWNER_HORIZONTAL_FACING_ANGLE, tempBool);
            this.AlwaysFaceToOwnerHorizontalFacingAngle = tempBool;
        }
        if (pCompound.method_10573("PARTICLENAME", 8)) {
            // On the client, the new name is picked up by the particle lookup on the next tick.
            String tempString001 = pCompound.method_10558("PARTICLENAME");
            this.method_5841().method_12778(PARTICLE_NAME, tempString001);
            this.ParticleName = tempString001;
        }
    }

    // Synched from Server to Client during initialization
    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Reuses the save writer, so the client receives the parent's keys as well as this
        // class's. Any key added to method_5652 then reaches the client with no other change.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Passing the compound through method_5749 fills the client's fields and tracked entries
        // from the same values, and in the same order, as reading a saved compound.
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
