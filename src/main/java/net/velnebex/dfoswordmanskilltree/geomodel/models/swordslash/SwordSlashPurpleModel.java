/*
 * Gives GeckoLib a fixed model geometry, a purple texture and the shared slash animation file,
 * returning the same resources for every instance whatever object is passed in.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwordSlashPurpleModel extends GeoModel<SwordSlashPurpleEntity> {

    @Override
    public class_2960 getModelResource(SwordSlashPurpleEntity object, GeoRenderer<SwordSlashPurpleEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SLASH_NEW_2_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SwordSlashPurpleEntity object, GeoRenderer<SwordSlashPurpleEntity> geoRenderer) {
        // Constant texture; the renderer overrides getTextureLocation with per-frame paths, and
        // its draw method uses that override.
        return DfoSwdGeneralGeoEntityResources.SWORD_SLASH_PURPLE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwordSlashPurpleEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SLASH_ANIMATION_FILE_RESOURCE;
    }
}
