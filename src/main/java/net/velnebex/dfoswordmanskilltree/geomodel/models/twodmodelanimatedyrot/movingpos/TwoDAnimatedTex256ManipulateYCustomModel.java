/*
 * Supplies GeckoLib with the model, texture and animation resources for this animated 2D effect
 * entity. Each getter returns a fixed constant from DfoSwdGeneralGeoEntityResources and ignores
 * the entity and renderer it is passed, so every instance shares the same three resources.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTex256ManipulateYCustomModel extends GeoModel<TwoDAnimatedTex256ManipulateYCustomEntity> {
    @Override
    public class_2960 getModelResource(TwoDAnimatedTex256ManipulateYCustomEntity object, GeoRenderer<TwoDAnimatedTex256ManipulateYCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_CUSTOM_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDAnimatedTex256ManipulateYCustomEntity object, GeoRenderer<TwoDAnimatedTex256ManipulateYCustomEntity> geoRenderer) {
        // The renderer in this package overrides getTextureLocation and passes its own per-frame
        // texture into each draw.
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTex256ManipulateYCustomEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_CUSTOM_ANIMATION_FILE_RESOURCE;
    }
}
