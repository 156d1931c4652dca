/*
 * Draws a hit effect as a camera-facing sprite whose texture changes with the remaining lifetime.
 * The render method first moves a bound effect to the owner's interpolated position plus offset.
 * It then rotates the pose to face the camera entity, applies scale and Z rotation, and renders
 * with the frame texture chosen by getTextureLocation. That texture comes from a tick-to-frame
 * table built lazily on the entity.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HitEffRenderer extends GeoEntityRenderer<HitEffEntity> {

    public HitEffRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new HitEffModel());
        this.field_4672 = 0F;
    }


    @Override
    public int method_24087(HitEffEntity pEntity, class_2338 pPos) {
        // Reports block light 15 for any position, so the effect is lit at full brightness
        // regardless of surroundings.
        return 0xF;
    }

    @Override
    public class_2960 getTextureLocation(HitEffEntity instance) {
        class_2960 temp = null;
        // Builds the tick-to-frame table once. For MaxLifetime 8 and TotalFrame 4, roundNum is 2
        // and the table becomes 0,0,1,1,2,2,3,3; for 4 and 4 it is 0,1,2,3.
        if (instance.getClientTotalFrameIndexHelper() == null) {/*has to build the client side frame index array in the client side's first loop*/
            int totalTickTime = instance.getMaxLifetime();
            int totalFrame = instance.getTotalFrame();
            int[] tempIndexHelperArr = new int[totalTickTime];
            float roundNum = (1f * totalTickTime) / totalFrame;
            for (int i = totalTickTime; i >= 1; i--) {
                tempIndexHelperArr[totalTickTime - i] = (int) (totalFrame - i / roundNum);
            }
            instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
        }
        // The index counts elapsed ticks: with MaxLifetime 8, lifetime 8 gives index 0 and
        // lifetime 1 or 0 gives 7. The path becomes, for example, TextureName + "3.png".
        String resPath = instance.getTextureName() + instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime() - Math.max(instance.getLifetime(), 1)] + ".png";
        //思路是：将总TICK数按照总帧数切割，剩下的就是图片的帧index
        temp = GlobalClientMaps.getReusableResourceByStringID(resPath);
        return temp;
    }

    @Override
    public class_1921 getRenderType(HitEffEntity animatable, class_2960 texture,
                                    @Nullable class_4597 bufferSource, float partialTick) {
        class_1921 returnTp = super.getRenderType(animatable, texture, bufferSource, partialTick);
        return returnTp;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        HitEffEntity entity = this.animatable;
        //follow the owner with the client's partial ticks
        if (entity.isBoundToEntity() && entity.getOwner() != null) {
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), this.partialTick)
                    .add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);//make the position lerping to make the movement better
        }

        // Outer push; each branch below pops it exactly once.
        poseStack.method_22903();
        class_1297 camEntity = GeneralMethods.getMinecraftInstance().method_1560();
        if (camEntity != null) {
            Quaternionf rotatorY = new Quaternionf();
            // Yaw about -Y followed by pitch about X turns the sprite to face the camera entity.
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(camEntity)), 0f, -1f, 0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(camEntity)), 1f, 0f, 0f);
            rotatorY.mul(rotatorX);
            if (entity.getEntityScale() != 1f) {
                // Scale is folded into the rotation quaternion by multiplying its components, and
                // only when it differs from 1.
                rotatorY.scale(entity.getEntityScale());
            }
            poseStack.method_22907(rotatorY);

            poseStack.method_22903();
            Quaternionf rotatorZ = new Quaternionf();
            // Z rotation uses its own nested push so it spins the sprite within the camera-facing
            // plane.
            QuaternionHelper.QuatRotationByAxis(rotatorZ, MathMethods.AngleToRadians(entity.getRotationDegreeZ()), 0f, 0f, -1f);
            poseStack.method_22907(rotatorZ);

            defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(this.getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);
            poseStack.method_22909();//pair for Z rotation

            poseStack.method_22909();//pair for outer
        } else {
            // Without a camera entity the sprite is drawn unrotated and unscaled.
            defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(this.getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);
            poseStack.method_22909();
        }

    }

}
