/*
 * Checks that the text from SBSHost.getSkillTooltip has every placeholder filled and contains
 * values formatted from the skill data at the player's current level. The percent and count
 * helpers build the expected strings, so a change in the tooltip's number format fails these
 * tests. Tiered passives are also checked for the colour prefixes on reached and unreached tier
 * lines. A level changed through setSkillLevel must show in the next tooltip.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;

/** The skills' descriptions as the client shows them: the language text filled with the data of the player's level. */
class TooltipTest {
    /**
     * These prefixes precede tier lines. At level 5 the tiers 3 and 5 must carry UNLOCKED and 7
     * and 9 LOCKED; at level 9, 7 and 9 carry UNLOCKED.
     */
    private static final String UNLOCKED = "|cFF3dc6db", LOCKED = "|cFF8a8a8a";

    private static String percent(Double value) {
        // The int cast truncates toward zero, so 1.25 gives "125%" and 0.333 gives "33%".
        return (int) (value.floatValue() * 100) + "%";
    }

    private static String count(Double value) {
        // This truncates to a whole number, so 3.0 gives "3".
        return String.valueOf(value.intValue());
    }

    /** The tooltip at the client's level of the skill has every placeholder filled and shows each value. */
    private static void assertShows(String skillID, String... values) {
        String tooltip = SBSHost.getSkillTooltip(skillID);
        // A leftover "%s" or a raw language key prefix means a value or translation was not filled
        // in.
        assertFalse(tooltip.contains("%s") || tooltip.contains("dfoswordmanskilltree."), skillID + ": " + tooltip);
        // Values are matched as substrings, so their order in the tooltip does not matter.
        for (String value : values) assertTrue(tooltip.contains(value), skillID + " should show " + value + ": " + tooltip);
    }

    @Test
    void anActiveAndATieredPassiveShowTheirLevelsValues() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 3, "BLADEMASTER_0_9", 5, "BLADEMASTER_0_14", 2));
        var upper = data("BLADEMASTER_0_19");
        // Attack damage comes from the client's player, which the tooltip is built for.
        double attack = EntityMethods.getEntityAttackDamage(session.client().field_1724);
        // This is the same formula as skillDamage at index 2 (level 3). The float's String.valueOf
        // form must match the tooltip's text exactly.
        float total = (float) ((upper.getDamageMultiplierList_01().get(2) * attack + upper.getDamageList_01().get(2)) * (1 + SBSAttributeMethods.getSkillDamageAttrVal(session.player())));
        assertShows("BLADEMASTER_0_19", percent(upper.getDamageMultiplierList_01().get(2)), String.valueOf(upper.getDamageList_01().get(2)), "total: " + total);

        var katana = data("BLADEMASTER_0_9");
        // Index 4 is level 5.
        assertShows("BLADEMASTER_0_9", percent(katana.getValueUsage_01().get(4)), percent(katana.getValueUsage_02().get(4)), percent(katana.getValueMultiplierList_02().get(4)),
                UNLOCKED + "Level 3", UNLOCKED + "Level 5", LOCKED + "Level 7", LOCKED + "Level 9");
        // After raising the level to 9, index 8 entries must show and every tier line must be
        // unlocked.
        SBSHost.setSkillLevel(session.player(), "BLADEMASTER_0_9", 9);
        assertShows("BLADEMASTER_0_9", percent(katana.getValueUsage_01().get(8)), percent(katana.getValueMultiplierList_02().get(8)), count(katana.getDamageList_03().get(8)),
                UNLOCKED + "Level 7", UNLOCKED + "Level 9");
    }

    @Test
    void everyEXUpgradeShowsItsLevelsValues() throws Exception {
        Map<String, Integer> levels = new HashMap<>();
        // Every EX skill from 1 to 14 is set to level 3, so index 2 is read below.
        for (int ex = 1; ex <= 14; ex++) levels.put("EXBLADEMASTER_0_" + ex, 3);
        start("stone_sword", levels);
        for (int ex = 1; ex <= 14; ex++) {
            String skillID = "EXBLADEMASTER_0_" + ex;
            var skill = data(skillID);
            List<String> values = new ArrayList<>();
            // A list the skill does not have is null and adds no expected value.
            for (List<Double> percents : Arrays.asList(skill.getDamageMultiplierList_01(), skill.getDamageMultiplierList_02(), skill.getValueMultiplierList_01(), skill.getValueMultiplierList_02())) {
                if (percents != null) values.add(percent(percents.get(2)));
            }
            if (skill.getValueUsage_01() != null) values.add(count(skill.getValueUsage_01().get(2)));
            // A Double such as 2.0 prints as "2.0", so "2.0s" is expected.
            if (skill.getDuration() != null) values.add(skill.getDuration().get(2) + "s");
            if (skill.getStationaryTime() != null) values.add(skill.getStationaryTime().get(2) + "s");
            assertShows(skillID, values.toArray(String[]::new));
        }
    }
}
