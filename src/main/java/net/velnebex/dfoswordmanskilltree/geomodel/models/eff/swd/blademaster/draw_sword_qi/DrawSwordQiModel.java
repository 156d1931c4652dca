/*
 * Gives GeckoLib fixed geometry, texture and animation resources for DrawSwordQiEntity, and none
 * of the three methods looks at the entity passed in, so every instance shares one model, one
 * texture file and one animation file, while the entity's TextureName is not consulted here.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class DrawSwordQiModel extends GeoModel<DrawSwordQiEntity>
{
    @Override
    public class_2960 getModelResource(DrawSwordQiEntity object, GeoRenderer<DrawSwordQiEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.DRAW_SWORD_QI_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(DrawSwordQiEntity object, GeoRenderer<DrawSwordQiEntity> geoRenderer)
    {
        return DfoSwdGeneralGeoEntityResources.DRAW_SWORD_QI_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(DrawSwordQiEntity animatable)
    {
        return DfoSwdGeneralGeoEntityResources.DRAW_SWORD_QI_ANIMATION_FILE_RESOURCE;
    }
}
