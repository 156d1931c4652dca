/*
 * Maps the custom slash entity to a fixed GeckoLib geometry, texture and animation file, sharing
 * its geometry and animation resources with the yellow slash.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwordSlashCustomModel extends GeoModel<SwordSlashCustomEntity> {
    @Override
    public class_2960 getModelResource(SwordSlashCustomEntity object, GeoRenderer<SwordSlashCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SLASH_NEW_2_MODEL_RESOURCE;
    }

    /**
     * The custom renderer builds its frame image path in getTextureLocation from the entity's
     * texture name, so this fixed texture is not the path it returns.
     */
    @Override
    public class_2960 getTextureResource(SwordSlashCustomEntity object, GeoRenderer<SwordSlashCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_SLASH_PURPLE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwordSlashCustomEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SLASH_ANIMATION_FILE_RESOURCE;
    }
}
