/*
 * Draws the frame-indexed sword slash. It picks one image per tick from a lookup table built on
 * first use and cached on the entity. It moves the entity either along a straight path from start
 * to target or onto its owner's interpolated position plus an offset. It then tilts, turns, rolls
 * and scales the pose before rendering. Texture choice, render type and the optional alpha fades
 * all depend on how many ticks have passed out of getMaxLifetime.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly;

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

public class SwordSlashCustomTotalFrameOnlyRenderer extends GeoEntityRenderer<SwordSlashCustomTotalFrameOnlyEntity> {
    public SwordSlashCustomTotalFrameOnlyRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwordSlashCustomTotalFrameOnlyModel());
        // Zeroes an inherited renderer field, which in the base entity renderer is the shadow
        // radius, so no shadow is drawn.
        this.field_4672 = 0.0f;
    }
    @Override
    public class_2960 getTextureLocation(SwordSlashCustomTotalFrameOnlyEntity instance) {
        //Puts the total Tick time into n sections of m frames. For example 20 life time, total 5 frames will be 5 * 4 frames into one
        if (instance.getClientTotalFrameIndexHelper() == null){
            // The table is built once per entity and stored on it; later calls only index into it.
            int totalTickTime = instance.getMaxLifetime();
            int totalFrame = instance.getTotalFrameCount();
            int[] tempIndexHelperArr = new int[totalTickTime];
            float roundNum = totalTickTime * 1.0f / totalFrame;
            // Maps each elapsed tick to a frame. With 20 ticks and 5 frames, roundNum is 4.0. Slot
            // 0 (i=20) gives 5-5=0, slot 3 (i=17) gives (int)0.75=0, slot 4 (i=16) gives 1, and
            // slot 19 (i=1) gives (int)4.75=4, so each frame lasts four ticks.
            for (int i = totalTickTime; i >= 1; i--) {
                tempIndexHelperArr[totalTickTime - i] = (int) (totalFrame - i/roundNum);
            }
            instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
        }
        // The index is the elapsed ticks, maxLifetime minus lifetime, so lifetime must stay within
        // 1..maxLifetime to land inside the array. The frame number is appended to the texture
        // name before ".png".
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime() - instance.getLifetime()] + ".png");
    }

    @Override
    public class_1921 getRenderType(SwordSlashCustomTotalFrameOnlyEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        SwordSlashCustomTotalFrameOnlyEntity entity = this.animatable;
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        if (entity.hasTargetLocXYZ()){
            // Fraction of the flight completed, including the partial tick. For example,
            // maxLifetime 20, lifetime 15 and partialTick 0.5 give 5.5/20 = 0.275 of the way from
            // start to target.
            float distPercent = (entity.getMaxLifetime() - entity.getLifetime() + partialTick) / entity.getMaxLifetime();
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            if (entity.isAlwaysFaceToOwnerHorizontalFacingAngle()){
                entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity.getOwner());
            }
            //Smoother movement
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            // In this branch the target coordinates act as an offset added to the owner's
            // partial-tick position, so the slash follows the owner between ticks.
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }

        poseStack.method_22903();
        float entityVerticalDeg = EntityMethods.getEntityVerticalFacingDeg(entity);
        // Pitch is skipped at zero. Conjugating by the yaw turns the X axis to the entity's
        // facing, so the tilt happens about its own sideways axis rather than the world X axis.
        if (entityVerticalDeg != 0) {
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(entityVerticalDeg),1.0f, 0.0f, 0.0f);
            Quaternionf facingYaw = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(facingYaw, MathMethods.AngleToRadians(entityFacingAngle), 0.0f, -1.0f, 0.0f);
            poseStack.method_22907(new Quaternionf(facingYaw).mul(rotatorX).mul(facingYaw.conjugate()));
        }

        // This second push means the two pops at the end always match two pushes, whether or not
        // the pitch block ran.
        poseStack.method_22903();

        //Default Rotation Z
        Quaternionf rotatorZ = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationZ()),0.0f, 0.0f, 1.0f);

        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(entityFacingAngle), 0.0f, -1.0f, 0.0f);
        // Combined as yaw times roll, so the roll about Z is applied in the model's own frame
        // before it is turned to the facing angle.
        rotatorY.mul(rotatorZ);

        if (entity.getEntityScale() != 1.0f){
            // Scaling makes the quaternion non-unit, so the pose transform also enlarges or
            // shrinks the model.
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);

        // During the first getStartTotalFrame ticks one render type is used, and another
        // afterwards; both draw the per-tick texture chosen above.
        if (entity.getLifetime() > entity.getMaxLifetime() - entity.getStartTotalFrame()) {
            defaultRender(poseStack, this.animatable, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588)null, partialTick, packedLight);
        }else{
            defaultRender(poseStack, this.animatable, bufferSource, class_1921.method_42600(getTextureLocation(entity)), (class_4588)null, partialTick, packedLight);
        }
        poseStack.method_22909();
        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SwordSlashCustomTotalFrameOnlyEntity animatable, float partialTick, int packedLight) {
        // Fade-in: alpha starts at 15 and rises by 240/startTotalFrame per elapsed tick. With
        // startTotalFrame 4 it is 15 on the first tick and 75 one tick later. This check runs
        // first, so it wins if both fade ranges overlap.
        if (animatable.isStartFrameFading() && animatable.getLifetime() > animatable.getMaxLifetime() - animatable.getStartTotalFrame()){
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(),
                    (int) ((animatable.getMaxLifetime() - animatable.getLifetime()) * (240.0f / animatable.getStartTotalFrame())) + 15);
        }
        // Fade-out over the last endTotalFrame ticks: with endTotalFrame 5, lifetime 5 gives 255
        // and lifetime 1 gives 63.
        if (animatable.isEndFrameFading() && animatable.getLifetime() <= animatable.getEndTotalFrame()){
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(),
                    (int) (animatable.getLifetime() * (240.0f / animatable.getEndTotalFrame())) + 15);
        }
        return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), 255);
    }
}
