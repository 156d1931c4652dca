// Stand-in for Minecraft's ClientPlayPacketListener (intermediary class_2602): the client side of the
// play connection: the packets it handles (class_634 is the client's).
package net.minecraft;

public interface class_2602 {
    /** onEntitySpawn */
    void method_11112(class_2604 packet);

    /** onEntityVelocityUpdate */
    void method_11132(class_2743 packet);

    /** onEntityDamage */
    void method_49034(class_8143 packet);

    /** onPlayerPositionLook */
    void method_11157(class_2708 packet);

    /** onScreenHandlerSlotUpdate */
    void method_11109(class_2653 packet);

    /** onEntitiesDestroy */
    void method_11095(class_2716 packet);
}
