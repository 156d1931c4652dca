/*
 * Gives GeckoLib fixed geometry, texture and animation resources for the stab effect. The
 * animation file is the ground-quake one from the shared resource table, so any AnimationName set
 * on EffStabEntity has to exist in that file.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class EffStabModel extends GeoModel<EffStabEntity> {
    @Override
    public class_2960 getModelResource(EffStabEntity object, GeoRenderer<EffStabEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.EFF_STAB_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(EffStabEntity object, GeoRenderer<EffStabEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.EFF_STAB_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(EffStabEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.EFF_GROUND_QUAKE_ANIMATION_FILE_RESOURCE;
    }
}
