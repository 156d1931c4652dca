package net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc;

import java.util.Set;

import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster026;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_8109;

/**
 * Damage dealt by the skills.
 */
public class DfoGeneralDamageSrc {
    /**
     * Message ids of Minecraft's damage types that count as magical damage: magic, indirect
     * magic, thorns, the warden's sonic boom, dragon breath, wither, wither skulls, lightning and
     * fireballs. Everything else counts as physical.
     */
    public static final Set<String> MAGICAL_DAMAGE_STR_SET = Set.of("magic", "indirectMagic", "thorns", "sonic_boom",
            "dragonBreath", "wither", "witherSkull", "lightningBolt", "fireball");

    /**
     * A critical physical hit deals this many times the damage.
     */
    public static final float PHYSICAL_CRITICAL_DAMAGE_MULTIPLIER = 1.5F;

    public static void LivingEntityDamageTargetWithPhysicDMG(class_1309 attacker, class_1309 target, float dmg, boolean forceCritical) {
        LivingEntityDamageTargetWithPhysicDMG(attacker, attacker, target, dmg, forceCritical);
    }

    /**
     * Physical skill damage: the attacker's player or mob attack, with directEntity (the
     * attacker itself, or a sword or effect entity of its skill) as the entity that hit. The
     * damage goes through the target's own damage method in its server level, so armour and
     * death apply. Every skill hit lands: the target's invulnerability ticks are cleared before
     * the hit, and the hit leaves its own behind. The hit is critical, for
     * PHYSICAL_CRITICAL_DAMAGE_MULTIPLIER plus the target's extra critical damage from iron strike
     * times the damage, when forced or when a roll falls under the attacker's physical crit chance (the framework's permanent and timed flat amounts, 0.1
     * being 10%). Nothing happens on the client.
     */
    public static void LivingEntityDamageTargetWithPhysicDMG(class_1309 attacker, class_1297 directEntity, class_1309 target, float dmg, boolean forceCritical) {
        if (!(EntityMethods.getEntityLevel(target) instanceof class_3218 serverLevel)) return;
        class_8109 damageSources = serverLevel.method_48963();
        class_1282 attackSource = attacker instanceof class_1657 player ? damageSources.method_48802(player) : damageSources.method_48812(attacker);
        class_1282 damageSource = new class_1282(attackSource.method_48793(), directEntity, attacker);
        if (forceCritical || ExtraMathMethods.randomFloat() < getPhysicalCritChance(attacker)) {
            dmg *= PHYSICAL_CRITICAL_DAMAGE_MULTIPLIER + Blademaster026.Blademaster026_getExtraPhysicalCriticalDamage(target);
        }
        EntityMethods.SetEntityInvulnerableTime(target, 0);
        target.method_64397(serverLevel, damageSource, dmg);
    }

    private static double getPhysicalCritChance(class_1309 entity) {
        return PermAttributesDistributor.getPermAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0)
                + TimedAttributesDistributor.getTimedAttributeValue(entity, SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, 0);
    }
}
