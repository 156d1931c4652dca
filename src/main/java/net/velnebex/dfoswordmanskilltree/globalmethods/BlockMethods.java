package net.velnebex.dfoswordmanskilltree.globalmethods;

import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class BlockMethods {

    public static class_2338 getUpperBlockPos(class_2338 blockPos) {
        return new class_2338(blockPos.method_10263(), blockPos.method_10264() + 1, blockPos.method_10260());
    }

    /**
     * Whether a sword qi or an entity can pass through the block: a block whose default state does
     * not block movement (air, plants, tilt blocks) can be passed.
     */
    public static boolean isBlockPassable(class_2248 block) {
        return !block.method_9564().method_51366();
    }
}
