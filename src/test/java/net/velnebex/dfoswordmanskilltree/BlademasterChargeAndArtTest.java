/*
 * Checks five blademaster skills end to end through a host session: each test starts a session
 * with a weapon and skill levels, casts or presses the skill, ticks the game and compares each
 * target's health with values built from the skill data. Expected damage comes from skillDamage
 * with the data entry at the skill level's index (level 3 reads index 2), then afterArmor per
 * target. Targets start at 20 health unless toughen lifts them to 200, so several hits still leave
 * them alive. The static combo map of the secret sword art is checked so that no entry is left
 * once its swings end.
 */
package net.velnebex.dfoswordmanskilltree;

import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.playerAttackTaken;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.skillDamage;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.spawned;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.toughen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;
import net.minecraft.class_5134;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster017;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster021;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

/** Overdrive, the short sword's upper slash clone, backstep slash, secret sword art and charge. */
class BlademasterChargeAndArtTest {
    /** The player's own attack, then the ticks a player waits before the next. */
    private static void attackAndWait(ExampleHost.Session session) {
        playerAttackTaken(session);
        session.tick(11);
    }

    @Test
    void overdriveGivesAttackAndCritForItsDurationAndWearsTheWeaponOnEachHitWhileItLasts() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_17", 3));
        SkillDataJson overdrive = data("BLADEMASTER_0_17");
        double attackBefore = EntityMethods.getEntityAttackDamage(session.player());
        double attackBase = session.player().method_5996(class_5134.field_23721).method_6201();
        assertTrue(cast(session, "BLADEMASTER_0_17", 20));
        // Attack rises by the base attribute times the level-3 value: for example base 1 and value
        // 0.2 adds 0.2 to attackBefore.
        assertEquals(attackBefore + attackBase * overdrive.getValueUsage_01().get(2), EntityMethods.getEntityAttackDamage(session.player()), 1e-6);
        assertEquals(overdrive.getValueUsage_02().get(2), TimedAttributesDistributor.getTimedAttributeValue(session.player(), SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0), 1e-6);
        assertTrue(Blademaster017.Blademaster017_OverdriveBuffActive(session.player()));
        assertEquals(1, spawned(session, "eff_buff"));
        // Wear at 120% is 1 or 2 a hit; weapon maintenance level 10 lowers it by 40% to 0 or 1.
        for (int i = 0; i < 5; i++) attackAndWait(session);
        // Damage already on the held weapon after five attacks; at 1 or 2 wear each it lies
        // between 5 and 10.
        int wear = session.player().method_6047().method_7919();
        assertTrue(wear >= 5 && wear <= 10, "wear " + wear);
        // Raising weapon maintenance while the buff still runs, so the next five hits show the
        // lowered wear.
        SBSHost.setSkillLevel(session.player(), "BLADEMASTER_0_18", 10);
        for (int i = 0; i < 5; i++) attackAndWait(session);
        int loweredWear = session.player().method_6047().method_7919() - wear;
        assertTrue(loweredWear >= 0 && loweredWear <= 5, "lowered wear " + loweredWear);
        // Duration is in seconds; times 20 gives ticks, so a 10-second value waits 200 ticks.
        session.tick((int) (overdrive.getDuration().get(2) * 20));
        assertFalse(Blademaster017.Blademaster017_OverdriveBuffActive(session.player()));
        assertEquals(0, TimedAttributesDistributor.getTimedAttributeValue(session.player(), SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0), 1e-6);
        // Once the buff is gone, a further hit must leave the wear where it stands.
        int wearAtEnd = session.player().method_6047().method_7919();
        attackAndWait(session);
        assertEquals(wearAtEnd, session.player().method_6047().method_7919());
    }

    @Test
    void upperSlashWithAShortSwordAndMasteryThreeSendsACloneThatHitsAgainForHalf() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 3, "BLADEMASTER_0_11", 3));
        // Level 3 damage of the upper slash; the clone repeats it at half, so each target loses
        // afterArmor(dmg) plus afterArmor(dmg * 0.5) from 20.
        float dmg = skillDamage(session, data("BLADEMASTER_0_19").getDamageMultiplierList_01().get(2), data("BLADEMASTER_0_19").getDamageList_01().get(2));
        assertTrue(cast(session, "BLADEMASTER_0_19", 10));
        assertEquals(1, spawned(session, "swd_fading_clone_custom"));
        // Twenty ticks let the clone reach the targets and land its hit.
        session.tick(20);
        for (class_1309 target : session.targets()) assertEquals(20 - afterArmor(target, dmg) - afterArmor(target, dmg * 0.5f), target.method_6032(), 1e-3);
    }

    /**
     * The host's backstep, as the example does it: the hop takes the player into the air, where
     * 0_20 may be cast; the player is then out of the slash's reach and the sword qi hits each target.
     */
    @Test
    void backstepSlashOnlyDuringABackstepAndItsSwordQiHitsEachTarget() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_20", 3, "BLADEMASTER_0_36", 3));
        // Refused on the ground: the slash needs the player in a backstep.
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_20"));
        SBSHost.backstep(session.player());
        // Two ticks lift the player off the ground so the cast is allowed.
        session.tick(2);
        float dmg = skillDamage(session, data("BLADEMASTER_0_20").getDamageMultiplierList_01().get(2), data("BLADEMASTER_0_20").getDamageList_01().get(2));
        assertTrue(cast(session, "BLADEMASTER_0_20", 20));
        for (class_1309 target : session.targets()) assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
    }

    @Test
    void secretSwordArtSwingsByTheWeaponHeldAndHitsTheTargetsInFront() throws Exception {
        // weapon, hits a swing, weapon multiplier, how many of the three targets are in reach
        Object[][] swings = {
                {"golden_sword", 2, Blademaster021.LIGHTSABRE_DAMAGE_MULTIPLIER, 3},
                {"iron_sword", 2, Blademaster021.KATANA_DAMAGE_MULTIPLIER, 3},
                {"stone_sword", 1, Blademaster021.SHORT_SWORD_DAMAGE_MULTIPLIER, 1},
                {"wooden_sword", 1, Blademaster021.BLUDGEON_DAMAGE_MULTIPLIER, 1},
                {"diamond_sword", 1, Blademaster021.ZANBATO_DAMAGE_MULTIPLIER, 3}};
        // Each row gets its own fresh session, so every weapon starts with targets at 20 health
        // and an empty combo map.
        for (Object[] swing : swings) {
            ExampleHost.Session session = start((String) swing[0], Map.of("BLADEMASTER_0_21", 3));
            // The weapon multiplier scales the skill damage before armor is applied.
            float dmg = skillDamage(session, data("BLADEMASTER_0_21").getDamageMultiplierList_01().get(2), data("BLADEMASTER_0_21").getDamageList_01().get(2)) * (float) swing[2];
            assertTrue(cast(session, "BLADEMASTER_0_21", 10));
            session.tick(30);
            for (int i = 0; i < 3; i++) {
                class_1309 target = session.targets().get(i);
                // Targets at an index below the reach count lose hits times afterArmor(dmg); the
                // others keep 20. With the stone sword only target 0 is hit, once.
                assertEquals(i < (int) swing[3] ? 20 - (int) swing[1] * afterArmor(target, dmg) : 20, target.method_6032(), 1e-3, swing[0] + " target " + i);
            }
            assertFalse(Blademaster021.BLADEMASTER021_HashMapTriggeredTimes.containsKey(session.player()), "the combo ends with the swing");
        }
    }

    @Test
    void secretSwordArtWithAZanbatoChargesWhenCastAgainAfterTheFirstSlashHits() throws Exception {
        ExampleHost.Session session = start("diamond_sword", Map.of("BLADEMASTER_0_21", 3));
        // Two hits follow, so health is raised to 200 to keep the targets alive for the sum.
        toughen(session, 200);
        float dmg = skillDamage(session, data("BLADEMASTER_0_21").getDamageMultiplierList_01().get(2), data("BLADEMASTER_0_21").getDamageList_01().get(2)) * Blademaster021.ZANBATO_DAMAGE_MULTIPLIER;
        // Eight ticks: long enough for the first slash to land, so the combo counter reads 1.
        cast(session, "BLADEMASTER_0_21", 8);
        assertEquals(1, Blademaster021.BLADEMASTER021_HashMapTriggeredTimes.get(session.player()));
        // Pressed again while the first swing runs: the combo's second, charging swing.
        assertTrue(cast(session, "BLADEMASTER_0_21", 20));
        session.tick(20);
        // The charging second swing deals 1.5 times the first swing's damage.
        for (class_1309 target : session.targets()) assertEquals(200 - afterArmor(target, dmg) - afterArmor(target, dmg * 1.5f), target.method_6032(), 1e-3);
        // After the charging swing the player's combo entry is removed.
        assertFalse(Blademaster021.BLADEMASTER021_HashMapTriggeredTimes.containsKey(session.player()));
    }

    /**
     * The dash carries the targets it hits along, away from the spot of the upward slash; a
     * target beside the dash's path, out of its reach, stands there.
     */
    @Test
    void chargeDashesHittingWhatItMeetsThenSlashesUpward() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_22", 3));
        toughen(session, 200);
        class_1309 aside = session.targets().get(0);
        // Moved off the dash's path to face the player; it can only be reached by the final upward
        // slash.
        aside.method_5808(3.5, 64, 10, 180, 0);
        SkillDataJson charge = data("BLADEMASTER_0_22");
        float dashDmg = skillDamage(session, charge.getDamageMultiplierList_01().get(2), charge.getDamageList_01().get(2));
        float upwardDmg = skillDamage(session, charge.getDamageMultiplierList_02().get(2), charge.getDamageList_02().get(2));
        assertTrue(cast(session, "BLADEMASTER_0_22", 3));
        session.tick(30);
        // The dash must carry the player past its starting 0.5 plus the level-3 charge distance.
        assertTrue(session.player().method_23321() > 0.5 + charge.getDistance().get(2));
        // two slashes over the dash: two hits
        for (class_1309 target : session.targets().subList(1, 3)) assertEquals(200 - 2 * afterArmor(target, dashDmg), target.method_6032(), 1e-3);
        assertEquals(200 - afterArmor(aside, upwardDmg), aside.method_6032(), 1e-3);
        // Zero in-action shows the skill released the player once it ended.
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void chargeHeldWithABludgeonAtMasterySevenSlashesDownwardWithAShockwaveAndTheEXMultiplier() throws Exception {
        ExampleHost.Session session = start("wooden_sword", Map.of("BLADEMASTER_0_22", 3, "BLADEMASTER_0_11", 7, "EXBLADEMASTER_0_11", 2));
        toughen(session, 200);
        SkillDataJson charge = data("BLADEMASTER_0_22");
        // EX level 2 reads index 1; mastery level 7 reads index 6.
        double ex = data("EXBLADEMASTER_0_11").getDamageMultiplierList_01().get(1);
        SkillDataJson mastery = data("BLADEMASTER_0_11");
        // Dash multiplier adds the charge, EX and the mastery's third list; the downward slash
        // leaves out the mastery term.
        float dashDmg = skillDamage(session, charge.getDamageMultiplierList_01().get(2) + ex + mastery.getDamageMultiplierList_03().get(6), charge.getDamageList_01().get(2));
        float downwardDmg = skillDamage(session, charge.getDamageMultiplierList_01().get(2) + ex, charge.getDamageList_01().get(2));
        // Shockwave damage is the downward damage times one plus the mastery's first-list value.
        float shockwave = 1 + mastery.getDamageMultiplierList_01().get(6).floatValue();
        SBSHost.pressSkillKey("BLADEMASTER_0_22");
        // While the key is held the dash runs and hits each target twice.
        session.tick(30);
        for (class_1309 target : session.targets()) assertEquals(200 - 2 * afterArmor(target, dashDmg), target.method_6032(), 1e-3);
        SBSHost.releaseSkillKey("BLADEMASTER_0_22");
        // Releasing the key brings the downward slash and its shockwave, one more hit of each.
        session.tick(20);
        for (class_1309 target : session.targets()) {
            assertEquals(200 - 2 * afterArmor(target, dashDmg) - afterArmor(target, downwardDmg) - afterArmor(target, downwardDmg * shockwave), target.method_6032(), 1e-3);
        }
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }
}
