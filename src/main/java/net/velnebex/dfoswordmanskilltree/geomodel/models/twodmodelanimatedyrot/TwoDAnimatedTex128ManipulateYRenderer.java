/*
 * Draws the Y-rotating sprite entity with a texture chosen per tick, turned about the vertical
 * axis to match the entity's horizontal facing. getTextureLocation appends the elapsed tick count
 * to the entity's texture name. The render method passes that texture to the render type and draws
 * with the default pipeline.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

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

public class TwoDAnimatedTex128ManipulateYRenderer extends GeoEntityRenderer<TwoDAnimatedTex128ManipulateYEntity> {

    public TwoDAnimatedTex128ManipulateYRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimatedTex128ManipulateYModel());
        this.field_4672 = 0;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTex128ManipulateYEntity instance) {
        // Example: texture name "tex_", MaxLifeTime 30 and lifetime 30 give tex_0.png. The client
        // stops counting at lifetime 1, so the last frame is tex_29.png.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime() - instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTex128ManipulateYEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 buffer, int packedLight) {
        TwoDAnimatedTex128ManipulateYEntity entity = ((TwoDAnimatedTex128ManipulateYEntity) this.animatable);
        // This push and the pop below keep the rotation local to this draw.
        poseStack.method_22903();
        // The rotation is applied only when the game reports a camera entity; otherwise the sprite
        // is drawn unrotated.
        if(GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0,-1,0);
            poseStack.method_22907(rotatorY);
        }
        defaultRender(poseStack, entity,buffer,class_1921.method_23580(getTextureLocation(entity)), (class_4588) null ,partialTick,packedLight);
        poseStack.method_22909();
    }
}
