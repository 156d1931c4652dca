/*
 * Runs six blademaster skills through the example host. Each test starts a session with a weapon
 * and skill levels, presses or casts a skill and ticks the world. It then checks the amounts that
 * landed, which entities spawned, target health, the caster's position and the in-action flag. A
 * callback registered once on ALLOW_DAMAGE appends every incoming hit to the shared static HITS
 * list, and session clears that list after the targets are toughened, so each test sees only its
 * own hits. Expected values are rebuilt from the skill data through skillDamage and afterArmor, so
 * the checks follow the data rather than fixed numbers.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.skillDamage;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.toughen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster024;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;

/** Quick draw, raging dragon slash, illusion sword dance, tempest, large sword qi and charge burst, cast from the host. */
class BlademasterDrawAndTempestTest {
    /** Every hit that lands on a target, with its amount before armour. */
    private record Hit(class_1309 target, float amount) {
    }

    /**
     * Filled by the damage callback and emptied only in session; hitsOn picks a target's entries
     * out of it by identity, so hits on the other targets stay in the list but do not show.
     */
    private static final List<Hit> HITS = new ArrayList<>();
    /**
     * Guards the registration, because a Fabric event keeps every callback registered on it:
     * registering once per session would log each hit once for every session created so far.
     */
    private static boolean listening;

    /** The session with its targets given hp health, and the hit log cleared. */
    private static ExampleHost.Session session(String weapon, Map<String, Integer> levels, float hp) throws Exception {
        ExampleHost.Session session = start(weapon, levels);
        if (!listening) {
            listening = true;
            // ArrayList.add always returns true, so the callback both records the amount, before
            // armour, and lets the damage go through.
            ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> HITS.add(new Hit(entity, amount)));
        }
        // Targets get their health raised first; the clear that follows drops anything logged
        // while the session was being set up.
        toughen(session, hp);
        HITS.clear();
        return session;
    }

    private static void assertAmounts(List<Float> expected, List<Float> actual) {
        // Sizes are compared first so the loop never reads past the end of actual; the actual list
        // is the failure message.
        assertEquals(expected.size(), actual.size(), actual.toString());
        // A tolerance of 1e-4 absorbs float rounding between the test's recomputed products and
        // the skill's own.
        for (int i = 0; i < expected.size(); i++) assertEquals(expected.get(i), actual.get(i), 1e-4, actual.toString());
    }

    private static List<Float> hitsOn(class_1309 target) {
        // Uses == on the target, so only hits on that very entity count, in the order they landed.
        return HITS.stream().filter(hit -> hit.target() == target).map(Hit::amount).toList();
    }

    /** Ticks the session and counts the entities of that type which appeared meanwhile. */
    private static int spawnedWhile(ExampleHost.Session session, int ticks, String typePath) {
        // Collects the ids of entities already in the world, so only those that appear during the
        // ticks are counted.
        Set<Integer> seen = new HashSet<>();
        for (class_1297 entity : session.world().getEntityList()) seen.add(entity.method_5628());
        int count = 0;
        // The world is scanned after each tick, so an entity that spawns and vanishes within a
        // single tick is never counted.
        for (int tick = 0; tick < ticks; tick++) {
            session.tick();
            for (class_1297 entity : session.world().getEntityList()) {
                // seen.add is true only the first time an id is met, so an entity that lives for
                // many ticks counts once; its type's registry path is then compared with typePath,
                // for example "draw_sword_qi".
                if (seen.add(entity.method_5628()) && class_7923.field_41177.method_10221(entity.method_5864()).method_12832().equals(typePath)) count++;
            }
        }
        return count;
    }

    private static void assertActionOver(ExampleHost.Session session) {
        // The skill library reports 0 here once the player is no longer held in a skill's action.
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    // ---- BLADEMASTER_0_6 quick draw sword qi ----

    @Test
    void quickDrawWithItsEXSlashesTwiceAfterTheShorterWindUpEachSlashWeakerByTheDecay() throws Exception {
        // Skill level 3 and EX level 1, with targets at 20 health so the two slashes can be read
        // straight off the health.
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_6", 3, "EXBLADEMASTER_0_6", 1), 20);
        class_1309 target = session.targets().get(0);
        SBSHost.pressSkillKey("BLADEMASTER_0_6");
        // Stationary time is in seconds; 20 ticks a second and the int cast give the wind-up in
        // whole ticks, so 0.35 s becomes 7 ticks.
        int windUp = (int) (20 * data("EXBLADEMASTER_0_6").getStationaryTime().get(0));
        session.tick(windUp);
        // At the end of the shortened wind-up nothing has hit yet.
        assertEquals(20, target.method_6032());
        // The 40 further ticks let both qi spawn and land.
        assertEquals(2, spawnedWhile(session, 40, "draw_sword_qi"));
        // Lists are indexed by level minus one: level 3 reads index 2, and EX level 1 adds its
        // multiplier from index 0.
        float first = skillDamage(session, data("BLADEMASTER_0_6").getDamageMultiplierList_01().get(2) + data("EXBLADEMASTER_0_6").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_6").getDamageList_01().get(2));
        float decay = data("EXBLADEMASTER_0_6").getValueMultiplierList_01().get(0).floatValue();
        // The second slash loses the decay fraction; with first = 10 and decay = 0.2 the hits are
        // 10 then 8.
        assertAmounts(List.of(first, first * (1 - decay)), hitsOn(target));
        // Health drops by each hit after armour, so the two reductions are subtracted one by one.
        assertEquals(20 - afterArmor(target, first) - afterArmor(target, first * (1 - decay)), target.method_6032(), 1e-3);
        assertActionOver(session);
    }

    @Test
    void quickDrawMasteriesAddAttacksDamageOrAHeldCharge() throws Exception {
        // Each pair is a weapon and the mastery it brings into play; level 7 reads index 6 of the
        // mastery's lists.
        for (String[] mastery : new String[][]{{"golden_sword", "BLADEMASTER_0_3"}, {"iron_sword", "BLADEMASTER_0_9"}}) {
            ExampleHost.Session session = session(mastery[0], Map.of("BLADEMASTER_0_6", 1, mastery[1], 7), 100);
            SBSHost.pressSkillKey("BLADEMASTER_0_6");
            // One base slash plus the extra attacks that the mastery's second damage list gives at
            // level 7, read as a whole number; the mastery id is the failure message.
            assertEquals(1 + data(mastery[1]).getDamageList_02().get(6).intValue(), spawnedWhile(session, 40, "draw_sword_qi"), mastery[1]);
        }
        ExampleHost.Session session = session("wooden_sword", Map.of("BLADEMASTER_0_6", 1, "BLADEMASTER_0_11", 5), 100);
        cast(session, "BLADEMASTER_0_6", 40);
        float base = skillDamage(session, data("BLADEMASTER_0_6").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_6").getDamageList_01().get(0));
        // Level 5 reads index 4; the first hit is the base slash raised by the mastery's fraction.
        assertEquals(base * (1 + data("BLADEMASTER_0_11").getValueMultiplierList_02().get(4).floatValue()), hitsOn(session.targets().get(0)).get(0), 1e-4);
        // zanbato: held past the wind-up for the full charge, the slash gains the mastery's cap
        session = session("diamond_sword", Map.of("BLADEMASTER_0_6", 1, "BLADEMASTER_0_10", 3), 100);
        // 60 ticks keeps the key held past the wind-up long enough for the full charge.
        cast(session, "BLADEMASTER_0_6", 60);
        base = skillDamage(session, data("BLADEMASTER_0_6").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_6").getDamageList_01().get(0));
        // Level 3 of the zanbato mastery reads index 2 of its first multiplier list.
        assertEquals(base * (1 + data("BLADEMASTER_0_10").getDamageMultiplierList_01().get(2).floatValue()), hitsOn(session.targets().get(0)).get(0), 1e-4);
        assertActionOver(session);
    }

    // ---- BLADEMASTER_0_23 raging dragon slash ----

    @Test
    void dragonSlashPressedAgainEndsWithTheUpperSlashAndAPressPastTheComboDoesNothing() throws Exception {
        // 100 health keeps the target alive through every hit so the whole sequence can be read.
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_23", 3), 100);
        class_1309 target = session.targets().get(0);
        assertTrue(cast(session, "BLADEMASTER_0_23", 12));
        // After 12 ticks the first step's action has ended, yet the next press still counts as
        // part of the combo.
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        assertTrue(cast(session, "BLADEMASTER_0_23", 12));
        float slash = skillDamage(session, data("BLADEMASTER_0_23").getDamageMultiplierList_01().get(2), data("BLADEMASTER_0_23").getDamageList_01().get(2));
        float upper = skillDamage(session, data("BLADEMASTER_0_23").getDamageMultiplierList_02().get(2), data("BLADEMASTER_0_23").getDamageList_02().get(2));
        // Exactly two hits, in order: the slash at level index 2, then the upper slash from the
        // second lists.
        assertAmounts(List.of(slash, upper), hitsOn(target));
        // the combo has 2 slashes at level 3: a third press only lengthens the end delay
        assertTrue(cast(session, "BLADEMASTER_0_23", 40));
        // The third press is accepted, but it adds no hit.
        assertEquals(2, hitsOn(target).size());
        assertEquals(100 - afterArmor(target, slash) - afterArmor(target, upper), target.method_6032(), 1e-3);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void dragonSlashEXAddsASlashAndDamageAndTheShortSwordMasterySendsTornadoesAtHalfDamage() throws Exception {
        // Level 9 of the short sword mastery reads index 8.
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_23", 3, "EXBLADEMASTER_0_4", 1, "BLADEMASTER_0_8", 9), 100);
        class_1309 target = session.targets().get(0);
        SBSHost.pressSkillKey("BLADEMASTER_0_23");
        // Counted right after the press and before any tick: each cast adds that many tornado
        // entities at once.
        assertEquals(data("BLADEMASTER_0_8").getValueMultiplierList_02().get(8).intValue(), session.world().getEntityList().stream()
                .filter(entity -> class_7923.field_41177.method_10221(entity.method_5864()).method_12832().equals("two_d_animated_256_tex_custom")).count());
        session.tick(12);
        // EX level 1 adds one multiplier to both the slash and the upper slash.
        float ex = data("EXBLADEMASTER_0_4").getDamageMultiplierList_01().get(0).floatValue();
        float slash = skillDamage(session, data("BLADEMASTER_0_23").getDamageMultiplierList_01().get(2) + ex, data("BLADEMASTER_0_23").getDamageList_01().get(2));
        float upper = skillDamage(session, data("BLADEMASTER_0_23").getDamageMultiplierList_02().get(2) + ex, data("BLADEMASTER_0_23").getDamageList_02().get(2));
        assertTrue(cast(session, "BLADEMASTER_0_23", 12));
        // the dashes have carried the caster past the target: it stands in front again
        target.method_5814(0.5, 64, session.player().method_23321() + 1.5);
        // 220 ticks lets every tornado from the three casts travel and hit.
        assertTrue(cast(session, "BLADEMASTER_0_23", 220));
        // each cast sends its own tornadoes, each hitting a target once
        List<Float> tornadoHits = hitsOn(target).stream().filter(amount -> Math.abs(amount - slash * 0.5f) < 1e-4).toList();
        // Three casts, each sending the mastery's tornado count.
        assertEquals(3 * data("BLADEMASTER_0_8").getValueMultiplierList_02().get(8).intValue(), tornadoHits.size());
        // Whatever is left must be two slashes and then the upper slash, in the order they landed.
        assertAmounts(List.of(slash, slash, upper), hitsOn(target).stream().filter(amount -> !tornadoHits.contains(amount)).toList());
    }

    // ---- BLADEMASTER_0_24 illusion sword dance ----

    @Test
    void swordDancePressedAgainSlashesFasterThenEndsWithTheUpperSlashAndTheSwordQi() throws Exception {
        // 1000 health keeps the target standing through the whole dance.
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_24", 1, "EXBLADEMASTER_0_10", 1), 1000);
        class_1309 target = session.targets().get(0);
        assertTrue(cast(session, "BLADEMASTER_0_24", 1));
        // The interval is kept per player in the skill's static map.
        float interval = Blademaster024.BLADEMASTER024_HashMapSlashIntervalTick.get(session.player());
        // Base speed 2 raised by the EX fraction: a fraction of 0.5 gives speed 3, so the interval
        // is 3 / 3 = 1 tick.
        float speed = 2 * (1 + data("EXBLADEMASTER_0_10").getValueMultiplierList_01().get(0).floatValue());
        assertEquals(3 / speed, interval, 1e-5);
        assertTrue(cast(session, "BLADEMASTER_0_24", 1));
        // A press during the dance raises the trigger count to 2.
        assertEquals(2, Blademaster024.BLADEMASTER024_HashMapTriggeredTimes.get(session.player()));
        // Each re-press shortens the slash interval by 0.1 tick.
        assertEquals(interval - 0.1f, Blademaster024.BLADEMASTER024_HashMapSlashIntervalTick.get(session.player()), 1e-5);
        session.tick(40);
        float ex = data("EXBLADEMASTER_0_10").getDamageMultiplierList_01().get(0).floatValue();
        float slash = skillDamage(session, data("BLADEMASTER_0_24").getDamageMultiplierList_01().get(0) + ex, data("BLADEMASTER_0_24").getDamageList_01().get(0));
        float swordQi = skillDamage(session, data("BLADEMASTER_0_24").getDamageMultiplierList_02().get(0) + ex, data("BLADEMASTER_0_24").getDamageList_02().get(0));
        List<Float> hits = hitsOn(target);
        int slashes = 0;
        while (slashes < hits.size() && Math.abs(hits.get(slashes) - swordQi) > 1e-4) slashes++;
        // At least one sword qi hit must have landed.
        assertTrue(slashes < hits.size(), hits.toString());
        // the initial slashes, the EX one and the re-pressed ones all land before the sword qi
        assertTrue(slashes >= data("BLADEMASTER_0_24").getValueUsage_01().get(0) + data("EXBLADEMASTER_0_10").getValueUsage_01().get(0), hits.toString());
        assertTrue(hits.subList(0, slashes).stream().allMatch(amount -> Math.abs(amount - slash) < 1e-4), hits.toString());
        assertTrue(hits.subList(slashes, hits.size()).stream().allMatch(amount -> Math.abs(amount - swordQi) < 1e-4), hits.toString());
        // Once the dance is over, the player's entry has been removed from the trigger map.
        assertNull(Blademaster024.BLADEMASTER024_HashMapTriggeredTimes.get(session.player()));
        assertActionOver(session);
    }

    /** A swap, as the host's hotbar key makes it, ends the dance at its next round: only the two finishing clones follow. */
    @Test
    void swordDanceEndsWhenTheWeaponIsSwappedUnlessTheSettingLetsItGoOn() throws Exception {
        // Index 0 holds the clone count with the setting off, index 1 with it on.
        int[] clonesAfterSwap = new int[2];
        for (int setting = 0; setting <= 1; setting++) {
            ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_24", 3), 1000);
            session.changeSetting("dfoswordmanskilltree.skill.config.blademaster024.toggleoffforcetoterminate", setting);
            assertTrue(cast(session, "BLADEMASTER_0_24", 1));
            // Swaps in the iron sword item, looked up in the item registry by id.
            session.swap(class_7923.field_41178.method_63535(class_2960.method_60656("iron_sword")));
            clonesAfterSwap[setting] = spawnedWhile(session, 40, "swd_fading_clone_custom");
            assertActionOver(session);
        }
        // With the setting off, the swap ends the dance, and only the two finishing clones appear.
        assertEquals(2, clonesAfterSwap[0]);
        // With the setting on, the dance goes on after the swap and keeps spawning clones.
        assertTrue(clonesAfterSwap[1] > 2, "clones after the swap with the setting on: " + clonesAfterSwap[1]);
    }

    // ---- BLADEMASTER_0_25 tempest ----

    @Test
    void tempestStrikesTheRingTwentyFiveTimesThenTheUpwardSlashWhileTheCasterStaysPut() throws Exception {
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_25", 1), 1000);
        assertTrue(cast(session, "BLADEMASTER_0_25", 1));
        // The caster is free of the action right after the cast.
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        assertEquals(24, spawnedWhile(session, 400, "bm_tempest_sword"));
        float slash = skillDamage(session, data("BLADEMASTER_0_25").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_25").getDamageList_01().get(0));
        float upward = skillDamage(session, data("BLADEMASTER_0_25").getDamageMultiplierList_02().get(0), data("BLADEMASTER_0_25").getDamageList_02().get(0));
        for (class_1309 target : session.targets()) {
            // Each target loses 25 slashes and one upward slash after armour; the looser 1e-2
            // tolerance covers rounding summed over 26 hits.
            assertEquals(1000 - 25 * afterArmor(target, slash) - afterArmor(target, upward), target.method_6032(), 1e-2);
        }
        // The caster still stands at its starting 0.5, 0.5.
        assertEquals(0.5, session.player().method_23317(), 1e-6);
        assertEquals(0.5, session.player().method_23321(), 1e-6);
    }

    @Test
    void tempestMovingWithTheCloneHoldsTheCasterUntilTheUpwardSlashAndPutsItBack() throws Exception {
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_25", 1), 1000);
        // With this setting on, the caster moves along with the clone.
        session.changeSetting("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator", 1);
        cast(session, "BLADEMASTER_0_25", 1);
        boolean moved = false;
        // Every one of the 250 ticks must keep the caster in action; moved records whether it ever
        // passed z 2.
        for (int tick = 0; tick < 250; tick++) {
            session.tick();
            moved |= session.player().method_23321() > 2;
            assertEquals(1, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        }
        assertTrue(moved);
        session.tick(150);
        assertActionOver(session);
        // After another 150 ticks the action is over and the caster is back at z 0.5.
        assertEquals(0.5, session.player().method_23321(), 1e-6);
    }

    // ---- BLADEMASTER_0_27 quick draw large sword qi ----

    @Test
    void largeSwordQiFullyChargedHitsTwiceAsHardAndItsRingHitsAgain() throws Exception {
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_27", 1), 100);
        class_1309 target = session.targets().get(0);
        SBSHost.pressSkillKey("BLADEMASTER_0_27");
        int windUp = (int) (20 * data("BLADEMASTER_0_27").getStationaryTime().get(0));
        // Seconds from the first usage value, turned into ticks: 0.5 s becomes 10.
        int fullCharge = (int) (20 * data("BLADEMASTER_0_27").getValueUsage_01().get(0));
        // Holds 20 ticks past the full charge, so the hold itself is shown to deal nothing.
        session.tick(windUp + fullCharge + 20);
        assertTrue(HITS.isEmpty());
        assertEquals(1, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        // Only the release fires the slash.
        SBSHost.releaseSkillKey("BLADEMASTER_0_27");
        session.tick(60);
        // scale = 1 + 0.5 + the full charge bonus
        float scale = 1.5f + data("BLADEMASTER_0_27").getValueUsage_02().get(0).floatValue();
        float slash = skillDamage(session, data("BLADEMASTER_0_27").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_27").getDamageList_01().get(0)) * scale;
        float ring = skillDamage(session, data("BLADEMASTER_0_27").getDamageMultiplierList_02().get(0), data("BLADEMASTER_0_27").getDamageList_02().get(0)) * scale;
        // The slash lands first, then the ring's second hit.
        assertAmounts(List.of(slash, ring), hitsOn(target));
        assertEquals(100 - afterArmor(target, slash) - afterArmor(target, ring), target.method_6032(), 1e-3);
        assertActionOver(session);
    }

    // ---- BLADEMASTER_0_28 charge burst ----

    @Test
    void chargeBurstDashesOutAndBackDraggingTargetsThroughThreeSlashWindows() throws Exception {
        ExampleHost.Session session = session("stone_sword", Map.of("BLADEMASTER_0_28", 1), 100);
        float distance = data("BLADEMASTER_0_28").getDistance().get(0).floatValue();
        SBSHost.pressSkillKey("BLADEMASTER_0_28");
        double farthest = 0;
        // Tracks the farthest z the caster reaches over 45 ticks.
        for (int tick = 0; tick < 45; tick++) {
            session.tick();
            farthest = Math.max(farthest, session.player().method_23321());
        }
        // a frame drawn at tick delta 1 carries the helper's path to its end, out and back
        assertEquals(0.5 + distance, farthest, 1e-4);
        // At the end of the 45 ticks the caster is back where it started.
        assertEquals(0.5, session.player().method_23321(), 1e-4);
        float slash = skillDamage(session, data("BLADEMASTER_0_28").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_28").getDamageList_01().get(0));
        float upward = skillDamage(session, data("BLADEMASTER_0_28").getDamageMultiplierList_02().get(0), data("BLADEMASTER_0_28").getDamageList_02().get(0));
        // Every target takes two slashes and then the upward slash, in that order.
        for (class_1309 target : session.targets()) assertAmounts(List.of(slash, slash, upward), hitsOn(target));
        assertActionOver(session);
    }
}
