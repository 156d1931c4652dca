package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.SBSHost;

/** The client's player renderer and the movement keys. */
class ClientFrameAndKeysTest {
    /** The kidnap payload's codes: 0 takes the movement keys (as 0_27's wind-up sends it), 1 only the hotbar's. */
    @Test
    void aSkillsLockTakesTheMovementKeysAndAHotbarLockLeavesWalkingAlone() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_27", 1));
        session.holdKey("forward", true);
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_27"));
        // the keys are taken; what is left of the walk dies out in a few ticks
        session.tick(6);
        double windUp = session.player().method_23321();
        session.tick(10);
        assertEquals(windUp, session.player().method_23321(), 0.02);
        SBSHost.releaseSkillKey("BLADEMASTER_0_27");
        session.tick(80);
        double freed = session.player().method_23321();
        assertTrue(freed > windUp + 1);
        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(session.player(), (byte) 1);
        session.tick(10);
        assertTrue(session.player().method_23321() > freed + 1);
        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(session.player(), (byte) 1);
    }

    /** A movement key let go while the lock has it taken stays up once the keys are freed. */
    @Test
    void aMovementKeyLetGoDuringTheLockIsNotPressedAgainWhenFreed() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_27", 1));
        session.holdKey("forward", true);
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_27"));
        session.tick(6);
        session.holdKey("forward", false);
        SBSHost.releaseSkillKey("BLADEMASTER_0_27");
        session.tick(80);
        double freed = session.player().method_23321();
        session.tick(10);
        assertEquals(freed, session.player().method_23321(), 0.02);
    }

    /** The player renderer the client's entity render dispatcher holds draws the mod's katana layer, its only layer here. */
    @Test
    void thePlayerRendererRunsTheSkillKatanaLayer() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        List<class_1921> drawn = new ArrayList<>();
        session.client().method_1561().method_62424(session.client().field_1724, 0, 0, 0, 1, new class_4587(), layer -> {
            drawn.add(layer);
            return null;
        }, 0);
        assertEquals(1, drawn.size());
    }
}
