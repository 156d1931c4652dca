/*
 * Carries a client's request to make the blocks in a circular zone tilt and bounce, and carries it
 * out on the server. The client fills the record, and STREAM_CODEC writes its eleven fields in a
 * fixed order. The server decodes them back into a record and passes it to handle. handle checks
 * the centre and radius against the sending player, then calls
 * TiltBlockMethods.SetupCircleTiltBlocksZone in that player's level.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.networking.NetworkingGeneralMethods;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

/**
 * The three vec3 fields give the zone centre in world coordinates. The server checks only the
 * centre and the radius, and passes the tick counts, the bounce height and the four flags on
 * unchanged.
 */
public record SendTiltBlockActionPacketToServer(float vec3x, float vec3y, float vec3z, float radius, int lifeTimeTicks, float bouncingHeight,
                                                int bouncingTotalTimeTicks, boolean shouldResetBlockState, boolean hasRandomizedLifeTimeTicks,
                                                boolean hasSound, boolean hasParticle) implements class_8710 {
    /**
     * This id identifies the packet under the somebasicskills namespace, and both sides must
     * register the same id so the payload is matched to this codec.
     */
    public static final class_8710.class_9154<SendTiltBlockActionPacketToServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "send_tilt_block_action_packet_to_server"));
    /**
     * The order of the lines here is the wire format. Floats, ints and booleans are read back in
     * exactly this order and handed by position to the record constructor, so reordering a line or
     * a record component without the other breaks decoding.
     */
    public static final class_9139<class_9129, SendTiltBlockActionPacketToServer> STREAM_CODEC = NetworkingGeneralMethods.tuple(
            // get Vec3
            class_9135.field_48552,SendTiltBlockActionPacketToServer::vec3x,
            class_9135.field_48552,SendTiltBlockActionPacketToServer::vec3y,
            class_9135.field_48552,SendTiltBlockActionPacketToServer::vec3z,
            class_9135.field_48552,SendTiltBlockActionPacketToServer::radius,
            class_9135.field_49675,SendTiltBlockActionPacketToServer::lifeTimeTicks,
            class_9135.field_48552,SendTiltBlockActionPacketToServer::bouncingHeight,
            class_9135.field_49675,SendTiltBlockActionPacketToServer::bouncingTotalTimeTicks,
            class_9135.field_48547,SendTiltBlockActionPacketToServer::shouldResetBlockState,
            class_9135.field_48547,SendTiltBlockActionPacketToServer::hasRandomizedLifeTimeTicks,
            class_9135.field_48547,SendTiltBlockActionPacketToServer::hasSound,
            class_9135.field_48547,SendTiltBlockActionPacketToServer::hasParticle,
            SendTiltBlockActionPacketToServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {return TYPE;}

    /**
     * The handler is queued with execute so that the player and its level are only touched from
     * the server main thread.
     */
    public static void handle(SendTiltBlockActionPacketToServer data, ServerPlayNetworking.Context context) {
        // Handle data on the server main thread
        context.server().execute(() ->{
            class_3222 sp1 = context.player();
            // A client asks only for a zone within its reach, as the server allows a block
            // interaction: the centre at a block it could use, the radius no longer than its reach.
            if (!sp1.method_56093(class_2338.method_49637(data.vec3x, data.vec3y, data.vec3z), 1.0) || data.radius > sp1.method_55754()) return;
            // Apart from the centre and the radius's upper bound, every value reaches the zone
            // setup as sent, in the level the sending player is in.
            TiltBlockMethods.SetupCircleTiltBlocksZone(
                    new Vector3f(data.vec3x, data.vec3y, data.vec3z),
                    EntityMethods.getEntityLevel(sp1),
                    data.radius,
                    data.lifeTimeTicks,
                    data.bouncingHeight,
                    data.bouncingTotalTimeTicks,
                    data.shouldResetBlockState,
                    data.hasRandomizedLifeTimeTicks,
                    data.hasSound,
                    data.hasParticle
            );

        });

    }
}
