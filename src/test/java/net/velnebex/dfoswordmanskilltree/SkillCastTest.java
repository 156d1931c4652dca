/*
 * Drives skill casts through SBSHost key presses and session ticks, then checks target health, the
 * player's action state, status effects, the channel bar entity and timed attributes against
 * numbers read from the skill data. Expected damage is recomputed from the level's data entries by
 * skillDamage and reduced by afterArmor, so the tests follow the data rather than fixed numbers.
 * Each test starts its own session with a weapon and a map of skill levels. Seconds from the data
 * become ticks at 20 per second.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.data;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.effectOf;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.skillDamage;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingBarEntity;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;

/** The skills joined to the start and cast from the host, and the rules they share. */
class SkillCastTest {
    /** BLADEMASTER_0_19 at level N, from entry N-1, the EX multiplier added. */
    private static float upperSlashDamage(ExampleHost.Session session, int level, float exMultiplier) {
        // The data lists are zero-based, so level 3 reads index 2. The EX multiplier is added to
        // the base multiplier before attack damage scales it, while the constant stays the level's
        // own.
        return skillDamage(session, data("BLADEMASTER_0_19").getDamageMultiplierList_01().get(level - 1) + exMultiplier, data("BLADEMASTER_0_19").getDamageList_01().get(level - 1));
    }

    @Test
    void upperSlashHitsEveryTargetInReachByItsComputedDamage() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 3));
        // cast holds the key for 10 ticks and returns whether the press was accepted.
        assertTrue(cast(session, "BLADEMASTER_0_19", 10));
        float dmg = upperSlashDamage(session, 3, 0);
        // Each target must sit exactly one hit below 20, so it was struck once. The 1e-3 tolerance
        // absorbs float rounding.
        for (class_1309 target : session.targets()) assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
        // An in-action value of 0 means the action finished within the 10-tick hold.
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void anEXLevelAddsItsMultiplierToTheBaseSkill() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 2, "EXBLADEMASTER_0_9", 2));
        cast(session, "BLADEMASTER_0_19", 10);
        // get(1) is the EX skill's level-2 entry, matching the level 2 given it in start.
        float dmg = upperSlashDamage(session, 2, data("EXBLADEMASTER_0_9").getDamageMultiplierList_01().get(1).floatValue());
        class_1309 target = session.targets().get(0);
        assertEquals(20 - afterArmor(target, dmg), target.method_6032(), 1e-3);
    }

    @Test
    void thePressIsRefusedWhileTheCooldownRuns() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 1));
        assertTrue(cast(session, "BLADEMASTER_0_19", 10));
        // This press comes straight after the cast, while the cooldown still runs.
        assertFalse(SBSHost.pressSkillKey("BLADEMASTER_0_19"));
        // This uses the level-1 cooldown in ticks, truncated by the int cast; for example, 2.5 s
        // gives 50. The cast's 10 held ticks come on top, so the wait is always longer than the
        // cooldown.
        session.tick((int) (20 * data("BLADEMASTER_0_19").getCooldownTime().get(0)));
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_19"));
    }

    @Test
    void anInterruptedActionEndsBeforeItsHit() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_19", 1));
        // Only the press is made, so no tick passes before the zombie's hit.
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_19"));
        session.zombieHitsPlayer(false);
        session.tick(10);
        // Exact 20 means no target took any damage before the interruption.
        for (class_1309 target : session.targets()) assertEquals(20, target.method_6032());
        assertEquals(0, ServerSkillMethods.getLivingEntityIsInAction(session.player()));
    }

    @Test
    void commonChannelsGiveTheirBuffsForTheirDurationsAfterTheChannelWithItsBarUp() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("COMMON_0_3", 2, "COMMON_0_4", 2));
        assertTrue(cast(session, "COMMON_0_3", 30));
        // Index 1 is level 2, the level given to COMMON_0_3.
        int duration = (int) (data("COMMON_0_3").getDuration().get(1) * 20);
        String jumpBoost = effectOf(session.player(), class_1294.field_5913);
        // effectOf prints amplifier 1 as " x 2". The effect string is passed as the failure
        // message.
        assertTrue(jumpBoost != null && jumpBoost.contains(" x 2"), jumpBoost);
        session.tick(duration);
        assertNull(effectOf(session.player(), class_1294.field_5913));
        int channelTicks = (int) (data("COMMON_0_4").getChannelingTime().get(1) * 20);
        assertTrue(SBSHost.pressSkillKey("COMMON_0_4"));
        // One tick lets the channel bar entity appear in the world.
        session.tick();
        // The bar's lifetime must equal the level-2 channel time in ticks.
        assertTrue(session.world().getEntityList().stream().anyMatch(e -> e instanceof ChannelingBarEntity bar && bar.getMaxLifetime() == channelTicks));
        session.tick(channelTicks);
        // The key is released only after the full channel, then one tick applies the buff.
        SBSHost.releaseSkillKey("COMMON_0_4");
        session.tick();
        assertEquals(data("COMMON_0_4").getValueMultiplierList_01().get(1), SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(session.player(), SBSAttributes.SBS_ATTRIBUTE_MAGIC_DAMAGE, 1), 1e-6);
        session.tick((int) (data("COMMON_0_4").getDuration().get(1) * 20));
        // Once the buff's duration has been ticked through, the timed attribute reads 0.
        assertEquals(0, SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(session.player(), SBSAttributes.SBS_ATTRIBUTE_MAGIC_DAMAGE, 1));
    }

    @Test
    void quickDrawsVerticalAimingSettingChangesWhereItsSwordQiFlies() throws Exception {
        String key = "dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree";
        // setting, pitch, whether the level targets are hit
        int[][] cases = {{1, 0, 1}, {1, -30, 0}, {0, -30, 1}};
        // Each case gets a fresh session, so cooldowns and damage from an earlier case do not
        // carry over.
        for (int[] aim : cases) {
            ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_27", 1));
            session.changeSetting(key, aim[0]);
            // A negative pitch looks upward in Minecraft. With the setting at 1 the -30 case must
            // miss, while with the setting at 0 the same pitch must still hit.
            session.look(aim[1]);
            assertTrue(cast(session, "BLADEMASTER_0_27", 10));
            // 60 ticks pass before checking, so a hit landing after the 10-tick hold still counts.
            session.tick(60);
            // Any health below 20 counts as a hit. The message names the case that failed.
            for (class_1309 target : session.targets()) assertEquals(aim[2] == 1, target.method_6032() < 20, "setting " + aim[0] + ", pitch " + aim[1]);
        }
    }
}
