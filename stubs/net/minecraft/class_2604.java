// Stand-in for Minecraft's EntitySpawnS2CPacket (intermediary class_2604): what the client needs to
// create its copy of an entity (id, uuid, type, position, rotation, velocity, one int of extra data).
package net.minecraft;

import java.util.UUID;

public class class_2604 implements class_2596<class_2602> {
    private final int field_11953;
    private final UUID field_11952;
    private final class_1299<?> field_11955;
    private final double field_11948;
    private final double field_11946;
    private final double field_11956;
    /**
     * The velocity is kept as exact doubles; Minecraft's packet clamps each component to ±3.9 and
     * sends it in steps of 1/8000, so its getters return rounded values.
     */
    private final class_243 velocity;
    /**
     * The angles stay exact floats, while Minecraft's packet packs each into one byte.
     */
    private final float yaw;
    private final float pitch;
    private final int field_11954;

    public class_2604(class_1297 entity, class_3231 entityTrackerEntry, int entityData) {
        this.field_11953 = entity.method_5628();
        this.field_11952 = entity.method_5667();
        this.field_11955 = entity.method_5864();
        this.field_11948 = entity.method_23317();
        this.field_11946 = entity.method_23318();
        this.field_11956 = entity.method_23321();
        this.velocity = entity.method_18798();
        this.yaw = entity.method_36454();
        this.pitch = entity.method_36455();
        this.field_11954 = entityData;
    }

    public class_2604(class_1297 entity, class_3231 entityTrackerEntry) {
        this(entity, entityTrackerEntry, 0);
    }

    public int method_11167() {
        return field_11953;
    }

    public UUID method_11164() {
        return field_11952;
    }

    public class_1299<?> method_11169() {
        return field_11955;
    }

    public double method_11175() {
        return field_11948;
    }

    public double method_11174() {
        return field_11946;
    }

    public double method_11176() {
        return field_11956;
    }

    public double method_11170() {
        return velocity.field_1352;
    }

    public double method_11172() {
        return velocity.field_1351;
    }

    public double method_11173() {
        return velocity.field_1350;
    }

    public float method_11168() {
        return yaw;
    }

    public float method_11171() {
        return pitch;
    }

    public int method_11166() {
        return field_11954;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11112(this);
    }
}
