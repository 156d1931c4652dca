/*
 * Draws a configurable slash whose frame images run through start, loop and end phases set by the
 * entity's frame counts and lifetime. Before drawing it may move the entity on the client. It
 * either slides the entity from its start position to its target over its lifetime, or keeps it at
 * an offset from its owner. It then rotates by Z rotation and facing, folds in the entity scale
 * and picks a render type by phase. When the entity asks for it, it also fades the alpha during
 * the start and end phases.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom;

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

public class SwordSlashCustomRenderer extends GeoEntityRenderer<SwordSlashCustomEntity> {
    public SwordSlashCustomRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwordSlashCustomModel());
        this.field_4672 = 0F;
    }

    /**
     * Example with max lifetime 20 and 3 start, 4 loop and 5 end frames. In the start phase,
     * lifetime 20 gives frame 0 and 18 gives frame 2. In the loop, lifetime 17 gives (20-3-17)%4 =
     * 0, so frame 3, and lifetime 14 gives frame 6. In the end phase, lifetime 5 gives 3+4+5-5 = 7
     * and lifetime 1 gives 11. The start test runs first, so it wins when a lifetime meets both
     * tests.
     */
    @Override
    public class_2960 getTextureLocation(SwordSlashCustomEntity instance) {
        // frame index: start frames, then end frames, otherwise cycling through the loop frames
        int targetFrame;
        if (instance.getLifetime() > instance.getMaxLifetime() - instance.getStartTotalFrame()) {
            targetFrame = instance.getMaxLifetime() - instance.getLifetime();
        } else if (instance.getLifetime() <= instance.getEndTotalFrame()) {
            targetFrame = instance.getStartTotalFrame() + instance.getLoopTotalFrame() + instance.getEndTotalFrame() - instance.getLifetime();
        } else {
            int clientLoopFrameCounter = (instance.getMaxLifetime() - instance.getStartTotalFrame() - instance.getLifetime()) % (instance.getLoopTotalFrame());
            targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
            // The loop counter follows the elapsed ticks, not render calls. A loop length of 0 makes
            // this modulo throw.
            instance.setClientLoopFrameCounter(clientLoopFrameCounter);
        }
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame +  ".png");
    }

    @Override
    public class_1921 getRenderType(SwordSlashCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwordSlashCustomEntity entity = (SwordSlashCustomEntity) this.animatable;
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);

        // Progress is the elapsed ticks plus partialTick, divided by max lifetime. With max 10,
        // lifetime 6 and partialTick 0.5 it is 4.5/10 = 0.45, so the entity sits 45% of the way
        // from start to target. It reaches the target only as lifetime nears 0.
        if(entity.hasTargetLocXYZ()){
            float distPercent = (float) (entity.getMaxLifetime() - entity.getLifetime() + partialTick) / (float) entity.getMaxLifetime();
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }else if(entity.isBoundToEntity() && entity.getOwner() != null){
            entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity.getOwner());
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick)
                    .add(entity.getTargetPosX(),entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }


        poseStack.method_22903();
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationZ()), 0F, 0F, 1F);
        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(entityFacingAngle), 0F, -1F, 0F);
        rotatorY.mul(rotatorZ);

        // JOML's quaternion scale makes every vector the quaternion transforms change length by
        // this factor, so the entity scale is applied in the same pose multiplication as the
        // rotation. A scale of exactly 1 is skipped because it would change nothing.
        if(entity.getEntityScale() != 1F){
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);


        // This must match the start-phase test in getTextureLocation so start frames get their own
        // render type. Each call here also updates the loop counter from the lifetime.
        if (entity.getLifetime() > entity.getMaxLifetime() - entity.getStartTotalFrame()) {
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        } else {
            defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        poseStack.method_22909();
    }

    /**
     * During the start fade the alpha climbs, and during the end fade it falls, never below 15.
     * With 3 start frames and max lifetime 20, lifetime 20 gives 15 and 18 gives 2*80+15 = 175.
     * With 5 end frames, lifetime 5 gives 255 and 1 gives 63. In every other case the color is
     * fully opaque.
     */
    @Override
    public Color getRenderColor(SwordSlashCustomEntity animatable, float partialTick, int packedLight) {
        if (animatable.isStartFrameFading() && animatable.getLifetime() > animatable.getMaxLifetime() - animatable.getStartTotalFrame()) {
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int) ((animatable.getMaxLifetime() - animatable.getLifetime()) * (240F / (float) animatable.getStartTotalFrame())) + 15);
        }else if(animatable.isEndFrameFading() && animatable.getLifetime() <= animatable.getEndTotalFrame()){
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int) ((animatable.getLifetime()) * (240F / (float) animatable.getEndTotalFrame())) + 15);
        }else{
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), 255);
        }
    }

}
