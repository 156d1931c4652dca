/*
 * Gives GeckoLib fixed model, texture and animation resource locations for the customizable sprite
 * entity, the same for every instance and renderer; its renderer picks the drawn texture itself
 * from the entity's frame state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimated256TexCustomModel extends GeoModel<TwoDAnimated256TexCustomEntity> {
    @Override
    public class_2960 getModelResource(TwoDAnimated256TexCustomEntity object, GeoRenderer<TwoDAnimated256TexCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_CUSTOM_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TwoDAnimated256TexCustomEntity object, GeoRenderer<TwoDAnimated256TexCustomEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TwoDAnimated256TexCustomEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_CUSTOM_ANIMATION_FILE_RESOURCE;
    }
}
