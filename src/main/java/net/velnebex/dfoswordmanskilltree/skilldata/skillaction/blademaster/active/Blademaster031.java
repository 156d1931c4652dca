/*
 * Registers one blademaster active skill: a tooltip that computes its damage, a client-side press
 * check, and a server action that picks a behaviour for each accepted press. A slow-bludgeon
 * wielder who is airborne and outside the flow stance gets a steep dive that hits along its path
 * and again on landing. An entity in the flow stance leaves the stance and leaps instead. A press
 * whose server-side count reaches 2 performs a slash that depends on the weapon. The per-entity
 * press count lives in a static map that the dive's clean callback and the skill's clear action
 * remove, while the client keeps its own counter to gate the follow-up press.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.FloatValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * All state here is static, so the press maps are shared by every caller in the process and keyed
 * by entity.
 */
public class Blademaster031 {
    /**
     * Animation keys sent to clients: the start plays when leaving the stance, the loop plays
     * while airborne, and each weapon group has its own ending. The no-slash ending plays when the
     * leap lands without a second press.
     */
    public static final String BLADEMASTER031_ANIMATION_START = "flow_leap_slash_start2";
    public static final String BLADEMASTER031_ANIMATION_LOOP = "flow_leap_slash_in_air";
    public static final String BLADEMASTER031_ANIMATION_SLASH = "flow_leap_slash_end3";
    public static final String BLADEMASTER031_ANIMATION_SHORT_SWORD_SLASH = "flow_leap_slash_cross_end2";
    public static final String BLADEMASTER031_ANIMATION_KATANA_SLASH = "flow_leap_slash_cross_alt_end";
    public static final String BLADEMASTER031_ANIMATION_NO_SLASH_END = "flow_leap_no_slash_end";
    /**
     * Timer key for the bludgeon dive, kept apart from the skill ID that keys the leap and slash
     * timers.
     */
    public static final String BLADEMASTER030_FLOW_LEAP_SLASH_DOWNWARDS_STR_ID = "BLADEMASTER_0_31_SLASH_DOWNWARD";
    /**
     * Texture folder prefixes for slash effects; the air-slash path matches the literal string
     * passed in the dive's effect calls.
     */
    public static final String BLADEMASTER031_SLASH_AIR_TEXUTRE = "textures/entity/skilleff/blademaster/flow_stance/leap/slash_air/";
    public static final String BLADEMASTER031_SLASH_REGULAR_TEXUTRE = "textures/entity/skilleff/blademaster/flow_stance/leap/slash_regular/";
    public static final String BLADEMASTER031_SLASH_LIGHTSABRE_TEXUTRE = "textures/entity/skilleff/blademaster/flow_stance/leap/slash_lightsabre/";
    public static final String BLADEMASTER031_SLASH_KATANA_SHORTSWORD_L2R_TEXUTRE= "textures/entity/skilleff/blademaster/flow_stance/leap/slash_l2r/";
    public static final String BLADEMASTER031_SLASH_KATANA_SHORTSWORD_R2L_TEXUTRE= "textures/entity/skilleff/blademaster/flow_stance/leap/slash_r2l/";
    /**
     * Cap on hits per target during the slash. Only katana and short sword reach the second-hit
     * branch, so every other weapon stops after one hit.
     */
    public static final int BLADEMASTER031_MULTIPLE_HITS = 2;
    /**
     * Server-side press count per entity. The first press stores 1 and each later press adds 1;
     * the stance branch can reset it to 1, and CleanFunc or the clear action remove it. A value of
     * 2 triggers the slash.
     */
    public static HashMap<class_1309, Integer> BLADEMASTER031_HashMapTriggeredTimes = new HashMap<>();
    /**
     * Set to false on an entity's first press and removed by the clear action.
     */
    public static HashMap<class_1309, Boolean> BLADEMASTER031_HashMapIsLandedYet = new HashMap<>();
    /**
     * Effect ID handed to every ground-quake shockwave spawned in this class.
     */
    public static final String BLADEMASTER031_GROUNDQUAKE_STR_ID = "BLADEMASTER031_GROUNDQUAKE_STR_ID_";
    /**
     * Client counter that gates the follow-up press. The press check resets it to 1 on a fresh
     * leap, raises it when a press passes during cooldown, and forces it to 2 for the bludgeon
     * dive. The airborne follow-up condition accepts a press only while it is exactly 1.
     */
    private static int BLADEMASTER031_ClientHashMapTriggeredTimes = 1;

    /**
     * Builds the tooltip from the client's view: the level's multiplier and flat damage, plus what
     * the local player would deal. Levels 0 and 1 both read the first list entry. Example:
     * multiplier 1.5, flat 10, attack 8 and skill damage 1.2 give (1.5 × 8 + 10) × 1.2 = 26.4,
     * shown with "150%" and "10.0".
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel-1;
        }
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // This figure omits the flow stance and flow force factor that the server formula applies
        // to the real hit.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                String.format("%d%%", (int) (100.0f*DamageMultiplier.floatValue())),
                String.format("%s", ConstantDamage),
                String.format("%s", finalDmg));
    }



    /**
     * Wires the tooltip, press check, server action and clear action into the skill's data. The
     * data entry for the ID must already exist, because the lookup result is used directly.
     */
    public static void init(){
        String SkillID = "BLADEMASTER_0_31";
        // @SkillData
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        // @setTranslatableTooltipGetter
        tempSkillData.setTranslatableTooltipGetter(Blademaster031::getSkillDescription);
        // @setConditionRequirement
        tempSkillData.setClientConditionRequirement((skillId) -> {
            // The press check also updates the client counter as a side effect, so evaluating it
            // twice for one press advances the counter twice.
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isInStance = DfoSwordmanSkillMethods.isPlayerInFlowStance();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = EntityMethods.isEntityBPosRFOnGround(DfoGeneralMethods.getClientPlayer());
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            // Compares the hash codes of the last non-channeling active skill ID and this skill's
            // ID, not the strings themselves.
            boolean isLastSkillFlowLeapSlash = GlobalClientPlayerValues.getCPlayerLastTriggeredNotChannelingActiveSkillID().hashCode() == "BLADEMASTER_0_31".hashCode();
            // Fresh leap: the player must already be in an action and in the flow stance, and the
            // skill must not be in cooldown.
            boolean satisfiedInStance = isInAction && isInStance && !isInCD;
            // Follow-up while airborne after this skill. Cooldown is not checked here, so a press
            // during cooldown can pass, but the counter must still be 1, which lets only one
            // follow-up through per leap.
            boolean satisfiedInAirAfterLeapCond = !isOnGround && isLastSkillFlowLeapSlash && BLADEMASTER031_ClientHashMapTriggeredTimes == 1;
            // Bludgeon dive: the player must be airborne, not in an action and not in cooldown. It
            // returns before the channeling and being-hit checks, and setting the counter to 2
            // makes a later airborne press fail the follow-up condition.
            boolean satisfiedInAirSlashCond = DfoSkillTreeItemMethods.getWeaponType(DfoGeneralMethods.getClientPlayer()) ==
                    DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && !isOnGround && !isInAction && !isInCD;
            if (satisfiedInAirSlashCond){
                BLADEMASTER031_ClientHashMapTriggeredTimes = 2;
                return true;
            }
            // Example: a leap from the stance with no cooldown sets the counter to 1. A second
            // press in the air during cooldown passes the follow-up path and makes the counter 2.
            // A third airborne press then fails, since the counter is no longer 1 and the stance
            // path needs no cooldown.
            boolean isPassed = (satisfiedInStance || satisfiedInAirAfterLeapCond) && !isChanneling
                    && !isPlayerBeingHit;
            if (isPassed){
                if (isInCD) {
                    BLADEMASTER031_ClientHashMapTriggeredTimes += 1;
                } else {
                    BLADEMASTER031_ClientHashMapTriggeredTimes = 1;
                }
            }
            return isPassed;
        });
        // Only the server continues past this point; the client keeps just the tooltip and the
        // press check.
        if (DfoGeneralMethods.isClientSide()){return;}
        // @ActiveSkillAction1
        MethodAction tempActive1Action = entity -> {
            // Server action for each press. It first updates the entity's press count, then tries
            // either the dive branch or the stance-leap branch, and finally checks the slash
            // branch on its own when the count equals 2.
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            //更新点击次数
            int triggeredTimes;
            // Only the first press records the not-landed flag. Later presses just add one, so the
            // count keeps rising until CleanFunc, the clear action or the stance branch resets it.
            if (BLADEMASTER031_HashMapTriggeredTimes.containsKey(entity)){
                triggeredTimes = BLADEMASTER031_HashMapTriggeredTimes.get(entity) + 1;
                BLADEMASTER031_HashMapTriggeredTimes.put(entity, triggeredTimes);
            } else {
                triggeredTimes = 1;
                BLADEMASTER031_HashMapTriggeredTimes.put(entity, triggeredTimes);
                BLADEMASTER031_HashMapIsLandedYet.put(entity, false);
            }

            //刀旋空斩
            if (triggeredTimes != 2 && !Blademaster029.IsLivingEntityInFlowStance(entity) && weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && !EntityMethods.isEntityNearGround(entity, 0.1F)){
                // Dive branch: the count is not 2, the entity is outside the flow stance, the
                // weapon is a slow bludgeon, and the entity is not within 0.1 of the ground.
                int playerSkillLVL = 0;
                // 流转蓄力等级
                int FlowStanceLVL = 0;
                // Raises the in-action count; the dive timer lowers it once when it ends.
                ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", 1);
                Blademaster029.getFlowStanceOtherSkillMap().put(entity, true);
                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType ,EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.7F, 1.0F);
                float ExtraDamageMultiplier = 0.0F;
                Predicate<class_1297> condition;
                boolean hasZenithOfSwordArtSuperArmor;
                // Players take their level, targeting, start animation, super armor and EX bonus
                // from their skill data. Any other entity uses level index 0, the default target
                // filter and no EX bonus, and always gets super armor.
                if (entity instanceof class_3222 serverPlayer){
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)){
                        // @玩家的这个技能的等级
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        // A stored level of 0 or less aborts the press. A positive level becomes a
                        // list index, so level 3 reads entry 2. Without a stored level, index 0 is
                        // used.
                        if (playerSkillLVL <= 0){return;}
                        playerSkillLVL --;
                    }
                    // @玩家的蓄力等级
                    FlowStanceLVL = Math.max(0 ,ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_29") - 1);

                    condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "airstrike_start");
                    // Super armor during the dive requires BLADEMASTER_0_36 at level 3 or higher.
                    hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_36") >= 3;
                    // @EXLevel
                    int EXFlowingLeapSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"EXBLADEMASTER_0_13");
                    // The EX upgrade adds its level's multiplier to the base one; EX level 2 adds
                    // entry 1.
                    if (EXFlowingLeapSlashUpgradeLVL > 0){
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_13");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingLeapSlashUpgradeLVL - 1).floatValue();
                    }
                } else {
                    condition = SBConditions.defaultSkillTargetCondition();
                    hasZenithOfSwordArtSuperArmor = true;
                }
                float skillDamageMultiplier = (1.0f + (float) SBSAttributeMethods.getSkillDamageAttrVal(entity));
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                // The dive's hit radius is twice the listed effect area, whereas the slash branch
                // uses the listed value as it is.
                float aoeRange = 2.0F * skill1.getEffectArea().get(playerSkillLVL).floatValue();
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                // Each point of the "flow_force" state adds 0.01 to the final bonus factor.
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity, "flow_force") * 0.01F;
                //流转移动
                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDist, entityFacingAngle), 0.0F, Vector3fMethods.PolarProjectionFromZHorizon(finalDist, entityFacingAngle));
                EntityMethods.setEntitySPDeltaMovement(entity, tempVec, true);
                // finalDmg = (multiplier × attack + flat) × (1 + skill damage attribute) × (1 +
                // flow stance value + flow force bonus). Example: 2 × 10 + 5 = 25, then × 1.2 =
                // 30, then × (1 + 0.1 + 0.2) = 39.
                float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier * (1.0D + SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL).doubleValue() + FlowForceDamageMultiplierBonus));
                // The timer runs every 2 ticks and the counter advances by the same amount, so
                // updatedTick takes 0, 2, 4 and so on. maxTicks 600 ends the dive after 300 runs
                // even if the entity never lands.
                int actionPeriod = 2;
                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                HashSet<class_1309> DamagedGroup = new HashSet<>();
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
                BooleanValueHolder IsLanded = new BooleanValueHolder(false);
                int maxTicks = 600;
                // With the counter stepping by 2, only the run with updatedTick 0 is below
                // airDelayTicks and holds the entity at its start.
                int airDelayTicks = 2;
                // maxDegree is combined with the current pitch through MathMethods.max on each run
                // to set the dive's vertical angle.
                float maxDegree = 65.0F;
                int effUpdateTicks = 4;
                // Each movement run scales the dive direction to 1.5 × 2 = 3.
                float finalDistShouldTravelEachTime = 1.5F * actionPeriod;
                FloatValueHolder totalDistTraveled = new FloatValueHolder(0.0F);
                // tempVelocity drops by 0.02 on every movement run, so the extra downward speed
                // grows: −0.02, −0.04, −0.06 and so on.
                FloatValueHolder tempVelocity = new FloatValueHolder(0.0F);
                // Spawns the first air-slash effect at once; the timer adds more at 4-tick steps
                // of dive time.
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity,  EntityMethods.getEntityHorizontalFacingDeg(entity), true, 1.0F, 0.0F, 1.4F, 0.0F, 4, "textures/entity/skilleff/blademaster/flow_stance/leap/slash_air/", "noaction", 1, 1, 4, true, true, true, false, null, 777, true);
                // Start position captured so that the first run can pin the entity there.
                Vector3f entityOriPos = EntityMethods.getEntityPos(entity);
                MethodAction action = actionEntity -> {
                    // Fall distance is reset on every run, so the descent does not count as a fall
                    // when the entity lands.
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                    EntityMethods.setEntityFallDistance(actionEntity, 0.0F);
                    int updatedTick = tempTickCounter.getIntCounter();
                    // Super armor is refreshed on every run while the entity is still in an
                    // action.
                    if (hasZenithOfSwordArtSuperArmor && ServerSkillMethods.isLivingEntityInAction(actionEntity)){
                        TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity, 30, 0.10000000149011612D, 0, false, SkillID, null, null);
                    }
                    // The dive ends on the first run that finds it landed, interrupted, on the
                    // ground or at 600 ticks. IsLanded keeps later runs in this branch, and
                    // SendActionOffPacket makes the ending work happen only once.
                    if (IsLanded.getBooleanVal() || isActionInterrupted || EntityMethods.isEntityBPosRFOnGround(actionEntity) || updatedTick >= maxTicks){
                        if (!SendActionOffPacket.getBooleanVal()){
                            IsLanded.setBooleanVal(true);
                            if (!isActionInterrupted){
                                // Landing hit: only entities not struck during the dive take
                                // damage here, once each, along with a downward push and a
                                // ground-quake spiral.
                                for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, aoeRange, condition)){
                                    if (tempEntity instanceof class_1309 tempLivingEntity && !DamagedGroup.contains(tempLivingEntity)){
                                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                                        DfoSwdSoundMethods.PlayRandomSwordHitSound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, ExtraMathMethods.randomFloat() * 0.3F + 0.85F);
                                        DamagedGroup.add(tempLivingEntity);

                                        // @GroundQuake
                                        HashSet<class_1309> GroundQuakeDamagedGroup = new HashSet<>();
                                        GroundQuakeDamagedGroup.add(tempLivingEntity);
                                        float pushYStrength = EntityMethods.calculatePushEntityStrength(1.0F, actionEntity, tempLivingEntity);
                                        // The negative Y value drives the target downward.
                                        EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, 0.0F, -pushYStrength, 0.0F, true);
                                        GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(tempLivingEntity,
                                                255, 255, 255, 1.0F, 0.0F, 1.4F, 0.0F, 300,
                                                "textures/entity/skilleff/common/spiral/","rotate_spin_clockwise_1080", "noaction", 5, 5, 1, true, true, true,
                                                DfoSwordmanSkillMethods.BludgeonFlipShockwave1(
                                                        BLADEMASTER031_GROUNDQUAKE_STR_ID,
                                                        actionEntity,
                                                        aoeRange * 0.5F + 0.5F,
                                                        finalDmg, condition,
                                                        GroundQuakeDamagedGroup),
                                                5, true);
                                    }
                                }
                                // @stopFalling
                                EntityMethods.setEntitySPDeltaMovement(actionEntity, 0.0F, 0.0F, 0.0F, false);
                                EntityMethods.setEntityFallDistance(actionEntity, 0.0F);
                            }
                            // The end animation is sent even when the dive was interrupted.
                            if (actionEntity instanceof class_3222 serverPlayer){
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "airstrike_end");
                            }
                            SendActionOffPacket.setBooleanVal(true);
                            // Lowers the in-action count raised at the start, then finishes the
                            // timer under the dive key. CleanFunc is registered as that timer's
                            // clean action.
                            ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                            SBSTickEventMethods.setSkillActionDone(actionEntity, BLADEMASTER030_FLOW_LEAP_SLASH_DOWNWARDS_STR_ID);
                        }
                    } else {
                        // Only the run with updatedTick 0 reaches here. Players are teleported and
                        // other entities moved back to the start for that run.
                        if (updatedTick < airDelayTicks){
                            if (actionEntity instanceof class_3222 serverPlayer) {
                                EntityMethods.tpEntityToPos(serverPlayer, entityOriPos);
                            } else {
                                EntityMethods.moveEntityToPos(actionEntity, entityOriPos);
                            }
                        } else {
                            // startTime counts dive time from the end of the delay: tick 2 gives
                            // 0, and tick 6 gives 4.
                            int startTime = updatedTick - airDelayTicks;
                            float entity2HorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);
                            float entity2VerticalFacingAngle = MathMethods.max(maxDegree, EntityMethods.getEntityVerticalFacingDeg(actionEntity));
                            if (updatedTick == airDelayTicks){
                                DfoSwdSoundMethods.PlayRandomSwordWieldingSound(EntityMethods.getEntityLevel(actionEntity) , EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 1.1F, ExtraMathMethods.randomFloat() * 0.3F + 0.85F);
                            }
                            // The channeling animation is sent at startTime 0 and 500, which are
                            // ticks 2 and 502, both inside the 600-tick cap.
                            if (actionEntity instanceof class_3222 serverPlayer && (startTime % 500 == 0)){
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "airstrike_channeling");
                            }
                            // Always true, because updatedTick only takes even values, so every
                            // airborne run after the delay moves the entity.
                            if (updatedTick % 2 == 0){
                                totalDistTraveled.setFloatVal(totalDistTraveled.getFloatVal() + finalDistShouldTravelEachTime);
                                // The direction comes from the current yaw and the bounded pitch,
                                // scaled to 3, plus the growing downward term; on the third
                                // movement run the y part gets −0.06 added.
                                Vector3f tempVec2 = Vector3fMethods.directionFromRotation(entity2HorizontalFacingAngle, entity2VerticalFacingAngle).mul(finalDistShouldTravelEachTime);
                                float tempYDeltaVecAdd = tempVelocity.getFloatVal() - 0.02F;
                                tempVelocity.setFloatVal(tempYDeltaVecAdd);
                                EntityMethods.setEntitySPDeltaMovement(actionEntity, tempVec2.x(), tempVec2.y() + tempYDeltaVecAdd, tempVec2.z(), false);
                                // startTime steps by 2, so the effect spawns on every other run:
                                // startTime 0, 4, 8 and so on.
                                if (startTime % effUpdateTicks == 0){
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(actionEntity,  EntityMethods.getEntityHorizontalFacingDeg(actionEntity), true, 1.0F, 0.0F, 1.4F, 0.0F, 4, "textures/entity/skilleff/blademaster/flow_stance/leap/slash_air/", "noaction", 1, 1, 4, true, true, true, false, null, 777, true);
                                }
                                // Targets in range during the dive take damage and a ground quake
                                // on first contact only. On every run they stay in range, they are
                                // dragged along.
                                for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, aoeRange, condition)){
                                    if (tempEntity instanceof class_1309 tempLivingEntity){
                                        if (!DamagedGroup.contains(tempLivingEntity)){
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                                            DfoSwdSoundMethods.PlayRandomSwordHitSound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, ExtraMathMethods.randomFloat() * 0.3F + 0.85F);
                                            DamagedGroup.add(tempLivingEntity);

                                            // @GroundQuake
                                            HashSet<class_1309> GroundQuakeDamagedGroup = new HashSet<>();
                                            GroundQuakeDamagedGroup.add(tempLivingEntity);
                                            // The push base shrinks as the dive speeds up: on the
                                            // third movement run it is 1 − 0.06 = 0.94.
                                            float pushYStrength = EntityMethods.calculatePushEntityStrength(1.0F + tempYDeltaVecAdd, actionEntity, tempLivingEntity);
                                            EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, 0.0F, - pushYStrength, 0.0F, true);
                                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(tempLivingEntity,
                                                    255, 255, 255, 1.0F, 0.0F, 1.4F, 0.0F, 300,
                                                    "textures/entity/skilleff/common/spiral/","rotate_spin_clockwise_1080", "noaction", 5, 5, 1, true, true, true,
                                                    DfoSwordmanSkillMethods.BludgeonFlipShockwave1(
                                                            BLADEMASTER031_GROUNDQUAKE_STR_ID,
                                                            actionEntity,
                                                            aoeRange * 0.5F + 0.5F,
                                                            finalDmg, condition,
                                                            GroundQuakeDamagedGroup),
                                                    5, true);
                                        }
                                        // When the attacker is on the ground, targets get
                                        // pushEntityWithDeltaValue with zero deltas. In the air
                                        // they are moved by the dive vector plus 0.1 on each axis.
                                        if (EntityMethods.isEntityOnGround(actionEntity)){
                                            EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, entity2HorizontalFacingAngle, 0.0F, 0.0F, false);
                                        } else {
                                            EntityMethods.pushEntityWithDeltaValueXYZ(tempLivingEntity, tempVec2.x() + 0.1F, tempVec2.y() + 0.1F, tempVec2.z() + 0.1F, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The counter advances after every run, including the ending ones.
                    tempTickCounter.setIntCounter(updatedTick + actionPeriod);
                };
                // Registers the dive under its own key, with CleanFunc as the clean action.
                SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity, BLADEMASTER030_FLOW_LEAP_SLASH_DOWNWARDS_STR_ID, actionPeriod, action, Blademaster031::CleanFunc, true);
            } else if (Blademaster029.IsLivingEntityInFlowStance(entity)){
                // The map and the local triggeredTimes are both reset to 1, so a new leap starts
                // a fresh sequence and the slash block below does not run with it.
                if (triggeredTimes > 1) {
                    BLADEMASTER031_HashMapTriggeredTimes.put(entity, 1);
                    triggeredTimes = 1;
                }
                // Stance leap: raises the in-action count, leaves the stance and marks that
                // another skill uses it, then launches. This branch leaves the press count at 1,
                // so a further press raises it to 2 and reaches the slash block.
                ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", 1);
                Blademaster029.deactivateLivingEntityFlowStance(entity);
                Blademaster029.getFlowStanceOtherSkillMap().put(entity, true);
                int playerSkillLVL = 0;
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                boolean hasZenithOfSwordArtSuperArmor;
                if (entity instanceof class_3222 serverPlayer){
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)){
                        // @玩家的这个技能的等级
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        if (playerSkillLVL <= 0){return;}
                        playerSkillLVL --;
                    }
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_START);
                    hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_36") >= 3;
                } else {
                    hasZenithOfSwordArtSuperArmor = true;
                }
                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                // Leap launch: the listed distance along the facing direction, with 0.6 upward.
                Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDist, entityFacingAngle), 0.6F, Vector3fMethods.PolarProjectionFromZHorizon(finalDist, entityFacingAngle));
                EntityMethods.setEntitySPDeltaMovement(entity, tempVec, true);
                // Runs every 4 ticks, so the counter takes 0, 4, 8 and so on.
                int actionPeriod2 = 4;
                IntegerValueHolder tempTickCounter2 = new IntegerValueHolder(0);

                MethodAction action2 = actionEntity -> {
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                    // The first call always continues. After that the leap continues while
                    // isEntityNearGround with 0.1F reports false. When it reports true, the
                    // no-slash ending plays.
                    boolean contActioning = tempTickCounter2.getIntCounter() == 0 || !EntityMethods.isEntityNearGround(actionEntity, 0.1F);
                    if (hasZenithOfSwordArtSuperArmor && ServerSkillMethods.isLivingEntityInAction(actionEntity)){
                        TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity, 30, 0.10000000149011612D, 0, false, SkillID, null, null);
                    }
                    if (!isActionInterrupted) {
                        if (contActioning) {
                            int currentPassedTicks = tempTickCounter2.getIntCounter();
                            // The loop animation is sent at counter 8, and again at 508 if the
                            // entity is still airborne.
                            if (((currentPassedTicks - 8) % 500 == 0) && actionEntity instanceof class_3222 serverPlayer){
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_LOOP);
                            }
                        } else {
                            // Landing without a follow-up press plays the ending animation and the
                            // guard-end sound, lowers the in-action count and finishes the SkillID
                            // timer.
                            if (actionEntity instanceof class_3222 serverPlayer){
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_NO_SLASH_END);
                            }
                            DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, 2.0F);
                            ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                            SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                        }
                    } else {
                        // Interruption ends the leap the same way, but without the animation or
                        // sound.
                        ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                        SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                    }
                    tempTickCounter2.setIntCounter(tempTickCounter2.getIntCounter() + actionPeriod2);
                };
                // Registered under SkillID, the same key the slash timer below uses.
                SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod2, action2);
            }
            // Second-press slash, reached on the second server trigger. It is checked on its own,
            // not as an else.
            if (triggeredTimes == 2){
                // Slash: the weapon type picks the animation, effect, range and extra status, and
                // the timing scales with the entity's damage-tick multiplier.
                int playerSkillLVL = 0;
                // 流转蓄力等级
                int FlowStanceLVL = 0;
                DfoSwdSoundMethods.PlaySwordGuardStartSound(EntityMethods.getEntityLevel(entity) , EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.7F, 2.0F);
                // Element 0 scales the player animation speed, and element 1 stretches the damage
                // window.
                float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
                float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                float damageTickSpeedMultiplier = entityAnimationArr[1];
                boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
                boolean isWieldingKatana = weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA;
                boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;
                boolean isWieldingKatanaOrShortSword = isWieldingKatana || isWieldingShortSword;
                boolean isWieldingBludgeon = weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON;
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                float ExtraDamageMultiplier = 0.0F;
                Predicate<class_1297> condition;
                if (entity instanceof class_3222 serverPlayer){
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)){
                        // @玩家的这个技能的等级
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        if (playerSkillLVL <= 0){return;}
                        playerSkillLVL --;
                    }
                    // Katana and short sword have their own ending animations, and every other
                    // weapon uses the regular one, all played at the entity's animation speed.
                    if (isWieldingKatana){
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_KATANA_SLASH, entityAnimationSpeedMultiplier);
                    } else if (isWieldingShortSword) {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_SHORT_SWORD_SLASH, entityAnimationSpeedMultiplier);
                    } else {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER031_ANIMATION_SLASH, entityAnimationSpeedMultiplier);
                    }
                    FlowStanceLVL = Math.max(0, ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_29") - 1);

                    // @EXLevel
                    int EXFlowingLeapSlashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"EXBLADEMASTER_0_13");
                    if (EXFlowingLeapSlashUpgradeLVL > 0){
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_13");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingLeapSlashUpgradeLVL - 1).floatValue();
                    }
                    condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                } else {
                    condition = SBConditions.defaultSkillTargetCondition();
                }
                float skillDamageMultiplier = (1.0f + (float) SBSAttributeMethods.getSkillDamageAttrVal(entity));
                // The slash radius is the listed effect area, widened by 1.5 for katana and short
                // sword, so area 2 becomes 3.
                float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity, "flow_force") * 0.01F;
                // Window bounds are truncated. Multiplier 1.0 gives 3 and 6, so of counter values
                // 0, 2, 4, 6, 8 the hits land at 4 and 6 and the ending runs at 8. Multiplier 0.5
                // gives 1 and 3, leaving only tick 2 in the window.
                int startDmgTicks = (int) (3.0F * damageTickSpeedMultiplier);
                int endDmgTicks = (int) (6.0F * damageTickSpeedMultiplier);
                float finalAoeRange = aoeRange * (isWieldingKatanaOrShortSword ? 1.5F : 1.0F);
                float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier * (1.0D + SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL).doubleValue() + FlowForceDamageMultiplierBonus));
                // @schedule
                int actionPeriod = 2;
                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);

                // Hits per target for this slash; a missing entry means the target has not been
                // struck yet.
                HashMap<class_1309, Integer> EntityDamagedGroup2DmgCount = new HashMap<>();
                MethodAction action = actionEntity -> {
                    int currentPassedTicks = tempTickCounter.getIntCounter();
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                    // Before the window, a run does nothing; after it, the run performs the
                    // ending.
                    if (isActionInterrupted || currentPassedTicks < startDmgTicks || currentPassedTicks > endDmgTicks) {
                        if (isActionInterrupted){
                            SendActionOffPacket.setBooleanVal(true);
                            // Interruption lowers the in-action count and finishes the timer at
                            // once.
                            ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                            SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                        } else {
                            // The counter is an integer, so every run past endDmgTicks passes both
                            // checks: the in-action count is lowered once and the timer is
                            // finished.
                            if (!SendActionOffPacket.getBooleanVal() && currentPassedTicks >= (endDmgTicks + 1)){
                                SendActionOffPacket.setBooleanVal(true);
                                ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                            }
                            if (currentPassedTicks >= endDmgTicks){
                                SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
                            }
                        }
                    } else {
                        float entity2FacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);
                        // Sounds and slash visuals play once, on the first run inside the window.
                        if (!spawnEffect.getBooleanVal()){
                            spawnEffect.setBooleanVal(true);
                            DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType ,EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, 1.0F);
                            DfoSwdSoundMethods.PlayBlademaster005TripleSlashSound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, 1.0F);
                            // The colour row is chosen by the weapon type plus one.
                            int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType + 1];
                            if (isWieldingLightsabre){
                                // Visual lifetime is the window length with a floor of 12 ticks
                                // for the lightsabre and 8 for the other weapons, so a 3-tick
                                // window gives 12 or 8.
                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(actionEntity, entity2FacingAngle,
                                        0.0F, 1.0F,
                                        true, 1.0F,
                                        slashColorArr[0], slashColorArr[1], slashColorArr[2],
                                        0.0F, 1.4F, 0.0F,
                                        Math.max(12, endDmgTicks - startDmgTicks),
                                        BLADEMASTER031_SLASH_LIGHTSABRE_TEXUTRE,
                                        3, 3, 9,
                                        true, true,
                                        "start_slash_neg60_2_pos15",
                                        "noaction", true);
                            } else if (isWieldingKatanaOrShortSword){
                                // L2R
                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(actionEntity, entity2FacingAngle,
                                        0.0F, 90.0F,
                                        true, 1.5F,
                                        slashColorArr[0], slashColorArr[1], slashColorArr[2],
                                        0.0F, 1.4F, 0.0F,
                                        Math.max(8, endDmgTicks - startDmgTicks),
                                        BLADEMASTER031_SLASH_KATANA_SHORTSWORD_L2R_TEXUTRE,
                                        1, 2, 4,
                                        true, true,
                                        "noaction_translatationZ48",
                                        "noaction", true);
                                // R2L
                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(actionEntity, entity2FacingAngle,
                                        0.0F, 315.0F,
                                        true, 1.5F,
                                        slashColorArr[0], slashColorArr[1], slashColorArr[2],
                                        0.0F, 1.4F, 0.0F,
                                        Math.max(8, endDmgTicks - startDmgTicks),
                                        BLADEMASTER031_SLASH_KATANA_SHORTSWORD_R2L_TEXUTRE,
                                        1, 2, 4,
                                        true, true,
                                        "noaction_translatationZ48",
                                        "noaction", true);
                            } else {
                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(actionEntity, entity2FacingAngle,
                                        0.0F, 1.0F,
                                        true, 1.0F,
                                        slashColorArr[0], slashColorArr[1], slashColorArr[2],
                                        0.0F, 1.4F, 0.0F,
                                        Math.max(8, endDmgTicks - startDmgTicks),
                                        BLADEMASTER031_SLASH_REGULAR_TEXUTRE,
                                        3, 3, 4,
                                        true, true,
                                        "start_slash_neg60_2_pos15",
                                        "noaction", true);
                            }
                        }
                        // @damageEntity
                        for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, finalAoeRange, condition)) {
                            // Each run inside the window scans the radius. First contact hits with
                            // any weapon, and a second contact hits again only for katana and
                            // short sword, up to BLADEMASTER031_MULTIPLE_HITS.
                            if (tempEntity instanceof class_1309 tempLivingEntity) {
                                Integer damageCount = EntityDamagedGroup2DmgCount.get(tempLivingEntity);
                                // @第一次受伤
                                if (damageCount == null) {
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, 1.0F);
                                    if (isWieldingLightsabre) {
                                        // A lightsabre first hit also applies shock, with finalDmg
                                        // passed along.
                                        DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(actionEntity, tempLivingEntity, 200, finalDmg, 10, false, SkillID);
                                    }
                                    EntityDamagedGroup2DmgCount.put(tempLivingEntity, 1);
                                    // A bludgeon first hit pushes the target upward, the opposite
                                    // of the dive's downward push, and starts a quake with radius
                                    // finalAoeRange + 0.5.
                                    if (isWieldingBludgeon) {
                                        // @receiveGroundQuake
                                        HashSet<class_1309> GroundQuakeDamagedGroup = new HashSet<>();
                                        GroundQuakeDamagedGroup.add(tempLivingEntity);
                                        float pushYStrength = EntityMethods.calculatePushEntityStrength(1.0F, actionEntity, tempLivingEntity);
                                        EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, 0.0F, pushYStrength, 0.0F, true);
                                        GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(tempLivingEntity,
                                                255, 255, 255, 1.0F, 0.0F, 1.4F, 0.0F, 300,
                                                "textures/entity/skilleff/common/spiral/", "rotate_spin_clockwise_1080", "noaction", 5, 5, 1, true, true, true,
                                                DfoSwordmanSkillMethods.BludgeonFlipShockwave1(
                                                        BLADEMASTER031_GROUNDQUAKE_STR_ID,
                                                        actionEntity,
                                                        finalAoeRange + 0.5F,
                                                        finalDmg, condition,
                                                        GroundQuakeDamagedGroup),
                                                5, true);
                                    }
                                } else {
                                    // @二连
                                    if (isWieldingKatanaOrShortSword) {
                                        // Example: a katana target hit at tick 4 has count 1. At
                                        // tick 6 it is hit again with bleeding and reaches 2, and
                                        // it takes no further hits.
                                        if (damageCount < BLADEMASTER031_MULTIPLE_HITS) {
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8F, 1.0F);
                                            if (isWieldingKatana) {
                                                DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(actionEntity, tempLivingEntity, 60, finalDmg);
                                            }
                                            EntityDamagedGroup2DmgCount.put(tempLivingEntity, damageCount + 1);
                                        }
                                    }
                                }
                                // @pushEntity
                                Vector3f pushDelta = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(0.15F, entity2FacingAngle), 0.0F, Vector3fMethods.PolarProjectionFromZHorizon(0.15F, entity2FacingAngle));
                                // Server players also receive the delta, since their own client
                                // applies their movement.
                                if (tempLivingEntity instanceof class_3222 serverPlayer3) {
                                    DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayer3, pushDelta, true);
                                }
                                EntityMethods.setEntityDeltaMovement(tempLivingEntity, EntityMethods.getEntityDeltaMovement(tempLivingEntity).add(pushDelta.x(), 0.0F, pushDelta.z()));
                            }
                        }
                    }
                    tempTickCounter.setIntCounter(tempTickCounter.getIntCounter() + actionPeriod);
                };
                // The slash timer runs every 2 ticks under SkillID.
                SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
            }
        }; // @action end
        // Stores the server action as this skill's first active action.
        tempSkillData.setActiveSkillAction1(tempActive1Action);

        // @SkillCleanAction
        MethodAction tempSkillCleanAction = (livingEntity) -> {
            // The clear action drops all three per-entity entries, while CleanFunc drops only the
            // press count and the stance marker.
            BLADEMASTER031_HashMapTriggeredTimes.remove(livingEntity);
            BLADEMASTER031_HashMapIsLandedYet.remove(livingEntity);
            Blademaster029.getFlowStanceOtherSkillMap().remove(livingEntity);
        };
        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }

    /**
     * Clean callback for the dive timer. It removes the entity's press count, so its next press
     * starts at 1, and removes its entry in the flow stance other-skill map.
     */
    public static void CleanFunc(class_1309 entity){
        BLADEMASTER031_HashMapTriggeredTimes.remove(entity);
        Blademaster029.getFlowStanceOtherSkillMap().remove(entity);
    }

}
