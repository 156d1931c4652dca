// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the server's player. Made by
// the host with a name instead of a game profile; spawn it with its world's method_8649. As in the
// game, a player whose client is connected does not move in its own tick: its client moves it and
// sends its movement back (LocalConnection.sendPacketToServer). Where the server moves it or sets its
// velocity, its client is told at once, as the game's teleports and velocity updates do.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, class_2338.field_10980.method_10086(64), 0.0F, name);
        this.field_13995 = server;
    }

    /** tick: only the per-tick bookkeeping while a client moves this player. */
    @Override
    public void method_5773() {
        if (this == LocalConnection.connectedPlayer()) this.method_5670();
        else super.method_5773();
    }

    @Override
    public void method_5814(double x, double y, double z) {
        super.method_5814(x, y, z);
        LocalConnection.sendPacketToClient(this, new class_2708(this));
    }

    @Override
    public void method_18799(class_243 velocity) {
        super.method_18799(velocity);
        LocalConnection.sendPacketToClient(this, new class_2743(this));
    }

    public class_3218 method_51469() {
        return (class_3218) this.method_37908();
    }
}
