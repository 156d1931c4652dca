/*
 * Draws the buff effect turned to the entity's horizontal facing and scaled. It picks a texture
 * frame from elapsed ticks and fades the effect out near the end of its lifetime. All of these
 * values come from the entity's facing and its lifetime counters, which spawn data carries to the
 * client.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EffBuffRenderer extends GeoEntityRenderer<EffBuffEntity> {

    public EffBuffRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EffBuffModel());
        this.field_4672 = 0f;
    }

    @Override
    public class_2960 getTextureLocation(EffBuffEntity instance) {
        // The frame cycles every 20 elapsed ticks. With max 300 and lifetime 287, 13 ticks have
        // elapsed and the path is the prefix plus 0_13.png; lifetime 267 gives 0_13 again. A
        // lifetime above MaxLifeTime gives a negative remainder.
        final String resPath = instance.getTextureName() + instance.getRandomModelTexture() +
                "_" + ((instance.getMaxLifeTime() - instance.getLifetime()) % 20) + ".png";
        return GlobalClientMaps.getReusableResourceByStringID(resPath);
    }

    @Override
    public class_1921 getRenderType(EffBuffEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource,
                            int packedLight) {
        // The entity comes from the inherited animatable field and the partial tick from an
        // inherited field, not from the render-state argument.
        EffBuffEntity entity = animatable;
        poseStack.method_22903();
        final Quaternionf rotatorY = new Quaternionf();
        // This rotates about the negative Y axis by the facing angle converted to radians. A scale
        // other than 1 is folded into the same quaternion, and push and pop keep the transform
        // from affecting later draws.
        QuaternionHelper.QuatRotationByAxis(rotatorY,
                MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),
                0f, -1, 0f);
        if (entity.getEntityScale() != 1f) {rotatorY.scale(entity.getEntityScale());}
        poseStack.method_22907(rotatorY);
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), null, partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(EffBuffEntity animatable, float partialTick, int packedLight) {
        // Alpha ramps from 15 to 255 over the last 12 ticks. Lifetime 6 gives 240 × 0.5 + 15 =
        // 135, lifetime 12 or more gives 255, and the client's floor of 1 gives 35.
        return Color.ofRGBA(255, 255,255, (((int)(240f * ((float)Math.min(animatable.getLifetime(), 12) / 12f)) + 15 )));
    }
}
