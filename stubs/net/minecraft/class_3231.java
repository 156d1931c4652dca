// Stand-in for Minecraft's EntityTrackerEntry (intermediary class_3231): the server's tracking entry
// of one entity. Starting to track it for a player sends that player's client the entity's spawn
// packet (method_18002, where the mod also sends the entity's extra spawn data), which the client's
// class_634 turns into the client world's copy. class_3218.method_8649 starts it for the players in
// the world, and LocalConnection.connect for the entities already there.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;

public class class_3231 {
    private final class_1297 entity;

    public class_3231(class_1297 entity) {
        this.entity = entity;
    }

    /** startTracking */
    public void method_18760(class_3222 player) {
        LocalConnection.sendPacketToClient(player, entity.method_18002(this));
    }

    /** stopTracking: the player's client drops its copy. */
    public void method_14302(class_3222 player) {
        LocalConnection.sendPacketToClient(player, new class_2716(entity.method_5628()));
    }
}
