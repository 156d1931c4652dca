// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the server's player. Made by
// the host with a name instead of a game profile; spawn it with its world's method_8649.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, class_2338.field_10980.method_10086(64), 0.0F, name);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) this.method_37908();
    }
}
