/*
 * Hooks two client tick callbacks. At the start of each tick KeyboardMethods takes or gives back
 * the movement keys, and at the end the local player's tick count drives the overlay registration.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.keybindingctrl.KeyboardMethods;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_310;

public class DfoTickEventRegistry {
    public static void registerClientEvent(){
        ClientTickEvents.START_CLIENT_TICK.register(KeyboardMethods::takeOrGiveBackClientMovementKeys);
        ClientTickEvents.END_CLIENT_TICK.register(DfoTickEventRegistry::DFOSwdOnClientTickEvent);
    }
    private static void DFOSwdOnClientTickEvent(class_310 client){
        class_1297 playerEntity = client.field_1724;
        // The tick is skipped while field_1724 is null, so the overlay code never gets a missing
        // player.
        if(playerEntity == null) return;
        int gameTick = EntityMethods.getEntityTickCount(playerEntity);
        DfoSwdGuiOverlayRegistry.registerFabricClientOverlaysFinal(gameTick);
    }
}
