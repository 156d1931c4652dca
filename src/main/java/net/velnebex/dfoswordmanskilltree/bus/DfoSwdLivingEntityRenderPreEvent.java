package net.velnebex.dfoswordmanskilltree.bus;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.minecraft.class_1297;

/**
 * Client hook run before a living entity is rendered. Effects that turn their owner record the
 * owner's pitch here first.
 */
public class DfoSwdLivingEntityRenderPreEvent {
    private static final HashMap<class_1297, Float> PREVIOUS_ENTITY_X_ROT_DEGREE = new HashMap<>();

    /**
     * Records the owner's current pitch in degrees. A null owner records nothing.
     */
    public static void addPreviousEntityXRotDegree(class_1297 owner) {
        if (owner != null) {
            PREVIOUS_ENTITY_X_ROT_DEGREE.put(owner, EntityMethods.getEntityVerticalFacingDeg(owner));
        }
    }
}
