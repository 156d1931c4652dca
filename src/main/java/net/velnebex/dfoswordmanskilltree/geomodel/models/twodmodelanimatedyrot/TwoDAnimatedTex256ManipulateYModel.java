/*
 * Gives GeckoLib fixed resources for the 256 px variant: its own 256 px Y-rotation model, plus the
 * same stone texture and 64 px animation file that the 64 px model uses.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class TwoDAnimatedTex256ManipulateYModel extends GeoModel<TwoDAnimatedTex256ManipulateYEntity> {
	@Override
	public class_2960 getModelResource(TwoDAnimatedTex256ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex256ManipulateYEntity> geoRenderer) {
		return DfoSwdGeneralGeoEntityResources.TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_MODEL_RESOURCE;
	}
	@Override
	public class_2960 getTextureResource(TwoDAnimatedTex256ManipulateYEntity object, GeoRenderer<TwoDAnimatedTex256ManipulateYEntity> geoRenderer) {
		// This texture is fixed. The renderer's method_3936 draws with a render layer built from
		// its own per-tick getTextureLocation instead.
		return DfoSwdGeneralGeoEntityResources.SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE;
	}
	@Override
	public class_2960 getAnimationResource(TwoDAnimatedTex256ManipulateYEntity animatable) {
		// The 256 px model shares the 64 px animation file.
		return DfoSwdGeneralGeoEntityResources.TWO_D_64_PX_ANIMATION_FILE_RESOURCE;
	}
}
