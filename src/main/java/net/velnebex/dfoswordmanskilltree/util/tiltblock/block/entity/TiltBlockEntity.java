/*
 * Carries one tilted block's animation data: the replaced state, the offset and rotation, and the
 * dist/totalDist ratio. It also holds the bounce height and duration and the current and maximum
 * lifetime in ticks. The three-argument constructor snapshots these from a TiltBlockState and
 * fetches the original state from GlobalClientMaps. TiltBlockRenderer reads them every frame.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity;

import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.dfoswordmanskilltree.util.BlockVec3;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TiltBlockEntity extends class_2586 {
    private Vector3f translate ;
    private Quaternionf rotation ;
    /**
     * Null when the temporary map had no entry for this position, or when the two-argument
     * constructor was used.
     */
    private class_2680 originalBlockState;

    private float dist ;
    private float totalDist ;
    private float bouncingHeight;
    private int bouncingTimeTicks;

    /**
     * Starts at 0 and changes only through setLifeTimeTicks; the renderer reads it but never
     * advances it.
     */
    private int lifeTimeTicks = 0;
    private int maxLifeTimeTicks;




    /**
     * Sets only the type, position and state. translate and rotation stay null and the numbers
     * stay 0 until the setters are called.
     */
    public TiltBlockEntity(class_2338 blockPos, class_2680 originalBlockState) {
        super(TiltBlockEntitiesRegistry.TILT_BLOCK_ENTITY_TYPE_REGISTRY_OBJECT, blockPos, originalBlockState);
    }
    public TiltBlockEntity(class_2338 blockPos, class_2680 blockState, TiltBlockState tiltBlockState) {
        super(TiltBlockEntitiesRegistry.TILT_BLOCK_ENTITY_TYPE_REGISTRY_OBJECT, blockPos, blockState);
        // Rebuilds the position as a BlockVec3 so its hash matches the key
        // TiltBlockState.setupTiltBlock used.
        BlockVec3 tempBV3 = new BlockVec3(blockPos.method_10263(),blockPos.method_10264(),blockPos.method_10260());

        this.originalBlockState = GlobalClientMaps.getTemporaryBlockStateMap().get(tempBV3.hashCode());
        // Numeric fields are copied at construction, so later setupTiltBlock calls on the shared
        // state do not change this entity. translate and rotation are the same objects the state
        // holds.
        this.bouncingHeight = tiltBlockState.getBouncingHeight();
        this.translate = tiltBlockState.getTranslate();
        this.dist = tiltBlockState.getDist();
        this.totalDist = tiltBlockState.getTotalDist();
        this.rotation = tiltBlockState.getRotation();
        this.bouncingTimeTicks = tiltBlockState.getBouncingTimeTicks();
        this.maxLifeTimeTicks = tiltBlockState.getMaxLifeTimeTicks();
    }

    public class_2680 getOriginalBlockState() {
        return originalBlockState;
    }

    public void setOriginalBlockState(class_2680 originalBlockState) {
        this.originalBlockState = originalBlockState;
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


    public int getLifeTimeTicks() {
        return lifeTimeTicks;
    }

    public void setLifeTimeTicks(int lifeTimeTicks) {
        this.lifeTimeTicks = lifeTimeTicks;
    }

    public int getMaxLifeTimeTicks() {
        return maxLifeTimeTicks;
    }

    public void setMaxLifeTimeTicks(int maxLifeTimeTicks) {
        this.maxLifeTimeTicks = maxLifeTimeTicks;
    }
}
