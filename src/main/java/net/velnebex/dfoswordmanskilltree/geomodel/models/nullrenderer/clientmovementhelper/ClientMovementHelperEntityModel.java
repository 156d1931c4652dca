/*
 * Supplies GeckoLib with the model, texture and animation resource locations for
 * ClientMovementHelperEntity, returning the same shared constants from
 * DfoSwdGeneralGeoEntityResources for every instance, so no per-entity state is consulted.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class ClientMovementHelperEntityModel extends GeoModel<ClientMovementHelperEntity> {
    /**
     * The entity and renderer arguments are ignored here and in the other two lookups, so each
     * call resolves to one fixed resource.
     */
    @Override
    public class_2960 getModelResource(ClientMovementHelperEntity object, GeoRenderer<ClientMovementHelperEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.NULL_ENTITY_MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(ClientMovementHelperEntity object, GeoRenderer<ClientMovementHelperEntity> geoRenderer) {
        return DfoSwdGeneralGeoEntityResources.NULL_ENTITY_TEXTURE_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(ClientMovementHelperEntity animatable) {
        return DfoSwdGeneralGeoEntityResources.NULL_ENTITY_ANIMATION_RESOURCE;
    }
}
