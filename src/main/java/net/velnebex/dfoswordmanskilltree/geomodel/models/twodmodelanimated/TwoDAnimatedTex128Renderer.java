/*
 * Draws the entity as a camera-facing quad whose texture advances with the entity's countdown.
 * getTextureLocation turns the texture name and elapsed count into a key for a shared client
 * resource map. method_3936 rotates the pose to the camera entity's yaw and pitch, then passes
 * GeckoLib's defaultRender a render type built from that frame texture.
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

@SuppressWarnings("ALL")
public class TwoDAnimatedTex128Renderer extends GeoEntityRenderer<TwoDAnimatedTex128Entity> {

    public TwoDAnimatedTex128Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimatedTex128Model());
        this.field_4672 = 0f;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTex128Entity instance) {
        // Elapsed count is the frame. For example, with name "fx/slash_", max 30 and lifetime 25,
        // the key is "fx/slash_5.png".
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime()- instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTex128Entity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    // Billboards the quad toward the camera entity before rendering
    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The entity is taken from the renderer's animatable field, not from the render state
        // argument.
        TwoDAnimatedTex128Entity entity = (TwoDAnimatedTex128Entity) this.animatable;
        // The push here and the pop at the end keep the camera rotation out of later draws.
        poseStack.method_22903();

        // With no camera entity, the rotation is skipped and the quad is drawn unrotated.
        if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorY = new Quaternionf();
            // Yaw turns about the negative Y axis and pitch about X, both converted from degrees.
            // rotatorY times rotatorX applies pitch first, then yaw.
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())), 0f, -1f, 0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())), 1f, 0f, 0f);
            rotatorY.mul(rotatorX);
            poseStack.method_22907(rotatorY);
        }

        // The render type comes from the per-frame texture, and no vertex consumer is passed.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);

        poseStack.method_22909();
    }

}
