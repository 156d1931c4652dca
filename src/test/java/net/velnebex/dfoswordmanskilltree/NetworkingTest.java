/*
 * Sends each of the mod's payloads over an ExampleHost session's in-process connection and asserts
 * what its handler did on the other side: the server setting or adding to the client player's
 * motion, turning and moving it; the client moving an entity; and tilt zones asked for by either
 * side. Every assert follows its send with no tick in between, so delivery and handling happen
 * within the send call. Each test starts its own session with a stone sword and no skills.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.Map;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_746;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingSendMsgMethods;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchClientPlayerPosFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchTiltBlockActionPacketFromServer;
import net.velnebex.dfoswordmanskilltree.networking.packet.toserverpacket.SendTiltBlockActionPacketToServer;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;

/** Each payload of the mod sent the way the mod sends it, and what its handler did on the other side. */
class NetworkingTest {
    /**
     * Vectors count as equal when their printed forms match, so each expected value is built into
     * a Vector3f and printed the same way.
     */
    private static void assertVec(float x, float y, float z, Vector3f actual) {
        assertEquals(new Vector3f(x, y, z).toString(), actual.toString());
    }

    @Test
    void theServerSetsAndAddsToTheClientPlayersMotion() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_746 clientPlayer = session.client().field_1724;
        DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(session.player(), new Vector3f(0.5f, 0.25f, -1), false);
        assertVec(0.5f, 0.25f, -1, EntityMethods.getEntityDeltaMovement(clientPlayer));
        // With true the motion is added, not set: 0.5+0.25, 0.25+0.5 and -1+2 give (0.75, 0.75,
        // 1).
        DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(session.player(), 0.25f, 0.5f, 2, true);
        assertVec(0.75f, 0.75f, 1, EntityMethods.getEntityDeltaMovement(clientPlayer));
    }

    @Test
    void theServerTurnsAndMovesTheClientPlayer() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_746 clientPlayer = session.client().field_1724;
        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerHorizontalFacing(session.player(), 90);
        assertEquals(90, EntityMethods.getEntityHorizontalFacingDeg(clientPlayer));
        // Motion is set to (1, 0, 1) before the position update so the zero motion after it shows
        // the true flag clears motion.
        EntityMethods.setEntityDeltaMovement(clientPlayer, 1, 0, 1);
        DfoSwdNetworkingFetchMsgMethods.FetchUpdateClientPlayerPos(session.player(), new Vector3f(3.5f, 65, -2.5f), true);
        assertVec(3.5f, 65, -2.5f, EntityMethods.getEntityPos(clientPlayer));
        assertVec(0, 0, 0, EntityMethods.getEntityDeltaMovement(clientPlayer));
        // The payload sent directly, without the helper method, moves the client player as well.
        ServerPlayNetworking.send(session.player(), new FetchClientPlayerPosFromServer(1.5f, 64, 1.5f));
        assertVec(1.5f, 64, 1.5f, EntityMethods.getEntityPos(clientPlayer));
        // The zone is spawned for the player, so it is the player's own and a client request may
        // move it; only the entity is used here.
        class_1297 zone = GeoModelSpawnMethods.GenerateTargetZoneSelectionEntity(session.player(), 0, 1, 0.5f, 64, 3, 60, 1, 2, 3, true, true, false, "tex", "anim", "", null, 1, true, true);
        DfoSwdNetworkingSendMsgMethods.SendUpdateEntityPosPacketFromClient(2.5f, 64, 6.5f, EntityMethods.getEntityHashID(zone));
        assertVec(2.5f, 64, 6.5f, EntityMethods.getEntityPos(zone));
    }

    @Test
    void aClientMovesNoEntityButItsOwnTargetZone() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_1297 zombie = session.targets().get(0);
        // This zone belongs to the zombie, not the player.
        class_1297 zombiesZone = GeoModelSpawnMethods.GenerateTargetZoneSelectionEntity(zombie, 0, 1, 0.5f, 64, 3, 60, 1, 2, 3, true, true, false, "tex", "anim", "", null, 1, true, true);
        // Neither the zombie nor the zombie's zone moves on the client's request.
        for (class_1297 entity : new class_1297[]{zombie, zombiesZone}) {
            Vector3f before = EntityMethods.getEntityPos(entity);
            DfoSwdNetworkingSendMsgMethods.SendUpdateEntityPosPacketFromClient(40.5f, 64, 40.5f, EntityMethods.getEntityHashID(entity));
            assertVec(before.x, before.y, before.z, EntityMethods.getEntityPos(entity));
        }
    }

    @Test
    void aTiltZoneAskedOfEitherSideIsSetUpOnTheClientAndGoesBackThere() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_1937 clientLevel = session.client().field_1687;
        // Asked by the client, the tilt shows in the client level at the block under the centre,
        // (4, 63, 4), while the server world keeps its ground block.
        ClientPlayNetworking.send(new SendTiltBlockActionPacketToServer(4.5f, 64, 4.5f, 1, 5, 0.5f, 4, true, false, false, false));
        assertInstanceOf(TiltBlockState.class, clientLevel.method_8320(new class_2338(4, 63, 4)));
        assertSame(class_2246.field_10340.method_9564(), session.world().method_8320(new class_2338(4, 63, 4)));
        // Asked by the server, at -3.5 the block below is (-4, 63, -4), since flooring -3.5 gives
        // -4.
        ServerPlayNetworking.send(session.player(), new FetchTiltBlockActionPacketFromServer(-3.5f, 64, -3.5f, 1, 5, 0.5f, 4, true, false, false, false));
        assertInstanceOf(TiltBlockState.class, clientLevel.method_8320(new class_2338(-4, 63, -4)));
        assertSame(class_2246.field_10340.method_9564(), session.world().method_8320(new class_2338(-4, 63, -4)));
        // Five ticks later both tilted blocks are back to the ground block in the client level.
        session.tick(5);
        assertSame(class_2246.field_10340.method_9564(), clientLevel.method_8320(new class_2338(4, 63, 4)));
        assertSame(class_2246.field_10340.method_9564(), clientLevel.method_8320(new class_2338(-4, 63, -4)));
    }

    @Test
    void aClientGetsNoTiltZoneBeyondItsReach() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_1937 clientLevel = session.client().field_1687;
        // The first request is centred 40 blocks out on both axes, the second near the player but
        // with 40 in place of 1.
        ClientPlayNetworking.send(new SendTiltBlockActionPacketToServer(40.5f, 64, 40.5f, 1, 5, 0.5f, 4, true, false, false, false));
        ClientPlayNetworking.send(new SendTiltBlockActionPacketToServer(4.5f, 64, 4.5f, 40, 5, 0.5f, 4, true, false, false, false));
        // (30, 63, 4) lies 26 blocks from the second request's centre; none of the three blocks is
        // tilted.
        for (class_2338 pos : new class_2338[]{new class_2338(40, 63, 40), new class_2338(4, 63, 4), new class_2338(30, 63, 4)}) {
            assertSame(class_2246.field_10340.method_9564(), clientLevel.method_8320(pos));
        }
    }
}
