/*
 * Renders ClientMovementHelperEntity through GeckoLib with ClientMovementHelperEntityModel, and
 * uses its render override to move things rather than to draw. Each frame it slides the entity,
 * and its owner if there is one, along a straight line from the stored start to the target
 * position, scaled by elapsed lifetime plus the partial tick. The entity's target flag is cleared
 * once a step would leave air, and the render colour's alpha follows the remaining lifetime.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ClientMovementHelperEntityRenderer extends GeoEntityRenderer<ClientMovementHelperEntity> {

    public ClientMovementHelperEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ClientMovementHelperEntityModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public class_2960 getTextureLocation(ClientMovementHelperEntity instance) {
        return DfoSwdGeneralGeoEntityResources.NULL_ENTITY_TEXTURE_RESOURCE;
    }

    @Override
    public boolean method_3933(ClientMovementHelperEntity livingEntity, class_4604 camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public class_1921 getRenderType(ClientMovementHelperEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    // Interpolates the entity (and its owner) from the start toward the target position over its lifetime
    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Reads the renderer's animatable and partialTick fields instead of the passed render
        // state, and never calls the superclass render.
        ClientMovementHelperEntity pEntity = this.animatable;
        if(pEntity.hasTargetLocXYZ()){
            // Fraction of the path covered: with max lifetime 10, lifetime 5 and partial tick 0.5
            // it is (10 - 5 + 0.5) / 10 = 0.55.
            float distPercent = (pEntity.getMaxLifetime() - pEntity.getLifetime() + this.partialTick) / pEntity.getMaxLifetime();
            float newX = pEntity.getStartPosX() + (pEntity.getTargetPosX() - pEntity.getStartPosX()) * distPercent;
            float newY = pEntity.getStartPosY() + (pEntity.getTargetPosY() - pEntity.getStartPosY()) * distPercent;
            float newZ = pEntity.getStartPosZ() + (pEntity.getTargetPosZ() - pEntity.getStartPosZ()) * distPercent;
            if(EntityMethods.isBlockPosAirOnly(pEntity, newX, newY, newZ)){
                EntityMethods.moveEntityToXYZ(pEntity, newX, newY, newZ);
                class_1297 owner = pEntity.getOwner();
                if(owner != null){
                    EntityMethods.moveEntityToXYZ(owner, newX, newY, newZ);
                }
            }
            else{
                // Clearing the flag skips all later movement, leaving the entity and owner at the
                // last air position reached.
                pEntity.setHasTargetLocXYZBoolean(false);
            }
        }
    }

    @Override
    public Color getRenderColor(ClientMovementHelperEntity animatable, float partialTick, int packedLight) {
        // Alpha is lifetime / 12 * 240 + 15, truncated to an int: lifetime 12 gives 255, 6 gives
        // 135 and 0 gives 15.
        return Color.ofRGBA(255, 255, 255, (int)((float) 1 * ((float)animatable.getLifetime()/12f)*240f) + 15);
    }
}
