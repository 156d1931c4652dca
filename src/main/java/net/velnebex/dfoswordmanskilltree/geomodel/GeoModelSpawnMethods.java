/*
 * Builds each skill's visual effect entity in one pattern. A public Generate method constructs the
 * entity from its DfoEntityTypesRegistry type in the owner's level, hands it to setupAtOwner or
 * setupAtXYZ for owner, position and horizontal facing, applies that type's setters, and ends in
 * addToLevel. Two private helpers, setupFadingClone and setupDrawSwordQi, hold the setters shared
 * by the clone and sword-qi variants, so a change to their look belongs there. The ItemStackStrID
 * variants call their base method with adding turned off, set the item ids, then add the entity
 * once.
 */
package net.velnebex.dfoswordmanskilltree.geomodel;

import net.velnebex.dfoswordmanskilltree.entity.DfoEntityTypesRegistry;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingBarEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingIconEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative.EffBuffAltEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake.EffGroundQuakeEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff.HitEffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab.EffStabEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair.EffStrikeFromAirEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi.DrawSwordQiEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords.FancySwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff.SwdTempestBlockEffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword.BMTempestSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashWhiteEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashYellowEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom.SwordSlashCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly.SwordSlashCustomTotalFrameOnlyEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex64Entity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom.TwoDAnimated256TexCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos.TwoDAnimatedTex256ManipulateYCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail.TwoDAnimatedTexRGB256Entity;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;

/**
 * Creates the skills' effect entities. Each method builds one entity in the owner's level, makes
 * the owner its owner, places and turns it, sets its look and lifetime and, when the last argument
 * is true, adds it to the level; callers that pass false add it themselves later.
 * "Offset" arguments are added to the owner's position; "x/y/z" arguments are world positions.
 * The sprites and the sword qi take their frame counts as (start, end, loop): the frames of the
 * fade-in, of the fade-out and of the middle part (the whole texture when the frames are spread
 * evenly over the lifetime). The custom slashes, clones and target zone take (start, loop, end),
 * the order the frames play in.
 */
public class GeoModelSpawnMethods {

    /**
     * The owner becomes the entity's owner, and the entity is placed at the owner's position plus
     * the offset, facing horizontalFacingDeg.
     */
    private static <T extends ProjectileHelper> T setupAtOwner(T entity, class_1297 owner, float horizontalFacingDeg, float offsetX, float offsetY, float offsetZ) {
        // Adds the offset to the owner's coordinates as read right now, so the start point is
        // fixed at spawn. An owner at (10, 64, 5) with offset (0, 1, 0) puts the entity at (10,
        // 65, 5). Any later following comes from the bound-entity setters the callers apply, not
        // from this helper.
        return setupAtXYZ(entity, owner, horizontalFacingDeg, EntityMethods.getEntityX(owner) + offsetX, EntityMethods.getEntityY(owner) + offsetY, EntityMethods.getEntityZ(owner) + offsetZ);
    }

    /**
     * Returns the same instance typed as T, so each caller can assign the result straight to its
     * concrete entity type and keep calling that type's own setters without a cast.
     */
    private static <T extends ProjectileHelper> T setupAtXYZ(T entity, class_1297 owner, float horizontalFacingDeg, float x, float y, float z) {
        // Sets the owner first, so it is in place before any caller-specific setter runs.
        entity.setOwner(owner);
        EntityMethods.moveEntityToXYZ(entity, x, y, z);
        // Sets only the horizontal facing. Methods that also need a pitch set it afterwards with
        // setEntityVerticalFacingDeg or a rotation setter.
        EntityMethods.setEntityHorizontalFacingDeg(entity, horizontalFacingDeg);
        return entity;
    }

    /**
     * Looks up the level from the entity itself, which is the level it was constructed in: the
     * owner's, or the target's for the hit spark. With false, the entity is fully configured but
     * belongs to no level until the caller adds it.
     */
    private static void addToLevel(class_1297 entity, boolean shouldAddToLevel) {
        if (shouldAddToLevel) {
            EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(entity), entity);
        }
    }

    // ---- Sword slashes ----

    /**
     * A white slash riding 1 block above the owner, turned rotationZ degrees about its own axis.
     */
    public static void GenerateWhiteSlash(class_1297 owner, float horizontalFacingDeg, float rotationZ, boolean shouldAddToLevel) {
        // Delegates with scale 1.0, pure white (255, 255, 255) and offset (0, 1, 0). The white
        // slash therefore sits one block above the owner and goes through the bound path below.
        GenerateRGBSlashBoundToEntity(owner, horizontalFacingDeg, rotationZ, 1.0f, 255, 255, 255, 0.0f, 1.0f, 0.0f, shouldAddToLevel);
    }

    /**
     * A yellow slash 1 block above the owner's position; it stays where it was spawned.
     */
    public static void GenerateYellowSlash(class_1297 owner, float horizontalFacingDeg, float rotationZ, boolean shouldAddToLevel) {
        // Unlike the white slash, this one gets no scale, colour, target or bound setting, so
        // these keep whatever the yellow slash entity starts with. The offset is hard-wired to (0,
        // 1, 0).
        SwordSlashYellowEntity entity = setupAtOwner(new SwordSlashYellowEntity(DfoEntityTypesRegistry.SWORD_SLASH_YELLOW, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, 0.0f, 1.0f, 0.0f);
        entity.setRotationZ(rotationZ);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A tinted slash that follows the owner at the offset.
     */
    public static void GenerateRGBSlashBoundToEntity(class_1297 owner, float horizontalFacingDeg, float rotationZ, float scale, int red, int green, int blue,
                                                     float offsetX, float offsetY, float offsetZ, boolean shouldAddToLevel) {
        // The slash must be placed first, because the target call below reads the entity's
        // position back.
        SwordSlashWhiteEntity entity = setupAtOwner(new SwordSlashWhiteEntity(DfoEntityTypesRegistry.SWORD_SLASH_WHITE, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setColor(red, green, blue);
        // Reads the start from the entity after placement, so it is the owner position plus
        // offset. The target slot gets the bare offset with false, so the slash is not asked to
        // slide. Doing this before setupAtOwner would read the unplaced entity's position.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        // Makes the stored offset the distance kept from the owner. It is set before addToLevel,
        // so the slash joins the level already bound.
        entity.setIsBoundToEntity(true);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A tinted slash that starts at the owner's position plus the offset and slides to the target
     * point over its lifetime.
     */
    public static SwordSlashWhiteEntity GenerateRGBSlashWithTargetLoc(class_1297 owner, float horizontalFacingDeg, float rotationZ, float scale, int red, int green, int blue,
                                                                      float offsetX, float offsetY, float offsetZ, String animationName,
                                                                      float targetX, float targetY, float targetZ, boolean shouldAddToLevel) {
        SwordSlashWhiteEntity entity = setupAtOwner(new SwordSlashWhiteEntity(DfoEntityTypesRegistry.SWORD_SLASH_WHITE, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setColor(red, green, blue);
        // A named animation is set only in this moving variant. The bound variant keeps the
        // entity's own default.
        entity.setAnimationName(animationName);
        // Here the last argument is true and the target holds world coordinates, so the slash
        // slides from its spawn point to (targetX, targetY, targetZ). No bound setting is made, so
        // nothing here ties it to the owner.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), targetX, targetY, targetZ, true);
        addToLevel(entity, shouldAddToLevel);
        // Returned so the caller can keep adjusting the moving slash, for example after passing
        // false, before adding it itself.
        return entity;
    }

    /**
     * A frame-animated slash that follows the owner at the offset. Its frames are (start, loop,
     * end) in the order they play.
     */
    public static void GenerateCustomSlashBoundToEntity(class_1297 owner, float horizontalFacingDeg, float rotationZ, float scale, int red, int green, int blue,
                                                        float offsetX, float offsetY, float offsetZ, int lifetime,
                                                        String textureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame, boolean isStartFrameFading, boolean isEndFrameFading,
                                                        String animationName, String particleName, boolean shouldAddToLevel) {
        SwordSlashCustomEntity entity = setupAtOwner(new SwordSlashCustomEntity(DfoEntityTypesRegistry.SWORD_SLASH_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setColor(red, green, blue);
        // The lifetime and the max lifetime get the same value, the number of ticks the caller
        // passed.
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // The frame counts go in the order they play (start, loop, end), which matches this
        // method's parameter order. The two flags choose whether the start and end frames fade.
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setAnimationName(animationName);
        entity.setParticleName(particleName);
        // Reads the start after placement, and the target slot keeps the offset with no sliding.
        // setIsBoundToEntity(true) then makes that offset the distance held from the owner.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        entity.setIsBoundToEntity(true);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A frame-animated slash at a world position; with shouldMove it slides to the target point
     * over its lifetime, otherwise the target is its offset from the owner when it is bound.
     */
    public static SwordSlashCustomEntity GenerateCustomSlashWithTargetLoc(class_1297 owner, float horizontalFacingDeg, float rotationZ, float scale, int red, int green, int blue,
                                                                          float x, float y, float z, int lifetime,
                                                                          String textureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame, boolean isStartFrameFading, boolean isEndFrameFading,
                                                                          String animationName, boolean isBoundToEntity, boolean shouldMove,
                                                                          float targetX, float targetY, float targetZ, String particleName, boolean shouldAddToLevel) {
        // Places the slash at the given world point, not relative to the owner. The owner still
        // supplies the level and is recorded as owner.
        SwordSlashCustomEntity entity = setupAtXYZ(new SwordSlashCustomEntity(DfoEntityTypesRegistry.SWORD_SLASH_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        entity.setRotationZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setColor(red, green, blue);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // Takes the same (start, loop, end) order as the bound custom slash, so the parameters
        // pass straight through.
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setAnimationName(animationName);
        entity.setIsBoundToEntity(isBoundToEntity);
        // Passes the x, y, z arguments as the start rather than reading them back. They match the
        // entity's position because setupAtXYZ has just moved it there. With shouldMove false and
        // isBoundToEntity true, callers must put the wanted offset from the owner into the target
        // arguments.
        entity.setTargetLoc(x, y, z, targetX, targetY, targetZ, shouldMove);
        entity.setParticleName(particleName);
        addToLevel(entity, shouldAddToLevel);
        // Returned so the caller can tune or add the slash later.
        return entity;
    }

    /**
     * A slash whose totalFrameCount frames are spread evenly over its lifetime, following the
     * owner at the offset. startTotalFrame and endTotalFrame are its fade-in and fade-out windows.
     */
    public static SwordSlashCustomTotalFrameOnlyEntity GenerateCustomSlashTotalFrameBoundToEntity(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float rotationZ,
                                                                                                  boolean isAlwaysFaceToOwnerHorizontalFacingAngle, float scale, int red, int green, int blue,
                                                                                                  float offsetX, float offsetY, float offsetZ, int lifetime,
                                                                                                  String textureName, int startTotalFrame, int endTotalFrame, int totalFrameCount,
                                                                                                  boolean isStartFrameFading, boolean isEndFrameFading,
                                                                                                  String animationName, String particleName, boolean shouldAddToLevel) {
        SwordSlashCustomTotalFrameOnlyEntity entity = setupAtOwner(new SwordSlashCustomTotalFrameOnlyEntity(DfoEntityTypesRegistry.SWORD_SLASH_CUSTOM_TOTAL_FRAME_ONLY, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        // Sets the pitch separately because setupAtOwner sets only the horizontal facing.
        EntityMethods.setEntityVerticalFacingDeg(entity, verticalFacingDeg);
        entity.setRotationZ(rotationZ);
        entity.setAlwaysFaceToOwnerHorizontalFacingAngle(isAlwaysFaceToOwnerHorizontalFacingAngle);
        entity.setEntityScale(scale);
        entity.setColor(red, green, blue);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // This setter takes (start, end, total): the fade-in frames, the fade-out frames and the
        // whole frame count spread over the lifetime. For example, a 40-tick lifetime with
        // totalFrameCount 20 gives 2 ticks per frame.
        entity.setTextureName(textureName, startTotalFrame, endTotalFrame, totalFrameCount, isStartFrameFading, isEndFrameFading);
        entity.setAnimationName(animationName);
        entity.setParticleName(particleName);
        // Reads the start after placement, as in the other bound slashes, and keeps the bare
        // offset as the target.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        entity.setIsBoundToEntity(true);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    // ---- Two-dimensional sprites ----

    /**
     * A tinted animated sprite at the owner's position plus the offset. With shouldMove it slides
     * from the start to the target point; bound, the target is its offset from the owner.
     */
    public static TwoDAnimated256TexCustomEntity Generate2DAnimatedTexCustomEntity256(class_1297 owner, int red, int green, int blue, float scale,
                                                                                      float offsetX, float offsetY, float offsetZ, int lifetime, boolean shouldMove,
                                                                                      float startX, float startY, float startZ, float targetX, float targetY, float targetZ,
                                                                                      String textureName, String animationName, String clientActionName, boolean isBoundToEntity,
                                                                                      int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                                                                      boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                                                                      MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        // The facing comes from the owner rather than from an argument, so the sprite starts
        // turned the way the owner looks at spawn.
        TwoDAnimated256TexCustomEntity entity = setupAtOwner(new TwoDAnimated256TexCustomEntity(DfoEntityTypesRegistry.TWO_D_ANIMATED_256_TEX_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, EntityMethods.getEntityHorizontalFacingDeg(owner), offsetX, offsetY, offsetZ);
        entity.setColor(red, green, blue);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // The start point is the caller's and does not depend on where setupAtOwner placed the
        // entity. With shouldMove true, the sprite slides from (startX, startY, startZ) to the
        // target. With false and bound true, the target slot holds the offset from the owner.
        entity.setTargetLoc(startX, startY, startZ, targetX, targetY, targetZ, shouldMove);
        // The parameters arrive as (start, end, loop), but the setter takes (start, loop, end), so
        // the last two are swapped in this call. For example, start 3, end 4 and loop 10 are
        // passed as 3, 10, 4. Keep the swap in step when editing either side.
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        // When this is true, the frames spread over the lifetime. Per the class note, the loop
        // count then covers the whole texture.
        entity.setFrameDistributedEvenly(isFrameDistributedEvenly);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        entity.setIsBoundToEntity(isBoundToEntity);
        // The server action and its period pass straight through to the entity.
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A tinted animated sprite that follows the owner at the offset.
     */
    public static TwoDAnimated256TexCustomEntity Generate2DAnimatedTexCustomEntity256BoundToEntity(class_1297 owner, int red, int green, int blue, float scale,
                                                                                                   float offsetX, float offsetY, float offsetZ, int lifetime,
                                                                                                   String textureName, String animationName, String clientActionName,
                                                                                                   int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                                                                                   boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                                                                                   MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        // Delegates with shouldMove false and isBoundToEntity true. The start is the owner
        // position plus offset and the target is the bare offset. For example, an owner at (100,
        // 70, -20) with offset (0, 2, 1) gives start (100, 72, -19) and target (0, 2, 1).
        return Generate2DAnimatedTexCustomEntity256(owner, red, green, blue, scale, offsetX, offsetY, offsetZ, lifetime, false,
                EntityMethods.getEntityX(owner) + offsetX, EntityMethods.getEntityY(owner) + offsetY, EntityMethods.getEntityZ(owner) + offsetZ, offsetX, offsetY, offsetZ,
                textureName, animationName, clientActionName, true, startTotalFrame, endTotalFrame, loopTotalFrame,
                isStartFrameFading, isEndFrameFading, isFrameDistributedEvenly, serverAction, serverActionPeriod, shouldAddToLevel);
    }

    /**
     * A sprite at a world position that turns only about the vertical axis.
     */
    public static TwoDAnimatedTex256ManipulateYCustomEntity Generate2DAnimatedTexCustomEntityZRotOnly256(class_1297 owner, float horizontalFacingDeg, float scale, float x, float y, float z, int lifetime,
                                                                                                         String textureName, String animationName, int startTotalFrame, int endTotalFrame, int totalFrameCount,
                                                                                                         boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly, boolean shouldCheckCamera,
                                                                                                         MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        // Places the sprite at the world point with no tie to the owner. Facing-follow is off,
        // start and target are both (x, y, z) with no sliding, and bound is false, so nothing here
        // asks it to move or follow.
        TwoDAnimatedTex256ManipulateYCustomEntity entity = setupAtXYZ(new TwoDAnimatedTex256ManipulateYCustomEntity(DfoEntityTypesRegistry.TWO_D_ANIMATED_TEX_256_MANIPULATE_Y_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        entity.setAlwaysFaceToOwnerHorizontalFacingAngle(false);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        // This entity's setter is spelled setMaxLifeTime. It gets the same value as the lifetime.
        entity.setMaxLifeTime(lifetime);
        // Takes (start, end, total), as in the total-frame slash: the fade-in frames, the fade-out
        // frames and the full frame count. The parameters pass through in that order.
        entity.setTextureName(textureName, startTotalFrame, endTotalFrame, totalFrameCount, isStartFrameFading, isEndFrameFading);
        entity.setFrameDistributedEvenly(isFrameDistributedEvenly);
        // shouldCheckCamera passes through unchanged. This and the bound variant are the only
        // methods here that set it.
        entity.setCheckCamera(shouldCheckCamera);
        entity.setAnimationName(animationName);
        entity.setTargetLoc(x, y, z, x, y, z, false);
        entity.setIsBoundToEntity(false);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A sprite turning only about the vertical axis that follows the owner at the offset; with
     * isAlwaysFaceToOwnerHorizontalFacingAngle it also turns with the owner.
     */
    public static TwoDAnimatedTex256ManipulateYCustomEntity Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(class_1297 owner, float horizontalFacingDeg, boolean isAlwaysFaceToOwnerHorizontalFacingAngle, float scale,
                                                                                                                      float offsetX, float offsetY, float offsetZ, int lifetime,
                                                                                                                      String textureName, String animationName, int startTotalFrame, int endTotalFrame, int totalFrameCount,
                                                                                                                      boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly, boolean shouldCheckCamera,
                                                                                                                      MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        // Same setup as the world-point variant, with three differences: the position is owner
        // plus offset, the facing-follow flag is the caller's, and the target holds the offset
        // with bound true.
        TwoDAnimatedTex256ManipulateYCustomEntity entity = setupAtOwner(new TwoDAnimatedTex256ManipulateYCustomEntity(DfoEntityTypesRegistry.TWO_D_ANIMATED_TEX_256_MANIPULATE_Y_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setAlwaysFaceToOwnerHorizontalFacingAngle(isAlwaysFaceToOwnerHorizontalFacingAngle);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        entity.setTextureName(textureName, startTotalFrame, endTotalFrame, totalFrameCount, isStartFrameFading, isEndFrameFading);
        entity.setFrameDistributedEvenly(isFrameDistributedEvenly);
        entity.setCheckCamera(shouldCheckCamera);
        entity.setAnimationName(animationName);
        // Reads the start after placement, so it is the owner position plus offset, while the
        // target keeps the bare offset.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        entity.setIsBoundToEntity(true);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A small 64-px sprite at the owner's position plus the offset; its texture frame is the
     * number of ticks lived.
     */
    public static void Generate2DAnimatedTexEntity64(class_1297 owner, String textureName, int lifetime, float offsetX, float offsetY, float offsetZ, boolean shouldAddToLevel) {
        // Uses the owner's facing and sets only a texture name and lifetimes. No target or bound
        // setter is called for this sprite.
        TwoDAnimatedTex64Entity entity = setupAtOwner(new TwoDAnimatedTex64Entity(DfoEntityTypesRegistry.TWO_D_ANIMATED_TEX_64, EntityMethods.getEntityLevel(owner)), owner, EntityMethods.getEntityHorizontalFacingDeg(owner), offsetX, offsetY, offsetZ);
        entity.setTextureName(textureName);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A hit spark on the target at the offset, rolled rotationZ degrees, its totalFrame frames
     * spread over its lifetime.
     */
    public static void Generate2DHitEff(class_1297 target, float rotationZ, float scale, int lifetime, int totalFrame,
                                        float offsetX, float offsetY, float offsetZ, String textureName, boolean isBoundToEntity, boolean shouldAddToLevel) {
        // Builds the spark in the target's level, places it against the target's position and
        // facing, and records the target as owner. addToLevel later uses that same level.
        HitEffEntity entity = setupAtOwner(new HitEffEntity(DfoEntityTypesRegistry.HIT_EFF, EntityMethods.getEntityLevel(target)), target, EntityMethods.getEntityHorizontalFacingDeg(target), offsetX, offsetY, offsetZ);
        entity.setRotationDegreeZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // For example, lifetime 10 with totalFrame 5 shows each frame for 2 ticks, since the
        // frames are spread over the lifetime.
        entity.setTotalFrame(totalFrame);
        // This entity's target setter takes only three values, here the offset from the target. It
        // is stored whether or not isBoundToEntity is true.
        entity.setTargetLoc(offsetX, offsetY, offsetZ);
        entity.setIsBoundToEntity(isBoundToEntity);
        entity.setTextureName(textureName);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A tinted trail image that follows the owner at the offset; its texture frame is the number of
     * ticks lived.
     */
    public static void Generate2DRGBImageEntityBoundToEntity(class_1297 owner, float horizontalFacingDeg, float scale, float offsetX, float offsetY, float offsetZ, int lifetime,
                                                             int red, int green, int blue, String textureName, String animationName,
                                                             int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                                             boolean isStartFrameFading, boolean isEndFrameFading, boolean shouldAddToLevel) {
        // The facing is the caller's, not the owner's, so the trail can point away from where the
        // owner looks.
        TwoDAnimatedTexRGB256Entity entity = setupAtOwner(new TwoDAnimatedTexRGB256Entity(DfoEntityTypesRegistry.TWO_D_ANIMATED_TEX_RGB_256, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        entity.setColor(red, green, blue);
        // The parameters come as (start, end, loop) and are reordered to the setter's (start,
        // loop, end).
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setAnimationName(animationName);
        // Reads the start after placement and stores the bare offset as the target. The bar, icon
        // and bound slashes use the same pattern.
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        entity.setIsBoundToEntity(true);
        addToLevel(entity, shouldAddToLevel);
    }

    // ---- Channeling ----

    /**
     * A channeling bar above the owner; its fill animation plays at animationSpeed, so 1 / the
     * channeling seconds fills it in that time.
     */
    public static void GenerateRegularChannelingBarEntity(class_1297 owner, float scale, float offsetX, float offsetY, float offsetZ, int lifetime, float animationSpeed, boolean shouldAddToLevel) {
        ChannelingBarEntity entity = setupAtOwner(new ChannelingBarEntity(DfoEntityTypesRegistry.CHANNELING_BAR, EntityMethods.getEntityLevel(owner)), owner, EntityMethods.getEntityHorizontalFacingDeg(owner), offsetX, offsetY, offsetZ);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // A 40-tick channel lasts 2 seconds at 20 ticks a second, so an animationSpeed of 0.5
        // makes the fill end as the channel does.
        entity.setGeoAnimationSpeedModifier(animationSpeed);
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        // Always bound, so the bar keeps its offset from the owner for the whole channel.
        entity.setIsBoundToEntity(true);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * The skill's icon at the owner's position plus the offset, following the owner when bound.
     */
    public static void GenerateCustomChannelingIconEntity(class_1297 owner, float scale, float offsetX, float offsetY, float offsetZ, int lifetime, String textureName,
                                                          boolean isBoundToEntity, boolean shouldAddToLevel) {
        ChannelingIconEntity entity = setupAtOwner(new ChannelingIconEntity(DfoEntityTypesRegistry.CHANNELING_ICON, EntityMethods.getEntityLevel(owner)), owner, EntityMethods.getEntityHorizontalFacingDeg(owner), offsetX, offsetY, offsetZ);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        entity.setTextureName(textureName);
        entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), offsetX, offsetY, offsetZ, false);
        // Bound is the caller's choice here, unlike the bar, which is always bound.
        entity.setIsBoundToEntity(isBoundToEntity);
        addToLevel(entity, shouldAddToLevel);
    }

    // ---- Fading clones ----

    /**
     * The clone's look shared by every fading clone. Its frame counts are (start, loop, end) and
     * only set the fade-in and fade-out windows.
     */
    private static SwdFadingCloneCustomEntity setupFadingClone(SwdFadingCloneCustomEntity entity, float verticalFacingDeg, float scale, int red, int green, int blue, int alpha, int lifetime,
                                                               String textureName, boolean isBoundToEntity, int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                               boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                               String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon) {
        // The vertical facing feeds two things: the model's X rotation and the entity's own pitch.
        // Both are set from the same value.
        entity.setRotationX(verticalFacingDeg);
        EntityMethods.setEntityVerticalFacingDeg(entity, verticalFacingDeg);
        entity.setEntityScale(scale);
        // The only setColor call here with a fourth, alpha value; the slashes and sprites pass
        // three channels.
        entity.setColor(red, green, blue, alpha);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // Takes the (start, loop, end) order of this helper's parameters, so they pass straight
        // through.
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setIsBoundToEntity(isBoundToEntity);
        entity.setAnimationName(animationName);
        entity.setGeoAnimationSpeedModifier(animationSpeed);
        entity.setParticleName(particleName);
        entity.setClientActionName(clientActionName);
        // These two flags pass through unchanged. The item-id variants set the item ids on the
        // entity after this helper returns.
        entity.setShouldRenderMainHandWeapon(shouldRenderMainHandWeapon);
        entity.setShouldRenderOffhandWeapon(shouldRenderOffhandWeapon);
        // Returned for chaining. The callers here ignore the result and keep their own reference.
        return entity;
    }

    /**
     * An afterimage of the owner at the offset playing animationName; bound, it follows the owner
     * at that offset.
     */
    public static SwdFadingCloneCustomEntity GenerateCustomFadingCloneEntity(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale,
                                                                             int red, int green, int blue, int alpha, float offsetX, float offsetY, float offsetZ, int lifetime,
                                                                             String textureName, boolean isBoundToEntity, int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                                             boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                                             String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon,
                                                                             boolean shouldAddToLevel) {
        // Places the clone at owner plus offset before the shared look is applied.
        SwdFadingCloneCustomEntity entity = setupAtOwner(new SwdFadingCloneCustomEntity(DfoEntityTypesRegistry.SWD_FADING_CLONE_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        setupFadingClone(entity, verticalFacingDeg, scale, red, green, blue, alpha, lifetime, textureName, isBoundToEntity, startTotalFrame, loopTotalFrame, endTotalFrame,
                isStartFrameFading, isEndFrameFading, animationName, animationSpeed, particleName, clientActionName, shouldRenderMainHandWeapon, shouldRenderOffhandWeapon);
        // Stores the offset again as the target position, the distance a bound clone keeps from
        // the owner.
        entity.setTargetPosX(offsetX);
        entity.setTargetPosY(offsetY);
        entity.setTargetPosZ(offsetZ);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * As GenerateCustomFadingCloneEntity, the clone holding the given main-hand and off-hand item
     * ids.
     */
    public static void GenerateCustomFadingCloneEntityWithItemStackStrID(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale,
                                                                         int red, int green, int blue, int alpha, float offsetX, float offsetY, float offsetZ, int lifetime,
                                                                         String textureName, String mainHandItemStrID, String offhandItemStrID, boolean isBoundToEntity,
                                                                         int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                                         boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                                         String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon,
                                                                         boolean shouldAddToLevel) {
        // Builds the clone with adding turned off, so the ids below are set before the single
        // addToLevel call. Passing shouldAddToLevel through instead would add the clone before it
        // holds the ids, and then add it a second time.
        SwdFadingCloneCustomEntity entity = GenerateCustomFadingCloneEntity(owner, horizontalFacingDeg, verticalFacingDeg, scale, red, green, blue, alpha, offsetX, offsetY, offsetZ, lifetime,
                textureName, isBoundToEntity, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading, animationName, animationSpeed,
                particleName, clientActionName, shouldRenderMainHandWeapon, shouldRenderOffhandWeapon, false);
        entity.setOwnerMainHandWeaponStrID(mainHandItemStrID);
        entity.setOwnerOffhandWeaponStrID(offhandItemStrID);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * An afterimage that moves from the start to the target point in ticksToReachTarget ticks.
     */
    public static SwdFadingCloneCustomEntity GenerateCustomFadingCloneEntityWithTargetLoc(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale,
                                                                                          float startX, float startY, float startZ, float targetX, float targetY, float targetZ, int ticksToReachTarget,
                                                                                          int red, int green, int blue, int alpha, int lifetime, String textureName,
                                                                                          int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                                                          boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                                                          String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon,
                                                                                          boolean shouldAddToLevel) {
        // Starts at the world start point. The shared setup gets a fixed false for bound.
        SwdFadingCloneCustomEntity entity = setupAtXYZ(new SwdFadingCloneCustomEntity(DfoEntityTypesRegistry.SWD_FADING_CLONE_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, startX, startY, startZ);
        setupFadingClone(entity, verticalFacingDeg, scale, red, green, blue, alpha, lifetime, textureName, false, startTotalFrame, loopTotalFrame, endTotalFrame,
                isStartFrameFading, isEndFrameFading, animationName, animationSpeed, particleName, clientActionName, shouldRenderMainHandWeapon, shouldRenderOffhandWeapon);
        // This overload takes a tick count instead of a flag. For example, start (0, 64, 0),
        // target (10, 64, 0) and ticksToReachTarget 5 cover the 10 blocks in 5 ticks.
        entity.setTargetLoc(startX, startY, startZ, targetX, targetY, targetZ, ticksToReachTarget);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * As GenerateCustomFadingCloneEntityWithTargetLoc, the clone holding the given main-hand and
     * off-hand item ids.
     */
    public static SwdFadingCloneCustomEntity GenerateCustomFadingCloneEntityWithTargetLocWithItemStackStrID(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale,
                                                                                                            float startX, float startY, float startZ, float targetX, float targetY, float targetZ, int ticksToReachTarget,
                                                                                                            int red, int green, int blue, int alpha, int lifetime, String textureName,
                                                                                                            String mainHandItemStrID, String offhandItemStrID,
                                                                                                            int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                                                                            boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                                                                            String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon,
                                                                                                            boolean shouldAddToLevel) {
        // Also built with adding off, for the same reason as the non-moving item-id variant: the
        // ids are set first and the clone is added only once.
        SwdFadingCloneCustomEntity entity = GenerateCustomFadingCloneEntityWithTargetLoc(owner, horizontalFacingDeg, verticalFacingDeg, scale, startX, startY, startZ, targetX, targetY, targetZ, ticksToReachTarget,
                red, green, blue, alpha, lifetime, textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading, animationName, animationSpeed,
                particleName, clientActionName, shouldRenderMainHandWeapon, shouldRenderOffhandWeapon, false);
        entity.setOwnerMainHandWeaponStrID(mainHandItemStrID);
        entity.setOwnerOffhandWeaponStrID(offhandItemStrID);
        addToLevel(entity, shouldAddToLevel);
        // Returned so the caller can keep a handle on the moving clone.
        return entity;
    }

    /**
     * An afterimage at a world position; bound, it follows the owner at the offset instead.
     */
    public static void GenerateCustomFadingCloneEntityXYZ(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale,
                                                          int red, int green, int blue, int alpha, float x, float y, float z, float offsetX, float offsetY, float offsetZ, int lifetime,
                                                          String textureName, boolean isBoundToEntity, int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                          boolean isStartFrameFading, boolean isEndFrameFading, String animationName, float animationSpeed,
                                                          String particleName, String clientActionName, boolean shouldRenderMainHandWeapon, boolean shouldRenderOffhandWeapon,
                                                          boolean shouldAddToLevel) {
        // Spawns at the world position, but the offset goes into the target position. With
        // isBoundToEntity true, that offset is what the clone keeps from the owner.
        SwdFadingCloneCustomEntity entity = setupAtXYZ(new SwdFadingCloneCustomEntity(DfoEntityTypesRegistry.SWD_FADING_CLONE_CUSTOM, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        setupFadingClone(entity, verticalFacingDeg, scale, red, green, blue, alpha, lifetime, textureName, isBoundToEntity, startTotalFrame, loopTotalFrame, endTotalFrame,
                isStartFrameFading, isEndFrameFading, animationName, animationSpeed, particleName, clientActionName, shouldRenderMainHandWeapon, shouldRenderOffhandWeapon);
        entity.setTargetPosX(offsetX);
        entity.setTargetPosY(offsetY);
        entity.setTargetPosZ(offsetZ);
        addToLevel(entity, shouldAddToLevel);
    }

    // ---- Sword qi ----

    /**
     * A sword-qi effect at the owner's position plus the offset. It grows on the client from scale
     * toward maxAoeScaleMultiplier over its lifetime; its frames are (start, end, loop).
     */
    public static DrawSwordQiEntity GenerateDrawSwordQiEntity(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale, float aoeRange, float maxAoeScaleMultiplier,
                                                              float offsetX, float offsetY, float offsetZ, int lifetime, String textureName, String animationName, float animationSpeed,
                                                              int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                                              boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                                              MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        DrawSwordQiEntity entity = setupAtOwner(new DrawSwordQiEntity(DfoEntityTypesRegistry.DRAW_SWORD_QI, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        // The shared setup runs before addToLevel, so the qi joins the level fully configured.
        setupDrawSwordQi(entity, verticalFacingDeg, scale, aoeRange, maxAoeScaleMultiplier, lifetime, textureName, animationName, animationSpeed, startTotalFrame, endTotalFrame, loopTotalFrame,
                isStartFrameFading, isEndFrameFading, isFrameDistributedEvenly, serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * As GenerateDrawSwordQiEntity, at a world position.
     */
    public static void GenerateDrawSwordQiEntityXYZ(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float scale, float aoeRange, float maxAoeScaleMultiplier,
                                                    float x, float y, float z, int lifetime, String textureName, String animationName, float animationSpeed,
                                                    int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                                    boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                                    MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        // Same as the owner-relative version but placed at (x, y, z). This one returns nothing.
        DrawSwordQiEntity entity = setupAtXYZ(new DrawSwordQiEntity(DfoEntityTypesRegistry.DRAW_SWORD_QI, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        setupDrawSwordQi(entity, verticalFacingDeg, scale, aoeRange, maxAoeScaleMultiplier, lifetime, textureName, animationName, animationSpeed, startTotalFrame, endTotalFrame, loopTotalFrame,
                isStartFrameFading, isEndFrameFading, isFrameDistributedEvenly, serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
    }

    private static void setupDrawSwordQi(DrawSwordQiEntity entity, float verticalFacingDeg, float scale, float aoeRange, float maxAoeScaleMultiplier, int lifetime,
                                         String textureName, String animationName, float animationSpeed, int startTotalFrame, int endTotalFrame, int loopTotalFrame,
                                         boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                         MethodEntityAction serverAction, int serverActionPeriod) {
        // Sets the pitch here because both placement helpers set only the horizontal facing.
        EntityMethods.setEntityVerticalFacingDeg(entity, verticalFacingDeg);
        entity.setEntityScale(scale);
        entity.setAoeRange(aoeRange);
        entity.setMaxAoeScaleMultiplier(maxAoeScaleMultiplier);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // The helper's parameters come as (start, end, loop) and are passed to the setter as
        // (start, loop, end).
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setFrameDistributedEvenly(isFrameDistributedEvenly);
        entity.setAnimationName(animationName);
        entity.setGeoAnimationSpeedModifier(animationSpeed);
        // The server action is set last, after the look and lifetime.
        entity.setEntityServerAction(serverAction, serverActionPeriod);
    }

    // ---- Plain effects ----

    /**
     * A buff effect on boundEntity at the offset, lasting lifetime ticks; bound, it follows that
     * entity and ends when it dies.
     */
    public static void GenerateEffBuffAltEntity(class_1297 owner, String textureName, String animationName, boolean isAnimationLooping, float scale, int lifetime,
                                                float offsetX, float offsetY, float offsetZ, boolean isBoundToEntity, class_1297 boundEntity, boolean shouldAddToLevel) {
        // Takes the position from boundEntity plus the offset, and the owner and facing from
        // owner. boundEntity is read whether or not isBoundToEntity is true.
        EffBuffAltEntity entity = setupAtXYZ(new EffBuffAltEntity(DfoEntityTypesRegistry.EFF_BUFF_ALT, EntityMethods.getEntityLevel(owner)), owner, EntityMethods.getEntityHorizontalFacingDeg(owner),
                EntityMethods.getEntityX(boundEntity) + offsetX, EntityMethods.getEntityY(boundEntity) + offsetY, EntityMethods.getEntityZ(boundEntity) + offsetZ);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setAnimationLooping(isAnimationLooping);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        // Passes the bound entity by its hash id, not as the entity object.
        entity.setBoundToEntity(isBoundToEntity, EntityMethods.getEntityHashID(boundEntity));
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A ground-quake effect at the owner's position plus the offset, tilted rotationX degrees.
     */
    public static void GenerateEffGroundQuakeEntity(class_1297 owner, float horizontalFacingDeg, float rotationX, String textureName, String animationName, float scale, int lifetime,
                                                    float offsetX, float offsetY, float offsetZ, boolean shouldAddToLevel) {
        // No bound or target setting is made, so nothing here ties the quake to the owner after
        // placement.
        EffGroundQuakeEntity entity = setupAtOwner(new EffGroundQuakeEntity(DfoEntityTypesRegistry.EFF_GROUND_QUAKE, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationX(rotationX);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A stab effect at the owner's position plus the offset, tilted rotationX degrees; bound, it
     * follows the owner at that offset.
     */
    public static void GenerateEffStabEntity(class_1297 owner, float horizontalFacingDeg, float rotationX, String textureName, String animationName, float scale, int lifetime,
                                             boolean isBoundToEntity, float offsetX, float offsetY, float offsetZ, boolean shouldAddToLevel) {
        // The stab's bound flag comes from the caller and is set together with the offsets below.
        EffStabEntity entity = setupAtOwner(new EffStabEntity(DfoEntityTypesRegistry.EFF_STAB, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationX(rotationX);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        entity.setBoundToEntity(isBoundToEntity);
        // Stores the offset again as the additional position, the distance a bound stab keeps from
        // the owner.
        entity.setAdditionalPosX(offsetX);
        entity.setAdditionalPosY(offsetY);
        entity.setAdditionalPosZ(offsetZ);
        addToLevel(entity, shouldAddToLevel);
    }

    /**
     * A dive effect at the owner's position plus the offset, tilted rotationX degrees.
     */
    public static EffStrikeFromAirEntity GenerateEffStrikeFromAirEntity(class_1297 owner, float horizontalFacingDeg, float rotationX, String textureName, String animationName, float scale, int lifetime,
                                                                        float offsetX, float offsetY, float offsetZ, boolean shouldAddToLevel) {
        EffStrikeFromAirEntity entity = setupAtOwner(new EffStrikeFromAirEntity(DfoEntityTypesRegistry.EFF_STRIKE_FROM_AIR, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, offsetX, offsetY, offsetZ);
        entity.setRotationX(rotationX);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        // Stores the offset again as the target position. The entity is returned for further
        // setup.
        entity.setTargetPosX(offsetX);
        entity.setTargetPosY(offsetY);
        entity.setTargetPosZ(offsetZ);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    // ---- Swords ----

    /**
     * An orbiting block effect at a world position round the target centre; its client action
     * moves it.
     */
    public static SwdTempestBlockEffEntity GenerateBMSwdTempestBlockEff(class_1297 owner, float horizontalFacingDeg, float scale, float aoeRange, float x, float y, float z, int lifetime,
                                                                       float targetCenterX, float targetCenterY, float targetCenterZ,
                                                                       String textureName, String animationName, String clientActionName,
                                                                       MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        SwdTempestBlockEffEntity entity = setupAtXYZ(new SwdTempestBlockEffEntity(DfoEntityTypesRegistry.SWD_TEMPEST_BLOCK_EFF, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        entity.setEntityScale(scale);
        entity.setAoeRange(aoeRange);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        // A three-value form that takes the centre in world coordinates, separate from the spawn
        // point (x, y, z).
        entity.setTargetLoc(targetCenterX, targetCenterY, targetCenterZ);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        // The block effect's server action and period pass straight through.
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A flying sword at a world position round the target centre; its client action moves it.
     */
    public static BMTempestSwordEntity GenerateBMTempestSwordEntity(class_1297 owner, float horizontalFacingDeg, float scale, float aoeRange, float x, float y, float z, int lifetime,
                                                                    float targetCenterX, float targetCenterY, float targetCenterZ,
                                                                    String textureName, String animationName, String clientActionName,
                                                                    MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        BMTempestSwordEntity entity = setupAtXYZ(new BMTempestSwordEntity(DfoEntityTypesRegistry.BM_TEMPEST_SWORD, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        entity.setEntityScale(scale);
        entity.setAoeRange(aoeRange);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        // The same three-value centre as the block effect, apart from the spawn point.
        entity.setTargetLoc(targetCenterX, targetCenterY, targetCenterZ);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A falling sword at a world position above the target centre, drawn with its own geo model.
     */
    public static FancySwordEntity GenerateFancySwordEff(class_1297 owner, float horizontalFacingDeg, float verticalFacingDeg, float rotationZ, float scale, float x, float y, float z, int lifetime,
                                                         float targetCenterX, float targetCenterY, float targetCenterZ,
                                                         String geoModelName, String textureName, String animationName, String clientActionName,
                                                         MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        FancySwordEntity entity = setupAtXYZ(new FancySwordEntity(DfoEntityTypesRegistry.FANCY_SWORD, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        // Sets the pitch after placement, because setupAtXYZ sets only the horizontal facing.
        EntityMethods.setEntityVerticalFacingDeg(entity, verticalFacingDeg);
        entity.setRotationZ(rotationZ);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        entity.setTargetLoc(targetCenterX, targetCenterY, targetCenterZ);
        // The model is named per call. The resources hold a fancy-sword texture and animation but
        // no model.
        entity.setGeoModelName(geoModelName);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A sword at the from-point heading for the to-point; bound swords circle the owner, raised by
     * the additional offset. targetEntityID is the network id of the sword's target, or -1.
     */
    public static SlaughterscapeSwordEntity GenerateSlaughterScapeEntity(class_1297 owner, float horizontalFacingDeg, float scale, float degreeShouldIncrementEachTime, float swordHitAoeRange,
                                                                         float randomHitHeightOffset, float fromX, float fromY, float fromZ,
                                                                         float additionalPosX, float additionalPosY, float additionalPosZ,
                                                                         float toX, float toY, float toZ, int lifetime, int swordPositionID, int targetEntityID,
                                                                         String textureName, String animationName, String clientActionName,
                                                                         MethodEntityAction serverAction, int serverActionPeriod, boolean isBoundToEntity, boolean shouldAddToLevel) {
        SlaughterscapeSwordEntity entity = setupAtXYZ(new SlaughterscapeSwordEntity(DfoEntityTypesRegistry.SLAUGHTERSCAPE_SWORD, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, fromX, fromY, fromZ);
        entity.setEntityScale(scale);
        entity.setDegreeShouldIncrementEachTime(degreeShouldIncrementEachTime);
        entity.setSwordHitAoeRange(swordHitAoeRange);
        entity.setRandomHitHeightOffset(randomHitHeightOffset);
        // The additional offset is stored apart from the from-point and the to-point.
        entity.setAdditionalPosX(additionalPosX);
        entity.setAdditionalPosY(additionalPosY);
        entity.setAdditionalPosZ(additionalPosZ);
        // The destination in world coordinates, taken from the to-point arguments.
        entity.setTargetLoc(toX, toY, toZ);
        entity.setLifetime(lifetime);
        entity.setMaxLifeTime(lifetime);
        entity.setSwordPositionID(swordPositionID);
        entity.setTargetEntityID(targetEntityID);
        entity.setTextureName(textureName);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        // Sets bound last, just before adding, so every other value is already in place when the
        // sword joins the level.
        entity.setIsBoundToEntity(isBoundToEntity);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }

    /**
     * A target zone at a world position that its owner steers. Its frames are (start, loop, end).
     * Unless visible to all players, only the owner sees it.
     */
    public static TargetZoneSelectionEntity GenerateTargetZoneSelectionEntity(class_1297 owner, float horizontalFacingDeg, float scale, float x, float y, float z, int lifetime,
                                                                              int startTotalFrame, int loopTotalFrame, int endTotalFrame,
                                                                              boolean isStartFrameFading, boolean isEndFrameFading, boolean isFrameDistributedEvenly,
                                                                              String textureName, String animationName, String clientActionName,
                                                                              MethodEntityAction serverAction, int serverActionPeriod, boolean isVisibleToAllPlayers, boolean shouldAddToLevel) {
        TargetZoneSelectionEntity entity = setupAtXYZ(new TargetZoneSelectionEntity(DfoEntityTypesRegistry.TARGET_ZONE_SELECTION, EntityMethods.getEntityLevel(owner)), owner, horizontalFacingDeg, x, y, z);
        entity.setEntityScale(scale);
        entity.setLifetime(lifetime);
        entity.setMaxLifetime(lifetime);
        // Passes the (start, loop, end) order straight through, with no swap, unlike the sprite
        // methods.
        entity.setTextureName(textureName, startTotalFrame, loopTotalFrame, endTotalFrame, isStartFrameFading, isEndFrameFading);
        entity.setFrameDistributedEvenly(isFrameDistributedEvenly);
        entity.setAnimationName(animationName);
        entity.setClientActionName(clientActionName);
        // Start and target both begin at the spawn point. Per the method note, the owner then
        // steers the zone.
        entity.setStartPosLoc(x, y, z);
        entity.setTargetLoc(x, y, z);
        // With false, only the owner sees the zone.
        entity.setVisibleToAllPlayers(isVisibleToAllPlayers);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        addToLevel(entity, shouldAddToLevel);
        return entity;
    }
}
