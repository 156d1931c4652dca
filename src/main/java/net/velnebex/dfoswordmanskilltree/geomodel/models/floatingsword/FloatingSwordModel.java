/*
 * Supplies the GeckoLib model, texture and animation resources for the floating sword, returning
 * constants from DfoSwdGeneralGeoEntityResources.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.floatingsword;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class FloatingSwordModel extends GeoModel<FloatingSwordEntity> {

    @Override
    public class_2960 getModelResource(FloatingSwordEntity object, GeoRenderer<FloatingSwordEntity> geoRenderer) {
        // Every sword gets the same geometry, texture and animation, whatever its state.
        return DfoSwdGeneralGeoEntityResources.FLOATING_SWORD_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(FloatingSwordEntity object, GeoRenderer<FloatingSwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.FLOATING_SWORD_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(FloatingSwordEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.FLOATING_SWORD_ANIMATION_FILE_RESOURCE;
    }
}
