/*
 * Checks the Blademaster passives and the channelled common buffs through ExampleHost sessions:
 * attribute bonuses on login and after level changes, bleed and explosion from weapon mastery,
 * aerial hits and slams, the lightsabre's bonuses, timed buffs and stacking buff-debuff pairs.
 * Expected values are recomputed from each skill's SkillDataJson lists read through
 * SkillTestSupport.data, indexed by level minus one, and compared with the player's attributes or
 * the damage a target takes per attack. Levels are changed through SBSHost.setSkillLevel, and
 * several asserts rely on whether a tick has passed since a change.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.playerAttackTaken;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.spawned;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1320;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster026;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

/** The Blademaster passives and the channelled common buffs, through the start and the player's hits. */
class PassiveAndCommonSkillTest {
    /**
     * These eight passives are raised and lowered together; each also has a level in the map the
     * first test starts with.
     */
    private static final List<String> ATTRIBUTE_PASSIVES = List.of("BLADEMASTER_0_3", "BLADEMASTER_0_8", "BLADEMASTER_0_9",
            "BLADEMASTER_0_10", "BLADEMASTER_0_11", "BLADEMASTER_0_14", "BLADEMASTER_0_18", "BLADEMASTER_0_36");

    /** The entry of a skill's list for the level, or 0 while the skill is not learned. */
    private static double at(Map<String, Integer> levels, String skillID, Function<SkillDataJson, List<Double>> list) {
        int level = levels.getOrDefault(skillID, 0);
        // Lists are zero-based, so level 5 reads index 4; a level above the list's size would
        // throw.
        return level > 0 ? list.apply(data(skillID)).get(level - 1) : 0.0;
    }

    private static double attribute(class_1309 entity, class_6880<class_1320> attribute) {
        // Returns the attribute's value on the entity, which the asserts compare to its base plus
        // the passives' shares.
        return entity.method_45325(attribute);
    }

    /** Attack damage, attack speed and skill damage as the passives at these levels make them. */
    private static void assertPassiveAttributes(ExampleHost.Session session, Map<String, Integer> levels) {
        class_1309 player = session.player();
        // The flat share is added to the base before the percentage shares multiply: base 1, flat
        // 2 and shares 0.3 give (1 + 2) * 1.3 = 3.9.
        double flat = at(levels, "BLADEMASTER_0_14", SkillDataJson::getDamageList_01);
        double multiple = at(levels, "BLADEMASTER_0_8", SkillDataJson::getValueUsage_01) + at(levels, "BLADEMASTER_0_9", SkillDataJson::getValueUsage_01)
                + at(levels, "BLADEMASTER_0_10", SkillDataJson::getValueUsage_01) + at(levels, "BLADEMASTER_0_14", SkillDataJson::getDamageMultiplierList_01)
                + at(levels, "BLADEMASTER_0_18", SkillDataJson::getValueUsage_01);
        // Base values are read from the player itself, so the expectation holds for whatever sword
        // the session started with.
        double attackBase = player.method_5996(class_5134.field_23721).method_6201();
        double speedBase = player.method_5996(class_5134.field_23723).method_6201();
        assertEquals((attackBase + flat) * (1 + multiple), attribute(player, class_5134.field_23721), 1e-6);
        // Attack speed gets only an additive share, from BLADEMASTER_0_11.
        assertEquals(speedBase + at(levels, "BLADEMASTER_0_11", SkillDataJson::getValueUsage_01), attribute(player, class_5134.field_23723), 1e-6);
        // The skill damage attribute is the plain sum of three passives' values.
        assertEquals(at(levels, "BLADEMASTER_0_3", SkillDataJson::getValueUsage_01) + at(levels, "BLADEMASTER_0_14", SkillDataJson::getValueUsage_01)
                + at(levels, "BLADEMASTER_0_36", SkillDataJson::getValueUsage_01),
                SBSAttributeMethods.getSkillDamageAttrVal(player), 1e-6);
    }

    @Test
    void masteriesAndZenithsGiveTheirLevelsAttributesOnLoginAndFollowTheLevelButtons() throws Exception {
        // A mutable copy, since the levels are merged and overwritten below.
        Map<String, Integer> levels = new HashMap<>(Map.of("BLADEMASTER_0_3", 5, "BLADEMASTER_0_8", 3, "BLADEMASTER_0_9", 4, "BLADEMASTER_0_10", 5,
                "BLADEMASTER_0_11", 2, "BLADEMASTER_0_14", 3, "BLADEMASTER_0_18", 6, "BLADEMASTER_0_36", 4));
        ExampleHost.Session session = start("stone_sword", levels);
        assertPassiveAttributes(session, levels);
        for (String skillID : ATTRIBUTE_PASSIVES) {
            // Raising by 3 then lowering by 4 keeps every level at 1 or above; BLADEMASTER_0_11,
            // the lowest, goes 2, 5, 1, so the second and third checks still read learned levels.
            levels.merge(skillID, 3, Integer::sum);
            // The attributes follow the new level with no tick in between.
            SBSHost.setSkillLevel(session.player(), skillID, levels.get(skillID));
        }
        assertPassiveAttributes(session, levels);
        for (String skillID : ATTRIBUTE_PASSIVES) {
            levels.merge(skillID, -4, Integer::sum);
            SBSHost.setSkillLevel(session.player(), skillID, levels.get(skillID));
        }
        assertPassiveAttributes(session, levels);
        // lowered to level 0, a passive gives nothing
        for (String skillID : ATTRIBUTE_PASSIVES) {
            levels.put(skillID, 0);
            SBSHost.setSkillLevel(session.player(), skillID, 0);
        }
        assertPassiveAttributes(session, levels);
    }

    @Test
    void katanaMasteryAtLevelNineBleedsItsTargetsBoostsHitsOnThemAndExplodesTheirStacks() throws Exception {
        // The iron sword takes the mastery's bleed, unlike the stone sword of the next test; level
        // 9 reads index 8 of each list.
        ExampleHost.Session session = start("iron_sword", Map.of("BLADEMASTER_0_9", 9));
        SkillDataJson katana = data("BLADEMASTER_0_9");
        class_1309 target = session.targets().get(0);
        float hit = (float) EntityMethods.getEntityAttackDamage(session.player());
        // Hits on a bleeding target are boosted by VM2: a hit of 6 with 0.2 becomes 7.2.
        float boosted = hit * (1 + katana.getValueMultiplierList_02().get(8).floatValue());
        // The explosion scales the player's attack damage by DM1.
        float explosion = (float) (katana.getDamageMultiplierList_01().get(8) * EntityMethods.getEntityAttackDamage(session.player()));
        int plainHits = 0;
        while (!DfoStatusGeneralMethods.isLivingEntityBleeding(target)) {
            // the hit that opens the bleeding is not boosted by it yet
            assertEquals(afterArmor(target, hit), playerAttackTaken(session), 1e-4);
            // Caps the plain hits at 200 so a bleed that never starts fails the test instead of
            // looping.
            assertTrue(++plainHits < 200);
        }
        // Each boosted hit may bleed the target once more; the hit that finds enough stacks
        // explodes them, and may start a new bleed at once.
        int boostedHits = 0;
        boolean exploded = false;
        while (!exploded) {
            float taken = playerAttackTaken(session);
            boostedHits++;
            // A hit taking more than the boosted amount is the one that exploded the stacks.
            exploded = taken > afterArmor(target, boosted) + 1e-3;
            assertEquals(afterArmor(target, boosted) + (exploded ? afterArmor(target, explosion) : 0), taken, 1e-4);
            assertTrue(boostedHits < 400);
        }
        // The explosion needs at least as many boosted hits as the DL3 entry for level 9.
        assertTrue(boostedHits >= katana.getDamageList_03().get(8).intValue());
    }

    @Test
    void katanaMasteryBleedsNothingWithAnotherWeapon() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_9", 10));
        class_1309 target = session.targets().get(0);
        float hit = (float) EntityMethods.getEntityAttackDamage(session.player());
        // Sixty attacks each deal the plain hit, and the target never bleeds.
        for (int i = 0; i < 60; i++) assertEquals(afterArmor(target, hit), playerAttackTaken(session), 1e-4);
        assertFalse(DfoStatusGeneralMethods.isLivingEntityBleeding(target));
    }

    @Test
    void aerialSlashMultipliesThePlayersHitsInTheAirOnceLearned() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_1309 target = session.targets().get(0);
        float hit = (float) EntityMethods.getEntityAttackDamage(session.player());
        // Placed at y 67, above ground, the player attacks while in the air.
        session.place(session.player(), 0.5, 67, 0.5, 0);
        // Before BLADEMASTER_0_13 is learned an air hit deals the plain damage.
        assertEquals(afterArmor(target, hit), playerAttackTaken(session), 1e-4);
        SBSHost.setSkillLevel(session.player(), "BLADEMASTER_0_13", 4);
        // Level 4 reads index 3 of the DM1 list.
        float aerial = hit * data("BLADEMASTER_0_13").getDamageMultiplierList_01().get(3).floatValue();
        assertEquals(afterArmor(target, aerial), playerAttackTaken(session), 1e-4);
        // Back at ground height the hit is plain again though the skill stays learned.
        session.place(session.player(), 0.5, 64, 0.5, 0);
        assertEquals(afterArmor(target, hit), playerAttackTaken(session), 1e-4);
    }

    @Test
    void anAerialBludgeonAttackSlamsATargetHighUpDownOnceFromBludgeonMastery5() throws Exception {
        // The same attack is run at mastery 4 and 5 in fresh sessions; only 5 adds the slam.
        for (int mastery : new int[] {4, 5}) {
            ExampleHost.Session session = start("wooden_sword", Map.of("BLADEMASTER_0_13", 3, "BLADEMASTER_0_11", mastery));
            class_1309 slammed = session.targets().get(0);
            session.lift(72);
            session.playerAttacks();
            // A velocity component below -0.5 right after the attack marks the slam.
            assertEquals(mastery == 5, slammed.method_18798().field_1351 < -0.5);
            // Thirty ticks let the slam and any shockwave finish before health is read.
            session.tick(30);
            float aerial = (float) EntityMethods.getEntityAttackDamage(session.player()) * data("BLADEMASTER_0_13").getDamageMultiplierList_01().get(2).floatValue();
            // The wave scales the aerial hit by DM2 at index 4, mastery level 5, and is counted
            // only at mastery 5.
            float wave = aerial * data("BLADEMASTER_0_11").getDamageMultiplierList_02().get(4).floatValue();
            // The slammed target starts at 20 and loses the aerial hit, plus the wave at mastery
            // 5.
            assertEquals(20 - afterArmor(slammed, aerial) - (mastery == 5 ? afterArmor(slammed, wave) : 0), slammed.method_6032(), 1e-3);
            assertEquals(mastery == 5 ? 1 : 0, spawned(session, "two_d_animated_256_tex_custom"), "shockwaves at mastery " + mastery);
            assertEquals(mastery == 5, session.targets().get(1).method_6032() < 20, "shockwave at mastery " + mastery);
        }
    }

    @Test
    void lightsabreTrainingComesWithALightsabreInTheMainHandAndFollowsTheLevelButtons() throws Exception {
        // Starting with the golden sword puts the lightsabre in the main hand.
        ExampleHost.Session session = start("golden_sword", Map.of("BLADEMASTER_0_15", 4));
        class_3222 player = session.player();
        SkillDataJson training = data("BLADEMASTER_0_15");
        double attack = player.method_5996(class_5134.field_23721).method_6201();
        // Level 4 reads index 3, flat share first and then the multiplier, as in
        // assertPassiveAttributes.
        assertEquals((attack + training.getDamageList_01().get(3)) * (1 + training.getDamageMultiplierList_01().get(3)), attribute(player, class_5134.field_23721), 1e-6);
        // The cooldown is cut by VM1: 10 with 0.2 gives 8.
        assertEquals(10 * (1 - training.getValueMultiplierList_01().get(3)), SBSAttributeMethods.getCooldownAttrVal(player, 10f), 1e-5);
        class_1799 lightsabre = player.method_6047();
        // With the main hand empty, one tick removes both the attack bonus and the cooldown cut.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        session.tick();
        assertEquals(attack, attribute(player, class_5134.field_23721), 1e-6);
        assertEquals(10f, SBSAttributeMethods.getCooldownAttrVal(player, 10f), 1e-6);
        player.method_6122(class_1268.field_5808, lightsabre);
        session.tick();
        // Right after the level change the bonus is off; it comes back on the next tick with level
        // 6's values at index 5.
        SBSHost.setSkillLevel(player, "BLADEMASTER_0_15", 6);
        assertEquals(attack, attribute(player, class_5134.field_23721), 1e-6);
        session.tick();
        assertEquals((attack + training.getDamageList_01().get(5)) * (1 + training.getDamageMultiplierList_01().get(5)), attribute(player, class_5134.field_23721), 1e-6);
    }

    @Test
    void quickWeaponSwapGivesItsTimedBuffsOnItsKeyAndNotAgainDuringItsCooldown() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_16", 3));
        class_1309 player = session.player();
        SkillDataJson swap = data("BLADEMASTER_0_16");
        // Values before the cast, which the buffs multiply and which must return when they end.
        double speed = attribute(player, class_5134.field_23723), movement = attribute(player, class_5134.field_23719);
        assertTrue(cast(session, "BLADEMASTER_0_16", 1));
        assertEquals(speed * (1 + swap.getValueMultiplierList_01().get(2)), attribute(player, class_5134.field_23723), 1e-6);
        assertEquals(movement * (1 + swap.getValueMultiplierList_02().get(2)), attribute(player, class_5134.field_23719), 1e-6);
        assertEquals(swap.getValueUsage_01().get(2), SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0), 1e-6);
        // A second press during the cooldown fails, so the buffs are not given again.
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_16"));
        // Duration is in seconds and 20 ticks make one: 5 s runs 100 ticks.
        session.tick((int) (swap.getDuration().get(2) * 20));
        assertEquals(speed, attribute(player, class_5134.field_23723), 1e-6);
        assertEquals(movement, attribute(player, class_5134.field_23719), 1e-6);
        assertEquals(0, SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0));
    }

    @Test
    void ironStrikeStacksItsBuffOnThePlayerAndItsDebuffOnTheTargetUntilTheyEnd() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_26", 5));
        class_1309 player = session.player(), target = session.targets().get(0);
        SkillDataJson strike = data("BLADEMASTER_0_26");
        double armor = attribute(target, class_5134.field_23724);
        for (int stacks = 1; stacks <= 2; stacks++) {
            // Attacks until the triggered-times entry reaches the wanted stack count, at most 400
            // hits per stack.
            for (int hits = 0; !Integer.valueOf(stacks).equals(Blademaster026.BLADEMASTER026_HashMapBuffTriggeredTimes.get(player)); hits++) {
                assertTrue(hits < 400);
                playerAttackTaken(session);
            }
            // Each value grows linearly with stacks, read at index 4 for level 5.
            assertEquals(stacks * strike.getDamageMultiplierList_01().get(4), SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(player, SBSAttributes.SBS_ATTRIBUTE_ATTACK_DAMAGE, 1), 1e-6);
            assertEquals(stacks * strike.getDamageMultiplierList_02().get(4), SBSAttributeMethods.getSkillDamageAttrVal(player), 1e-6);
            // The target's armour drops by DM3 per stack: armour 2, DM3 0.1 and 2 stacks give 1.6.
            assertEquals(armor * (1 - stacks * strike.getDamageMultiplierList_03().get(4)), attribute(target, class_5134.field_23724), 1e-6);
            assertEquals(stacks * strike.getDamageList_01().get(4), Blademaster026.Blademaster026_getExtraPhysicalCriticalDamage(target), 1e-6);
        }
        // Once the duration has run out, every buff and debuff is gone and the player's entry is
        // removed from the map.
        session.tick((int) (strike.getDuration().get(4) * 20));
        assertEquals(0, SBSAttributeMethods.getSkillDamageAttrVal(player));
        assertEquals(armor, attribute(target, class_5134.field_23724), 1e-6);
        assertEquals(0, Blademaster026.Blademaster026_getExtraPhysicalCriticalDamage(target));
        assertNull(Blademaster026.BLADEMASTER026_HashMapBuffTriggeredTimes.get(player));
    }
}
