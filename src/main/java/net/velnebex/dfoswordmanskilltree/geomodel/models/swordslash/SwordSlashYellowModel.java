/*
 * Maps the yellow slash entity to a fixed GeckoLib geometry, texture and animation file, the same
 * for every instance.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwordSlashYellowModel extends GeoModel<SwordSlashYellowEntity> {
    @Override
    public class_2960 getModelResource(SwordSlashYellowEntity object, GeoRenderer<SwordSlashYellowEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SLASH_NEW_2_MODEL_RESOURCE;
    }

    /**
     * The yellow renderer overrides getTextureLocation to pick a separate image for each frame, so
     * this fixed texture is not the path that renderer builds.
     */
    @Override
    public class_2960 getTextureResource(SwordSlashYellowEntity object, GeoRenderer<SwordSlashYellowEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_SLASH_YELLOW_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwordSlashYellowEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SLASH_ANIMATION_FILE_RESOURCE;
    }
}
