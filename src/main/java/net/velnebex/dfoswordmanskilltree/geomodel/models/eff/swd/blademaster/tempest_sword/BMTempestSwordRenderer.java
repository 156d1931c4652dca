/*
 * Draws the tempest sword entity with a fixed light level and a fixed translucent tint, and only
 * while it is within 32 blocks of the client player. Each frame it may first move the entity along
 * its from/to segment by the partial tick. It then applies the entity's scale and horizontal
 * facing to the pose stack before the default GeckoLib render.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword;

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

public class BMTempestSwordRenderer extends GeoEntityRenderer<BMTempestSwordEntity> {

    public BMTempestSwordRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BMTempestSwordModel());
        this.field_4672 = 0.0f;
    }

    /**
     * Returns 15 for every entity and position, so the sword's light does not depend on its
     * surroundings.
     */
    @Override
    public int method_24087(BMTempestSwordEntity pEntity, class_2338 pPos) {
        return 15;
    }

    /**
     * Resolves the entity's texture name through a shared client map, so each sword can carry its
     * own texture path.
     */
    @Override
    public class_2960 getTextureLocation(BMTempestSwordEntity instance) {
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }


    @Override
    public class_1921 getRenderType(BMTempestSwordEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    /**
     * The camera arguments are ignored; visibility depends only on the straight-line distance
     * between the client player and the entity, up to and including 32.
     */
    @Override
    public boolean method_3933(BMTempestSwordEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player), EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity)) <= 32;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        BMTempestSwordEntity entity = animatable;
        // Moves the real entity position, not just the drawn pose, so anything reading the
        // entity's coordinates afterwards sees the interpolated point.
        if (entity.hasClientNextMovingPos()) {
            float newX = Vector3fMethods.lerp1D(partialTick, entity.getFromPosX(), entity.getToPosX());
            float newY = Vector3fMethods.lerp1D(partialTick, entity.getFromPosY(), entity.getToPosY());
            float newZ = Vector3fMethods.lerp1D(partialTick, entity.getFromPosZ(), entity.getToPosZ());
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }

        // The push here and the pop at the end keep the scale and rotation from leaking into
        // whatever is drawn next.
        poseStack.method_22903();
        if (entity.getEntityScale() != 1.0f) {
            poseStack.method_22905(entity.getEntityScale(), entity.getEntityScale(), entity.getEntityScale());
        }
        Quaternionf rotatorY = new Quaternionf();
        // Rotating about the negative Y axis turns the model clockwise when seen from above as the
        // facing angle grows.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0f, -1f, 0f);
        poseStack.method_22907(rotatorY);

        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        poseStack.method_22909();
    }

    /**
     * An alpha of 160 out of 255 draws the sword at roughly 63 percent opacity with no colour
     * tint.
     */
    @Override
    public Color getRenderColor(BMTempestSwordEntity animatable, float partialTick, int packedLight) {
        return Color.ofRGBA(255, 255, 255, 160);
    }
}
