package net.velnebex.dfoswordmanskilltree.util.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.BlockVec3;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntity;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Per-tick timers of timed visual actions. Each tilt block entity counts its lifetime up here,
 * one tick per call for its own level, and at its maximum lifetime the block it replaced is put
 * back in that level. The client tick calls tickTiltBlockEntityActions with the client level.
 */
public class DfoClientPlayerActionOverlayTimer {
    /**
     * Entities by the hash of their position. A position may hold one entity in each level, so
     * each key keeps a list.
     */
    private static final Map<Integer, ArrayList<TiltBlockEntity>> TILT_BLOCK_ENTITY_MAP = new HashMap<>();

    public static synchronized void addClientTiltBlockEntityAction(int posHash, TiltBlockEntity tiltBlockEntity) {
        TILT_BLOCK_ENTITY_MAP.computeIfAbsent(posHash, key -> new ArrayList<>()).add(tiltBlockEntity);
    }

    /**
     * Advances the tilt block entities placed in this level by one tick. An entity whose block
     * was replaced meanwhile is dropped; one that reaches its maximum lifetime gives its position
     * back to the block state it replaced, if the tilt block is still there.
     */
    public static synchronized void tickTiltBlockEntityActions(class_1937 level) {
        Iterator<ArrayList<TiltBlockEntity>> listIterator = TILT_BLOCK_ENTITY_MAP.values().iterator();
        while (listIterator.hasNext()) {
            ArrayList<TiltBlockEntity> tiltBlockEntities = listIterator.next();
            Iterator<TiltBlockEntity> iterator = tiltBlockEntities.iterator();
            while (iterator.hasNext()) {
                TiltBlockEntity tiltBlockEntity = iterator.next();
                if (tiltBlockEntity.method_11015()) {
                    iterator.remove();
                    continue;
                }
                if (tiltBlockEntity.method_10997() != level) continue;
                tiltBlockEntity.setLifeTimeTicks(tiltBlockEntity.getLifeTimeTicks() + 1);
                if (tiltBlockEntity.getLifeTimeTicks() >= tiltBlockEntity.getMaxLifeTimeTicks()) {
                    iterator.remove();
                    restoreOriginalBlockState(level, tiltBlockEntity);
                }
            }
            if (tiltBlockEntities.isEmpty()) listIterator.remove();
        }
    }

    private static void restoreOriginalBlockState(class_1937 level, TiltBlockEntity tiltBlockEntity) {
        class_2338 blockPos = tiltBlockEntity.method_11016();
        GlobalClientMaps.getTemporaryBlockStateMap().remove(new BlockVec3(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()).hashCode());
        class_2680 originalBlockState = tiltBlockEntity.getOriginalBlockState();
        if (level.method_8320(blockPos) instanceof TiltBlockState) {
            // Without a known original the position is left as air, not as an invisible block.
            level.method_8652(blockPos, originalBlockState != null ? originalBlockState : class_2246.field_10124.method_9564(), 3);
        }
    }
}
