/*
 * Draws the animated 2D effect entity as one flat sprite, choosing a numbered texture frame from
 * how far the entity's lifetime has counted down. Each render call first moves the entity, either
 * along a straight line toward a target point or onto its owner's interpolated position plus an
 * offset. It then turns the sprite to the entity's yaw and, if asked, tilts it about Z toward the
 * camera. getTextureLocation picks the frame and getRenderColor fades alpha in and out over the
 * start and end phases, and both rely on the same start, loop and end frame counts held by the
 * entity.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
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

public class TwoDAnimatedTex256ManipulateYCustomRenderer extends GeoEntityRenderer<TwoDAnimatedTex256ManipulateYCustomEntity> {
    public TwoDAnimatedTex256ManipulateYCustomRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimatedTex256ManipulateYCustomModel());
        this.field_4672 = 0.0f;
    }

    /*
    设置渲染层级的方法
     */
    @Override
    public int method_24087(TwoDAnimatedTex256ManipulateYCustomEntity pEntity, class_2338 pPos) {
        // Gives the same value, 15, for every entity and block position.
        return 15;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTex256ManipulateYCustomEntity instance) {
        // Even mode spreads totalFrameCount frames over maxLifeTime ticks through a lookup table
        // that is built once and cached on the entity.
        if(instance.isFrameDistributedEvenly()){
            if(instance.getClientTotalFrameIndexHelper() == null){
                int totalTickTime = instance.getMaxLifeTime();
                int totalFrame = instance.getTotalFrameCount();
                int[] tempIndexHelperArr = new int[totalTickTime];
                float roundNum = totalTickTime * 1.0F / totalFrame;
                // With 10 ticks and 5 frames, roundNum is 2 and slot 0 gets (int)(5 - 10/2) = 0,
                // slot 1 gets (int)(5 - 4.5) = 0, and slot 9 gets (int)(5 - 0.5) = 4, so each
                // frame lasts two ticks.
                for(int i = totalTickTime; i >= 1; i--){
                    tempIndexHelperArr[totalTickTime - i] = (int) (totalFrame - i / roundNum);
                }
                instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
            }
            // The index is the number of ticks elapsed, so lifetime has to stay between 1 and
            // maxLifeTime to stay inside the table.
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + instance.getClientTotalFrameIndexHelper()[instance.getMaxLifeTime() - instance.getLifetime()] + ".png");
        }else {
            int targetFrame;
            // Start phase covers the first startTotalFrame ticks, where elapsed ticks map directly
            // to frames 0 up to startTotalFrame - 1.
            if (instance.getLifetime() > instance.getMaxLifeTime() - instance.getStartTotalFrame()) {
                targetFrame = instance.getMaxLifeTime() - instance.getLifetime();
            } else if (instance.getLifetime() <= instance.getEndTotalFrame()) {
                // End frames follow the loop frames: with start 3, loop 4 and end 2, lifetime 2
                // gives frame 7 and lifetime 1 gives frame 8.
                targetFrame = instance.getStartTotalFrame() + instance.getTotalFrameCount() + instance.getEndTotalFrame() - instance.getLifetime();
            } else {
                // The loop frame is taken from the ticks elapsed since the loop phase began, so it
                // advances once per tick. It needs a totalFrameCount above zero.
                int clientLoopFrameCounter = (instance.getMaxLifeTime() - instance.getStartTotalFrame() - instance.getLifetime()) % instance.getTotalFrameCount();
                // With maxLifeTime 20 and start 3, lifetime 17 gives counter 0 and frame 3, and
                // lifetime 13 wraps back to counter 0.
                targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
                instance.setClientLoopFrameCounter((clientLoopFrameCounter + 1) % instance.getTotalFrameCount());
            }
            // The file name is the texture name with the frame number and ".png" appended,
            // resolved through the shared client resource map.
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame + ".png");
        }
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTex256ManipulateYCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(TwoDAnimatedTex256ManipulateYCustomEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        // Draws only within 32 blocks of the client player, measured between entity positions; the
        // camera frustum and camera coordinates passed in are not used.
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player), EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity)) <= 32.0F;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TwoDAnimatedTex256ManipulateYCustomEntity entity = (TwoDAnimatedTex256ManipulateYCustomEntity) animatable;
        float entityFacingAngleOri = EntityMethods.getEntityHorizontalFacingDeg(entity);

        float currentEntityFacingAngle = entityFacingAngleOri;
        if(entity.hasTargetLocXYZ()){
            // Fraction of life elapsed, smoothed by partialTick: maxLifeTime 20, lifetime 15 and
            // partialTick 0.5 give 5.5 / 20 = 0.275 of the way from start to target.
            float distPercent = (entity.getMaxLifeTime() - entity.getLifetime() + partialTick) / entity.getMaxLifeTime();
            float newX = entity.getStartPosX() + ((entity.getTargetPosX() - entity.getStartPosX()) * distPercent);
            float newY = entity.getStartPosY() + ((entity.getTargetPosY() - entity.getStartPosY()) * distPercent);
            float newZ = entity.getStartPosZ() + ((entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent);
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        }
        else if(entity.isBoundToEntity() && entity.getOwner() != null){
            if(entity.isAlwaysFaceToOwnerHorizontalFacingAngle()) currentEntityFacingAngle = EntityMethods.getEntityBodyHorizontalFacingDeg(entity.getOwner());
            // 跟随拥有者的插值位置并加上偏移
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }
        //获取Renderer angles
        poseStack.method_22903();

        // Without a camera entity no rotation is applied, and the sprite is drawn unrotated.
        if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorZ = new Quaternionf();
            if(entity.isCheckCamera()) {
                Vector3f camPos = EntityMethods.getEntityPos(GeneralMethods.getMinecraftInstance().method_1560());
                Vector3f effEntityPos = EntityMethods.getEntityPos(entity);
                // The tilt is the angle whose rise is the camera's height above the entity and
                // whose run is the horizontal distance projected onto the entity's facing line.
                float Hypotenuse_HorizontalDistBetweenCamAndEntity = Vector3fMethods.DistanceBetweenVec3fHorizontal(camPos, effEntityPos);
                float AngleFromEntity2Cam = Vector3fMethods.AngleFromLocationToLocationHorizontal(effEntityPos, camPos);
                //判断是 -1或者1, 生成负或正值
                //玩家面朝方向倒数90度和倒数180度之间
                int PosOrNeg = 1;
                // 此判断中要注意的原则：在更小范围内，不能存在负角角度、>=360的角度
                if (Vector3fMethods.IsAngleDegBetweenAB(
                        MathMethods.RoundAngle(AngleFromEntity2Cam + entityFacingAngleOri),
                        MathMethods.RoundAngle(90F + 90.1F + entityFacingAngleOri),
                        MathMethods.RoundAngle(entityFacingAngleOri))){
                    // The sign flips when the camera lies in the band from the facing angle to
                    // about 180 degrees past it, so the sprite tilts toward the camera from either
                    // side.
                    PosOrNeg = -1;
                }
                float Opposite_temp = camPos.y() - effEntityPos.y();
                float Opposite_Adjacent_temp = ((MathMethods.cos(MathMethods.AngleToRadians(AngleFromEntity2Cam - entityFacingAngleOri))) * Hypotenuse_HorizontalDistBetweenCamAndEntity);
                float ZRot;
                // A zero run means the camera is directly side-on, so the tilt is set straight to
                // 90 degrees.
                if (Opposite_Adjacent_temp == 0) ZRot = MathMethods.AngleToRadians(90F);
                else ZRot = (float) Math.atan2(Opposite_temp, Opposite_Adjacent_temp);
                QuaternionHelper.QuatRotationByAxis(rotatorZ, PosOrNeg * ZRot, 0F, 0F, 1F);
            }
            Quaternionf rotatorY = new Quaternionf();
            // Yaw is applied about negative Y, and it uses the owner's body angle when the entity
            // is set to follow its owner's facing.
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(currentEntityFacingAngle), 0F, -1F, 0F);
            //使Z经过Y的转换后再进行旋转
            rotatorY.mul(rotatorZ);
            // Scaling is skipped when the scale is exactly 1.
            if (entity.getEntityScale() != 1F) rotatorY.scale(entity.getEntityScale());
            poseStack.method_22907(rotatorY);
        }

        if(entity.getLifetime() > entity.getMaxLifeTime() - entity.getStartTotalFrame()){
            // getTextureLocation is called on every draw and, in the loop phase, also stores the
            // next loop counter on the entity.
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        } else{
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        // Pops the pose pushed before rotating, so the yaw, tilt and scale do not carry over into
        // later renders.
        poseStack.method_22909();
    }


    @Override
    public Color getRenderColor(TwoDAnimatedTex256ManipulateYCustomEntity animatable, float partialTick, int packedLight) {
        if(animatable.isStartFrameFading() && animatable.getLifetime() > animatable.getMaxLifeTime() - animatable.getStartTotalFrame()){
            // Fade-in alpha starts at 15 and climbs by 240 / startTotalFrame per tick: with 4
            // start frames, elapsed 0 gives 15 and elapsed 3 gives 195.
            return Color.ofRGBA(255, 255, 255, (int)((animatable.getMaxLifeTime() - animatable.getLifetime()) * (240F / animatable.getStartTotalFrame())) + 15);
        }
        else if(animatable.isEndFrameFading() && animatable.getLifetime() <= animatable.getEndTotalFrame()){
            // Fade-out alpha falls from 255 at lifetime equal to endTotalFrame, to 75 at lifetime
            // 1 with 4 end frames. The start fade is checked first when the two phases overlap.
            return Color.ofRGBA(255, 255, 255, (int)((animatable.getLifetime()) * (240F / animatable.getEndTotalFrame())) + 15);
        }
        else return Color.ofRGBA(255, 255, 255, 255);
    }
}
