/*
 * Supplies GeckoLib with one fixed model, texture and animation resource for the fading clone
 * entity, each read from a constant in DfoSwdGeneralGeoEntityResources.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Every clone gets the same three resources, and neither the entity nor the renderer argument
 * changes the result.
 */
public class SwdFadingCloneCustomModel extends GeoModel<SwdFadingCloneCustomEntity> {
    @Override
    public class_2960 getModelResource(SwdFadingCloneCustomEntity object, GeoRenderer<SwdFadingCloneCustomEntity> renderer) {
        return DfoSwdGeneralGeoEntityResources.SWD_FADING_CLONE_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SwdFadingCloneCustomEntity object, GeoRenderer<SwdFadingCloneCustomEntity> renderer) {
        return DfoSwdGeneralGeoEntityResources.SWD_FADING_CLONE_TEXTURE_PNG_RESOURCE;
    }

    /**
     * This overload receives no renderer, so the animation file can depend only on the animatable,
     * which is ignored here.
     */
    @Override
    public class_2960 getAnimationResource(SwdFadingCloneCustomEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SWD_FADING_CLONE_ANIMATION_FILE_RESOURCE;
    }
}
