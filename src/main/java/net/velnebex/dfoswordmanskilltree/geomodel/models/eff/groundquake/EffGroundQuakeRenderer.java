/*
 * Draws the effect with a texture picked from the lifetime frame, rotated by the entity's X
 * rotation and horizontal facing, and scaled when the scale isn't 1. It also fades the alpha as
 * the lifetime shrinks. EffGroundQuakeModel supplies the geometry and animation.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EffGroundQuakeRenderer extends GeoEntityRenderer<EffGroundQuakeEntity> {

    public EffGroundQuakeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EffGroundQuakeModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public class_2960 getTextureLocation(EffGroundQuakeEntity instance) {
        // For example, with prefix "a/", max 8 and lifetime 3, the path is "a/" + 0 + "_" + 5 +
        // ".png", giving "a/0_5.png".
        String resPath = instance.getTextureName() + instance.getRandomModelTexture() + "_" + (instance.getMaxLifeTime() - instance.getLifetime()) + ".png";
        return GlobalClientMaps.getReusableResourceByStringID(resPath);
    }

    @Override
    public class_1921 getRenderType(EffGroundQuakeEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        EffGroundQuakeEntity entity = animatable;
        // This call is paired with method_22909 at the end, and the two must stay balanced around
        // the transform.
        poseStack.method_22903();

        // 实体本身绕x轴和y轴旋转
        Quaternionf rotatorX = new Quaternionf();
        // The stored X angle is in degrees and is converted to radians before building the
        // rotation about the X axis.
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(entity.getRotationX()), 1.0F, 0.0F, 0.0F);
        Quaternionf rotatorY = new Quaternionf();
        // The facing angle turns about the negative Y axis.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0.0F, -1.0F, 0.0F);
        // The product is Y times X, so the X tilt is applied to the model first and the facing
        // turn after it.
        rotatorY.mul(rotatorX);
        // Scaling is skipped when the scale is exactly 1.0, which leaves the plain rotation
        // untouched.
        if (entity.getEntityScale() != 1.0F) { rotatorY.scale(entity.getEntityScale()); }
        poseStack.method_22907(rotatorY);
        // 实体本身旋转 的结束

        this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    } /* 这里是渲染实体方法，可以重写,方便设置贴图 */

    @Override
    public Color getRenderColor(EffGroundQuakeEntity animatable, float partialTick, int packedLight) {
        // Alpha is (int)(lifetime / 12 * 240) + 15. At lifetime 12 it is 255, at 6 it is 135, and
        // at 1 it is 35.
        return Color.ofRGBA(255, 255, 255, (int) (1.0F * ((float) (animatable.getLifetime()) / 12.0F) * 240.0F) + 15);
    }

}
