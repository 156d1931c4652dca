/*
 * Carries a tilt-block zone request from the server to the client and replays it there.
 * STREAM_CODEC moves the eleven record components in declaration order. handle rebuilds the centre
 * from its three floats and passes it, with the client level and the remaining settings, to
 * TiltBlockMethods.SetupCircleTiltBlocksZone on the client thread.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket;

import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.networking.NetworkingGeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.joml.Vector3f;

/**
 * The centre travels as three separate floats, which handle reassembles into a Vector3f; the
 * argument order into SetupCircleTiltBlocksZone follows this component order.
 */
public record FetchTiltBlockActionPacketFromServer(
        float vec3x, float vec3y, float vec3z,
        float radius,
        int lifeTimeTicks,
        float bouncingHeight,
        int bouncingTotalTimeTicks,
        boolean shouldResetBlockState,
        boolean hasRandomizedLifeTimeTicks,
        boolean hasSound,
        boolean hasParticle) implements class_8710 {
    public static final class_8710.class_9154<FetchTiltBlockActionPacketFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills",
            "fetch_tilt_block_action_packet_to_server"));

    /**
     * Components are encoded and decoded in the listed order and then passed to the constructor;
     * field_48552 is paired with each float, field_49675 with each int and field_48547 with each
     * boolean. Reordering two same-typed components without changing this list would silently swap
     * their values.
     */
    public static final class_9139<class_9129, FetchTiltBlockActionPacketFromServer> STREAM_CODEC =
            NetworkingGeneralMethods.tuple(class_9135.field_48552, FetchTiltBlockActionPacketFromServer::vec3x,
                    class_9135.field_48552, FetchTiltBlockActionPacketFromServer::vec3y,
                    class_9135.field_48552, FetchTiltBlockActionPacketFromServer::vec3z,

                    class_9135.field_48552, FetchTiltBlockActionPacketFromServer::radius,
                    class_9135.field_49675, FetchTiltBlockActionPacketFromServer::lifeTimeTicks,
                    class_9135.field_48552, FetchTiltBlockActionPacketFromServer::bouncingHeight,
                    class_9135.field_49675, FetchTiltBlockActionPacketFromServer::bouncingTotalTimeTicks,

                    class_9135.field_48547, FetchTiltBlockActionPacketFromServer::shouldResetBlockState,
                    class_9135.field_48547, FetchTiltBlockActionPacketFromServer::hasRandomizedLifeTimeTicks,
                    class_9135.field_48547, FetchTiltBlockActionPacketFromServer::hasSound,
                    class_9135.field_48547, FetchTiltBlockActionPacketFromServer::hasParticle,

                    FetchTiltBlockActionPacketFromServer::new
            );

    /**
     * Every instance reports the same static TYPE.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchTiltBlockActionPacketFromServer data, ClientPlayNetworking.Context context) {
        // Deferring to the client's executor runs the level work on the client thread instead of
        // the network thread.
        context.client().execute(() -> {
            // Without a loaded client level the packet is simply dropped, not retried later.
            if (DfoGeneralMethods.getClientLevel() == null) return;
            TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(data.vec3x(),
                            data.vec3y(), data.vec3z()), DfoGeneralMethods.getClientLevel(), data.radius(), data.lifeTimeTicks(), data.bouncingHeight(),
                    data.bouncingTotalTimeTicks(), data.shouldResetBlockState(), data.hasRandomizedLifeTimeTicks(), data.hasSound(),
                    data.hasParticle());
        });
    }
}
