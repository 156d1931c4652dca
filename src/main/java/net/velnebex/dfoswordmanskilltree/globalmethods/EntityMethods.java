package net.velnebex.dfoswordmanskilltree.globalmethods;

import java.util.function.Predicate;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.joml.Vector3f;

/**
 * Thin wrappers over entity state. Positions and motions are Vector3f, coordinates and angles
 * float degrees.
 *
 * The boolean of the motion setters and pushes marks the entity's velocity as modified
 * (Minecraft's velocityModified), which is the server's request to send the new motion to the
 * clients. Sending a server player's own motion to its client is done by the mod's networking
 * methods, not here.
 */
public class EntityMethods {

    public static float getEntityX(class_1297 entity) {
        return (float) entity.method_23317();
    }

    public static float getEntityY(class_1297 entity) {
        return (float) entity.method_23318();
    }

    public static float getEntityZ(class_1297 entity) {
        return (float) entity.method_23321();
    }

    /**
     * A new vector each call, so callers may add to it.
     */
    public static Vector3f getEntityPos(class_1297 entity) {
        return new Vector3f(getEntityX(entity), getEntityY(entity), getEntityZ(entity));
    }

    /**
     * The coordinates of the block the entity stands in.
     */
    public static Vector3f getEntityBlockPos(class_1297 entity) {
        class_2338 blockPos = entity.method_24515();
        return new Vector3f(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
    }

    /**
     * The position between last tick's and this tick's, partialTick of the way (0 to 1).
     */
    public static Vector3f getEntityClientPosWithPartialTicks(class_1297 entity, float partialTick) {
        return new Vector3f(
                (float) (entity.field_6014 + (entity.method_23317() - entity.field_6014) * partialTick),
                (float) (entity.field_6036 + (entity.method_23318() - entity.field_6036) * partialTick),
                (float) (entity.field_5969 + (entity.method_23321() - entity.field_5969) * partialTick));
    }

    public static class_1937 getEntityLevel(class_1297 entity) {
        return entity.method_37908();
    }

    public static float getEntityHorizontalFacingDeg(class_1297 entity) {
        return entity.method_36454();
    }

    public static void setEntityHorizontalFacingDeg(class_1297 entity, float deg) {
        entity.method_36456(deg);
    }

    public static float getEntityVerticalFacingDeg(class_1297 entity) {
        return entity.method_36455();
    }

    public static void setEntityVerticalFacingDeg(class_1297 entity, float deg) {
        entity.method_36457(deg);
    }

    public static float getEntityBodyHorizontalFacingDeg(class_1297 entity) {
        return entity.method_43078();
    }

    public static void setEntityBodyHorizontalFacingDeg(class_1309 entity, float deg) {
        entity.method_5636(deg);
    }

    /**
     * A new vector each call, so callers may add to it and set it back.
     */
    public static Vector3f getEntityDeltaMovement(class_1297 entity) {
        class_243 velocity = entity.method_18798();
        return new Vector3f((float) velocity.field_1352, (float) velocity.field_1351, (float) velocity.field_1350);
    }

    public static float getEntityDeltaY(class_1309 entity) {
        return (float) entity.method_18798().field_1351;
    }

    public static void setEntityDeltaMovement(class_1297 entity, Vector3f delta) {
        setEntityDeltaMovement(entity, delta.x(), delta.y(), delta.z());
    }

    public static void setEntityDeltaMovement(class_1297 entity, float x, float y, float z) {
        entity.method_18800(x, y, z);
    }

    /**
     * Sets the motion; markVelocityModified asks for the new motion to be sent to the clients.
     */
    public static void setEntitySPDeltaMovement(class_1309 entity, Vector3f delta, boolean markVelocityModified) {
        setEntitySPDeltaMovement(entity, delta.x(), delta.y(), delta.z(), markVelocityModified);
    }

    public static void setEntitySPDeltaMovement(class_1309 entity, float x, float y, float z, boolean markVelocityModified) {
        entity.method_18800(x, y, z);
        if (markVelocityModified) {
            entity.field_6037 = true;
        }
    }

    /**
     * Gives the target the motion of a push: xzStrength along yawDeg and yStrength upward. The
     * motion is set, not added, so a zero push holds the target and a caller that wants to keep a
     * faster own vertical speed passes the larger of the two.
     */
    public static void pushEntityWithDeltaValue(class_1309 target, float yawDeg, float xzStrength, float yStrength, boolean markVelocityModified) {
        pushEntityWithDeltaValueXYZ(target,
                -xzStrength * (float) Math.sin(Math.toRadians(yawDeg)),
                yStrength,
                xzStrength * (float) Math.cos(Math.toRadians(yawDeg)),
                markVelocityModified);
    }

    public static <T extends class_1309> void pushEntityWithDeltaValueXYZ(T target, float dx, float dy, float dz, boolean markVelocityModified) {
        setEntitySPDeltaMovement(target, dx, dy, dz, markVelocityModified);
    }

    public static void pushEntityWithDeltaVector(class_1309 target, Vector3f delta, boolean markVelocityModified) {
        pushEntityWithDeltaValueXYZ(target, delta.x(), delta.y(), delta.z(), markVelocityModified);
    }

    /**
     * The push left after the target's knockback resistance: a resistance of 0.4 keeps 60% of
     * the base, a full resistance gives 0 (callers skip the push then). A pusher never pushes
     * itself.
     */
    public static float calculatePushEntityStrength(float base, class_1309 pusher, class_1309 target) {
        if (pusher == target) {
            return 0.0F;
        }
        return calculatePushEntityStrengthTargetOnly(base, target);
    }

    public static float calculatePushEntityStrengthTargetOnly(float base, class_1309 target) {
        return base * (1.0F - (float) Math.min(1.0, Math.max(0.0, getLivingEntityAttributeValue(target, class_5134.field_23718))));
    }

    /**
     * The entity's attack damage attribute value (base and every modifier); 0 for an entity that
     * has no such attribute.
     */
    public static double getEntityAttackDamage(class_1309 entity) {
        return getLivingEntityAttributeValue(entity, class_5134.field_23721);
    }

    private static double getLivingEntityAttributeValue(class_1309 entity, class_6880<class_1320> attribute) {
        class_1324 instance = entity.method_5996(attribute);
        return instance == null ? 0.0 : instance.method_6194();
    }

    public static float getLivingEntityCurrentHP(class_1309 entity) {
        return entity.method_6032();
    }

    public static int getEntityHashID(class_1297 entity) {
        return entity.method_5628();
    }

    /**
     * Null when no entity of that id is in the level, or when there is no level.
     */
    public static class_1297 getEntityByIntID(class_1937 level, int id) {
        if (level == null) {
            return null;
        }
        return level.method_8469(id);
    }

    public static int getEntityTickCount(class_1297 entity) {
        return entity.field_6012;
    }

    public static float DistanceBetweenEntities(class_1297 entity1, class_1297 entity2) {
        return entity1.method_5739(entity2);
    }

    /**
     * The entity passing the condition that is horizontally nearest to the centre, among those in
     * a box of range blocks each way around it; null when there is none.
     */
    public static class_1297 findHorizontalNearbyEntityFromCenterEntityLoc(class_1297 center, int range, Predicate<class_1297> condition) {
        return findHorizontalNearbyEntityFromCenterEntityLoc(center, range, range, range, condition);
    }

    public static class_1297 findHorizontalNearbyEntityFromCenterEntityLoc(class_1297 center, float xRange, float yRange, float zRange, Predicate<class_1297> condition) {
        class_1297 nearest = null;
        double nearestSquaredDist = Double.MAX_VALUE;
        for (class_1297 entity : center.method_37908().method_8333(center, center.method_5829().method_1009(xRange, yRange, zRange), condition)) {
            double dx = entity.method_23317() - center.method_23317();
            double dz = entity.method_23321() - center.method_23321();
            double squaredDist = dx * dx + dz * dz;
            if (squaredDist < nearestSquaredDist) {
                nearestSquaredDist = squaredDist;
                nearest = entity;
            }
        }
        return nearest;
    }

    /**
     * Discards the entity; it leaves the level when the level next ticks, not at once.
     */
    public static void RemoveEntity(class_1297 entity) {
        entity.method_31472();
    }

    public static void addEntityToWorld(class_1937 level, class_1297 entity) {
        level.method_8649(entity);
    }

    public static void moveEntityToPos(class_1297 entity, Vector3f pos) {
        moveEntityToXYZ(entity, pos.x(), pos.y(), pos.z());
    }

    public static void moveEntityToXYZ(class_1297 entity, float x, float y, float z) {
        entity.method_5814(x, y, z);
    }

    public static void setEntityPosXYZ(class_1297 entity, float x, float y, float z) {
        entity.method_5814(x, y, z);
    }

    /**
     * Teleports the entity, keeping its rotation. Last tick's position becomes the new one too,
     * so nothing is drawn between the two places.
     */
    public static void tpEntityToPos(class_1309 entity, Vector3f pos) {
        tpEntityToPos(entity, pos.x(), pos.y(), pos.z());
    }

    public static void tpEntityToPos(class_1309 entity, float x, float y, float z) {
        entity.method_5808(x, y, z, entity.method_36454(), entity.method_36455());
    }

    public static boolean isEntityOnGround(class_1309 entity) {
        return entity.method_24828();
    }

    /**
     * Whether a block with a collision shape lies just under the entity's feet. Unlike
     * isEntityOnGround this reads the blocks, not the entity's own ground flag.
     */
    public static boolean isEntityBPosRFOnGround(class_1297 entity) {
        return hasCollisionBlockAt(entity.method_37908(), entity.method_23317(), entity.method_23318() - 0.05, entity.method_23321());
    }

    /**
     * True when a block with a collision shape lies within dist below the entity's feet: the
     * ground is reached (a falling sword stops, Blademaster035_RemoveEffEntityIfReachToGround).
     */
    public static boolean isEntityNearGround(class_1297 entity, float dist) {
        class_1937 level = entity.method_37908();
        for (float down = 0.05F; down < dist; down += 0.5F) {
            if (hasCollisionBlockAt(level, entity.method_23317(), entity.method_23318() - down, entity.method_23321())) {
                return true;
            }
        }
        return hasCollisionBlockAt(level, entity.method_23317(), entity.method_23318() - dist, entity.method_23321());
    }

    private static boolean hasCollisionBlockAt(class_1937 level, double x, double y, double z) {
        class_2338 blockPos = class_2338.method_49637(x, y, z);
        return !level.method_8320(blockPos).method_26220(level, blockPos).method_1110();
    }

    /**
     * Whether the block at the point, in the entity's level, is air.
     */
    public static boolean isBlockPosAirOnly(class_1309 entity, Vector3f pos) {
        return isBlockPosAirOnly(entity, pos.x(), pos.y(), pos.z());
    }

    public static boolean isBlockPosAirOnly(class_1297 entity, float x, float y, float z) {
        return entity.method_37908().method_8320(class_2338.method_49637(x, y, z)).method_26215();
    }

    /**
     * Whether the target may be moved by placing it: a target with full knockback resistance
     * stays where it is.
     */
    public static boolean EntityDoesNotAffectByDeltaMovementMethod(class_1309 entity) {
        return calculatePushEntityStrengthTargetOnly(1.0F, entity) > 0.0F;
    }

    public static void setEntityFallDistance(class_1309 entity, float fallDistance) {
        entity.field_6017 = fallDistance;
    }

    public static void setEntityHasGravity(class_1309 entity, boolean hasGravity) {
        entity.method_5875(!hasGravity);
    }

    public static int GetEntityInvulnerableTime(class_1309 entity) {
        return entity.field_6008;
    }

    public static void SetEntityInvulnerableTime(class_1309 entity, int ticks) {
        entity.field_6008 = ticks;
    }

    /**
     * Plain damage from the attacker (a player or mob attack), through the target's own damage
     * method, so armour and invulnerability ticks apply. Only a server level deals damage.
     */
    public static void LivingEntityDamageTarget(class_1309 attacker, class_1309 target, float dmg) {
        if (target.method_37908() instanceof class_3218 serverLevel) {
            class_1282 damageSource = attacker instanceof class_1657 player
                    ? serverLevel.method_48963().method_48802(player)
                    : serverLevel.method_48963().method_48812(attacker);
            target.method_64397(serverLevel, damageSource, dmg);
        }
    }
}
