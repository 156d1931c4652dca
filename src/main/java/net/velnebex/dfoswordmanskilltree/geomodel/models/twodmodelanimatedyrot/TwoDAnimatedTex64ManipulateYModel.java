/*
 * Gives GeckoLib fixed resources for the 64 px variant: the 64 px Y-rotation model, the shared
 * stone texture and the 64 px animation file.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTex64ManipulateYModel extends GeoModel<TwoDAnimatedTex64ManipulateYEntity> {
	@Override
	public class_2960 getModelResource(TwoDAnimatedTex64ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex64ManipulateYEntity> geoRenderer) {
		return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_64_PX_MODEL_RESOURCE;
	}
	@Override
	public class_2960 getTextureResource(TwoDAnimatedTex64ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex64ManipulateYEntity> geoRenderer) {
		// This is fixed, but the renderer's method_3936 draws with a layer built from the per-tick
		// getTextureLocation instead.
		return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
	}
	@Override
	public class_2960 getAnimationResource(TwoDAnimatedTex64ManipulateYEntity animatable) {
		return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
	}
}
