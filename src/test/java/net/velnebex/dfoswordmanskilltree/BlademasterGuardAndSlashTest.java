/*
 * Each test starts an example session with a sword and a map of skill levels, drives skills
 * through SBSHost key presses and session ticks, and checks health, skill states and timed
 * attributes against values computed from the same skill data the skills read. The expected
 * numbers come from the data lists, indexed by level minus one, so a test holds for any data
 * values. The private helpers rebuild skill damage, deal a magical hit, read a state amount and
 * press a key on a fixed beat. Each test releases any held skill key itself.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.spawned;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster002;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster004;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;

/** Guard, auto guard, counter strike, consecutive slash, stab and strike from the air, cast from the host. */
class BlademasterGuardAndSlashTest {
    /**
     * Damage of one zombie hit in the example session, the base of every expected health loss;
     * players and targets start at 20 health.
     */
    private static final float HIT = 10f;

    /** The skill's damage from entry level-1 of its first (or second) lists, the EX multiplier added. */
    private static float skillDamage(ExampleHost.Session session, String skillID, int level, float exMultiplier, boolean second) {
        // Levels are 1-based, so level 5 reads index 4; the EX multiplier is added to the list's
        // multiplier before SkillTestSupport turns multiplier and constant into damage. The second
        // lists are used only by the landing quake.
        double multiplier = (second ? data(skillID).getDamageMultiplierList_02() : data(skillID).getDamageMultiplierList_01()).get(level - 1) + exMultiplier;
        double constant = (second ? data(skillID).getDamageList_02() : data(skillID).getDamageList_01()).get(level - 1);
        return SkillTestSupport.skillDamage(session, multiplier, constant);
    }

    /** A magical attack of the zombie's on the player through the host's indirect magic source, with fresh invulnerability ticks (the example's hit is physical). */
    private static void magicHit(ExampleHost.Session session, class_1309 zombie, float amount) {
        // Clearing the invulnerability time lets hits dealt in a loop each land instead of being
        // swallowed by the previous hit's window.
        EntityMethods.SetEntityInvulnerableTime(session.player(), 0);
        session.player().method_64397(session.world(), session.world().method_48963().method_48815(zombie, zombie), amount);
    }

    /**
     * A state read from the server's skill states; the tests expect 1 while it is set and 0 once
     * cleared.
     */
    private static int state(ExampleHost.Session session, String key) {
        return ServerSkillMethods.getEntityStateAmount(session.player(), key);
    }

    /**
     * The session ticks after every press, accepted or not, so the call always takes presses ×
     * ticks ticks and returns only the accepted count.
     */
    private static int pressEvery(ExampleHost.Session session, String skillID, int ticks, int presses) {
        int accepted = 0;
        for (int i = 0; i < presses; i++) {
            if (SBSHost.pressSkillKey(skillID)) accepted++;
            session.tick(ticks);
        }
        return accepted;
    }

    @Test
    void guardBlocksAFrontHitByItsFractionAndAHitFromBehindBreaksIt() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_1", 5));
        class_3222 player = session.player();
        class_1309 zombie = session.targets().get(0);
        // Twenty ticks carry the guard past its perfect-guard window, which the next test hits by
        // waiting only 2 ticks.
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_1"));
        session.tick(20);
        assertEquals(1, state(session, "IS_GUARDING"));
        session.zombieHitsPlayer(false);
        // The level-5 entry of the first value list is the blocked fraction; if it were 0.6, a 10
        // hit would cost 4 health.
        float blocked = (float) (HIT * (1 - data("BLADEMASTER_0_1").getValueMultiplierList_01().get(4)));
        assertEquals(20 - blocked, player.method_6032(), 1e-4);
        // A hit from behind is not reduced at all and ends the guard, so both state and action are
        // 0 a few ticks later.
        session.zombieHitsPlayer(true);
        assertEquals(20 - blocked - HIT, player.method_6032(), 1e-4);
        session.tick(4);
        assertEquals(0, state(session, "IS_GUARDING"));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(player));
        SBSHost.releaseSkillKey("BLADEMASTER_0_1");
    }

    @Test
    void aPerfectGuardBlocksMoreAndCountersTheAttackerInFront() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_1", 5));
        class_1309 zombie = session.targets().get(0);
        SBSHost.pressSkillKey("BLADEMASTER_0_1");
        session.tick(2);
        session.zombieHitsPlayer(false);
        // Within the perfect-guard window the blocked fraction grows by a further 0.25, and the
        // zombie in front takes the guard's level-5 damage after its armor.
        float blocked = (float) (HIT * (1 - data("BLADEMASTER_0_1").getValueMultiplierList_01().get(4) - 0.25));
        assertEquals(20 - blocked, session.player().method_6032(), 1e-4);
        assertEquals(20 - afterArmor(zombie, skillDamage(session, "BLADEMASTER_0_1", 5, 0, false)), zombie.method_6032(), 1e-3);
        // The checked velocity component turns positive, so the counter moves the zombie as well
        // as hurting it.
        assertTrue(zombie.method_18798().field_1350 > 0);
        // The second target keeps full health: the counter reaches only the attacker.
        assertEquals(20, session.targets().get(1).method_6032());
        SBSHost.releaseSkillKey("BLADEMASTER_0_1");
    }

    @Test
    void guardUpgradeAddsToThePhysicalAndTheMagicalBlock() throws Exception {
        // EX level 2 reads index 1 of the upgrade's lists.
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_1", 5, "EXBLADEMASTER_0_8", 2));
        SBSHost.pressSkillKey("BLADEMASTER_0_1");
        session.tick(20);
        // The magical hit is reduced by the second value lists and the physical one by the first;
        // the upgrade adds its own fraction to each.
        magicHit(session, session.targets().get(0), HIT);
        float magic = (float) (HIT * (1 - data("BLADEMASTER_0_1").getValueMultiplierList_02().get(4) - data("EXBLADEMASTER_0_8").getValueMultiplierList_02().get(1)));
        assertEquals(20 - magic, session.player().method_6032(), 1e-4);
        session.zombieHitsPlayer(false);
        float physical = (float) (HIT * (1 - data("BLADEMASTER_0_1").getValueMultiplierList_01().get(4) - data("EXBLADEMASTER_0_8").getValueMultiplierList_01().get(1)));
        assertEquals(20 - magic - physical, session.player().method_6032(), 1e-4);
        SBSHost.releaseSkillKey("BLADEMASTER_0_1");
    }

    @Test
    void autoGuardBuffRollsItsChanceAndGuardsAHitByTheGuardFractions() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_2", 3, "EXBLADEMASTER_0_3", 2, "BLADEMASTER_0_1", 5));
        class_3222 player = session.player();
        assertTrue(cast(session, "BLADEMASTER_0_2", 25));
        // The chance is a whole percent, each fraction truncated on its own: 0.34 and 0.10 would
        // give 34 + 10 = 44.
        int chance = (int) (data("BLADEMASTER_0_2").getValueMultiplierList_01().get(2) * 100) + (int) (100 * data("EXBLADEMASTER_0_3").getValueMultiplierList_01().get(1).floatValue());
        assertEquals(chance, Blademaster002.Blademaster002_getAutoGuardBuffTriggerChance(player));
        // Magical hits until the roll guards one (at 44% a miss 60 times in a row is out of reach).
        float health = 20;
        // Health is reset before every hit, so the health kept is that of the last hit alone; the
        // loop stops at the first hit that puts the player in the guard action.
        for (int i = 0; i < 60 && !ServerSkillMethods.isLivingEntityInAction(player); i++) {
            player.method_6033(20);
            magicHit(session, session.targets().get(0), 4);
            health = player.method_6032();
        }
        assertTrue(ServerSkillMethods.isLivingEntityInAction(player));
        // An auto guard blocks by the guard skill's level-5 magical fraction, not by a fraction of
        // its own.
        assertEquals(20 - 4 * (1 - data("BLADEMASTER_0_1").getValueMultiplierList_02().get(4)), health, 1e-4);
        session.tick(Blademaster002.BuffActionTotalTicks + 10);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(player));
        // Durations are in seconds, so 20 ticks each; once the buff runs out its chance reads 0.
        session.tick((int) (20 * data("BLADEMASTER_0_2").getDuration().get(2)));
        assertEquals(0, Blademaster002.Blademaster002_getAutoGuardBuffTriggerChance(player));
    }

    @Test
    void counterStrikeOpensOnAHitFromBehindAndSlashesWithTheUpgradesInvincibilityThatTakesAHitForNothing() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_4", 3, "EXBLADEMASTER_0_2", 2));
        class_3222 player = session.player();
        class_1309 zombie = session.targets().get(0);
        // A hit from the front does not open the counter; only the hit from behind sets its state
        // to 1.
        session.zombieHitsPlayer(false);
        assertEquals(0, state(session, Blademaster004.BLADEMASTER004_COUNTER_STRIKE_PACKET_ID));
        // Health is restored so the later check counts only the counter's effect.
        player.method_6033(20);
        session.zombieHitsPlayer(true);
        assertEquals(1, state(session, Blademaster004.BLADEMASTER004_COUNTER_STRIKE_PACKET_ID));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_4"));
        session.tick(7);
        assertEquals(20 - afterArmor(zombie, skillDamage(session, "BLADEMASTER_0_4", 3, 0, false)), zombie.method_6032(), 1e-3);
        // The upgrade grants an invincibility value of 0.1 after the slash, and the next front hit
        // then costs no health.
        assertEquals(0.1, SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_INVINCIBILITY, 0), 1e-6);
        float health = player.method_6032();
        session.zombieHitsPlayer(false);
        assertEquals(health, player.method_6032());
        // After the cooldown in ticks, the invincibility, super armor, action and cooldown state
        // are all back to 0.
        session.tick((int) (20 * data("BLADEMASTER_0_4").getCooldownTime().get(2)));
        assertEquals(0, SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_INVINCIBILITY, 0));
        assertEquals(0, SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_SUPER_ARMOR, 0));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(player));
        assertEquals(0, state(session, Blademaster004.BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID));
    }

    @Test
    void consecutiveSlashTakesAsManyPressesAsItsCountAndHitsByItsDamage() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_5", 5));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_5"));
        // The first press already slashes every target once at the level-5 damage.
        session.tick(16);
        for (class_1309 target : session.targets()) {
            assertEquals(20 - afterArmor(target, skillDamage(session, "BLADEMASTER_0_5", 5, 0, false)), target.method_6032(), 1e-3);
        }
        // The first press spent one slash, so of count further presses only count - 1 are accepted
        // and the last finds the chain done.
        int count = data("BLADEMASTER_0_5").getValueUsage_01().get(4).intValue();
        assertEquals(count - 1, pressEvery(session, "BLADEMASTER_0_5", 16, count));
        session.tick(40);
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void consecutiveSlashGetsTheKatanaMasteryAndUpgradeSlashesAndTheUpgradeDamage() throws Exception {
        // With the iron sword, the mastery skill's level-5 damage-list entry is read as extra
        // slashes, and the upgrade adds slashes and a damage multiplier.
        ExampleHost.Session session = start("iron_sword", Map.of("BLADEMASTER_0_5", 5, "BLADEMASTER_0_9", 5, "EXBLADEMASTER_0_1", 3));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_5"));
        session.tick(16);
        float dmg = skillDamage(session, "BLADEMASTER_0_5", 5, data("EXBLADEMASTER_0_1").getDamageMultiplierList_01().get(2).floatValue(), false);
        class_1309 target = session.targets().get(0);
        assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
        int count = data("BLADEMASTER_0_5").getValueUsage_01().get(4).intValue() + data("BLADEMASTER_0_9").getDamageList_01().get(4).intValue()
                + data("EXBLADEMASTER_0_1").getValueUsage_01().get(2).intValue();
        assertEquals(count - 1, pressEvery(session, "BLADEMASTER_0_5", 16, count));
    }

    @Test
    void stabHitsByItsDamageAndTakesItsFollowUpPresses() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_7", 5));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_7"));
        // The first thrust spawns one stab effect within 6 ticks.
        session.tick(6);
        assertEquals(1, spawned(session, "eff_stab"));
        for (class_1309 target : session.targets()) {
            assertEquals(20 - afterArmor(target, skillDamage(session, "BLADEMASTER_0_7", 5, 0, false)), target.method_6032(), 1e-3);
        }
        session.tick(10);
        // The follow-ups number one more than the level-5 entry of the second damage list; one
        // press beyond them is refused and the player leaves the action.
        int followUps = data("BLADEMASTER_0_7").getDamageList_02().get(4).intValue() + 1;
        assertEquals(followUps, pressEvery(session, "BLADEMASTER_0_7", 16, followUps + 1));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void lightsabreStabFiresTwoLasersForTwoHalfHitsWithTheUpgradeDamage() throws Exception {
        // With the golden sword the stab fires two slash entities, and each target takes one full
        // hit plus two hits of half that damage.
        ExampleHost.Session session = start("golden_sword", Map.of("BLADEMASTER_0_7", 1, "BLADEMASTER_0_3", 3, "EXBLADEMASTER_0_7", 2));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_7"));
        session.tick(6);
        assertEquals(2, spawned(session, "sword_slash_custom"));
        float dmg = skillDamage(session, "BLADEMASTER_0_7", 1, data("EXBLADEMASTER_0_7").getDamageMultiplierList_01().get(1).floatValue(), false);
        class_1309 target = session.targets().get(0);
        assertEquals(20 - afterArmor(target, dmg) - 2 * afterArmor(target, dmg / 2), target.method_6032(), 1e-3);
    }

    /** Lifts the player as the example's air=Y does, and presses. */
    private static boolean pressInTheAir(ExampleHost.Session session, String skillID, double y) {
        // The skill checks altitude when pressed, so the lift must come before the press.
        session.lift(y);
        return SBSHost.pressSkillKey(skillID);
    }

    @Test
    void strikeFromTheAirDivesHitsAndItsLandingQuakeTiltsTheGround() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_12", 3, "EXBLADEMASTER_0_5", 2));
        // On the ground the press is refused.
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_12"));
        assertTrue(pressInTheAir(session, "BLADEMASTER_0_12", 72));
        session.tick(30);
        class_3222 player = session.player();
        assertTrue(player.method_24828());
        // Three dive steps of 2 × 0.8 blocks: 4.8 travelled over the upgrade's lowered 4 × (1 - 0.2) threshold.
        float threshold = 4 * (1 - data("EXBLADEMASTER_0_5").getValueMultiplierList_02().get(1).floatValue());
        float dive = skillDamage(session, "BLADEMASTER_0_12", 3, data("EXBLADEMASTER_0_5").getDamageMultiplierList_01().get(1).floatValue(), false);
        // The quake uses the second lists and grows by a sixteenth per block over the threshold:
        // 4.8 - 3.2 = 1.6 gives ×1.1.
        float quake = skillDamage(session, "BLADEMASTER_0_12", 3, data("EXBLADEMASTER_0_5").getDamageMultiplierList_02().get(1).floatValue(), true) * (1 + (4.8f - threshold) / 16);
        for (class_1309 target : session.targets()) {
            assertEquals(20 - afterArmor(target, dive) - afterArmor(target, quake), target.method_6032(), 1e-3);
        }
        // The block under the landing spot, read from the client level, has become a tilted block
        // state.
        assertInstanceOf(TiltBlockState.class, session.client().field_1687.method_8320(class_2338.method_49637(player.method_23317(), player.method_23318() - 1, player.method_23321())));
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(player));
    }

    @Test
    void strikeFromTheAirNeedsItsAltitudeForTheQuake() throws Exception {
        // Two dive steps (3.2 blocks): short of the 4-block threshold.
        ExampleHost.Session plain = start("stone_sword", Map.of("BLADEMASTER_0_12", 3));
        // From y 69 the dive is too short, so each target takes only the dive damage, with no
        // upgrade.
        assertTrue(pressInTheAir(plain, "BLADEMASTER_0_12", 69));
        plain.tick(30);
        class_1309 target = plain.targets().get(0);
        assertEquals(20 - afterArmor(target, skillDamage(plain, "BLADEMASTER_0_12", 3, 0, false)), target.method_6032(), 1e-3);
    }
}
