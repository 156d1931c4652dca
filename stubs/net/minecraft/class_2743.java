// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (intermediary class_2743): an entity's new velocity for the client.
package net.minecraft;

public class class_2743 implements class_2596<class_2602> {
    private final int entityId;
    private final double velocityX, velocityY, velocityZ;

    public class_2743(class_1297 entity) {
        class_243 velocity = entity.method_18798();
        this.entityId = entity.method_5628();
        // These stay exact; Minecraft's packet clamps each to ±3.9 and rounds to steps of 1/8000.
        this.velocityX = velocity.field_1352;
        this.velocityY = velocity.field_1351;
        this.velocityZ = velocity.field_1350;
    }

    public int method_11818() {
        return entityId;
    }

    public double method_11815() {
        return velocityX;
    }

    public double method_11816() {
        return velocityY;
    }

    public double method_11819() {
        return velocityZ;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11132(this);
    }
}
