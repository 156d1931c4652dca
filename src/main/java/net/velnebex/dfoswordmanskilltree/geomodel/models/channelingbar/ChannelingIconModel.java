/*
 * Gives GeckoLib one model and one animation resource for every channeling icon. The texture
 * returned here is not what gets drawn, because ChannelingIconRenderer overrides
 * getTextureLocation with the entity's own texture name.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class ChannelingIconModel extends GeoModel<ChannelingIconEntity>
{
    @Override
    public class_2960 getModelResource(ChannelingIconEntity object, GeoRenderer<ChannelingIconEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.CHANNELING_ICON_MODEL_RESOURCE;
    }
    @Override
    public class_2960 getTextureResource(ChannelingIconEntity object, GeoRenderer<ChannelingIconEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.NO_TEXTURE_PNG_RESOURCE;
    }
    @Override
    public class_2960 getAnimationResource(ChannelingIconEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.CHANNELING_ICON_ANIMATION_FILE_RESOURCE;
    }
}
