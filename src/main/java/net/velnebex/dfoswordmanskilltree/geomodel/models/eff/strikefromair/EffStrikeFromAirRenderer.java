/*
 * Draws the effect entity with GeckoLib, attaching it to its owner when one is set and fading it
 * as its lifetime runs down. Each frame it looks up the texture from the entity's texture path
 * string and rotates the pose by the entity's tilt and facing, scaling it when needed. It draws
 * the model inside a pushed pose so the transform does not carry over to later renders.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair;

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

public class EffStrikeFromAirRenderer extends GeoEntityRenderer<EffStrikeFromAirEntity> {

    public EffStrikeFromAirRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EffStrikeFromAirModel());
        this.field_4672 = 0f;
    }

    @Override
    public class_2960 getTextureLocation(EffStrikeFromAirEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(EffStrikeFromAirEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        EffStrikeFromAirEntity entity = (EffStrikeFromAirEntity) this.animatable;

        // follow the owner, offset by the stored target position
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        // When an owner is set, the effect takes the owner's facing and moves each frame to the
        // owner's partial-tick position plus the stored target offset. Without an owner it keeps
        // its own facing and position.
        if(entity.getOwner()!=null){
            entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity.getOwner());
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(),this.partialTick)
                    .add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity,lerpVec);
        }

        poseStack.method_22903();

        // The tilt is given in degrees about the x axis and the facing about the negative y axis.
        // Multiplying the yaw by the tilt applies the tilt first, then turns the tilted model to
        // the chosen facing.
        Quaternionf rotatorX = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(entity.getRotationX()), 1,0,0);

        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(entityFacingAngle), 0,-1,0);
        rotatorY.mul(rotatorX);

        // Skipped at exactly 1, so the usual case leaves the rotation quaternion unscaled.
        if(entity.getEntityScale()!=1){
            rotatorY.scale(entity.getEntityScale());
        }

        poseStack.method_22907(rotatorY);

        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)),
                (class_4588) null, this.partialTick, packedLight);

        poseStack.method_22909();
    }

    /**
     * Alpha is lifetime divided by 12, times 240, plus 15. A lifetime of 12 gives 255, the default
     * 8 gives 175, 6 gives 135, and the client's floor of 1 gives 35.
     */
    @Override
    public Color getRenderColor(EffStrikeFromAirEntity animatable, float partialTick, int packedLight) {

        // fade out as the lifetime runs down
        return Color.ofRGBA(255, 255, 255,
                (int) (1.0f * animatable.getLifetime() / 12 * 240.0f)+15);
    }

}
