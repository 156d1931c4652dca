/*
 * Gives GeckoLib the same fixed geometry, texture and animation resources for every instance,
 * whatever the entity's state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

@SuppressWarnings("ALL")
public class TwoDAnimatedTex128Model extends GeoModel<TwoDAnimatedTex128Entity> {

    @Override
    public class_2960 getModelResource(TwoDAnimatedTex128Entity object, GeoRenderer<TwoDAnimatedTex128Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_128_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDAnimatedTex128Entity object, GeoRenderer<TwoDAnimatedTex128Entity> geoRenderer) {
        // The renderer overrides getTextureLocation with a per-frame texture and builds its render
        // type from that, so this fixed value is not what it draws.
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTex128Entity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }

}
