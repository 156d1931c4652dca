/*
 * Gives GeckoLib the flat 64-pixel model, a stone sword texture and the matching animation file
 * for TwoDEntity, the same for every instance. The renderer overrides the texture lookup with each
 * entity's own texture name, so the texture here is not the one it draws.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodel;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDModel extends GeoModel<TwoDEntity> {
    @Override
    public class_2960 getModelResource(TwoDEntity object, GeoRenderer<TwoDEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDEntity object, GeoRenderer<TwoDEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }
}
