/*
 * Client-bound packet that releases key bindings for the local player, chosen by a one-byte
 * selector. handle switches on that byte on the client thread and calls the matching
 * KeyboardMethods release methods.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.util.keybindingctrl.KeyboardMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchPlayerKeyboardFreeFromServer(byte Type) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerKeyboardFreeFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_keyboard_free_from_server"));

    /**
     * One-byte payload: the single codec pair maps the Type component in both directions.
     */
    public static final class_9139<class_9129, FetchPlayerKeyboardFreeFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48548, FetchPlayerKeyboardFreeFromServer::Type,
            FetchPlayerKeyboardFreeFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerKeyboardFreeFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // Selector values: 0 frees the movement keys, 1 frees the hotbar keys, and any other
            // byte, such as 2 or -1, frees both, movement first.
            switch (data.Type()) {
                case 0:
                    KeyboardMethods.FreeClientPlayerMovementKeybindings();
                    return;
                case 1:
                    KeyboardMethods.FreeClientPlayerHotBarKeybindings();
                    return;
                default:
                    KeyboardMethods.FreeClientPlayerMovementKeybindings();
                    KeyboardMethods.FreeClientPlayerHotBarKeybindings();
                    return;
            }
        });
    }
}
