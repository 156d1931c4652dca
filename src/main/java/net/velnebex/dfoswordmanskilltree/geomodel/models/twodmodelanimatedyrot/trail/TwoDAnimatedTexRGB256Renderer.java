/*
 * Draws a flat, frame-by-frame effect entity. Its texture, position, yaw and alpha all come from
 * the ticks elapsed, counted as getMaxLifeTime minus the count-down getLifetime.
 * getTextureLocation turns the elapsed count into a texture name per tick. method_3936 moves the
 * entity, either sliding it from start to target or pinning it at an offset from its owner, then
 * rotates and scales the pose and draws. getRenderColor supplies the fading alpha used while
 * drawing.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail;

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
import org.joml.Vector3f;

import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TwoDAnimatedTexRGB256Renderer extends GeoEntityRenderer<TwoDAnimatedTexRGB256Entity> {
    public TwoDAnimatedTexRGB256Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TwoDAnimatedTexRGB256Model());
        this.field_4672 = 0.0f;
    }

    @Override
    public class_2960 getTextureLocation(TwoDAnimatedTexRGB256Entity instance) {
        // One image per elapsed tick: texture name "slash", max lifetime 10 and lifetime 7 give
        // the lookup string "slash3.png", so a file is needed for each elapsed value that gets
        // drawn.
        return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + (instance.getMaxLifeTime() - instance.getLifetime()) + ".png");
    }

    @Override
    public class_1921 getRenderType(TwoDAnimatedTexRGB256Entity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TwoDAnimatedTexRGB256Entity entity = this.animatable;
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        if (entity.hasTargetLocXYZ()) {
            // Share of the path covered, with the partial tick added for smooth motion between
            // ticks; max 10, lifetime 6 and partial tick 0.5 give (4 + 0.5) / 10 = 0.45, so the
            // entity sits 45% of the way from start to target.
            float distPercent = (entity.getMaxLifeTime() - entity.getLifetime() + this.partialTick) / (float) entity.getMaxLifeTime();
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        } else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            // When bound, the target coordinates act as an offset from the owner's interpolated
            // position, and the owner's yaw replaces the entity's own.
            entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity.getOwner());
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(entity.getOwner(), this.partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }
        poseStack.method_22903();
        if (GeneralMethods.getMinecraftInstance().method_1560() != null) {
            Quaternionf rotatorY = new Quaternionf();
            // Turns about the negative Y axis by the facing angle in radians; a scale other than 1
            // is put into the same quaternion, so one pose multiplication applies both.
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(entityFacingAngle), 0.0F, -1.0F, 0.0F);
            if (entity.getEntityScale() != 1.0f) {
                rotatorY.scale(entity.getEntityScale());
            }
            poseStack.method_22907(rotatorY);
        }
        // True during the first getStartTotalFrame elapsed ticks, the same window getRenderColor
        // uses to fade in.
        if (entity.getLifetime() > entity.getMaxLifeTime() - entity.getStartTotalFrame()) {
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, this.partialTick, packedLight);
        } else {
            defaultRender(poseStack, this.animatable, bufferSource, class_1921.method_23580(getTextureLocation(animatable)), (class_4588) null, this.partialTick, packedLight);
        }
        poseStack.method_22909();
    }

    /**
     * Fades the alpha in during the start frames and out during the end frames, if enabled.
     */
    @Override
    public Color getRenderColor(TwoDAnimatedTexRGB256Entity animatable, float partialTick, int packedLight) {
        // Fade-in covers elapsed ticks 0 to getStartTotalFrame minus 1, mapped onto alpha from 15
        // toward 255; with 4 start frames and 1 tick elapsed the alpha is 1 * 60 + 15 = 75. This
        // is checked first, so it wins where both windows overlap.
        if (animatable.isStartFrameFading() && animatable.getLifetime() > animatable.getMaxLifeTime() - animatable.getStartTotalFrame()) {
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int)((animatable.getMaxLifeTime() - animatable.getLifetime()) * (240.0f / animatable.getStartTotalFrame())) + 15);
        }
        else if (animatable.isEndFrameFading() && animatable.getLifetime() <= animatable.getEndTotalFrame()) {
            // Fade-out runs on the lifetime left: at getEndTotalFrame the alpha is 255, falling to
            // 15 at zero; with 8 end frames and 4 ticks left it is 4 * 30 + 15 = 135.
            return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), (int)((animatable.getLifetime()) * (240.0f / animatable.getEndTotalFrame())) + 15);
        }
        return Color.ofRGBA(animatable.getColorRed(), animatable.getColorGreen(), animatable.getColorBlue(), 255);
    }
}
