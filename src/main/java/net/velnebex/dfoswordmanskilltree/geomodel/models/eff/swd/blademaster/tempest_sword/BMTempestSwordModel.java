/*
 * Gives GeckoLib the model, texture and animation resource locations for the tempest sword entity,
 * returning the same shared constants for every instance; the renderer replaces the texture with a
 * per-entity one.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BMTempestSwordModel extends GeoModel<BMTempestSwordEntity> {
    @Override
    public class_2960 getModelResource(BMTempestSwordEntity object, GeoRenderer<BMTempestSwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(BMTempestSwordEntity object, GeoRenderer<BMTempestSwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TEMPEST_SWORD_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(BMTempestSwordEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TEMPEST_SWORD_ANIMATION_FILE_RESOURCE;
    }
}
