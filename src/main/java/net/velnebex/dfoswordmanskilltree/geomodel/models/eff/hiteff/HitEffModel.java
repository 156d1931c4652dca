/*
 * Supplies GeckoLib with a fixed model, texture and animation resource for every hit effect, all
 * taken from the shared resource holder. The renderer's own render path builds a per-frame texture
 * path itself.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class HitEffModel extends GeoModel<HitEffEntity> {
    @Override
    public class_2960 getModelResource(HitEffEntity object, GeoRenderer<HitEffEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.HIT_EFF_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(HitEffEntity object, GeoRenderer<HitEffEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.HIT_EFF_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(HitEffEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.HIT_EFF_ANIMATION_FILE_RESOURCE;
    }
}
