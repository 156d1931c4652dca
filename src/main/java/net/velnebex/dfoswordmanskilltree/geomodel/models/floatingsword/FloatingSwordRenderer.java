/*
 * Draws the floating sword with GeckoLib, turning it to match the entity's vertical and horizontal
 * facing before the default render. The texture is a fixed resource and the render type is the
 * inherited choice.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.floatingsword;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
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

public class FloatingSwordRenderer extends GeoEntityRenderer<FloatingSwordEntity> {

    public FloatingSwordRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FloatingSwordModel());
        this.field_4672 = 0f;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        FloatingSwordEntity entity = this.animatable;
        poseStack.method_22903();

        //Pitch around Z, then yaw around Y
        Quaternionf rotatorZ = new Quaternionf();
        rotatorZ.rotationAxis(MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(entity)),0,0,1);

        Quaternionf rotatorY = new Quaternionf();
        // Rotating about -Y makes positive facing degrees turn the opposite way to a rotation
        // about +Y.
        rotatorY.rotationAxis(MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0,-1,0);

        // The product is Y times Z, so the pitch about Z acts on the model first and the yaw
        // second. Reversing it would pitch about the fixed Z axis after yawing.
        rotatorY.mul(rotatorZ);

        poseStack.method_22907(rotatorY);
        // Null is passed as the render type here, unlike the target zone renderer, which builds
        // one from its frame texture.
        defaultRender(poseStack, entity, bufferSource, null, (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_2960 getTextureLocation(FloatingSwordEntity instance) {
        return DfoSwdGeneralGeoEntityResources.FLOATING_SWORD_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_1921 getRenderType(FloatingSwordEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }
}
