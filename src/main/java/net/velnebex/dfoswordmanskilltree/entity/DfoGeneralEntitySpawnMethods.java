package net.velnebex.dfoswordmanskilltree.entity;

import net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper.ClientMovementHelperEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;

import org.joml.Vector3f;

/**
 * Spawns helper entities that carry no effect of their own.
 */
public class DfoGeneralEntitySpawnMethods {
    /**
     * Spawns, at start, a helper whose client renderer carries the owner from start to end over
     * totalTicks. clientActionName names a client action run every client tick; serverAction runs
     * every serverActionPeriod ticks on the server until it is cleared. The helper is added to the
     * owner's level when shouldAddToLevel is true.
     */
    public static class_1297 SetupClientMovementHelper(class_1297 owner, int totalTicks, Vector3f start, Vector3f end, String clientActionName,
                                                       MethodEntityAction serverAction, int serverActionPeriod, boolean shouldAddToLevel) {
        ClientMovementHelperEntity entity = new ClientMovementHelperEntity(DfoEntityTypesRegistry.CLIENT_MOVEMENT_HELPER, EntityMethods.getEntityLevel(owner));
        entity.setOwner(owner);
        EntityMethods.moveEntityToPos(entity, start);
        EntityMethods.setEntityHorizontalFacingDeg(entity, EntityMethods.getEntityHorizontalFacingDeg(owner));
        entity.setLifetime(totalTicks);
        entity.setTargetLoc(start.x(), start.y(), start.z(), end.x(), end.y(), end.z());
        entity.setClientActionName(clientActionName);
        entity.setEntityServerAction(serverAction, serverActionPeriod);
        if (shouldAddToLevel) {
            EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(owner), entity);
        }
        return entity;
    }
}
