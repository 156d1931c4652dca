/*
 * A GeckoLib model that hands the renderer fixed model, texture and animation resources for every
 * TargetZoneSelectionEntity, whatever that entity's own settings are.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TargetZoneSelectionModel extends GeoModel<TargetZoneSelectionEntity> {

    @Override
    public class_2960 getModelResource(TargetZoneSelectionEntity object, GeoRenderer<TargetZoneSelectionEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_FLAT_HORIZON_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(TargetZoneSelectionEntity object, GeoRenderer<TargetZoneSelectionEntity> geoRenderer) {
        // The entity's TextureName field is not consulted here; every instance gets the same
        // texture resource.
        return DfoSwdGeneralGeoEntityResources.DRAW_SWORD_QI_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(TargetZoneSelectionEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_256_FLAT_HORIZON_ANIMATION_FILE_RESOURCE;
    }

}
