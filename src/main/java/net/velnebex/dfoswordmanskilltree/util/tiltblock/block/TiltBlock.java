/*
 * Defines a block whose default state is built as a TiltBlockState and held in a static field.
 * When a block entity is requested for a TiltBlockState, it builds a TiltBlockEntity from that
 * state. It then registers the entity with DfoClientPlayerActionOverlayTimer under the position's
 * hash code.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block;

import net.velnebex.dfoswordmanskilltree.util.client.DfoClientPlayerActionOverlayTimer;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntity;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TiltBlock extends class_2248 implements class_2343 {
    private static TiltBlockState tiltBlockState;

    public TiltBlock(class_4970.class_2251 settings) {
        super(settings);

        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        // The static field is shared by every TiltBlock instance, and each constructor call
        // replaces it. getDefaultTiltBlockState hands it to the builder as the default-state
        // getter.
        tiltBlockState = (TiltBlockState) builder.method_11668(TiltBlock::getDefaultTiltBlockState, TiltBlockState::new).method_11664();

    }

    /**
     * Ignores its argument and returns the shared static state.
     */
    public static TiltBlockState getDefaultTiltBlockState(class_2248 block) {
        return tiltBlockState;
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        // Any other state yields null, so no entity and no timer entry is created.
        if (blockState instanceof TiltBlockState tiltBlockState) {
            TiltBlockEntity tempTiltBlockEntity = new TiltBlockEntity(blockPos, blockState, tiltBlockState);
            // Keyed by class_2338.hashCode(), not by the BlockVec3 hash used for the saved
            // original state.
            DfoClientPlayerActionOverlayTimer.addClientTiltBlockEntityAction(blockPos.hashCode(), tempTiltBlockEntity);
            return tempTiltBlockEntity;
        }
        return null;
    }

    /**
     * Returns class_259.method_1073() for every state, world, position and context.
     */
    @Override
    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        return class_259.method_1073();
    }



}
