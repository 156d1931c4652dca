/*
 * Draws ChannelingIconEntity on the client as a camera-facing icon that rises, moves and fades
 * over its lifetime. Each frame, method_3936 first moves the entity along its start-to-target path
 * or onto its owner. It then lifts the entity inside a pushed pose, turns it toward the camera and
 * draws it with the texture the entity names. getRenderColor derives the alpha fade from the same
 * lifetime counters.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChannelingIconRenderer extends GeoEntityRenderer<ChannelingIconEntity>
{
    private static boolean PreviousIsCamMirrorBoolean = false;
    public ChannelingIconRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ChannelingIconModel());
        this.field_4672 = 0;
    }
    /**
     * Ignores the entity and its position and always returns 15.
     */
    @Override
    public int method_24087(ChannelingIconEntity pEntity, class_2338 pPos) { return 15; }
    /**
     * Turns the entity's texture name into a resource through the shared lookup in
     * GlobalClientMaps.
     */
    @Override
    public class_2960 getTextureLocation(ChannelingIconEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }
    @Override
    public class_1921 getRenderType(ChannelingIconEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        ChannelingIconEntity entity = animatable;
        // The lift grows from 0 to 0.5 as lifetime counts down. For example, with MaxLifetime 12
        // and lifetime 6: 0.5 * 6 / 12 = 0.25.
        final float translatedY = 0.5F * (entity.getMaxLifetime() - entity.getLifetime()) / (float) entity.getMaxLifetime();

        if (entity.hasTargetLocXYZ())
        {
            // Adding partialTick smooths the motion between ticks. For example, with MaxLifetime
            // 12, lifetime 9 and partialTick 0.5, the fraction is 3.5 / 12 ≈ 0.29 of the way from
            // start to target.
            float distPercent = (float) (entity.getMaxLifetime() - entity.getLifetime() + partialTick) / (float) entity.getMaxLifetime();
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }
        else if (entity.isBoundToEntity())
        {
            class_1297 owner = entity.getOwner();
            if (owner != null) {
                // Uses the owner's interpolated position plus the target offset, the same offset
                // the server applies.
                Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(owner, partialTick)
                        .add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
                EntityMethods.moveEntityToPos(entity, lerpVec);
            }
        }
        // The outer push holds the upward lift and the inner push holds the camera rotation and
        // scale. The two pops at the end undo them in reverse order.
        poseStack.method_22903();

        poseStack.method_46416(0, translatedY, 0);

        poseStack.method_22903();

        //相機角度算法不要更动
        class_1297 clientCameraEntity = DfoGeneralMethods.getClientCameraEntity();
        // With no camera entity, the icon is drawn unrotated and unscaled.
        if (clientCameraEntity != null)
        {
            //y軸上角度
            Quaternionf rotatorY = new Quaternionf();
            // Yaw about the negative Y axis is combined with pitch about X. Multiplying yaw by
            // pitch applies the pitch in the yawed frame, which turns the icon's face toward the
            // camera.
            QuaternionHelper.QuatRotationByAxis(rotatorY,MathMethods.AngleToRadians
                    (EntityMethods.getEntityHorizontalFacingDeg(clientCameraEntity)),0,-1,0);
            //x軸上角度
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX,MathMethods.AngleToRadians
                    (EntityMethods.getEntityVerticalFacingDeg(clientCameraEntity)),1,0,0);
            //合并x,y轴角度
            rotatorY.mul(rotatorX);
            // The entity scale is folded into the quaternion, and only when it differs from 1.
            if (entity.getEntityScale() != 1F) { rotatorY.scale(entity.getEntityScale()); }
            poseStack.method_22907(rotatorY);
        }

        // The render type is built from the same per-entity texture, and the vertex buffer is
        // passed as null.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);

        poseStack.method_22909();

        poseStack.method_22909();
    }

    /**
     * The icon fades in over the first five ticks and out over the last five, and stays fully
     * opaque in between. With MaxLifetime 12: lifetime 12 gives alpha 15, 11 gives 63, 8 gives
     * 207, 7 and 6 give white, 5 gives 255 and 1 gives 63. The client lifetime stops at 1, so the
     * fade ends near alpha 63. If MaxLifetime is 10 or less, the two ranges overlap and the first
     * branch wins.
     */
    @Override
    public Color getRenderColor(ChannelingIconEntity animatable, float partialTick, int packedLight) {

        //透明變化
        if (animatable.getLifetime() > animatable.getMaxLifetime() - 5)
        {
            return Color.ofRGBA(255, 255, 255, 48 * (animatable.getMaxLifetime() - animatable.getLifetime()) + 15);
        }
        else if (animatable.getLifetime() <= 5)
        {
            return Color.ofRGBA(255, 255, 255, 48 * animatable.getLifetime() + 15);
        }
        return Color.WHITE;
    }
}
