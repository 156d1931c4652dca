/*
 * Returns the same fixed model, texture and animation resources for every instance, ignoring
 * entity state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Texture Resolution 256px *256px*
 * 支持纹理动画
 */
@SuppressWarnings("ALL")
public class TwoDAnimatedTex256Model extends GeoModel<TwoDAnimatedTex256Entity> {

    @Override
    public class_2960 getModelResource(TwoDAnimatedTex256Entity object, GeoRenderer<TwoDAnimatedTex256Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDAnimatedTex256Entity object, GeoRenderer<TwoDAnimatedTex256Entity> geoRenderer) {
        // getTextureLocation in the renderer supplies a per-frame texture that the renderer draws
        // instead of this one.
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTex256Entity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }
}
