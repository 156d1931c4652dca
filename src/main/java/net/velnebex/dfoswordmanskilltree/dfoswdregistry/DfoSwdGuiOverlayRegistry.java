package net.velnebex.dfoswordmanskilltree.dfoswdregistry;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.util.client.DfoClientPlayerActionOverlayTimer;

/**
 * Drives the client's timed overlays. Nothing is drawn here; the timers advance.
 */
public class DfoSwdGuiOverlayRegistry {

    /**
     * Runs once per client tick, with the local player's tick count, while the client has a
     * player. The tilt blocks placed in the client level age by one tick and revert when their
     * lifetime is up. Each timer counts its own ticks, so gameTick is not needed.
     */
    public static void registerFabricClientOverlaysFinal(int gameTick) {
        DfoClientPlayerActionOverlayTimer.tickTiltBlockEntityActions(DfoGeneralMethods.getClientLevel());
    }
}
