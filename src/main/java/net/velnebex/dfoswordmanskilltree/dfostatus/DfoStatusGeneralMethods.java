package net.velnebex.dfoswordmanskilltree.dfostatus;

import java.util.HashMap;
import java.util.HashSet;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.IgnoreDamageCalcEventDamageSource;
import net.velnebex.dfoswordmanskilltree.entity.DfoEntityTypesRegistry;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.EffBuffEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.joml.Vector3f;

/**
 * Abnormal statuses. Each runs as a per-tick timer of the framework on the target, so it lasts
 * only while the target is in the world, and ends early when the target dies.
 *
 * Bleeding: every 20 ticks of its duration the target loses a tenth of the damage of the hit
 * that caused it (60 ticks give three pulses); every application is a separate stack. Shock: the
 * damage given is dealt in equal pulses over the duration. Both come from an
 * IgnoreDamageCalcEventDamageSource whose attacker is the dealer; bleeding is a generic damage
 * type (armour applies), shock a magic one (armour does not). Status damage neither stops at nor
 * uses up the target's invulnerability ticks.
 */
public class DfoStatusGeneralMethods {
    private static final String BLEEDING_TIMER_ID_PREFIX = "DFO_STATUS_BLEEDING_";
    private static final String SHOCK_TIMER_ID_PREFIX = "DFO_STATUS_SHOCK_";
    private static final String STUN_TIMER_ID = "DFO_STATUS_STUN";
    private static final int BLEEDING_DAMAGE_PERIOD_TICKS = 20;
    private static final float BLEEDING_DAMAGE_RATIO = 0.1F;

    /**
     * The timer ids of the bleeding stacks running on each target.
     */
    private static final HashMap<class_1309, HashSet<String>> BLEEDING_TIMER_IDS = new HashMap<>();
    private static int statusTimerCounter = 0;

    public static void ApplyBleedingStatusToTargetLivingEntity(class_1309 dealer, class_1309 target, int durationTicks, float dmg) {
        if (!(EntityMethods.getEntityLevel(target) instanceof class_3218)) return;
        String timerId = BLEEDING_TIMER_ID_PREFIX + (statusTimerCounter++);
        BLEEDING_TIMER_IDS.computeIfAbsent(target, key -> new HashSet<>()).add(timerId);
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        SBSTickEventMethods.setMethodActionTimer(target, timerId, 1, entity -> {
            int tick = elapsedTicks.getIntCounter() + 1;
            elapsedTicks.setIntCounter(tick);
            if (tick % BLEEDING_DAMAGE_PERIOD_TICKS == 0) {
                dealStatusDamage(dealer, entity, false, dmg * BLEEDING_DAMAGE_RATIO);
            }
            if (tick >= durationTicks || !entity.method_5805()) {
                endBleedingStack(entity, timerId);
            }
        });
    }

    /** Whether any bleeding stack is running on the target. */
    public static boolean isLivingEntityBleeding(class_1309 target) {
        HashSet<String> timerIds = BLEEDING_TIMER_IDS.get(target);
        return timerIds != null && !timerIds.isEmpty();
    }

    /**
     * A target with at least bleedingStacks bleeding stacks loses them all at once and takes dmg;
     * one with fewer is left as it is.
     */
    public static void ApplyBleedingExplosionToTargetLivingEntity(class_1309 dealer, class_1309 target, int bleedingStacks, float dmg) {
        HashSet<String> timerIds = BLEEDING_TIMER_IDS.get(target);
        if (timerIds == null || timerIds.size() < bleedingStacks) return;
        for (String timerId : timerIds) {
            SBSTickEventMethods.setSkillActionDone(target, timerId);
        }
        BLEEDING_TIMER_IDS.remove(target);
        dealStatusDamage(dealer, target, false, dmg);
    }

    /**
     * Shocks the target for durationTicks: dmg in total, dealt in equal pulses every
     * pulsePeriodTicks. A shock from the same source id replaces the running one unless stackable,
     * in which case every application runs on its own.
     */
    public static void ApplyShockStatusToTargetLivingEntity(class_1309 dealer, class_1309 target, int durationTicks, float dmg,
                                                            int pulsePeriodTicks, boolean stackable, String sourceId) {
        if (!(EntityMethods.getEntityLevel(target) instanceof class_3218)) return;
        String timerId = SHOCK_TIMER_ID_PREFIX + sourceId + (stackable ? "_" + (statusTimerCounter++) : "");
        int period = Math.max(1, pulsePeriodTicks);
        float pulseDmg = dmg / Math.max(1, durationTicks / period);
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        SBSTickEventMethods.setMethodActionTimer(target, timerId, 1, entity -> {
            int tick = elapsedTicks.getIntCounter() + 1;
            elapsedTicks.setIntCounter(tick);
            if (tick % period == 0) {
                dealStatusDamage(dealer, entity, true, pulseDmg);
            }
            if (tick >= durationTicks || !entity.method_5805()) {
                SBSTickEventMethods.setSkillActionDone(entity, timerId);
            }
        });
    }

    /**
     * Stuns the target for durationTicks: its motion along the ground is cut to keptMotionRatio of
     * itself every tick (0.1 all but stops it, 1 leaves a push it got running) and its movement
     * speed drops to zero for the duration. A new stun replaces a running one.
     */
    public static void ApplyStunStatusToTargetLivingEntity(class_1309 dealer, class_1309 target, int durationTicks, float keptMotionRatio) {
        if (!(EntityMethods.getEntityLevel(target) instanceof class_3218)) return;
        TimedAttributesDistributor.applyTimedMovementSpeedToEntity(target, durationTicks, -1.0, 1, false, STUN_TIMER_ID, null, null);
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        SBSTickEventMethods.setMethodActionTimer(target, STUN_TIMER_ID, 1, entity -> {
            int tick = elapsedTicks.getIntCounter() + 1;
            elapsedTicks.setIntCounter(tick);
            float deltaY = EntityMethods.getEntityDeltaY(entity);
            Vector3f delta = EntityMethods.getEntityDeltaMovement(entity);
            EntityMethods.setEntityDeltaMovement(entity, delta.x() * keptMotionRatio, deltaY, delta.z() * keptMotionRatio);
            if (tick >= durationTicks || !entity.method_5805()) {
                SBSTickEventMethods.setSkillActionDone(entity, STUN_TIMER_ID);
            }
        });
    }

    /**
     * An action for the damage-action builders: stuns each damaged target for stunDurationTicks.
     */
    public static MethodAction AppliesStunAction(class_1309 dealer, int stunDurationTicks) {
        return target -> ApplyStunStatusToTargetLivingEntity(dealer, target, stunDurationTicks, 0.1F);
    }

    /**
     * The buff or debuff icon effect for the UI: an EffBuffEntity bound to the entity for
     * durationTicks, showing the texture prefix with the given animation. Every caller passes the
     * same prefix twice; the entity holds one.
     */
    public static void GenerateEffBuffEntity(class_1309 boundEntity, int durationTicks, String texturePrefix, String animationName, String texturePrefix2) {
        EffBuffEntity buffEntity = new EffBuffEntity(DfoEntityTypesRegistry.EFF_BUFF, EntityMethods.getEntityLevel(boundEntity));
        buffEntity.setOwner(boundEntity);
        EntityMethods.moveEntityToPos(buffEntity, EntityMethods.getEntityPos(boundEntity));
        buffEntity.setTextureName(texturePrefix);
        buffEntity.setAnimationName(animationName);
        buffEntity.setLifetime(durationTicks);
        buffEntity.setMaxLifeTime(durationTicks);
        buffEntity.setBoundToEntity(true, EntityMethods.getEntityHashID(boundEntity));
        EntityMethods.addEntityToWorld(EntityMethods.getEntityLevel(boundEntity), buffEntity);
    }

    private static void endBleedingStack(class_1309 target, String timerId) {
        SBSTickEventMethods.setSkillActionDone(target, timerId);
        HashSet<String> timerIds = BLEEDING_TIMER_IDS.get(target);
        if (timerIds != null) {
            timerIds.remove(timerId);
            if (timerIds.isEmpty()) BLEEDING_TIMER_IDS.remove(target);
        }
    }

    private static void dealStatusDamage(class_1309 dealer, class_1309 target, boolean isMagic, float dmg) {
        if (!(EntityMethods.getEntityLevel(target) instanceof class_3218 serverLevel)) return;
        class_1282 typeSource = isMagic ? serverLevel.method_48963().method_48831() : serverLevel.method_48963().method_48830();
        class_6880<class_8110> damageType = typeSource.method_48793();
        int invulnerableTicks = EntityMethods.GetEntityInvulnerableTime(target);
        EntityMethods.SetEntityInvulnerableTime(target, 0);
        target.method_64397(serverLevel, new IgnoreDamageCalcEventDamageSource(damageType, null, dealer), dmg);
        EntityMethods.SetEntityInvulnerableTime(target, invulnerableTicks);
    }
}
