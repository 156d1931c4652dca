/*
 * Adds a sword skill: a tooltip builder, a client check that decides whether a key press may fire,
 * and a server action that runs the skill. The client check keeps a static flag that opens one
 * follow-up press while the skill is on cooldown. On the server, the action counts triggers per
 * entity in a shared map and then takes one of three routes: a dash downward when airborne outside
 * flow stance, a forward thrust when the entity is in flow stance from Blademaster029, and a
 * follow-up attack when the count reaches 2. Each route raises the "_SBS_IS_IN_ACTION" state by
 * one and schedules a repeating timer through SBSTickEventMethods with CleanFunc as its clean-up.
 * CleanFunc clears the entity from the trigger map and from Blademaster029's other-skill map,
 * which resets the count.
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
 * Holds only static members. The skill's behaviour lives in lambdas built once by init and stored
 * on the skill data object.
 */
public class Blademaster030 {
    /**
     * Animation names are sent to clients by SBPlayerAnimatorMethods. The start animation plays
     * for the flow stance thrust and the other one for the follow-up attack.
     */
    public static final String BLADEMASTER030_ANIMATION_START = "flow_clash_start3";
    public static final String BLADEMASTER030_FLOW_CLASH_ADDITIONAL_ATTACK = "flow_clash_additional_attack1";
    /**
     * Serves as the timer key for the follow-up attack, so its timer does not collide with the
     * thrust timer, which is keyed by the skill ID itself.
     */
    public static final String BLADEMASTER030_FLOW_CLASH_ADDITIONAL_ATTACK_STR_ID = "BLADEMASTER_0_30_ADDITIONAL_ATTACK";
    /**
     * Timer key for the airborne dash. The tick action passes it to setSkillActionDone, so the key
     * passed there must match the key the timer was registered with.
     */
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARDS_STR_ID = "BLADEMASTER_0_30_SLASH_DOWNWARD";
    /**
     * Texture folder paths passed to the effect spawners. The dash uses the downward slash, and
     * the thrust stacks the thrust, sword and thrust-effect layers.
     */
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARD_TEXTURE = "textures/entity/skilleff/blademaster/flow_stance/stab/slash_downward/";
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_THRUST_TEXTURE= "textures/entity/skilleff/blademaster/flow_stance/stab/slash/";
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_SWORD_TEXTURE= "textures/entity/skilleff/blademaster/flow_stance/stab/slash_zanbato/";
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_THRUST_EFFECT_TEXTURE= "textures/entity/skilleff/blademaster/flow_stance/stab/slash_zanbato_eff/";
    public static final String BLADEMASTER030_FLOW_CLASH_SLASH_ADDITIONAL_TEXTURE = "textures/entity/skilleff/blademaster/flow_stance/stab/additional_attack/";
    /**
     * Trigger count per living entity on the server. A missing key means a fresh trigger. A
     * present key means an earlier use has not yet been cleaned up by CleanFunc, so the next press
     * counts as 2 and starts the follow-up attack.
     */
    public static HashMap<class_1309,Integer> BLADEMASTER030_HashMapTriggeredTimes = new HashMap<>();
    /**
     * Client-side flag. It becomes true when the check passes outside cooldown, which allows one
     * press during the following cooldown. It is cleared by the next press that passes while the
     * cooldown runs.
     */
    private static boolean BLADEMASTER030_ClientHashMapHasAdditionalAttack = false;

    /**
     * Builds the tooltip text from the per-level lists of the skill data and from the client
     * player's current attack damage and skill damage value.
     */
    @SuppressWarnings("deprecation")
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Turns a 1-based skill level into a list index. Levels 0 and 1 both read index 0, and
        // level 4 reads index 3.
        int correctSkillLevel = 0; if (currentSkillLevel>0) correctSkillLevel = currentSkillLevel-1;
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Shown damage is (multiplier × attack + constant) × skill damage. For example, multiplier
        // 1.5, attack 10, constant 4 and skill damage 1.2 give (15 + 4) × 1.2 = 22.8.
        Float finalDmg = (float) ((DamageMultiplier*EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage)*skillDamageMultiplier);

        // The follow-up attack's multiplier and constant come from the second damage lists. They
        // fill the fourth and fifth tooltip arguments.
        Double AdditionalAttackDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double AdditionalAttackConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float AdditionalAttackFinalDmg = (float) ((DamageMultiplier*EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage)*skillDamageMultiplier);

        // The hit count is stored as a double and cut down to an int with intValue, so 3.9 would
        // show as 3.
        int MultipleHits = skillData.getValueUsage_01().get(correctSkillLevel).intValue();

        // Stun chance is a fraction shown as a whole percent. For example, 0.25 becomes
        // (int)(25.0) and shows as "25%".
        Double StunApplyChance = skillData.getValueUsage_02().get(correctSkillLevel);
        Double StunDuration = skillData.getDuration().get(correctSkillLevel);
        // The arguments are passed by position, so their order must match the placeholders in the
        // translatable description. Reordering them shifts every value shown in the tooltip.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),new Object[]{
                String.format("%d%%", (int) (DamageMultiplier.floatValue()*100)),
                String.format("%s",ConstantDamage),
                String.format("%s",finalDmg),
                String.format("%d%%", (int) (AdditionalAttackDamageMultiplier.floatValue()*100)),
                String.format("%s",AdditionalAttackConstantDamage),
                String.format("%s",AdditionalAttackFinalDmg),
                MultipleHits,
                String.format("%d%%", (int) (StunApplyChance.floatValue()*100)),
                String.format("%ss",StunDuration)});
    }

    /**
     * Looks up this skill's data by ID and installs the tooltip, client condition and server
     * action on it. It depends on that ID already being registered in SkillDataInitialization's
     * map.
     */
    public static void init() {
        String SkillID = "BLADEMASTER_0_30";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster030::getSkillDescription);

        // Runs on the client before a press is sent. It takes the skill ID and returns whether the
        // skill may fire, and it may also flip the follow-up flag as a side effect.
        tempSkillData.setClientConditionRequirement(skillId->{
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isInStance = DfoSwordmanSkillMethods.isPlayerInFlowStance();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(DfoGeneralMethods.getClientPlayer());
            boolean isZanbatoOrShortSword = (weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO) || (weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD);
            // First route: the player is mid-action inside flow stance with the skill off
            // cooldown, or a follow-up press is pending from an earlier successful use.
            boolean satisfiedInStanceOrAdditionalAttack = (isInAction && isInStance && !isInCD) || (BLADEMASTER030_ClientHashMapHasAdditionalAttack);
            // Second route: the player is idle, airborne and off cooldown, which is the state that
            // starts the dash on the server.
            boolean satisfiedInAirCond = (!isInAction && !isOnGround && !isInCD);
            // Passes when exactly one route holds, and the player is not channeling and not being
            // hit. For example, in stance and in action gives true for the first route and false
            // for the second, so it passes. A pending follow-up while idle in the air makes both
            // routes true, so it fails.
            boolean isPassed = ((satisfiedInStanceOrAdditionalAttack && !satisfiedInAirCond) || (!satisfiedInStanceOrAdditionalAttack && satisfiedInAirCond)) && !isChanneling && !isPlayerBeingHit;
            // Flag changes only happen on a passing check. A failed press leaves the follow-up
            // window as it was.
            if (isPassed) {
                if (isInCD) {
                    // Reads the remaining cooldown ticks that the overlay keeps per skill ID.
                    HashMap<String,Integer> clientCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().getPlayerSkill2CooldownTicks();
                    // Zanbato and short sword users cannot use the follow-up once the window has
                    // passed. For example, 55 remaining ticks is refused, while 30 remaining ticks
                    // with the flag set is allowed.
                    if (isZanbatoOrShortSword&&(clientCD.get(skillId)>40||!BLADEMASTER030_ClientHashMapHasAdditionalAttack)) {  //如果在无追加攻击的冷却状态下触发, 则直接跳过后续代码判定触发条件不通过
                        isPassed = false;
                    }
                    // Cleared whether or not the press was refused, so the follow-up window allows
                    // only one press.
                    BLADEMASTER030_ClientHashMapHasAdditionalAttack = false;
                }
                else {
                    // A fresh use outside cooldown opens the follow-up window for the next press.
                    BLADEMASTER030_ClientHashMapHasAdditionalAttack = true;
                }
            }
            return isPassed;
        });

        // Everything below builds the server-side action. The client stops after registering the
        // tooltip and the condition.
        if (DfoGeneralMethods.isClientSide()) {
            return;
        }
        // Server action for one trigger. It updates the trigger count, runs at most one of the
        // dash or thrust routes, and then may also start the follow-up attack when the count is 2.
        MethodAction tempActive1Action = entity1 -> {
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity1);
            int triggeredTimes;
            // An existing entry means the previous use has not been cleaned yet. Only zanbato and
            // short sword can count a repeat; any other weapon leaves with no effect.
            if (BLADEMASTER030_HashMapTriggeredTimes.containsKey(entity1)) {
                boolean isZanbatoOrShortSword = (weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO) || (weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD);
                if (!isZanbatoOrShortSword) return;
                // The first repeat makes the count 2, which is the value the follow-up block at
                // the end checks for.
                triggeredTimes = BLADEMASTER030_HashMapTriggeredTimes.get(entity1)+1;
                BLADEMASTER030_HashMapTriggeredTimes.put(entity1,triggeredTimes);
            }
            else {  //正式触发技能效果的空中点地
                // A fresh trigger starts the count at 1.
                triggeredTimes = 1;
                BLADEMASTER030_HashMapTriggeredTimes.put(entity1,triggeredTimes);
            }

            // This branch runs only when not in flow stance and isEntityNearGround(entity1,
            // 0.1f) is false.
            if (!Blademaster029.IsLivingEntityInFlowStance(entity1)&&!EntityMethods.isEntityNearGround(entity1,0.1f)) {            //空中触发, 将上表作为地面形式处理
                // The stored count goes back to 1, so this dash is treated as a first use for the
                // next press.
                if (triggeredTimes>1) {
                    BLADEMASTER030_HashMapTriggeredTimes.put(entity1,1);
                }

                // Marks the entity as in action. The landing step of the tick action lowers it
                // again.
                ServerSkillMethods.incrementEntityStateByAmountX(entity1, "_SBS_IS_IN_ACTION", 1);
                // Tells Blademaster029 that another skill is running for this entity. CleanFunc
                // removes the entry.
                Blademaster029.getFlowStanceOtherSkillMap().put(entity1,true);

                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(entity1), EntityMethods.getEntityX(entity1), EntityMethods.getEntityY(entity1), EntityMethods.getEntityZ(entity1), 0.7f, 1f);

                //Players extra information required
                if (entity1 instanceof class_3222 ) {

                }

                //skill specific
                int playerSkillLVL = 0;
                // Skill damage comes as a bonus on top of 1. For example, an attribute of 0.2
                // gives a factor of 1.2.
                float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity1);
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                float ExtraDamageMultiplier = 0.f;
                if (entity1 instanceof class_3222 serverPlayer) {
                    // Reads the player's stored 1-based level. A stored level of 0 stops the
                    // action, and any other level becomes a 0-based index. Non-players and players
                    // without an entry use index 0.
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        if (playerSkillLVL<=0) return; else playerSkillLVL--;
                    }

                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"airstrike_start");

                    // The EX upgrade adds its own per-level multiplier, indexed at its level minus
                    // 1, to the base damage multiplier.
                    int EXFlowingClashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_12");
                    if (EXFlowingClashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_12");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingClashUpgradeLVL - 1).floatValue();  //增加技能伤害
                    }
                }

                // The dash doubles the listed effect area. For example, an area of 3 gives a hit
                // radius of 6.
                float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue()*2;
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                // The flow force state is read as a percent. For example, 40 becomes a bonus of
                // 0.4.
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity1, "flow_force") * (1.0f/100.f);

                int MultipleHits = skill1.getValueUsage_01().get(playerSkillLVL).intValue();
                float StunApplyChance = skill1.getValueUsage_02().get(playerSkillLVL).floatValue();
                // Converts seconds to ticks at 20 per second. For example, 1.5 s gives 30 ticks.
                int StunDurationSec2Ticks = (int) (skill1.getDuration().get(playerSkillLVL)*20);

                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity1);
                // Horizontal impulse of the listed distance along the entity's facing. It has no
                // vertical part.
                Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDist,entityFacingAngle),0,Vector3fMethods.PolarProjectionFromZHorizon(finalDist,entityFacingAngle));

                int FlowStanceLVL = 0;
                Predicate<class_1297> condition;
                boolean hasZenithOfSwordArtSuperArmor;
                // Players use their own target filter and get super armor only when
                // BLADEMASTER_0_36 is at level 3 or higher. Non-players use the default filter and
                // always get super armor.
                if (entity1 instanceof class_3222 serverPlayer) {
                    condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                    // Sends the impulse to the player's client, since the client controls its own
                    // player's motion.
                    DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayer,tempVec,true);
                    hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_36")>=3;
                    // Flow stance level as a 0-based index, clamped so a missing or level-0 skill
                    // reads index 0.
                    FlowStanceLVL = Math.max(0,ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_29")-1);
                }
                else {
                    condition = SBConditions.defaultSkillTargetCondition();
                    hasZenithOfSwordArtSuperArmor = true;
                }
                // Adds the impulse to the server-side motion of the entity.
                EntityMethods.setEntityDeltaMovement(entity1,EntityMethods.getEntityDeltaMovement(entity1).add(tempVec.x,0,tempVec.z));

                // The dash deals half of the full formula. For example, multiplier 2, attack 10,
                // base 5, skill damage 1.2, flow stance value 0.3 and flow force 0.4 give (20 + 5)
                // × 1.2 × (1 + 0.3 + 0.4) × 0.5 = 25.5.
                float finalDmg = (float) ((damageMultiplier*EntityMethods.getEntityAttackDamage(entity1) + damageBase)*skillDamageMultiplier*(1+ (double) SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL)+FlowForceDamageMultiplierBonus))*0.5f;

                // The timer fires every 2 ticks. The counter is advanced by the same amount at the
                // end of each run, so it tracks game ticks.
                int actionPeriod = 2;
                // Ticks between extra hits scale with the animation speed value at index 1. For
                // example, 4 × 0.75 gives 3. The value is clamped to at least 1 because it is used
                // as a modulus.
                int multipleHitDMGInterval = Math.max(1,(int) (4*DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity1)[1]));
                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                IntegerValueHolder recordLastActionOverTickCounter = new IntegerValueHolder(0);
                IntegerValueHolder tempCurrentHitCounter;
                // Only lightsabre and katana get extra hits: MultipleHits minus 1, counted from
                // one shared counter across all targets. For example, 3 hits give 2 extra damage
                // events in total.
                if ((weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE) || (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA)) {
                    tempCurrentHitCounter = new IntegerValueHolder(MultipleHits-1);
                }
                else {
                    tempCurrentHitCounter = new IntegerValueHolder(0);
                }  //需要减一方便计数
                // Each target takes the full first hit once. After that, it can only take extra
                // hits.
                HashSet<class_1309> DamagedGroup = new HashSet<>();
                // Makes the landing step run once, even though the timer keeps firing until the
                // action is marked done.
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
                // Latches the landing so that leaving the ground again cannot restart the dash.
                BooleanValueHolder IsLanded = new BooleanValueHolder(false);

                // Caps the dash at 600 ticks if the entity never lands.
                final int maxTicks = 600;
                // For the first 2 ticks the entity is held at its start position before the dash
                // begins.
                final int airDelayTicks = 2;
                final float maxDegree = 45.f;
                final int effUpdateTicks = 10;
                final int delayTicks = 20;
                // Distance per step is 1.5 × 2 = 3 blocks, applied once per run.
                float finalDistShouldTravelEachTime = 1.5f * actionPeriod;
                FloatValueHolder totalDistTraveled = new FloatValueHolder(0.f);

                // Spawns the downward slash effect bound to the entity at the moment the dash is
                // triggered.
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity1, EntityMethods.getEntityHorizontalFacingDeg(entity1),true,1f,0,1.4f,0,10,BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARD_TEXTURE,"noaction",3,3,5,true,true,true,false,null,777,true);
                // Start position captured once, used to hold the entity in place during the air
                // delay.
                Vector3f entityOriPos = EntityMethods.getEntityPos(entity1);

                // Dash tick action. It flies along the entity's facing while airborne, then runs a
                // single landing step, then waits 20 ticks before marking the action done.
                MethodAction action = entity2->{
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity2);

                    // Resetting fall distance on each run means the landing does not cause fall
                    // damage.
                    EntityMethods.setEntityFallDistance(entity2,0.0f);

                    int updatedTick = tempTickCounter.getIntCounter();

                    // Super armor is refreshed on each run while the entity is in action, so it
                    // lasts through the whole dash.
                    if (hasZenithOfSwordArtSuperArmor) {
                        if (ServerSkillMethods.isLivingEntityInAction(entity2)) {
                            TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(entity2,30,0.1f,0,false,SkillID,null,null);
                        }
                    }

                    // Flight continues only while the entity has not landed, is not interrupted,
                    // is off the ground and is under 600 ticks. Once any of these fails, the
                    // landing branch takes over.
                    if (!IsLanded.getBooleanVal()&&!isActionInterrupted&&!EntityMethods.isEntityBPosRFOnGround(entity2)&&updatedTick<maxTicks) {
                        // Remembers the last flight tick, because the finish delay is counted from
                        // it.
                        recordLastActionOverTickCounter.setIntCounter(updatedTick);
                        if (updatedTick>=airDelayTicks) {
                            // Ticks since the dash started. For example, tick 12 gives 10.
                            int startTime = updatedTick-airDelayTicks;
                            float entity2HorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity2);
                            float entity2VerticalFacingAngle = MathMethods.max(maxDegree,EntityMethods.getEntityVerticalFacingDeg(entity2));
                            // Plays the swing sound once, on the first dash tick.
                            if (updatedTick==airDelayTicks) DfoSwdSoundMethods.PlayRandomSwordWieldingSound(EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2),1.1f,ExtraMathMethods.randomFloat()*0.3f+0.85f);
                            // The channel animation is replayed when startTime is 0 or a multiple
                            // of 500, so at ticks 2 and 502.
                            if (entity2 instanceof class_3222 actingPlayer&&startTime%500==0) SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(actingPlayer,"airstrike_channeling");
                            // The counter starts at 0 and moves in steps of 2, so this holds on
                            // each run.
                            if (updatedTick%2==0) {
                                totalDistTraveled.setFloatVal(totalDistTraveled.getFloatVal()+finalDistShouldTravelEachTime);
                                // Direction comes from the current yaw and the adjusted pitch,
                                // scaled to 3 blocks. Turning during the dash steers it.
                                Vector3f tempVec2 = Vector3fMethods.directionFromRotation(entity2HorizontalFacingAngle,entity2VerticalFacingAngle).mul(finalDistShouldTravelEachTime);
                                EntityMethods.setEntitySPDeltaMovement(entity2,tempVec2.x,tempVec2.y,tempVec2.z,false);
                                // Re-spawns the slash effect every 10 ticks of the dash, at
                                // startTime 0, 10, 20 and so on.
                                if (startTime%effUpdateTicks==0) GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity2, EntityMethods.getEntityHorizontalFacingDeg(entity2),true,1f,0,1.4f,0,10,BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARD_TEXTURE,"noaction",3,3,5,true,true,true,false,null,777,true);

                                // Collects entities within the hit radius that pass the target
                                // filter, and applies damage and a push to each living one.
                                for (class_1297 tempEntity:EntityGroupMethods.GroupEnumEntitiesInRangeFilter(entity2,aoeRange,condition)) {
                                    if (tempEntity instanceof class_1309 tempLivingEntity) {
                                        if (!DamagedGroup.contains(tempLivingEntity)) {
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                            DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2),0.8f,ExtraMathMethods.randomFloat()*0.3f+0.85f);
                                            DamagedGroup.add(tempLivingEntity);
                                            // Only bludgeon hits can stun. They stun when the
                                            // chance is at least a random float; for example, 0.3
                                            // stuns when the roll is 0.3 or lower.
                                            if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON) {
                                                if (StunApplyChance >= ExtraMathMethods.randomFloat()) {
                                                    DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity2,tempLivingEntity,StunDurationSec2Ticks,1);
                                                }
                                            }
                                        }
                                        else {  //攻击过的情况下的多次剑气伤害部分
                                            int multipleHitCounter;
                                            // Extra hits need remaining counter and a tick on the
                                            // interval. Each extra hit uses up one count from the
                                            // counter shared by all targets.
                                            if ((multipleHitCounter = tempCurrentHitCounter.getIntCounter()) > 0) {  //如果是对目标进行多次剑气, 则进行伤害传递
                                                if (updatedTick%multipleHitDMGInterval==0) {
                                                    tempCurrentHitCounter.setIntCounter(multipleHitCounter-1);
                                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                                    DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2),0.8f,ExtraMathMethods.randomFloat()*0.3f+0.85f);
                                                }
                                            }
                                        }
                                        // A target hit while the attacker is grounded gets a push
                                        // of zero strength along the facing.
                                        if (EntityMethods.isEntityOnGround(entity2)) {
                                            EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,entity2HorizontalFacingAngle,0f,0f,false);
                                        }
                                        else {
                                            // A target hit mid-air is given the dash velocity plus
                                            // 0.1 on each axis, so it is carried along with the
                                            // attacker.
                                            EntityMethods.pushEntityWithDeltaValueXYZ(tempLivingEntity,tempVec2.x+0.1f,tempVec2.y+0.1f,tempVec2.z+0.1f,false);
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            // During the air delay, the entity is pinned at its start position on
                            // each run: players are teleported, other entities are moved.
                            if (entity2 instanceof class_3222 actingPlayer) {
                                EntityMethods.tpEntityToPos(actingPlayer,entityOriPos);
                            }
                            else {
                                EntityMethods.moveEntityToPos(entity2,entityOriPos);
                            }
                        }
                    }
                    else {
                        // The landing step runs once. It hits nearby targets, stops motion, plays
                        // the end animation and lowers the action state.
                        if (!SendActionOffPacket.getBooleanVal()) {   //落地音效的播放与targeting
                            IsLanded.setBooleanVal(true);
                            // An interrupted dash skips the landing hit and the stop, but still
                            // ends the animation and lowers the state.
                            if (!isActionInterrupted) {
                                for (class_1297 tempEntity:EntityGroupMethods.GroupEnumEntitiesInRangeFilter(entity2,aoeRange,condition)) {
                                    if (tempEntity instanceof class_1309 tempLivingEntity) {
                                        if (!DamagedGroup.contains(tempLivingEntity)) {
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                            DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2),0.8f,ExtraMathMethods.randomFloat()*0.3f+0.85f);
                                            DamagedGroup.add(tempLivingEntity);
                                            if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON) {
                                                if (StunApplyChance >= ExtraMathMethods.randomFloat()) {
                                                    DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity2,tempLivingEntity,StunDurationSec2Ticks,1);
                                                }
                                            }
                                        }
                                        else {  //攻击过的情况下的多次剑气伤害部分
                                            int multipleHitCounter;
                                            if ((multipleHitCounter = tempCurrentHitCounter.getIntCounter()) > 0) {  //如果是对目标进行多次剑气, 则进行伤害传递
                                                if (updatedTick%multipleHitDMGInterval==0) {
                                                    tempCurrentHitCounter.setIntCounter(multipleHitCounter-1);
                                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                                    DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2),0.8f,ExtraMathMethods.randomFloat()*0.3f+0.85f);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Stops all motion on landing. Fall distance is cleared again in
                                // case the last move added to it.
                                EntityMethods.setEntitySPDeltaMovement(entity2,0f,0f,0f,false);
                                EntityMethods.setEntityFallDistance(entity2,0.0f);
                            }
                            if (entity2 instanceof class_3222 actingPlayer) {
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(actingPlayer,"airstrike_end");
                            }
                            SendActionOffPacket.setBooleanVal(true);
                            // Balances the raise made when the dash started.
                            ServerSkillMethods.incrementEntityStateByAmountX(entity2, "_SBS_IS_IN_ACTION", -1);
                        }
                        // Finishes 20 ticks after the last flight tick. For example, last flight
                        // at tick 14 means the action is done once the counter reaches 34.
                        if (updatedTick>=(recordLastActionOverTickCounter.getIntCounter()+delayTicks)) {
                            SBSTickEventMethods.setSkillActionDone(entity2,BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARDS_STR_ID);
                        }
                    }
                    // Advances the counter by the timer period, so its values stay in step with
                    // real ticks.
                    tempTickCounter.setIntCounter(updatedTick+actionPeriod);
                };
                // Registers the dash timer under its own key, with a 2-tick period and CleanFunc
                // as the clean-up.
                SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity1,BLADEMASTER030_FLOW_CLASH_SLASH_DOWNWARDS_STR_ID, actionPeriod, action, Blademaster030::CleanFunc,true);

            }
            else if (Blademaster029.IsLivingEntityInFlowStance(entity1)) {
                // In stance, both the stored and the local count go back to 1, so the follow-up
                // block below does not also run for this trigger.
                if (triggeredTimes>1) {
                    BLADEMASTER030_HashMapTriggeredTimes.put(entity1,1);
                    triggeredTimes = 1;
                }

                //skill specific
                int playerSkillLVL = 0;
                // Raises the action state, then ends flow stance. The thrust replaces the stance.
                ServerSkillMethods.incrementEntityStateByAmountX(entity1, "_SBS_IS_IN_ACTION", 1);
                Blademaster029.deactivateLivingEntityFlowStance(entity1);
                Blademaster029.getFlowStanceOtherSkillMap().put(entity1,true);

                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,EntityMethods.getEntityLevel(entity1),EntityMethods.getEntityX(entity1),EntityMethods.getEntityY(entity1),EntityMethods.getEntityZ(entity1), 0.8f, 1.f);

                //Players extra information required
                float[] entityAnimationArr =  DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity1);
                float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                float damageTickSpeedMultiplier = entityAnimationArr[1];

                float ExtraDamageMultiplier = 0.f;
                Predicate<class_1297> condition;
                boolean shouldActivateLightsabreMultipleHits = false;
                int FlowStanceLVL;
                boolean hasZenithOfSwordArtSuperArmor;
                if (entity1 instanceof class_3222 serverPlayer) {
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        // A stored level of 0 undoes the action raise and cleans up the maps
                        // before leaving.
                        if (playerSkillLVL<=0) {
                            ServerSkillMethods.incrementEntityStateByAmountX(entity1, "_SBS_IS_IN_ACTION", -1);
                            CleanFunc(entity1);
                            return;
                        } else playerSkillLVL--;
                    }
                    condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                    FlowStanceLVL = Math.max(0,ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_29")-1);
                    hasZenithOfSwordArtSuperArmor = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_36")>=3;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,BLADEMASTER030_ANIMATION_START,entityAnimationSpeedMultiplier);
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer,(byte) 0);
                    // A lightsabre with BLADEMASTER_0_3 at level 3 or higher adds laser effects
                    // and shock on extra hits.
                    if ((weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE) && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_3")>=3) {
                        shouldActivateLightsabreMultipleHits = true;
                    }

                    int EXFlowingClashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_12");
                    if (EXFlowingClashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_12");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingClashUpgradeLVL - 1).floatValue();  //增加技能伤害
                    }
                }
                else {
                    // Non-players use the default target filter, flow stance index 0 and super
                    // armor.
                    condition = SBConditions.defaultSkillTargetCondition();
                    FlowStanceLVL = 0;
                    hasZenithOfSwordArtSuperArmor = true;
                }

                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity1);
                // The thrust uses the listed effect area as is, unlike the dash, which doubles it.
                float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity1, "flow_force") * (1.0f/100.f);

                int MultipleHits = skill1.getValueUsage_01().get(playerSkillLVL).intValue();
                float StunApplyChance = skill1.getValueUsage_02().get(playerSkillLVL).floatValue();
                int StunDurationSec2Ticks = (int) (skill1.getDuration().get(playerSkillLVL)*20);

                //DFO distance is by horizontal plane
                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity1);
                Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDist,entityFacingAngle),0,Vector3fMethods.PolarProjectionFromZHorizon(finalDist,entityFacingAngle));
                // Sets the horizontal lunge directly as the entity's motion.
                EntityMethods.setEntitySPDeltaMovement(entity1,tempVec.x,0,tempVec.z,true);
                // Damage window and hit spacing scale with animation speed. At 1.0 the window is
                // ticks 2 to 6; with 3 hits the interval is (6 − 2) / 3 = 1. At 1.5 the window is
                // 3 to 9, and 2 hits give an interval of 3.
                int startDmgTicks = (int)  (2*damageTickSpeedMultiplier);
                int endDmgTicks = (int)  (6*damageTickSpeedMultiplier);
                int multipleHitDMGInterval = Math.max(1,(endDmgTicks-startDmgTicks)/MultipleHits);
                final int delayTicks = 20;

                // Effectively final copies are needed so the lambdas below can capture them.
                float finalAoeRange = aoeRange;
                // Same damage formula as the dash, but without the halving.
                float finalDmg = (float) ((damageMultiplier*EntityMethods.getEntityAttackDamage(entity1) + damageBase)*skillDamageMultiplier*(1+ (double) SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL)+FlowForceDamageMultiplierBonus));

                // The thrust timer fires every tick.
                int actionPeriod = 1;
                IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                // Makes the sounds and effect layers spawn once, on the first tick of the damage
                // window.
                BooleanValueHolder spawnEffect = new BooleanValueHolder(false);
                BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
                HashSet<class_1309> DamagedGroup = new HashSet<>();
                IntegerValueHolder tempCurrentHitCounter;
                if ((weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE) || (weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA)) {
                    tempCurrentHitCounter = new IntegerValueHolder(MultipleHits-1);
                }
                else {
                    tempCurrentHitCounter = new IntegerValueHolder(0);
                }
                boolean finalShouldActivateLightsabreMultipleHits = shouldActivateLightsabreMultipleHits;
                // Thrust tick action. It deals sector damage within the damage window, then lowers
                // the action state, then marks the action done 20 ticks after the window, or at
                // once if interrupted.
                MethodAction action = entity2->{
                    int currentPassedTicks = tempTickCounter.getIntCounter();
                    boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity2);

                    if (hasZenithOfSwordArtSuperArmor) {
                        if (ServerSkillMethods.isLivingEntityInAction(entity2)) {
                            TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(entity2,30,0.1f,0,false,SkillID,null,null);
                        }
                    }

                    // The window bounds are inclusive, so a 2-to-6 window deals damage on five
                    // ticks.
                    if (!isActionInterrupted&&currentPassedTicks >= startDmgTicks && currentPassedTicks <= endDmgTicks) {
                        float entity2FacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity2);
                        if (!spawnEffect.getBooleanVal()) {
                            spawnEffect.setBooleanVal(true);

                            DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,EntityMethods.getEntityLevel(entity2),EntityMethods.getEntityX(entity2),EntityMethods.getEntityY(entity2),EntityMethods.getEntityZ(entity2), 0.8f, 1.f);
                            DfoSwdSoundMethods.PlayBlademaster005TripleSlashSound(EntityMethods.getEntityLevel(entity2), EntityMethods.getEntityX(entity2), EntityMethods.getEntityY(entity2), EntityMethods.getEntityZ(entity2), 0.8f, 1f);
                            // Effect lifetime is twice the window length, with a floor of 10. For
                            // example, a window of 4 gives 8, which is raised to 10.
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity2,entity2FacingAngle,true,1f,0,1.4f,0,Math.max(10,2*(endDmgTicks-startDmgTicks)),BLADEMASTER030_FLOW_CLASH_SLASH_THRUST_TEXTURE,"noaction_translatationZ24",3,3,6,true,true,true,true,null,777,true);
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity2,entity2FacingAngle,true,1f,0,1.4f,0,Math.max(10,2*(endDmgTicks-startDmgTicks)),BLADEMASTER030_FLOW_CLASH_SLASH_SWORD_TEXTURE,"noaction_translatationZ36",3,3,7,true,true,true,true,null,777,true);
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(entity2,entity2FacingAngle,true,1f,0,1.4f,0,Math.max(10,2*(endDmgTicks-startDmgTicks)),BLADEMASTER030_FLOW_CLASH_SLASH_THRUST_EFFECT_TEXTURE,"noaction_translatationZ48",3,3,6,true,true,true,true,null,777,true);
                            if (finalShouldActivateLightsabreMultipleHits) {  //如产生激光步枪效果
                                // Places the laser effects 1 block ahead of the entity along its
                                // facing.
                                float newX = Vector3fMethods.PolarProjectionFromXHorizon(1,entity2FacingAngle);
                                float newZ = Vector3fMethods.PolarProjectionFromZHorizon(1,entity2FacingAngle);
                                GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(entity2,entity2FacingAngle,0f,1f,255,255,255,newX,1.4f,newZ,8,"textures/entity/skilleff/blademaster/stab_lightsabre_laser/",6,1,1,false,false,"noaction","noaction",true);
                                GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(entity2,entity2FacingAngle,90f,1f,255,255,255,newX,1.4f,newZ,8,"textures/entity/skilleff/blademaster/stab_lightsabre_laser/",6,1,1,false,false,"noaction","noaction",true);
                            }

                        }
                        Vector3f triggeredEntityPos = EntityMethods.getEntityPos(entity2);
                        float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity2);
                        // The sector apex sits 0.5 blocks behind the entity, so targets right
                        // beside it still fall inside the angle.
                        Vector3f tempVecBehindTriggerEntity = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos,-0.5f,triggeredEntityFacingAngle);
                        Predicate<class_1297> SectorDmgCond = sectorEntity -> {
                            // Keeps targets whose direction from the apex lies within 75 degrees
                            // either side of the facing (150 in total) and within the hit radius
                            // of the entity.
                            float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(tempVecBehindTriggerEntity,EntityMethods.getEntityPos(sectorEntity)));
                            float range = 75.f;
                            //判定技能扇形攻击
                            if (!Vector3fMethods.IsAngleDegBetweenAB(sectorDeg,MathMethods.RoundAngle(triggeredEntityFacingAngle+range),MathMethods.RoundAngle(triggeredEntityFacingAngle-range))) {
                                return false;
                            }
                            return EntityMethods.DistanceBetweenEntities(sectorEntity,entity2)<=finalAoeRange;
                        };

                        // Range query combined with the target filter and the sector test through
                        // Predicate.and.
                        for (class_1297 tempEntity:EntityGroupMethods.GroupEnumEntitiesInRangeFilter(entity2,finalAoeRange,condition.and(SectorDmgCond))) {
                            if (tempEntity instanceof class_1309 tempLivingEntity) {
                                if (!DamagedGroup.contains(tempLivingEntity)) {
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                    DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2), EntityMethods.getEntityX(entity2), EntityMethods.getEntityY(entity2), EntityMethods.getEntityZ(entity2), 0.8f, 1.f);
                                    DamagedGroup.add(tempLivingEntity);

                                    float pushStrength;
                                    // A weaker push is used while extra hits remain, so targets
                                    // stay in reach for the following hits.
                                    if (tempCurrentHitCounter.getIntCounter()>0) {
                                        pushStrength = EntityMethods.calculatePushEntityStrength(0.05f,entity2,tempLivingEntity);
                                    }
                                    else {
                                        pushStrength = EntityMethods.calculatePushEntityStrength(0.15f,entity2,tempLivingEntity);
                                    }
                                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,entity2FacingAngle,pushStrength,0.f,true);
                                    if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON) {
                                        if (StunApplyChance >= ExtraMathMethods.randomFloat()) {
                                            DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity2,tempLivingEntity,StunDurationSec2Ticks,1);
                                        }
                                    }
                                }
                                else {  //攻击过的情况下的多次剑气伤害部分
                                    int multipleHitCounter;
                                    if ((multipleHitCounter = tempCurrentHitCounter.getIntCounter()) > 0) {  //如果是对目标进行多次剑气, 则进行伤害传递
                                        // Extra hits land on ticks divisible by the interval, and
                                        // each one uses up one count from the shared counter.
                                        if (currentPassedTicks%multipleHitDMGInterval==0) {
                                            tempCurrentHitCounter.setIntCounter(multipleHitCounter-1);
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity2,tempLivingEntity,finalDmg,false);
                                            DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType,EntityMethods.getEntityLevel(entity2), EntityMethods.getEntityX(entity2), EntityMethods.getEntityY(entity2), EntityMethods.getEntityZ(entity2), 0.8f, ExtraMathMethods.randomFloat()*0.3f+0.85f);
                                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05f,entity2,tempLivingEntity);
                                            EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,entity2FacingAngle,pushStrength,0.f,true);
                                            if (finalShouldActivateLightsabreMultipleHits) {
                                                // In lightsabre laser mode, each extra hit also
                                                // applies shock with half the thrust damage.
                                                DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(entity2,tempLivingEntity,200,finalDmg*0.5f,10,true,SkillID);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if (isActionInterrupted) {
                        if (!SendActionOffPacket.getBooleanVal()) {
                            SendActionOffPacket.setBooleanVal(true);
                            ServerSkillMethods.incrementEntityStateByAmountX(entity2, "_SBS_IS_IN_ACTION", -1);
                        }
                        SBSTickEventMethods.setSkillActionDone(entity2,SkillID);
                    }
                    else {
                        // Normal end: the state is lowered from tick endDmgTicks + 1, and the
                        // action is done at endDmgTicks + 20. For example, with an end of 6 the
                        // state drops at tick 7 and the action is done at 26.
                        if (!SendActionOffPacket.getBooleanVal()&&currentPassedTicks>=(endDmgTicks+1)) {
                            SendActionOffPacket.setBooleanVal(true);
                            ServerSkillMethods.incrementEntityStateByAmountX(entity2, "_SBS_IS_IN_ACTION", -1);
                        }
                        if (currentPassedTicks >= endDmgTicks+delayTicks) {
                            SBSTickEventMethods.setSkillActionDone(entity2,SkillID);
                        }
                    }
                    tempTickCounter.setIntCounter(tempTickCounter.getIntCounter()+actionPeriod);
                };
                // The thrust timer is keyed by the skill ID itself, matching the key used in
                // setSkillActionDone above.
                SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity1,SkillID, actionPeriod, action,Blademaster030::CleanFunc,true);
            }

            // Runs on the second trigger for zanbato and short sword. It can run right after the
            // dash branch, or on its own when the entity is neither in stance nor airborne.
            if (triggeredTimes==2) {  //追加攻击
                // Starts as the other routes do: raises the action state, ends flow stance and
                // marks the other-skill entry.
                ServerSkillMethods.incrementEntityStateByAmountX(entity1, "_SBS_IS_IN_ACTION", 1);
                Blademaster029.deactivateLivingEntityFlowStance(entity1);
                Blademaster029.getFlowStanceOtherSkillMap().put(entity1,true);

                //Players extra information required
                float[] entityAnimationArr =  DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity1);
                float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                float damageTickSpeedMultiplier = entityAnimationArr[1];

                if (entity1 instanceof class_3222 serverPlayer) {
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER030_FLOW_CLASH_ADDITIONAL_ATTACK,entityAnimationSpeedMultiplier);
                }

                //skill specific
                int playerSkillLVL = 0;
                float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity1);
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                float ExtraDamageMultiplier = 0.f;
                if (entity1 instanceof class_3222 serverPlayer) {
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        if (playerSkillLVL<=0) return; else playerSkillLVL--;
                    }

                    int EXFlowingClashUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_12");
                    if (EXFlowingClashUpgradeLVL > 0) {
                        SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_12");
                        ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXFlowingClashUpgradeLVL - 1).floatValue();  //增加技能伤害
                    }
                }

                // The follow-up uses the listed effect area without doubling, then widens it to
                // 1.5 times for the damage sweep.
                float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
                float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;
                float FlowForceDamageMultiplierBonus = ServerSkillMethods.getEntityStateAmount(entity1, "flow_force") * (1.0f/100.f);

                float finalDist = skill1.getDistance().get(playerSkillLVL).floatValue();
                float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity1);
                Vector3f tempVec = new Vector3f(Vector3fMethods.PolarProjectionFromXHorizon(finalDist,entityFacingAngle),0,Vector3fMethods.PolarProjectionFromZHorizon(finalDist,entityFacingAngle));

                int FlowStanceLVL = 0;
                Predicate<class_1297> condition;
                if (entity1 instanceof class_3222 serverPlayer) {
                    condition = SBConditions.defaultSkillTargetCondition(serverPlayer);

                    // The forward impulse is sent to the player's client and also added to the
                    // server-side motion below.
                    DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayer,tempVec,true);

                    FlowStanceLVL = Math.max(0,ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_29")-1);

                }
                else {
                    condition = SBConditions.defaultSkillTargetCondition();

                }
                EntityMethods.setEntityDeltaMovement(entity1,EntityMethods.getEntityDeltaMovement(entity1).add(tempVec.x,0,tempVec.z));

                // Same damage window as the thrust. At speed 1.0 the window is ticks 2 to 6.
                int startDmgTicks = (int)  (2*damageTickSpeedMultiplier);
                int endDmgTicks = (int)  (6*damageTickSpeedMultiplier);

                float finalAoeRange = aoeRange;
                float finalDmg = (float) ((damageMultiplier*EntityMethods.getEntityAttackDamage(entity1) + damageBase)*skillDamageMultiplier*(1+ (double) SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_29").getValueMultiplierList_01().get(FlowStanceLVL)+FlowForceDamageMultiplierBonus));

                int actionPeriod = 2;
                final float sectorRange = 75.f;
                // Spawns the slash effect entity first, because the damage action built below
                // takes it as an argument.
                class_1297 tempEffEntity = GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(entity1, EntityMethods.getEntityHorizontalFacingDeg(entity1),0,270,true,finalAoeRange, 255,255,255, 0,1.4f,0,Math.max(10,2*(endDmgTicks-startDmgTicks)),BLADEMASTER030_FLOW_CLASH_SLASH_ADDITIONAL_TEXTURE,3,3,5,true,true, "noaction_translation_negz16","noaction",false);
                // Damage, sound and sector checks are delegated to the shared sword action
                // builder, with a 75-degree sector, a radius of 1.5 times the area, and the
                // follow-up key.
                MethodAction action = DfoSwordmanSkillMethods.generateCommonSwdDamageActionWithDuration(weaponType,startDmgTicks,endDmgTicks,finalAoeRange*1.5f,finalDmg,tempEffEntity, DfoSwdSoundMethods::PlayBlademaster005TripleSlashSound, condition,sectorRange,0.7f,0.2f,true,actionPeriod,BLADEMASTER030_FLOW_CLASH_ADDITIONAL_ATTACK_STR_ID,true,null);

                // Registers the follow-up timer under its own key, so it can run alongside the
                // thrust timer.
                SBSTickEventMethods.setMethodActionTimerWithCleanAction(entity1,BLADEMASTER030_FLOW_CLASH_ADDITIONAL_ATTACK_STR_ID, actionPeriod, action, Blademaster030::CleanFunc,true);
            }
        };
        // Installs the server action as the skill's first active action.
        tempSkillData.setActiveSkillAction1(tempActive1Action);

    }

    /**
     * Returns the live map itself, so callers can read and change the trigger counts directly.
     */
    public static HashMap<class_1309, Integer> getBLADEMASTER030_HashMapTriggeredTimes() {
        return BLADEMASTER030_HashMapTriggeredTimes;
    }

    /**
     * Clean-up run by each timer. After it, the entity's next trigger counts as a first use, and
     * Blademaster029 no longer sees another skill running.
     */
    public static void CleanFunc(class_1309 entity1) {
        BLADEMASTER030_HashMapTriggeredTimes.remove(entity1);
        Blademaster029.getFlowStanceOtherSkillMap().remove(entity1);
    }
}
