/*
 * Exercises shared skill machinery through ExampleHost sessions: tilt blocks that appear only in
 * the client level, critical hits on targets carrying iron strike stacks, clean-up of a flow
 * stance on death and of client swords on leaving the world, and a mastery's charge bonus. Each
 * test casts through SkillTestSupport.cast, advances ticks, and reads block states, health, played
 * sounds or the skill classes' static lookups.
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
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.toughen;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster029;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster026;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;

/** Tilt blocks, crits on iron strike stacks, the clean-up on death and on leaving, a mastery's charge bonus: each through a session. */
class SharedSkillMechanicsTest {
    /**
     * Counts tilt block states in a 21 by 21 square of the ground layer at y 63, x from -10 to 10
     * and z from -6 to 14.
     */
    private static int tilted(class_1937 level) {
        int count = 0;
        for (int x = -10; x <= 10; x++) for (int z = -6; z <= 14; z++) if (level.method_8320(new class_2338(x, 63, z)) instanceof TiltBlockState) count++;
        return count;
    }

    @Test
    void aSkillsTiltBlocksComeAndGoInTheClientLevelOnlyWithTheirSmashHeardThere() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_35", 3));
        assertTrue(cast(session, "BLADEMASTER_0_35", 20));
        int most = 0;
        // Every tick the client level's count is sampled, and the server world must have none.
        for (int tick = 0; tick < 40; tick++, session.tick()) {
            most = Math.max(most, tilted(session.client().field_1687));
            assertEquals(0, tilted(session.world()));
        }
        assertTrue(most > 0);
        // the zone's ground smash is played by the client level, its player the source
        assertEquals(1, session.client().field_1687.getPlayedSounds().stream().filter(sound -> sound.id().method_12832().startsWith("common.groundquake.sd_mon_ground_smash")).count());
        // A hundred more ticks end every tilt.
        session.tick(100);
        assertEquals(0, tilted(session.client().field_1687));
    }

    @Test
    void aCriticalHitOnATargetWithIronStrikeStacksDealsTheExtraAsWell() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_26", 10));
        class_1309 player = session.player(), target = session.targets().get(0);
        while (Blademaster026.Blademaster026_getExtraPhysicalCriticalDamage(target) == 0) Blademaster026.Blademaster026_ApplyBuffAndDeBuff(player, target);
        float extra = Blademaster026.Blademaster026_getExtraPhysicalCriticalDamage(target);
        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(player, target, 4f, true);
        // The critical hit multiplies 4 by 1.5 plus the extra: an extra of 0.3 gives 4 * 1.8 = 7.2
        // before armour.
        assertEquals(20 - afterArmor(target, 4f * (1.5f + extra)), target.method_6032(), 1e-4);
    }

    @Test
    void deathEndsTheFlowStanceAndLeavingTheWorldEndsTheClientsSwords() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of("BLADEMASTER_0_37", 1));
        assertTrue(cast(session, "BLADEMASTER_0_37", 25));
        // Fifteen ticks after the cast the client has its sword entities.
        session.tick(15);
        assertNotNull(Blademaster037.getBlademaster037ClientSwordEntityArr(session.client().field_1724));
        // Connecting to null leaves the world, which clears the client's swords.
        LocalConnection.connect(null);
        assertNull(Blademaster037.getBlademaster037ClientSwordEntityArr(session.client().field_1724));
        // A fresh session for the death half, with only the flow stance learned.
        session = start("stone_sword", Map.of("BLADEMASTER_0_29", 1));
        assertTrue(cast(session, "BLADEMASTER_0_29", 25));
        // A hit of 1000 kills the player, and the stance ends with it.
        session.player().method_64397(session.world(), session.world().method_48963().method_48830(), 1000);
        assertFalse(Blademaster029.IsLivingEntityInFlowStance(session.player()));
    }

    @Test
    void quickDrawsZanbatoChargeGainsTheLevelNineChargeableSkillDamage() throws Exception {
        ExampleHost.Session session = start("diamond_sword", Map.of("BLADEMASTER_0_6", 1, "BLADEMASTER_0_10", 9));
        // Targets are raised to 100 health so the fully charged hit cannot kill and its damage can
        // be read.
        toughen(session, 100);
        cast(session, "BLADEMASTER_0_6", 60);
        // Forty more ticks let the released charge land its damage.
        session.tick(40);
        // held to the full charge: the cap is the mastery's DM1 and, from level 9, its DM3
        float cap = data("BLADEMASTER_0_10").getDamageMultiplierList_01().get(8).floatValue() + data("BLADEMASTER_0_10").getDamageMultiplierList_03().get(8).floatValue();
        // The charge scales the skill's damage by one plus the cap: a cap of 0.5 makes it 1.5
        // times.
        float dmg = skillDamage(session, data("BLADEMASTER_0_6").getDamageMultiplierList_01().get(0), data("BLADEMASTER_0_6").getDamageList_01().get(0)) * (1 + cap);
        class_1309 target = session.targets().get(0);
        assertEquals(100 - afterArmor(target, dmg), target.method_6032(), 1e-3);
    }
}
