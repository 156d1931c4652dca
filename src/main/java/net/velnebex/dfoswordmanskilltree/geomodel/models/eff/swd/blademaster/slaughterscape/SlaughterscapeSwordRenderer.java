/*
 * Draws SlaughterscapeSwordEntity on the client, either flying along a From/To path or riding a
 * target it has hit. Each frame the render method repositions the entity and grows its drawn scale
 * toward the entity scale. It then applies Y and X rotations on two pushed pose-stack levels,
 * draws with defaultRender and pops both levels. Opacity fades in with lifetime, and visibility
 * depends on distance to the client player.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape;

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
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SlaughterscapeSwordRenderer extends GeoEntityRenderer<SlaughterscapeSwordEntity> {
    public SlaughterscapeSwordRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SlaughterscapeSwordModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public int method_24087(SlaughterscapeSwordEntity pEntity, class_2338 pPos) {
        // Returns 15 for every entity and position; neither argument is read.
        return 15;
    }

    @Override
    public class_2960 getTextureLocation(SlaughterscapeSwordEntity instance) {
        // The texture is looked up in the shared client map by the entity's texture name, so it
        // overrides the fixed texture from SlaughterscapeSwordModel.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(SlaughterscapeSwordEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(SlaughterscapeSwordEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        // True only while the client player is within 32.0 of the sword in straight-line distance;
        // the camera arguments play no part.
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player),
                EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity))
                <= 32.0F;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SlaughterscapeSwordEntity entity = (SlaughterscapeSwordEntity) this.animatable;

        if (entity.hasClientNextMovingPos()) {
            // After a hit, the sword follows the target's partial-tick position plus the stored
            // additional offset, so it stays attached to a moving target. With no client target it
            // keeps its last position for this frame.
            if (entity.isHitOnTarget()) {
                if (entity.getClientTargetEntity() != null) {
                    Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getClientTargetEntity(), this.partialTick).
                            add(entity.getAdditionalPosX(), entity.getAdditionalPosY(), entity.getAdditionalPosZ());
                    EntityMethods.moveEntityToPos(entity, lerpVec);
                }
            } else {
                // Before a hit, each coordinate is blended from From to To by partialTick, and the
                // entity is moved there.
                float newX = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosX(), entity.getToPosX());
                float newY = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosY(), entity.getToPosY());
                float newZ = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosZ(), entity.getToPosZ());
                EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
            }
        }

        poseStack.method_22903();
        float clientScale = entity.getClientScale();
        float correctScale = entity.getEntityScale();
        // Scale grows by 0.02 per render call while below the entity scale, so going from 0.5 to
        // 1.0 takes 25 calls. The drawn scale is the value before the increment. Once clientScale
        // reaches or passes the target, the target itself is drawn, so an overshoot such as 0.99
        // to 1.01 never shows.
        if (clientScale < correctScale){
            poseStack.method_22905(clientScale, clientScale, clientScale);
            entity.setClientScale(clientScale + 0.02F);
        } else {
            poseStack.method_22905(correctScale, correctScale, correctScale);
        }



        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0, -1, 0);
        poseStack.method_22907(rotatorY);

        poseStack.method_22903();
        Quaternionf rotatorX = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(entity)), 1, 0, 0);
        poseStack.method_22907(rotatorX);

        // Only Y and X rotations are applied here, and the render type is built straight from
        // getTextureLocation.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        // These two pops match the two pushes above and leave the pose stack as it was on entry.
        poseStack.method_22909();
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SlaughterscapeSwordEntity animatable, float partialTick, int packedLight) {
        // Alpha is 180 once lifetime exceeds 32; otherwise it is lifetime*5+20. Lifetime 0 gives
        // 20, 10 gives 70 and 32 gives exactly 180, so the fade meets the fixed value without a
        // jump.
        return Color.ofRGBA(255, 255, 255, animatable.getLifetime()>32 ? 180 : animatable.getLifetime() * 5 + 20);
    }
}
