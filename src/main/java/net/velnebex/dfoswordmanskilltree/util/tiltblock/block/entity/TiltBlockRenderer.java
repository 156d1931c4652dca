/*
 * Draws a TiltBlockEntity as its saved original block state, moved through a lifetime-driven
 * animation. Until a delay derived from dist/totalDist has passed, the block is drawn
 * untransformed. After that it eases into its tilt over five ticks and bounces up then down over
 * bouncingTimeTicks. It also shifts by an offset that fades linearly. Over the last five ticks
 * before maxLifeTimeTicks it eases back to no offset and no rotation.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity;

import net.velnebex.dfoswordmanskilltree.globalmethods.BlockMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_776;
import net.minecraft.class_827;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TiltBlockRenderer implements class_827<TiltBlockEntity> {
    private final class_776 blockRenderDispatcher;

    public TiltBlockRenderer(class_5614.class_5615 context){
        blockRenderDispatcher = context.method_32141();
    }


    @Override
    public void method_3569(TiltBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int lightColor, int overlayColor) {

            int blockEntityCurrentLifeTime = blockEntity.getLifeTimeTicks();
            int blockEntityMaxLifeTime = blockEntity.getMaxLifeTimeTicks();
            // The delay before the bounce scales with the distance ratio. For example, dist 2,
            // totalDist 4 and 10 bounce ticks give round(0.5 * 10) = 5 ticks.
            int bouncingTransitionTicks = Math.round(blockEntity.getDist() / blockEntity.getTotalDist() * blockEntity.getBouncingTimeTicks());

            float tempBouncingVaryHeight = 0.0f;
            // Before the delay, the else branch draws the original state with no transform.
            if(blockEntityCurrentLifeTime >= bouncingTransitionTicks){
                int blockEntityCurrentBouncingTime = (blockEntityCurrentLifeTime - bouncingTransitionTicks);

                int stabilizationAnimTicks = 5;
                Vector3f translate = blockEntity.getTranslate();
                Quaternionf rotate = blockEntity.getRotation();

                //接近最大生命时间时，回到原点转正
                if(blockEntityMaxLifeTime <= blockEntityCurrentLifeTime + stabilizationAnimTicks){
                    // Example: max 40 and life 37 give (42 - 40) / 5 = 0.4. At life 40 alpha
                    // reaches 1, so the block is back at zero offset and identity rotation. This
                    // check wins over the ease-in below when the two windows overlap.
                    float alpha = ExtraMathMethods.clamp((1.0F*(blockEntityCurrentLifeTime + stabilizationAnimTicks) - blockEntityMaxLifeTime)/stabilizationAnimTicks,0.0F,1.0F);
                    translate = blockEntity.getTranslate().lerp(new Vector3f(0.0f,0.0f,0.0f),alpha,new Vector3f());
                    Quaternionf rotator = new Quaternionf();
                    // A zero angle makes this the identity rotation whatever the axis values.
                    rotator.fromAxisAngleRad(1.0f, 1.0f, 1.0f,0.0f);
                    rotate = blockEntity.getRotation().slerp(rotator,alpha,new Quaternionf());
                }
                //弹跳开始时，从原点过渡到倾斜姿态
                else if(blockEntityCurrentBouncingTime <= stabilizationAnimTicks){
                    // At bouncing tick 2, alpha is 0.4, so offset and rotation are 40% of the way
                    // from rest to the stored tilt. Outside both windows, the stored translate and
                    // rotation are used unchanged.
                    float alpha = ExtraMathMethods.clamp(1.0F*blockEntityCurrentBouncingTime/stabilizationAnimTicks,0.0F,1.0F);
                    Vector3f origin = new Vector3f(0.0f,0.0f,0.0f);
                    translate = origin.lerp(blockEntity.getTranslate(),alpha);
                    Quaternionf rotator = new Quaternionf();
                    rotator.fromAxisAngleRad(1.0f, 1.0f, 1.0f,0.0f);
                    rotate = rotator.slerp(blockEntity.getRotation(),alpha,new Quaternionf());
                }


                int bouncingTotalTicks = blockEntity.getBouncingTimeTicks();
                // Integer halving: 10 ticks put the peak at tick 5, and 7 ticks put it at tick 3.
                int bouncingMidTicks = bouncingTotalTicks/2;
                if(blockEntityCurrentBouncingTime <= bouncingMidTicks){
                    // Rising half: with height 0.5 and total 10, tick 2 gives 0.5 * 2 / 5 = 0.2.
                    tempBouncingVaryHeight = blockEntity.getBouncingHeight()*(1.0F*blockEntityCurrentBouncingTime/bouncingMidTicks);
                }
                else if(blockEntityCurrentBouncingTime<= bouncingTotalTicks){
                    // Falling half: tick 8 gives 0.5 * (1 - 3 / 5) = 0.2. Past bouncingTotalTicks
                    // the bounce offset stays 0.
                    tempBouncingVaryHeight = blockEntity.getBouncingHeight()*(1.0f-(1.0F*(blockEntityCurrentBouncingTime - bouncingMidTicks)/(bouncingTotalTicks - bouncingMidTicks) ));
                }
                // Ranges from 0.05 at a ratio of 0 to 0.30 at a ratio of 1.
                float height = 0.05f + 0.25f *(blockEntity.getDist()/blockEntity.getTotalDist());
                // Equals (height - 0.15) times the share of post-delay life still left, so it
                // fades linearly to 0 at maxLifeTimeTicks. A ratio of 0 starts at -0.1, and a
                // ratio of 0.5 starts at 0.025.
                float varyHeight = height*(1.0f - 1.0f*blockEntityCurrentBouncingTime/(blockEntityMaxLifeTime - bouncingTransitionTicks)) + -0.15f*(1.0f - 1.0f*blockEntityCurrentBouncingTime/(blockEntityMaxLifeTime - bouncingTransitionTicks));
                poseStack.method_22903();
                poseStack.method_22907(rotate);
                poseStack.method_46416(
                        translate.x(),
                        translate.y()+tempBouncingVaryHeight + varyHeight,
                        translate.z()
                );
                class_1937 entityLevel = blockEntity.method_10997();
                // Nothing is drawn while the entity has no world.
                if(entityLevel != null){
                    // Passes the position from BlockMethods.getUpperBlockPos rather than the
                    // entity's own position.
                    this.blockRenderDispatcher.method_23071(blockEntity.getOriginalBlockState(),BlockMethods.getUpperBlockPos(blockEntity.method_11016()),entityLevel,poseStack,multiBufferSource.getBuffer(class_1921.method_23581()));
                }
                poseStack.method_22909();
            } else{
                // Same draw as the bouncing branch, but with no rotation or offset.
                poseStack.method_22903();
                class_1937 entityLevel = blockEntity.method_10997();
                if(entityLevel != null){
                    this.blockRenderDispatcher.method_23071(blockEntity.getOriginalBlockState(),BlockMethods.getUpperBlockPos(blockEntity.method_11016()),entityLevel,poseStack,multiBufferSource.getBuffer(class_1921.method_23581()));
                }
                poseStack.method_22909();
            }
        }
}
