/*
 * Draws each effect entity with the shared model. It picks a texture frame from how much lifetime
 * has elapsed and fades alpha in a repeating 24-step rise and fall. It rotates the model by the
 * entity's horizontal facing, with any scale folded into that rotation, and when the effect is
 * bound it first snaps it onto the target's interpolated position.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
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

public class EffBuffAltRenderer extends GeoEntityRenderer<EffBuffAltEntity> {
    public EffBuffAltRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EffBuffAltModel());
        this.field_4672 = 0.0F;
    }

    // texture frame advances each tick and cycles through 20 frames
    @Override
    public class_2960 getTextureLocation(EffBuffAltEntity instance) {
        // For example, with MaxLifeTime 300 and lifetime 287 the index is 13, giving prefix +
        // "13.png". Java's % keeps the sign, so a lifetime above MaxLifeTime gives a negative
        // index.
        String resPath = instance.getTextureName() + (instance.getMaxLifeTime() - instance.getLifetime()) % 20 + ".png";
        return GlobalClientMaps.getReusableResourceByStringID(resPath);
    }

    @Override
    public class_1921 getRenderType(EffBuffAltEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        EffBuffAltEntity entity = (EffBuffAltEntity) this.animatable;
        // Looks the target up in the client player's level and moves the effect to its
        // partial-tick position, so it tracks the target smoothly between ticks. A missing target
        // leaves the effect at its last position.
        if (entity.isBoundToEntity() && entity.getBoundEntityID() >= 0) {
            class_1297 BoundEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(DfoGeneralMethods.getClientPlayer()),entity.getBoundEntityID());
            if (BoundEntity != null) {
                Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(BoundEntity, partialTick);
                EntityMethods.moveEntityToPos(entity,lerpVec);
            }
        }
        // The push is paired with the pop after drawing, so the rotation and scale applied here do
        // not carry over to later rendering.
        poseStack.method_22903();
        Quaternionf rotatorY = new Quaternionf();
        // Degrees are converted to radians and applied about the negative Y axis, so a positive
        // facing angle turns opposite to a rotation about +Y.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0.0f, -1.0f, 0.0f);
        // The scale is multiplied into the quaternion instead of being applied as a separate scale
        // step, and it is skipped when the value is exactly 1.
        if (entity.getEntityScale() != 1.0f) {
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);
        // The texture is resolved again on each draw, so the frame follows the entity's current
        // lifetime.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(EffBuffAltEntity animatable, float partialTick, int packedLight) {
        // Alpha rises and falls in a triangle pattern. Remainders 0 to 11 give 15 up to 235, 12
        // gives the peak of 255, and 23 falls back to 35. For example, a lifetime of 30 leaves 6,
        // so alpha is 20 × 6 + 15 = 135.
        int alphaInt = animatable.getLifetime() % 24;
        if (alphaInt > 11) {
            return Color.ofRGBA(255, 255, 255, (int) (20.0f * (24 - alphaInt)) + 15);
        } else {
            return Color.ofRGBA(255, 255, 255, (int) (20.0f * alphaInt) + 15);
        }
    }
}
