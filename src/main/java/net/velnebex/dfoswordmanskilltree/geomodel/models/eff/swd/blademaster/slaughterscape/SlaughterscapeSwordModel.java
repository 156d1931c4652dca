/*
 * Gives GeckoLib fixed resources for SlaughterscapeSwordEntity: a shared simple sword geometry and
 * animation, plus the tempest sword texture. No per-entity value is read, so every instance
 * resolves to the same three resources. SlaughterscapeSwordRenderer draws with its own per-entity
 * texture instead of this one.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SlaughterscapeSwordModel extends GeoModel<SlaughterscapeSwordEntity> {
    @Override
    public class_2960 getModelResource(SlaughterscapeSwordEntity object, GeoRenderer<SlaughterscapeSwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SlaughterscapeSwordEntity object, GeoRenderer<SlaughterscapeSwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.TEMPEST_SWORD_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SlaughterscapeSwordEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_ANIMATION_FILE_RESOURCE;
    }
}
