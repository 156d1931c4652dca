/*
 * Draws the purple slash on the client by turning the model to the entity's facing and roll, then
 * rendering a texture frame chosen from the lifetime counter. The frame path combines the
 * per-instance random pick with 12 minus the lifetime. The same counter drives the alpha ramp in
 * getRenderColor and the switch between two render layers at lifetime 8, so frame, fade and layer
 * stay in step.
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

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwordSlashPurpleRenderer extends GeoEntityRenderer<SwordSlashPurpleEntity> {
    public SwordSlashPurpleRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwordSlashPurpleModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public class_2960 getTextureLocation(SwordSlashPurpleEntity instance) {
        // Example: a pick of 3 at lifetime 12 gives a path ending in 0_3_0.png, and at lifetime 1
        // it gives 0_3_11.png.
        return GlobalClientMaps.getReusableResourceByStringID("textures/entity/slash/purple/sworddance1/0_" + instance.getRandomModelTexture() + "_" + (12 - instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(SwordSlashPurpleEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwordSlashPurpleEntity entity = (SwordSlashPurpleEntity) this.animatable;
        // The push and matching pop keep these rotations from reaching anything drawn after this
        // entity.
        poseStack.method_22903();
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ,MathMethods.AngleToRadians(entity.getRotationZ()),0.0F,0.0F,1.0F);
        Quaternionf rotatorY = new Quaternionf();
        // The facing turn is about the negative Y axis; multiplying it by the Z rotation applies
        // the roll in the model's own frame before the facing turn.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0.0F,-1.0F,0.0F);
        rotatorY.mul(rotatorZ);
        poseStack.method_22907(rotatorY);

        // From lifetime 7 down, the texture goes through a different render layer than during the
        // fade-in ticks 12 to 8.
        if(entity.getLifetime() < 8){
            defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        else {
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SwordSlashPurpleEntity animatable, float partialTick, int packedLight) {
        // Fade-in: lifetime 12 gives alpha 15, 10 gives 135 and 8 gives 255. Fade-out: 7 gives
        // 225, falling to 45 at 1, where the client counter stops.
        if(animatable.getLifetime() >= 8){
            return Color.ofRGBA(255, 255, 255, (12 - animatable.getLifetime()) * 60 + 15);
        }
        else {
            return Color.ofRGBA(255, 255, 255, animatable.getLifetime() * 30 + 15);
        }
    }


}
