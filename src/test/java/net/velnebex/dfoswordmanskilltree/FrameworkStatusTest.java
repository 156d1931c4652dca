/*
 * Checks the framework's timed statuses through a simulated session: whether a hit taken mid-cast
 * stops a skill's damage, whether a channel survives a hit by chance, and whether releasing a key
 * early cancels a channel. Each test starts a fresh session with a sword and skill levels, casts
 * through SkillTestSupport.cast or presses keys through SBSHost, advances ticks, then reads target
 * health, the player's effects or the sounds played. The order of ticks matters: the zombie's hit
 * must fall after the key press and before the skill's damage tick.
 */
package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.cast;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.effectOf;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.somebasicskills.SBSHost;

/** The framework's timed statuses and channel rules at work: super armor, uninterruptible chance, early release (invincibility: the counter strike test). */
class FrameworkStatusTest {
    /** Flow upper slash from the stance, the zombie's hit before its damage; the second target's health after. */
    private static float upperSlashHitMidCast(int zenithLevel) throws Exception {
        // Level 0 for the zenith passive leaves it unlearned, which gives the interrupting case.
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_29", 1, "BLADEMASTER_0_32", 1, "BLADEMASTER_0_36", zenithLevel));
        // Casting the stance for 25 ticks first leaves the player in it, so the upper slash is
        // pressed from the stance.
        cast(session, "BLADEMASTER_0_29", 25);
        assertTrue(SBSHost.pressSkillKey("BLADEMASTER_0_32"));
        // One tick gets the upper slash under way before the zombie's hit lands.
        session.tick();
        session.zombieHitsPlayer(false);
        // Ten ticks cover the rest of the cast, so any damage the skill deals is on the second
        // target when its health is read.
        session.tick(10);
        return session.targets().get(1).method_6032();
    }

    @Test
    void superArmorFromZenithLetsAHitSkillFinishItsDamageAndWithoutItTheHitInterrupts() throws Exception {
        // The second target starts at 20 health: with the zenith at level 3 it has lost some, and
        // without it the hit interrupts and it keeps exactly 20.
        assertTrue(upperSlashHitMidCast(3) < 20);
        assertEquals(20, upperSlashHitMidCast(0));
    }

    @Test
    void steadfastAtItsTopLevelRollsSomeLaterChannelsThroughAHit() throws Exception {
        // Collects whether each run ended buffed; the loop stops once both outcomes have been seen
        // or after 40 runs.
        Set<Boolean> buffed = new HashSet<>();
        // At 48% the chance of 40 runs all landing on one side is about 0.52^40 + 0.48^40, roughly
        // four in a trillion, so the assert below is stable.
        for (int i = 0; i < 40 && buffed.size() < 2; i++) {
            ExampleHost.Session session = start("stone_sword", Map.of("COMMON_0_7", 10, "COMMON_0_3", 1));
            assertTrue(cast(session, "COMMON_0_7", 10));
            assertTrue(SBSHost.pressSkillKey("COMMON_0_3"));
            // The zombie's hit falls five ticks into the channel, and the key is held 30 ticks
            // more, so only a hit that broke the channel leaves the player without the effect.
            session.tick(5);
            session.zombieHitsPlayer(false);
            session.tick(30);
            SBSHost.releaseSkillKey("COMMON_0_3");
            // The effect's presence after release marks a channel that went through.
            buffed.add(effectOf(session.player(), class_1294.field_5913) != null);
        }
        assertEquals(2, buffed.size(), "48% of the channels go through, the others fail");
    }

    @Test
    void aReleaseBeforeTheChannelingTimeFailsTheChannel() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("COMMON_0_3", 3));
        // The key is held only 5 ticks, short of the channel time at level 3, so no effect is
        // given and the cancel sound is played in the server world.
        assertTrue(cast(session, "COMMON_0_3", 5));
        assertNull(effectOf(session.player(), class_1294.field_5913));
        assertTrue(session.world().getPlayedSounds().stream().anyMatch(s -> s.id().method_12832().equals("common.cancel_effect")));
    }
}
