// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client side of the
// play connection. It handles the vanilla packets the stand-in server sends (entity spawns, made in
// class_3231's tracking step, velocities, hurts, removals, its own player's position and held item) on the client's world.
package net.minecraft;

public class class_634 implements class_2602 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /**
     * onEntitySpawn: the client's copy of the entity is made from its type, takes the packet's id,
     * position and extra data (method_31471), and joins the client world. A type whose factory makes
     * nothing (players) is skipped.
     */
    @Override
    public void method_11112(class_2604 packet) {
        class_638 world = client.field_1687;
        if (world == null) return;
        class_1297 entity = packet.method_11169().method_5883(world, null);
        if (entity == null) return;
        entity.method_31471(packet);
        world.method_53875(entity);
    }

    /** onEntityVelocityUpdate: the client's copy takes the server's velocity. */
    @Override
    public void method_11132(class_2743 packet) {
        class_638 world = client.field_1687;
        class_1297 entity = world == null ? null : world.method_8469(packet.method_11818());
        if (entity != null) entity.method_18800(packet.method_11815(), packet.method_11816(), packet.method_11819());
    }

    /** onEntityDamage: the client's copy starts its hurt time. */
    @Override
    public void method_49034(class_8143 packet) {
        class_638 world = client.field_1687;
        if (world != null && world.method_8469(packet.hurtEntityId()) instanceof class_1309 living) {
            living.field_6254 = 10;
            living.field_6235 = living.field_6254;
        }
    }

    /** onPlayerPositionLook: the client's own player goes where the server put it. */
    @Override
    public void method_11157(class_2708 packet) {
        if (client.field_1724 != null) client.field_1724.method_5814(packet.x, packet.y, packet.z);
    }

    /**
     * onScreenHandlerSlotUpdate: the stand-in's player inventory holds only the selected hotbar
     * slot (36 in the player's screen), which is its main hand.
     */
    @Override
    public void method_11109(class_2653 packet) {
        if (client.field_1724 != null && packet.method_11450() == 36) client.field_1724.method_6122(class_1268.field_5808, packet.method_11449());
    }

    /** onEntitiesDestroy: the client's copies leave its world. */
    @Override
    public void method_11095(class_2716 packet) {
        class_638 world = client.field_1687;
        if (world == null) return;
        for (int id : packet.method_36548()) {
            class_1297 entity = world.method_8469(id);
            if (entity != null) entity.method_31472();
        }
    }
}
