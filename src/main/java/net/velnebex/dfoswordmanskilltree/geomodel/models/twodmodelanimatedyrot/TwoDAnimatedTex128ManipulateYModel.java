/*
 * Gives GeckoLib the fixed geometry, a default texture and an animation for every Y-rotating 128
 * sprite entity, whatever the entity's state.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTex128ManipulateYModel extends GeoModel<TwoDAnimatedTex128ManipulateYEntity> {

    @Override
    public class_2960 getModelResource(TwoDAnimatedTex128ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex128ManipulateYEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_128_PX_MODEL_RESOURCE;
    }

    /**
     * This texture is a fallback only. The renderer replaces it with a per-tick frame built from
     * the entity's texture name.
     */
    @Override
    public class_2960 getTextureResource(TwoDAnimatedTex128ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex128ManipulateYEntity> geoRenderer) {
        //a default texture
        return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
    }

    /**
     * The animation file used here is the 64 px one, shared with other 2D models.
     */
    @Override
    public class_2960 getAnimationResource(TwoDAnimatedTex128ManipulateYEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
    }

}
