/*
 * GeckoLib model binding for the alternative buff effect. Each method ignores its arguments and
 * returns the same shared resource for every instance, so all of these effects share one geometry,
 * one animation file and one texture resource. The renderer picks the per-entity texture frame
 * from each entity's own fields.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class EffBuffAltModel extends GeoModel<EffBuffAltEntity> {
    @Override
    public class_2960 getModelResource(EffBuffAltEntity object, GeoRenderer<EffBuffAltEntity> renderer) {
        return DfoSwdGeneralGeoEntityResources.PLURAL_EFF_BUFF_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(EffBuffAltEntity object, GeoRenderer<EffBuffAltEntity> renderer) {
        return DfoSwdGeneralGeoEntityResources.ONE_EFF_BUFF_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(EffBuffAltEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.PLURAL_EFF_BUFF_ANIMATION_FILE_RESOURCE;
    }
}
