/*
 * Runs a channeled sword-zone skill. A server channeling action holds the caster in place, then
 * spawns three layers of sword entities that spiral out to a fixed radius around the caster and
 * keep circling there. A repeat cast (once every sword has reached the radius) or the end of the
 * duration turns each orbiting sword into a homing projectile that damages what it touches, and
 * three large swords later cross a point near the nearest target. Server state sits in two static
 * maps keyed by the caster: one holds the orbiting swords, the other holds the shared tick counter
 * whose presence marks a cast in progress. The steps are chained through SBSTickEventMethods
 * timers, each scheduled by the one before: channeling, sword spawning, per-tick orbiting, then
 * the final phase. Client visuals run through string keys registered in
 * Blademaster037_ClientMethodInit and passed by the server when it spawns swords, and each client
 * action is built lazily and cached on its entity.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoAnimationAndTextureName;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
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
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.TypeValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster037 {
    /**
     * Key for the skill data lookup and the player level map, and also the timer ID of the
     * sword-spawn action, so setSkillActionDone(owner, SkillID) stops that timer.
     */
    public static final String SkillID = "BLADEMASTER_0_37";
    /**
     * Timer ID of the 5-tick channeling action; the same ID is passed to setSkillActionDone to
     * stop it on interrupt or when channeling ends.
     */
    public static final String BLADEMASTER_037_PREPARATION = "BLADEMASTER_0_37_PREPARATION";
    /**
     * Prefix only: the owner's tick count is appended at spawn time, so each cast schedules its
     * per-tick orbit action under its own timer ID.
     */
    public static final String BLADEMASTER_037_SLASH_ACTION = "BLADEMASTER_037_SLASH_ACTION";
    /**
     * Prefix for the final large-sword action; the owner's tick count is appended in the same way
     * so its timer ID is separate from the orbit action's.
     */
    public static final String BLADEMASTER_037_FINAL_DAMAGE_ACTION = "BLADEMASTER_037_FINAL_DAMAGE_ACTION";
    /**
     * Animation of flying swords. It is used by the large final swords and the shooting swords,
     * and client orbit swords switch to it when they enter their homing phase.
     */
    public static final String BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME = "shooting_sword2";
    /**
     * Used in two ways. The spawn action fires once its counter reaches 10 (calls at 0, 2, 4, 6,
     * 8, 10, so on the sixth call). Doubled to 20, it is the flight time of the large final swords
     * on both server and client.
     */
    public static final int BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS = 10;
    /**
     * Vertical spacing of the upper two layers: 2.5*2-0.5 = 4.5 and 2.5*3-0.5 = 7 above the
     * owner's feet. The bottom layer is placed at 2.
     */
    public static final float BLADEMASTER_037_SWORD_HEIGHT_INTERVAL = 2.5f;
    /**
     * Radius where the outward spiral ends. At 0.2 per tick a sword needs about 40 steps to pass
     * it. It is also the recast threshold: every sword must have travelled more than this before a
     * recast triggers the final phase.
     */
    public static final float BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER = 8f;
    /**
     * Cap on how many times one homing sword may clear its damaged set. With the first pass this
     * allows at most 8 hits on the same entity from that sword.
     */
    public static final int BLADEMASTER_037_FINAL_ACTION_DAMAGE_RESET_MAX_TIMES = 7;
    /**
     * Server map from caster to its orbiting swords. init creates it only on the server side; the
     * spawn step puts the list, and the final phase or a reset removes it. The same list object is
     * captured by the orbit and final actions, so removing the map entry does not stop them from
     * reaching the swords.
     */
    public static HashMap<class_1309, ArrayList<SlaughterscapeSwordEntity>> BLADEMASTER_037_ALL_SWORD_LIST = null;
    /**
     * Server map from caster to the tick counter of the orbit phase. It is put when channeling
     * starts, so its presence marks a cast in progress. The channeling action reads it to tell a
     * recast from a new cast, and writing duration*20 into it forces the final phase on the next
     * tick.
     */
    public static HashMap<class_1309, IntegerValueHolder> BLADEMASTER_037_SKILL_TIMER = null;
    /**
     * 300 is the lifetime given to swords when the final phase starts. The homing code derives
     * elapsed ticks as 300 minus the remaining lifetime and uses elapsed/300 as its steering
     * strength.
     */
    public static final int BLADEMASTER_037_FINAL_ANIMATION_TICKS = 300;

    /**
     * Radial step per tick during the outward spiral, used by the server orbit and the client
     * clockwise action alike.
     */
    public static final float BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK = 0.2f;
    /**
     * The string values of these three keys are what the server passes when it spawns swords and
     * what Blademaster037_ClientMethodInit maps to client actions, so every use must name the same
     * constant.
     */
    public static final String BLADEMASTER037_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_ACTION = "BLADEMASTER037_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_ACTION";
    public static final String BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_CLOCKWISE_ACTION = "BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_RIGHT_ACTION";
    public static final String BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION = "BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION";
    /**
     * Each large final sword starts 16 from the strike centre and ends 32 away on the opposite
     * side, so the centre lies one third of the way along each path.
     */
    public static final float BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS = 16f;
    /**
     * Scale passed to the three large swords of the final strike; the orbiting and shooting swords
     * use 1.
     */
    public static final float BLADEMASTER037_LAST_SWORD_ENTITY_SCALE = 4f;
    /**
     * Starting value of the client acceleration holder. The first homing step is 0.5 - 0.1 = 0.4,
     * and each later step grows by 0.006.
     */
    public static final float BLADEMASTER037_INITIAL_VELOCITY = 0.1f;
    //<editor-fold desc="GLOBAL ACTION VALUES">
    private static final float distShouldTravelDecay = 0.001f;
    /**
     * Base step of homing movement. The step is 0.5 minus the acceleration holder, which starts at
     * 0.1 and drops by 0.006 per tick, so steps run 0.4, 0.406, 0.412 and reach 0.7 after 50
     * ticks.
     */
    private static final float presetDist1 = 0.5f;
    private static final float interval = 6f;
    /**
     * Ticks a homing sword waits after reaching its target before it clears its damaged set. For
     * example, a hit at elapsed tick 20 schedules the reset for tick 30. The server uses it as
     * well as the client.
     */
    private static final int resetClientDamageGroupTick = 10;
    /**
     * Client map from owner to its orbiting swords. ClientMovingClockwiseInitAction fills it, the
     * cast condition in init reads it for the recast check, and it is cleared when a sword enters
     * its homing phase or through Blademaster037_resetClientMap.
     */
    private static HashMap<class_1297, ArrayList<SlaughterscapeSwordEntity>> BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR = new HashMap<>();
    //</editor-fold>
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        // Builds the tooltip. A 1-based level becomes a list index, and level 0 also reads index
        // 0. Each damage line is (multiplier × client player attack + constant) × client skill
        // damage; for example 1.5, 10, 20 and 1.2 give (15 + 20) × 1.2 = 42. The argument array is
        // positional, so reordering it changes which value each placeholder of the translated text
        // shows.
        int correctSkillLevel = 0;
        if(currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel - 1;
        }
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        Double HIT_AOE = skillData.getValueUsage_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        Float finalDmg = (float) (((DamageMultiplier* EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) +ConstantDamage)*skillDamageMultiplier));
        Double LastSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double LastSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float LastSlashFinalDmg = (float) (((LastSlashDamageMultiplier* EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) +LastSlashConstantDamage)*skillDamageMultiplier));
        Double PreparationTime = skillData.getChannelingTime().get(correctSkillLevel);
        int InitialSlashCount = skillData.getValueUsage_02().get(correctSkillLevel).intValue();
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(), new Object[]{
                String.format("%s",AOE),
                String.format("%s",HIT_AOE),
                String.format("%d%%",(int)(DamageMultiplier.floatValue()*100f)),
                String.format("%s",ConstantDamage),
                String.format("%s",finalDmg),
                String.format("%d%%",(int)(LastSlashDamageMultiplier.floatValue()*100f)),
                String.format("%s",LastSlashConstantDamage),
                String.format("%s",LastSlashFinalDmg),
                String.format("%ss",PreparationTime),
                String.format("%d",InitialSlashCount)
        });
    }

    /**
     * Registers the tooltip getter and the client cast condition on both sides, then returns on
     * the client. On the server it creates the two maps once and registers the channeling action.
     * The active action is DoNothing, since every effect is driven from channeling.
     */
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster037::getSkillDescription);
        // The cast condition also works as the recast trigger. It may change client swords as a
        // side effect while it decides whether the cast is allowed.
        tempSkillData.setClientConditionRequirement(
                        correctSkillID -> {
                            // While the skill is in cooldown, a cast is allowed only as a recast.
                            // That needs a non-empty client sword list in which every sword has
                            // travelled more than 8.
                            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(correctSkillID);
                            if(isInCD){
                                ArrayList<SlaughterscapeSwordEntity> SwordEntityArr = Blademaster037.getBlademaster037ClientSwordEntityArr(DfoGeneralMethods.getClientPlayer());
                                if(SwordEntityArr != null && !SwordEntityArr.isEmpty()){
                                    boolean shouldTrigger = true;
                                    for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : SwordEntityArr){
                                        // The test uses <=, so a sword at exactly 8, or one still
                                        // spiralling, vetoes the recast.
                                        if(slaughterscapeSwordEntity.getClientTotalDistHasTraveled() <= BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                                            shouldTrigger = false;
                                            break;
                                        }
                                    }
                                    if(shouldTrigger){
                                        for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : SwordEntityArr){
                                            // A lifetime of 300 sends client swords into the
                                            // homing branch of
                                            // Blademaster037_ClientMovingClockwiseAction, which
                                            // checks lifetime <= 300 once the spiral is done.
                                            slaughterscapeSwordEntity.setLifetime(BLADEMASTER_037_FINAL_ANIMATION_TICKS);
                                        }
                                        // The list is the same object held in the client map, so
                                        // clearing it makes every later check see an empty list
                                        // and refuse a recast until a new list is made.
                                        SwordEntityArr.clear();
                                    }
                                    return shouldTrigger;
                                }
                                return false;
                            }else{
                                // Outside cooldown the normal state checks decide, and the same
                                // early-end check runs only when the cast is allowed.
                                boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
                                boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
                                boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
                                boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
                                // A fresh cast requires standing on the ground and not being in an
                                // action, channeling or being hit.
                                boolean canCast = !isInAction && !isChanneling && isOnGround && !isPlayerBeingHit;
                                ArrayList<SlaughterscapeSwordEntity> SwordEntityArr = Blademaster037.getBlademaster037ClientSwordEntityArr(DfoGeneralMethods.getClientPlayer());
                                // The recast trigger runs here only when the cast is allowed. It
                                // shares the same all-swords-past-8 rule and clears the list the
                                // same way.
                                if(canCast && SwordEntityArr != null && !SwordEntityArr.isEmpty()){
                                    boolean shouldTrigger = true;
                                    for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : SwordEntityArr){
                                        if(slaughterscapeSwordEntity.getClientTotalDistHasTraveled() <= BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                                            shouldTrigger = false;
                                            break;
                                        }
                                    }
                                    if(shouldTrigger){
                                        for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : SwordEntityArr){
                                            slaughterscapeSwordEntity.setLifetime(BLADEMASTER_037_FINAL_ANIMATION_TICKS);
                                        }
                                        SwordEntityArr.clear();
                                    }
                                }
                                // The result is canCast whether or not the recast trigger fired;
                                // the trigger only alters the swords.
                                return canCast;
                            }
                        }
        );
        // The maps and the channeling action exist only on the server side. The null check keeps
        // the existing maps, with their entries, if init runs again.
        if(DfoGeneralMethods.isClientSide()){
            return;
        }else{
            if(BLADEMASTER_037_ALL_SWORD_LIST == null){
                BLADEMASTER_037_ALL_SWORD_LIST = new HashMap<>();
                BLADEMASTER_037_SKILL_TIMER = new HashMap<>();
            }
        }



        // Server channeling action. A server player with level <= 0 stops here. Other owners keep
        // index 0, since their level is not looked up.
        MethodAction tempChannelingAction = (skillOwner) -> {
            //check request
            int playerSkillLVL = 0;
            if (skillOwner instanceof class_3222 serverPlayer) {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                if (playerSkillLVL <= 0) {
                    return;
                }
                playerSkillLVL = playerSkillLVL-1;
            }
            // A timer entry means a cast is in progress, so this call is a recast, not a new cast.
            // Before the spawn step has put a sword list, nothing happens.
            IntegerValueHolder currentTimer = BLADEMASTER_037_SKILL_TIMER.get(skillOwner);
            if(currentTimer != null) {
                ArrayList<SlaughterscapeSwordEntity> tempSwordList = BLADEMASTER_037_ALL_SWORD_LIST.get(skillOwner);
                if(tempSwordList != null){
                    boolean shouldTrigger = true;
                    for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : tempSwordList){
                        // Uses the server distance counter, which the orbit action advances by 0.2
                        // per tick. An empty list passes this check because the loop never clears
                        // the flag.
                        if(slaughterscapeSwordEntity.getServerDistHasTraveled() <= BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                            shouldTrigger = false;
                            break;
                        }
                    }
                    if(shouldTrigger){
                        for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : tempSwordList){
                            slaughterscapeSwordEntity.setLifetime(BLADEMASTER_037_FINAL_ANIMATION_TICKS);
                        }
                        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
                        // Writing duration × 20 makes the orbit action's next increment exceed its
                        // limit. For example, 30 s gives 600, and the next tick's 601 > 600 starts
                        // the final phase.
                        currentTimer.setIntCounter((int)(((Double)skillData.getDuration().get(playerSkillLVL)*20)));
                    }
                    // Both returns end the call without starting another cast, whether or not the
                    // recast fired.
                    return;
                }
                return;
            }
            //触发动画
            if(skillOwner instanceof class_3222 serverPlayer){
                //触发动画
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, "raise_left_hand_start1",1f);
                // Paired with the FetchClientPlayerKeyboardFreeFromServer calls on each exit path
                // further on.
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
            }
            //alter player state
            ServerSkillMethods.incrementEntityStateByAmountX(skillOwner, "_SBS_IS_IN_ACTION",1);
            int actionPeriod = 5;
            int channelingTickDelay = 5;
            // ElapsedTick advances by 5 per call. TotalChannelingTicksHolder tracks how far
            // channeling has run. FinalElapsedTickHolder becomes the counter of the per-tick orbit
            // phase.
            IntegerValueHolder ElapsedTick = new IntegerValueHolder(0);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);
            IntegerValueHolder TotalChannelingTicksHolder = new IntegerValueHolder(0);
            IntegerValueHolder FinalElapsedTickHolder = new IntegerValueHolder(0);
            // The timer entry is put before the preparation action is scheduled, so a second cast
            // during channeling takes the recast branch and returns.
            BLADEMASTER_037_SKILL_TIMER.put(skillOwner, FinalElapsedTickHolder);


            // Runs every 5 ticks until it marks itself done, either on an interrupt or when
            // channeling ends.
            MethodAction action = (actionOwner) -> {
                int updatedTick = ElapsedTick.getIntCounter();
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionOwner);
                if(isActionInterrupted) {
                    if(actionOwner instanceof class_3222 serverPlayer){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte)0);
                    }
                    ServerSkillMethods.incrementEntityStateByAmountX(actionOwner, "_SBS_IS_IN_ACTION",-1);
                    BLADEMASTER_037_SKILL_TIMER.remove(actionOwner);
                    // Stops this 5-tick timer. The sword list was never created on this path, so
                    // only the timer entry needs removing.
                    SBSTickEventMethods.setSkillActionDone(actionOwner, BLADEMASTER_037_PREPARATION);
                }else {
                    int channelingTotalTicks = TotalChannelingTicksHolder.getIntCounter();
                    if (ServerSkillMethods.isLivingEntityInChannelingAction(actionOwner)) {
                        // Trace: at calls 0, 5 and 10 the counter is 0 <= 0+5 (total becomes 5),
                        // then 5 <= 10 (total 10), and so on. Both values rise by 5, so the test
                        // holds on every call. The total is 5 only on the second call, which plays
                        // the draw sound once.
                        if (updatedTick <= channelingTotalTicks + channelingTickDelay) {
                            TotalChannelingTicksHolder.setIntCounter(channelingTotalTicks + actionPeriod);
                            if(channelingTotalTicks == 5){
                                DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(EntityMethods.getEntityLevel(actionOwner), EntityMethods.getEntityX(actionOwner), EntityMethods.getEntityY(actionOwner), EntityMethods.getEntityZ(actionOwner), 0.8f, 4f);
                            }
                            // The flag makes the looping charge effect and the channeling
                            // animation start once. The effect gets a removal hook from
                            // DfoSwordmanSkillMethods.RemoveChannelingEffEntity for this owner.
                            if(!channelingSpawnEffect.getBooleanVal()){
                                if(actionOwner instanceof class_3222 serverPlayer){
                                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_channeling1");
                                }
                                channelingSpawnEffect.setBooleanVal(true);
                                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(actionOwner, 255,255,255, 1.0f, 0.00f, 1.4f, 0.00f, 900, "textures/entity/skilleff/common/charging/loop/","noaction","noaction",0,0 ,13,false, false, false, DfoSwordmanSkillMethods.RemoveChannelingEffEntity(actionOwner), 5 ,true);
                            }
                        }
                    }else{
                        // Channeling ended without an interrupt. This timer is stopped first, then
                        // the zone starts with FinalElapsedTickHolder, the same holder stored in
                        // the timer map, so a recast can reach the orbit counter.
                        SBSTickEventMethods.setSkillActionDone(actionOwner, BLADEMASTER_037_PREPARATION);
                        Blademaster037_executeSwordZoneAction(actionOwner,FinalElapsedTickHolder);
                    }
                }
                // The counter advances after every branch, including the call that ends the
                // action.
                ElapsedTick.setIntCounter(updatedTick+actionPeriod);
            };
            // The channeling action runs every 5 ticks under the preparation ID.
            SBSTickEventMethods.setMethodActionTimer(skillOwner, BLADEMASTER_037_PREPARATION, actionPeriod,action);
        };
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(
                DfoSwordmanSkillMethods::DoNothing
        );
    }

    /**
     * Starts the sword zone after channeling. The level is read only when the player map has the
     * skill key, so an absent key uses index 0 and a level <= 0 returns. It reads the hit radius,
     * the swords per layer and the duration, converting seconds to ticks (12.5 s gives 250). The
     * list is stored in the server map before scheduling so the recast check can find it, and the
     * spawn action runs every 2 ticks under SkillID.
     */
    public static void Blademaster037_executeSwordZoneAction(class_1309 owner, IntegerValueHolder ElapsedTicksHolder){
        int playerSkillLVL = 0;
        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        if(owner instanceof class_3222 serverPlayer) {
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                if(playerSkillLVL <= 0){
                    return;
                }
                playerSkillLVL = playerSkillLVL-1;
            }
            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, "raise_left_hand_end1",1f);
        }
        float swordHitAoeRange = skillData.getValueUsage_01().get(playerSkillLVL).floatValue();
        int TotalSlashCount = skillData.getValueUsage_02().get(playerSkillLVL).intValue();
        int SkillDurationTicks = (int) (skillData.getDuration().get(playerSkillLVL).floatValue() * 20f);

        int actionPeriod = 2;
        DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(owner), EntityMethods.getEntityX(owner), EntityMethods.getEntityY(owner), EntityMethods.getEntityZ(owner), 0.8f, 4f);
        ArrayList<SlaughterscapeSwordEntity> tempSwordArrList = new ArrayList<>();
        BLADEMASTER_037_ALL_SWORD_LIST.put(owner, tempSwordArrList);
        MethodAction action = Blademaster037_SlashBeforeDamageAction(
                ElapsedTicksHolder,
                swordHitAoeRange,
                actionPeriod,
                TotalSlashCount,
                SkillDurationTicks,
                tempSwordArrList
                );
        SBSTickEventMethods.setMethodActionTimer(owner, SkillID, actionPeriod,action);
    }

    /**
     * Returns the spawn action with its own counter, which advances by actionPeriod per call.
     * Without an interrupt, the swords spawn on the call where the counter reaches 10, and the
     * caster is released on the next call. An interrupt releases the caster at once; if the swords
     * do not exist yet, it also clears both server map entries for the owner.
     */
    public static MethodAction Blademaster037_SlashBeforeDamageAction(IntegerValueHolder ElapsedTicksHolder, float swordHitAoeRange, int actionPeriod, int swordCountPerLayer, int skillDurationTicks, ArrayList<SlaughterscapeSwordEntity> swordList){
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
        BooleanValueHolder CompleteChannelingYet = new BooleanValueHolder(false);
        MethodAction action = (slashOwner) -> {
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(slashOwner);
            int updatedTick = ElapsedTicks.getIntCounter();
            if(!isActionInterrupted && updatedTick >= BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS && !CompleteChannelingYet.getBooleanVal()){
                CompleteChannelingYet.setBooleanVal(true);
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(slashOwner);
                DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(slashOwner), triggeredEntityPos.x(), triggeredEntityPos.y(), triggeredEntityPos.z(), 0.8f, 4f);
                String slashActionID = BLADEMASTER_037_SLASH_ACTION + EntityMethods.getEntityTickCount(slashOwner);
                // For example, 8 swords per layer gives 45° between columns and an orbit turn of
                // 11.25° per tick.
                float degreeShouldFacing = 360f/(float)swordCountPerLayer;
                float degreeShouldIncrementEachTime = degreeShouldFacing*0.25f;
                // The owner's position is captured once, so every sword starts at the caster and
                // the orbit action then places it relative to the owner's live position.
                float ownerPosX = EntityMethods.getEntityX(slashOwner),ownerPosY = EntityMethods.getEntityY(slashOwner),ownerPosZ = EntityMethods.getEntityZ(slashOwner);
                for(int i = 0 ; i < swordCountPerLayer ; ++i){
                    // Position IDs 3i, 3i+1 and 3i+2 are unique across the three layers; 8 columns
                    // give IDs 0 to 23.
                    int tempPosID = i*3;
                    // Lifetime is the duration plus 300, so swords outlive the orbit phase until
                    // the final phase resets them to 300.
                    SlaughterscapeSwordEntity tempEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(slashOwner,
                            i*degreeShouldFacing, 1f, degreeShouldIncrementEachTime, swordHitAoeRange, (1.1f + ExtraMathMethods.randomFloat()), ownerPosX,ownerPosY,ownerPosZ, 0f, 2f,0f, ownerPosX,ownerPosY,ownerPosZ,
                            skillDurationTicks+BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            tempPosID, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            "ground_sword0", BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_CLOCKWISE_ACTION, null, 777,
                            true, true);
                    swordList.add(tempEntity);
                    // The middle layer at height 4.5 gets the negated increment, so it turns the
                    // opposite way from the layers above and below.
                    tempEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(slashOwner,
                            i*degreeShouldFacing, 1f, -degreeShouldIncrementEachTime, swordHitAoeRange, (1.1f + ExtraMathMethods.randomFloat()), ownerPosX,ownerPosY,ownerPosZ, 0f, BLADEMASTER_037_SWORD_HEIGHT_INTERVAL*2f-0.5f, 0f, ownerPosX,ownerPosY,ownerPosZ,
                            skillDurationTicks+BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            tempPosID+1, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            "ground_sword0", BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_CLOCKWISE_ACTION, null, 777,
                            true, true);
                    swordList.add(tempEntity);
                    // Top layer at height 7, turning the same way as the bottom layer.
                    tempEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(slashOwner,
                            i*degreeShouldFacing, 1f, degreeShouldIncrementEachTime, swordHitAoeRange, (1.1f + ExtraMathMethods.randomFloat()), ownerPosX,ownerPosY,ownerPosZ, 0f, BLADEMASTER_037_SWORD_HEIGHT_INTERVAL*3f-0.5f, 0f, ownerPosX,ownerPosY,ownerPosZ,
                            skillDurationTicks+BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            tempPosID+2, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            "ground_sword0", BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_CLOCKWISE_ACTION, null,777,
                            true, true);
                    swordList.add(tempEntity);
                }
                // The per-tick orbit action shares ElapsedTicksHolder with the timer map. The two
                // fresh float holders are shared by every sword of this cast. Its timer ID is
                // unique because of the tick-count suffix.
                MethodAction slashAction = Blademaster037_SlashStartDamageAction(ElapsedTicksHolder, skillDurationTicks, swordList, new FloatValueHolder(0f), new FloatValueHolder(0f), slashActionID);
                SBSTickEventMethods.setMethodActionTimer(slashOwner, slashActionID, 1,slashAction);
            }else if(!SendActionOffPacket.getBooleanVal()){
                if(isActionInterrupted){
                    //send action off packet
                    if(slashOwner instanceof class_3222 serverPlayer){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer,(byte)0);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_end1");
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    //alter player state
                    ServerSkillMethods.incrementEntityStateByAmountX(slashOwner, "_SBS_IS_IN_ACTION",-1);
                    // If the swords have not spawned yet, both map entries for the owner are
                    // cleared. After spawning, an interrupt only releases the caster and leaves
                    // the swords orbiting.
                    if(!CompleteChannelingYet.getBooleanVal()){
                        Blademaster037_resetServerMap(slashOwner);
                    }
                    SBSTickEventMethods.setSkillActionDone(slashOwner, SkillID);
                }else if(updatedTick > BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS){
                    if(slashOwner instanceof class_3222 serverPlayer){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer,(byte)0);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_end1");
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    //alter player state
                    ServerSkillMethods.incrementEntityStateByAmountX(slashOwner, "_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(slashOwner, SkillID);
                }
            }
            ElapsedTicks.setIntCounter(updatedTick+actionPeriod);
        };
        return action;
    }


    /**
     * Returns the per-tick orbit action. If the owner is not alive, it stops only its own timer
     * and leaves the swords and map entries alone. Otherwise it advances the shared counter and
     * orbits the swords until the counter passes the duration; then it starts the final phase once
     * and stops itself.
     */
    public static MethodAction Blademaster037_SlashStartDamageAction(IntegerValueHolder ElapsedTicks, int totalDurationTicks, ArrayList<SlaughterscapeSwordEntity> swordList, FloatValueHolder previousDegHolder, FloatValueHolder minDegHolder, String ActionID){
        MethodAction action = (finalOwner) -> {
            if(SBConditions.isEntityAlive(finalOwner)){
                int currentElapsedTicks = ElapsedTicks.getIntCounter()+1;
                ElapsedTicks.setIntCounter(currentElapsedTicks);
                if(currentElapsedTicks > totalDurationTicks){
                    SBSTickEventMethods.setSkillActionDone(finalOwner, ActionID);
                    // Broadcasts the final-phase trigger with the owner's ID and position; the
                    // client handling is outside this class.
                    DfoSwdNetworkingFetchMsgMethods.FetchBlademaster037SlaughterscapeForceTriggerPacketFromServer(EntityMethods.getEntityHashID(finalOwner), EntityMethods.getEntityX(finalOwner), EntityMethods.getEntityY(finalOwner), EntityMethods.getEntityZ(finalOwner));
                    // Removing the entries first means the recast check and
                    // Blademaster037_executeSlaughterScapeSwordAction no longer find this cast.
                    // The swords stay reachable through swordList, which the lambdas below
                    // capture.
                    BLADEMASTER_037_ALL_SWORD_LIST.remove(finalOwner);//clear storage
                    BLADEMASTER_037_SKILL_TIMER.remove(finalOwner);
                    // Server skill damage is 1 plus the attribute value, so an attribute of 0.2
                    // scales damage by 1.2.
                    float skillDamageMultiplier = 1f + SBSAttributeMethods.getSkillDamageAttrVal(finalOwner);
                    int weaponType = DfoSkillTreeItemMethods.getWeaponType(finalOwner);
                    int playerSkillLVL = 0;
                    SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
                    Predicate<class_1297> condition;
                    if(finalOwner instanceof class_3222 serverPlayer) {
                        if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                            playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                            if(playerSkillLVL <= 0){
                                return;
                            }
                            playerSkillLVL = playerSkillLVL-1;
                        }
                        // Server players get their own target condition. Every owner excludes
                        // itself as a target.
                        condition = SBConditions.defaultSkillTargetCondition(serverPlayer).and(SBConditions.isNotTargetEntity(finalOwner));
                    }else{
                        condition = SBConditions.defaultSkillTargetCondition().and(SBConditions.isNotTargetEntity(finalOwner));
                    }
                    float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
                    float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
                    float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
                    float LastSlashConstantDamage = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
                    float LastSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
                    double dealerAttackDamage = EntityMethods.getEntityAttackDamage(finalOwner);
                    // Same formula as the tooltip. For example, 1.5 × 10 attack + 20 = 35, then ×
                    // 1.2 = 42 per homing hit.
                    float finalDmg = (float)((damageMultiplier* dealerAttackDamage +damageBase)*skillDamageMultiplier);
                    float finalLastSlashDmg = (float)((LastSlashDamageMultiplier* dealerAttackDamage +LastSlashConstantDamage)*skillDamageMultiplier);
                    // Each sword gets lifetime 300 and its own homing action with fresh holders,
                    // so target, reset count and damaged set are per sword. Acceleration starts at
                    // 0.1, so the first step is 0.4.
                    for(SlaughterscapeSwordEntity slaughterscapeSwordEntity : swordList){
                        slaughterscapeSwordEntity.setLifetime(BLADEMASTER_037_FINAL_ANIMATION_TICKS);
                        slaughterscapeSwordEntity.setEntityServerAction(Blademaster037_FinalDamageAction(finalOwner, new FloatValueHolder(0.1f), new TypeValueHolder<>(null), new TypeValueHolder<>(null),new IntegerValueHolder(-1), new IntegerValueHolder(0), new HashSet<>(), condition, weaponType, finalDmg), 1);
                    }
                    String finalActionID = BLADEMASTER_037_FINAL_DAMAGE_ACTION + EntityMethods.getEntityTickCount(finalOwner);
                    int finalActionTickPeriod = 1;
                    // The final action starts its counter at 0 and ticks every tick, so the large
                    // swords spawn on the 251st call.
                    MethodAction finalAction = Blademaster037_LastFinalDamageAction(swordList,finalActionTickPeriod,new IntegerValueHolder(0),aoeRange, finalLastSlashDmg, new HashSet<>(),  new HashSet<>(),  new HashSet<>(), new BooleanValueHolder(false), condition, finalActionID);
                    SBSTickEventMethods.setMethodActionTimer(finalOwner, finalActionID, finalActionTickPeriod, finalAction);
                }else{
                    // Orbit phase. The owner's position is read each tick, so the ring follows the
                    // caster.
                    float ownerX = EntityMethods.getEntityX(finalOwner), ownerY = EntityMethods.getEntityY(finalOwner), ownerZ = EntityMethods.getEntityZ(finalOwner);
                    boolean rateDecayedThisTick = false;
                    for(SlaughterscapeSwordEntity SwordEntity : swordList){
                        float currentTotalDistHasTraveled = SwordEntity.getServerDistHasTraveled();
                        // Spiral phase: each tick the sword turns by its own increment and is
                        // placed 0.2 further out from the owner, plus its layer offsets.
                        if(currentTotalDistHasTraveled <= BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                            float newFacingAngle = SwordEntity.getDegreeShouldIncrementEachTime() + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                            EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newFacingAngle);
                            float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(ownerX,currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK, newFacingAngle)+SwordEntity.getAdditionalPosX();
                            float newY = ownerY + SwordEntity.getAdditionalPosY();
                            float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(ownerZ,currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK,newFacingAngle)+SwordEntity.getAdditionalPosZ();
                            EntityMethods.moveEntityToXYZ(SwordEntity, newX, newY, newZ);
                            // True only on the first step, when the distance is 0. All swords
                            // spawn in the same tick, so each one writes the shared holders and
                            // the last sword in the list wins. That is the top layer of the last
                            // column, with a positive increment, giving for example 11.25 and a
                            // floor of 5.625.
                            if(currentTotalDistHasTraveled < BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK){
                                previousDegHolder.setFloatVal(SwordEntity.getDegreeShouldIncrementEachTime());
                                minDegHolder.setFloatVal(SwordEntity.getDegreeShouldIncrementEachTime()*0.5f);
                            }
                            // The distance accumulates as a float, so the step that crosses 8 may
                            // land slightly above or below 8.0.
                            SwordEntity.setServerDistHasTraveled(currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK);
                        }else{
                            float newFacingAngle;
                            float previousRotationDeg = previousDegHolder.getFloatVal();
                            // previousDegHolder and minDegHolder are shared by every sword in
                            // swordList. The shared rate drops by 0.1 once per tick until it
                            // reaches the floor, and from then on every sword turns by the floor
                            // value. Swords with a negative increment turn at half of it, as on
                            // the client.
                            if(SwordEntity.getDegreeShouldIncrementEachTime() < 0f){
                                newFacingAngle = SwordEntity.getDegreeShouldIncrementEachTime()*0.5f + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                            }else if(rateDecayedThisTick || previousRotationDeg > minDegHolder.getFloatVal()){
                                if(!rateDecayedThisTick){
                                    previousRotationDeg = previousRotationDeg - 0.1f;
                                    previousDegHolder.setFloatVal(previousRotationDeg);
                                    rateDecayedThisTick = true;
                                }
                                newFacingAngle = previousRotationDeg + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                            }else{
                                newFacingAngle = minDegHolder.getFloatVal() + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                            }
                            EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newFacingAngle);
                            //put the sword in desire loc
                            float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(ownerX,BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER, newFacingAngle)+SwordEntity.getAdditionalPosX();
                            float newY = ownerY + SwordEntity.getAdditionalPosY();
                            float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(ownerZ,BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER,newFacingAngle)+SwordEntity.getAdditionalPosZ();
                            EntityMethods.moveEntityToXYZ(SwordEntity, newX, newY, newZ);
                        }
                    }
                }
            }else{
                SBSTickEventMethods.setSkillActionDone(finalOwner, ActionID);
            }
        };

        return action;
    }

    /**
     * Returns the final strike action, run every tick. It waits until its counter passes 250, then
     * spawns three large swords once. On later ticks it moves each of them for 20 ticks, damaging
     * entities along the way. When all three have finished, it removes the orbiting swords and
     * stops itself.
     */
    public static MethodAction Blademaster037_LastFinalDamageAction(ArrayList<SlaughterscapeSwordEntity> arrTBR, int actionPeriod, IntegerValueHolder ElapsedTicksHolder, float finalAoeZoneRange, float finalDamage, HashSet<class_1309> damagedGroup,
                                                                    HashSet<SlaughterscapeSwordEntity> movingSwordEntitySet, HashSet<SlaughterscapeSwordEntity> tempSwordEntitySetTBR, BooleanValueHolder spawnedFinalEntityYet, Predicate<class_1297> condition, String ActionID){
        MethodAction action = (lastOwner) -> {
            int ElapsedTicks = ElapsedTicksHolder.getIntCounter()+actionPeriod;
            ElapsedTicksHolder.setIntCounter(ElapsedTicks);
            if(ElapsedTicks > 250) {
                if (!spawnedFinalEntityYet.getBooleanVal()) {
                    spawnedFinalEntityYet.setBooleanVal(true);
                    // Aims at the nearest valid entity within 16 of the owner, or at the owner
                    // when there is none. The centre is raised by 1.62.
                    class_1297 nearestEntity = EntityMethods.findHorizontalNearbyEntityFromCenterEntityLoc(lastOwner,16f,16f,16f,condition);
                    Vector3f damageCenter = nearestEntity == null ? null : EntityMethods.getEntityPos(nearestEntity);
                    if(damageCenter == null){
                        damageCenter = EntityMethods.getEntityPos(lastOwner);
                    }
                    damageCenter = damageCenter.add(0f,1.62f,0f);
                    // Each sword starts 16 from the centre and ends 32 away at the opposite angle,
                    // so its path crosses the centre. The three start angles are 45° apart; with a
                    // random angle of 0 they start at -45°, 0° and 45°.
                    float randomHorizontalFacingAngle = ExtraMathMethods.randomFloat(360f);
                    Vector3f tempHorizontalFromPosA = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS,randomHorizontalFacingAngle-45f);
                    Vector3f tempHorizontalToPosA = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS*2f,randomHorizontalFacingAngle+135f);
                    Vector3f tempHorizontalFromPosB = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS,randomHorizontalFacingAngle);
                    Vector3f tempHorizontalToPosB = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS*2f,randomHorizontalFacingAngle+180f);
                    Vector3f tempHorizontalFromPosC = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS,randomHorizontalFacingAngle+45f);
                    Vector3f tempHorizontalToPosC = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter,BLADEMASTER037_MAX_SWORD_DIST_FROM_TARGET_POS*2f,randomHorizontalFacingAngle+225f);
                    SlaughterscapeSwordEntity tempSwordEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(lastOwner,
                            randomHorizontalFacingAngle+135f, BLADEMASTER037_LAST_SWORD_ENTITY_SCALE, 0f, finalAoeZoneRange, 0f, tempHorizontalFromPosA.x(), tempHorizontalFromPosA.y(), tempHorizontalFromPosA.z(), 0f, 0f, 0f, tempHorizontalToPosA.x(),  tempHorizontalToPosA.y(),  tempHorizontalToPosA.z(),
                            BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            0, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME, BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION, null, 777,
                            false, true);
                    movingSwordEntitySet.add(tempSwordEntity);
                    tempSwordEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(lastOwner,
                            randomHorizontalFacingAngle+180f, BLADEMASTER037_LAST_SWORD_ENTITY_SCALE, 0f, finalAoeZoneRange, 0f, tempHorizontalFromPosB.x(), tempHorizontalFromPosB.y(), tempHorizontalFromPosB.z(), 0f, 0f, 0f, tempHorizontalToPosB.x(),  tempHorizontalToPosB.y(),  tempHorizontalToPosB.z(),
                            BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            0, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME, BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION, null, 777,
                            false, true);
                    movingSwordEntitySet.add(tempSwordEntity);
                    tempSwordEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(lastOwner,
                            randomHorizontalFacingAngle+225f, BLADEMASTER037_LAST_SWORD_ENTITY_SCALE, 0f, finalAoeZoneRange, 0f, tempHorizontalFromPosC.x(), tempHorizontalFromPosC.y(), tempHorizontalFromPosC.z(), 0f, 0f, 0f, tempHorizontalToPosC.x(),  tempHorizontalToPosC.y(),  tempHorizontalToPosC.z(),
                            BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                            0, -1,
                            "textures/entity/skilleff/blademaster/tempest/sword/"+ExtraMathMethods.randomInt(5)+".png",
                            BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME, BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION, null, 777,
                            false, true);
                    movingSwordEntitySet.add(tempSwordEntity);
                    DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(lastOwner), damageCenter.x(), damageCenter.y(), damageCenter.z(), 1f, 2f);
                }else{
                    // Movement phase of each large sword. Elapsed ticks are its maximum lifetime
                    // minus what remains.
                    for(SlaughterscapeSwordEntity LastActionSwordEntity : movingSwordEntitySet){
                        int currentElapsedTicks = LastActionSwordEntity.getMaxLifeTime()-LastActionSwordEntity.getLifetime();
                        if(currentElapsedTicks <= BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS*2){
                            // The origin is the last target position when the sword has one,
                            // otherwise its current position. Moving a growing fraction of the
                            // remaining gap reaches the target exactly at tick 20; for example,
                            // tick 10 covers half of what is left.
                            float originX = LastActionSwordEntity.hasClientNextMovingPos() ? LastActionSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(LastActionSwordEntity);
                            float originY = LastActionSwordEntity.hasClientNextMovingPos() ? LastActionSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(LastActionSwordEntity);
                            float originZ = LastActionSwordEntity.hasClientNextMovingPos() ? LastActionSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(LastActionSwordEntity);
                            float targetPosX = LastActionSwordEntity.getTargetCenterPosX();
                            float targetPosY = LastActionSwordEntity.getTargetCenterPosY();
                            float targetPosZ = LastActionSwordEntity.getTargetCenterPosZ();
                            float percent = (float)currentElapsedTicks/(2f*BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS);
                            float newX = Vector3fMethods.lerp1D(percent, originX, targetPosX);
                            float newY = Vector3fMethods.lerp1D(percent, originY, targetPosY);
                            float newZ = Vector3fMethods.lerp1D(percent, originZ, targetPosZ);
                            EntityMethods.moveEntityToXYZ(LastActionSwordEntity, newX, newY, newZ);
                            // damagedGroup is shared by all three swords for the whole action, so
                            // each entity takes the final damage at most once. The search box is
                            // the area range horizontally and 4 vertically.
                            for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(LastActionSwordEntity, finalAoeZoneRange,4.0,finalAoeZoneRange, condition)){
                                if(tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)){
                                    damagedGroup.add(tempLivingEntity);
                                    GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360f), 3f, 4, 4, ExtraMathMethods.randomFloat(0.4f)-0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f)-0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(lastOwner, LastActionSwordEntity, tempLivingEntity, finalDamage, false);
                                    DfoSwdSoundMethods.PlayZanbatoStabHitSound(EntityMethods.getEntityLevel(lastOwner), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 1f, 1f);
                                }
                            }

                            DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(lastOwner), newX, newY, newZ, 0.5f, 4f);
                        }else{
                            // Finished swords are collected here and removed after the loop, since
                            // removing from a HashSet during its for-each loop would throw
                            // ConcurrentModificationException.
                            tempSwordEntitySetTBR.add(LastActionSwordEntity);
                        }
                    }
                    if(!tempSwordEntitySetTBR.isEmpty()){
                        for(SlaughterscapeSwordEntity LastActionSwordEntityTBR : tempSwordEntitySetTBR){
                            // Finished large swords keep 40 ticks of lifetime after leaving the
                            // moving set.
                            LastActionSwordEntityTBR.setLifetime(40);
                            movingSwordEntitySet.remove(LastActionSwordEntityTBR);
                        }
                        tempSwordEntitySetTBR.clear();
                    }
                    // Once all three are done, the orbiting swords still alive are removed and
                    // this timer stops, before their 300-tick lifetime runs out.
                    if(movingSwordEntitySet.isEmpty()){
                        for(SlaughterscapeSwordEntity tbrEntity : arrTBR){
                            if(SBConditions.isEntityAlive(tbrEntity)){
                                EntityMethods.RemoveEntity(tbrEntity);
                            }
                        }
                        SBSTickEventMethods.setSkillActionDone(lastOwner, ActionID);
                    }
                }
            }
        };
        return action;
    }

    /**
     * Returns the server homing action for one orbiting sword, run every tick. While hitting is
     * active (reset interval -1) it picks a target and damages touched entities once each. When
     * the target is in the damaged set it stops steering and schedules a reset 10 ticks later, up
     * to 7 resets. Each tick it steps forward, then turns towards the target.
     */
    public static MethodEntityAction Blademaster037_FinalDamageAction(class_1309 dealer, FloatValueHolder initialAcceleration, TypeValueHolder<Vector3f> previousTargetLoc, TypeValueHolder<class_1297> targetHolder, IntegerValueHolder resetDamageIntervalHolder, IntegerValueHolder damageResetTimesHolder, HashSet<class_1297> damagedGroup, Predicate<class_1297> finalCondition, int weaponType, float swordHitDamage){
        return (entity) -> {
            SlaughterscapeSwordEntity SwordEntity = (SlaughterscapeSwordEntity) entity;
            class_1297 owner = SwordEntity.getOwner();
            // Elapsed homing ticks, counted from the 300-tick lifetime set when the final phase
            // starts.
            int currentSwordEntityElapsedLifeTime = BLADEMASTER_037_FINAL_ANIMATION_TICKS -SwordEntity.getLifetime();
            class_1297 target = targetHolder.getAnyTypeValue();
            float distShouldTravelEachTime = initialAcceleration.getFloatVal();
            float polarDist = presetDist1-distShouldTravelEachTime;
            float swordHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
            float swordVerticalFacingAngle = EntityMethods.getEntityVerticalFacingDeg(SwordEntity);
            // The holder drops by 0.006 per call, so the next step is 0.006 longer than this one.
            initialAcceleration.setFloatVal(distShouldTravelEachTime-0.006f);
            // Later steps start from the previous computed location; the first call uses the
            // sword's real position.
            Vector3f originSwordEntityLoc = previousTargetLoc.getAnyTypeValue() == null ? EntityMethods.getEntityPos(SwordEntity) : previousTargetLoc.getAnyTypeValue();
            float swordHitAoe = SwordEntity.getSwordHitAoeRange();
            //enum the entities and deal damage
            int resetDamageInterval = resetDamageIntervalHolder.getIntCounter();
            if(resetDamageInterval == -1){
                if(target != null && !SBConditions.isEntityAlive(target)){
                    targetHolder.setAnyTypeValue(null);
                    target = null;
                }
                // The owner fallback is not stored in the holder, so the search for a target
                // repeats on every tick until one is found.
                if(target == null){
                    target = EntityMethods.findHorizontalNearbyEntityFromCenterEntityLoc(owner,16f,16f,16f,finalCondition);
                    targetHolder.setAnyTypeValue(target);
                    if(target == null){
                        target = owner;
                    }
                }

                // Candidates come from a box, then are kept only if they lie within a sphere of
                // the hit radius. The target's height gets this sword's random offset added.
                for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(SwordEntity, swordHitAoe, swordHitAoe, swordHitAoe, finalCondition)){
                    if(tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)
                            && Vector3fMethods.Vec3fDistanceTo(
                            EntityMethods.getEntityX(SwordEntity),EntityMethods.getEntityY(SwordEntity),EntityMethods.getEntityZ(SwordEntity)
                            ,EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity)+SwordEntity.getRandomHitHeightOffset(),EntityMethods.getEntityZ(tempLivingEntity)
                    ) <= swordHitAoe){
                        damagedGroup.add(tempLivingEntity);
                        GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360f), 1f, 4, 4, ExtraMathMethods.randomFloat(0.4f)-0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f)-0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, SwordEntity, tempLivingEntity, swordHitDamage, false);
                        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(dealer), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 0.6f, 1f);
                    }
                }
            }

            //chase the target
            if(damagedGroup.contains(target)){
                target = null;
                int damageResetTimes = damageResetTimesHolder.getIntCounter();
                if(damageResetTimes < BLADEMASTER_037_FINAL_ACTION_DAMAGE_RESET_MAX_TIMES){//limit how many times damage can be reset per sword entity
                    // This test also catches the -1 marker on the first tick after a hit, because
                    // elapsed ticks are never below 0.
                    if(resetDamageInterval < currentSwordEntityElapsedLifeTime){
                        resetDamageIntervalHolder.setIntCounter(currentSwordEntityElapsedLifeTime+resetClientDamageGroupTick);
                    }else{
                        if(currentSwordEntityElapsedLifeTime >= resetDamageInterval){
                            target = targetHolder.getAnyTypeValue();
                            resetDamageIntervalHolder.setIntCounter(-1);
                            damagedGroup.clear();
                            damageResetTimesHolder.setIntCounter(damageResetTimes+1);
                            // The random vertical angle takes effect in this tick's step, so the
                            // sword darts off in a new direction before steering pulls it back.
                            swordVerticalFacingAngle = ExtraMathMethods.randomFloat(360f);
                        }
                    }
                }
            }
            // The step uses the facing from before this tick's steering, so the turn computed
            // below first affects the next step.
            Vector3f tpLoc = Vector3fMethods.PolarProjectionFromRotation(originSwordEntityLoc, polarDist, swordHorizontalFacingAngle,swordVerticalFacingAngle);
            EntityMethods.moveEntityToPos(SwordEntity, tpLoc);
            previousTargetLoc.setAnyTypeValue(tpLoc);
            //rotate the sword entity
            if(target != null){
                Vector3f targetLoc = EntityMethods.getEntityBlockPos(target).add(0,SwordEntity.getRandomHitHeightOffset(),0);
                float HorizontalAngleBetweenSwordEntityAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originSwordEntityLoc, targetLoc);
                // 57.295776 converts radians to degrees.
                float VerticalAngleBetweenSwordEntityAngTarget = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationVertical(originSwordEntityLoc, targetLoc) * 57.295776f);
                // Steering strength rises with elapsed time: at tick 0 the sword turns 1% of the
                // way to the target, at tick 150 about 50.5%, and at tick 300 all the way.
                float time = 0.01f+0.99f*(float)currentSwordEntityElapsedLifeTime/(float)BLADEMASTER_037_FINAL_ANIMATION_TICKS;
                float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,swordHorizontalFacingAngle,HorizontalAngleBetweenSwordEntityAndTarget));
                float newVerticalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,MathMethods.RoundAngle(swordVerticalFacingAngle),VerticalAngleBetweenSwordEntityAngTarget));
                EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newHorizontalDegree%360f);
                EntityMethods.setEntityVerticalFacingDeg(SwordEntity, Vector3fMethods.convertNormalizedVerticalAngleToMCVerticalFacingAngle(newVerticalDegree));
            }
        };
    }


    /**
     * Returns the server action of a shooting sword aimed at one stored target. It damages each
     * touched entity once. As soon as its target is hit, dead or missing, it drops its own server
     * action, clears the target ID and keeps 32 ticks of lifetime. Otherwise it steps forward with
     * the same growing step and steering as the homing swords.
     */
    public static MethodEntityAction Blademaster037_executeSlaughterScapeSwordDamageAction(class_1309 dealer,int weaponType, float finalDamage, float swordHitAoe, Predicate<class_1297> condition, HashSet<class_1309> damagedGroup, IntegerValueHolder previousTickCount, FloatValueHolder initialAcceleration, TypeValueHolder<Vector3f> previousTargetLoc){
        MethodEntityAction action = (swordEntity) -> {
            SlaughterscapeSwordEntity slaughterscapeSwordEntity = (SlaughterscapeSwordEntity) swordEntity;
            int currentSwordEntityElapsedLifeTime = BLADEMASTER_037_FINAL_ANIMATION_TICKS -slaughterscapeSwordEntity.getLifetime();
            // The counter starts at -1, so the first call runs. Later calls do work only when the
            // sword's lifetime has changed, which makes a repeated call within the same lifetime
            // value a no-op.
            if(currentSwordEntityElapsedLifeTime != previousTickCount.getIntCounter()){
                previousTickCount.setIntCounter(currentSwordEntityElapsedLifeTime);
                class_1309 target = slaughterscapeSwordEntity.getTargetEntity();
                if(target != null && !SBConditions.isEntityAlive(target)){
                    target = null;
                }
                float distShouldTravelEachTime = initialAcceleration.getFloatVal();
                float polarDist = presetDist1-distShouldTravelEachTime;
                float swordHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(slaughterscapeSwordEntity);
                float swordVerticalFacingAngle = EntityMethods.getEntityVerticalFacingDeg(slaughterscapeSwordEntity);
                initialAcceleration.setFloatVal(distShouldTravelEachTime-0.006f);
                Vector3f originSwordEntityLoc = previousTargetLoc.getAnyTypeValue() == null ? EntityMethods.getEntityPos(slaughterscapeSwordEntity) : previousTargetLoc.getAnyTypeValue();
                //enum the entities and deal damage
                for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(slaughterscapeSwordEntity, swordHitAoe, swordHitAoe, swordHitAoe, condition)){
                    if(tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)
                            && Vector3fMethods.Vec3fDistanceTo(
                            EntityMethods.getEntityX(slaughterscapeSwordEntity),EntityMethods.getEntityY(slaughterscapeSwordEntity),EntityMethods.getEntityZ(slaughterscapeSwordEntity)
                            ,EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity)+slaughterscapeSwordEntity.getRandomHitHeightOffset(),EntityMethods.getEntityZ(tempLivingEntity)
                    ) <= swordHitAoe){
                        damagedGroup.add(tempLivingEntity);
                        GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360f), 1f, 4, 4, ExtraMathMethods.randomFloat(0.4f)-0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f)-0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(dealer, swordEntity, tempLivingEntity, finalDamage, false);
                        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(dealer), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 0.8f, 1f);
                    }
                }
                //chase the target
                if(damagedGroup.contains(target) || target == null){
                    slaughterscapeSwordEntity.setEntityServerAction(null,777);
                    slaughterscapeSwordEntity.setTargetEntityID(-1);
                    slaughterscapeSwordEntity.setLifetime(32);
                }else{
                    Vector3f tpLoc = Vector3fMethods.PolarProjectionFromRotation(originSwordEntityLoc, polarDist, swordHorizontalFacingAngle,swordVerticalFacingAngle);
                    EntityMethods.moveEntityToXYZ(slaughterscapeSwordEntity, tpLoc.x(), tpLoc.y(), tpLoc.z());
                    previousTargetLoc.setAnyTypeValue(tpLoc);
                    //rotate the sword entity
                    Vector3f targetLoc = EntityMethods.getEntityBlockPos(target).add(0,slaughterscapeSwordEntity.getRandomHitHeightOffset(),0);
                    float HorizontalAngleBetweenSwordEntityAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originSwordEntityLoc, targetLoc);
                    float VerticalAngleBetweenSwordEntityAngTarget = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationVertical(originSwordEntityLoc, targetLoc) * 57.295776f);
                    float time = 0.01f+0.99f*(float)currentSwordEntityElapsedLifeTime/(float)BLADEMASTER_037_FINAL_ANIMATION_TICKS;
                    float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,swordHorizontalFacingAngle,HorizontalAngleBetweenSwordEntityAndTarget));
                    float newVerticalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,MathMethods.RoundAngle(swordVerticalFacingAngle),VerticalAngleBetweenSwordEntityAngTarget));
                    EntityMethods.setEntityHorizontalFacingDeg(slaughterscapeSwordEntity, newHorizontalDegree%360f);
                    EntityMethods.setEntityVerticalFacingDeg(slaughterscapeSwordEntity, Vector3fMethods.convertNormalizedVerticalAngleToMCVerticalFacingAngle(newVerticalDegree));
                }

            }
        };
        return action;
    }
    /**
     * Fires one shooting sword from a random orbiting sword of the dealer towards the given
     * target. Without an entry, or with an empty list (for example after the final phase removed
     * it), nothing happens. The orbiting sword stays; a new sword copies its facing, position,
     * position ID and texture, and carries the target's hash ID.
     */
    public static void Blademaster037_executeSlaughterScapeSwordAction(class_1309 dealer, class_1309 target,int weaponType){
        ArrayList<SlaughterscapeSwordEntity> SwordList = BLADEMASTER_037_ALL_SWORD_LIST.get(dealer);
        int SwordListSize;
        if(SwordList != null && (SwordListSize = SwordList.size())!=0){
            int tempInt = ExtraMathMethods.randomInt(SwordListSize);
            SlaughterscapeSwordEntity randomSwordEntity = SwordList.get(tempInt);
            //generate the sword
            int playerSkillLVL = 0;
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            Predicate<class_1297> condition;
            if(dealer instanceof class_3222 serverPlayer) {
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                    if(playerSkillLVL <= 0){
                        return;
                    }
                    playerSkillLVL = playerSkillLVL-1;
                }
                // Excludes the dealer by equals in addition to the default target condition.
                condition = SBConditions.defaultSkillTargetCondition(serverPlayer).and((entity -> !entity.equals(dealer)));
            }else{
                condition = SBConditions.defaultSkillTargetCondition().and((entity -> !entity.equals(dealer)));
            }


            float swordHitAoeRange = skillData.getValueUsage_01().get(playerSkillLVL).floatValue();
            float skillDamageMultiplier = 1f + SBSAttributeMethods.getSkillDamageAttrVal(dealer);
            float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
            float finalDmg = (float)((damageMultiplier* EntityMethods.getEntityAttackDamage(dealer) +damageBase)*skillDamageMultiplier);


            // Each shot gets fresh holders, so its damaged set and acceleration do not carry over
            // from earlier shots.
            MethodEntityAction swordTickingAction = Blademaster037_executeSlaughterScapeSwordDamageAction(dealer, weaponType, finalDmg, swordHitAoeRange, condition, new HashSet<>(), new IntegerValueHolder(-1), new FloatValueHolder(0.1f), new TypeValueHolder<>(null));
            GeoModelSpawnMethods.GenerateSlaughterScapeEntity(
                    dealer,
                    EntityMethods.getEntityBodyHorizontalFacingDeg(randomSwordEntity), 1f, 0f, swordHitAoeRange, (1.1f + ExtraMathMethods.randomFloat()),
                    EntityMethods.getEntityX(randomSwordEntity), EntityMethods.getEntityY(randomSwordEntity), EntityMethods.getEntityZ(randomSwordEntity),
                    0f, 0f, 0f, EntityMethods.getEntityX(target), EntityMethods.getEntityY(target), EntityMethods.getEntityZ(target),
                    BLADEMASTER_037_FINAL_ANIMATION_TICKS,
                    randomSwordEntity.getSwordPositionID(), EntityMethods.getEntityHashID(target),
                    randomSwordEntity.getTextureName(),
                    BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME, BLADEMASTER037_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_ACTION, swordTickingAction, 1,
                    false, true
                    );
        }
    }

    /**
     * Returns the client visual for a shooting sword. It deals no damage: damagedGroup only
     * records entities touched. The sword is not moved directly; instead it gets from and to
     * positions for interpolation, and it sticks to its target on contact.
     */
    public static MethodEntityAction Blademaster037_ClientSwordChasingAction(FloatValueHolder initialAcceleration, IntegerValueHolder previousTickCount, TypeValueHolder<Vector3f> previousTargetLoc, HashSet<class_1297> damagedGroup, Predicate<class_1297> finalCondition){
        return (swordEntity) -> {
            SlaughterscapeSwordEntity slaughterscapeSwordEntity = (SlaughterscapeSwordEntity) swordEntity;
            int currentSwordEntityElapsedLifeTime = BLADEMASTER_037_FINAL_ANIMATION_TICKS -slaughterscapeSwordEntity.getLifetime();
            if(currentSwordEntityElapsedLifeTime != previousTickCount.getIntCounter()){
                previousTickCount.setIntCounter(currentSwordEntityElapsedLifeTime);
                class_1297 target = slaughterscapeSwordEntity.getTargetEntity();
                if(target != null && !SBConditions.isEntityAlive(target)){
                    target = null;
                }
                float distShouldTravelEachTime = initialAcceleration.getFloatVal();
                float polarDist = presetDist1-distShouldTravelEachTime;
                float swordHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(slaughterscapeSwordEntity);
                float swordVerticalFacingAngle = EntityMethods.getEntityVerticalFacingDeg(slaughterscapeSwordEntity);
                initialAcceleration.setFloatVal(distShouldTravelEachTime-0.006f);
                Vector3f originSwordEntityLoc = previousTargetLoc.getAnyTypeValue() == null ? EntityMethods.getEntityPos(slaughterscapeSwordEntity) : previousTargetLoc.getAnyTypeValue();
                //enum the entities hit by the sword

                float swordHitAoe = slaughterscapeSwordEntity.getSwordHitAoeRange();
                for(class_1297 entity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(slaughterscapeSwordEntity,
                        swordHitAoe, swordHitAoe, swordHitAoe, finalCondition)){
                    // Distance is measured from the step's starting point, not from the sword's
                    // current entity position as on the server.
                    if(Vector3fMethods.Vec3fDistanceTo(originSwordEntityLoc.x(), originSwordEntityLoc.y(), originSwordEntityLoc.z()
                            ,EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity)+slaughterscapeSwordEntity.getRandomHitHeightOffset(),EntityMethods.getEntityZ(entity)
                    ) <= swordHitAoe){
                        damagedGroup.add(entity);
                    }
                }

                //chase the target
                if(damagedGroup.contains(target)){
                    // Runs once per sword. It stores the hit entity ID, clears the target ID and
                    // keeps the sword's offset from the target, which lets it stay attached, with
                    // 32 ticks of lifetime left.
                    if(!slaughterscapeSwordEntity.isHitOnTarget()){
                        slaughterscapeSwordEntity.setHitOnTarget(true);
                        slaughterscapeSwordEntity.setClientHitEntityID(slaughterscapeSwordEntity.getTargetEntityID());
                        slaughterscapeSwordEntity.setTargetEntityID(-1);
                        if(target != null){
                            float newXOffset = originSwordEntityLoc.x() - EntityMethods.getEntityX(target);
                            float newYOffset = originSwordEntityLoc.y() - EntityMethods.getEntityY(target);
                            float newZOffset = originSwordEntityLoc.z() - EntityMethods.getEntityZ(target);
                            slaughterscapeSwordEntity.setAdditionalPosX(newXOffset);
                            slaughterscapeSwordEntity.setAdditionalPosY(newYOffset);
                            slaughterscapeSwordEntity.setAdditionalPosZ(newZOffset);

                            //stop the animation
                            int currentAnimationTick = slaughterscapeSwordEntity.getMaxLifeTime()-slaughterscapeSwordEntity.getLifetime();
                            slaughterscapeSwordEntity.setLifetime(32);
                            float pausedAnimationSpeedModifier = 0.0001f;
                            slaughterscapeSwordEntity.setGeoAnimationSpeedModifier(pausedAnimationSpeedModifier);
                            // The offset is the animation tick scaled by the inverse of the speed
                            // modifier; tick 12 gives 12 / 0.0001 = 120000.
                            float offset = 1f*currentAnimationTick/pausedAnimationSpeedModifier;
                            slaughterscapeSwordEntity.getAnimationController().setTickOffset(-offset);
                        }
                    }
                }else {
                    // Without a live target the sword creeps forward 0.05 per tick instead of the
                    // growing step.
                    Vector3f tpLoc = Vector3fMethods.PolarProjectionFromRotation(originSwordEntityLoc, target == null ? 0.05f : polarDist, swordHorizontalFacingAngle,swordVerticalFacingAngle);
                    if(!slaughterscapeSwordEntity.hasClientNextMovingPos()){
                        slaughterscapeSwordEntity.setClientHasNextMovingPos(true);
                    }
                    slaughterscapeSwordEntity.setFromPosX(originSwordEntityLoc.x);
                    slaughterscapeSwordEntity.setFromPosY(originSwordEntityLoc.y);
                    slaughterscapeSwordEntity.setFromPosZ(originSwordEntityLoc.z);
                    slaughterscapeSwordEntity.setToPosX(tpLoc.x());
                    slaughterscapeSwordEntity.setToPosY(tpLoc.y());
                    slaughterscapeSwordEntity.setToPosZ(tpLoc.z());

                    previousTargetLoc.setAnyTypeValue(tpLoc);

                    //rotate the sword entity
                    if(target != null){
                        Vector3f targetLoc = EntityMethods.getEntityBlockPos(target).add(0,slaughterscapeSwordEntity.getRandomHitHeightOffset(),0);
                        float HorizontalAngleBetweenSwordEntityAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originSwordEntityLoc, targetLoc);
                        float VerticalAngleBetweenSwordEntityAngTarget = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationVertical(originSwordEntityLoc, targetLoc) * 57.295776f);
                        float time = 0.01f+0.99f*(float)currentSwordEntityElapsedLifeTime/(float)BLADEMASTER_037_FINAL_ANIMATION_TICKS;
                        float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,swordHorizontalFacingAngle,HorizontalAngleBetweenSwordEntityAndTarget));
                        float newVerticalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,MathMethods.RoundAngle(swordVerticalFacingAngle),VerticalAngleBetweenSwordEntityAngTarget));
                        EntityMethods.setEntityHorizontalFacingDeg(slaughterscapeSwordEntity, newHorizontalDegree%360);
                        EntityMethods.setEntityVerticalFacingDeg(slaughterscapeSwordEntity, Vector3fMethods.convertNormalizedVerticalAngleToMCVerticalFacingAngle(newVerticalDegree));
                    }
                }
            }
        };
    }
    /**
     * Maps each client action key to its lazy init method. The server's spawn calls name these
     * same keys.
     */
    public static void Blademaster037_ClientMethodInit(HashMap<String, MethodEntityAction> clientMethodMap){
        clientMethodMap.put(BLADEMASTER037_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_ACTION, Blademaster037::Blademaster037_ClientSwordChasingInit);
        clientMethodMap.put(BLADEMASTER037_GROUND_SWORD_EFF_CLIENT_MOVING_CLOCKWISE_ACTION, Blademaster037::Blademaster037_ClientMovingClockwiseInitAction);
        clientMethodMap.put(BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION, Blademaster037::Blademaster037_ClientMovingSwordActionInit);
    }

    /**
     * Builds the client movement of a large final sword on first call and caches it on the entity,
     * with the client scale set once. The origin is fixed at the entity's position on that first
     * call. The cached action runs on every call.
     */
    public static void Blademaster037_ClientMovingSwordActionInit(class_1297 movingObj){
        SlaughterscapeSwordEntity bmTempestSwordEntity = (SlaughterscapeSwordEntity) movingObj;
        MethodEntityAction entityAction = bmTempestSwordEntity.getClientMethodEntityLoopAction();
        if(entityAction == null){
            bmTempestSwordEntity.setClientScale(bmTempestSwordEntity.getEntityScale());
            entityAction = Blademaster037_ClientMovingSwordAction(EntityMethods.getEntityPos(bmTempestSwordEntity));
            bmTempestSwordEntity.setClientMethodEntityLoopAction(entityAction);
        }
        entityAction.executeAction(bmTempestSwordEntity);
    }

    /**
     * Moves a large sword along a straight line from the fixed origin to its target centre: at
     * tick 5 it is 25% of the way, at tick 20 it arrives. Each tick's from position is the
     * previous tick's to position. After tick 20 it keeps 40 ticks of lifetime and stops
     * interpolating.
     */
    public static MethodEntityAction Blademaster037_ClientMovingSwordAction(Vector3f originPos){
        return (movingObj) -> {
            SlaughterscapeSwordEntity bmTempestSwordEntity = (SlaughterscapeSwordEntity) movingObj;
            int currentElapsedTicks = bmTempestSwordEntity.getMaxLifeTime()-bmTempestSwordEntity.getLifetime();
            if(currentElapsedTicks <= BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS*2){
                float previousX = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(bmTempestSwordEntity);
                float previousY = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(bmTempestSwordEntity);
                float previousZ = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(bmTempestSwordEntity);
                float targetPosX = bmTempestSwordEntity.getTargetCenterPosX();
                float targetPosY = bmTempestSwordEntity.getTargetCenterPosY();
                float targetPosZ = bmTempestSwordEntity.getTargetCenterPosZ();
                float percent = (float)currentElapsedTicks/(2f*BLADEMASTER_037_SWORD_DROPPING_DELAY_TICKS);
                float newX = Vector3fMethods.lerp1D(percent, originPos.x(), targetPosX);
                float newY = Vector3fMethods.lerp1D(percent, originPos.y(), targetPosY);
                float newZ = Vector3fMethods.lerp1D(percent, originPos.z(), targetPosZ);
                bmTempestSwordEntity.setClientHasNextMovingPos(true);
                bmTempestSwordEntity.setFromToPositions(previousX, previousY, previousZ, newX, newY, newZ);
                bmTempestSwordEntity.setPreviousToPosX(newX);
                bmTempestSwordEntity.setPreviousToPosY(newY);
                bmTempestSwordEntity.setPreviousToPosZ(newZ);
            }else{
                bmTempestSwordEntity.setLifetime(40);
                bmTempestSwordEntity.setClientHasNextMovingPos(false);
            }
        };
    }

    /**
     * Builds the chasing action once per sword and caches it. The condition excludes the owner and
     * any entity already in damagedGroup, the same set handed to the action, so touched entities
     * drop out of later searches. When the owner is unknown only the default condition applies.
     */
    public static void Blademaster037_ClientSwordChasingInit(class_1297 swordEntity){
        SlaughterscapeSwordEntity slaughterscapeSwordEntity = (SlaughterscapeSwordEntity) swordEntity;
        MethodEntityAction entityAction = slaughterscapeSwordEntity.getClientMethodEntityLoopAction();
        if(entityAction == null){
            HashSet<class_1297> damagedGroup = new HashSet<>();
            Predicate<class_1297> clientCond = SBConditions.defaultSkillTargetClientCondition();
            class_1297 owner;
            if((owner = slaughterscapeSwordEntity.getOwner()) != null){
                clientCond = clientCond.and((entity) -> !entity.equals(owner) && !damagedGroup.contains(entity));
            }
            Predicate<class_1297> finalCondition = clientCond;
            entityAction = Blademaster037_ClientSwordChasingAction(new FloatValueHolder(BLADEMASTER037_INITIAL_VELOCITY),new IntegerValueHolder(-1), new TypeValueHolder<>(null), damagedGroup, finalCondition);
            slaughterscapeSwordEntity.setClientMethodEntityLoopAction(entityAction);
        }
        entityAction.executeAction(slaughterscapeSwordEntity);
    }


    /**
     * On first call, adds the sword to the client map under its owner, which is what the recast
     * check reads. Each sword gets its own holders, so on the client every sword decays its own
     * orbit rate, unlike the rate shared by all swords on the server.
     */
    public static void Blademaster037_ClientMovingClockwiseInitAction(class_1297 swordEntity){
        SlaughterscapeSwordEntity slaughterscapeSwordEntity = (SlaughterscapeSwordEntity) swordEntity;
        MethodEntityAction entityAction = slaughterscapeSwordEntity.getClientMethodEntityLoopAction();
        if(entityAction == null){
            HashSet<class_1297> damagedGroup = new HashSet<>();
            Predicate<class_1297> clientCond = SBConditions.defaultSkillTargetClientCondition();
            class_1297 owner;
            if((owner = slaughterscapeSwordEntity.getOwner()) != null){
                ArrayList<SlaughterscapeSwordEntity> SwordList = BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR.get(owner);
                if(SwordList == null){
                    SwordList = new ArrayList<>();
                    BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR.put(owner, SwordList);
                }
                SwordList.add(slaughterscapeSwordEntity);
                clientCond = clientCond.and((entity) -> !entity.equals(owner) && !damagedGroup.contains(entity));
            }
            Predicate<class_1297> finalCondition = clientCond;
            entityAction = Blademaster037_ClientMovingClockwiseAction(
                    new FloatValueHolder(BLADEMASTER037_INITIAL_VELOCITY),
                    new IntegerValueHolder(-1),
                    new TypeValueHolder<>(null),
                    new TypeValueHolder<>(null),
                    new IntegerValueHolder(-1),
                    new IntegerValueHolder(0),
                    new FloatValueHolder(0),
                    new FloatValueHolder(0),
                    new BooleanValueHolder(false),
                    damagedGroup, finalCondition);
            slaughterscapeSwordEntity.setClientMethodEntityLoopAction(entityAction);
        }
        entityAction.executeAction(slaughterscapeSwordEntity);
    }

    /**
     * Returns the client movement of an orbiting sword, in three phases. It spirals out to radius
     * 8, then circles at 8 with a decaying rate, then homes on targets once its lifetime is 300 or
     * less. It does nothing while the owner is unknown.
     */
    public static MethodEntityAction Blademaster037_ClientMovingClockwiseAction(FloatValueHolder initialAcceleration, IntegerValueHolder previousTickCount, TypeValueHolder<Vector3f> previousTargetLoc,
                                                                                TypeValueHolder<class_1297> targetHolder, IntegerValueHolder resetDamageIntervalHolder,
                                                                                IntegerValueHolder damageResetTimesHolder,
                                                                                FloatValueHolder previousRotationDegHolder, FloatValueHolder minRotationDegHolder, BooleanValueHolder isFinalDamageActionInitialized,
                                                                                HashSet<class_1297> damagedGroup, Predicate<class_1297> finalCondition){
        return (movingObj) -> {
            SlaughterscapeSwordEntity SwordEntity = (SlaughterscapeSwordEntity) movingObj;
            class_1297 owner = SwordEntity.getOwner();
            float currentTotalDistHasTraveled = SwordEntity.getClientTotalDistHasTraveled();
            if(owner != null){
                // The spiral mirrors the server: the sword turns by its increment each step and
                // moves 0.2 further out from the owner's live position.
                if(currentTotalDistHasTraveled <= BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                    float originX = SwordEntity.hasClientNextMovingPos() ? SwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(SwordEntity);
                    float originY = SwordEntity.hasClientNextMovingPos() ? SwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(SwordEntity);
                    float originZ = SwordEntity.hasClientNextMovingPos() ? SwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(SwordEntity);
                    float newFacingAngle = SwordEntity.getDegreeShouldIncrementEachTime() + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                    EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newFacingAngle);
                    float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(EntityMethods.getEntityX(owner),currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK, newFacingAngle)+SwordEntity.getAdditionalPosX();
                    float newY = EntityMethods.getEntityY(owner) + SwordEntity.getAdditionalPosY();
                    float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(EntityMethods.getEntityZ(owner),currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK,newFacingAngle)+SwordEntity.getAdditionalPosZ();
                    SwordEntity.setFromToPositions(originX, originY, originZ, newX, newY, newZ);
                    SwordEntity.setPreviousToPosX(newX);
                    SwordEntity.setPreviousToPosY(newY);
                    SwordEntity.setPreviousToPosZ(newZ);
                    // True on every spiral step unless the distance is exactly 8, so the rates are
                    // rewritten each step with the same values.
                    if(currentTotalDistHasTraveled < BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER){
                        SwordEntity.setClientHasNextMovingPos(true);
                        previousRotationDegHolder.setFloatVal(SwordEntity.getDegreeShouldIncrementEachTime());
                        minRotationDegHolder.setFloatVal(SwordEntity.getDegreeShouldIncrementEachTime()*0.5f);
                    }
                    SwordEntity.setClientTotalDistHasTraveled(currentTotalDistHasTraveled+BLADEMASTER037_DIST_SHOULD_TRAVEL_EACH_TICK);
                }else if(SwordEntity.getLifetime() <= BLADEMASTER_037_FINAL_ANIMATION_TICKS){
                    int currentSwordEntityElapsedLifeTime = BLADEMASTER_037_FINAL_ANIMATION_TICKS -SwordEntity.getLifetime();
                    if(!isFinalDamageActionInitialized.getBooleanVal()){
                        isFinalDamageActionInitialized.setBooleanVal(true);
                        // Happens on the first homing tick only. Removing the owner's entry means
                        // later recast checks find no list.
                        BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR.remove(owner);//the owner no longer holds these swords
                        SwordEntity.setAnimationName(BLADEMASTER_037_SHOOTING_SWORD_ANIMATION_NAME);
                    }
                    // Guarded so the step runs once per lifetime change, like the server
                    // shooting-sword action.
                    if(currentSwordEntityElapsedLifeTime != previousTickCount.getIntCounter()){
                        previousTickCount.setIntCounter(currentSwordEntityElapsedLifeTime);
                        class_1297 target = targetHolder.getAnyTypeValue();
                        float distShouldTravelEachTime = initialAcceleration.getFloatVal();
                        float polarDist = presetDist1-distShouldTravelEachTime;
                        float swordHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                        float swordVerticalFacingAngle = EntityMethods.getEntityVerticalFacingDeg(SwordEntity);
                        initialAcceleration.setFloatVal(distShouldTravelEachTime-0.006f);
                        Vector3f originSwordEntityLoc = previousTargetLoc.getAnyTypeValue() == null ? EntityMethods.getEntityPos(SwordEntity) : previousTargetLoc.getAnyTypeValue();
                        float swordHitAoe = SwordEntity.getSwordHitAoeRange();
                        //enum the entities hit by the sword
                        int resetDamageInterval = resetDamageIntervalHolder.getIntCounter();
                        // Same target and reset logic as the server homing action, without damage:
                        // touched entities are only recorded. The condition filters them out, so
                        // later target searches pick a different entity.
                        if(resetDamageInterval == -1){
                            if(target != null && !SBConditions.isEntityAlive(target)){
                                targetHolder.setAnyTypeValue(null);
                                target = null;
                            }
                            if(target == null){
                                target = EntityMethods.findHorizontalNearbyEntityFromCenterEntityLoc(owner,16f,16f,16f,finalCondition);
                                targetHolder.setAnyTypeValue(target);
                                if(target == null){
                                    target = owner;
                                }
                            }

                            for(class_1297 entity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(SwordEntity, swordHitAoe, swordHitAoe, swordHitAoe, finalCondition)){
                                if(Vector3fMethods.Vec3fDistanceTo(originSwordEntityLoc.x(), originSwordEntityLoc.y(), originSwordEntityLoc.z()
                                        ,EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity)+SwordEntity.getRandomHitHeightOffset(),EntityMethods.getEntityZ(entity)
                                ) <= swordHitAoe){
                                    damagedGroup.add(entity);
                                }
                            }
                        }
                        if(damagedGroup.contains(target)){
                            target = null;
                            int damageResetTimes = damageResetTimesHolder.getIntCounter();
                            if(damageResetTimes < BLADEMASTER_037_FINAL_ACTION_DAMAGE_RESET_MAX_TIMES){//limit how many times damage can be reset per sword entity
                                if(resetDamageInterval < currentSwordEntityElapsedLifeTime){
                                    resetDamageIntervalHolder.setIntCounter(currentSwordEntityElapsedLifeTime+resetClientDamageGroupTick);
                                }else{
                                    if(currentSwordEntityElapsedLifeTime >= resetDamageInterval){
                                        target = targetHolder.getAnyTypeValue();
                                        resetDamageIntervalHolder.setIntCounter(-1);
                                        damagedGroup.clear();
                                        damageResetTimesHolder.setIntCounter(damageResetTimes+1);
                                        swordVerticalFacingAngle = ExtraMathMethods.randomFloat(360f);
                                    }
                                }
                            }
                        }
                        // Angles are wrapped by % 360 before projecting the next point.
                        Vector3f tpLoc = Vector3fMethods.PolarProjectionFromRotation(originSwordEntityLoc, polarDist,
                                swordHorizontalFacingAngle%360f,
                                swordVerticalFacingAngle%360f);
                        if(!SwordEntity.hasClientNextMovingPos()){
                            SwordEntity.setClientHasNextMovingPos(true);
                        }
                        SwordEntity.setFromPosX(originSwordEntityLoc.x);
                        SwordEntity.setFromPosY(originSwordEntityLoc.y);
                        SwordEntity.setFromPosZ(originSwordEntityLoc.z);
                        SwordEntity.setToPosX(tpLoc.x());
                        SwordEntity.setToPosY(tpLoc.y());
                        SwordEntity.setToPosZ(tpLoc.z());
                        previousTargetLoc.setAnyTypeValue(tpLoc);
                        //rotate the sword entity
                        if(target != null){
                            Vector3f targetLoc = EntityMethods.getEntityBlockPos(target).add(0,SwordEntity.getRandomHitHeightOffset(),0);
                            float HorizontalAngleBetweenSwordEntityAndTarget = Vector3fMethods.AngleFromLocationToLocationHorizontal(originSwordEntityLoc, targetLoc);
                            float VerticalAngleBetweenSwordEntityAngTarget = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationVertical(originSwordEntityLoc, targetLoc) * 57.295776f);
                            float time = 0.01f+0.99f*(float)currentSwordEntityElapsedLifeTime/(float)BLADEMASTER_037_FINAL_ANIMATION_TICKS;
                            float newHorizontalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,swordHorizontalFacingAngle,HorizontalAngleBetweenSwordEntityAndTarget));
                            float newVerticalDegree = MathMethods.RoundAngle(MathMethods.lerpDegreeAngle(time,MathMethods.RoundAngle(swordVerticalFacingAngle),VerticalAngleBetweenSwordEntityAngTarget));
                            EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newHorizontalDegree%360);
                            EntityMethods.setEntityVerticalFacingDeg(SwordEntity, Vector3fMethods.convertNormalizedVerticalAngleToMCVerticalFacingAngle(newVerticalDegree));
                        }
                    }
                }else {
                    // Orbit phase starts from the last to position. Each sword decays its own rate
                    // by 0.1 per tick down to half its increment. A negative increment such as
                    // -11.25 has floor -5.625; since -11.25 > -5.625 is false, the sword turns at
                    // -5.625 from the first orbit tick.
                    float originX = SwordEntity.getPreviousToPosX();
                    float originY = SwordEntity.getPreviousToPosY();
                    float originZ = SwordEntity.getPreviousToPosZ();
                    float newFacingAngle;
                    float previousRotationDeg = previousRotationDegHolder.getFloatVal();
                    if(previousRotationDeg > minRotationDegHolder.getFloatVal()){
                        previousRotationDeg = previousRotationDeg - 0.1f;
                        previousRotationDegHolder.setFloatVal(previousRotationDeg);
                        newFacingAngle = previousRotationDeg + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                    }else{
                        newFacingAngle = minRotationDegHolder.getFloatVal() + EntityMethods.getEntityHorizontalFacingDeg(SwordEntity);
                    }
                    EntityMethods.setEntityHorizontalFacingDeg(SwordEntity, newFacingAngle);
                    //put the sword in desire loc
                    float newX = Vector3fMethods.PolarProjectionFromXHorizonWithOrigin(EntityMethods.getEntityX(owner),BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER, newFacingAngle)+SwordEntity.getAdditionalPosX();
                    float newY = EntityMethods.getEntityY(owner) + SwordEntity.getAdditionalPosY();
                    float newZ = Vector3fMethods.PolarProjectionFromZHorizonWithOrigin(EntityMethods.getEntityZ(owner),BLADEMASTER_037_SWORD_MAX_DIST_FROM_OWNER,newFacingAngle)+SwordEntity.getAdditionalPosZ();
                    SwordEntity.setFromToPositions(originX, originY, originZ, newX, newY, newZ);
                    SwordEntity.setPreviousToPosX(newX);
                    SwordEntity.setPreviousToPosY(newY);
                    SwordEntity.setPreviousToPosZ(newZ);
                }
            }
        };

    }

    /**
     * Returns the list stored in the map itself, not a copy, so changes by the caller (such as
     * clear in the cast condition) change the map's list.
     */
    public static ArrayList<SlaughterscapeSwordEntity> getBlademaster037ClientSwordEntityArr(class_1297 owner){
        return BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR.get(owner);
    }

    /**
     * Removes the owner's client entry and sets lifetime 0 on each of its swords still alive.
     */
    public static void Blademaster037_resetClientMap(class_1309 owner){
        ArrayList<SlaughterscapeSwordEntity> tempSwordEntityArr = BLADEMASTER_037_CLIENT_SWORD_ENTITY_MAP2ARR.remove(owner);
        if(tempSwordEntityArr != null){
            for(SlaughterscapeSwordEntity entityTBR : tempSwordEntityArr){
                if(SBConditions.isEntityAlive(entityTBR)){
                    entityTBR.setLifetime(0);
                }
            }
        }
    }

    /**
     * Removes both server entries for the owner and removes each of its swords still alive. The
     * spawn action calls it when interrupted before any sword has spawned.
     */
    public static void Blademaster037_resetServerMap(class_1309 owner){
        ArrayList<SlaughterscapeSwordEntity> tempSwordEntityArr = BLADEMASTER_037_ALL_SWORD_LIST.remove(owner);
        BLADEMASTER_037_SKILL_TIMER.remove(owner);
        if(tempSwordEntityArr != null){
            for(SlaughterscapeSwordEntity entityTBR : tempSwordEntityArr){
                if(SBConditions.isEntityAlive(entityTBR)){
                    entityTBR.setLifetime(0);
                    EntityMethods.RemoveEntity(entityTBR);
                }
            }
        }
    }
}
