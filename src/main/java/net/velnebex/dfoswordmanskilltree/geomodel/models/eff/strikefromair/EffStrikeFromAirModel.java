/*
 * Supplies GeckoLib with a fixed model, texture and animation resource for the effect entity, the
 * same for every instance whatever its fields hold. The entity's predicate chooses which animation
 * in that file plays. The renderer draws with its own per-entity texture lookup rather than with
 * the texture returned here.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class EffStrikeFromAirModel extends GeoModel<EffStrikeFromAirEntity> {

    @Override
    public class_2960 getModelResource(EffStrikeFromAirEntity object, GeoRenderer<EffStrikeFromAirEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.EFF_STAB_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(EffStrikeFromAirEntity object, GeoRenderer<EffStrikeFromAirEntity> geoRenderer) {

        return DfoSwdGeneralGeoEntityResources.EFF_STRIKE_FROM_AIR_TEXTURE_PNG_RESOURCE;

    }

    @Override
    public class_2960 getAnimationResource(EffStrikeFromAirEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.EFF_GROUND_QUAKE_ANIMATION_FILE_RESOURCE;
    }
}
