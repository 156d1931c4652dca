package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_10017;
import net.minecraft.class_10034;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer.SkillEffLayer;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords.FancySwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.somebasicskills.SBSHost;

/** The client's frame after each tick, its player's movement reaching the server, and the movement keys. */
class ClientFrameAndKeysTest {
    @Test
    void chargeBurstDashesThroughTheZombiesAtLevelsOneAndTwo() throws Exception {
        for (int level = 1; level <= 2; level++) {
            ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_28", level));
            assertTrue(cast(session, "BLADEMASTER_0_28", 60));
            for (class_1309 target : session.targets()) assertEquals(0, target.method_6032(), "level " + level);
        }
    }

    /** Where the zone is when the key is let go, and where the big sword last was. */
    private static double[] rainOfSwords(String key) throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_35", 3));
        if (key != null) session.holdKey(key, true);
        assertTrue(cast(session, "BLADEMASTER_0_35", 20));
        double zone = 0, sword = 0;
        for (class_1297 entity : session.world().getEntityList()) if (entity instanceof TargetZoneSelectionEntity) zone = entity.method_23321();
        for (int tick = 0; tick < 60; tick++) {
            session.tick();
            for (class_1297 entity : session.world().getEntityList()) if (entity instanceof FancySwordEntity) sword = entity.method_23321();
        }
        return new double[]{zone, sword};
    }

    @Test
    void theForwardKeySteersTheRainOfSwordsZoneForward() throws Exception {
        double[] still = rainOfSwords(null), steered = rainOfSwords("forward");
        assertTrue(steered[0] > still[0] + 0.5, "zone");
        assertTrue(steered[1] > still[1] + 0.5, "swords");
    }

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

    /** As the client builds a player renderer: the mod's callback gives it the katana layer, which draws the katana texture. */
    @Test
    @SuppressWarnings("unchecked")
    void thePlayerRendererRunsTheSkillKatanaLayer() throws Exception {
        start("stone_sword", Map.of());
        List<class_3887<?, ?>> layers = new ArrayList<>();
        class_5617.class_5618 context = new class_5617.class_5618();
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, new class_1007(context, false),
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_10017> void register(class_3887<T, ? extends class_583<T>> layer) {
                        layers.add(layer);
                    }
                }, context);
        List<class_1921> drawn = new ArrayList<>();
        for (class_3887<?, ?> layer : layers) ((class_3887<class_10034, ?>) layer).method_4199(new class_4587(), l -> {
            drawn.add(l);
            return null;
        }, 0, new class_10034(), 0, 0);
        assertTrue(drawn.stream().anyMatch(layer -> layer.toString().contains(SkillEffLayer.KATANA_TEXTURE.toString())));
    }
}
