/*
 * Draws the fading clone each frame. It first moves the clone, either sliding it from a start
 * point toward a target or keeping it at an offset from its owner. It then rotates and scales the
 * pose and renders the GeckoLib model. Held weapons are drawn afterwards on the left_arm and
 * right_arm bones through a chain of methods. Each method in the chain pushes the pose stack, adds
 * one step (bone pivot, bone position, bone rotations or hand offset), calls the next method and
 * pops. getRenderColor raises alpha at the start of the clone's lifetime and lowers it at the end,
 * and only clones within 32 units of the client player are drawn.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone;

import java.util.Map;
import java.util.Optional;

import net.velnebex.dfoswordmanskilltree.geomodel.DfoSwdGeneralGeoEntityResources;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SwdFadingCloneCustomRenderer extends GeoEntityRenderer<SwdFadingCloneCustomEntity> {
    /**
     * Left-hand item offset in model units, multiplied by 0.0625 before use. The array repeats the
     * three floats so finalRenderItemOnHand2 can index them 0..2 as X, Y, Z.
     */
    private final float ItemLeftHandOffsetX = 12, ItemLeftHandOffsetY = -7, ItemLeftHandOffsetZ = 10;
    private final float[] ItemLeftHandOffsetArr = new float[]{ItemLeftHandOffsetX, ItemLeftHandOffsetY, ItemLeftHandOffsetZ};
    /**
     * Degrees of rotation about (-1, 0, 0) for the left-hand item, converted to radians in
     * finalRenderItemOnHand2.
     */
    private final float ItemLeftHandOffsetZRot = 165;
    private final float ItemRightHandOffsetX = -12, ItemRightHandOffsetY = -9.5f, ItemRightHandOffsetZ = 1;
    private final float[] ItemRightHandOffsetArr = new float[]{ItemRightHandOffsetX, ItemRightHandOffsetY, ItemRightHandOffsetZ};
    private final float ItemRightHandOffsetZRot = -105;
    /**
     * X coordinate of the point the bone rotations turn around, passed as rotateAroundX. It is +12
     * for the left arm and -12 for the right.
     */
    private final float LeftHandPivotX = 12, RightHandPivotX = -12;
    /**
     * Maps a weapon string ID to a sword item. An ID missing from the map leaves the default
     * stack, and a living owner's own held item replaces either result.
     */
    private final Map<String, class_1935> Blademaster025_sword_tex_to_sword =
            Map.of("wooden_sword", class_1802.field_8091
                    , "stone_sword", class_1802.field_8528
                    , "iron_sword", class_1802.field_8371
                    , "golden_sword", class_1802.field_8845
                    , "diamond_sword", class_1802.field_8802
                    , "netherite_sword", class_1802.field_22022
                    );

    public SwdFadingCloneCustomRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SwdFadingCloneCustomModel());
        this.field_4672 = 0f;
    }

    /**
     * Ignores the position and always returns 15.
     */
    @Override
    public int method_24087(SwdFadingCloneCustomEntity pEntity, class_2338 pPos) {
        return 15;
    }

    @Override
    public class_2960 getTextureLocation(SwdFadingCloneCustomEntity instance) {
        return DfoSwdGeneralGeoEntityResources.SWD_FADING_CLONE_TEXTURE_PNG_RESOURCE;
    }

    @Override
    public class_1921 getRenderType(SwdFadingCloneCustomEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    /**
     * Ignores the camera and its coordinates and decides only by straight-line distance from the
     * client player. A distance of 32.0 is drawn and 32.5 is not.
     */
    @Override
    public boolean method_3933(SwdFadingCloneCustomEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        float distance = Vector3fMethods.Vec3fDistanceTo(
                EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player)
                , EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity));
        return distance <= 32;
    }

    /**
     * Reads the clone from the inherited animatable field and the partial tick from the inherited
     * partialTick, not from entityRenderState, so both must be set before this runs.
     */
    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        SwdFadingCloneCustomEntity entity = animatable;
        // Interpolate toward the target location while moving, otherwise follow the owner when bound
        int value;
        // value is getMaxLifetime() - getLifetime(), and the slide runs while it is no larger than
        // the ticks the move needs. After that, the bound-owner branch may take over.
        if (entity.hasTargetLocXYZ()
            && (value = entity.getMaxLifetime() - entity.getLifetime()) <= entity.getTotalTicksThatRequiredToMoveToTargetLoc()
        ) {
            // Adding partialTick gives a smooth fraction between ticks, clamped to 0..1. For
            // example, with 10 required ticks, value 4 and partialTick 0.5, the fraction is 4.5 /
            // 10 = 0.45, so the clone sits 45% of the way from start to target.
            float distPercent = ExtraMathMethods.clamp((value + partialTick) / entity.getTotalTicksThatRequiredToMoveToTargetLoc(), 0, 1);
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * distPercent;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * distPercent;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * distPercent;
            EntityMethods.moveEntityToXYZ(entity, newX, newY, newZ);
        } else if (entity.isBoundToEntity() && entity.getOwner() != null) {
            class_1297 owner = entity.getOwner();
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(owner, partialTick)
                    .add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }

        // Pushed here and popped only at the end, so the rotation and scale below also apply to
        // both weapon draws.
        poseStack.method_22903();
        Quaternionf rotatorX = new Quaternionf();
        QuaternionHelper.QuatRotationByAxis(rotatorX, MathMethods.AngleToRadians(entity.getRotationX()), 1, 0, 0);
        Quaternionf rotatorY = new Quaternionf();
        // Yaw turns about (0, -1, 0). rotatorY.mul(rotatorX) makes the pitch act on vertices first
        // and the yaw second.
        QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)), 0, -1, 0);
        rotatorY.mul(rotatorX);
        // The scale is folded into the quaternion, and an exact scale of 1 leaves it untouched.
        if (entity.getEntityScale() != 1) {
            rotatorY.scale(entity.getEntityScale());
        }
        poseStack.method_22907(rotatorY);

        // Renders the model with the render type built from the texture by
        // class_1921.method_42600. The vertex consumer is passed as null.
        defaultRender(poseStack, entity, bufferSource, class_1921.method_42600(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);

        // The offhand weapon goes on the left_arm bone with the left pivot and
        // class_811.field_4323. If the model lacks that bone, nothing is drawn.
        if (entity.isRenderOffhandWeapon()) {
            Optional<GeoBone> tempLeftArmBone = model.getBone("left_arm");
            if (tempLeftArmBone.isPresent()) {
                GeoBone bone = tempLeftArmBone.get();
                class_811 pDisplayContext = class_811.field_4323;
                renderHoldingItemTranslate(entity, partialTick, poseStack, bufferSource, packedLight, bone
                        , pDisplayContext, entity.getOwnerOffhandWeaponStrID(), LeftHandPivotX, false);
            }
        }

        // The main-hand weapon goes on the right_arm bone with the right pivot and
        // class_811.field_4320.
        if (entity.isRenderMainHandWeapon()) {
            Optional<GeoBone> tempRightArmBone = model.getBone("right_arm");
            if (tempRightArmBone.isPresent()) {
                GeoBone bone = tempRightArmBone.get();
                class_811 pDisplayContext = class_811.field_4320;
                renderHoldingItemTranslate(entity, partialTick, poseStack, bufferSource, packedLight, bone
                        , pDisplayContext, entity.getOwnerMainHandWeaponStrID(), RightHandPivotX, true);
            }
        }
        poseStack.method_22909();
    }

    /**
     * First step of the chain: moves to the bone pivot. The factor 0.0625 (1/16) turns model units
     * into pose units, so a pivot of (5, 22, 0) becomes (0.3125, 1.375, 0).
     */
    public void renderHoldingItemTranslate(SwdFadingCloneCustomEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            GeoBone bone, class_811 pDisplayContext, String weaponNBTID, float rotateAroundX, boolean isRightHand
    ) {
        poseStack.method_22903();
        poseStack.method_46416(bone.getPivotX() * 0.0625f, bone.getPivotY() * 0.0625f, bone.getPivotZ() * 0.0625f);
        renderHoldingItemApplyGeoTranslationAndRotation(entity, partialTick, poseStack, bufferSource, packedLight, bone
                , pDisplayContext, weaponNBTID, rotateAroundX, isRightHand);
        poseStack.method_22909();
    }

    /**
     * Adds the bone's animated position, with Z negated relative to X and Y.
     */
    public void renderHoldingItemApplyGeoTranslationAndRotation(SwdFadingCloneCustomEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            GeoBone bone, class_811 pDisplayContext, String weaponNBTID, float rotateAroundX, boolean isRightHand
    ) {
        poseStack.method_22903();
        poseStack.method_46416(bone.getPosX() * 0.0625f, bone.getPosY() * 0.0625f, -bone.getPosZ() * 0.0625f);

        renderHoldingItemApplyGeoTranslationAndRotation2(entity, partialTick, poseStack, bufferSource, packedLight, bone
                , pDisplayContext, weaponNBTID, rotateAroundX, isRightHand);

        poseStack.method_22909();
    }

    /**
     * Applies the bone's Z, then Y, then X rotation, using the bone angles directly as radians.
     * Each turn is about the point (rotateAroundX * 0.0625, 0, 0), which is (-0.75, 0, 0) for the
     * right arm. Zero angles are skipped.
     */
    public void renderHoldingItemApplyGeoTranslationAndRotation2(SwdFadingCloneCustomEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            GeoBone bone, class_811 pDisplayContext, String weaponNBTID, float rotateAroundX, boolean isRightHand
    ) {
        poseStack.method_22903();
        if (bone.getRotZ() != 0) {
            Quaternionf rotator = new Quaternionf();
            rotator.rotationAxis(bone.getRotZ(), Vector3fMethods.getAxisZN());
            poseStack.method_49278(rotator, rotateAroundX * 0.0625f, 0, 0);
        }
        if (bone.getRotY() != 0) {
            Quaternionf rotator = new Quaternionf();
            rotator.rotationAxis(bone.getRotY(), Vector3fMethods.getAxisYP());
            poseStack.method_49278(rotator, rotateAroundX * 0.0625f, 0, 0);
        }
        if (bone.getRotX() != 0) {
            Quaternionf rotator = new Quaternionf();
            rotator.rotationAxis(bone.getRotX(), Vector3fMethods.getAxisXN());
            poseStack.method_49278(rotator, rotateAroundX * 0.0625f, 0, 0);
        }

        finalRenderItemOnHand(entity, partialTick, poseStack, bufferSource, packedLight, bone
                , pDisplayContext, weaponNBTID, isRightHand);
        poseStack.method_22909();
    }

    /**
     * Wraps the next call in its own push and pop and adds no transform.
     */
    public void finalRenderItemOnHand(SwdFadingCloneCustomEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            GeoBone bone, class_811 pDisplayContext, String weaponNBTID, boolean isRightHand
    ) {
        poseStack.method_22903();

        finalRenderItemOnHand2(entity, partialTick, poseStack, bufferSource, packedLight, bone
                , pDisplayContext, weaponNBTID, isRightHand);

        poseStack.method_22909();
    }

    public void finalRenderItemOnHand2(SwdFadingCloneCustomEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight,
            GeoBone bone, class_811 pDisplayContext, String weaponNBTID, boolean isRightHand
    ) {
        poseStack.method_22903();
        // For the right hand, the offset is (-12, -9.5, 1) * 0.0625 = (-0.75, -0.59375, 0.0625).
        float[] leftOrRightOffSetArr = isRightHand ? ItemRightHandOffsetArr : ItemLeftHandOffsetArr;
        poseStack.method_46416(leftOrRightOffSetArr[0] * 0.0625f, leftOrRightOffSetArr[1] * 0.0625f, leftOrRightOffSetArr[2] * 0.0625f);

        // This default stays unless the map holds weaponNBTID.
        class_1799 itemHolding = class_1799.field_8037;

        class_1935 tempItemLike = Blademaster025_sword_tex_to_sword.get(weaponNBTID);
        if (tempItemLike != null) {
            itemHolding = new class_1799(tempItemLike);
        }
        itemHolding.method_7939(1);

        // If the owner is a class_1309, its own hand stack wins: the right_arm bone takes
        // method_6047 and the left_arm bone takes method_6079. Any other bone name keeps the
        // mapped item.
        if (entity.getOwner() instanceof class_1309 livingEntityOwner) {
            if (bone.getName().equals("right_arm")) {
                itemHolding = livingEntityOwner.method_6047();
            } else if (bone.getName().equals("left_arm")) {
                itemHolding = livingEntityOwner.method_6079();
            }
        }

        int NO_OVERLAY = class_4608.field_21444;
        // A stack that method_7960 reports as empty draws nothing. Otherwise the item turns about
        // (-1, 0, 0) by -105 degrees for the right hand or 165 for the left, then is drawn with
        // the caller's display context and light.
        if (!itemHolding.method_7960()) {
            poseStack.method_22903();
            Quaternionf rotator = new Quaternionf();
            Vector3f AxisXN = new Vector3f(-1, 0, 0);
            rotator.rotationAxis(MathMethods.AngleToRadiansNoRound(isRightHand ? ItemRightHandOffsetZRot : ItemLeftHandOffsetZRot), AxisXN);
            poseStack.method_22907(rotator);
            DfoGeneralMethods.getMinecraftInstance().method_1480().method_23178(itemHolding
                    , pDisplayContext
                    , packedLight, NO_OVERLAY, poseStack, bufferSource, null, 42);
            poseStack.method_22909();
        }

        poseStack.method_22909();
    }

    @Override
    public Color getRenderColor(SwdFadingCloneCustomEntity animatable, float partialTick, int packedLight) {
        // The start fade covers the ticks while lifetime is above max minus startTotalFrame. Alpha
        // is the elapsed ticks times alpha / startTotalFrame, plus 15. For example, with alpha
        // 200, startTotalFrame 10, max 100 and lifetime 97, this gives 3 * 20 + 15 = 75.
        if (animatable.isStartFrameFading() && animatable.getLifetime() > (animatable.getMaxLifetime() - animatable.getStartTotalFrame())) {
            return Color.ofRGBA(
                            animatable.getColorRed(),
                            animatable.getColorGreen(),
                            animatable.getColorBlue(),
                            ((animatable.getMaxLifetime() - animatable.getLifetime()) * (Math.max(0, animatable.getColorAlpha()) / animatable.getStartTotalFrame())) + 15);
        } else if (animatable.isEndFrameFading() && animatable.getLifetime() < animatable.getEndTotalFrame()) {
            // The end fade runs while lifetime is below endTotalFrame. With alpha 200,
            // endTotalFrame 10 and lifetime 4, alpha is 4 * 20 + 15 = 95. A negative configured
            // alpha is treated as 0 in both fades, leaving just 15.
            return Color.ofRGBA(
                            animatable.getColorRed(),
                            animatable.getColorGreen(),
                            animatable.getColorBlue(),
                            (animatable.getLifetime() * (Math.max(0, animatable.getColorAlpha()) / animatable.getEndTotalFrame())) + 15);
        } else {
            // Outside both fade windows, the configured alpha is used unchanged.
            return Color.ofRGBA(
                            animatable.getColorRed(),
                            animatable.getColorGreen(),
                            animatable.getColorBlue(),
                            animatable.getColorAlpha());
        }
    }
}
