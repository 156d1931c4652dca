/*
 * Draws the yellow slash by choosing one frame image per tick from the entity's random variant and
 * remaining lifetime. It then rotates the model by the entity's Z rotation and horizontal facing
 * before GeckoLib's default render.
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

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwordSlashYellowRenderer extends GeoEntityRenderer<SwordSlashYellowEntity> {
    public SwordSlashYellowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwordSlashYellowModel());
        this.field_4672 = 0F;
    }

    /**
     * The frame index is 8 minus lifetime: a new entity (lifetime 8) shows frame 0, and a lifetime
     * of 3 shows frame 5. With variant 4 the path then ends in 0_4_5.png. The 8 here must match
     * the entity's starting lifetime.
     */
    @Override
    public class_2960 getTextureLocation(SwordSlashYellowEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID("textures/entity/slash/yellow/separateframe/0_" +
                instance.getRandomModelTexture() + "_" + (8 - instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(SwordSlashYellowEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwordSlashYellowEntity entity = (SwordSlashYellowEntity) this.animatable;
        // The push here and the pop at the end keep this rotation out of the caller's pose stack.
        poseStack.method_22903();
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationZ()), 0F, 0F, 1F);
        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0F, -1F, 0F);
        // rotatorY times rotatorZ applies the Z tilt first and then turns the tilted slash toward
        // the entity's horizontal facing. The negative Y axis sets which way the turn goes.
        rotatorY.mul(rotatorZ);
        poseStack.method_22907(rotatorY);
        defaultRender(poseStack, entity, bufferSource, null, (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    }
}
