/*
 * Effect entities are spawned through GeoModelSpawnMethods in a live session, each by a spawner
 * lambda kept in one of two ordered maps, and the tests tick the level to check removal at the end
 * of the lifetime, action runs per tick, following the owner and the spawn data sent to the
 * client. The spawn helper finds the new entity by comparing the level's entity list before and
 * after and requires exactly one. Effects from the lifetime map spawn on a player holding a
 * channeling skill so owner-bound effects survive to their lifetime. Every loop starts a fresh
 * session per kind.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;
import static net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods.*;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom.SwordSlashCustomEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.util.MethodEntityAction;

/** The effect entities as GeoModelSpawnMethods spawns them in the session's level, ticked there. */
class EffectEntityTest {
    /** Every effect with a lifetime, spawned on its owner with lifetime 6, an offset of (0, 1, 0) and looks off their defaults. */
    private static final Map<String, Consumer<class_1297>> LIFETIME_6 = new LinkedHashMap<>();
    /** Every effect with a server action, lifetime 12, the action every 3 ticks. */
    private static final Map<String, BiConsumer<class_1297, MethodEntityAction>> WITH_ACTION = new LinkedHashMap<>();

    static {
        // The last test reads colour (10, 20, 30), lifetime 6 and scale 1.5 back from the client
        // copy of this entry, so those arguments and that assertion change together.
        LIFETIME_6.put("custom slash", o -> GenerateCustomSlashBoundToEntity(o, 30, 10, 1.5f, 10, 20, 30, 0, 1, 0, 6, "tex", 1, 2, 3, true, true, "anim", "", true));
        LIFETIME_6.put("total-frame slash", o -> GenerateCustomSlashTotalFrameBoundToEntity(o, 30, 5, 10, false, 1.5f, 10, 20, 30, 0, 1, 0, 6, "tex", 1, 2, 3, true, true, "anim", "", true));
        LIFETIME_6.put("sprite", o -> Generate2DAnimatedTexCustomEntity256BoundToEntity(o, 10, 20, 30, 1.5f, 0, 1, 0, 6, "tex", "anim", "", 1, 2, 3, true, true, false, null, 1, true));
        LIFETIME_6.put("y-turning sprite", o -> Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(o, 30, false, 1.5f, 0, 1, 0, 6, "tex", "anim", 1, 2, 3, true, true, false, false, null, 1, true));
        LIFETIME_6.put("64 sprite", o -> Generate2DAnimatedTexEntity64(o, "tex", 6, 0, 1, 0, true));
        LIFETIME_6.put("hit spark", o -> Generate2DHitEff(o, 10, 1.5f, 6, 4, 0, 1, 0, "tex", true, true));
        LIFETIME_6.put("trail", o -> Generate2DRGBImageEntityBoundToEntity(o, 30, 1.5f, 0, 1, 0, 6, 10, 20, 30, "tex", "anim", 1, 2, 3, true, true, true));
        LIFETIME_6.put("channeling bar", o -> GenerateRegularChannelingBarEntity(o, 1.5f, 0, 1, 0, 6, 2, true));
        LIFETIME_6.put("channeling icon", o -> GenerateCustomChannelingIconEntity(o, 1.5f, 0, 1, 0, 6, "tex", true, true));
        LIFETIME_6.put("fading clone", o -> GenerateCustomFadingCloneEntity(o, 30, 5, 1.5f, 10, 20, 30, 40, 0, 1, 0, 6, "tex", true, 1, 2, 3, true, true, "anim", 1, "", "", true, false, true));
        LIFETIME_6.put("sword qi", o -> GenerateDrawSwordQiEntity(o, 30, 5, 1.5f, 3, 2, 0, 1, 0, 6, "tex", "anim", 1, 1, 2, 3, true, true, false, null, 1, true));
        LIFETIME_6.put("buff", o -> GenerateEffBuffAltEntity(o, "tex", "anim", true, 1.5f, 6, 0, 1, 0, true, o, true));
        LIFETIME_6.put("ground quake", o -> GenerateEffGroundQuakeEntity(o, 30, 10, "tex", "anim", 1.5f, 6, 0, 1, 0, true));
        LIFETIME_6.put("stab", o -> GenerateEffStabEntity(o, 30, 10, "tex", "anim", 1.5f, 6, true, 0, 1, 0, true));
        LIFETIME_6.put("strike from air", o -> GenerateEffStrikeFromAirEntity(o, 30, 10, "tex", "anim", 1.5f, 6, 0, 1, 0, true));
        // The target zone spawner takes a position rather than an offset, so it is left out of the
        // owner-following test.
        LIFETIME_6.put("target zone", o -> GenerateTargetZoneSelectionEntity(o, 30, 1.5f, 1, 64, 3, 6, 1, 2, 3, true, true, false, "tex", "anim", "", null, 1, true, true));
        // In these spawners the action and its period 3 are passed near the end, in place of the
        // null and 1 of the lifetime entries.
        WITH_ACTION.put("sprite", (o, a) -> Generate2DAnimatedTexCustomEntity256BoundToEntity(o, 10, 20, 30, 1.5f, 0, 1, 0, 12, "tex", "anim", "", 1, 2, 3, true, true, false, a, 3, true));
        WITH_ACTION.put("y-turning sprite", (o, a) -> Generate2DAnimatedTexCustomEntityZRotOnly256(o, 30, 1.5f, 1, 65, 1, 12, "tex", "anim", 1, 2, 3, true, true, false, false, a, 3, true));
        WITH_ACTION.put("sword qi", (o, a) -> GenerateDrawSwordQiEntity(o, 30, 5, 1.5f, 3, 2, 0, 1, 0, 12, "tex", "anim", 1, 1, 2, 3, true, true, false, a, 3, true));
        WITH_ACTION.put("tempest block", (o, a) -> GenerateBMSwdTempestBlockEff(o, 30, 1.5f, 3, 1, 65, 1, 12, 0.5f, 64, 0.5f, "tex", "anim", "", a, 3, true));
        WITH_ACTION.put("tempest sword", (o, a) -> GenerateBMTempestSwordEntity(o, 30, 1.5f, 3, 1, 65, 1, 12, 0.5f, 64, 0.5f, "tex", "anim", "", a, 3, true));
        WITH_ACTION.put("fancy sword", (o, a) -> GenerateFancySwordEff(o, 30, 5, 10, 1.5f, 1, 70, 1, 12, 0.5f, 64, 0.5f, "geo", "tex", "anim", "", a, 3, true));
        WITH_ACTION.put("slaughterscape sword", (o, a) -> GenerateSlaughterScapeEntity(o, 30, 1.5f, 10, 2, 0.5f, 1, 65, 1, 0, 1, 0, 3, 65, 3, 12, 0, -1, "tex", "anim", "", a, 3, false, true));
        WITH_ACTION.put("target zone", (o, a) -> GenerateTargetZoneSelectionEntity(o, 30, 1.5f, 1, 64, 3, 12, 1, 2, 3, true, true, false, "tex", "anim", "", a, 3, true, true));
    }

    /** A session whose player channels COMMON_0_3: its key pressed and held, as the host holds it. */
    private static ExampleHost.Session channelingSession() throws Exception {
        // A channeling bar goes when its owner stops channeling, so the held key keeps the bar
        // alive to its lifetime like the other effects.
        ExampleHost.Session session = start("stone_sword", Map.of("COMMON_0_3", 1));
        assertTrue(SBSHost.pressSkillKey("COMMON_0_3"));
        return session;
    }

    /** The entity the spawner added to the session's level. */
    private static class_1297 spawn(ExampleHost.Session session, Consumer<class_1297> spawner) {
        // Copies are taken before and after because the level's list may change in place; the
        // difference is the spawned entity.
        List<class_1297> before = new ArrayList<>(session.world().getEntityList());
        spawner.accept(session.player());
        List<class_1297> added = new ArrayList<>(session.world().getEntityList());
        added.removeAll(before);
        // A spawner adding no entity or more than one fails here.
        assertEquals(1, added.size());
        return added.get(0);
    }

    /** The bytes the entity writes as its spawn data. */
    private static String spawnData(class_1297 entity) {
        // The entity must implement EntityExtraSpawnData; its bytes are read out in full and
        // compared as text, which also shows them on a failure.
        class_2540 buffer = new class_2540(Unpooled.buffer());
        ((EntityExtraSpawnData) entity).writeSpawnData(buffer);
        byte[] bytes = new byte[buffer.readableBytes()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = buffer.readByte();
        return Arrays.toString(bytes);
    }

    @Test
    void anEntityRunsItsServerActionOnceEachPeriodUntilItsLifetimeEnds() throws Exception {
        for (Map.Entry<String, BiConsumer<class_1297, MethodEntityAction>> kind : WITH_ACTION.entrySet()) {
            ExampleHost.Session session = start("stone_sword", Map.of());
            // One-element array so the action lambda can count runs.
            int[] runs = {0};
            class_1297 entity = spawn(session, owner -> kind.getValue().accept(owner, self -> runs[0]++));
            StringBuilder runsByTick = new StringBuilder();
            for (int tick = 0; tick < 12; tick++) {
                session.tick();
                runsByTick.append(runs[0]);
            }
            // Each character is the run count after a tick: the action runs on ticks 1, 3, 6, 9
            // and 12, five runs in all, and the entity is gone after tick 12.
            assertEquals("112223334445", runsByTick.toString(), kind.getKey());
            assertTrue(entity.method_31481(), kind.getKey());
        }
    }

    @Test
    void eachEffectRemovesItselfWhenItsLifetimeEnds() throws Exception {
        for (Map.Entry<String, Consumer<class_1297>> kind : LIFETIME_6.entrySet()) {
            ExampleHost.Session session = channelingSession();
            class_1297 entity = spawn(session, kind.getValue());
            // After 5 ticks the effect still exists and the sixth ends it.
            session.tick(5);
            assertFalse(entity.method_31481(), kind.getKey());
            session.tick();
            assertTrue(entity.method_31481(), kind.getKey());
        }
    }

    @Test
    void anEffectBoundToItsOwnerMovesWithIt() throws Exception {
        // Only these kinds are bound to their owner here; the others are left out.
        for (String kind : List.of("custom slash", "total-frame slash", "sprite", "y-turning sprite", "hit spark", "channeling bar", "channeling icon", "fading clone")) {
            ExampleHost.Session session = channelingSession();
            class_1297 entity = spawn(session, LIFETIME_6.get(kind));
            // The owner moves to (3.5, 64, -2.5) and after one tick the effect sits at the offset
            // (0, 1, 0) from it; comparing strings avoids a float delta.
            session.player().method_5808(3.5, 64, -2.5, 0, 0);
            session.tick();
            assertEquals(new Vector3f(3.5f, 65, -2.5f).toString(), EntityMethods.getEntityPos(entity).toString(), kind);
        }
    }

    @Test
    void aChannelingBarGoesWhenItsOwnerStopsChanneling() throws Exception {
        ExampleHost.Session session = channelingSession();
        // Its lifetime of 100 cannot end within the test, so only releasing the channel can remove
        // it, and that takes one tick.
        class_1297 bar = spawn(session, owner -> GenerateRegularChannelingBarEntity(owner, 1, 0, 2.5f, 0, 100, 1, true));
        session.tick(5);
        assertFalse(bar.method_31481());
        SBSHost.releaseSkillKey("COMMON_0_3");
        session.tick();
        assertTrue(bar.method_31481());
    }

    @Test
    void theClientCopyOfAnEffectGetsTheSpawnDataTheServerWrote() throws Exception {
        for (Map.Entry<String, Consumer<class_1297>> kind : LIFETIME_6.entrySet()) {
            ExampleHost.Session session = channelingSession();
            class_1297 entity = spawn(session, kind.getValue());
            // The client copy is looked up by the server entity's id.
            class_1297 copy = session.client().field_1687.method_8469(entity.method_5628());
            assertNotNull(copy, kind.getKey());
            assertEquals(spawnData(entity), spawnData(copy), kind.getKey());
        }
        // A fresh session without channeling, so the custom slash spawned here is the only one.
        ExampleHost.Session session = start("stone_sword", Map.of());
        SwordSlashCustomEntity copy = (SwordSlashCustomEntity) session.client().field_1687.method_8469(spawn(session, LIFETIME_6.get("custom slash")).method_5628());
        assertEquals(List.of(10, 20, 30, 6), List.of(copy.getColorRed(), copy.getColorGreen(), copy.getColorBlue(), copy.getLifetime()));
        assertEquals(1.5f, copy.getEntityScale());
    }
}
