/*
 * Renders TwoDEntity as a flat image turned toward the client's camera entity. Each frame it
 * rotates the pose by that entity's yaw and then its pitch, and draws the texture named by the
 * entity rather than the model's default. If there is no camera entity, the image is drawn without
 * that rotation.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodel;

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

public class TwoDRenderer extends GeoEntityRenderer<TwoDEntity> {
    public TwoDRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDModel());
        // Zeroes the inherited shadow radius so no shadow is drawn.
        this.field_4672 = 0.0f;
    }

    @Override
    public class_2960 getTextureLocation(TwoDEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }
    @Override
    public class_1921 getRenderType(TwoDEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TwoDEntity entity = this.animatable;
        poseStack.method_22903();

        if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())), 0.0f, -1.0f, 0.0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())),1.0f, 0.0f, 0.0f);
            // Yaw about negative Y is multiplied by pitch about X, so the pitch is applied in the
            // already turned frame and the face points along the viewer's line of sight.
            rotatorY.mul(rotatorX);
            poseStack.method_22907(rotatorY);
        }
        // Always uses the same render type with the entity's texture; the push above and the pop
        // below keep the rotation from leaking into later draws.
        defaultRender(poseStack, this.animatable, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588)null, partialTick, packedLight);

        poseStack.method_22909();
    }
}
