/*
 * Draws the customizable sprite entity as a camera-facing billboard, picking a numbered texture
 * frame from its lifetime and fading it through the render color. Frames either spread the loop
 * frames evenly over the whole lifetime, using a table cached on the entity, or follow a start,
 * looping middle and end phase layout. Before drawing, the client may move the entity between
 * start and target positions or hold it at an offset from its owner. Sprites get the top light
 * level and are drawn only within 32 blocks of the client player.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom;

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

@SuppressWarnings("deprecation")
public class TwoDAnimated256TexCustomRenderer extends GeoEntityRenderer<TwoDAnimated256TexCustomEntity> {
    public TwoDAnimated256TexCustomRenderer(class_5617.class_5618 renderManager){
        super(renderManager, new TwoDAnimated256TexCustomModel());
        this.field_4672 = 0.0F;
    }
    @Override
    public int method_24087(TwoDAnimated256TexCustomEntity pEntity, class_2338 pPos) {
        // Returns the top light level, 15, for any position, so the sprite's brightness does not
        // depend on its surroundings.
        return 15;
    }
    @Override
    public class_2960 getTextureLocation(TwoDAnimated256TexCustomEntity instance) {
        if(instance.isFrameDistributedEvenly()){
            // Built once per entity on first use from the maxLifetime and loopTotalFrame values at
            // that moment; entry i is the frame used when maxLifetime - lifetime equals i.
            // Example: maxLifetime 10 and 5 frames give roundNum 2 and the entries
            // 0,0,1,1,2,2,3,3,4,4.
            if(instance.getClientTotalFrameIndexHelper()==null){
                int totalTickTime = instance.getMaxLifetime();
                int totalFrame = instance.getLoopTotalFrame();
                int[] tempIndexHelperArr = new int[totalTickTime];
                float roundNum = (1F*totalTickTime)/totalFrame;
                for(int i=totalTickTime;i>=1;i--){
                    tempIndexHelperArr[totalTickTime-i] = (int)(totalFrame-(i/roundNum));
                }
                instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
            }
            // The index stays in range only while lifetime is between 1 and maxLifetime.
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime()-instance.getLifetime()]+".png");
        }else {
            int targetFrame;
            // The start phase is tested first, so it wins when phases overlap. Example with
            // maxLifetime 40, startTotalFrame 5, loopTotalFrame 4 and endTotalFrame 5: lifetimes
            // 40 to 36 give frames 0 to 4.
            if(instance.getLifetime()>instance.getMaxLifetime()-instance.getStartTotalFrame()){
                targetFrame = instance.getMaxLifetime()-instance.getLifetime();
            }else if(instance.getLifetime()<=instance.getEndTotalFrame()){
                // In the same example, lifetimes 5 to 1 give frames 9 to 13, right after the loop
                // frames 5 to 8.
                targetFrame = instance.getStartTotalFrame()+instance.getLoopTotalFrame()+instance.getEndTotalFrame()-instance.getLifetime();
            }else {
                // The loop frame is taken from the ticks elapsed since the loop phase began, so it
                // advances once per tick. The loop frame count must be non-zero for the modulo.
                int clientLoopFrameCounter = (instance.getMaxLifetime() - instance.getStartTotalFrame() - instance.getLifetime()) % instance.getLoopTotalFrame();
                // Example: lifetime 35 gives frame 5, 34 gives frame 6, and 31 wraps back to frame
                // 5.
                targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
                // Stores the next loop position on the entity; the frame itself is recomputed from
                // lifetime on every call.
                instance.setClientLoopFrameCounter((clientLoopFrameCounter + 1) % instance.getLoopTotalFrame());
            }
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame + ".png");
        }
    }
    @Override
    public class_1921 getRenderType(TwoDAnimated256TexCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture ,bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(TwoDAnimated256TexCustomEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        // The frustum arguments are ignored; the entity is drawn only when its straight-line
        // distance from the client player is at most 32 blocks.
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player),EntityMethods.getEntityY(player),EntityMethods.getEntityZ(player)
                ,EntityMethods.getEntityX(pEntity),EntityMethods.getEntityY(pEntity),EntityMethods.getEntityZ(pEntity)) <= 32f;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TwoDAnimated256TexCustomEntity entity = this.animatable;

        boolean isActionMovingEntity = false;
        // Bound entity with a target: moves it between the start and target positions using only
        // partialTick, so it crosses the whole path within one tick.
        if(entity.hasTargetLocXYZ() && entity.isBoundToEntity()){
            float lerpX = Vector3fMethods.lerp1D(partialTick,entity.getStartPosX(),entity.getTargetPosX());
            float lerpY = Vector3fMethods.lerp1D(partialTick,entity.getStartPosY(),entity.getTargetPosY());
            float lerpZ = Vector3fMethods.lerp1D(partialTick,entity.getStartPosZ(),entity.getTargetPosZ());
            EntityMethods.moveEntityToXYZ(entity,lerpX,lerpY,lerpZ);
            isActionMovingEntity = true;
        }else if(entity.hasTargetLocXYZ()){
            // Target without binding: linear travel over the whole lifetime. Example: maxLifetime
            // 20, lifetime 10 and partialTick 0.5 give 10.5 / 20 = 0.525 of the way.
            float distPercent = ((float)(entity.getMaxLifetime()-entity.getLifetime()+partialTick))/((float) entity.getMaxLifetime());
            float newX = entity.getStartPosX()+ (entity.getTargetPosX()-entity.getStartPosX())*distPercent;
            float newY = entity.getStartPosY()+ (entity.getTargetPosY()-entity.getStartPosY())*distPercent;
            float newZ = entity.getStartPosZ()+ (entity.getTargetPosZ()-entity.getStartPosZ())*distPercent;
            EntityMethods.moveEntityToXYZ(entity,newX,newY,newZ);
        }else {
            if(entity.isBoundToEntity() && entity.getOwner()!=null){
                // Bound entity with no target: the target coordinates act as an offset from the
                // owner's interpolated position.
                Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(),partialTick).add(entity.getTargetPosX(),entity.getTargetPosY(),entity.getTargetPosZ());
                EntityMethods.moveEntityToPos(entity,lerpVec);
            }
        }

        poseStack.method_22903();
        if(GeneralMethods.getMinecraftInstance().method_1560()!=null){
            // Billboard the sprite towards the camera entity
            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())),0.0f,-1.0f,0.0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())),1,0,0);
            rotatorY.mul(rotatorX);
            // Folds the entity scale into the same quaternion that is multiplied into the pose;
            // skipped at scale 1, where it would change nothing.
            if(entity.getEntityScale()!=1){
                rotatorY.scale(entity.getEntityScale());
            }
            poseStack.method_22907(rotatorY);
        }
        if(entity.getLifetime()>entity.getMaxLifetime()-entity.getStartTotalFrame()){
            this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }else if(isActionMovingEntity){
            this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }else {
            this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        // Pops the pose pushed above, so these transforms do not carry over into later renders.
        poseStack.method_22909();
    }
    @Override
    public Color getRenderColor(TwoDAnimated256TexCustomEntity animatable, float partialTick, int packedLight) {
        // The start fade raises alpha from 15 by 240/startTotalFrame per elapsed tick; with
        // startTotalFrame 5 it goes 15, 63, 111, 159, 207, then 255 once the start phase ends.
        if(animatable.isStartFrameFading() && animatable.getLifetime()>animatable.getMaxLifetime()-animatable.getStartTotalFrame()){
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int)((animatable.getMaxLifetime()-animatable.getLifetime())*(240/((float) animatable.getStartTotalFrame())))+15);
        }else if(animatable.isEndFrameFading() && animatable.getLifetime()<=animatable.getEndTotalFrame()){
            // The end fade scales alpha with the remaining lifetime; with endTotalFrame 5,
            // lifetime 5 gives 255 and lifetime 1 gives 63.
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int)(animatable.getLifetime()*(240/((float) animatable.getEndTotalFrame())))+15);
        }
        return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), 255);//255 = FFh -> Opacity
    }
}
