/*
 * Builds the tilt block's settings and single instance when the class loads. register() then adds
 * that instance under the id dfoswordmanskilltree:tilt_block.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block;

import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class TiltBlocksRegistry {
    /**
     * The registry key set here uses the same id as register(), and the two must stay in step.
     */
    public static final class_4970.class_2251 TiltBlockMaterial = class_4970.class_2251.method_9637().method_9634().method_42327().method_26250()
            .method_63500(class_5321.method_29179(class_7924.field_41254, GeneralMethods.getMCResourceLocation("dfoswordmanskilltree","tilt_block")));

    /**
     * Creating the instance runs TiltBlock's constructor, which sets TiltBlock's shared static
     * state.
     */
    public static final TiltBlock TILT_BLOCK_REGISTRY_OBJECT = new TiltBlock(TiltBlockMaterial);
    public static void register(){
        class_2378.method_10230(class_7923.field_41175, GeneralMethods.getMCResourceLocation("dfoswordmanskilltree","tilt_block"),TILT_BLOCK_REGISTRY_OBJECT);
    }
}
