/*
 * Draws the sword entity on the client. Before each draw, method_3936 places the entity using its
 * start, target and binding fields, then renders it through defaultRender inside a pushed pose.
 * The texture is chosen from the entity's texture name, and the alpha fades as remaining life
 * falls.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.simplemcsword;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SimpleMCSwordCustomRenderer extends GeoEntityRenderer<SimpleMCSwordCustomEntity> {

    public SimpleMCSwordCustomRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SimpleMCSwordCustomModel());
        this.field_4672 = 0.0f;
    }

    @Override
    public class_2960 getTextureLocation(SimpleMCSwordCustomEntity instance) {
        // Resolves the entity's texture path, which arrives in the spawn data, through
        // GlobalClientMaps, so each instance can show its own image.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName());
    }

    @Override
    public class_1921 getRenderType(SimpleMCSwordCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SimpleMCSwordCustomEntity entity = this.animatable;
        // Bound with a target: each axis is passed to Vector3fMethods.lerp1D with partialTick,
        // start and target, so the position follows the frame fraction and not the lifetime.
        if (entity.hasTargetLocXYZ() && entity.isBoundToEntity()) {
            float lerpX = Vector3fMethods.lerp1D(this.partialTick, entity.getStartPosX(), entity.getTargetPosX());
            float lerpY = Vector3fMethods.lerp1D(this.partialTick, entity.getStartPosY(), entity.getTargetPosY());
            float lerpZ = Vector3fMethods.lerp1D(this.partialTick, entity.getStartPosZ(), entity.getTargetPosZ());
            EntityMethods.moveEntityToXYZ(entity, lerpX, lerpY, lerpZ);
        } else if (entity.hasTargetLocXYZ()) {
            // Target only: progress is elapsed life plus partialTick, divided by MaxLifeTime. With
            // MaxLifeTime 300, lifetime 150 and partialTick 0.5, that is 150.5 / 300 ≈ 0.502, so x
            // moving from 0 to 10 lands at about 5.02.
            float distPercent = ((float)(entity.getMaxLifeTime() - entity.getLifetime()) + this.partialTick) / (float)(entity.getMaxLifeTime());
            float lerpX = entity.getStartPosX() + (entity.getTargetPosX()-entity.getStartPosX()) * distPercent;
            float lerpY = entity.getStartPosY() + (entity.getTargetPosY()-entity.getStartPosY()) * distPercent;
            float lerpZ = entity.getStartPosZ() + (entity.getTargetPosZ()-entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, lerpX, lerpY, lerpZ);
        } else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            // Bound without a target: the owner's position at partialTick plus the TargetPos
            // offset, the client counterpart of the server's follow step.
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), this.partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }
        poseStack.method_22903();
        // The render type is built from getTextureLocation, so a texture set through
        // setTextureName applies to this draw.
        this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SimpleMCSwordCustomEntity animatable, float partialTick, int packedLight) {
        // Alpha falls from 255 at full life to 15. lifetime × 240 / MaxLifeTime is truncated to an
        // int before 15 is added, so lifetime 150 of 300 gives 135 and lifetime 1 of 300 gives 15.
        return Color.ofRGBA(255, 255, 255, (int) ((float)animatable.getLifetime() * (240.0F/((float)animatable.getMaxLifeTime()))) + 15);
    }
}
