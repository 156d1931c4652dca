// Stand-in for Fabric API's PlayerLookup: the server players a payload should go to.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    /** Every player in the world. */
    public static Collection<class_3222> world(class_3218 world) {
        return List.copyOf(world.method_18456());
    }

    /**
     * The players that see the entity: the stand-in has no view distance, so every other player in
     * its world. Throws for an entity outside a server world.
     */
    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only supported on server worlds!");
        }
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : world.method_18456()) if (player != entity) players.add(player);
        return players;
    }
}
