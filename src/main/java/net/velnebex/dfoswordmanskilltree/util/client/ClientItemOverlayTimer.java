package net.velnebex.dfoswordmanskilltree.util.client;

/**
 * Client flags of the item overlays. The lightsabre-training flag marks the overlay of the
 * lightsabre-training passive; clearing the passive's bonus turns it off. The stand-in client
 * draws no overlay, so nothing reads it yet.
 */
public class ClientItemOverlayTimer {
    private static boolean lightsabreTrainingActive = false;

    public static void setLightsabreTrainingActive(boolean active) {
        lightsabreTrainingActive = active;
    }
}
