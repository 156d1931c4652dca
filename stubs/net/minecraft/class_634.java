// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the client side of the
// play connection. It handles the vanilla packets the stand-in server sends (entity spawns, made in
// class_3231's tracking step) on the client's world.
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
}
