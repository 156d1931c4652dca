// Stand-in for Minecraft's Entity (intermediary class_1297): id, UUID, world, position and previous
// position, velocity, rotation, a data tracker, removal, and a tick that moves the entity by its
// velocity with gravity, drag and a stop on solid blocks below.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Imitates Minecraft's Entity only as far as this host needs. The position is a single vector, and
 * the bounding box is rebuilt on each call from it and the type's size. Removal is a bare flag.
 */
public abstract class class_1297 implements class_9221 {
    private static final AtomicInteger field_5978 = new AtomicInteger();
    private final class_1299<?> field_5961;
    private int field_5986 = field_5978.incrementAndGet();
    protected UUID field_6021 = UUID.randomUUID();
    private class_1937 field_6002;
    private class_243 field_22467 = class_243.field_1353;
    private class_243 field_18276 = class_243.field_1353;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private float field_6031;
    private float field_5965;
    public int field_6012;
    public int field_6008;
    public boolean field_5960;
    public boolean field_23807;
    public boolean field_6037;
    public float field_6017;
    private boolean field_5952;
    private boolean noGravity;
    private boolean removed;
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.field_5961 = type;
        this.field_6002 = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
        this.method_5814(0.0, 0.0, 0.0);
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    public int method_5628() {
        return field_5986;
    }

    public void method_5838(int id) {
        this.field_5986 = id;
    }

    public UUID method_5667() {
        return field_6021;
    }

    public void method_5826(UUID uuid) {
        this.field_6021 = uuid;
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public class_1299<?> method_5864() {
        return field_5961;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public final double method_23317() {
        return field_22467.field_1352;
    }

    public final double method_23318() {
        return field_22467.field_1351;
    }

    public final double method_23321() {
        return field_22467.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(method_23317(), method_23318(), method_23321());
    }

    public final void method_23327(double x, double y, double z) {
        this.field_22467 = new class_243(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        // Minecraft's setPosition also updates its cached box and chunk position. This stub only
        // stores the vector.
        this.method_23327(x, y, z);
    }

    /** refreshPositionAndAngles: moves the entity there and sets its previous position to match. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_5814(x, y, z);
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
    }

    public class_243 method_18798() {
        return field_18276;
    }

    public void method_18799(class_243 velocity) {
        this.field_18276 = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        this.method_18799(field_18276.method_1031(x, y, z));
    }

    /**
     * updateVelocity: adds the movement input (sideways, up, forward; cut to length 1 when longer)
     * times speed, turned to the entity's yaw, to the velocity.
     */
    public void method_5724(float speed, class_243 movementInput) {
        double length = movementInput.method_1033();
        if (length < 1.0E-7) return;
        class_243 input = movementInput.method_1021(speed / Math.max(1.0, length));
        double sin = Math.sin(Math.toRadians(method_36454())), cos = Math.cos(Math.toRadians(method_36454()));
        this.method_5762(input.field_1352 * cos - input.field_1350 * sin, input.field_1351, input.field_1350 * cos + input.field_1352 * sin);
    }

    public void method_5750(double x, double y, double z) {
        this.method_18800(x, y, z);
    }

    public float method_36454() {
        return field_6031;
    }

    public void method_36456(float yaw) {
        this.field_6031 = yaw;
    }

    public float method_36455() {
        return field_5965;
    }

    public void method_36457(float pitch) {
        this.field_5965 = Math.max(-90.0F, Math.min(90.0F, pitch));
    }

    public float method_43078() {
        return 0.0F;
    }

    public boolean method_24828() {
        return field_5952;
    }

    public void method_24830(boolean onGround) {
        this.field_5952 = onGround;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public float method_17681() {
        return field_5961.method_17685();
    }

    public float method_17682() {
        return field_5961.method_17686();
    }

    public final class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + method_17682(), method_23321() + half);
    }

    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt(method_5858(entity));
    }

    public double method_5858(class_1297 entity) {
        return field_22467.method_1025(entity.field_22467);
    }

    /** getSteppingBlockState: the block under the entity's feet. */
    public class_2680 method_25936() {
        return field_6002.method_8320(class_2338.method_49637(method_23317(), method_23318() - 0.500001, method_23321()));
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        // Minecraft's discard also records a removal reason and tells the world. Here it only sets
        // the flag.
        this.removed = true;
    }

    public boolean method_36971(class_3218 world, class_2338 pos) {
        return true;
    }

    /** getGravity: 0 for a plain entity; living entities fall at 0.08 a tick. */
    protected double method_7490() {
        return 0.0;
    }

    /**
     * tick: applies gravity unless noGravity, moves by the velocity and lands on the first solid block
     * below (blocks with a collision shape; none when noClip), then applies drag.
     */
    public void method_5773() {
        // Minecraft's Entity.tick only runs baseTick. This stub also moves the entity here, lands
        // it only on blocks straight below and never collides sideways.
        this.method_5670();
        class_243 v = field_18276;
        if (!noGravity) v = v.method_1031(0.0, -method_7490(), 0.0);
        double x = method_23317() + v.field_1352, y = method_23318() + v.field_1351, z = method_23321() + v.field_1350;
        boolean landed = false;
        if (!field_5960 && v.field_1351 <= 0.0) {
            int fromY = (int) Math.floor(method_23318() - 1.0E-7), toY = (int) Math.floor(y - 1.0E-7);
            for (int by = fromY; by >= toY; by--) {
                class_2338 pos = class_2338.method_49637(x, by, z);
                if (!field_6002.method_8320(pos).method_26220(field_6002, pos).method_1110() && by + 1 > y - 1.0E-7) {
                    y = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        if (landed) {
            v = new class_243(v.field_1352, 0.0, v.field_1350);
            field_6017 = 0.0F;
        } else if (v.field_1351 < 0.0) {
            field_6017 -= (float) v.field_1351;
        }
        this.field_5952 = landed;
        this.method_5814(x, y, z);
        double friction = landed ? 0.546 : 0.91;
        this.field_18276 = new class_243(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
    }

    /** baseTick: per-tick bookkeeping before movement (living entities count their timers here). */
    public void method_5670() {
    }

    /** resetPosition: the previous position and rotation become the current ones (done by the world each tick). */
    public void method_22862() {
        this.field_6014 = method_23317();
        this.field_6036 = method_23318();
        this.field_5969 = method_23321();
    }

    public class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        return new class_2604(this, entityTrackerEntry);
    }

    /** onSpawnPacket: takes the server copy's id, uuid, position, rotation and velocity. */
    public void method_31471(class_2604 packet) {
        this.method_5838(packet.method_11167());
        this.method_5826(packet.method_11164());
        this.method_5808(packet.method_11175(), packet.method_11174(), packet.method_11176(), packet.method_11168(), packet.method_11171());
        this.method_18800(packet.method_11170(), packet.method_11172(), packet.method_11173());
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), field_5961, field_5986,
                method_23317(), method_23318(), method_23321());
    }
}
