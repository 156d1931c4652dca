/*
 * Draws a target zone marker on the client, picking an animation frame texture and moving the
 * marker each frame before drawing it. The render method first places the entity, either easing it
 * toward a target the client player's movement keys shift or pinning it at an offset from its
 * owner. It then rotates the marker by its horizontal facing and calls defaultRender with a render
 * type built from getTextureLocation. getTextureLocation derives the frame from elapsed ticks
 * (maxLifetime minus lifetime) and caches a frame table or loop counter on the entity.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.QuaternionHelper;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.keybindingctrl.KeyboardMethods;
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

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TargetZoneSelectionRenderer extends GeoEntityRenderer<TargetZoneSelectionEntity> {

    public TargetZoneSelectionRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new TargetZoneSelectionModel());
        this.field_4672 = 0f;
    }

    @Override
    public int method_24087(TargetZoneSelectionEntity pEntity, class_2338 pPos) {
        // Returns 15 for every entity, whatever block position is passed in.
        return 15;
    }



    @Override
    public class_2960 getTextureLocation(TargetZoneSelectionEntity instance) {
        // There are two frame schemes: the loop frames spread evenly over the whole lifetime, or a
        // start, loop and end sequence.
        if(instance.isFrameDistributedEvenly())
        {
            //Build a lookup table once that spreads the loop frames evenly over the whole lifetime
            if(instance.getClientTotalFrameIndexHelper() == null)
            {
                int totalTickTime = instance.getMaxLifetime();
                int totalFrame = instance.getLoopTotalFrame();
                int[] tempIndexHelperArr = new int[totalTickTime];

                // Ticks per frame. Example: 4 ticks and 2 frames give roundNum 2, so indexes 0..3
                // get 2-2, 2-1.5, 2-1 and 2-0.5 truncated, which are frames 0, 0, 1, 1.
                float roundNum = 1f * totalTickTime / totalFrame;
                for(int i = totalTickTime;i >= 1;i--)
                {
                    tempIndexHelperArr[totalTickTime - i] = (int) (totalFrame - (i / roundNum));
                }
                // Stored on the entity, so the table is built once per instance. Reading it needs
                // lifetime between 1 and maxLifetime so the index stays in 0..maxLifetime-1.
                instance.setClientTotalFrameIndexHelper(tempIndexHelperArr);
            }

            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + instance.getClientTotalFrameIndexHelper()[instance.getMaxLifetime() - instance.getLifetime()] + ".png");
        }
        else
        {

            int targetFrame;

            //Start phase
            if(instance.getLifetime() > (instance.getMaxLifetime() - instance.getStartTotalFrame()))
            {
                targetFrame = instance.getMaxLifetime() - instance.getLifetime();
            }
            else if(instance.getLifetime() <= instance.getEndTotalFrame())
            {
                //End phase: play the finishing frames
                targetFrame = instance.getStartTotalFrame() + instance.getLoopTotalFrame() + instance.getEndTotalFrame() - (instance.getLifetime());
            }
            else
            {
                //Loop phase
                int clientLoopFrameCounter = (instance.getMaxLifetime() - instance.getLifetime() - instance.getStartTotalFrame()) % instance.getLoopTotalFrame();
                // Same numbers: lifetime 80 gives elapsed 20 and (20-5)%10 = 5, so frame 10.
                // loopTotalFrame must be nonzero or the modulo throws.
                targetFrame = instance.getStartTotalFrame() + clientLoopFrameCounter;
                // Derived from elapsed ticks, so it advances once per tick and wraps within the
                // loop frames.
                instance.setClientLoopFrameCounter(clientLoopFrameCounter);
            }

            // The texture id joins the texture name, the frame number and .png, and is resolved
            // through GlobalClientMaps.
            return GlobalClientMaps.getReusableResourceByStringID(instance.getTextureName() + targetFrame + ".png");
        }
    }





    @Override
    public class_1921 getRenderType(TargetZoneSelectionEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {

        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public boolean method_3933(TargetZoneSelectionEntity pEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        class_1297 player = DfoGeneralMethods.getClientPlayer();
        float playerdistance = Vector3fMethods.Vec3fDistanceTo(
                EntityMethods.getEntityX(player), EntityMethods.getEntityY(player), EntityMethods.getEntityZ(player),
                EntityMethods.getEntityX(pEntity), EntityMethods.getEntityY(pEntity), EntityMethods.getEntityZ(pEntity));
        // Distance runs from the client player's position to the entity. At exactly 32 blocks the
        // marker is still drawn.
        if(playerdistance > 32)
        {
            return false;
        }
        return true;
    }

    public void method_3936(class_10017 entityRenderState, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        TargetZoneSelectionEntity entity = this.animatable;
        class_1297 owner = entity.getOwner();

        if(entity.hasTargetLocXYZ()) {
            // Start and target are both set to the current position, so the first lerp leaves the
            // marker in place.
            if (!entity.isPosInitialized()) {
                //Only initialize one time
                entity.setStartPosLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity));
                entity.setTargetLoc(EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity));
            }

            // Each pressed movement key yields a direction index, and entries of -1 are skipped.
            // The others pick an action from the client movement action table, which acts on the
            // entity before the lerp below reads its target.
            for (int direction : KeyboardMethods.getClientPlayerPressingMovementKeyDirectionArr()) {
                if(direction != -1) {KeyboardMethods.getClientMovementEntityAction()[direction].executeAction(entity);}
            }

            //lerp, lt = lastTick, pt = partialTick
            // lt + (pt - lt)pt

            // startpos stands for last tick's targetPos
            float newX = entity.getStartPosX() + (entity.getTargetPosX() - entity.getStartPosX()) * partialTick;
            float newY = entity.getStartPosY() + (entity.getTargetPosY() - entity.getStartPosY()) * partialTick;
            float newZ = entity.getStartPosZ() + (entity.getTargetPosZ() - entity.getStartPosZ()) * partialTick;
            // The eased position becomes the new start, so each frame closes a partialTick share
            // of the remaining gap. Start 0, target 10 and partialTick 0.5 give 5, then
            // partialTick 0.6 gives 8.
            EntityMethods.moveEntityToXYZ(entity, newX,newY,newZ);
            entity.setStartPosX(newX);
            entity.setStartPosY(newY);
            entity.setStartPosZ(newZ);
        }
        else if(entity.isBoundToEntity() && owner != null) {
            //Follow the owner with the target position as offset
            Vector3f lerpVec = EntityMethods.getEntityClientPosWithPartialTicks(owner, partialTick).add(entity.getTargetPosX(), entity.getTargetPosY(), entity.getTargetPosZ());
            // The owner's position is interpolated with partialTick, so the offset marker moves
            // smoothly with it.
            EntityMethods.moveEntityToPos(entity, lerpVec);
        }
        //Render for everyone only if visible to all players, otherwise only for the owner
        if(entity.isVisibleToAllPlayers() || owner == null || owner.equals(DfoGeneralMethods.getClientPlayer()))
        {
            poseStack.method_22903();

            Quaternionf rotatorY = new Quaternionf();
            QuaternionHelper.QuatRotationByAxis(rotatorY, MathMethods.AngleToRadians(EntityMethods.getEntityHorizontalFacingDeg(entity)),0,-1,0);

            if(entity.getEntityScale() != 1f)
            {
                // Scale is folded into the rotation quaternion rather than applied as a separate
                // step. A scale of exactly 1 skips it.
                rotatorY.scale(entity.getEntityScale());
            }

            poseStack.method_22907(rotatorY);
            // getTextureLocation is called here; in the loop phase the frame follows elapsed ticks.
            defaultRender(poseStack, entity, bufferSource, class_1921.method_23580(getTextureLocation(entity)), (class_4588) null, partialTick, packedLight);

            poseStack.method_22909();
        }

    }
}
