/*
 * Draws the slash entity each frame. It first places the entity, either interpolating between
 * start and target or following the owner's interpolated position plus the offset. It then builds
 * a yaw-and-roll rotation and renders with a texture frame, render type and alpha that all depend
 * on the remaining lifetime. All of the arithmetic based on 12 assumes the entity's starting
 * lifetime of 12.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash;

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
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwordSlashWhiteRenderer extends GeoEntityRenderer<SwordSlashWhiteEntity> {
    public SwordSlashWhiteRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwordSlashWhiteModel());
        this.field_4672 = 0.0f;
    }

    // Texture frame is picked by the random variant and the elapsed lifetime
    @Override
    public class_2960 getTextureLocation(SwordSlashWhiteEntity instance) {
        // Frame index is 12 minus lifetime, so on the client it runs from 0 to 11. Example:
        // variant 3 with lifetime 9 gives textures/entity/slash/white/0_3_3.png, so a file has to
        // exist for every variant and frame pair.
        return GlobalClientMaps.getReusableResourceByStringID("textures/entity/slash/white/0_"+instance.getRandomModelTexture()+"_"+(12-instance.getLifetime())+".png");
    }

    @Override
    public class_1921 getRenderType(SwordSlashWhiteEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwordSlashWhiteEntity entity = this.animatable;
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        if(entity.hasTargetLocXYZ()){
            // Adding partialTick smooths motion between updates. Example: lifetime 6 and
            // partialTick 0.5 give (12-6+0.5)/12 ≈ 0.54 of the way from start to target.
            float distPercent = (12 - entity.getLifetime() + partialTick)/12.0f;
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }
        else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            // Bound effects take the owner's facing and its partial-tick position, so they stay
            // attached between entity updates.
            entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity.getOwner());
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }

        poseStack.method_22903();
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationZ()),0 ,0, 1);
        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(entityFacingAngle), 0 , -1, 0);
        // The combined rotation applies the roll about Z first, then the yaw by the facing angle
        // about the negative Y axis.
        rotatorY.mul(rotatorZ);
        // Scale is folded into the quaternion handed to the pose stack, and the step is skipped
        // when the scale is exactly 1.
        if(entity.getEntityScale() != 1f) rotatorY.scale(entity.getEntityScale());
        poseStack.method_22907(rotatorY);
        // Switches render type at the same lifetime threshold of 8 that getRenderColor uses to
        // change from fading in to fading out.
        if(entity.getLifetime() <8) defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        else defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SwordSlashWhiteEntity animatable, float partialTick, int packedLight) {

        // Alpha rises through 15, 75, 135, 195 and 255 as lifetime goes from 12 to 8. It then
        // falls by 30 per step, from 225 at lifetime 7 to 45 at lifetime 1, which is the lowest
        // lifetime the client reaches.
        if(animatable.getLifetime() >= 8)
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (12 - animatable.getLifetime())*60 + 15);
        else
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), animatable.getLifetime()*30 + 15);
    }
}
