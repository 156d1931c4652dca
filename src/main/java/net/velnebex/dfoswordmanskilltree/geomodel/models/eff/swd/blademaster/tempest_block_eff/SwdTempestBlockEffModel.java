/*
 * Points GeckoLib at fixed model, texture and animation resources shared by every instance of the
 * effect, ignoring the entity and renderer arguments.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwdTempestBlockEffModel extends GeoModel<SwdTempestBlockEffEntity> {
    @Override
    public class_2960 getModelResource(SwdTempestBlockEffEntity object, GeoRenderer<SwdTempestBlockEffEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TEMPEST_BLOCK_EFF_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SwdTempestBlockEffEntity object, GeoRenderer<SwdTempestBlockEffEntity> geoRenderer) {
        // The renderer overrides getTextureLocation to pick a texture by the entity's stored name,
        // so this fixed texture is not the one it passes when drawing.
        return DfoSwdGeneralGeoEntityResources.TEMPEST_BLOCK_EFF_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwdTempestBlockEffEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TEMPEST_BLOCK_EFF_ANIMATION_FILE_RESOURCE;
    }
}
