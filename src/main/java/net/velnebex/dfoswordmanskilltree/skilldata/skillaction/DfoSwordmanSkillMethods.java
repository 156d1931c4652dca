package net.velnebex.dfoswordmanskilltree.skilldata.skillaction;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.MethodSoundAction;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_5134;
import org.joml.Vector3f;

/**
 * Skill logic shared by the Blademaster skills: the default client cast conditions, the client
 * player state checks, attack speed scaling and the common physical damage actions. The damage
 * actions are MethodActions meant for SBSTickEventMethods timers on the dealer: each counts its
 * own ticks by the period it is given and ends its timer (actionId) when its window is over or the
 * dealer's action is interrupted.
 */
public class DfoSwordmanSkillMethods {
    /**
     * The usual client test: not cooling down, not in an action or a channel, on the ground and not
     * being hit.
     */
    public static boolean defaultSkillClientCondition(String skillID) {
        return !SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillID) && !isPlayerInAction() && !isPlayerInChannelingState() && isPlayerOnGround() && !isPlayerBeingHit();
    }

    public static void defaultSkillClientConditionPassedAction(String skillID) {
        ClientPlayerMethods.setClientPlayerInAction(1, skillID);
    }

    /** The active action of skills whose work is all in the channeling action. */
    public static void DoNothing(class_1309 entity) {
    }

    public static boolean isPlayerInAction() {
        return GlobalClientPlayerValues.getCPlayerState().getOrDefault("_SBS_IS_IN_ACTION", 0) > 0;
    }

    public static boolean isPlayerInChannelingState() {
        return GlobalClientPlayerValues.getCPlayerState().getOrDefault("_SBS_IS_CHANNELING", 0) == 1;
    }

    public static boolean isPlayerInFlowStance() {
        return GlobalClientPlayerValues.getCPlayerState().getOrDefault("IN_FLOW_STANCE", 0) > 0;
    }

    public static boolean isPlayerOnGround() {
        class_1309 player = DfoGeneralMethods.getClientPlayer();
        return player != null && EntityMethods.isEntityOnGround(player);
    }

    /** True while the client player still shows the hurt animation of a hit. */
    public static boolean isPlayerBeingHit() {
        class_1309 player = DfoGeneralMethods.getClientPlayer();
        return player != null && player.field_6235 > 0;
    }

    /**
     * Index 0 is the animation speed: the entity's attack speed over its base value, kept within
     * 0.5 and 2. Index 1 is its inverse, which scales damage tick timings (a faster animation hits
     * sooner). An entity without attack speed plays at 1.
     */
    public static float[] getEntityAnimationSpeedMultiplierArr(class_1309 entity) {
        return getEntityAnimationSpeedMultiplierArr(entity, 1f);
    }

    public static float[] getEntityAnimationSpeedMultiplierArr(class_1309 entity, float extraMultiplier) {
        float speed = 1f;
        class_1324 attackSpeed = entity.method_5996(class_5134.field_23723);
        if (attackSpeed != null && attackSpeed.method_6201() > 0) speed = (float) (attackSpeed.method_6194() / attackSpeed.method_6201());
        speed = MathMethods.min(2f, MathMethods.max(0.5f, speed)) * extraMultiplier;
        return new float[]{speed, 1f / speed};
    }

    /** Targets within range of the entity and within sectorDeg either side of its facing. */
    public static Predicate<class_1297> getSectorCondition(class_1309 entity, int sectorDeg, float range) {
        return getSectorCondition(entity, EntityMethods.getEntityPos(entity), EntityMethods.getEntityHorizontalFacingDeg(entity) + sectorDeg, EntityMethods.getEntityHorizontalFacingDeg(entity) - sectorDeg, range);
    }

    /**
     * Targets within range of apex whose direction from apex lies on the arc that runs upward from
     * bDeg to aDeg (Vector3fMethods.IsAngleDegBetweenAB's order).
     */
    public static Predicate<class_1297> getSectorCondition(class_1309 entity, Vector3f apex, float aDeg, float bDeg, float range) {
        return (target) -> {
            Vector3f targetPos = EntityMethods.getEntityPos(target);
            float angle = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(apex, targetPos));
            return Vector3fMethods.IsAngleDegBetweenAB(angle, MathMethods.RoundAngle(aDeg), MathMethods.RoundAngle(bDeg))
                    && Vector3fMethods.DistanceBetweenVec3fHorizontal(apex, targetPos) <= range;
        };
    }

    /**
     * For a sword qi ring tilted by the caster's pitch: a target passes when the ring's elevation in
     * the target's direction meets its body, between the elevations of its feet and its head seen
     * from the centre, within tolerance degrees.
     */
    public static Predicate<class_1297> getShootBaseOnVerticalRotationCond(float horizontalDeg, float verticalDeg, Vector3f center, float tolerance) {
        return (target) -> {
            Vector3f feet = EntityMethods.getEntityPos(target);
            Vector3f head = new Vector3f(feet).add(0, target.method_17682(), 0);
            float relative = MathMethods.AngleToRadiansNoRound(Vector3fMethods.AngleFromLocationToLocationHorizontal(center, feet) - horizontalDeg);
            float ringElevation = (float) Math.toDegrees(Math.atan(-Math.tan(Math.toRadians(verticalDeg)) * Math.cos(relative)));
            float feetElevation = MathMethods.AngleToDegrees(-Vector3fMethods.AngleFromLocationToLocationVertical(center, feet));
            float headElevation = MathMethods.AngleToDegrees(-Vector3fMethods.AngleFromLocationToLocationVertical(center, head));
            return ringElevation >= feetElevation - tolerance && ringElevation <= headElevation + tolerance;
        };
    }

    /** Server action of a channeling effect: it goes when its caster stops channeling. */
    public static MethodEntityAction RemoveChannelingEffEntity(class_1309 caster) {
        return (effEntity) -> {
            if (!ServerSkillMethods.isLivingEntityInChannelingAction(caster)) EntityMethods.RemoveEntity(effEntity);
        };
    }

    /**
     * Server action of a bludgeon shockwave effect: every target within aoe of the effect entity is
     * damaged once (damagedGroup remembers who was hit), with the effect entity as the entity that
     * hit, and lifted a little.
     */
    public static MethodEntityAction BludgeonFlipShockwave1(String actionID, class_1309 dealer, float aoe, float dmg, Predicate<class_1297> condition, HashSet<class_1309> damagedGroup) {
        return (effEntity) -> {
            for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(effEntity, aoe, condition)) {
                if (tempEntity instanceof class_1309 target && damagedGroup.add(target)) {
                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, effEntity, target, dmg, false);
                    DfoSwdSoundMethods.PlayBludgeonHitSound(EntityMethods.getEntityLevel(target), EntityMethods.getEntityX(target), EntityMethods.getEntityY(target), EntityMethods.getEntityZ(target), 0.8f, 1f);
                    EntityMethods.pushEntityWithDeltaValueXYZ(target, 0, EntityMethods.calculatePushEntityStrengthTargetOnly(0.4f, target), 0, true);
                }
            }
        };
    }

    /** The shockwave visual: the ground one block under pos tilts within aoe. */
    public static MethodAction BludgeonShockwaveEffMethodAction(Vector3f pos, float aoe) {
        return (entity) -> TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(pos).add(0, -1, 0), EntityMethods.getEntityLevel(entity), aoe, 70, 0.5f, 4, true, true, true, false);
    }

    /**
     * One hit now, centred on effEntity (or the dealer when it is null): every target passing the
     * condition within aoe and within sectorDeg either side of the centre's facing (360 or more hits
     * all round) that is not yet in damagedGroup takes dmg, hears the weapon's hit sound, is pushed
     * along the facing and gets onDamaged. isFirstSwing plays the swing sound once, then is cleared.
     */
    public static void executeCommonSwdPhysicalDamageAction(int weaponType, class_1309 dealer, float aoe, float dmg, class_1297 effEntity, MethodSoundAction swingSound, Predicate<class_1297> condition, float sectorDeg,
                                                            BooleanValueHolder isFirstSwing, HashSet<class_1309> damagedGroup, float pushXZ, float pushY, boolean shouldPushSync, MethodAction onDamaged) {
        class_1297 center = effEntity == null ? dealer : effEntity;
        if (isFirstSwing != null && isFirstSwing.getBooleanVal()) {
            isFirstSwing.setBooleanVal(false);
            if (swingSound != null) swingSound.executeSoundAction(EntityMethods.getEntityLevel(center), EntityMethods.getEntityX(center), EntityMethods.getEntityY(center), EntityMethods.getEntityZ(center), 0.8f, 1f);
        }
        float facing = EntityMethods.getEntityHorizontalFacingDeg(center);
        Predicate<class_1297> finalCondition = sectorDeg >= 360 ? condition : condition.and(getSectorCondition(dealer, Vector3fMethods.PolarProjectionFromVecHorizon(EntityMethods.getEntityPos(center), -0.5f, facing), facing + sectorDeg, facing - sectorDeg, aoe));
        for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(center, aoe, finalCondition)) {
            if (tempEntity instanceof class_1309 target && damagedGroup.add(target)) {
                damageTarget(weaponType, dealer, target, dmg, facing, pushXZ, pushY, shouldPushSync, onDamaged);
            }
        }
    }

    private static void damageTarget(int weaponType, class_1309 dealer, class_1309 target, float dmg, float pushFacing, float pushXZ, float pushY, boolean shouldPushSync, MethodAction onDamaged) {
        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, target, dmg, false);
        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(target), EntityMethods.getEntityX(target), EntityMethods.getEntityY(target), EntityMethods.getEntityZ(target), 0.8f, 1f);
        float xz = EntityMethods.calculatePushEntityStrength(pushXZ, dealer, target);
        float y = EntityMethods.calculatePushEntityStrength(pushY, dealer, target);
        if (xz > 0 || y > 0) EntityMethods.pushEntityWithDeltaValue(target, pushFacing, Math.max(0, xz), Math.max(0, y), shouldPushSync);
        if (onDamaged != null) onDamaged.executeAction(target);
    }

    /**
     * A damage window from startTick to endTick (counted in timer runs times period): the swing
     * sound plays when it opens, every run inside it hits around effEntity as
     * executeCommonSwdPhysicalDamageAction does, each target once, or once per run when
     * canHitRepeatedly is set. The timer actionId ends after the window.
     */
    public static MethodAction generateCommonSwdDamageActionWithDuration(int weaponType, int startTick, int endTick, float aoe, float dmg, class_1297 effEntity, MethodSoundAction swingSound, Predicate<class_1297> condition,
                                                                        float sectorDeg, float pushXZ, float pushY, boolean shouldPushSync, int period, String actionID, boolean canHitRepeatedly, MethodAction onDamaged) {
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        BooleanValueHolder isFirstSwing = new BooleanValueHolder(true);
        HashSet<class_1309> damagedGroup = new HashSet<>();
        return (dealer) -> {
            int tick = elapsedTicks.getIntCounter();
            elapsedTicks.setIntCounter(tick + period);
            if (ServerSkillMethods.isLivingEntityActionInterrupted(dealer) || tick > endTick) {
                SBSTickEventMethods.setSkillActionDone(dealer, actionID);
                return;
            }
            if (tick < startTick) return;
            if (canHitRepeatedly) damagedGroup.clear();
            executeCommonSwdPhysicalDamageAction(weaponType, dealer, aoe, dmg, effEntity != null && !effEntity.method_31481() ? effEntity : null, swingSound, condition, sectorDeg, isFirstSwing, damagedGroup, pushXZ, pushY, shouldPushSync, onDamaged);
        };
    }

    /**
     * As generateCommonSwdDamageActionWithDuration, over a column: targets within aoe of center
     * horizontally and between minY and maxY, pushed away from the centre.
     */
    public static MethodAction generateCommonSwdDamageActionWithDurationWithRange(Vector3f center, float aoe, float minY, float maxY, int weaponType, int startTick, int endTick, float dmg, class_1297 effEntity, MethodSoundAction swingSound,
                                                                                 Predicate<class_1297> condition, float pushXZ, float pushY, boolean shouldPushSync, int period, String actionID, boolean canHitRepeatedly, MethodAction onDamaged) {
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        HashSet<class_1309> damagedGroup = new HashSet<>();
        return (dealer) -> {
            int tick = elapsedTicks.getIntCounter();
            elapsedTicks.setIntCounter(tick + period);
            if (ServerSkillMethods.isLivingEntityActionInterrupted(dealer) || tick > endTick) {
                SBSTickEventMethods.setSkillActionDone(dealer, actionID);
                return;
            }
            if (tick < startTick) return;
            if (tick - period < startTick && swingSound != null) swingSound.executeSoundAction(EntityMethods.getEntityLevel(dealer), center.x, center.y, center.z, 0.8f, 1f);
            if (canHitRepeatedly) damagedGroup.clear();
            hitAroundPoint(weaponType, dealer, center, aoe, minY, maxY, dmg, condition, 361f, pushXZ, pushY, shouldPushSync, damagedGroup, onDamaged);
        };
    }

    /** One hit at x, y, z once delayTicks have passed; effectAction runs on the dealer then. */
    public static MethodAction generateCommonSwdDamageActionOneTimeWithXYZDelayTick(float x, float y, float z, int weaponType, int delayTicks, float aoe, float dmg, class_1297 effEntity, MethodSoundAction sound, Predicate<class_1297> condition,
                                                                                   float sectorDeg, float pushXZ, float pushY, boolean shouldPushSync, int period, String actionID, boolean canHitRepeatedly, MethodAction effectAction, MethodAction onDamaged) {
        return oneTimeDamageAction((dealer) -> new Vector3f(x, y, z), 1f, weaponType, delayTicks, aoe, dmg, sound, condition, sectorDeg, pushXZ, pushY, shouldPushSync, period, actionID, effectAction, onDamaged);
    }

    /**
     * One hit where the dealer stands once delayTicks have passed, reaching yRange blocks up and
     * down; effectAction runs on the dealer then.
     */
    public static MethodAction generateCommonPhysicalDamageActionOneTimeAtEntityLocWithDelayTick(float yRange, int weaponType, int delayTicks, float aoe, float dmg, class_1297 effEntity, MethodSoundAction sound, Predicate<class_1297> condition,
                                                                                                float sectorDeg, float pushXZ, float pushY, boolean shouldPushSync, int period, String actionID, boolean canHitRepeatedly, MethodAction effectAction, MethodAction onDamaged) {
        return oneTimeDamageAction(EntityMethods::getEntityPos, yRange, weaponType, delayTicks, aoe, dmg, sound, condition, sectorDeg, pushXZ, pushY, shouldPushSync, period, actionID, effectAction, onDamaged);
    }

    private static MethodAction oneTimeDamageAction(java.util.function.Function<class_1309, Vector3f> centerOf, float yRange, int weaponType, int delayTicks, float aoe, float dmg, MethodSoundAction sound, Predicate<class_1297> condition,
                                                    float sectorDeg, float pushXZ, float pushY, boolean shouldPushSync, int period, String actionID, MethodAction effectAction, MethodAction onDamaged) {
        IntegerValueHolder elapsedTicks = new IntegerValueHolder(0);
        return (dealer) -> {
            int tick = elapsedTicks.getIntCounter();
            elapsedTicks.setIntCounter(tick + period);
            if (ServerSkillMethods.isLivingEntityActionInterrupted(dealer)) {
                SBSTickEventMethods.setSkillActionDone(dealer, actionID);
                return;
            }
            if (tick < delayTicks) return;
            SBSTickEventMethods.setSkillActionDone(dealer, actionID);
            Vector3f center = centerOf.apply(dealer);
            if (sound != null) sound.executeSoundAction(EntityMethods.getEntityLevel(dealer), center.x, center.y, center.z, 0.8f, 1f);
            if (effectAction != null) effectAction.executeAction(dealer);
            hitAroundPoint(weaponType, dealer, center, aoe, center.y - yRange, center.y + yRange, dmg, condition, sectorDeg, pushXZ, pushY, shouldPushSync, new HashSet<>(), onDamaged);
        };
    }

    private static void hitAroundPoint(int weaponType, class_1309 dealer, Vector3f center, float aoe, float minY, float maxY, float dmg, Predicate<class_1297> condition, float sectorDeg,
                                       float pushXZ, float pushY, boolean shouldPushSync, HashSet<class_1309> damagedGroup, MethodAction onDamaged) {
        float facing = EntityMethods.getEntityHorizontalFacingDeg(dealer);
        Predicate<class_1297> inColumn = (target) -> EntityMethods.getEntityY(target) + target.method_17682() >= minY && EntityMethods.getEntityY(target) <= maxY
                && Vector3fMethods.DistanceBetweenVec3fHorizontal(center, EntityMethods.getEntityPos(target)) <= aoe;
        Predicate<class_1297> finalCondition = condition.and(inColumn);
        if (sectorDeg < 360) finalCondition = finalCondition.and(getSectorCondition(dealer, Vector3fMethods.PolarProjectionFromVecHorizon(center, -0.5f, facing), facing + sectorDeg, facing - sectorDeg, aoe));
        float halfHeight = (maxY - minY) * 0.5f;
        for (class_1297 tempEntity : EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(dealer, new Vector3f(center.x, minY + halfHeight, center.z), aoe, halfHeight + 2, aoe, finalCondition)) {
            if (tempEntity instanceof class_1309 target && damagedGroup.add(target)) {
                float pushFacing = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(center, EntityMethods.getEntityPos(target)));
                damageTarget(weaponType, dealer, target, dmg, pushFacing, pushXZ, pushY, shouldPushSync, onDamaged);
            }
        }
    }
}
