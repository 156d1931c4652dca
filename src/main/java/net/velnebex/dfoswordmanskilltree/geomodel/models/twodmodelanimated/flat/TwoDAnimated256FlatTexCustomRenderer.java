/*
 * Draws a flat animated sprite whose texture is a numbered PNG, chosen each frame from how much of
 * the entity's lifetime has passed. getTextureLocation maps elapsed ticks to a frame in one of two
 * ways: spread evenly across the lifetime through a table cached on the entity, or through start,
 * loop and end phases. getRenderColor uses the same phase bounds to fade alpha in and out. The
 * render method first moves the entity toward a target or onto its owner, then rotates and scales
 * the pose and draws with a texture-based render type. It is drawn only within 32 blocks of the
 * client player.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.flat;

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
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TwoDAnimated256FlatTexCustomRenderer extends GeoEntityRenderer<TwoDAnimated256FlatTexCustomEntity> {

    public TwoDAnimated256FlatTexCustomRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimated256FlatTexCustomModel());
        this.field_4672 = 0;
    }

    /**
     * Returns 15, the highest block light level, for any position, so the sprite's brightness does
     * not depend on the light at pPos.
     */
    @Override
    public int method_24087(TwoDAnimated256FlatTexCustomEntity pEntity, class_2338 pPos) {
        return 0xf;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimated256FlatTexCustomEntity instance) {
        if (instance.isFrameDistributedEvenly()) {
            // The table is built once per entity on the first lookup and then reused. It is sized
            // from maxLifetime at that moment, so later changes to maxLifetime or loopTotalFrame
            // do not rebuild it.
            if (instance.getClientTotalFrameIndexHelper() == null) {
                int totalTickTime = instance.getMaxLifetime();
                int totalFrame = instance.getLoopTotalFrame();
                int[] tempIndexHelperArr = new int[totalTickTime];
                float roundNum = 1.0f*totalTickTime / totalFrame;
                // Slot k = totalTickTime - i holds the frame for k elapsed ticks. Example: 30
                // ticks and 10 frames give roundNum 3.0. Slots 0-2 get 0, slot 3 gets 1, and slot
                // 29 gets (int)(10 - 1/3) = 9, so each frame lasts three ticks.
                for(int i = totalTickTime; i >= 1; i--){
                    tempIndexHelperArr[totalTickTime-i] = (int) (totalFrame-(i / roundNum));
                }
                instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
            }
            // The table is indexed by elapsed ticks, maxLifetime - lifetime, so the first tick
            // uses slot 0.
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() +  instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime()-instance.getLifetime()]+".png");
        } else {
            int targetFrame;
            // Start phase: while fewer than startTotalFrame ticks have passed, the frame is the
            // elapsed tick count, from 0 to start-1.
            if (instance.getLifetime() > (instance.getMaxLifetime() - instance.getStartTotalFrame())) {
                targetFrame = (instance.getMaxLifetime() - instance.getLifetime());
            } else {
                if (instance.getLifetime() <= instance.getEndTotalFrame()) {
                    // End-phase frames run from start+loop up to start+loop+end-1. Example: with
                    // start 5, loop 8 and end 4, lifetime 4 gives frame 13 and lifetime 1 gives
                    // frame 16.
                    targetFrame = (instance.getStartTotalFrame() + instance.getLoopTotalFrame() + instance.getEndTotalFrame()) - instance.getLifetime();
                } else {
                    // Loop frames run from start to start+loop-1. The loop frame is taken from the
                    // ticks elapsed since the loop phase began, so it advances once per tick.
                    // loopTotalFrame must be above 0 or the modulo throws.
                    int clientLoopFrameCounter = (instance.getMaxLifetime() - instance.getStartTotalFrame() - instance.getLifetime()) % instance.getLoopTotalFrame();
                    // Example: with maxLifetime 40, start 5 and loop 8, lifetime 35 gives counter
                    // 0 and frame 5. Lifetime 28 gives counter 7 and frame 12, and lifetime 27
                    // wraps back to frame 5.
                    targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
                    // Stores the next tick's counter on the entity. The frame chosen here is
                    // computed from lifetime, not from this stored value.
                    instance.setClientLoopFrameCounter((clientLoopFrameCounter + 1) % instance.getLoopTotalFrame());
                }
            }
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame + ".png");
        }
    }

    @Override
    public class_1921 getRenderType(TwoDAnimated256FlatTexCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(TwoDAnimated256FlatTexCustomEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        // Visibility ignores the camera frustum and the camera coordinates. It is true only when
        // the entity lies within 32 blocks of the client player's position.
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        float deltaX = (float) EntityMethods.getEntityX(player);
        float deltaY = (float) EntityMethods.getEntityY(player);
        float deltaZ = (float) EntityMethods.getEntityZ(player);
        return Vector3fMethods.Vec3fDistanceTo(deltaX,deltaY,deltaZ,(float) EntityMethods.getEntityX(pEntity),(float) EntityMethods.getEntityY(pEntity),(float) EntityMethods.getEntityZ(pEntity)) <= 32;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TwoDAnimated256FlatTexCustomEntity entity = ((TwoDAnimated256FlatTexCustomEntity) this.animatable);
        if(entity.hasTargetLocXYZ()) {
            // Fraction of the lifetime that has passed, smoothed by partialTick. Example:
            // maxLifetime 20, lifetime 15 and partialTick 0.5 give 5.5 / 20 = 0.275, so the entity
            // sits that far along the line from start to target.
            float distPercent = ((float) (entity.getMaxLifetime() - entity.getLifetime()) + partialTick)/ entity.getMaxLifetime();
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        } else {
            // Without a target location, the target coordinates act as an offset added to the
            // owner's interpolated position, so the sprite follows the owner every frame.
            if(entity.isBoundToEntity() && entity.getOwner() != null) {
                Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(),partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
                EntityMethods.moveEntityToPos(entity, lerpVec);
            }

        }
        // This push and the pop at the end bracket the rotation and scale so they do not leak into
        // later rendering.
        poseStack.method_22903();
        Quaternionf rotatorY = new Quaternionf();
        // Turns the sprite about the negative Y axis by the entity's horizontal facing, converted
        // from degrees to radians.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0,-1,0);
        // The scale is folded into the same quaternion, so one pose multiply both turns and scales
        // the sprite. A scale of 1 is skipped because it would change nothing.
        if(entity.getEntityScale()!=1){
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);

        if (entity.getLifetime() > (entity.getMaxLifetime() - entity.getStartTotalFrame())) {
            defaultRender(poseStack, entity,bufferSource,class_1921.method_23580(getTextureLocation(entity)), (class_4588) null ,partialTick,packedLight);
        } else {
            defaultRender(poseStack, entity,bufferSource,class_1921.method_23580(getTextureLocation(entity)), (class_4588) null ,partialTick,packedLight);
        }
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(TwoDAnimated256FlatTexCustomEntity animatable, float partialTick, int packedLight) {
        // Fade-in over the start phase: alpha is elapsed * 240 / startTotalFrame + 15. With start
        // 4 it climbs 15, 75, 135, 195, then jumps to 255.
        if(animatable.isStartFrameFading() && (animatable.getLifetime() > (animatable.getMaxLifetime() - animatable.getStartTotalFrame()))) {
            return Color.ofRGBA(
                    animatable.getColorRed(),
                    animatable.getColorGreen(),
                    animatable.getColorBlue(),
                    (int) ((animatable.getMaxLifetime() - animatable.getLifetime()) * (240F/animatable.getStartTotalFrame()))+15);
        } else {
            // Fade-out over the last endTotalFrame ticks: alpha is lifetime * 240 / endTotalFrame
            // + 15. With end 4 it falls 255, 195, 135, 75.
            if(animatable.isEndFrameFading() && (animatable.getLifetime() <= animatable.getEndTotalFrame())) {
                return Color.ofRGBA(
                        animatable.getColorRed(),
                        animatable.getColorGreen(),
                        animatable.getColorBlue(),
                        ((int) (animatable.getLifetime() * (240F/animatable.getEndTotalFrame()))+15));
            } else {
                // Between the two fades, or when fading is turned off, the tint is fully opaque.
                return Color.ofRGBA(
                        animatable.getColorRed(),
                        animatable.getColorGreen(),
                        animatable.getColorBlue(),
                        255);
            }
        }
    }
}
