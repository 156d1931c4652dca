/*
 * Draws the channeling bar each frame on the client. Before drawing, it moves the entity in one of
 * two ways: along a straight line from start to target by elapsed lifetime, or to the owner's
 * interpolated position plus the offset. It then turns the pose to face the camera and scales it.
 * Light, tint and texture are fixed or come from the entity.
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
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ChannelingBarRenderer extends GeoEntityRenderer<ChannelingBarEntity> {

    public ChannelingBarRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ChannelingBarModel());
        this.field_4672 = 0.0F;
    }

    /**
     * Returns a fixed 15 for every position, independent of the block position passed in.
     */
    @Override
    public int method_24087(ChannelingBarEntity pEntity, class_2338 pPos) {
        return 15;
    }

    /**
     * Resolves the entity's texture name through a shared client lookup, so changing that name
     * swaps the texture without touching the model.
     */
    @Override
    public class_2960 getTextureLocation(ChannelingBarEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(ChannelingBarEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        ChannelingBarEntity entity = animatable;

        // Moving
        if (entity.hasTargetLocXYZ()) {
            // Progress is the elapsed ticks plus partialTick, over the total, which makes the
            // motion smooth. Example: max 12, lifetime 6 and partialTick 0.5 give 6.5 / 12 ≈ 0.54,
            // so a start x of 0 and a target x of 12 place the bar at x 6.5.
            float distPercent = ((float) (entity.getMaxLifetime() - entity.getLifetime()) + partialTick) / ((float) entity.getMaxLifetime());
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        } else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            // Uses the owner's partial-tick position so the bar follows smoothly between ticks. In
            // this mode the target fields are an offset.
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }

        // Facing the camera and scaling
        poseStack.method_22903();
        // Get the player camera entity
        class_1297 clientCameraEntity = DfoGeneralMethods.getClientCameraEntity();
        // Without a camera entity, the bar is drawn unrotated and unscaled.
        if (clientCameraEntity != null) {
            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(clientCameraEntity)), 0, -1, 0);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(clientCameraEntity)), 1, 0, 0);
            // Yaw around -Y is combined with pitch around X so the flat bar faces the camera.
            // Scale is folded into the same quaternion and skipped when it is exactly 1.
            rotatorY.mul(rotatorX);
            if (entity.getEntityScale() != 1.0F) {
                rotatorY.scale(entity.getEntityScale());
            }
            poseStack.method_22907(rotatorY);
        }
        // Draws with a render type built from this entity's texture. The matching pop below
        // restores the pose, so the rotation and scale do not carry into later renders.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), null, partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(ChannelingBarEntity animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }
}
