/*
 * Defines a short-lived slash effect entity that GeckoLib animates with a configurable animation
 * name, color, scale and roll. Spawning code sets its fields through the setters. The server then
 * counts lifetime down and removes the entity at zero, and can drag it along with its owner while
 * it lives. Every setter-backed field is written to and read back from one NBT tag, and that same
 * tag is sent as spawn data, so the client instance gets the values the server held when the spawn
 * data was written. Setter calls made after that point change only the server's fields. The
 * renderer in this package reads the getters to move, rotate, tint and fade the effect.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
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

public class SwordSlashWhiteEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    /**
     * Tracked data keys registered against this class. method_5693 gives them defaults and
     * method_5749 copies loaded values into them, but the getters and the renderer read the plain
     * fields below rather than these keys.
     */
    private final static class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> ROTATION_Z = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Integer> RGB_R = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13327);
    private final static class_2940<Integer> RGB_G = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13327);
    private final static class_2940<Integer> RGB_B = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13327);
    private final static class_2940<Float> ENTITY_SCALE = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<String> ANIMATION_NAME = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13326);
    private final static class_2940<Boolean> HAS_TARGET_LOC_XYZ = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13323);
    private final static class_2940<Float> START_POS_X = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> START_POS_Y = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> START_POS_Z = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> TARGET_POS_X = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> TARGET_POS_Y = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Float> TARGET_POS_Z = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13320);
    private final static class_2940<Boolean> IS_BOUND_TO_ENTITY = class_2945.method_12791(SwordSlashWhiteEntity.class, class_2943.field_13323);

    /**
     * GeckoLib's per-instance animation state, built from this entity and handed back by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private float RotationZ = 0;
    /**
     * Countdown that drives the whole effect. The value 12 matches the constant the renderer uses
     * for texture frames, movement fraction and alpha, so changing it means changing those too. It
     * is neither saved nor sent as spawn data, so a reloaded or newly synced instance restarts
     * from 12.
     */
    private int lifetime = 12;
    /**
     * Texture variant fixed once per instance. It is neither saved nor sent in spawn data, so the
     * client computes its own value, and that client value is the one the renderer uses.
     */
    private final int randomModelTexture = ExtraMathMethods.randomInt(10);
    private int RGB_Red = 255;
    private int RGB_Green = 255;
    private int RGB_Blue = 255;
    private float EntityScale = 1f;
    /**
     * Read by predicate on every evaluation, so this names the animation the controller plays; the
     * default equals the ANIMATION_NAME default in method_5693.
     */
    private String AnimationName = "start_slash_neg30_2_pos60";
    /**
     * When true, the renderer slides the entity from the start position to the target position
     * over the lifetime. When false, the target fields serve instead as an offset from the owner
     * if IsBoundToEntity is set.
     */
    private boolean HasTargetLocXYZ = false;
    /**
     * Absolute coordinates where the interpolated movement begins; the renderer reads them only
     * while HasTargetLocXYZ is true.
     */
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    /**
     * Either the absolute end point of the movement or, for a bound effect that does not move, the
     * offset added to the owner's position.
     */
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    /**
     * Makes the effect follow its owner, on the server in method_5773 and on the client each
     * rendered frame, unless HasTargetLocXYZ is set, which takes priority in both places.
     */
    private boolean IsBoundToEntity = false;
    /**
     * Single controller with predicate as its state handler; registerControllers hands this same
     * instance to GeckoLib.
     */
    private GeoModelAnimationController<SwordSlashWhiteEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

    public GeoModelAnimationController<SwordSlashWhiteEntity> getAnimationController() { return GeoAnimationController; }
    public SwordSlashWhiteEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public float getRotationZ() { return RotationZ; }
    public void setRotationZ(float rotationZ) { this.RotationZ = rotationZ; }
    public int getRandomModelTexture() { return randomModelTexture; }
    public int getLifetime() { return lifetime; }
    public int getColorRed() { return RGB_Red; }
    public void setColorRed(int RGB_Red) { this.RGB_Red = RGB_Red; }
    public int getColorGreen() { return RGB_Green; }
    public void setColorGreen(int RGB_Green) { this.RGB_Green = RGB_Green; }
    public int getColorBlue() { return RGB_Blue; }
    public void setColorBlue(int RGB_Blue) { this.RGB_Blue = RGB_Blue; }
    public void setColor(int red, int green, int blue) {
        this.RGB_Red = red;
        this.RGB_Green = green;
        this.RGB_Blue = blue;
    }
    public float getEntityScale() { return EntityScale; }
    public void setEntityScale(float EntityScale) { this.EntityScale = EntityScale; }
    public String getAnimationName() { return AnimationName; }
    public void setAnimationName(String animationName) { AnimationName = animationName; }
    public void setStartPosLoc(float x1, float y1, float z1){
        StartPosX = x1;
        StartPosY = y1;
        StartPosZ = z1;
    }
    public float getStartPosX() { return StartPosX; }
    public void setStartPosX(float startPosX) { StartPosX = startPosX; }
    public float getStartPosY() { return StartPosY; }
    public void setStartPosY(float startPosY) { StartPosY = startPosY; }
    public float getStartPosZ() { return StartPosZ; }
    public void setStartPosZ(float startPosZ) { StartPosZ = startPosZ; }
    public boolean hasTargetLocXYZ() { return HasTargetLocXYZ; }
    public void setHasTargetLocXYZBoolean(boolean hasTargetLocXYZ) { HasTargetLocXYZ = hasTargetLocXYZ; }
    /**
     * Sets start and target in one call and picks the mode: shouldMove true makes the renderer
     * interpolate between the two points, false leaves the target as an owner offset. Example:
     * start (0,64,0), target (6,64,0) and shouldMove true put the effect at x=3 after six of its
     * twelve lifetime steps, since 6/12 of the 6-block span is 3.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1, boolean shouldMove) {
        HasTargetLocXYZ = shouldMove;
        setStartPosLoc(start_x1,start_y1,start_z1);
        TargetPosX = target_x1;
        TargetPosY = target_y1;
        TargetPosZ = target_z1;
    }
    public float getTargetPosX() { return TargetPosX; }
    public void setTargetPosX(float targetPosX) { TargetPosX = targetPosX; }
    public float getTargetPosY() { return TargetPosY; }
    public void setTargetPosY(float targetPosY) { TargetPosY = targetPosY; }
    public float getTargetPosZ() { return TargetPosZ; }
    public void setTargetPosZ(float targetPosZ) { TargetPosZ = targetPosZ; }
    public boolean isBoundToEntity() { return IsBoundToEntity; }
    public void setIsBoundToEntity(boolean boundToEntity) { IsBoundToEntity = boundToEntity; }
    /**
     * Runs the countdown. The server side decrements lifetime, moves a bound effect to the owner's
     * position plus the target offset, and removes the entity once lifetime reaches zero. The
     * client side decrements only while lifetime is above 1, so it stops at 1 and the renderer's
     * frame index and alpha never see 0.
     */
    @Override
    public void method_5773() {
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            lifetime --;
            // Example: an owner at (10,70,5) with target offset (0,1.5,0) puts the effect at
            // (10,71.5,5); when getOwner returns null the follow step is skipped.
            if(!HasTargetLocXYZ && IsBoundToEntity && this.getOwner() != null) EntityMethods.moveEntityToPos(this, EntityMethods.getEntityPos(this.getOwner()).add(TargetPosX, TargetPosY, TargetPosZ));
            // Starting from 12, removal happens on the twelfth server call.
            if(lifetime <= 0) EntityMethods.RemoveEntity(this);
        }
        else { if(lifetime > 1) lifetime --; }
    }

    /**
     * Sets the animation from AnimationName on each evaluation and returns CONTINUE in every case,
     * so the controller plays whatever name the field holds at that moment.
     */
    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        event.setAnimation(RawAnimation.begin().thenPlay(AnimationName));
        return PlayState.CONTINUE;
    }

    /**
     * Registers the controller built in the field initializer, so any change to its setup belongs
     * there.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(GeoAnimationController); }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // This is the method that defines the Dataparameter initial value
    @Override
    protected void method_5693(class_2945.class_9222 syncBuilder) {
        super.method_5693(syncBuilder);
        syncBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0f);
        syncBuilder.method_56912(ROTATION_Z, 0.0f);
        syncBuilder.method_56912(RGB_R, 255);
        syncBuilder.method_56912(RGB_G, 255);
        syncBuilder.method_56912(RGB_B, 255);
        syncBuilder.method_56912(ENTITY_SCALE, 1f);
        syncBuilder.method_56912(ANIMATION_NAME, "start_slash_neg30_2_pos60");
        // Start and target defaults take the entity's coordinates at the moment this method runs,
        // not values from the setters.
        syncBuilder.method_56912(START_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(START_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(START_POS_Z , EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(HAS_TARGET_LOC_XYZ, false);
        syncBuilder.method_56912(TARGET_POS_X, EntityMethods.getEntityX(this));
        syncBuilder.method_56912(TARGET_POS_Y, EntityMethods.getEntityY(this));
        syncBuilder.method_56912(TARGET_POS_Z, EntityMethods.getEntityZ(this));
        syncBuilder.method_56912(IS_BOUND_TO_ENTITY, false);
    }

    // This saves the data to disk, so that when you save and load your world, the projectile/your special data is saved as it has been modified/updated ingame.
    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        // The facing angle is stored from the entity itself rather than from a field, and
        // method_5749 writes it back through setEntityHorizontalFacingDeg.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("ROTATIONZ", this.RotationZ);
        pCompound.method_10548("RGBR", this.RGB_Red);
        pCompound.method_10548("RGBG", this.RGB_Green);
        pCompound.method_10548("RGBB", this.RGB_Blue);
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
        // This key spelling must stay identical to the one read in method_5749; a mismatch leaves
        // AnimationName at its default after loading or syncing.
        pCompound.method_10582("ANIMATIONAME", this.AnimationName);
        pCompound.method_10548("STARTPOSX", this.StartPosX);
        pCompound.method_10548("STARTPOSY", this.StartPosY);
        pCompound.method_10548("STARTPOSZ", this.StartPosZ);
        pCompound.method_10556("HASTARGETLOCXYZ", this.HasTargetLocXYZ);
        pCompound.method_10548("TARGETPOSX", this.TargetPosX);
        pCompound.method_10548("TARGETPOSY", this.TargetPosY);
        pCompound.method_10548("TARGETPOSZ", this.TargetPosZ);
        pCompound.method_10556("ISBOUNDTOENTITY", this.IsBoundToEntity);
    }

    // This loads the data from disk, so that when you save and load your world, the projectile/your special data is loaded as it has been modified/updated ingame.
    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Each key is applied only if it is present with the expected tag type; a missing key
        // leaves the field at its current value, so partial tags still load. Each value found goes
        // to both the tracked key and the plain field.
        if (pCompound.method_10573("HORIZONTALDEG", 99)) {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if (pCompound.method_10573("ROTATIONZ", 99)) {
            float tempFloat001 = pCompound.method_10583("ROTATIONZ");
            this.method_5841().method_12778(ROTATION_Z, tempFloat001);
            this.RotationZ = tempFloat001;
        }
        if (pCompound.method_10573("RGBR", 99)) {
            int tempInt001 = pCompound.method_10550("RGBR");
            this.method_5841().method_12778(RGB_R , tempInt001);
            this.RGB_Red = tempInt001;
        }
        if (pCompound.method_10573("RGBG", 99)) {
            int tempInt001 = pCompound.method_10550("RGBG");
            this.method_5841().method_12778(RGB_G , tempInt001);
            this.RGB_Green = tempInt001;
        }
        if (pCompound.method_10573("RGBB", 99)) {
            int tempInt001 = pCompound.method_10550("RGBB");
            this.method_5841().method_12778(RGB_B , tempInt001);
            this.RGB_Blue = tempInt001;
        }
        if (pCompound.method_10573("ENTITYSCALE", 99)) {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE,tempFloat001);
            this.EntityScale = tempFloat001;
        }
        // The string key is checked with its own type code, unlike the numeric keys; the name read
        // here becomes what predicate plays next.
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
            this.method_5841().method_12778(HAS_TARGET_LOC_XYZ , tempBool);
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
            this.method_5841().method_12778(IS_BOUND_TO_ENTITY,tempBool);
            this.IsBoundToEntity = tempBool;
        }
    }

    /**
     * Reuses the save routine as the spawn payload, so every field written in method_5652 reaches
     * the client and any field added there is synced too. Lifetime and randomModelTexture are not
     * part of it.
     */
    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        // Must read exactly the tag writeSpawnData wrote; method_5749 then fills the client
        // instance's fields and tracked keys from it.
        class_2487 tag = additionalData.method_10798();
        method_5749(tag);
    }
}
