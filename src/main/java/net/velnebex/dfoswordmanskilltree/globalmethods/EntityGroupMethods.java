package net.velnebex.dfoswordmanskilltree.globalmethods;

import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;

import org.joml.Vector3f;

/**
 * Entity queries in boxes. The range queries are coarse: they return every entity whose bounding
 * box meets the query box, and callers trim the result by distance themselves. The centre entity
 * itself is never part of the result.
 */
public class EntityGroupMethods {

    /**
     * Entities passing the condition within range blocks of the centre's bounding box, every way.
     */
    public static List<class_1297> GroupEnumEntitiesInRangeFilter(class_1297 center, double range, Predicate<? super class_1297> condition) {
        return center.method_37908().method_8333(center, center.method_5829().method_1014(range), condition);
    }

    /**
     * Entities passing the condition inside the given box (see getAABB).
     */
    public static List<class_1297> GroupEnumEntitiesInRangeFilter(class_1309 center, class_238 box, Predicate<? super class_1297> condition) {
        return center.method_37908().method_8333(center, box, condition);
    }

    /**
     * The centre's bounding box grown by xRange, yRange and zRange on both sides.
     */
    public static List<class_1297> GroupEnumEntitiesInRangeFilter(class_1297 center, double xRange, double yRange, double zRange, Predicate<? super class_1297> condition) {
        return center.method_37908().method_8333(center, center.method_5829().method_1009(xRange, yRange, zRange), condition);
    }

    /**
     * The centre's bounding box grown by the first three ranges toward -x, -y, -z and by the last
     * three toward +x, +y, +z.
     */
    public static List<class_1297> GroupEnumEntitiesInRangeFilter(class_1297 center, float xNegRange, float yNegRange, float zNegRange,
                                                                  float xPosRange, float yPosRange, float zPosRange, Predicate<? super class_1297> condition) {
        class_238 box = center.method_5829();
        return center.method_37908().method_8333(center, new class_238(box.field_1323 - xNegRange, box.field_1322 - yNegRange, box.field_1321 - zNegRange,
                box.field_1320 + xPosRange, box.field_1325 + yPosRange, box.field_1324 + zPosRange), condition);
    }

    /**
     * Entities within radius of the point dist ahead of the entity's horizontal facing, at the
     * height of the entity's feet up to its head. excludeSelf leaves the entity itself out.
     */
    public static List<class_1297> GroupEnumEntitiesInPolarProjectionRangeFilter(class_1309 entity, float dist, Predicate<? super class_1297> condition, float radius, boolean excludeSelf) {
        Vector3f point = Vector3fMethods.PolarProjectionFromVecHorizon(EntityMethods.getEntityPos(entity), dist, EntityMethods.getEntityHorizontalFacingDeg(entity));
        class_238 box = new class_238(point.x() - radius, point.y() - radius, point.z() - radius,
                point.x() + radius, point.y() + entity.method_17682() + radius, point.z() + radius);
        return entity.method_37908().method_8333(excludeSelf ? entity : null, box, condition);
    }

    /**
     * As the range query, as a new set the caller may change.
     */
    public static HashSet<class_1297> HashSetGroupEnumEntitiesInRangeFilter(class_1297 center, double range, Predicate<? super class_1297> condition) {
        return new HashSet<>(GroupEnumEntitiesInRangeFilter(center, range, condition));
    }

    /**
     * Entities in the box of half sizes xRange, yRange, zRange around pos, as a new set.
     */
    public static HashSet<class_1297> HashSetGroupEnumEntitiesInRangeFilter(class_1297 center, Vector3f pos, double xRange, double yRange, double zRange, Predicate<? super class_1297> condition) {
        return new HashSet<>(center.method_37908().method_8333(center,
                new class_238(pos.x() - xRange, pos.y() - yRange, pos.z() - zRange, pos.x() + xRange, pos.y() + yRange, pos.z() + zRange), condition));
    }

    public static class_238 getAABB(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
