/*
 * Holds tilt parameters on the block state for TiltBlockEntity to copy when it is built: offset,
 * rotation, distance ratio, bounce height and timing, and lifetime. setupTiltBlock is the entry
 * point. It saves the replaced block's state in GlobalClientMaps under the BlockVec3 hash and
 * stores the parameters. It has to run before the entity at that position is created, because the
 * entity reads both at construction. The shape and render-type overrides return fixed values
 * whatever world or position is passed.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.BlockVec3;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TiltBlockState extends class_2680 {
    private Vector3f translate ;
    private Quaternionf rotation;
    /**
     * dist over totalDist is the ratio the renderer uses to delay the bounce and to set the sink
     * height, so totalDist must be nonzero.
     */
    private float dist ;
    private float totalDist ;
    private float bouncingHeight;
    private int bouncingTimeTicks;
    private int maxLifeTimeTicks;


    public TiltBlockState(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> propertyMap, MapCodec<class_2680> mapCodec) {
        super(block, propertyMap, mapCodec);
    }

    /**
     * maxLifeTime is stored as maxLifeTimeTicks. translate and rotation are kept by reference, so
     * later changes to those objects are seen by any entity that copied them.
     */
    public void setupTiltBlock(BlockVec3 blockPos, class_2680 originalBlockState, Vector3f translate, Quaternionf rotation, float dist, float totalDist, float bouncingHeight, int bouncingTimeTicks, int maxLifeTime){
        // The key must match the BlockVec3 hash that TiltBlockEntity computes from the same
        // coordinates. Otherwise the entity finds no original state and gets null.
        GlobalClientMaps.getTemporaryBlockStateMap().put(blockPos.hashCode(),originalBlockState);
        this.translate = translate;
        this.rotation = rotation;
        this.dist = dist;
        this.totalDist = totalDist;
        this.bouncingHeight = bouncingHeight;
        this.bouncingTimeTicks = bouncingTimeTicks;
        this.maxLifeTimeTicks = maxLifeTime;
    }
    public Vector3f getTranslate() {
        return translate;
    }

    public void setTranslate(Vector3f translate) {
        this.translate = translate;
    }

    public Quaternionf getRotation() {
        return rotation;
    }

    public void setRotation(Quaternionf rotation) {
        this.rotation = rotation;
    }

    public float getDist() {
        return dist;
    }

    public void setDist(float dist) {
        this.dist = dist;
    }

    public float getTotalDist() {
        return totalDist;
    }

    public void setTotalDist(float totalDist) {
        this.totalDist = totalDist;
    }

    public float getBouncingHeight() {
        return bouncingHeight;
    }

    public void setBouncingHeight(float bouncingHeight) {
        this.bouncingHeight = bouncingHeight;
    }

    public int getBouncingTimeTicks() {
        return bouncingTimeTicks;
    }

    public void setBouncingTimeTicks(int bouncingTimeTicks) {
        this.bouncingTimeTicks = bouncingTimeTicks;
    }

    public int getMaxLifeTimeTicks() {
        return maxLifeTimeTicks;
    }

    public void setMaxLifeTimeTicks(int maxLifeTimeTicks) {
        this.maxLifeTimeTicks = maxLifeTimeTicks;
    }

    /**
     * Both overloads return class_259.method_1077(), whatever world, position or context is
     * passed.
     */
    @Override
    public class_265 method_26220(class_1922 pLevel, class_2338 pPos) {
        return class_259.method_1077();
    }

    @Override
    public class_265 method_26194(class_1922 plevel, class_2338 pPos, class_3726 pContext) {
        return class_259.method_1077();
    }

    /**
     * Returns class_259.method_1073() for every direction.
     */
    public class_265 method_26173(class_2350 direction) {
        return class_259.method_1073();
    }

    /**
     * Fixed render type field_11455; TiltBlockRenderer separately draws the saved original state.
     */
    @Override
    public class_2464 method_26217() {
        return class_2464.field_11455;
    }
}
