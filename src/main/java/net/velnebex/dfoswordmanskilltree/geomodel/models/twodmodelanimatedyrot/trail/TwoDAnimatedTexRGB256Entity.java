/*
 * A timed GeckoLib-animated entity that carries display settings: a texture path with start, loop
 * and end frame counts and fading flags, an RGB colour, a scale, start and target positions, a
 * bind flag, and particle and animation names. Each setting lives in a plain Java field that the
 * getters and setters read and write. method_5652 writes those fields into a compound under
 * upper-case keys, and method_5749 reads them back, pushing each value into a registered tracker
 * key and into its field. Spawn data reuses that same compound, so a client copy starts from the
 * sender's settings. The server counts lifetime down and removes the entity at zero, while the
 * client only counts down to 1.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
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

public class TwoDAnimatedTexRGB256Entity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracker keys registered against this class, one per setting, each typed by its generic
     * parameter; POS_HORIZONTAL_DEG has no matching Java field and is only filled from the saved
     * facing in method_5749.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13326);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13326);
    private static final class_2940<Integer> LIFETIME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_R = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_G = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> RGB_B = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13327);
    private static final class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13323);
    private static final class_2940<Float> START_POS_X = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Y = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Float> START_POS_Z = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_X = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Y = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Float> TARGET_POS_Z = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13320);
    private static final class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13323);
    private static final class_2940<String> PARTICLE_NAME = class_2945.method_12791(TwoDAnimatedTexRGB256Entity.class, class_2943.field_13326);
    /**
     * Java-side copies of the settings with their starting values; every getter and setter below
     * touches only these fields, and method_5652 saves these rather than the tracker keys.
     */
    private String TextureName = "textures/entity/skilleff/common/trail/";
    private String AnimationName = "noaction";
    /**
     * Ticks left before the server removes the entity; method_5773 takes one off per call, and
     * MaxLifeTime is kept beside it without being changed by the countdown.
     */
    private int lifetime = 20;
    private int MaxLifeTime = 20;
    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private float EntityScale = 1.0F;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    private boolean HasTargetLocXYZ = false;
    private float StartPosX = 0.0F;
    private float StartPosY = 0.0F;
    private float StartPosZ = 0.0F;
    private float TargetPosX = 0.0F;
    private float TargetPosY = 0.0F;
    private float TargetPosZ = 0.0F;
    private boolean IsBoundToEntity = false;
    private String ParticleName = "noaction";
    /**
     * Per-instance GeckoLib cache handed back by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The single controller, built with predicate as its callback; keeping it in a field lets
     * registerControllers add this exact instance and getAnimationController hand out that same
     * object.
     */
    private GeoModelAnimationController<TwoDAnimatedTexRGB256Entity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0F);

    public GeoModelAnimationController<TwoDAnimatedTexRGB256Entity> getAnimationController() {
        return GeoAnimationController;
    }

    public TwoDAnimatedTexRGB256Entity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        field_5960 = true;
        field_23807 = false;
    }

    public String getAnimationName() {
        return AnimationName;
    }

    public void setAnimationName(String animationName) {
        AnimationName = animationName;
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

    public float getEntityScale() {
        return EntityScale;
    }

    public void setEntityScale(float EntityScale) {this.EntityScale = EntityScale;}

    public int getColorRed() {
        return RGB_Red;
    }

    public void setColorRed(int RGB_Red) {
        this.RGB_Red = RGB_Red;
    }

    public int getColorGreen() {
        return RGB_Green;
    }

    public void setColorGreen(int RGB_Green) {
        this.RGB_Green = RGB_Green;
    }

    public int getColorBlue() {
        return RGB_Blue;
    }

    public void setColorBlue(int RGB_Blue) {
        this.RGB_Blue = RGB_Blue;
    }

    /**
     * Sets all three channels in one call; values are stored as given, with no clamping to the 0
     * to 255 range.
     */
    public void setColor(int red, int green, int blue){
        this.RGB_Red =  red;
        this.RGB_Green = green;
        this.RGB_Blue = blue;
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

    public String getTextureName() {
        return TextureName;
    }

    /**
     * Replaces the texture path together with its frame counts and both fading flags, so a texture
     * set this way carries its own frame layout instead of keeping the previous one's counts.
     */
    public void setTextureName(String textureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame, boolean isStartFrameFading, boolean isEndFrameFading) {
        TextureName = textureName;
        StartTotalFrame = startTotalFrame;
        LoopTotalFrame = loopTotalFrame;
        EndTotalFrame = endTotalFrame;
        IsStartFrameFading = isStartFrameFading;
        IsEndFrameFading = isEndFrameFading;
    }

    /**
     * Sets only the start point; HasTargetLocXYZ and the target coordinates keep their current
     * values.
     */
    public void setStartPosLoc(float x1, float y1, float z1) {
        this.StartPosX = x1;
        this.StartPosY = y1;
        this.StartPosZ = z1;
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
     * shouldMove is stored as HasTargetLocXYZ, and the start point goes through setStartPosLoc
     * before the target is written, so the flag and both points change together in one call.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove) {
        HasTargetLocXYZ = shouldMove;
        setStartPosLoc(start_x1, start_y1, start_z1);
        this.TargetPosX = target_x1;
        this.TargetPosY = target_y1;
        this.TargetPosZ = target_z1;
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

    public String getParticleName() {
        return ParticleName;
    }

    public void setParticleName(String particleName) {
        ParticleName = particleName;
    }

    @Override
    public void method_5773(){
        // On the server the countdown runs to removal; on the client it only runs down, leaving
        // removal to the server side.
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
            // Decrement before the check, so an entity with lifetime 20 reaches 0 and is removed
            // on its 20th call, and one set to 0 or less is removed on the next call.
            lifetime--;
            if(lifetime <= 0){
                EntityMethods.RemoveEntity(this);
            }
        }
        else {
            // The client lowers lifetime only while it is above 1, so from 20 it stops at 1 after
            // 19 calls and never reaches zero or below.
            if(lifetime > 1)
                lifetime--;
        }
    }

    /**
     * Each poll builds a fresh animation that plays AnimationName and keeps running, so a later
     * setAnimationName takes effect the next time the controller calls this.
     */
    protected <E extends TwoDAnimatedTexRGB256Entity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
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

    /**
     * Registers a default for every tracker key declared above; a key added to the class also
     * needs an entry here before method_5749 can write to it.
     */
    @Override
    protected void method_5693(class_2945.class_9222 pBuilder) {
        super.method_5693(pBuilder);
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0F);
        pBuilder.method_56912(TEXTURE_NAME, "textures/skillicons/sword/blademaster/blademaster_0_1.png");
        pBuilder.method_56912(ANIMATION_NAME, "noaction");
        pBuilder.method_56912(LIFETIME, 20);
        pBuilder.method_56912(MAX_LIFETIME, 20);
        pBuilder.method_56912(RGB_R, 255);
        pBuilder.method_56912(RGB_G, 255);
        pBuilder.method_56912(RGB_B, 255);
        pBuilder.method_56912(ENTITY_SCALE, 1.0F);
        pBuilder.method_56912(IS_START_FRAME_FADING, true);
        pBuilder.method_56912(IS_END_FRAME_FADING, true);
        pBuilder.method_56912(START_TOTAL_FRAME, 4);
        pBuilder.method_56912(LOOP_TOTAL_FRAME, 1);
        pBuilder.method_56912(END_TOTAL_FRAME, 7);
        // Start and target defaults both take the entity's coordinates at the moment this runs, so
        // the two points coincide until changed.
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
     * Keys written here are exactly the ones method_5749 looks for, and writeSpawnData also goes
     * through this method; renaming a key on only one side leaves that value at its current
     * setting after loading or spawning.
     */
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // The facing comes from the entity itself through EntityMethods, not from a stored field.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10582("ANIMATIONNAME", this.AnimationName);
        pCompound.method_10569("LIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifeTime);
        pCompound.method_10548("RGBR", this.RGB_Red);
        pCompound.method_10548("RGBG", this.RGB_Green);
        pCompound.method_10548("RGBB", this.RGB_Blue);
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
        pCompound.method_10556("ISSTARTFRAMEFADING", this.IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", this.IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME",this.StartTotalFrame);
        pCompound.method_10569("LOOPTOTALFRAME", this.LoopTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", this.EndTotalFrame);
        pCompound.method_10548("STARTPOSX",this.StartPosX);
        pCompound.method_10548("STARTPOSY",this.StartPosY);
        pCompound.method_10548("STARTPOSZ",this.StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", this.HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", this.TargetPosX);
        pCompound.method_10548("TARGETPOSY", this.TargetPosY);
        pCompound.method_10548("TARGETPOSZ", this.TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", this.IsBoundToEntity);
        pCompound.method_10582("PARTICLENAME", this.ParticleName);
    }

    /**
     * Each block checks the key and a type number before reading, so a missing key leaves the
     * current field and tracker value as they were; a found value is written to the tracker first
     * and then to the field.
     */
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // The saved facing is applied twice, to the tracker key and to the entity's own facing
        // through EntityMethods.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("TEXTURENAME", 8)) {
            String tempTexturePath = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempTexturePath);
            this.TextureName = tempTexturePath;
        }
        if (pCompound.method_10573("ANIMATIONNAME", 8)) {
            String tempAnimationName = pCompound.method_10558("ANIMATIONNAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempAnimationName);
            this.AnimationName = tempAnimationName;
        }
        // Restores the remaining countdown instead of resetting it, so an entity saved with 5
        // ticks left is removed 5 server calls after loading.
        if (pCompound.method_10573("LIFETIME", 99)) {
            int tempInt = pCompound.method_10550("LIFETIME");
            this.method_5841().method_12778(LIFETIME, tempInt);
            this.lifetime = tempInt;
        }
        if (pCompound.method_10573("MAXLIFETIME", 99)) {
            int tempInt = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt);
            this.MaxLifeTime = tempInt;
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
        // Boolean keys use their own type number, so a value stored under the same key with
        // another type is skipped and the default stays.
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
        // HasTargetLocXYZ is restored separately from the coordinates, so a compound holding
        // target positions without this key keeps the current flag.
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
        // Particle name is the last value read; like the other strings it is stored as given.
        if (pCompound.method_10573("PARTICLENAME", 8)) {
            String tempString001 = pCompound.method_10558("PARTICLENAME");
            this.method_5841().method_12778(PARTICLE_NAME, tempString001);
            this.ParticleName = tempString001;
        }
    }

    /**
     * Sends the same compound that method_5652 builds, so the spawn payload always matches the
     * saved format, including the remaining lifetime.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        // A fresh compound each time, so nothing from an earlier call is carried into the buffer.
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    /**
     * Reads exactly one compound, mirroring writeSpawnData, and applies it through method_5749 so
     * the receiving copy gets the fields and tracker values in one pass.
     */
    @Override
    public void readSpawnData(class_2540 additionalData) {
        class_2487 tag = additionalData.method_10798();
        this.method_5749(tag);
    }
}
