package net.velnebex.dfoswordmanskilltree;

import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.velnebex.dfoswordmanskilltree.example.ExampleHost;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;

/**
 * The tests' way in: the mod started as the example starts it, a session with the player and
 * its three zombie targets, the damage the skills compute and the zombies take after their armour.
 */
final class SkillTestSupport {
    private SkillTestSupport() {
    }

    static ExampleHost.Session start(String weapon, Map<String, Integer> levels) throws Exception {
        ExampleHost.startMod();
        return ExampleHost.createSession(weapon, levels);
    }

    static SkillDataJson data(String skillID) {
        return SkillDataInitialization.getID2SkillData().get(skillID);
    }

    /** Presses the key, holds it for holdTicks ticks and releases it (a plain skill ignores the release). */
    static boolean cast(ExampleHost.Session session, String skillID, int holdTicks) {
        boolean accepted = SBSHost.pressSkillKey(skillID);
        session.tick(holdTicks);
        SBSHost.releaseSkillKey(skillID);
        return accepted;
    }

    /** The entity's status effect of that kind as the example prints it (" x 2" at amplifier 1), or null. */
    static String effectOf(class_1309 entity, class_6880<class_1291> kind) {
        for (class_1293 effect : entity.method_6026()) if (effect.method_5579() == kind) return effect.toString();
        return null;
    }

    /** How many entities of that type (its id's path) the server level holds. */
    static long spawned(ExampleHost.Session session, String path) {
        return session.world().getEntityList().stream()
                .filter(entity -> class_7923.field_41177.method_10221(entity.method_5864()).method_12832().equals(path)).count();
    }

    /** (multiplier × attack damage + constant) × (1 + skill damage bonus): a skill's damage as the skills compute it. */
    static float skillDamage(ExampleHost.Session session, double multiplier, double constant) {
        return (float) ((multiplier * EntityMethods.getEntityAttackDamage(session.player()) + constant) * (1 + SBSAttributeMethods.getSkillDamageAttrVal(session.player())));
    }

    /** Gives each target that much health, its maximum too, so that every hit of a long cast shows. */
    static void toughen(ExampleHost.Session session, float health) {
        for (class_1309 target : session.targets()) {
            target.method_5996(class_5134.field_23716).method_6192(health);
            target.method_6033(health);
        }
    }

    /** The player's own attack, as the example makes it, on the first zombie at full health: the health it took. */
    static float playerAttackTaken(ExampleHost.Session session) {
        class_1309 target = session.targets().get(0);
        target.method_6033(target.method_6063());
        session.playerAttacks();
        return target.method_6063() - target.method_6032();
    }

    /** What a hit of dmg leaves after the armour of a target (Minecraft's formula, toughness 0). */
    static float afterArmor(class_1309 target, float dmg) {
        float armor = target.method_6096();
        return dmg * (1 - Math.max(armor * 0.2f, Math.min(armor - dmg / 2, 20f)) / 25f);
    }
}
