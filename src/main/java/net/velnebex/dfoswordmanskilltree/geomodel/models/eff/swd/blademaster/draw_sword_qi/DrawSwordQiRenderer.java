/*
 * Picks a per-tick texture frame for a sword-qi effect entity and draws its model turned to the
 * entity's facing. The frame number, appended to the entity's texture name with ".png", comes
 * either from a lookup table cached on the entity that spreads frames evenly over the lifetime, or
 * from start, loop and end phases keyed on remaining lifetime. Whether it is drawn depends only on
 * distance to the client player.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DrawSwordQiRenderer extends GeoEntityRenderer<DrawSwordQiEntity> {
    public DrawSwordQiRenderer(class_5617.class_5618 renderManager) {
        super(renderManager,new DrawSwordQiModel());
        field_4672 = 0;
    }

    @Override
    public class_2960 getTextureLocation(DrawSwordQiEntity instance) {
        // The table is built once per entity and then reused; its index, maxLifetime minus
        // lifetime, stays in range only while lifetime is between 1 and maxLifetime.
        if(instance.isFrameDistributedEvenly()){
            if(instance.getClientTotalFrameIndexHelper() == null){
                int totalTickTime = instance.getMaxLifetime();
                int totalFrame = instance.getLoopTotalFrame();
                int[] tempIndexHelperArr = new int[totalTickTime];
                // Ticks per frame as a float, so the division below keeps fractions; with 10 ticks
                // and 5 frames it is 2.0, so slots 0 and 1 get frame 0, slots 2 and 3 get frame 1,
                // and slot 9 gets (int)(5 - 0.5) = 4.
                float roundNum = (1f * totalTickTime / totalFrame);
                for (int i = totalTickTime; i >= 1; i--) {
                    tempIndexHelperArr[totalTickTime-i] = (int) (totalFrame - (i / roundNum));
                }
                instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
            }
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName()+instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime()-instance.getLifetime()]+".png");
        }else {
            int targetFrame;
            // Phases by remaining lifetime: with max 100, start 5, loop 4 and end 6, lifetime 96
            // gives frame 4, lifetime 95 begins the loop at frame 5, lifetime 6 gives 5+4+6-6 = 9
            // and lifetime 1 gives 14.
            if(instance.getLifetime() > (instance.getMaxLifetime()-instance.getStartTotalFrame())){
                targetFrame = instance.getMaxLifetime()-instance.getLifetime();
            }else if (instance.getLifetime() <= instance.getEndTotalFrame()) {
                targetFrame = instance.getStartTotalFrame() + instance.getLoopTotalFrame() + instance.getEndTotalFrame() - instance.getLifetime();
            }else{
                // The loop frame is taken from the ticks elapsed since the loop phase began, so it
                // advances once per tick. The loop frame count must be nonzero or the
                // modulo throws.
                int clientLoopFrameCounter = (instance.getMaxLifetime() - instance.getStartTotalFrame() - instance.getLifetime()) % instance.getLoopTotalFrame();
                targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
                instance.setClientLoopFrameCounter((clientLoopFrameCounter + 1) % instance.getLoopTotalFrame());
            }
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame + ".png");
        }
    }

    @Override
    public class_1921 getRenderType(DrawSwordQiEntity animatable,class_2960 texture,@Nullable class_4597 bufferSource,float partialTick){
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(DrawSwordQiEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        // The camera values passed in are not consulted, and a distance exactly equal to the
        // entity's client render distance still draws.
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        return Vector3fMethods.Vec3fDistanceTo(EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player), EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity)) <= pEntity.getClientRenderDist();
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        DrawSwordQiEntity entity = animatable;
        poseStack.method_22903();
        Quaternionf rotatorX = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(entity)),1.0f,0.0f,0.0f);
        Quaternionf rotatorY = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0.0f,-1.0f,0.0f);
        // The product applies the vertical turn about X first, then the horizontal turn about
        // negative Y.
        rotatorY.mul(rotatorX);
        if (entity.getEntityScale() != 1.0f) {
            // JOML's quaternion scale folds a uniform scale into the rotation, so the single pose
            // multiply below also resizes the model.
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);

        // the start frames use a different render type than the loop and end frames
        if(entity.getLifetime() > (entity.getMaxLifetime()-entity.getStartTotalFrame())){
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }else {
            defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        }
        poseStack.method_22909();
    }
}
