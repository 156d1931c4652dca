/*
 * Gives GeckoLib the same fixed model, texture and animation resources for every flat 256 animated
 * sprite entity, whatever the entity's state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.flat;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimated256FlatTexCustomModel extends GeoModel<TwoDAnimated256FlatTexCustomEntity> {

    @Override
    public class_2960 getModelResource(TwoDAnimated256FlatTexCustomEntity object, GeoRenderer<TwoDAnimated256FlatTexCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_FLAT_HORIZON_MODEL_RESOURCE;
    }

    /**
     * This is only a fixed default texture, because the renderer overrides its texture lookup with
     * a numbered frame image.
     */
    @Override
    public class_2960 getTextureResource(TwoDAnimated256FlatTexCustomEntity object, GeoRenderer<TwoDAnimated256FlatTexCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.DRAW_SWORD_QI_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimated256FlatTexCustomEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_FLAT_HORIZON_ANIMATION_FILE_RESOURCE;
    }

}
