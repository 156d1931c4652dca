/*
 * Draws FancySwordEntity on the client with FancySwordModel, a per-entity texture and a fixed
 * translucent white tint. Each frame the render method first moves the entity along its From/To
 * path by the partial tick. It then pushes pose-stack levels for scale and for Y, X and Z
 * rotations, draws with defaultRender, and pops every level it pushed. Whether a sword is drawn at
 * all depends on its straight-line distance to the client player rather than on the camera.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FancySwordRenderer extends GeoEntityRenderer<FancySwordEntity> {
    public FancySwordRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new FancySwordModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public int method_24087(FancySwordEntity pEntity, class_2338 pPos) {
        // Returns 15 for every entity and position; neither argument is read.
        return 15;
    }

    @Override
    public class_2960 getTextureLocation(FancySwordEntity instance) {
        // The texture comes from the shared client map keyed by the entity's texture name, not
        // from the fixed texture constant in FancySwordModel.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(FancySwordEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(FancySwordEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        // True only while the client player is within 32.0 of the sword in straight-line distance;
        // the camera arguments are ignored, so a sword 33 away is skipped even when it is in view.
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player),
                EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity))
                <= 32.0F;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        FancySwordEntity entity = (FancySwordEntity) this.animatable;
        // Only when a next position is known, each coordinate is blended between From and To by
        // partialTick (From 0, To 2, partialTick 0.5 gives 1). The entity itself is moved there,
        // so the new position outlasts this frame.
        if (entity.hasClientNextMovingPos()) {
            float newX = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosX(), entity.getToPosX());
            float newY = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosY(), entity.getToPosY());
            float newZ = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosZ(), entity.getToPosZ());
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }
        poseStack.method_22903();
        // Scaling by 1.0 would change nothing, so the call is skipped for the default scale.
        if (entity.getEntityScale() != 1.0F) {
            poseStack.method_22905(entity.getEntityScale(), entity.getEntityScale(), entity.getEntityScale());
        }

        Quaternionf rotatorY = new Quaternionf();
        // The Y turn uses the negative Y axis and the horizontal facing, then X uses the vertical
        // facing, then Z uses the entity's own Z angle. Each rotation acts in the frame left by
        // the ones before it, so reordering them changes the final pose.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0, -1, 0);
        poseStack.method_22907(rotatorY);

        poseStack.method_22903();
        Quaternionf rotatorX = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(entity)), 1, 0, 0);
        poseStack.method_22907(rotatorX);

        poseStack.method_22903();
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationZ()), 0, 0, 1);
        poseStack.method_22907(rotatorZ);
        // The render type is built here directly from getTextureLocation rather than obtained
        // through getRenderType.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        // These three pops match the three method_22903 pushes above; leaving one out would
        // unbalance the pose stack for whatever is drawn next.
        poseStack.method_22909();
        poseStack.method_22909();
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(FancySwordEntity animatable, float partialTick, int packedLight) {
        // Alpha 160 of 255 keeps every fancy sword partly see-through for its whole life.
        return Color.ofRGBA(255, 255, 255, 160);
    }
}
