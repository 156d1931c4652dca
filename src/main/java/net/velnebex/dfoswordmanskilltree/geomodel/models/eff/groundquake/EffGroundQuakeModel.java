/*
 * Supplies GeckoLib with fixed model, texture and animation resources from
 * DfoSwdGeneralGeoEntityResources, whatever the entity's state. The renderer's getTextureLocation
 * builds its own per-frame path instead of calling getTextureResource.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class EffGroundQuakeModel extends GeoModel<EffGroundQuakeEntity> {

    @Override
    public class_2960 getModelResource(EffGroundQuakeEntity object, GeoRenderer<EffGroundQuakeEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.EFF_GROUND_QUAKE_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(EffGroundQuakeEntity object, GeoRenderer<EffGroundQuakeEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.EFF_GROUND_QUAKE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(EffGroundQuakeEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.EFF_GROUND_QUAKE_ANIMATION_FILE_RESOURCE;
    }

}
