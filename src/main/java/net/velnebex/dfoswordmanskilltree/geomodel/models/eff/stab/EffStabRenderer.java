/*
 * Draws EffStabEntity each frame. It optionally moves the effect to its owner's interpolated
 * position plus the stored offset, then rotates and scales it. It renders with a texture frame
 * chosen from the remaining lifetime and an alpha that fades as lifetime drops.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class  EffStabRenderer extends GeoEntityRenderer<EffStabEntity>
{
    public EffStabRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EffStabModel());
        this.field_4672 = 0.0F;
    }

    @Override
    public class_2960 getTextureLocation(EffStabEntity instance) {
        // The frame index is MaxLifeTime minus lifetime: with max 8 and lifetime 5, the default
        // prefix yields ".../stab/0_3.png". The path string is resolved through GlobalClientMaps.
        String resPath = instance.getTextureName()+instance.getRandomModelTexture()+"_"+(instance.getMaxLifeTime()-instance.getLifetime())+".png";
        return GlobalClientMaps.getReusableResourceByStringID(resPath);
    }

    @Override
    public class_1921 getRenderType(EffStabEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        EffStabEntity entity = animatable;
        // Binding moves the entity itself before drawing, using the owner's partial-tick position,
        // so the effect follows the owner between ticks.
        if(entity.isBoundToEntity()&&entity.getOwner()!=null)
        {
            Vector3f LerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), partialTick).add(entity.getAdditionalPosX(),entity.getAdditionalPosY(),entity.getAdditionalPosZ());
            EntityMethods.moveEntityToPos(entity, LerpVec);
        }
        poseStack.method_22903();
        Quaternionf rotatorX = new Quaternionf();
        { QuaternionHelper.QuatRotationByAxis(rotatorX,MathMethods.AngleToRadians(entity.getRotationX()),1,0,0); }
        Quaternionf rotatorY = new Quaternionf();
        {
            QuaternionHelper.QuatRotationByAxis(rotatorY,MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0,-1,0);
            // Yaw turns about -Y; multiplying rotatorY by rotatorX applies the X tilt before the
            // yaw.
            rotatorY.mul(rotatorX);
        }
        if(entity.getEntityScale()!=1.0F){rotatorY.scale(entity.getEntityScale());}
        poseStack.method_22907(rotatorY);
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), null, partialTick, packedLight);
        poseStack.method_22909();
    }
    @Override
    public Color getRenderColor(EffStabEntity animatable, float partialTick, int packedLight) {
        // Alpha is lifetime/12*240 + 15: lifetime 8 gives 175, lifetime 1 gives 35, and lifetime
        // 12 gives 255.
        return Color.ofRGBA(255,255,255,(int)(1.0F*animatable.getLifetime()/12.0F*240.0F) + 15);
    }
}
