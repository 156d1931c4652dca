/*
 * Client-bound packet that takes key bindings away from the local player, matching the
 * keyboard-free packet and using the same selector values. handle runs the matching
 * KeyboardMethods kidnap calls on the client thread.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.util.keybindingctrl.KeyboardMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchPlayerKeyboardKidnapFromServer(byte Type) implements class_8710 {
    public static final class_8710.class_9154<FetchPlayerKeyboardKidnapFromServer> TYPE = new class_8710.class_9154(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_player_keyboard_kidnap_from_server"));

    /**
     * One-byte payload: the single codec pair maps the Type component in both directions.
     */
    public static final class_9139<class_9129, FetchPlayerKeyboardKidnapFromServer> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48548, FetchPlayerKeyboardKidnapFromServer::Type,
            FetchPlayerKeyboardKidnapFromServer::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchPlayerKeyboardKidnapFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(()->{
            // 0 takes the movement keys, 1 takes the hotbar keys, and every other byte value takes
            // both, movement first; each case returns, so none falls through.
            switch (data.Type()) {
                case 0:
                    KeyboardMethods.KidnapClientPlayerMovementKeybindings();
                    return;
                case 1:
                    KeyboardMethods.KidnapClientPlayerHotBarKeybindings();
                    return;
                default:
                    KeyboardMethods.KidnapClientPlayerMovementKeybindings();
                    KeyboardMethods.KidnapClientPlayerHotBarKeybindings();
                    return;
            }
        });
    }
}
