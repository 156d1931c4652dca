package net.velnebex.dfoswordmanskilltree.networking;

import net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket.SendUpdateEntityPosPacketToServer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client-to-server messages.
 */
public class DfoSwdNetworkingSendMsgMethods {
    /**
     * Tells the server where the entity with this network id now is on the client; the server
     * moves its copy there when it is the player's own target zone.
     */
    public static void SendUpdateEntityPosPacketFromClient(float x, float y, float z, int entityID) {
        ClientPlayNetworking.send(new SendUpdateEntityPosPacketToServer(x, y, z, entityID));
    }
}
