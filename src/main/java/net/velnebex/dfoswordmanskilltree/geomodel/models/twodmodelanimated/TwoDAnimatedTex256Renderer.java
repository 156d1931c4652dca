/*
 * Renders the entity as a quad turned toward the camera entity, with a texture frame that follows
 * the entity's countdown. getTextureLocation turns the stored texture name plus the elapsed count
 * into a key for a shared client map. method_3936 applies the camera's yaw and pitch, then hands
 * GeckoLib's defaultRender a render type made from that texture.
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

/**
 * Texture Resolution 256px *256px*
 * 支持纹理动画
 * Warning:Entity渲染方法完全覆写，转动怎么怎么入都得手动编辑
 */
@SuppressWarnings("ALL")
public class TwoDAnimatedTex256Renderer extends GeoEntityRenderer<TwoDAnimatedTex256Entity> {

    public TwoDAnimatedTex256Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimatedTex256Model());
        this.field_4672 = 0f;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTex256Entity instance) {
        // The key is name + (MaxLifeTime - lifetime) + ".png", so name "fx/burst_", max 20 and
        // lifetime 12 gives "fx/burst_8.png".
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime()- instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTex256Entity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    // Billboards the quad toward the camera entity before rendering
    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Uses the renderer's animatable field rather than the render state argument to get the
        // entity.
        TwoDAnimatedTex256Entity entity = (TwoDAnimatedTex256Entity) this.animatable;
        // This push pairs with the pop below so that the rotation affects only this draw.
        poseStack.method_22903();

        // If there is no camera entity, the quad keeps its unrotated orientation.
        if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorY = new Quaternionf();
            // Degrees from the camera entity become radians, with yaw about negative Y and pitch
            // about X. The product rotatorY*rotatorX applies pitch before yaw.
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())), 0f, -1f, 0f);
            Quaternionf rotatorX = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(EntityMethods.getEntityVerticalFacingDeg(GeneralMethods.getMinecraftInstance().method_1560())), 1f, 0f, 0f);
            rotatorY.mul(rotatorX);
            poseStack.method_22907(rotatorY);
        }

        // Uses the per-frame texture for the render type and passes a null vertex consumer.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(this.getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);

        poseStack.method_22909();
    }

}
