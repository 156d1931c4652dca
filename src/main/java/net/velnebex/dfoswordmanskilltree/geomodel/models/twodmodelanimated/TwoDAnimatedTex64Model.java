/*
 * Supplies GeckoLib with fixed model, texture and animation resource locations, the same for every
 * entity, whatever instance and renderer are passed; the renderer chooses the texture actually
 * drawn from the entity's state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTex64Model extends GeoModel<TwoDAnimatedTex64Entity> {
    @Override
    public class_2960 getModelResource(TwoDAnimatedTex64Entity object, GeoRenderer<TwoDAnimatedTex64Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_64_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDAnimatedTex64Entity object, GeoRenderer<TwoDAnimatedTex64Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTex64Entity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }
}
