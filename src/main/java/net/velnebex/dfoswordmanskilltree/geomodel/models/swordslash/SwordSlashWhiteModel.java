/*
 * Supplies GeckoLib with the geometry, texture and animation resources for the slash entity. It
 * returns the same shared constants from DfoSwdGeneralGeoEntityResources for every instance,
 * regardless of that instance's state. The renderer in this package picks its per-frame texture
 * through its own getTextureLocation override, and AnimationName chooses which animation from the
 * returned file plays.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwordSlashWhiteModel extends GeoModel<SwordSlashWhiteEntity> {

    @Override
    public class_2960 getModelResource(SwordSlashWhiteEntity object, GeoRenderer<SwordSlashWhiteEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SLASH_NEW_2_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SwordSlashWhiteEntity object, GeoRenderer<SwordSlashWhiteEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_SLASH_PURPLE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwordSlashWhiteEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SLASH_ANIMATION_FILE_RESOURCE;
    }
}
