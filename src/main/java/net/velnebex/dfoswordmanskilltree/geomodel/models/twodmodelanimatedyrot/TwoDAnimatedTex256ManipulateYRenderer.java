/*
 * Draws the 256 px entity as a flat animated sprite turned about the vertical axis by the entity's
 * horizontal facing. getTextureLocation picks one texture per tick from the entity's prefix and
 * elapsed ticks. method_3936 puts the rotation and GeckoLib's defaultRender between a matrix push
 * and pop, so the transform does not carry over to later draws.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@SuppressWarnings({"all"})
public class TwoDAnimatedTex256ManipulateYRenderer extends GeoEntityRenderer<TwoDAnimatedTex256ManipulateYEntity> {
	public TwoDAnimatedTex256ManipulateYRenderer(class_5617.class_5618 renderManager) {
		super(renderManager, new TwoDAnimatedTex256ManipulateYModel());
		// A shadow radius of zero means no ground shadow is drawn under the sprite.
		this.field_4672 = 0F;
	}

	@Override
	public class_2960 getTextureLocation(TwoDAnimatedTex256ManipulateYEntity instance) {
		// The frame index is MaxLifeTime minus lifetime: with prefix "p", a maximum of 300 and a
		// lifetime of 290, the lookup id is "p10.png", resolved through GlobalClientMaps.
		return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime() - instance.getLifetime()) + ".png");
	}
	@Override
	public class_1921 getRenderType(TwoDAnimatedTex256ManipulateYEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
		// Passes the call straight to the superclass. method_3936 builds its own layer and does
		// not call this method.
		return super.getRenderType(animatable, texture, bufferSource, partialTick);
	}

	public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
		// Takes the entity from the renderer's animatable field. The render state argument is not
		// read.
		TwoDAnimatedTex256ManipulateYEntity entity = this.animatable;
		poseStack.method_22903();
		// Rotation happens only while the client has a camera entity; otherwise the sprite is
		// drawn unrotated.
		if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
			Quaternionf rotatorY = new Quaternionf();
			// Converts the facing from degrees to radians and rotates about negative Y, so the
			// plane follows the entity's horizontal heading.
			QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0F, -1F, 0F);
			poseStack.method_22907(rotatorY);
		}
		// Draws with a layer built from the per-tick texture and passes a null vertex consumer.
		defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);
		// Pops the matrix pushed at the start, discarding the rotation.
		poseStack.method_22909();
	}
}
