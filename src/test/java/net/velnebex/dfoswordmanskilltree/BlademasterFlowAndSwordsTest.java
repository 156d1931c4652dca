/*
 * Tests the flow stance, the skills cast from it, and sense slash, rain of swords, telekinetic
 * swords and flash cut, all through the example host. Each test starts a session or enters the
 * stance, casts or presses, ticks, and then checks health loss, positions, entity state amounts,
 * the in-action flag, and client world state or sent packets. Expected damage is rebuilt from the
 * skill data with base and stanceBonus and taken through afterArmor. Losses are read from health:
 * firstHits samples every target's health around each tick and keeps its first drop, so a single
 * hit can be checked while later hits still land.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.skillDamage;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.skill.FetchBlademasterSlaughterscapeForceTriggerFromServer;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster029;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster031;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;

/** Flow stance and the flow skills cast from it, sense slash, rain of swords, telekinetic swords and flash cut. */
class BlademasterFlowAndSwordsTest {
    /** A skill's damage from its first lists at level index i, the extra multiplier added. */
    private static float base(ExampleHost.Session session, String skillID, int i, float extraMultiplier) {
        // i is level minus one, so level 1 reads index 0; the extra multiplier, such as an EX
        // row's, is added before skillDamage scales it.
        return skillDamage(session, data(skillID).getDamageMultiplierList_01().get(i) + extraMultiplier, data(skillID).getDamageList_01().get(i));
    }

    private static float stanceBonus(int stanceLevel) {
        // Stance level 1 reads index 0, so a stance level below 1 makes get throw.
        return data("BLADEMASTER_0_29").getValueMultiplierList_01().get(stanceLevel - 1).floatValue();
    }

    private static void moveTargets(ExampleHost.Session session, double... xz) {
        // Takes x, z pairs in order: target i goes to pair i at y 64, with 180 as the last
        // argument. An odd trailing value is ignored by the integer division, and more pairs than
        // there are targets make get throw.
        for (int i = 0; i < xz.length / 2; i++) session.place(session.targets().get(i), xz[2 * i], 64, xz[2 * i + 1], 180);
    }

    /** Ticks until every target was hit or the ticks run out; each target's first loss of health (0 if none). */
    private static float[] firstHits(ExampleHost.Session session, int ticks) {
        // A slot holding 0 means that target has shown no loss yet.
        float[] first = new float[session.targets().size()];
        for (int t = 0; t < ticks; t++) {
            float[] before = new float[first.length];
            // Health is read before the tick so that a drop during this tick can be measured.
            for (int i = 0; i < first.length; i++) before[i] = session.targets().get(i).method_6032();
            session.tick();
            boolean all = true;
            for (int i = 0; i < first.length; i++) {
                // Only the first nonzero difference is stored; later hits are never added to it.
                if (first[i] == 0) first[i] = before[i] - session.targets().get(i).method_6032();
                all &= first[i] != 0;
            }
            // Stops early once every target has a value; otherwise it runs out the ticks and
            // leaves 0 for any target never hit.
            if (all) break;
        }
        return first;
    }

    private static ExampleHost.Session inStance(String weapon, Map<String, Integer> levels) throws Exception {
        ExampleHost.Session session = start(weapon, levels);
        // The stance needs 25 ticks to settle, and the cast must be accepted.
        assertTrue(cast(session, "BLADEMASTER_0_29", 25));
        return session;
    }

    @Test
    void flowStanceHoldsTheEntityInActionUntilItsSecondPress() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1));
        assertTrue(Blademaster029.IsLivingEntityInFlowStance(session.player()));
        // The stance is also kept as the IN_FLOW_STANCE state, with amount 1.
        assertEquals(1, ServerSkillMethods.getEntityStateAmount(session.player(), "IN_FLOW_STANCE"));
        assertEquals(1, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        // The second press leaves the stance and frees the player.
        assertTrue(cast(session, "BLADEMASTER_0_29", 1));
        assertFalse(Blademaster029.IsLivingEntityInFlowStance(session.player()));
        assertEquals(0, ServerSkillMethods.getEntityStateAmount(session.player(), "IN_FLOW_STANCE"));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void flowClashThrustsThroughTheStanceAndHitsByTheStanceBonus() throws Exception {
        // Stance level 2, so stanceBonus reads index 1.
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 2, "BLADEMASTER_0_30", 1));
        session.placeZombies(5, false);
        assertTrue(cast(session, "BLADEMASTER_0_30", 30));
        float dmg = base(session, "BLADEMASTER_0_30", 0, 0) * (1 + stanceBonus(2));
        // Each target starts at 20 health and takes a single thrust hit, raised by the level 2
        // stance bonus.
        for (class_1309 target : session.targets()) assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
        // The thrust leaves the player past z 4.
        assertTrue(session.player().method_23321() > 4, "the thrust carries the player forward");
        // Casting the clash ends the stance as well as the action.
        assertFalse(Blademaster029.IsLivingEntityInFlowStance(session.player()));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void flowForceAndTheEXRowAddToTheFlowClash() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_30", 1, "BLADEMASTER_0_33", 1, "EXBLADEMASTER_0_12", 2));
        assertTrue(cast(session, "BLADEMASTER_0_33", 2));
        int flowForce = ServerSkillMethods.getEntityStateAmount(session.player(), "flow_force");
        // Flow force is stored as a percentage: a multiplier of 0.15 gives 15, and the int cast
        // drops any fraction.
        assertEquals((int) (data("BLADEMASTER_0_33").getValueMultiplierList_01().get(0) * 100), flowForce);
        session.placeZombies(5, false);
        assertTrue(cast(session, "BLADEMASTER_0_30", 30));
        float ex = data("EXBLADEMASTER_0_12").getDamageMultiplierList_01().get(1).floatValue();
        // The stance bonus and flow force are added together before they scale the hit, not
        // multiplied.
        float dmg = base(session, "BLADEMASTER_0_30", 0, ex) * (1 + stanceBonus(1) + flowForce / 100f);
        for (class_1309 target : session.targets()) {
            float lost = 20 - target.method_6032();
            // Flow force also gives a physical crit chance: a crit deals 1.5 times.
            assertTrue(Math.abs(lost - afterArmor(target, dmg)) < 1e-3 || Math.abs(lost - afterArmor(target, dmg * 1.5f)) < 1e-3, "lost " + lost);
        }
        // Seconds turned into ticks, plus 20 ticks of margin, after which the flow_force state
        // must be gone.
        session.tick((int) (data("BLADEMASTER_0_33").getDuration().get(0) * 20) + 20);
        assertEquals(0, ServerSkillMethods.getEntityStateAmount(session.player(), "flow_force"));
    }

    @Test
    void flowLeapSlashLeapsForwardOutOfTheStanceAndLands() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_31", 1));
        assertTrue(cast(session, "BLADEMASTER_0_31", 3));
        // Three ticks in, the player is above y 64.5 and past z 3.
        assertTrue(session.player().method_23318() > 64.5 && session.player().method_23321() > 3);
        assertFalse(Blademaster029.IsLivingEntityInFlowStance(session.player()));
        session.tick(40);
        // After 40 ticks the player has landed back at y 64.
        assertEquals(64, session.player().method_23318(), 1e-6);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void flowLeapSlashPressedAgainInTheAirSlashesTwiceWithTheEXRowAndLands() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_31", 1, "EXBLADEMASTER_0_13", 2));
        // Where the leap carries the player during the follow-up slash's damage window.
        moveTargets(session, 0.5, 16.5, 1.5, 16.5, -0.5, 16.5);
        assertTrue(cast(session, "BLADEMASTER_0_31", 2));
        // Checked on the client player, which decides whether the follow-up press is allowed.
        assertFalse(session.client().field_1724.method_24828());
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_31"));
        // A second press in the same leap is refused.
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_31"), "one follow-up a leap");
        session.tick(40);
        float ex = data("EXBLADEMASTER_0_13").getDamageMultiplierList_01().get(1).floatValue();
        float slash = base(session, "BLADEMASTER_0_31", 0, ex) * (1 + stanceBonus(1));
        // A short sword's slash hits each target twice.
        for (class_1309 target : session.targets()) assertEquals(20 - Blademaster031.BLADEMASTER031_MULTIPLE_HITS * afterArmor(target, slash), target.method_6032(), 1e-3);
        assertEquals(64, session.player().method_23318(), 1e-6);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void flowClashPressedInTheAirDivesAndHitsByHalfTheDamage() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_30", 1));
        assertTrue(cast(session, "BLADEMASTER_0_30", 1));
        // A press in the cooldown spends the client's follow-up flag; while armed it blocks the air press (exclusive or).
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_30"));
        // Waits out the cooldown, converted from seconds to ticks.
        session.tick((int) (data("BLADEMASTER_0_30").getCooldownTime().get(0) * 20));
        double z = session.player().method_23321();
        // Zombies are placed half a block past the player's current z.
        session.placeZombies(z + 0.5, false);
        SBSHost.backstep(session.player());
        // Two ticks after the backstep the player is off the ground, so the next press counts as
        // an air press.
        session.tick(2);
        assertFalse(session.client().field_1724.method_24828());
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_30"));
        float[] first = firstHits(session, 10);
        // The dive deals half of the stance-scaled clash damage.
        float dive = base(session, "BLADEMASTER_0_30", 0, 0) * (1 + stanceBonus(1)) / 2;
        for (int i = 0; i < first.length; i++) assertEquals(afterArmor(session.targets().get(i), dive), first[i], 1e-3);
        session.tick(30);
        assertEquals(64, session.player().method_23318(), 1e-6);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void flowUpperSlashHitsWithTheWeaponBonusAndTheEXRowAndLaunchesTheTargets() throws Exception {
        ExampleHost.Session session = inStance("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_32", 1, "EXBLADEMASTER_0_14", 2));
        assertTrue(cast(session, "BLADEMASTER_0_32", 4));
        // The short sword bonus is added alongside the stance bonus before the damage is scaled.
        float shortSwordBonus = data("BLADEMASTER_0_32").getValueMultiplierList_02().get(0).floatValue();
        float ex = data("EXBLADEMASTER_0_14").getDamageMultiplierList_01().get(1).floatValue();
        float dmg = base(session, "BLADEMASTER_0_32", 0, ex) * (1 + stanceBonus(1) + shortSwordBonus);
        for (class_1309 target : session.targets()) {
            assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
            // A launched target ends above y 65.
            assertTrue(target.method_23318() > 65, "launched upward");
        }
        session.tick(30);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void senseSlashUncharged() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_34", 1));
        assertTrue(cast(session, "BLADEMASTER_0_34", 1));
        session.tick(40);
        // No charge: valueUsage_02 slashes, the last one with the second damage lists.
        int slashes = data("BLADEMASTER_0_34").getValueUsage_02().get(0).intValue();
        float slash = base(session, "BLADEMASTER_0_34", 0, 0);
        float last = skillDamage(session, data("BLADEMASTER_0_34").getDamageMultiplierList_02().get(0), data("BLADEMASTER_0_34").getDamageList_02().get(0));
        for (class_1309 target : session.targets()) {
            // The ordinary slashes use the first damage lists and the last slash the second lists,
            // each taken through armour.
            assertEquals(20 - (slashes - 1) * afterArmor(target, slash) - afterArmor(target, last), target.method_6032(), 1e-3);
        }
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void senseSlashFullyChargedHitsHarder() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_34", 1));
        // Wind-up plus charge time in seconds, turned into ticks, plus 10: 0.5 + 1.0 s gives 30 +
        // 10 = 40 ticks.
        int fullCharge = (int) ((data("BLADEMASTER_0_34").getStationaryTime().get(0) + data("BLADEMASTER_0_34").getValueUsage_01().get(0)) * 20) + 10;
        assertTrue(cast(session, "BLADEMASTER_0_34", fullCharge));
        // A full charge raises the slash by the third multiplier list.
        float slash = base(session, "BLADEMASTER_0_34", 0, 0) * (1 + data("BLADEMASTER_0_34").getDamageMultiplierList_03().get(0).floatValue());
        float[] first = firstHits(session, 40);
        for (int i = 0; i < first.length; i++) assertEquals(afterArmor(session.targets().get(i), slash), first[i], 1e-3);
    }

    /** The last sword's strike plus any number of the random swords' hits. */
    private static void assertRainOfSwordsHit(ExampleHost.Session session, class_1309 target) {
        float sword = afterArmor(target, base(session, "BLADEMASTER_0_35", 0, 0));
        float last = afterArmor(target, skillDamage(session, data("BLADEMASTER_0_35").getDamageMultiplierList_02().get(0), data("BLADEMASTER_0_35").getDamageList_02().get(0)));
        // Takes away the last sword's strike and divides the rest by one random sword's hit: a
        // loss of 11, with a last strike of 5 and a sword hit of 2, gives 3 swords.
        float swords = (20 - target.method_6032() - last) / sword;
        // The count must be a whole number within 1e-3, so no partial or other hit is hidden in
        // the loss.
        assertEquals(Math.round(swords), swords, 1e-3, "lost " + (20 - target.method_6032()));
        // Zero random hits passes, but a missing last strike makes the count negative and fails.
        assertTrue(swords > -0.5f);
    }

    @Test
    void rainOfSwordsFallsOnTheZoneAtTheCaster() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_35", 1));
        assertTrue(cast(session, "BLADEMASTER_0_35", 25));
        session.tick(50);
        for (class_1309 target : session.targets()) assertRainOfSwordsHit(session, target);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void rainOfSwordsFallsWhereTheMovementKeysSteeredTheZone() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_35", 1));
        moveTargets(session, 8.5, 1.5);
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_35"));
        // The key stays pressed; six ticks pass before the steering starts.
        session.tick(6);
        // Left of a player facing +Z is +X; one frame a tick steers the zone 0.05: 160 ticks make 8 blocks.
        session.holdKey("left", true);
        session.tick(160);
        session.holdKey("left", false);
        // Releasing the key drops the swords where the zone now is.
        SBSHost.releaseSkillKey("BLADEMASTER_0_35");
        session.tick(50);
        assertRainOfSwordsHit(session, session.targets().get(0));
        assertTrue(session.targets().get(0).method_6032() < 20);
        // The other two targets, left behind by the zone, keep all 20 health.
        for (class_1309 target : session.targets().subList(1, 3)) assertEquals(20, target.method_6032());
    }

    private static List<SlaughterscapeSwordEntity> swords(Iterable<? extends class_1297> entities) {
        List<SlaughterscapeSwordEntity> swords = new ArrayList<>();
        // Swords for which method_31481 is true are left out, so only swords still in the world
        // are counted.
        for (class_1297 entity : entities) if (entity instanceof SlaughterscapeSwordEntity sword && !sword.method_31481()) swords.add(sword);
        return swords;
    }

    /** Each target's first loss is one or more homing sword hits (several swords may strike in one tick). */
    private static void assertSwordHits(ExampleHost.Session session, float[] first) {
        for (int i = 0; i < first.length; i++) {
            // The loss divided by one sword hit gives the number of swords: a loss of 6 with hits
            // of 3 gives 2.
            float hits = first[i] / afterArmor(session.targets().get(i), base(session, "BLADEMASTER_0_37", 0, 0));
            // At least one sword must have struck, and the count must be a whole number.
            assertTrue(hits > 0.5f && Math.abs(hits - Math.round(hits)) < 1e-3, "lost " + first[i]);
        }
    }

    @Test
    void telekineticSwordsOrbitThenHomeOnTheTargetsAndTellTheClient() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_37", 1));
        assertTrue(cast(session, "BLADEMASTER_0_37", 25));
        session.tick(15);
        int perLayer = data("BLADEMASTER_0_37").getValueUsage_02().get(0).intValue();
        // Three layers of perLayer swords orbit the caster.
        assertEquals(3 * perLayer, swords(session.world().getEntityList()).size());
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
        // The client keeps its own list with the same number of swords.
        assertEquals(3 * perLayer, Blademaster037.getBlademaster037ClientSwordEntityArr(session.client().field_1724).size());
        // Clears the packet log so that only packets sent from here on are checked.
        LocalConnection.clearLog();
        session.tick((int) (data("BLADEMASTER_0_37").getDuration().get(0) * 20));
        // When the duration ends, the server sends the force-trigger packet to the client.
        assertTrue(LocalConnection.log().stream().anyMatch(d -> d.id() == FetchBlademasterSlaughterscapeForceTriggerFromServer.TYPE));
        // After the final phase the client list is null, where a re-press leaves it empty instead.
        assertNull(Blademaster037.getBlademaster037ClientSwordEntityArr(session.client().field_1724));
        float[] first = firstHits(session, 150);
        assertSwordHits(session, first);
    }

    @Test
    void telekineticSwordsCastAgainWhileOrbitingStartTheFinalPhaseAtOnce() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_37", 1));
        assertTrue(cast(session, "BLADEMASTER_0_37", 25));
        session.tick(60);
        // A second press during the orbit is accepted.
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_37"));
        assertTrue(Blademaster037.getBlademaster037ClientSwordEntityArr(session.client().field_1724).isEmpty());
        // The zone's own end lies duration ticks on; the homing swords hit well before it.
        float[] first = firstHits(session, (int) (data("BLADEMASTER_0_37").getDuration().get(0) * 20) - 60);
        assertSwordHits(session, first);
    }

    @Test
    void anOwnersHitLaunchesASwordOnlyWhileTheZoneRuns() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_37", 1));
        class_1309 target = session.targets().get(0);
        session.playerAttacks();
        // Attacking before the zone exists launches no sword.
        assertTrue(swords(session.world().getEntityList()).isEmpty());
        assertTrue(cast(session, "BLADEMASTER_0_37", 25));
        session.tick(30);
        int orbiting = swords(session.world().getEntityList()).size();
        session.playerAttacks();
        List<SlaughterscapeSwordEntity> swords = swords(session.world().getEntityList());
        // With the zone running, each attack adds exactly one sword.
        assertEquals(orbiting + 1, swords.size());
        // The newest sword is last in the list and aims at the target that was attacked.
        assertEquals(target, swords.get(swords.size() - 1).getTargetEntity());
        session.tick();
        // One tick later, the client world holds an entity with the new sword's id.
        assertNotNull(swords(session.client().field_1687.method_18112()).stream().filter(s -> s.method_5628() == swords.get(swords.size() - 1).method_5628()).findAny().orElse(null));
    }

    @Test
    void flashCutTeleportsThroughTheTargetsAndSlashesOnlyThoseItPassed() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_38", 1));
        // Two targets stand ahead at z 2.5 and 3.0; the third is behind the player at z -2.0.
        moveTargets(session, 0.5, 2.5, 1.5, 3.0, -0.5, -2.0);
        assertTrue(cast(session, "BLADEMASTER_0_38", 35));
        float[] first = firstHits(session, 20);
        // The player ends at its start plus twice the effect area: an area of 2 puts it at z 4.5.
        float reach = 2 * data("BLADEMASTER_0_38").getEffectArea().get(0).floatValue();
        assertEquals(0.5 + reach, session.player().method_23321(), 1e-4);
        float slash = base(session, "BLADEMASTER_0_38", 0, 0);
        assertEquals(afterArmor(session.targets().get(0), slash), first[0], 1e-3);
        assertEquals(afterArmor(session.targets().get(1), slash), first[1], 1e-3);
        // The target behind the player is never passed and takes nothing.
        assertEquals(0, first[2]);
        session.tick(40);
        // slashes - 1 cuts, the last cut and the sword qi hits exceed 20: the two passed targets die.
        assertEquals(0, session.targets().get(0).method_6032());
        assertEquals(20, session.targets().get(2).method_6032());
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }
}
