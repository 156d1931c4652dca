/*
 * Base for projectiles that remember an owner both as an entity reference and as its UUID.
 * setOwner fills both, and getOwner prefers the live reference but falls back to a UUID lookup
 * when the world is a class_3218. method_5652 and method_5749 persist the UUID with the LeftOwner
 * and HasBeenShot flags. The spawn packet built in method_18002 carries the owner's int id, or 0
 * when there is none, and method_31471 resolves the packet's id back into an owner.
 */
package net.velnebex.dfoswordmanskilltree.entity;

import java.util.UUID;

import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_3218;
import net.minecraft.class_3231;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractProjectileHelper extends class_1297 {
    @Nullable
    private UUID ownerUuid;
    @Nullable
    private class_1297 owner;
    private boolean leftOwner;
    private boolean shot;

    public AbstractProjectileHelper(class_1299<? extends AbstractProjectileHelper> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * A null argument changes nothing, so this method never clears an owner once it is set.
     */
    public void setOwner(@Nullable class_1297 entity) {
        if (entity != null) {
            this.ownerUuid = entity.method_5667();
            this.owner = entity;
        }

    }

    @Nullable
    public class_1297 getOwner() {
        // The cached reference is used while method_31481 is false on it. Otherwise the UUID is
        // resolved again, and only a class_3218 world can do that, so in any other world the
        // result is null.
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        } else {
            if (this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
                this.owner = serverWorld.method_14190(this.ownerUuid);
                return this.owner;
            } else {
                return null;
            }
        }
    }

    protected void method_5652(class_2487 nbt) {
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }

        if (this.leftOwner) {
            nbt.method_10556("LeftOwner", true);
        }

        nbt.method_10556("HasBeenShot", this.shot);
    }

    protected boolean isOwner(class_1297 entity) {
        // Returns false when no owner UUID is stored, since equals(null) is false.
        return entity.method_5667().equals(this.ownerUuid);
    }

    protected void method_5749(class_2487 nbt) {
        // A missing Owner key keeps whatever UUID is already held.
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
        }

        this.leftOwner = nbt.method_10577("LeftOwner");
        this.shot = nbt.method_10577("HasBeenShot");
    }

    public void method_5773() {
    }

    @Override
    public void method_5750(double x, double y, double z) {

    }

    @Override
    public class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        class_1297 entity = this.getOwner();
        DfoSwdNetworkingFetchMsgMethods.FetchEntityExtraSpawnDataFromServer(this);
        return new class_2604(this,entityTrackerEntry, entity == null ? 0 : entity.method_5628());
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
        class_1297 entity = this.method_37908().method_8469(packet.method_11166());
        if (entity != null) {
            this.setOwner(entity);
        }

    }

    public boolean method_36971(class_3218 world, class_2338 pos) {
        class_1297 entity = this.getOwner();
        if (entity instanceof class_1657) {
            return entity.method_36971(world, pos);
        } else {
            // With no owner the result is true, and an owner that is not a class_1657 defers to
            // the world rule field_19388.
            return entity == null || world.method_64395().method_8355(class_1928.field_19388);
        }
    }
}
