/*
 * Supplies GeckoLib with the model, texture and animation for the frame-indexed sword slash
 * entity, returning the same shared resources from DfoSwdGeneralGeoEntityResources for every
 * instance and ignoring the entity argument. The paired renderer overrides the texture lookup, so
 * the image it draws each tick is chosen there, not here.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SwordSlashCustomTotalFrameOnlyModel extends GeoModel<SwordSlashCustomTotalFrameOnlyEntity> {

    @Override
    public class_2960 getModelResource(SwordSlashCustomTotalFrameOnlyEntity object, GeoRenderer<SwordSlashCustomTotalFrameOnlyEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SLASH_NEW_2_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(SwordSlashCustomTotalFrameOnlyEntity object, GeoRenderer<SwordSlashCustomTotalFrameOnlyEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.SWORD_SLASH_PURPLE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(SwordSlashCustomTotalFrameOnlyEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.SLASH_ANIMATION_FILE_RESOURCE;
    }
}
