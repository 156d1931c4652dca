package net.velnebex.dfoswordmanskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.afterArmor;
import static net.velnebex.dfoswordmanskilltree.SkillTestSupport.start;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntity;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;

/** The helpers the skills share: tilt zones, entity range queries, skill damage, weapon types. */
class SharedMethodsTest {
    @Test
    void aTiltZoneTiltsTheGroundInItsRadiusAndPutsItBackAfterItsLifetime() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_638 world = session.client().field_1687;
        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(5.5f, 64, 5.5f), session.world(), 2, 10, 0.5f, 4, true, false, false, false);
        int tilted = 0;
        for (int x = 2; x <= 9; x++) {
            for (int z = 2; z <= 9; z++) {
                class_2338 pos = new class_2338(x, 63, z);
                boolean inside = (x - 5) * (x - 5) + (z - 5) * (z - 5) <= 4;
                if (inside) {
                    tilted++;
                    assertInstanceOf(TiltBlockState.class, world.method_8320(pos));
                    assertSame(class_2246.field_10340.method_9564(), ((TiltBlockEntity) world.method_8321(pos)).getOriginalBlockState());
                } else {
                    assertSame(class_2246.field_10340.method_9564(), world.method_8320(pos));
                }
            }
        }
        assertEquals(13, tilted);
        session.tick(9);
        assertInstanceOf(TiltBlockState.class, world.method_8320(new class_2338(5, 63, 5)));
        session.tick();
        for (int x = 3; x <= 7; x++) {
            for (int z = 3; z <= 7; z++) {
                assertSame(class_2246.field_10340.method_9564(), world.method_8320(new class_2338(x, 63, z)));
                assertNull(world.method_8321(new class_2338(x, 63, z)));
            }
        }
    }

    @Test
    void aTiltZoneSetUpAgainRestartsTheLifetimeOfItsBlocksOnlyWhenAskedTo() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        class_2338 center = new class_2338(5, 63, 5), edge = new class_2338(7, 63, 5);
        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(5.5f, 64, 5.5f), session.world(), 2, 10, 0.5f, 4, true, false, false, false);
        session.tick(5);
        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(5.5f, 64, 5.5f), session.world(), 0.5f, 10, 0.5f, 4, true, false, false, false);
        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(7.5f, 64, 5.5f), session.world(), 0.5f, 10, 0.5f, 4, false, false, false, false);
        session.tick(5);
        assertInstanceOf(TiltBlockState.class, session.client().field_1687.method_8320(center));
        assertSame(class_2246.field_10340.method_9564(), session.client().field_1687.method_8320(edge));
        session.tick(5);
        assertSame(class_2246.field_10340.method_9564(), session.client().field_1687.method_8320(center));
    }

    @Test
    void theRangeQueryKeepsOnlyEntitiesInRangeThatPassTheCondition() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        List<class_1309> zombies = session.targets();
        zombies.get(1).method_6033(0);
        zombies.get(2).method_5808(0.5, 64, 10.5, 180, 0);
        assertEquals(List.of(zombies.get(0)), EntityGroupMethods.GroupEnumEntitiesInRangeFilter(session.player(), 3, SBConditions.defaultSkillTargetCondition(session.player())));
    }

    @Test
    void aSkillHitTakesItsDamageAfterArmourEveryTimeAndSparesWhomTheConditionRefuses() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        List<class_1309> zombies = session.targets();
        DfoSwordmanSkillMethods.executeCommonSwdPhysicalDamageAction(DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD, session.player(), 3, 5, zombies.get(0), null,
                SBConditions.defaultSkillTargetCondition(session.player()), 360, null, new HashSet<>(), 0, 0, false, null);
        assertEquals(20, session.player().method_6032());
        assertEquals(20, zombies.get(0).method_6032());
        for (class_1309 target : zombies.subList(1, 3)) assertEquals(20 - afterArmor(target, 5), target.method_6032(), 1e-4);
        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(session.player(), zombies.get(1), 4, true);
        assertEquals(20 - afterArmor(zombies.get(1), 5) - afterArmor(zombies.get(1), 4 * DfoGeneralDamageSrc.PHYSICAL_CRITICAL_DAMAGE_MULTIPLIER), zombies.get(1).method_6032(), 1e-4);
        PermAttributesDistributor.applyPermPhysicCritChanceToEntity(session.player(), 1, 0, "test", null);
        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(session.player(), zombies.get(2), 4, false);
        assertEquals(20 - afterArmor(zombies.get(2), 5) - afterArmor(zombies.get(2), 4 * DfoGeneralDamageSrc.PHYSICAL_CRITICAL_DAMAGE_MULTIPLIER), zombies.get(2).method_6032(), 1e-4);
    }

    @Test
    void theWeaponTypeFollowsTheHeldItem() throws Exception {
        ExampleHost.Session session = start("stone_sword", Map.of());
        Map<class_1792, Integer> types = Map.of(class_1802.field_8091, DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON, class_1802.field_8528, DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD,
                class_1802.field_8371, DfoSkillTreeItemMethods.IS_FAST_KATANA, class_1802.field_8845, DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE,
                class_1802.field_8802, DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO, class_1802.field_22022, DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO);
        types.forEach((item, type) -> {
            session.player().method_6122(class_1268.field_5808, new class_1799(item));
            assertEquals(type, DfoSkillTreeItemMethods.getWeaponType(session.player()));
        });
        session.player().method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(DfoSkillTreeItemMethods.IS_HOLDING_NOTHING, DfoSkillTreeItemMethods.getWeaponType(session.player()));
    }
}
