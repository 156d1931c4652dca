/*
 * Supplies GeckoLib with fixed model geometry, texture and animation resources for the sword
 * entity. Each is taken from DfoSwdGeneralGeoEntityResources and does not depend on the entity
 * instance.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.simplemcsword;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class SimpleMCSwordCustomModel extends GeoModel<SimpleMCSwordCustomEntity> {
	@Override
	public class_2960 getModelResource(SimpleMCSwordCustomEntity object,
										GeoRenderer<SimpleMCSwordCustomEntity> geoRenderer) {
		return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_MODEL_RESOURCE;
	}

	/**
	 * The renderer's method_3936 draws with getTextureLocation, which uses the entity's own
	 * texture name rather than this constant.
	 */
	@Override
	public class_2960 getTextureResource(SimpleMCSwordCustomEntity object,
										  GeoRenderer<SimpleMCSwordCustomEntity> geoRenderer) {
		return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_TEXTURE_PNG_RESOURCE;
	}

	@Override
	public class_2960 getAnimationResource (SimpleMCSwordCustomEntity animatable){
		return DfoSwdGeneralGeoEntityResources.SIMPLE_MC_SWORD_ANIMATION_FILE_RESOURCE;
	}

}//End SimpleMCSwordCustomModel
