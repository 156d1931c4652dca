/*
 * Runs a server-driven skill in which twelve orbit effects spiral inward to a point ahead of the
 * caster. At that point they are replaced by swords that spiral back outward, and the swords are
 * then used up in a chain of slashes that ends in one upward slash. init sets the tooltip and
 * client condition on both sides, but registers the cast action only on the server; that action
 * runs the first phase as a per-tick timer and hands over to
 * Blademaster025_ServerGroundSetupAction. That method runs the slash chain and, once both sword
 * maps are empty, calls Blademaster025_ServerUpwardSlashAction. State between ticks lives in value
 * holders captured by the timer lambdas, and the two maps keyed by ring index are shared and
 * emptied across the phases. The client movers, registered by name in
 * Blademaster025_ClientMethodInit, repeat the motion of the spawned effects on the client and set
 * interpolation targets for them.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff.SwdTempestBlockEffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword.BMTempestSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.particle.ParticleMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.FloatValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.TypeValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodConfigHelper;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * All members are static; each cast creates its own holders and maps inside the lambdas built by
 * init and the server phase methods. The final damage and reset timers are registered under fixed
 * keys without a tick suffix.
 */
public class Blademaster025 {
    /* ----------------------------------------------------- Access Skill Data ----------------------------------------------------- */
    public static final String SkillID = "BLADEMASTER_0_25";

    /**
     * Timer keys for the slash-chain phase, the upward-slash damage and the final reset. The first
     * is suffixed with the caster's tick count so each cast gets its own timer; the other two are
     * used as they are.
     */
    public static final String BLADEMASTER_0_25_DAMAGE_ACTION = "BLADEMASTER_0_25_DAMAGE_ACTION";
    public static final String BLADEMASTER_0_25_FINAL_DAMAGE_ACTION = "BLADEMASTER_0_25_FINAL_DAMAGE_ACTION";
    public static final String BLADEMASTER_0_25_FINAL_RESET_ENTITY_ACTION = "BLADEMASTER_0_25_FINAL_RESET_ENTITY_ACTION";

    /**
     * Texture folders and one texture file for the spawned effects. Sword textures are chosen by
     * appending a random index and ".png" to the sword folder, and that index is later read back
     * from the texture name to pick an entry of
     * BLADEMASTER025_TEMPEST_SWORD_ITEMSTACK_COMPOUND_ID.
     */
    public static final String BLADEMASTER025_SWORD_TEXTURE_PATH = "textures/entity/skilleff/blademaster/tempest/sword/";
    public static final String BLADEMASTER025_SWORD_SLASH_TEXTURE = "textures/entity/skilleff/blademaster/tempest/slash/";
    public static final String BLADEMASTER025_UPWARD_SLASH_TEXTURE = "textures/entity/skilleff/blademaster/tempest/finish_slash/";
    public static final String BLADEMASTER025_TEMPEST_ORBIT_EFF = "textures/entity/skilleff/blademaster/tempest/block_eff/tempest_block_effect.png";

    /**
     * Animation names passed to the spawned models; the air sword name gets a random suffix
     * appended at spawn time.
     */
    public static final String BLADEMASTER025_TEMPEST_UPWARD_SLASH_ANIMATION = "tempest_upward_slash";
    public static final String BLADEMASTER025_TEMPEST_ORBIT_EFF_ANIMATION = "random_rotate";
    public static final String BLADEMASTER025_TEMPEST_AIR_SWORD_ANIMATION = "floating_sword";
    public static final String BLADEMASTER025_TEMPEST_GROUND_SWORD_ANIMATION = "ground_sword0";
    /**
     * Radial step per tick shared by the server and client movers. With aoeRange 4, the converging
     * and expanding phases each run about 22 ticks, until the accumulated distance passes 4.2.
     */
    public static final float BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK = 0.2F;
    /**
     * Remaining radius at which the flash effect fires, 0.2 × 9 = 1.8; with aoeRange 4 it is
     * reached once 2.2 has been travelled.
     */
    public static final float BLADEMASTER025_TEMPEST_FLASH_EFF_REMAINING_DIST = BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK * 9;
    /**
     * Degrees added to each orbiting object's angle per tick on both server and client, which
     * turns the radial motion into a spiral.
     */
    public static final float BLADEMASTER025_TEMPEST_DEGREE_EACH_TIME_SHOULD_INCREMENT = 15F;
    /**
     * Height above the target centre at which the orbit effects and air swords fly. Half of it is
     * the height of the slash effects and slash sounds.
     */
    public static final float BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT = 6F;

    /**
     * Multiplied by 20 in Blademaster025_ClientDupCloneAction, giving the lifetime value 80 at
     * which duplicate clones freeze.
     */
    public static final int BLADEMASTER025_CLONE_MOVING_TICKS = 4;
    /**
     * Fixed animation speed for the clone spawned when an air sword is taken. The ground-sword
     * branch computes its speed from the current slash wait instead.
     */
    public static final float BLADEMASTER025_CLONE_ANIMATION_MODIFIER = 2.5F;

    /**
     * Angle by which the two side slash effects are tilted away from the centre slash, one to each
     * side.
     */
    public static final float BLADEMASTER025_SLASH_EFF_EXTRA_ANGLE = MathMethods.AngleToDegrees(0.1308997F);
    /**
     * Fraction of aoeRange by which the side slash effects are shifted sideways from the centre.
     * Its value is about 0.1305, so aoeRange 4 gives roughly 0.52 units.
     */
    public static final float BLADEMASTER025_SLASH_EFF_EXTRA_VALUE_FOR_ADJACENT = (float) Math.sin(0.1308996938995747D);
    /**
     * Alpha of the caster-like clones. The duplicate clones are spawned with alpha 0 and raised to
     * 80 when they freeze on the client.
     */
    public static final int BLADEMASTER025_CLONE_ALPHA = 96;
    /**
     * Length of the opening thrust. The server moves the clone and ground swords while the phase
     * tick is at most 5, and the client ground mover uses the same bound. The upward-slash damage
     * window of ticks 25 to 31 is also derived from it.
     */
    public static final int BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS = 5;
    /**
     * Fraction of the path added per tick during the thrust; after 5 ticks the product is 1.0, so
     * the clone lands exactly on the nearest sword.
     */
    public static final float BLADEMASTER025_THRUST_LERP_TIME = 0.2F;
    /**
     * Drop per tick for ground swords until they are near the ground. From 6 above the centre
     * height, five steps of 1.2 cover the full height.
     */
    public static final float BLADEMASTER025_HEIGHT_DISTANCE_SHOULD_DESCEND_EACH_TIME = 1.2F;

    /**
     * Ticks between successive slashes, indexed by the number of swords still held minus one. Its
     * 24 entries match 12 air plus 12 ground swords: with all 24 left the wait is 30, with 10 left
     * it is 4, and from 4 left down it is 2. The last entry is also the first wait and the
     * reference for the clone animation speed.
     */
    public static final int[] BLADEMASTER025_DAMAGE_INTERVAL_TICK = {2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 8, 8, 8, 10, 10, 15, 20, 30};
    /**
     * Five sword ids, indexed by the digit read from a tempest sword's texture name; this pairs
     * with the random index drawn when the sword texture is chosen.
     */
    public static final String[] BLADEMASTER025_TEMPEST_SWORD_ITEMSTACK_COMPOUND_ID = {"wooden_sword", "stone_sword", "golden_sword", "diamond_sword", "netherite_sword"};

    /**
     * Names under which Blademaster025_ClientMethodInit registers the client callbacks. The spawn
     * calls pass these strings so the client knows which mover to run for each effect.
     */
    public static final String BLADEMASTER025_TEMPEST_ORBIT_EFF_CLIENT_MOVING_ACTION = "BLADEMASTER025_TEMPEST_ORBIT_EFF_CLIENT_MOVING_ACTION";
    public static final String BLADEMASTER025_TEMPEST_SWORD_EFF_CLIENT_MOVING_ACTION = "BLADEMASTER025_TEMPEST_SWORD_EFF_CLIENT_MOVING_ACTION";
    public static final String BLADEMASTER025_TEMPEST_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION = "BLADEMASTER025_TEMPEST_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION";
    public static final String BLADEMASTER025_TEMPEST_DUPLICATE_CLONE_CLIENT_ACTION = "BLADEMASTER025_TEMPEST_DUPLICATE_CLONE_CLIENT_ACTION";

    /* ----------------------------------------------------- Active Skill ----------------------------------------------------- */

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // The tooltip may be asked for at level 0, so the list index is clamped: levels 0 and 1
        // both read index 0, and level 3 reads index 2.
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) correctSkillLevel = currentSkillLevel - 1;
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Shown damage is (multiplier × attack + constant) × skill damage factor. For example, 1.5
        // × 10 + 5 = 20, times a factor of 1.2, shows 24. The upward-slash value below uses the
        // second pair of lists in the same way.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double UpwardSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double UpwardSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float UpwardSlashFinalDmg = (float) ((UpwardSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + UpwardSlashConstantDamage) * skillDamageMultiplier);
        // Arguments fill placeholders {0}–{5} of the translated text in this order. Multipliers
        // are shown as whole percentages, so 1.5 becomes 150%.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{
                        String.format("%d%%", (int)(DamageMultiplier.floatValue() * 100)), // {0} - 技能轮盘上 - 基础伤害系数（atk加成）
                        String.format("%s", ConstantDamage),   // {1} - 技能轮盘上 - 基础伤害（无atk加成）
                        String.format("%s", finalDmg),         // {2} - 技能轮盘上 - 最终伤害（有atk加成）
                        String.format("%d%%", (int)(UpwardSlashDamageMultiplier.floatValue() * 100)), // {3} - 技能轮盘上 - 基础伤害系数（atk加成） 最后返回的巨剑上挑攻击
                        String.format("%s", UpwardSlashConstantDamage),   // {4} - 技能轮盘上 - 基础伤害（无atk加成） 最后返回的巨剑上挑攻击
                        String.format("%s", UpwardSlashFinalDmg),         // {5} - 技能轮盘上 - 最终伤害（有atk加成）最后返回的巨剑上挑攻击
                });
    }
    /**
     * Runs on both sides: the tooltip getter and client condition are set first, and only the
     * server goes on to register the cast as active action 1. SkillID must already be present in
     * the skill data map, or the first call on the looked-up value fails.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster025::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);

        // The client stops here, so the cast logic below exists only on the server.
        if(DfoGeneralMethods.isClientSide()) return;
        // Runs once per cast. It reads the level data, computes both damage values up front,
        // spawns the orbit effects and a clone, and then registers a per-tick timer for the
        // converge-and-expand phase.
        MethodAction tempSkillAction = skillEntity -> {
            int playerSkillLVL = 0;
            // The attribute value is a bonus on top of 1, so a value of 0.2 scales damage by 1.2.
            float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(skillEntity);
            boolean shouldMoveAlongWithAnimator = false;
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);

            Predicate<class_1297> condition;
            // Players are checked against their learned levels. Other casters keep level index 0
            // and the general target condition, and never move with the clone.
            if(skillEntity instanceof class_3222 serverPlayer) {

                // 服务器端检测是否有技能。
                if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                    // Stored levels start at 1, so a stored 0 or less aborts the cast and other
                    // values are shifted down to a list index. A player with no entry for this
                    // skill keeps index 0.
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                    if(playerSkillLVL <= 0) return;
                    playerSkillLVL -= 1;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand");
                }

                // The target filter and the move-with-clone option both come from the player. The
                // option is read through SPlayerShouldMoveAlongWithAnimator, which returns false
                // on any lookup failure.
                condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                shouldMoveAlongWithAnimator = SPlayerShouldMoveAlongWithAnimator(serverPlayer);

            } else condition = SBConditions.defaultSkillTargetCondition();

            // While the caster travels with the clone, it is flagged in action and made weightless
            // for the whole skill. Blademaster025_ServerResetEntityAndSendPacketIfNeeded reverses
            // both, with -1 and gravity back on, and also releases the keyboard lock sent here.
            if(shouldMoveAlongWithAnimator) {
                ServerSkillMethods.incrementEntityStateByAmountX(skillEntity, "_SBS_IS_IN_ACTION", 1);
                EntityMethods.setEntityHasGravity(skillEntity, false);

                if(skillEntity instanceof class_3222 serverPlayer) {
                    // 锁定客户端键盘输入。
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
                }
            }

            // All per-level lists are read with the same index, so each list needs an entry for
            // every level the skill can reach.
            float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();

            float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();

            float upwardSlashDamageBase = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
            float upwardSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();

            // Damage is fixed at cast time from the caster's attack and bonus; attribute changes
            // during the skill do not affect this cast.
            float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(skillEntity) + damageBase) * skillDamageMultiplier);
            float finalUpwardSlashDmg = (float) ((upwardSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(skillEntity) + upwardSlashDamageBase) * skillDamageMultiplier);

            // Every counter below is advanced by this amount per run, so with a period of 1,
            // thresholds such as 2400 count runs of the timer.
            int actionPeriod = 1;

            final Predicate<class_1297> finalCondition = condition;
            // Mutable per-cast state is kept in holders because locals captured by a lambda must
            // be effectively final.
            final IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
            float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(skillEntity);
            Vector3f triggeredEntityOriginalPos = EntityMethods.getEntityPos(skillEntity);
            // The centre lies aoeRange + 2 ahead along the caster's facing. With aoeRange 4, the
            // centre is 6 ahead and the near edge of the ring is 2 ahead of the caster.
            float distFromPlayerToCenterPos = aoeRange + 2;
            Vector3f targetCenterLoc = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityOriginalPos, distFromPlayerToCenterPos, triggeredEntityHorizontalFacingAngle);
            float tempEntityHorizontalFacingAngle;
            // Both maps are keyed by ring index 0–11. The air map's contents are replaced during
            // the phase change, and both maps are later emptied by the slash chain.
            HashMap<Integer, class_1297> TempestActionIndex2AirObj = new HashMap<>(), TempestActionIndex2GroundObj = new HashMap<>();

            // Twelve orbit effects are placed at 30° steps around the centre, starting from the
            // caster's facing. The modulo keeps angles within 0–360 for a non-negative facing.
            for(int i=0; i<12; i++) {
                tempEntityHorizontalFacingAngle = (triggeredEntityHorizontalFacingAngle + i * 30) % 360;
                Vector3f tempBlockEffPolarLoc = Vector3fMethods.PolarProjectionFromVecHorizon(targetCenterLoc, aoeRange, tempEntityHorizontalFacingAngle);

                // Each orbit effect starts on the ring at the maximum air height and is given the
                // centre and aoeRange, which the client mover uses to spiral it inward under the
                // orbit client action name.
                class_1297 AirObj = GeoModelSpawnMethods.GenerateBMSwdTempestBlockEff(skillEntity, tempEntityHorizontalFacingAngle, BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT, aoeRange, tempBlockEffPolarLoc.x, tempBlockEffPolarLoc.y + BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT, tempBlockEffPolarLoc.z, 15 * 60,
                targetCenterLoc.x, targetCenterLoc.y + BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT, targetCenterLoc.z, BLADEMASTER025_TEMPEST_ORBIT_EFF, BLADEMASTER025_TEMPEST_ORBIT_EFF_ANIMATION, BLADEMASTER025_TEMPEST_ORBIT_EFF_CLIENT_MOVING_ACTION, null, 777, true);
                TempestActionIndex2AirObj.put(i, AirObj);
            }

            // 生成施法者的残影，作为整个技能动作的执行者。
            SwdFadingCloneCustomEntity animator = GeoModelSpawnMethods.GenerateCustomFadingCloneEntity(skillEntity, triggeredEntityHorizontalFacingAngle, 0.0F, 1.0F,
            255, 255, 224, BLADEMASTER025_CLONE_ALPHA, 0.0F, 0.0F, 0.0F, 15 * 60, "textures/entity/skilleff/common/fadingclone/",
                false, 4, 8, 8,
                    true, true, "raise_left_hand", 1, "noaction", "noaction", true, false, true);

            // The caster's tick count at cast time makes the timer key unique to this cast and is
            // reused to stop that same timer.
            final int triggeredEntityTickID = EntityMethods.getEntityTickCount(skillEntity);
            // Phase flags: converging, then swapped to swords, then expanding, then handing over
            // to the ground setup. isActionDone ends this timer on the run after the handover.
            final BooleanValueHolder isntConvergedToCenterLoc = new BooleanValueHolder(true);
            final BooleanValueHolder isntGroundEntityGroupSetup = new BooleanValueHolder(true);
            final BooleanValueHolder isActionDone = new BooleanValueHolder(false);
            final BooleanValueHolder isFlashEntitySpawned = new BooleanValueHolder(false);
            final boolean finalShouldMoveAlongWithAnimator = shouldMoveAlongWithAnimator;
            final FloatValueHolder totalDistTraveled = new FloatValueHolder(0.0F);
            MethodAction action;
            // Each run advances one branch of a small state machine chosen by the flags and the
            // shared travel distance, then adds 0.2 to that distance. The run counter gives a hard
            // stop at 2400 runs.
            action = tickEntity -> {
                final int updatedTick = ElapsedTicks.getIntCounter();

                // Invincibility is refreshed on each run while the caster moves with the clone, so
                // it covers this whole phase.
                if(finalShouldMoveAlongWithAnimator) {
                    TimedAttributesDistributor.applyTimedBeneficialStatusInvincibilityToEntity(tickEntity, 80, 0.1, 0, false, SkillID, null, null);
                }

                // Once the handover is done, or after 2400 runs, the else branch removes this
                // timer by its key.
                if(!isActionDone.getBooleanVal() && updatedTick < 2400) {
                    float tempEntityHorizontalFacingAngle1, nextMovingPosX, originPosY, nextMovingPosZ;
                    float totalDistHasTraveled = totalDistTraveled.getFloatVal();
                    // Converging: each orbit effect moves to radius aoeRange minus the distance
                    // travelled, 15° past its current angle, keeping its own height. With aoeRange
                    // 4, after 3 units it sits at radius 1, and the last allowed step reaches
                    // radius -0.2.
                    if(isntConvergedToCenterLoc.getBooleanVal() && totalDistHasTraveled <= aoeRange + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK) {
                        boolean setFlashEntitySpawnTrue = false;
                        for(class_1297 tempestMovingEntity : TempestActionIndex2AirObj.values()) {
                            float distFromCenter = aoeRange - totalDistHasTraveled;
                            // The current angle is measured from the centre to the object's actual
                            // position, so the rotation continues from wherever the object is.
                            float tempAngle = BLADEMASTER025_TEMPEST_DEGREE_EACH_TIME_SHOULD_INCREMENT + Vector3fMethods.AngleFromLocationToLocationHorizontal(targetCenterLoc, EntityMethods.getEntityPos(tempestMovingEntity));
                            nextMovingPosX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(targetCenterLoc.x, distFromCenter, tempAngle);
                            originPosY = EntityMethods.getEntityY(tempestMovingEntity);
                            nextMovingPosZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(targetCenterLoc.z, distFromCenter, tempAngle);

                            EntityMethods.moveEntityToXYZ(tempestMovingEntity, nextMovingPosX, originPosY, nextMovingPosZ);

                            // The flash check uses the distance before this tick's step; with
                            // aoeRange 4 it first passes when 2.2 has been travelled. The flag is
                            // set only after the loop, so every object in the map gets a flash on
                            // that same tick.
                            if(!isFlashEntitySpawned.getBooleanVal() && aoeRange - totalDistHasTraveled <= BLADEMASTER025_TEMPEST_FLASH_EFF_REMAINING_DIST) {
                                DfoSwdSoundMethods.PlayBlademaster025TempestSoundWithIndex(EntityMethods.getEntityLevel(tickEntity), 2, nextMovingPosX, originPosY, nextMovingPosZ, 0.8F, 1.0F);
                                // 2 类型： 单个协调集中闪爆 （闪爆要盖过气刃，因此需要生成在气刃之后）
                                setFlashEntitySpawnTrue = true;
                                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(tempestMovingEntity, 255, 255, 255, 1.0F, 0.0F, 0.0F, 0.0F, 11,
                                        "textures/entity/skilleff/blademaster/flow_stance/buff_force/charge_complete/", "noaction", "noaction", 11, 0, 11, false, false, true, null, 777, true);
                            }
                        }
                        if(setFlashEntitySpawnTrue) isFlashEntitySpawned.setBooleanVal(true);
                    } else if(isntConvergedToCenterLoc.getBooleanVal()) {
                        // Runs once, when the converge distance is exceeded. Each orbit effect is
                        // replaced under the same ring index by a tempest sword at the centre and
                        // full air height, facing the way the orbit effect faced.
                        isntConvergedToCenterLoc.setBooleanVal(false);

                        // 转变为气刃在中央聚拢。
                        HashMap<Integer, class_1297> tempTempestActionIndex2AirObj = new HashMap<>();
                        for(Map.Entry<Integer, class_1297> entry : TempestActionIndex2AirObj.entrySet()) {
                            int actionIndex = entry.getKey();
                            // 水平上，气刃实体应该面向自己即将生成的实体。
                            tempEntityHorizontalFacingAngle1 = EntityMethods.getEntityHorizontalFacingDeg(entry.getValue());

                            // The sword texture index and the air animation suffix are random. The
                            // texture index is read back later from the texture name to choose the
                            // sword held by the slash clone.
                            class_1297 AirObj = GeoModelSpawnMethods.GenerateBMTempestSwordEntity(tickEntity, tempEntityHorizontalFacingAngle1, 1.0F, aoeRange,
                                    targetCenterLoc.x, targetCenterLoc.y + BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT, targetCenterLoc.z, 15 * 60, targetCenterLoc.x, targetCenterLoc.y, targetCenterLoc.z,
                                    BLADEMASTER025_SWORD_TEXTURE_PATH + ExtraMathMethods.randomInt(5) + ".png", BLADEMASTER025_TEMPEST_AIR_SWORD_ANIMATION + ExtraMathMethods.randomInt(3),
                                    BLADEMASTER025_TEMPEST_SWORD_EFF_CLIENT_MOVING_ACTION, null, 777, true);

                            tempTempestActionIndex2AirObj.put(actionIndex, AirObj);
                            EntityMethods.RemoveEntity(entry.getValue());
                        }
                        // The map is captured by the lambda and cannot be reassigned, so its
                        // contents are swapped in place; the ground setup later receives this same
                        // map.
                        TempestActionIndex2AirObj.clear();
                        TempestActionIndex2AirObj.putAll(tempTempestActionIndex2AirObj);

                        // Distance restarts at 0 for the expansion, but the common step below
                        // still adds 0.2, so the first expanding run uses radius 0.2.
                        totalDistHasTraveled = 0.0F;
                        totalDistTraveled.setFloatVal(totalDistHasTraveled);
                    } else if(totalDistHasTraveled <= aoeRange + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK) {
                        // Expanding: each sword's facing is advanced by 15°, and the sword is
                        // placed along that facing at a radius equal to the distance travelled.
                        // The swords spiral outward until the distance passes aoeRange + 0.2.
                        for(class_1297 tempestMovingEntity : TempestActionIndex2AirObj.values()) {
                            tempEntityHorizontalFacingAngle1 = BLADEMASTER025_TEMPEST_DEGREE_EACH_TIME_SHOULD_INCREMENT + EntityMethods.getEntityHorizontalFacingDeg(tempestMovingEntity);
                            EntityMethods.setEntityHorizontalFacingDeg(tempestMovingEntity, tempEntityHorizontalFacingAngle1);

                            nextMovingPosX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(targetCenterLoc.x, totalDistHasTraveled, tempEntityHorizontalFacingAngle1);
                            originPosY = EntityMethods.getEntityY(tempestMovingEntity);
                            nextMovingPosZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(targetCenterLoc.z, totalDistHasTraveled, tempEntityHorizontalFacingAngle1);

                            EntityMethods.moveEntityToXYZ(tempestMovingEntity, nextMovingPosX, originPosY, nextMovingPosZ);

                            // A sound plays at each sword on runs whose counter is a multiple of
                            // 8.
                            if(updatedTick % 8 == 0) DfoSwdSoundMethods.PlayBlademaster025TempestSoundWithIndex(EntityMethods.getEntityLevel(tickEntity), 3,
                                    nextMovingPosX, originPosY, nextMovingPosZ, 0.5F, 1.0F);
                        }
                    } else if(isntGroundEntityGroupSetup.getBooleanVal()) {
                        // Hands over to the slash chain once, passing both sword maps, the clone
                        // and the damage values to Blademaster025_ServerGroundSetupAction, which
                        // starts its own timer. This timer ends on the next run through the else
                        // branch.
                        isntGroundEntityGroupSetup.setBooleanVal(false);
                        isActionDone.setBooleanVal(true);
                        Blademaster025_ServerGroundSetupAction(animator, tickEntity, triggeredEntityHorizontalFacingAngle, targetCenterLoc, finalDmg, finalUpwardSlashDmg, aoeRange, finalCondition, actionPeriod,
                                TempestActionIndex2AirObj, TempestActionIndex2GroundObj, finalShouldMoveAlongWithAnimator);
                    }

                    // This step follows every branch of the active state, including the swap run
                    // and the handover run.
                    totalDistHasTraveled += BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK;
                    totalDistTraveled.setFloatVal(totalDistHasTraveled);
                } else {
                    SBSTickEventMethods.setSkillActionDone(tickEntity, SkillID + triggeredEntityTickID);
                }

                // The counter feeds the 2400-run cutoff and the 8-run sound cadence.
                ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
            };

            // Registers the phase to run every actionPeriod ticks under a key made of SkillID and
            // the cast tick, the same key used to stop it.
            SBSTickEventMethods.setMethodActionTimer(skillEntity, SkillID + triggeredEntityTickID, actionPeriod, action);

        };

        tempSkillData.setActiveSkillAction1(tempSkillAction);
    }

    /*
              |  a  |
            b   c   d
          |   e  |   f  |

          a - tempest sword ball flying upwards
          b - tempest block orbit eff
          c - target loc the eff is pointing to
          d - tempest sword
          e - slash eff exact eff
          f - slash eff extra eff
     */

    public static void Blademaster025_ServerGroundSetupAction(SwdFadingCloneCustomEntity previousAnimator, class_1309 skillEntity, float initialTriggeredEntityHorizontalFacingAngle, Vector3f targetCenterLoc,
                                                              float finalDmg, float finalUpwardSlashDmg, float aoeRange, Predicate<class_1297> finalCondition, int actionPeriod, HashMap<Integer, class_1297> TempestActionIndex2AirObj, HashMap<Integer, class_1297> TempestActionIndex2GroundObj,
                                                              boolean shouldMoveAlongWithAnimator) {
        // Spawns a ground sword at each air sword's position, picks the air sword nearest the
        // clone, and swaps the clone for one that thrusts to it; the per-tick slash-chain timer is
        // then started.
        IntegerValueHolder closestIntegerActionIndex = new IntegerValueHolder(0);
        TypeValueHolder<class_1297> previousTempestSwordObj = new TypeValueHolder<>(null);

        Vector3f animatorOriginLoc = EntityMethods.getEntityPos(previousAnimator);
        float tempFloat, minDist = Float.MAX_VALUE;
        // Finds the air sword horizontally nearest the clone. Only a strictly smaller distance
        // replaces the choice, so on a tie the first one met in map order wins.
        for(Map.Entry<Integer, class_1297> entry : TempestActionIndex2AirObj.entrySet()) {
            Integer actionIndex = entry.getKey();

            Vector3f tempAirObjPos = EntityMethods.getEntityPos(entry.getValue());
            if((tempFloat = Vector3fMethods.DistanceBetweenVec3fHorizontal(animatorOriginLoc, tempAirObjPos)) < minDist) {
                minDist = tempFloat;
                closestIntegerActionIndex.setIntCounter(actionIndex);
            }

            // Each ground sword starts at its air sword's position and facing, with the centre as
            // its target. The server drops it during the thrust, and the ground client action
            // lowers it on the client.
            class_1297 GroundObj = GeoModelSpawnMethods.GenerateBMTempestSwordEntity(skillEntity, EntityMethods.getEntityHorizontalFacingDeg(TempestActionIndex2AirObj.get(actionIndex)),
                    1.0F, aoeRange, tempAirObjPos.x, tempAirObjPos.y, tempAirObjPos.z, 15 * 60, targetCenterLoc.x, targetCenterLoc.y, targetCenterLoc.z,
                    BLADEMASTER025_SWORD_TEXTURE_PATH + ExtraMathMethods.randomInt(5) + ".png", BLADEMASTER025_TEMPEST_GROUND_SWORD_ANIMATION,
                    BLADEMASTER025_TEMPEST_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION, null, 777, true);

            TempestActionIndex2GroundObj.put(actionIndex, GroundObj);
        }

        // The nearest air sword is the origin of the first slash. It stays in the air map until
        // the final air removal.
        previousTempestSwordObj.setAnyTypeValue(TempestActionIndex2AirObj.get(closestIntegerActionIndex.getIntCounter()));

        // Slash effects have scale 0.75 × aoeRange and float at half the air height, for example
        // scale 3 and 3 above the centre for aoeRange 4.
        float slashScale = aoeRange * 0.75F;
        float midHeight = BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT / 2;
        final BooleanValueHolder isInitAnimationActive = new BooleanValueHolder(true);

        final IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        final BooleanValueHolder isWieldingAirSword = new BooleanValueHolder(true);
        final BooleanValueHolder isActionDone = new BooleanValueHolder(false);

        // The first wait between slashes is the last table entry, 30 ticks. It also sets the
        // timing of the new clone below.
        final IntegerValueHolder slashStartTickHolder = new IntegerValueHolder(BLADEMASTER025_DAMAGE_INTERVAL_TICK[BLADEMASTER025_DAMAGE_INTERVAL_TICK.length - 1]);
        final IntegerValueHolder slashTickCounterHolder = new IntegerValueHolder(0);
        final int triggeredEntityTickID = EntityMethods.getEntityTickCount(skillEntity);
        // The weapon type selects the wield and hit sounds for every slash.
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(skillEntity);

        float extraEffDist = aoeRange * BLADEMASTER025_SLASH_EFF_EXTRA_VALUE_FOR_ADJACENT;
        Vector3f closestSwordVec = EntityMethods.getEntityPos(previousTempestSwordObj.getAnyTypeValue());
        Vector3f animatorPos = EntityMethods.getEntityPos(previousAnimator);
        TypeValueHolder<class_1297> animatorHolder = new TypeValueHolder<>(null);

        // Holds the sword id shown in the previous clone's hand. Each slash passes the previous
        // and new ids to its clone and then stores the new one; the value starts from the caster's
        // main-hand id.
        TypeValueHolder<String> previousItemStackID = new TypeValueHolder<>(DfoSkillTreeItemMethods.getMainHandNBTID(skillEntity));
        // The phase-one clone is replaced by one that travels from its position to the nearest air
        // sword. Its timing arguments are taken from the first slash wait.
        class_1297 tempAnimator = GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithTargetLoc(skillEntity, EntityMethods.getEntityHorizontalFacingDeg(previousAnimator),
                0.0F, 1.0F,
                animatorPos.x, animatorPos.y, animatorPos.z,
                closestSwordVec.x, closestSwordVec.y, closestSwordVec.z, 5, 255, 255, 224, BLADEMASTER025_CLONE_ALPHA, slashStartTickHolder.getIntCounter(),
                "textures/entity/skilleff/common/fadingclone/", 1, 1, slashStartTickHolder.getIntCounter() - 2, true, true, "noaction",
                1.0F, "noaction", "noaction", true, false, true);


        // The old clone is removed only after its position and facing have been read for the new
        // one.
        EntityMethods.RemoveEntity(previousAnimator);
        animatorHolder.setAnyTypeValue(tempAnimator);

        float aoeYMid = targetCenterLoc.y + midHeight;
        float aoeYMaxRange = targetCenterLoc.y + BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT;

        // The damage box extends aoeRange to each side of the centre horizontally and from the
        // centre height up to the maximum air height; for aoeRange 4 it is 8 × 6 × 8.
        class_238 aoeRectangle = EntityGroupMethods.getAABB(targetCenterLoc.x - aoeRange, targetCenterLoc.y, targetCenterLoc.z - aoeRange,
                targetCenterLoc.x + aoeRange, aoeYMaxRange, targetCenterLoc.z + aoeRange);

        MethodAction action;
        // Each run first drives a thrust of up to 6 runs, then makes a slash each time the counter
        // reaches the current wait. Slashes alternate between taking the ground sword across the
        // ring from the current index and taking the next air sword.
        action = tickEntity -> {
            final int updatedTick = ElapsedTicks.getIntCounter();
            if(shouldMoveAlongWithAnimator) {
                TimedAttributesDistributor.applyTimedBeneficialStatusInvincibilityToEntity(tickEntity, 80, 0.1, 0, false, SkillID, null, null);
            }

            // After 2400 runs the timer is marked done, but the rest of this run still executes.
            if(updatedTick > 2400) {
                SBSTickEventMethods.setSkillActionDone(tickEntity, BLADEMASTER_0_25_DAMAGE_ACTION + triggeredEntityTickID);
            }

            class_1297 animator = animatorHolder.getAnyTypeValue();

            if(isInitAnimationActive.getBooleanVal()) {
                if(BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS >= updatedTick) {

                    for(class_1297 TempestGroundMovingObj : TempestActionIndex2GroundObj.values()) {
                        // Swords already within 0.20000005 of the ground stop dropping, so uneven
                        // ground makes them stop at different times.
                        if(!EntityMethods.isEntityNearGround(TempestGroundMovingObj, 0.20000005F)) {
                            EntityMethods.moveEntityToXYZ(TempestGroundMovingObj, EntityMethods.getEntityX(TempestGroundMovingObj),
                                    EntityMethods.getEntityY(TempestGroundMovingObj) - BLADEMASTER025_HEIGHT_DISTANCE_SHOULD_DESCEND_EACH_TIME,
                                    EntityMethods.getEntityZ(TempestGroundMovingObj));
                        }
                    }

                    // The fraction of the path is tick × 0.2: tick 0 is the start, tick 3 is 60%,
                    // and tick 5 is the sword itself. A caster moving with the clone is teleported
                    // to the same point.
                    float distPercent = updatedTick * BLADEMASTER025_THRUST_LERP_TIME;
                    float newX = animatorPos.x + (closestSwordVec.x - animatorPos.x) * distPercent;
                    float newY = animatorPos.y + (closestSwordVec.y - animatorPos.y) * distPercent;
                    float newZ = animatorPos.z + (closestSwordVec.z - animatorPos.z) * distPercent;
                    EntityMethods.moveEntityToXYZ(animator, newX, newY, newZ);
                    if(shouldMoveAlongWithAnimator) EntityMethods.tpEntityToPos(tickEntity, newX, newY, newZ);
                } else {
                    // First run after the thrust: each ground sword tilts a circle of blocks of
                    // radius aoeRange × 0.25 under it and plays an impact sound. Then one area
                    // slash is dealt, with the caster itself as the indirect source.
                    for(class_1297 TempestGroundMovingObj : TempestActionIndex2GroundObj.values()) {
                        float groundObjX = EntityMethods.getEntityX(TempestGroundMovingObj);
                        float groundObjY = EntityMethods.getEntityY(TempestGroundMovingObj);
                        float groundObjZ = EntityMethods.getEntityZ(TempestGroundMovingObj);
                        TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(groundObjX, groundObjY - 1.0F, groundObjZ), EntityMethods.getEntityLevel(tickEntity), aoeRange * 0.25F, 70, 0.6F, 5, true, true, false, true);
                        DfoSwdSoundMethods.PlayBlademaster025TempestSoundWithIndex(EntityMethods.getEntityLevel(tickEntity), 4, groundObjX, groundObjY, groundObjZ, 0.8F, 1.0F);
                    }

                    Blademaster025_ServerNormalSlashAction(tickEntity, tickEntity, ExtraMathMethods.randomInt(2), targetCenterLoc, aoeRectangle, aoeYMid, weaponType, finalDmg, finalCondition);

                    // Clearing this flag switches later runs to the slash chain, whose counter
                    // starts from 0 here.
                    isInitAnimationActive.setBooleanVal(false);
                }
            } else {
                // The counter holds runs since the last slash. When it reaches the wait, a slash
                // happens and the wait is recomputed.
                int slashTick = slashTickCounterHolder.getIntCounter(), slashStartTick = slashStartTickHolder.getIntCounter();
                if(slashTick >= slashStartTick) {
                    // The wait is taken from the table at the count of swords still in both maps
                    // before this slash removes one. Trace: 24 left gives 30, 23 gives 20, 22
                    // gives 15, and 21 and 20 give 10. Once the wait has dropped to the first
                    // entry, 2, it is no longer recomputed.
                    if(slashStartTick > BLADEMASTER025_DAMAGE_INTERVAL_TICK[0]) {
                        slashStartTickHolder.setIntCounter(Math.max(BLADEMASTER025_DAMAGE_INTERVAL_TICK[0], BLADEMASTER025_DAMAGE_INTERVAL_TICK[TempestActionIndex2AirObj.size() + TempestActionIndex2GroundObj.size() - 1]));
                    }
                    slashTickCounterHolder.setIntCounter(0);

                    int triggeredEntityCurrentActionIndex = closestIntegerActionIndex.getIntCounter();

                    // Ground branch: the target is the ground sword six ring positions from the
                    // current index, across the circle, and the current index then moves one step
                    // on. Starting at index 3, this slash takes ground 9 and the next air slash
                    // takes air 4.
                    if(isWieldingAirSword.getBooleanVal()) {
                        isWieldingAirSword.setBooleanVal(false);
                        int nextGroundObjActionIndex = (triggeredEntityCurrentActionIndex + 6) % 12;

                        // The ground sword leaves the map but stays in the world until it becomes
                        // the previous sword and is removed after the following slash.
                        class_1297 GroundObj = TempestActionIndex2GroundObj.remove(nextGroundObjActionIndex);
                        Vector3f GroundObjVec = EntityMethods.getEntityPos(GroundObj);
                        closestIntegerActionIndex.setIntCounter((triggeredEntityCurrentActionIndex + 1) % 12);

                        class_1297 tempEntity;
                        // The previous sword is the slash origin, cast to the tempest sword type
                        // so its texture name can be read. The slash runs from its position to the
                        // target sword's position.
                        BMTempestSwordEntity previousEntity = (BMTempestSwordEntity) previousTempestSwordObj.getAnyTypeValue();
                        if(previousEntity != null) {
                            Vector3f PreviousObjVec = EntityMethods.getEntityPos(previousEntity);
                            // The horizontal angle from the previous sword to the target orients
                            // the centre slash effect and the two side effects.
                            float HorizontalAngleBetween = Vector3fMethods.AngleFromLocationToLocationHorizontal(PreviousObjVec, GroundObjVec);
                            // Each slash damages the whole box, with the previous sword as the
                            // indirect source; the random index chooses the tempest sound.
                            Blademaster025_ServerNormalSlashAction(tickEntity, previousEntity, ExtraMathMethods.randomInt(2), targetCenterLoc, aoeRectangle, aoeYMid, weaponType, finalDmg, finalCondition);

                            String currentEntityTexture = previousEntity.getTextureName();
                            // The character five from the end is the one just before ".png".
                            // Subtracting 48, the code of '0', gives the index into the five sword
                            // ids.
                            int currentItemStackId = currentEntityTexture.charAt(currentEntityTexture.length() - 5) - 48;
                            String currentItemStackStrID = BLADEMASTER025_TEMPEST_SWORD_ITEMSTACK_COMPOUND_ID[currentItemStackId];

                            // 中央的斩击特效
                            tempEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween, slashScale,
                        targetCenterLoc.x, targetCenterLoc.y + midHeight, targetCenterLoc.z, 12,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_20", 5, 5, 3, true, true, true, true, null, 777, true);

                            // The side effects sit extraEffDist to the left and right of the
                            // centre, perpendicular to the slash direction, and are tilted by the
                            // extra angle in opposite ways.
                            Vector3f extraEffPos = Vector3fMethods.PolarProjectionFromVecHorizon(targetCenterLoc, extraEffDist, HorizontalAngleBetween + 90.0F);
                            // 侧面的斩击俩
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween - BLADEMASTER025_SLASH_EFF_EXTRA_ANGLE, slashScale,
                        extraEffPos.x, extraEffPos.y + midHeight, extraEffPos.z, 9,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_20", 5, 5, 3, true, true, true, true, null, 777, true);

                            extraEffPos = Vector3fMethods.PolarProjectionFromVecHorizon(targetCenterLoc, extraEffDist, HorizontalAngleBetween - 90.0F);
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween + BLADEMASTER025_SLASH_EFF_EXTRA_ANGLE, slashScale,
                        extraEffPos.x, extraEffPos.y + midHeight, extraEffPos.z, 9,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_20", 5, 5, 3, true, true, true, true, null, 777, true);

                            // 生成动画结束的残影
                            float VerticalAngleBtn = Vector3fMethods.AngleFromLocationToLocationVertical(PreviousObjVec, GroundObjVec) * 57.295776F;

                            // The clone's pose is a random attack animation from Blademaster024's
                            // list. The same name drives the duplicates and, for a caster moving
                            // with the clone, the player's own animation.
                            String randomSlashAnimationName = Blademaster024.BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS[ExtraMathMethods.randomInt(Blademaster024.BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS.length)];
                            // Clone speed is 0.5 divided by wait/30, which equals 15/wait, using
                            // the wait just recomputed. A wait of 30 gives 0.5, 10 gives 1.5 and 2
                            // gives 7.5, so the clones play faster as the slashes speed up.
                            float cloneAnimationMultiplier = 1 / (1.0F * slashStartTickHolder.getIntCounter() / BLADEMASTER025_DAMAGE_INTERVAL_TICK[BLADEMASTER025_DAMAGE_INTERVAL_TICK.length - 1]) * 0.5F;
                            // The clone is bound to the centre slash effect and moves from the
                            // previous sword to the target. It is stored as the current animator
                            // in the holder.
                            animator = GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithTargetLocWithItemStackStrID(tempEntity, HorizontalAngleBetween, VerticalAngleBtn,
                                1.0F, PreviousObjVec.x, PreviousObjVec.y, PreviousObjVec.z, GroundObjVec.x, GroundObjVec.y, GroundObjVec.z,
                            4, 255, 255, 224, BLADEMASTER025_CLONE_ALPHA, 65, "textures/entity/skilleff/common/fadingclone/", previousItemStackID.getAnyTypeValue(), currentItemStackStrID,
                            4, 8, 8, true, true, randomSlashAnimationName,
                            cloneAnimationMultiplier, "noaction", "noaction", true, true, true);

                            animatorHolder.setAnyTypeValue(animator);

                            // Spawns a few transparent duplicates bound to the clone. i starts at
                            // a random step and grows by random steps while below 4, and each
                            // duplicate gets lifetime 80 + i, so they reach the freeze value in
                            // Blademaster025_ClientDupCloneAction at different times.
                            for(int i = ExtraMathMethods.randomInt(1, 3); i < 4; i += ExtraMathMethods.randomInt(1, 3)) {
                                GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithItemStackStrID(animator, HorizontalAngleBetween, VerticalAngleBtn,
                                1.0F, 255, 255, 224, 0, 0.0F, 0.0F, 0.0F, 80 + i, "textures/entity/skilleff/common/fadingclone/", previousItemStackID.getAnyTypeValue(), currentItemStackStrID,
                                true, 9, 1, 50, true, true, randomSlashAnimationName,
                                cloneAnimationMultiplier, "noaction", BLADEMASTER025_TEMPEST_DUPLICATE_CLONE_CLIENT_ACTION, true, true, true);
                            }

                            previousItemStackID.setAnyTypeValue(currentItemStackStrID);

                            // A caster moving with the clone is teleported onto the target sword
                            // at each slash, plays the clone's animation, and has its client
                            // facing reset to the cast facing.
                            if(shouldMoveAlongWithAnimator) {
                                EntityMethods.tpEntityToPos(tickEntity, GroundObjVec);
                                if(tickEntity instanceof class_3222 serverPlayer) {
                                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, randomSlashAnimationName, 1.0F);
                                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerHorizontalFacing(serverPlayer, initialTriggeredEntityHorizontalFacingAngle);
                                }
                            }

                            // The previous sword is removed only after every effect that reads its
                            // position and texture has been spawned.
                            EntityMethods.RemoveEntity(previousEntity);
                        }

                        // The target becomes the origin of the next slash.
                        previousTempestSwordObj.setAnyTypeValue(GroundObj);
                    } else {
                        // Air branch: takes the air sword at the current index, which the ground
                        // branch just advanced. It spawns the same effects with a different
                        // rotation animation and the fixed clone speed.
                        isWieldingAirSword.setBooleanVal(true);

                        class_1297 AirObj = TempestActionIndex2AirObj.remove(triggeredEntityCurrentActionIndex);
                        Vector3f AirObjVec = EntityMethods.getEntityPos(AirObj);

                        class_1297 tempEntity;
                        BMTempestSwordEntity previousEntity = (BMTempestSwordEntity) previousTempestSwordObj.getAnyTypeValue();
                        if(previousEntity != null) {
                            Vector3f PreviousObjVec = EntityMethods.getEntityPos(previousEntity);
                            float HorizontalAngleBetween = Vector3fMethods.AngleFromLocationToLocationHorizontal(PreviousObjVec, AirObjVec);
                            Blademaster025_ServerNormalSlashAction(tickEntity, previousEntity, ExtraMathMethods.randomInt(2), targetCenterLoc, aoeRectangle, aoeYMid, weaponType, finalDmg, finalCondition);

                            String currentEntityTexture = previousEntity.getTextureName();
                            int currentItemStackId = currentEntityTexture.charAt(currentEntityTexture.length() - 5) - 48;
                            String currentItemStackStrID = BLADEMASTER025_TEMPEST_SWORD_ITEMSTACK_COMPOUND_ID[currentItemStackId];

                            // 中央的斩击特效
                            tempEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween, slashScale,
                        targetCenterLoc.x, targetCenterLoc.y + midHeight, targetCenterLoc.z, 12,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_340", 5, 5, 3, true, true, true, true, null, 777, true);

                            Vector3f extraEffPos = Vector3fMethods.PolarProjectionFromVecHorizon(targetCenterLoc, extraEffDist, HorizontalAngleBetween + 90.0F);
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween - BLADEMASTER025_SLASH_EFF_EXTRA_ANGLE, slashScale,
                        extraEffPos.x, extraEffPos.y + midHeight, extraEffPos.z, 9,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_340", 5, 5, 3, true, true, true, true, null, 777, true);

                            extraEffPos = Vector3fMethods.PolarProjectionFromVecHorizon(targetCenterLoc, extraEffDist, HorizontalAngleBetween - 90.0F);
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(tickEntity, HorizontalAngleBetween + BLADEMASTER025_SLASH_EFF_EXTRA_ANGLE, slashScale,
                        extraEffPos.x, extraEffPos.y + midHeight, extraEffPos.z, 9,
                        BLADEMASTER025_SWORD_SLASH_TEXTURE, "rotate_xp_340", 5, 5, 3, true, true, true, true, null, 777, true);

                            // 生成动画结束的残影
                            float VerticalAngleBtn = Vector3fMethods.AngleFromLocationToLocationVertical(PreviousObjVec, AirObjVec) * 57.295776F;

                            String randomSlashAnimationName = Blademaster024.BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS[ExtraMathMethods.randomInt(Blademaster024.BLADEMASTER024_ILLUSION_SWORD_DANCE_ATTACKS.length)];
                            animator = GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithTargetLocWithItemStackStrID(tempEntity, HorizontalAngleBetween, VerticalAngleBtn,
                                1.0F, PreviousObjVec.x, PreviousObjVec.y, PreviousObjVec.z, AirObjVec.x, AirObjVec.y, AirObjVec.z,
                        4, 255, 255, 224, BLADEMASTER025_CLONE_ALPHA, 65, "textures/entity/skilleff/common/fadingclone/", previousItemStackID.getAnyTypeValue(), currentItemStackStrID,
                        4, 8, 8, true, true, randomSlashAnimationName,
                        BLADEMASTER025_CLONE_ANIMATION_MODIFIER, "noaction", "noaction", true, true, true);

                            animatorHolder.setAnyTypeValue(animator);

                            for(int i = ExtraMathMethods.randomInt(1, 3); i < 4; i += ExtraMathMethods.randomInt(1, 3)) {
                                GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithItemStackStrID(animator, HorizontalAngleBetween, VerticalAngleBtn,
                                        1.0F, 255, 255, 224, 0, 0.0F, 0.0F, 0.0F, 80 + i, "textures/entity/skilleff/common/fadingclone/", previousItemStackID.getAnyTypeValue(), currentItemStackStrID,
                                        true, 9, 1, 50, true, true, randomSlashAnimationName,
                                        BLADEMASTER025_CLONE_ANIMATION_MODIFIER, "noaction", BLADEMASTER025_TEMPEST_DUPLICATE_CLONE_CLIENT_ACTION, true, true, true);
                            }

                            previousItemStackID.setAnyTypeValue(currentItemStackStrID);

                            if(shouldMoveAlongWithAnimator) {
                                EntityMethods.tpEntityToPos(tickEntity, AirObjVec);
                                if(tickEntity instanceof class_3222 serverPlayer) {
                                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, randomSlashAnimationName, 1.0F);
                                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerHorizontalFacing(serverPlayer, initialTriggeredEntityHorizontalFacingAngle);
                                }
                            }

                            EntityMethods.RemoveEntity(previousEntity);
                        }
                        previousTempestSwordObj.setAnyTypeValue(AirObj);

                        // After the 24th slash both maps are empty; this check sits in the air
                        // branch because the final removal is an air sword. The chain timer is
                        // stopped, and the upward slash starts from where the phase-one clone
                        // stood at ground setup. The flag keeps this from firing twice.
                        if(!isActionDone.getBooleanVal() && TempestActionIndex2AirObj.isEmpty() && TempestActionIndex2GroundObj.isEmpty()) {
                            isActionDone.setBooleanVal(true);
                            SBSTickEventMethods.setSkillActionDone(tickEntity, BLADEMASTER_0_25_DAMAGE_ACTION + triggeredEntityTickID);
                            Blademaster025_ServerUpwardSlashAction(tickEntity, initialTriggeredEntityHorizontalFacingAngle, animatorOriginLoc, targetCenterLoc, weaponType, finalUpwardSlashDmg, aoeRange, finalCondition, shouldMoveAlongWithAnimator);
                        }
                    }

                } else {
                    // Between slashes only the counter advances.
                    slashTickCounterHolder.setIntCounter(slashTick + actionPeriod);
                }
            }
            ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
        };

        // The key combines the chain action name with the caster's tick count at ground setup, and
        // the same key is used to stop it.
        SBSTickEventMethods.setMethodActionTimer(skillEntity, BLADEMASTER_0_25_DAMAGE_ACTION + triggeredEntityTickID, actionPeriod, action);
    }

    /**
     * Deals one slash: plays wield and tempest sounds at the centre at mid height, then damages
     * each living target in the box that passes the condition. Each hit target also gets a hit
     * sound and is pushed 0.5 horizontally with 0.2 upward.
     */
    public static void Blademaster025_ServerNormalSlashAction(class_1309 skillEntity, class_1297 indirectEntity, int index, Vector3f center, class_238 aoeRectangle, float midY, int weaponType,
    float finalDmg, Predicate<class_1297> condition) {
        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(skillEntity), center.x, midY, center.z, 0.8F, 1.0F);
        DfoSwdSoundMethods.PlayBlademaster025TempestSoundWithIndex(EntityMethods.getEntityLevel(skillEntity), index, center.x, midY, center.z, 0.8F, 1.0F);

        float entityPosX, entityPosZ, entityTowardsTargetLocAngle, newDX, newDZ;
        // Entities matched by the box and condition that are not class_1309 are skipped.
        for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(skillEntity, aoeRectangle, condition)) {
            if(tempEntity instanceof class_1309 tempLivingEntity) {
                entityPosX = EntityMethods.getEntityX(tempLivingEntity);
                entityPosZ = EntityMethods.getEntityZ(tempLivingEntity);
                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(skillEntity, indirectEntity, tempLivingEntity, finalDmg, false);
                DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(skillEntity), entityPosX, EntityMethods.getEntityY(tempLivingEntity), entityPosZ, 0.8F, 1.0F);

                // The angle is taken from the target's coordinates to the centre's, the same
                // argument order used to aim slashes from one sword to the next, so the push
                // points toward the centre.
                entityTowardsTargetLocAngle = Vector3fMethods.AngleFromLocationToLocationHorizontal(entityPosX, entityPosZ, center.x, center.z);
                newDX = Vector3fMethods.PolarProjectionFromXHorizon(0.5F, entityTowardsTargetLocAngle);
                newDZ = Vector3fMethods.PolarProjectionFromZHorizon(0.5F, entityTowardsTargetLocAngle);
                EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, newDX, 0.2F, newDZ, false);
            }
        }
    }

    /**
     * Ends the skill. A clone plays the upward slash at the stored origin with the cast facing,
     * and a slash effect rises over the centre. A damage timer hits the full area between ticks 25
     * and 31, and a caster moving with the clone is returned to the origin and released later.
     */
    public static void Blademaster025_ServerUpwardSlashAction(class_1309 skillEntity, float initialTriggeredEntityHorizontalFacingAngle, Vector3f originLoc, Vector3f targetCenterLoc, int weaponType,
                                                         float finalUpwardSlashDmg, float aoeRange, Predicate<class_1297> finalCondition, boolean shouldMoveAlongWithAnimator) {
        // 在原位置以初始朝向生成上挑斩击的残影。
        GeoModelSpawnMethods.GenerateCustomFadingCloneEntityWithTargetLoc(skillEntity, initialTriggeredEntityHorizontalFacingAngle,
                0.0F, 1, originLoc.x, originLoc.y, originLoc.z, originLoc.x, originLoc.y, originLoc.z, -1, 255, 255, 224, BLADEMASTER025_CLONE_ALPHA, 80,
                "textures/entity/skilleff/common/fadingclone/", 8, 8, 64,
                true, true, BLADEMASTER025_TEMPEST_UPWARD_SLASH_ANIMATION, 1.0F, "noaction", "noaction", true, false, true);

        // Effect scale is 0.75 × aoeRange, placed 2 × scale above the centre, which is 1.5 ×
        // aoeRange; aoeRange 4 puts it 6 up at scale 3.
        float scale = aoeRange * 0.75F;
        class_1297 tempEffEntity = GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(skillEntity, initialTriggeredEntityHorizontalFacingAngle,
                scale, targetCenterLoc.x, targetCenterLoc.y + 2 * scale, targetCenterLoc.z,
                12, BLADEMASTER025_UPWARD_SLASH_TEXTURE, "noaction",
                6, 6, 6, true, true, true, false, null, 777, false);

        // The damage window runs from 5 × 5 = 25 to 5 × 6 + 1 = 31; the reset timer below waits
        // for the same end value.
        int startDmgTicks = BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS * 5, endDmgTicks = BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS * 6 + 1;

        // 生成最终的攻击判定。
        MethodAction action = DfoSwordmanSkillMethods.generateCommonSwdDamageActionWithDurationWithRange(targetCenterLoc, aoeRange, targetCenterLoc.y, targetCenterLoc.y + BLADEMASTER025_TEMPEST_MAX_AIR_HEIGHT, weaponType,
        startDmgTicks, endDmgTicks, finalUpwardSlashDmg, tempEffEntity, DfoSwdSoundMethods::PlayBlademaster025TempestUpwardSlashSound, finalCondition, 0.35F, 1.2F, true, 2, BLADEMASTER_0_25_FINAL_DAMAGE_ACTION, false, null);
        // This timer uses a fixed key without the tick suffix and a period of 2.
        SBSTickEventMethods.setMethodActionTimer(skillEntity, BLADEMASTER_0_25_FINAL_DAMAGE_ACTION, 2, action);

        // 服务器端传送到新位置
        if(shouldMoveAlongWithAnimator) {
            // Teleports the caster back to where the phase-one clone stood; a player's client also
            // gets the cast facing.
            EntityMethods.tpEntityToPos(skillEntity, originLoc);

            if(skillEntity instanceof class_3222 serverPlayer) {
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerHorizontalFacing(serverPlayer, initialTriggeredEntityHorizontalFacingAngle);
            }
        }

        if(shouldMoveAlongWithAnimator) {
            // The reset timer runs every 4 ticks. Its counter goes 0, 4, … and first exceeds 31 at
            // 32, on the ninth run, when gravity, action state and input are restored.
            SBSTickEventMethods.setMethodActionTimer(skillEntity, BLADEMASTER_0_25_FINAL_RESET_ENTITY_ACTION, 4,
                    Blademaster025_ServerResetEntityAndSendPacketIfNeeded(new BooleanValueHolder(false),
                            new IntegerValueHolder(0), new IntegerValueHolder(endDmgTicks), 4));
        }
    }

    /**
     * Builds the release step as a closure over the given holders. Once the counter exceeds
     * MaxTicks, it undoes the cast-time changes a single time and stops its own fixed-key timer.
     */
    public static MethodAction Blademaster025_ServerResetEntityAndSendPacketIfNeeded(BooleanValueHolder isDone, IntegerValueHolder ElapsedTicks, IntegerValueHolder MaxTicks, int actionPeriod) {
        return livingEntity -> {
            int updatedTicks = ElapsedTicks.getIntCounter();
            // isDone stops a second decrement of _SBS_IS_IN_ACTION if the closure runs again
            // before its timer is removed.
            if((updatedTicks > MaxTicks.getIntCounter()) && !isDone.getBooleanVal()) {
                isDone.setBooleanVal(true);
                ServerSkillMethods.incrementEntityStateByAmountX(livingEntity, "_SBS_IS_IN_ACTION", -1);
                EntityMethods.setEntityHasGravity(livingEntity, true);

                if(livingEntity instanceof class_3222 serverPlayer) {
                    // 释放客户端键盘输入。
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                }

                SBSTickEventMethods.setSkillActionDone(livingEntity, BLADEMASTER_0_25_FINAL_RESET_ENTITY_ACTION);
            }
            // The counter advances by the period passed in, which matches the timer period of 4,
            // so MaxTicks is compared in ticks.
            ElapsedTicks.setIntCounter(updatedTicks + actionPeriod);
        };
    }

    /**
     * Maps each client action name used at spawn time to its mover; the caller supplies the map
     * that the client looks names up in.
     */
    public static void Blademaster025_ClientMethodInit(HashMap<String, MethodEntityAction> clientMethodMap) {
        clientMethodMap.put(BLADEMASTER025_TEMPEST_ORBIT_EFF_CLIENT_MOVING_ACTION, Blademaster025::Blademaster025_ClientMovingBlockEffObjectAction);
        clientMethodMap.put(BLADEMASTER025_TEMPEST_SWORD_EFF_CLIENT_MOVING_ACTION, Blademaster025::Blademaster025_ClientMovingAirEffObjectAction);
        clientMethodMap.put(BLADEMASTER025_TEMPEST_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION, Blademaster025::Blademaster025_ClientMovingGroundEffObjectAction);
        clientMethodMap.put(BLADEMASTER025_TEMPEST_DUPLICATE_CLONE_CLIENT_ACTION, Blademaster025::Blademaster025_ClientDupCloneAction);
    }

    /**
     * Client counterpart of the server convergence. Each call moves the orbit effect 15° further
     * around the centre, at radius aoeRange minus its own travelled distance, and sets from/to
     * positions for interpolation. It stops once that distance exceeds aoeRange.
     */
    public static void Blademaster025_ClientMovingBlockEffObjectAction(class_1297 movingObj) {
        // 客户端：气刃绕圆心旋转，同时向圆心收拢。
        SwdTempestBlockEffEntity swdTempestBlockEffEntity = (SwdTempestBlockEffEntity) movingObj;
        float currentTotalDistHasTraveled = swdTempestBlockEffEntity.getClientTotalDistHasTraveled();
        if(currentTotalDistHasTraveled <= swdTempestBlockEffEntity.getAoeRange()) {
            float distShouldTravel = swdTempestBlockEffEntity.getAoeRange() - currentTotalDistHasTraveled;
            // After the first call, the last target position is used as the start instead of the
            // live position, so consecutive segments join end to end.
            float originX = (swdTempestBlockEffEntity.hasClientNextMovingPos()) ? swdTempestBlockEffEntity.getPreviousToPosX() :
                    EntityMethods.getEntityX(swdTempestBlockEffEntity);
            float originY = (swdTempestBlockEffEntity.hasClientNextMovingPos()) ? swdTempestBlockEffEntity.getPreviousToPosY() :
                    EntityMethods.getEntityY(swdTempestBlockEffEntity);
            float originZ = (swdTempestBlockEffEntity.hasClientNextMovingPos()) ? swdTempestBlockEffEntity.getPreviousToPosZ() :
                    EntityMethods.getEntityZ(swdTempestBlockEffEntity);

            // The new angle is the angle from the centre to the start, plus 15°, matching the
            // server's step.
            float newFacingAngle = BLADEMASTER025_TEMPEST_DEGREE_EACH_TIME_SHOULD_INCREMENT +
                    Vector3fMethods.AngleFromLocationToLocationHorizontal(swdTempestBlockEffEntity.getTargetCenterPosX(), swdTempestBlockEffEntity.getTargetCenterPosZ(), originX, originZ);

            float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(swdTempestBlockEffEntity.getTargetCenterPosX(), distShouldTravel, newFacingAngle);
            float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(swdTempestBlockEffEntity.getTargetCenterPosZ(), distShouldTravel, newFacingAngle);

            swdTempestBlockEffEntity.setClientHasNextMovingPos(true);
            swdTempestBlockEffEntity.setFromToPositions(originX, originY, originZ, newX, originY, newZ);
            swdTempestBlockEffEntity.setPreviousToPosX(newX);
            swdTempestBlockEffEntity.setPreviousToPosY(originY);
            swdTempestBlockEffEntity.setPreviousToPosZ(newZ);

            // A glow particle is emitted at the effect on each moving call.
            ParticleMethods.GenerateGlowParticleAtEntityLoc(swdTempestBlockEffEntity, 2);

            swdTempestBlockEffEntity.setClientTotalDistHasTraveled(currentTotalDistHasTraveled + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK);
        } else swdTempestBlockEffEntity.setClientHasNextMovingPos(false);
    }

    /**
     * Client counterpart of the server expansion. Each call turns the sword 15° and places it at
     * its travelled distance plus 0.2 from the centre. The glow particle is emitted on every call,
     * even after the motion stops.
     */
    public static void Blademaster025_ClientMovingAirEffObjectAction(class_1297 movingObj) {
        // 客户端：飞剑绕圆心旋转，同时向外扩散。
        BMTempestSwordEntity bmTempestSwordEntity = (BMTempestSwordEntity) movingObj;
        float currentTotalDistHasTraveled = bmTempestSwordEntity.getClientTotalDistHasTraveled();
        if(currentTotalDistHasTraveled <= bmTempestSwordEntity.getAoeRange()) {
            float originX = (bmTempestSwordEntity.hasClientNextMovingPos()) ? bmTempestSwordEntity.getPreviousToPosX() :
                    EntityMethods.getEntityX(bmTempestSwordEntity);
            float originY = (bmTempestSwordEntity.hasClientNextMovingPos()) ? bmTempestSwordEntity.getPreviousToPosY() :
                    EntityMethods.getEntityY(bmTempestSwordEntity);
            float originZ = (bmTempestSwordEntity.hasClientNextMovingPos()) ? bmTempestSwordEntity.getPreviousToPosZ() :
                    EntityMethods.getEntityZ(bmTempestSwordEntity);

            float newFacingAngle = BLADEMASTER025_TEMPEST_DEGREE_EACH_TIME_SHOULD_INCREMENT + EntityMethods.getEntityHorizontalFacingDeg(bmTempestSwordEntity);
            // 气刃的朝向也要改变，否则在另一端等候生成实体的方向就不对！
            EntityMethods.setEntityHorizontalFacingDeg(bmTempestSwordEntity, newFacingAngle);

            // The radius uses the distance after this step, matching the server, whose first
            // expanding run also uses 0.2.
            float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(bmTempestSwordEntity.getTargetCenterPosX(), currentTotalDistHasTraveled + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK, newFacingAngle);
            float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(bmTempestSwordEntity.getTargetCenterPosZ(), currentTotalDistHasTraveled + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK, newFacingAngle);

            bmTempestSwordEntity.setClientHasNextMovingPos(true);
            bmTempestSwordEntity.setFromToPositions(originX, originY, originZ, newX, originY, newZ);
            bmTempestSwordEntity.setPreviousToPosX(newX);
            bmTempestSwordEntity.setPreviousToPosY(originY);
            bmTempestSwordEntity.setPreviousToPosZ(newZ);

            bmTempestSwordEntity.setClientTotalDistHasTraveled(currentTotalDistHasTraveled + BLADEMASTER025_TEMPEST_DIST_SHOULD_TRAVEL_EACH_TICK);
        } else bmTempestSwordEntity.setClientHasNextMovingPos(false);

        ParticleMethods.GenerateGlowParticleAtEntityLoc(bmTempestSwordEntity, 2);
    }

    /**
     * Lowers a ground sword on the client during its first 5 ticks of life. Once the sword is near
     * the ground, its lifetime is set to 6; with the 900 used at spawn, max minus remaining then
     * far exceeds 5, so later calls only clear the next-position flag.
     */
    public static void Blademaster025_ClientMovingGroundEffObjectAction(class_1297 movingObj) {
        BMTempestSwordEntity bmTempestSwordEntity = (BMTempestSwordEntity) movingObj;
        // Elapsed ticks are max lifetime minus remaining lifetime, so a fresh sword starts at 0.
        int currentLifeTime = bmTempestSwordEntity.getMaxLifeTime() - bmTempestSwordEntity.getLifetime();
        if(currentLifeTime <= BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS) {
            if(!EntityMethods.isEntityNearGround(bmTempestSwordEntity, 0.20000005F)) {
                float originX = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(bmTempestSwordEntity);
                float originY = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(bmTempestSwordEntity);
                float originZ = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(bmTempestSwordEntity);

                // Each call covers tick × 0.2 of the remaining gap to the centre height: tick 1
                // moves 20% of the way and tick 5 moves the whole rest.
                float distPercent = currentLifeTime * BLADEMASTER025_THRUST_LERP_TIME;
                float newY = originY + (bmTempestSwordEntity.getTargetCenterPosY() - originY) * distPercent;
                bmTempestSwordEntity.setClientHasNextMovingPos(true);
                bmTempestSwordEntity.setFromToPositions(originX, originY, originZ,
                        originX, newY, originZ);
                bmTempestSwordEntity.setPreviousToPosX(originX);
                bmTempestSwordEntity.setPreviousToPosY(newY);
                bmTempestSwordEntity.setPreviousToPosZ(originZ);
            } else bmTempestSwordEntity.setLifetime(BLADEMASTER025_TOTAL_TICK_THRUST_ANIMATION_ENDS + 1);
        } else bmTempestSwordEntity.setClientHasNextMovingPos(false);
    }

    /**
     * Freezes a duplicate clone on the client when its lifetime equals 80. The clone gets alpha
     * 80, is unbound from its owner, slowed to 1/10000 speed with a tick offset derived from the
     * frame reached, and turned to its owner's facing. Its action name is then cleared.
     */
    public static void Blademaster025_ClientDupCloneAction(class_1297 dupClone) {
        SwdFadingCloneCustomEntity swdFadingCloneCustomEntity = (SwdFadingCloneCustomEntity) dupClone;
        // 到达指定剩余寿命时，将残影定格在当前动画帧。
        if(swdFadingCloneCustomEntity.getLifetime() == BLADEMASTER025_CLONE_MOVING_TICKS * 20) {
            float animationSpeedModifier = swdFadingCloneCustomEntity.getGeoAnimationSpeedModifier();
            // The frame reached is speed × elapsed ticks; for example, speed 2.5 after 4 ticks
            // gives 10.
            int currentAnimationTick = (int) (animationSpeedModifier * (swdFadingCloneCustomEntity.getMaxLifetime() - swdFadingCloneCustomEntity.getLifetime()));
            swdFadingCloneCustomEntity.setColorAlpha(80);
            swdFadingCloneCustomEntity.setIsBoundToEntity(false);

            float pausedAnimationSpeedModifier = 1 / 10000F;
            swdFadingCloneCustomEntity.setGeoAnimationSpeedModifier(pausedAnimationSpeedModifier);

            // The offset is the frame reached times 10000, the inverse of the paused speed, and it
            // is applied negated.
            float offset = currentAnimationTick * (1.0F / pausedAnimationSpeedModifier);
            // Reverse Tick Offset.
            swdFadingCloneCustomEntity.getAnimationController().setTickOffset(-offset);

            class_1297 owner = swdFadingCloneCustomEntity.getOwner();
            if(owner != null) {
                EntityMethods.setEntityHorizontalFacingDeg(swdFadingCloneCustomEntity, EntityMethods.getEntityHorizontalFacingDeg(owner));
            }

            // Replaces this action's name with noaction, the name the spawn calls use for no
            // client action.
            swdFadingCloneCustomEntity.setClientActionName("noaction");
        }
    }

    /**
     * Reads the player's move-with-clone option from the server config map. A nonzero value means
     * yes, and any failure in the nested lookups or casts returns false.
     */
    private static boolean SPlayerShouldMoveAlongWithAnimator(class_3222 serverPlayer) {
        try {
            return ((MethodConfigHelper) ((HashMap) ((HashMap) GlobalServerPlayerValues.getSPlayerConfig().get(serverPlayer)).get("dfoswordmanskilltree.skill.config.blademaster025")).get("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator")).getIntValue() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Registers the client-side on/off setting under this skill's config key with default 0, so
     * moving with the clone starts switched off.
     */
    public static void ClientConfigInit() {
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator", new MethodConfigHelper(GlobalClientPlayerValues::DefaultSettingOnOff, 0, true));
        GlobalClientPlayerValues.getCPlayerConfig2Settings().put("dfoswordmanskilltree.skill.config.blademaster025", GeneralSetting);
    }

    /**
     * Registers both config keys with the server and adds a default-0 entry to the map the caller
     * supplies. ServerConfigAfterInit and SPlayerShouldMoveAlongWithAnimator read these same keys.
     */
    public static void ServerConfigInit(HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap) {
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster025");
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator");
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator", new MethodConfigHelper(null, 0, true));
        SPlayerConfigMap.put("dfoswordmanskilltree.skill.config.blademaster025", GeneralSetting);
    }

    /**
     * Sends a player's stored option value to their client so the client setting matches the
     * server. The map must already hold the entry added by ServerConfigInit, or the lookup fails.
     */
    public static void ServerConfigAfterInit(class_3222 serverPlayer, HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap) {
        int val = SPlayerConfigMap.get("dfoswordmanskilltree.skill.config.blademaster025").get("dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator").getIntValue();
        NetworkingFetchMsgMethods.FetchConfigKeyValToClientSide(serverPlayer, "dfoswordmanskilltree.skill.config.blademaster025",
                "dfoswordmanskilltree.skill.config.blademaster025.shouldmovealongwithclonenanimator",
                val);
    }
}
