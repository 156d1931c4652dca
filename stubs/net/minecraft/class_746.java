// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the client's own player. Each
// tick it walks by the held movement keys of the client's options, moves, and sends its new position
// to the server, as the game does.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;

public class class_746 extends class_742 {
    /** lastX, lastBaseY, lastZ: the position last sent to the server. */
    private double field_3926, field_3940, field_3924;

    public class_746(class_638 world, String name) {
        super(world, name);
    }

    /**
     * tick: the held forward, back, left and right keys push the player along its facing (the game's
     * input, 0.98 a key, times the movement speed on the ground and 0.02 in the air), the player
     * moves, then sendMovementPackets.
     */
    @Override
    public void method_5773() {
        class_315 options = class_310.method_1551().field_1690;
        float forward = (options.field_1894.method_1434() ? 0.98F : 0) - (options.field_1881.method_1434() ? 0.98F : 0);
        float sideways = (options.field_1913.method_1434() ? 0.98F : 0) - (options.field_1849.method_1434() ? 0.98F : 0);
        this.method_5724(method_24828() ? (float) method_45325(class_5134.field_23719) : 0.02F, new class_243(sideways, 0.0, forward));
        super.method_5773();
        this.method_3136();
    }

    /** sendMovementPackets: a position that changed since the last one sent goes to the server. */
    private void method_3136() {
        double x = method_23317(), y = method_23318(), z = method_23321();
        if (x == field_3926 && y == field_3940 && z == field_3924) return;
        LocalConnection.sendPacketToServer(new class_2828.class_2829(x, y, z, method_24828(), false));
        field_3926 = x;
        field_3940 = y;
        field_3924 = z;
    }
}
