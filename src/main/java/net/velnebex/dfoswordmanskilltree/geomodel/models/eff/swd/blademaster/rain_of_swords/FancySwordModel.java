/*
 * Supplies GeckoLib with the geometry, texture and animation resources for FancySwordEntity. The
 * geometry is chosen per entity from its own model name, while texture and animation are fixed
 * shared constants, so every such sword uses the same texture and animation.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class FancySwordModel extends GeoModel<FancySwordEntity> {
    @Override
    public net.minecraft.class_2960 getModelResource(FancySwordEntity object, GeoRenderer<FancySwordEntity> geoRenderer) {
        // Builds the id from the fixed namespace "dfoswordmanskilltree" and the name the entity
        // reports, so entities reporting different names can load different geometry from one
        // model class.
        return GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", object.getGeoModelName());
    }

    @Override
    public net.minecraft.class_2960 getTextureResource(FancySwordEntity object, GeoRenderer<FancySwordEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.FANCY_SWORD_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public net.minecraft.class_2960 getAnimationResource(FancySwordEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.FANCY_SWORD_ANIMATION_FILE_RESOURCE;
    }
}
