/*
 * A short-lived slash effect entity that keeps its look (texture with start, loop and end frame
 * counts and fading flags, animation name, color, scale, rotation) and its lifetime in plain
 * fields, and drives one GeckoLib animation controller from the current animation name. On the
 * server each tick lowers the lifetime and, when bound to its owner without a target location,
 * moves to the owner's position plus an offset. It removes itself once the lifetime reaches zero
 * and runs an optional action once per tick period. On the client each tick runs the particle
 * routine registered under the particle name. State is saved to and loaded from an NBT compound,
 * and the same writer and reader carry the whole state to the client as spawn data, so the client
 * gets whatever the fields hold when that data is written.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom;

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
 * GeoEntity supplies the controller registration and instance cache for animation, and
 * EntityExtraSpawnData supplies the writeSpawnData and readSpawnData pair that moves the field
 * values to the client.
 */
public class SwordSlashCustomEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    // Synched Data Declaration
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ROTATION_Z = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> RGB_R = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);

    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13327);

    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13326);



    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13323);

    private static final class_2940<Float> START_POS_X = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);

    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13320);

    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13323);

    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(SwordSlashCustomEntity.class, class_2943.field_13326);


    // GeckoLib animatable instance cache
    private AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    private float RotationZ = 0f;
    /**
     * Remaining ticks. The server removes the entity once it is zero or below, while the client
     * stops counting at 1. The default of 12 equals MaxLifetime, so the elapsed count used for the
     * server action starts at zero.
     */
    private int lifetime = 12;
    /**
     * Used only as the reference for elapsed ticks (MaxLifetime minus lifetime) when timing the
     * server action; setLifetime does not change it, so set both when changing the duration.
     */
    private int MaxLifetime = 12;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    /**
     * Not written to NBT or spawn data, so each instance on each side starts at 0 and holds only
     * what callers set.
     */
    private int ClientLoopFrameCounter = 0;

    /**
     * These defaults match the defaults given to the synced keys in the data-builder method, so an
     * entity that never loads a compound has the same values in both places.
     */
    private String TextureName = "textures/entity/slash/white/0_0";
    private String AnimationName = "start_slash_neg30_2_pos60";


    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private float EntityScale = 1.0f;
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    private boolean IsBoundToEntity = false;

    /**
     * Looked up in ParticleRegistry on every client tick; a name with no registered method gives
     * no particles and no error.
     */
    private String ParticleName = "noaction";


    /**
     * Starts at -1 so the first computed period index, 0, differs from it and the action fires on
     * the first server tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Divisor for the action period in tick; the default of 2 and the clamp in
     * setEntityServerAction keep it at 1 or more, so that division never divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    /**
     * Null means no server action; it is not saved or sent in spawn data, so it exists only on the
     * instance where it was set.
     */
    private MethodEntityAction EntityServerAction = null;

    /**
     * Built during field initialization with a reference to predicate, so each evaluation reads
     * AnimationName as it is at that moment; registerControllers adds this same instance and
     * getAnimationController returns it.
     */
    private GeoModelAnimationController<SwordSlashCustomEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

    public GeoModelAnimationController<SwordSlashCustomEntity> getAnimationController() {
        return GeoAnimationController;
    }



    /**
     * Sets two inherited flags; nothing here reads the level, and all look and lifetime values
     * come from field defaults until setters or loaded data change them.
     */
    public SwordSlashCustomEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationZ() {
        return this.RotationZ;
    }
    public void setRotationZ(float rotationZ) {
        this.RotationZ = rotationZ;
    }
    public int getLifetime() {
        return this.lifetime;
    }
    /**
     * Changes only the remaining ticks. Example: lifetime 20 with MaxLifetime left at 12 gives
     * elapsed -8 on the first setting, so the action's period index starts negative rather than at
     * 0.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
    }
    public int getMaxLifetime() {
        return this.MaxLifetime;
    }
    public void setMaxLifetime(int MaxLifetime) {
        this.MaxLifetime = MaxLifetime;
    }
    public int getClientLoopFrameCounter() {
        return ClientLoopFrameCounter;
    }
    public void setClientLoopFrameCounter(int ClientLoopFrameCounter) {
        this.ClientLoopFrameCounter = ClientLoopFrameCounter;
    }
    public int getColorRed(){
        return RGB_Red;
    }
    public void setColorRed(int RGB_Red){
        this.RGB_Red = RGB_Red;
    }
    public int getColorGreen(){
        return RGB_Green;
    }
    public void setColorGreen(int RGB_Green){
        this.RGB_Green = RGB_Green;
    }
    public int getColorBlue(){
        return RGB_Blue;
    }
    public void setColorBlue(int RGB_Blue){
        this.RGB_Blue = RGB_Blue;
    }

    /**
     * Stores the three components as given, with no clamping to 0 to 255.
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
    public void setStartFrameFading(boolean IsStartFrameFading) {
        this.IsStartFrameFading = IsStartFrameFading;
    }
    public boolean isEndFrameFading() {
        return this.IsEndFrameFading;
    }
    public void setEndFrameFading(boolean IsEndFrameFading) {
        this.IsEndFrameFading = IsEndFrameFading;
    }
    public int getStartTotalFrame(){
        return this.StartTotalFrame;
    }
    public void setStartTotalFrame(int StartTotalFrame){
        this.StartTotalFrame = StartTotalFrame;
    }
    public int getLoopTotalFrame(){
        return this.LoopTotalFrame;
    }
    public void setLoopTotalFrame(int LoopTotalFrame){
        this.LoopTotalFrame = LoopTotalFrame;
    }
    public int getEndTotalFrame(){
        return this.EndTotalFrame;
    }
    public void setEndTotalFrame(int EndTotalFrame){
        this.EndTotalFrame = EndTotalFrame;
    }
    public String getTextureName() {
        return this.TextureName;
    }
    /**
     * Sets the texture path together with its three frame counts and two fading flags, so a
     * texture change restates all six values; the single-value setters exist for changing one.
     */
    public void setTextureName(String textureName, int StartTotalFrame, int LoopTotalFrame, int EndTotalFrame, boolean IsStartFrameFading, boolean IsEndFrameFading) {
        this.TextureName = textureName;
        this.StartTotalFrame = StartTotalFrame;
        this.LoopTotalFrame = LoopTotalFrame;
        this.EndTotalFrame = EndTotalFrame;
        this.IsStartFrameFading = IsStartFrameFading;
        this.IsEndFrameFading = IsEndFrameFading;
    }

    public String getAnimationName() {
        return this.AnimationName;
    }
    public void setAnimationName(String animationName) {
        this.AnimationName = animationName;
    }
    public void setStartPosLoc(float x1, float y1, float z1){
        this.StartPosX = x1;
        this.StartPosY = y1;
        this.StartPosZ = z1;
    }
    public float getStartPosX() {
        return this.StartPosX;
    }

    public void setStartPosX(float StartPosX) {
        this.StartPosX = StartPosX;
    }

    public float getStartPosY() {
        return this.StartPosY;
    }

    public void setStartPosY(float StartPosY) {
        this.StartPosY = StartPosY;
    }

    public float getStartPosZ() {
        return this.StartPosZ;
    }

    public void setStartPosZ(float StartPosZ) {
        this.StartPosZ = StartPosZ;
    }
    public boolean hasTargetLocXYZ() {
        return this.HasTargetLocXYZ;
    }
    public void setHasTargetLocXYZBoolean(boolean HasTargetLocXYZ) {
        this.HasTargetLocXYZ = HasTargetLocXYZ;
    }
    /**
     * shouldMove becomes HasTargetLocXYZ. When it is true the server tick skips owner following,
     * so the target coordinates are not used as an owner offset; when false and the entity is
     * bound, they serve as that offset.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove){
        this.HasTargetLocXYZ = shouldMove;
        setStartPosLoc(start_x1, start_y1, start_z1);
        this.TargetPosX = target_x1;
        this.TargetPosY = target_y1;
        this.TargetPosZ = target_z1;
    }
    public float getTargetPosX() {
        return this.TargetPosX;
    }

    public void setTargetPosX(float TargetPosX) {
        this.TargetPosX = TargetPosX;
    }

    public float getTargetPosY() {
        return this.TargetPosY;
    }

    public void setTargetPosY(float TargetPosY) {
        this.TargetPosY = TargetPosY;
    }

    public float getTargetPosZ() {
        return this.TargetPosZ;
    }

    public void setTargetPosZ(float TargetPosZ) {
        this.TargetPosZ = TargetPosZ;
    }
    public boolean isBoundToEntity() {
        return this.IsBoundToEntity;
    }
    public void setIsBoundToEntity(boolean IsBoundToEntity) {
        this.IsBoundToEntity = IsBoundToEntity;
    }
    public String getParticleName() {
        return this.ParticleName;
    }
    public void setParticleName(String particleName) {
        this.ParticleName = particleName;
    }

    public MethodEntityAction getEntityServerAction() {
        return this.EntityServerAction;
    }
    /**
     * The period is clamped to at least 1. Example: passing 0 or -3 stores 1, so the action runs
     * on every server tick.
     */
    public void setEntityServerAction(MethodEntityAction EntityServerAction, int EntityServerActionTickPeriod) {
        this.EntityServerAction = EntityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, EntityServerActionTickPeriod);
    }

    /**
     * The level side picks the branch. The server counts the lifetime down to removal, follows the
     * owner and runs the action; the client lowers the lifetime only while it is above 1, then
     * runs the particle routine.
     */
    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            // Any server tick
            this.lifetime--;
            // Follow the owner at the target offset when bound to it
            if (!this.HasTargetLocXYZ){
                // Runs only with no target location, the bound flag set and a non-null owner.
                // Example: owner at (10, 64, 5) with target (0, 1.5, 0) moves the entity to (10,
                // 65.5, 5), and this repeats every tick so it trails the owner.
                if(this.IsBoundToEntity){
                    if(this.getOwner() != null){
                        EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(this.TargetPosX, this.TargetPosY, this.TargetPosZ));
                    }
                }
            }

            // Removal does not return from the method, so the action block below still runs in the
            // tick where the lifetime reaches zero.
            if (this.lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            // Run the server action once per tick period
            if (EntityServerAction != null){
                // Integer division turns elapsed ticks into a period index. Example: MaxLifetime
                // 12, period 2: elapsed 1 gives 0 and fires (previous was -1), elapsed 2 gives 1
                // and fires, elapsed 3 gives 1 and does not. Later firings come at elapsed 4, 6,
                // 8, 10 and 12.
                int currentTickTime = (MaxLifetime - lifetime)/EntityServerActionTickPeriod;
                // Fires only when the index changes, so skipped or repeated ticks within one
                // period run the action at most once.
                if(PreviousEntityActionTriggeredTick != currentTickTime){
                    PreviousEntityActionTriggeredTick = currentTickTime;
                    EntityServerAction.executeAction(this);
                }
            }
        } else {
            // Any client tick
            if (lifetime > 1){this.lifetime--;}
            // The lookup happens every client tick, so changing ParticleName takes effect on the
            // next tick.
            MethodEntityAction ParticleMethod = ParticleRegistry.getParticleMethod(ParticleName);
            if (ParticleMethod != null){
                ParticleMethod.executeAction(this);
            }
        }
    }
    /**
     * Builds a new RawAnimation from the current AnimationName on each call and always returns
     * CONTINUE, so the controller never stops on its own.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(this.AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * Adds the field's controller rather than a new one, so callers of getAnimationController act
     * on the controller GeckoLib runs.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    // End Animation Code (GeckoLib)

    // Begin Synced Data Code (Vanilla)
    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        // Defaults for every synced key. Start and target keys take the entity's coordinates at
        // the time the builder runs. In vanilla the base entity constructor calls this method
        // before this class's field initializers run, so it must not read instance fields.
        super.method_5693(pBuilder);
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
        pBuilder.method_56912(START_TOTAL_FRAME, 4);
        pBuilder.method_56912(LOOP_TOTAL_FRAME, 1);
        pBuilder.method_56912(END_TOTAL_FRAME, 7);
        pBuilder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_0");
        pBuilder.method_56912(ANIMATION_NAME, "start_slash_neg30_2_pos60");
        pBuilder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        pBuilder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        pBuilder.method_56912(START_POS_Z, EntityMethods.getEntityZ(this));

        pBuilder.method_56912(HAS_TARGET_LOC_XYZ, false);
        pBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        pBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        pBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));

        pBuilder.method_56912(IS_BOUND_TO_ENTITY, false);

        pBuilder.method_56912(PARTICLE_NAME, "noaction");
    }

    /**
     * Writes each plain field under a fixed key, plus the entity's horizontal facing, which has no
     * field here. The reader below checks these exact keys, including the spelling "ANIMATIONAME",
     * so renaming one on only one side stops that value from loading.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ", RotationZ);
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
        pCompound.method_10582("TEXTURENAME", TextureName);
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
    }

    /**
     * Each key is read only if present with the expected tag type; a missing or wrongly typed key
     * leaves the current value, so partial compounds keep defaults. Each loaded value goes both
     * into its synced key and into the plain field that the rest of the class reads.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);

        // Tag type ids: 1 = byte, 8 = string, 99 = any numeric
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // Facing has no plain field and is applied straight to the entity, so its loaded value
            // replaces whatever rotation the entity had.
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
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
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }
        // Booleans are stored as byte tags, hence type 1 rather than the numeric wildcard 99.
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
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        // Same key spelling as the writer; both must change together.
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
    }

    // Synched from Server to Client during initialization
    @Override
    public void writeSpawnData(class_2540 buffer) {
        // Uses the save writer, so the client receives every saved field, including the remaining
        // lifetime at the time of writing rather than MaxLifetime.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * Runs on the receiving side with the tag from writeSpawnData and applies the same loader, so
     * the write and read formats stay in step through the one pair of NBT methods.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
