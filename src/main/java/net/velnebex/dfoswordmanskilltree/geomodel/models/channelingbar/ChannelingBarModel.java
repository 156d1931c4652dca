/*
 * Points GeckoLib at the channeling bar's model, texture and animation files. All three come from
 * shared constants regardless of the entity instance, so every bar uses the same geometry and
 * animation.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

// This is your general model file. Use this to str8 call your animation and texture files
public class ChannelingBarModel extends GeoModel<ChannelingBarEntity> {

    @Override
    public class_2960 getModelResource(ChannelingBarEntity object, GeoRenderer<ChannelingBarEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.CHANNELING_BAR_MODEL_RESOURCE;
    }

    /**
     * This is a fixed default texture. The renderer's getTextureLocation picks the texture per
     * entity from its texture name instead.
     */
    @Override
    public class_2960 getTextureResource(ChannelingBarEntity object, GeoRenderer<ChannelingBarEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.CHANNELING_BAR_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(ChannelingBarEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.CHANNELING_BAR_ANIMATION_FILE_RESOURCE;
    }

}
