/*
 * Draws the sprite entity as a camera-facing billboard whose texture is picked for each frame from
 * the entity's lifetime. The texture path is the entity's texture name plus the index MaxLifeTime
 * minus lifetime, resolved through a shared client resource map. Rendering pushes the pose,
 * rotates it to the camera entity's yaw and pitch, draws with that frame's texture and pops the
 * pose.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@SuppressWarnings("deprecation")
public class TwoDAnimatedTex64Renderer extends GeoEntityRenderer<TwoDAnimatedTex64Entity> {
    public TwoDAnimatedTex64Renderer(class_5617.class_5618 renderManager){
        super(renderManager, new TwoDAnimatedTex64Model());
        this.field_4672 = 0.0F;
    }
    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTex64Entity instance) {
        // Example: with MaxLifeTime 30 and lifetime 27 the suffix is "3.png"; as the client
        // lifetime falls, the index rises from 0 to at most 29.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime()-instance.getLifetime())+".png");
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTex64Entity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture ,bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight) {
        TwoDAnimatedTex64Entity entity = this.animatable;

        poseStack.method_22903();
        // With no camera entity the sprite is drawn unrotated.
        if(GeneralMethods.getMinecraftInstance().method_1560()!=null){
            // Billboard the sprite towards the camera entity
            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())),0.0f,-1.0f,0.0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())),1,0,0);
            // In this product the pitch rotation is applied first and the yaw second, so the
            // sprite tilts before it turns to face the camera.
            rotatorY.mul(rotatorX);
            poseStack.method_22907(rotatorY);
        }
        // The render type is built directly from the current frame texture.
        this.defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);
        // Restore the MatrixStack
        poseStack.method_22909();
    }

}
