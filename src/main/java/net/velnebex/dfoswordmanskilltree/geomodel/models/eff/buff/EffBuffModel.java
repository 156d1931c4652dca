/*
 * A GeckoLib model that gives every buff effect the same fixed geometry, texture and animation
 * resources whatever the instance. The renderer builds its own per-frame texture path in
 * getTextureLocation, and the entity's controller predicate chooses which animation plays.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class EffBuffModel extends GeoModel<EffBuffEntity> {
    @Override
    public class_2960 getModelResource(EffBuffEntity object, GeoRenderer<EffBuffEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.ONE_EFF_BUFF_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(EffBuffEntity object, GeoRenderer<EffBuffEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.ONE_EFF_BUFF_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(EffBuffEntity animatable) {

        return DfoSwdGeneralGeoEntityResources.ONE_EFF_BUFF_ANIMATION_FILE_RESOURCE;
    }
}
