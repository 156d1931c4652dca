/*
 * Supplies GeckoLib with fixed geometry, texture and animation resources for
 * TwoDAnimatedTexRGB256Entity; each method returns the same constant whatever entity is passed, so
 * per-entity texture, colour and scale settings are not read here.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTexRGB256Model extends GeoModel<TwoDAnimatedTexRGB256Entity> {

    @Override
    public class_2960 getModelResource(TwoDAnimatedTexRGB256Entity object, GeoRenderer<TwoDAnimatedTexRGB256Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_RGB_MODEL_RESOURCE;
    }

    /**
     * Returns one fixed texture constant; the entity's TextureName field is not consulted here.
     */
    @Override
    public class_2960 getTextureResource(TwoDAnimatedTexRGB256Entity object, GeoRenderer<TwoDAnimatedTexRGB256Entity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTexRGB256Entity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }

}
