/*
 * Draws the effect with GeckoLib at a fixed light value and chooses the texture by the entity's
 * stored name. Entities more than 32 units from the client player fail the visibility check.
 * Before drawing, the renderer can slide the entity between its from and to points using the
 * frame's partial tick. It then applies the entity's scale for that draw only.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwdTempestBlockEffRenderer extends GeoEntityRenderer<SwdTempestBlockEffEntity> {
    public SwdTempestBlockEffRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwdTempestBlockEffModel());
        this.field_4672 = 0.0f;
    }

    @Override
    public int method_24087(SwdTempestBlockEffEntity pEntity, class_2338 pPos) {
        // Returns 15 for every entity and position, so the effect's light value does not depend on
        // where it is.
        return 15;
    }

    @Override
    public class_2960 getTextureLocation(SwdTempestBlockEffEntity instance) {
        // The texture comes from the string stored on the entity, resolved through a shared client
        // lookup, instead of from the model's fixed texture.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(SwdTempestBlockEffEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(SwdTempestBlockEffEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        // Distance is measured from the client player's position and the camera arguments are
        // ignored. An effect exactly 32 units away still passes.
        return (Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player),
                EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity)) <= 32);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwdTempestBlockEffEntity entity = (SwdTempestBlockEffEntity) this.animatable;
        if (entity.hasClientNextMovingPos()) {
            // Linear interpolation by partial tick: with partialTick 0.25, from x 0 and to x 8,
            // the entity moves to x 2. This changes the entity's actual position, not just where
            // it is drawn.
            float newX = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosX(), entity.getToPosX());
            float newY = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosY(), entity.getToPosY());
            float newZ = Vector3fMethods.lerp1D(this.partialTick, entity.getFromPosZ(), entity.getToPosZ());
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }

        // Push and pop bracket the scale so it does not carry into later draws. A scale of exactly
        // 1 skips the multiplication.
        poseStack.method_22903();
        if (entity.getEntityScale() != 1.0f) {
            poseStack.method_22905(entity.getEntityScale(), entity.getEntityScale(), entity.getEntityScale());
        }
        // Draws with a render type built from the entity's own texture location rather than the
        // one from getRenderType.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), null, this.partialTick, packedLight);
        poseStack.method_22909();
    }
}
