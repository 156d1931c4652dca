/*
 * Projectile that keeps its owner's int id in the tracked field OWNER_ID, with -1 meaning no
 * owner, on top of the parent's cached reference and UUID. setOwner writes the id before
 * delegating to the parent, and getOwner reads the id first. Because of this, the id and the
 * cached owner are kept in step through these two methods. Damage through method_64397 is always
 * refused, and method_5773, method_5750 and position interpolation do nothing. A
 * MethodEntityAction can also be stored here, and only its getter and setter touch it.
 */
package net.velnebex.dfoswordmanskilltree.entity;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3231;

import org.jetbrains.annotations.Nullable;

public class ProjectileHelper extends AbstractProjectileHelper {
    /**
     * Integer data key registered for this class, which method_5693 starts at -1.
     */
    private static final class_2940<Integer> OWNER_ID = class_2945.method_12791(ProjectileHelper.class, class_2943.field_13327);
    private MethodEntityAction ClientMethodEntityLoopAction = null;
    protected ProjectileHelper(class_1299<? extends AbstractProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Refuses every hit, whatever the source or the amount.
        return false;
    }

    @Override
    public void method_5773() {
    }

    @Override
    public void method_5750(double x, double y, double z) {

    }

    public void method_5759(double pX, double pY, double pZ, float pYRot, float pXRot, int pLerpSteps) {
        // position interpolation updates are ignored
    }

    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(OWNER_ID, -1);
    }

    @Override
    @Nullable
    public class_1297 getOwner() {
        // The synced id takes precedence over the cached owner, and a mismatch replaces the cache.
        // If no entity in this level has the id, setOwner(null) resets the id to -1, and an id of
        // -1 means no owner, whatever owner the parent still caches.
        int id = this.field_6011.method_12789(OWNER_ID);
        // Example: with id 7, entity 7 loaded and a different owner cached, entity 7 is recached
        // and returned. If both the lookup and the cached owner are null, nothing is reset, the id
        // stays 7 and null is returned.
        if (0 <= id) {
            class_1297 tempEntity = EntityMethods.getEntityByIntID(EntityMethods.getEntityLevel(this), id);
            if (super.getOwner() != tempEntity) {
                this.setOwner(tempEntity);
            }
            if (tempEntity == null) {
                return null;
            }
        } else {
            this.setOwner(null);
            return null;
        }
        return super.getOwner();
    }

    @Override
    public void setOwner(@Nullable class_1297 pOwner) {
        if (pOwner != null) {
            // The id written here is what getOwner later looks up in the entity's level.
            this.field_6011.method_12778(OWNER_ID, pOwner.method_5628());
        } else {
            this.field_6011.method_12778(OWNER_ID, -1);
        }
        super.setOwner(pOwner);
    }

    @Override
    public class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        // This getOwner checks the synced id first, and the packet gets 0 when that gives no
        // owner.
        class_1297 entity = this.getOwner();
        DfoSwdNetworkingFetchMsgMethods.FetchEntityExtraSpawnDataFromServer(this);
        return new class_2604(this,entityTrackerEntry, entity == null ? 0 : entity.method_5628());
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
        class_1297 entity = this.method_37908().method_8469(packet.method_11166());
        if (entity != null) {
            // Calls this class's setOwner, so the synced id is updated along with the cached
            // owner.
            this.setOwner(entity);
        }

    }

    public MethodEntityAction getClientMethodEntityLoopAction() {
        return ClientMethodEntityLoopAction;
    }

    public void setClientMethodEntityLoopAction(MethodEntityAction clientMethodEntityLoopAction) {
        ClientMethodEntityLoopAction = clientMethodEntityLoopAction;
    }
}
