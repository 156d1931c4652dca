// Stand-in for Minecraft's PlayerPositionLookS2CPacket (intermediary class_2708): the server moved a
// player; its client puts its own player at the new position.
package net.minecraft;

public class class_2708 implements class_2596<class_2602> {
    final double x, y, z;

    public class_2708(class_1297 player) {
        this.x = player.method_23317();
        this.y = player.method_23318();
        this.z = player.method_23321();
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11157(this);
    }
}
