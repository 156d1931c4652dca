/*
 * Implements a channelled dash-slash skill that runs on the server through repeating timers. The
 * channeling action locks the player's movement and counts down the channel time in 5-tick steps,
 * then plays the stance while the entity keeps channeling. When channeling stops it calls
 * Blademaster038_executeFlashCutAction. That method schedules a one-shot strike which finds how
 * far the entity can travel through air, picks targets in both the start and end sectors, and
 * teleports the entity. The strike then chains a per-tick slash timer, and after the last slash a
 * 15-tick sword qi timer. Value holders captured by the lambdas carry counters between timer
 * calls, and the slash and sword qi timers share one target set and one removal set.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoAnimationAndTextureName;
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
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

//剑豪
public class Blademaster038 {
    //SkillID
    public static final String SkillID = "BLADEMASTER_0_38";
    /**
     * Timer key for the channeling countdown; setSkillActionDone with this same key is what stops
     * that timer.
     */
    public static final String BLADEMASTER_038_PREPARATION = SkillID+"_PREPARATION";
    /**
     * Prefix of the slash timer key; the caster's tick count is appended at scheduling, so a cast
     * started on a later tick registers under a different key.
     */
    public static final String BLADEMASTER_038_SLASH_ACTION = SkillID+"_"+"BLADEMASTER_038_SLASH_ACTION";
    /**
     * Prefix of the sword qi timer key, also suffixed with the caster's tick count when scheduled.
     */
    public static final String BLADEMASTER_038_SWORD_QI_DAMAGE_ACTION = SkillID+"BLADEMASTER_038_SWORD_QI_DAMAGE_ACTION";



    //SkillAnimation
    public static final String BLADEMASTER_038_FLASH_CUT_START_ANIMATION_NAME = "ultimate_sword_art_flash_cut_start";
    /**
     * Stance loop played once, on the first stance step after the countdown.
     */
    public static final String BLADEMASTER_038_FLASH_CUT_CHANNELING_ANIMATION_NAME = "ultimate_sword_art_flash_cut_stance";
    /**
     * Played by Blademaster038_executeFlashCutAction at 0.5 times the entity's animation speed
     * multiplier.
     */
    public static final String BLADEMASTER_038_FLASH_CUT_SLASH_ANIMATION_NAME = "ultimate_sword_art_flash_cut_slash0";

    //SKillEffectTexture Path
    public static final String BLADEMASTER_038_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/draw_sword_eff/";
    /**
     * Not referenced in this class; only the draw-slash, hit and bar2 paths are passed to spawn
     * calls.
     */
    public static final String BLADEMASTER_038_CHARGING_EFF_2_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/charging_eff2/";
    /**
     * Hit effect used by both the intermediate and the last slash.
     */
    public static final String BLADEMASTER_038_HIT_EFF_0_TEXTURE_PATH = "textures/entity/skilleff/blademaster/flash_cut/hit_eff/";
    /**
     * Texture for the charging bar whose scale grows with how far the dash actually travelled.
     */
    public static final String BLADEMASTER_038_AOE_EFF_0_TEXTURE_PATH = "textures/entity/skilleff/blademaster/flash_cut/bar2/";

    /**
     * Period passed to the slash timer; each timer call deals exactly one slash, so N slashes take
     * N calls plus one final call that ends the timer.
     */
    public static final int BLADEMASTER_038_DAMAGE_INTERVAL = 1;//伤害判定间隔tick
    //剑气
    public static final int BLADEMASTER_038_SWORD_QI_DAMAGE_INTERVAL_TICK = 15;




    /**
     * Builds the tooltip from the skill level. Levels of 0 or below read index 0, and level L
     * reads index L-1. Final damage is (multiplier * client attack + constant) * client skill
     * damage multiplier. For example, multiplier 1.5, attack 10, constant 5 and skill multiplier
     * 1.2 give (15 + 5) * 1.2 = 24.
     */
    private static String getSkillDescription(SkillDataJson skillData,int currentSkillLevel) {
        int correctSkillLevel = 0;
        if(currentSkillLevel>0){
            correctSkillLevel = (currentSkillLevel-1);
        }

        //FinalDamage at current Step
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        // Client-side value; the server path in Blademaster038_executeFlashCutAction instead uses
        // 1 plus the skill damage attribute.
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        Float finalDmg = (float) ((DamageMultiplier*EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer())+ConstantDamage)*skillDamageMultiplier);

        // The _02 lists hold the sword qi values. On the server this damage is used for the last
        // slash and every sword qi hit.
        Double SwordQiDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double SwordQiConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float SwordQiFinalDmg = (float) ((SwordQiDamageMultiplier*EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer())+SwordQiConstantDamage)*skillDamageMultiplier);
        //PreparationTime
        Double PreparationTime = skillData.getChannelingTime().get(correctSkillLevel);

        // ValueUsage_01 is the slash count and ValueUsage_02 the sword qi hit count, matching how
        // the server action reads them.
        int TotalSlashCount = skillData.getValueUsage_01().get(correctSkillLevel).intValue();
        int SwordQiMaxDamageCount = skillData.getValueUsage_02().get(correctSkillLevel).intValue();

        // The argument order must match the placeholders in the translation text. Percentages are
        // truncated, so a multiplier of 1.5 shows as "150%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{
                        String.format("%s",AOE),
                        String.format("%d%%",(int) (DamageMultiplier.floatValue()*100)),
                        String.format("%s",ConstantDamage),
                        String.format("%s",finalDmg),
                        String.format("%d%%",(int) (SwordQiDamageMultiplier.floatValue()*100)),
                        String.format("%s",SwordQiConstantDamage),
                        String.format("%s",SwordQiFinalDmg),
                        String.format("%ss",PreparationTime),
                        String.format("%d",TotalSlashCount),
                        String.format("%d",SwordQiMaxDamageCount)});
    }

    /**
     * Reads this skill's entry from SkillDataInitialization, so that data must already be loaded.
     * The tooltip and client condition hooks are set on both sides.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster038::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // The client stops here, so the channeling and active actions below are only attached on
        // the server.
        if (DfoGeneralMethods.isClientSide()) return;
        /*
           Skill Logics
         */
        MethodAction tempChannelingAction = (entity) -> {
            // Non-player entities skip the level lookup and use index 0 for channel time.
            int playerSkillLevel = 0;
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            //devAnimation Base
            if(entity instanceof class_3222 player){
                playerSkillLevel = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                // A player without the skill learned leaves before any movement lock or in-action
                // state is applied.
                if(playerSkillLevel<=0){
                    return;
                }else{
                    //1st PlayerAnimation
                    playerSkillLevel = playerSkillLevel-1;//变成索引
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player,BLADEMASTER_038_FLASH_CUT_START_ANIMATION_NAME,1.0F);
                    //Movement Locking
                    DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(player, (byte) 0);
                }
            }
            // Converts seconds to ticks at 20 per second; for example, 1.5 s gives 30 ticks.
            int channelingTotalTimeTicks = (int) (skillData.getChannelingTime().get(playerSkillLevel).floatValue()*20);

            //Mark entity in action
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity,"_SBS_IS_IN_ACTION",1);
            // The countdown and the stance counters both move in steps of this size, and it is
            // also the timer period passed at the end.
            int actionPeriod = 5;
            int channelingTickDelay = 5;

            // These holders are created once per cast and captured by the timer lambda, so their
            // values persist between timer calls.
            IntegerValueHolder ElapsedTick = new IntegerValueHolder(0);
            IntegerValueHolder RemainingTicksBeforeInitiate = new IntegerValueHolder(channelingTotalTimeTicks);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);
            BooleanValueHolder beforeInitiateActionExecutedYet = new BooleanValueHolder(false);
            IntegerValueHolder TotalChannelingTicksHolder = new IntegerValueHolder(0);
            MethodAction action = (actor) -> {
                // Local copy of the elapsed counter. The countdown-end branch may rebase it before
                // it is stored back at the end of the call.
                int updatedTick = ElapsedTick.getIntCounter();
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actor);
                // On interruption the keyboard is freed, the in-action count is undone and the
                // preparation timer is ended.
                if(isActionInterrupted){
                    if(actor instanceof class_3222 player){
                        //Movement Freeing
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player, (byte) 0);
                    }
                    ServerSkillMethods.incrementEntityStateByAmountX(actor,"_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(actor,BLADEMASTER_038_PREPARATION);
                }else{
                    // Countdown phase. With 30 ticks the stored value goes 30, 25, ..., 5, 0 over
                    // six calls, and the seventh call takes the else branch. A value that is not a
                    // multiple of 5, such as 32, stops at -3 instead.
                    int RemainingTicks = RemainingTicksBeforeInitiate.getIntCounter();
                    if(RemainingTicks>0){
                        RemainingTicksBeforeInitiate.setIntCounter(RemainingTicks-actionPeriod);
                    }else{
                        //first tick after channeling Time elapsed
                        if(!beforeInitiateActionExecutedYet.getBooleanVal()){
                            beforeInitiateActionExecutedYet.setBooleanVal(true);
                            //reset temp updatedTick
                            updatedTick = updatedTick-channelingTotalTimeTicks;
                        }

                        int channelingTotalTicks = TotalChannelingTicksHolder.getIntCounter();
                        //DONE CHANNELING
                        if(!ServerSkillMethods.isLivingEntityInChannelingAction(actor)){
                            SBSTickEventMethods.setSkillActionDone(actor,BLADEMASTER_038_PREPARATION);
                            Blademaster038_executeFlashCutAction(actor,channelingTotalTicks);
                        }else{
                            //Start Channeling Action
                            if(updatedTick<=(channelingTotalTicks+channelingTickDelay)) {
                                // The check below reads the value from before this update, so the
                                // sound plays on the second stance call, when the old total is 5.
                                TotalChannelingTicksHolder.setIntCounter(channelingTotalTicks + actionPeriod);
                                if(channelingTotalTicks == 5){
                                    //channeling1
                                    DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 4.0f);
                                }
                                // One-shot guard, so the stance animation and the charge effect
                                // spawn on the first stance call only.
                                if(!channelingSpawnEffect.getBooleanVal()){
                                    //AnimationStance
                                    if(actor instanceof class_3222 player){
                                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player,BLADEMASTER_038_FLASH_CUT_CHANNELING_ANIMATION_NAME);
                                    }

                                    channelingSpawnEffect.setBooleanVal(true);
                                    //Effect
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(actor,255,255,255,2,0,1.4F,0, 11,"textures/entity/skilleff/blademaster/flow_stance/buff_force/charge_complete/", "noaction", "noaction",11,0,11,false,false,true,null,777,true);
                                }
                            }
                        }
                    }
                }
                // Elapsed time advances on every call, including the interruption path and the
                // countdown.
                ElapsedTick.setIntCounter(updatedTick+actionPeriod);
            };
            // Repeats the action every actionPeriod ticks under the preparation key until
            // setSkillActionDone is called with that key.
            SBSTickEventMethods.setMethodActionTimer(entity,BLADEMASTER_038_PREPARATION,actionPeriod,action);
        };
        // All of the skill's logic runs from the channeling action, and the active action is a
        // no-op.
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
    }

    /**
     * Computes the strike values and schedules the one-shot strike timer under SkillID. The
     * totalChannelingTicks argument is not read in this method.
     */
    public static void Blademaster038_executeFlashCutAction(class_1309 entity,int totalChannelingTicks) {
        // A skill damage attribute of 0.2 gives a multiplier of 1.2.
        float skillDamageMultiplier = (float) (1+SBSAttributeMethods.getSkillDamageAttrVal(entity));
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

        int playerSkillLVL = 0;
        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        //MovementSpeedCorrection
        float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
        // Index 0 scales animation playback and index 1 scales the delay before the strike.
        float entityAnimationSpeedMultiplier = entityAnimationArr[0];
        float damageTickSpeedMultiplier = entityAnimationArr[1];

        //Condition
        Predicate<class_1297> condition;
        // Players without a map entry, and non-players, keep index 0 for every list read below.
        if(entity instanceof class_3222 player) {
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID)) {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                // Returns before any timer is scheduled when the stored level is 0 or below.
                if (playerSkillLVL <= 0) return;
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player, BLADEMASTER_038_FLASH_CUT_SLASH_ANIMATION_NAME, 0.5f * entityAnimationSpeedMultiplier);

                playerSkillLVL = playerSkillLVL - 1;
            }
            // Target filter built with the player passed in; non-players use the no-argument
            // variant.
            condition = SBConditions.defaultSkillTargetCondition(player);
        }else{
            condition = SBConditions.defaultSkillTargetCondition();
        }

        float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
        float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
        float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();

        float SwordQiSlashConstantDamage = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
        float SwordQiSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
        int TotalSlashCount = skillData.getValueUsage_01().get(playerSkillLVL).intValue();
        int PeriodicallySlashCount = skillData.getValueUsage_02().get(playerSkillLVL).intValue();


        //Final Settings

        int actionPeriod = 2;
        // Truncated to an int; a multiplier of 1.0 gives 5 ticks and 0.7 gives 3.
        int startDmgTicks = (int) (damageTickSpeedMultiplier*5);
        double dealerAttackDamage = EntityMethods.getEntityAttackDamage(entity);
        // For example, multiplier 2, attack 10, base 4 and skill multiplier 1.2 give (20 + 4) *
        // 1.2 = 28.8.
        float finalDmg = (float) ((damageMultiplier*dealerAttackDamage+damageBase)*skillDamageMultiplier);
        // Passed on as finalLastSlashDmg, so it is the damage of the last slash and of each sword
        // qi hit.
        float finalSwordQiSlashDmg = (float) ((SwordQiSlashDamageMultiplier*dealerAttackDamage+SwordQiSlashConstantDamage)*skillDamageMultiplier);

        //Effect
        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),1,1);
        DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.8f,2);


        // The sword qi damage fills the finalLastSlashDmg parameter.
        MethodAction action = Blademaster038_SlashBeforeDamageAction(weaponType,condition,startDmgTicks,aoeRange,finalDmg,finalSwordQiSlashDmg,actionPeriod,TotalSlashCount,PeriodicallySlashCount);
        // Runs every 2 ticks. The strike fires once the elapsed count reaches startDmgTicks, and
        // the timer ends on the call after that.
        SBSTickEventMethods.setMethodActionTimer(entity,SkillID,actionPeriod,action);
    }


    /**
     * Elapsed time grows by actionPeriod per call. With startDmgTicks 5 and period 2, the strike
     * fires at elapsed 6 on the fourth call, and the call at 8 frees movement and ends the timer.
     */
    public static MethodAction Blademaster038_SlashBeforeDamageAction(int weaponType, Predicate<class_1297> condition, int startDmgTicks, float aoeRange, float finalDmg, float finalLastSlashDmg, int actionPeriod, int totalSlashCount,int periodicallySlashCount) {
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
        BooleanValueHolder ExecuteSlashActionYet = new BooleanValueHolder(false);
        MethodAction action = (entity) -> {
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);

            //methodActionTimer Frequency Increment
            int updatedTick = ElapsedTicks.getIntCounter();
            // The strike runs once, and only if the entity was not interrupted before reaching the
            // start delay.
            if((!isActionInterrupted) && updatedTick>=startDmgTicks && !ExecuteSlashActionYet.getBooleanVal()){
                //Damage Stage
                ExecuteSlashActionYet.setBooleanVal(true);
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(entity);
                //Facing Ang;
                float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                //Sound
                DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(entity),triggeredEntityPos.x(),triggeredEntityPos.y(),triggeredEntityPos.z(),1,4);

                //==============Slash Audit to find the maximum distance
                Vector3f targetPos = null;
                // Distance of the last air-only sample; it is also used below to scale the
                // charging bar.
                float correctDist = 0;
                // The dash and the hit sectors both reach twice the effect area.
                float distShouldReach = aoeRange*2;
                float tempDist = 0;
                // Samples in 0.5 steps from 0 up to the reach, keeping the last air-only position.
                // With a reach of 6, a block at 4.5 stops the dash at 4.0. Steps of 0.5 add
                // exactly in float, so the reach itself is also tested.
                while(tempDist<=distShouldReach){
                    Vector3f tempPos = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos,tempDist,triggeredEntityHorizontalFacingAngle);
                    if(EntityMethods.isBlockPosAirOnly(entity,tempPos)) {
                        targetPos = tempPos;
                        correctDist = tempDist;
                    }else{
                        break;
                    }
                    tempDist+=0.5F;
                }
                // If even the starting position is not air-only, the dash has zero length and the
                // entity stays in place.
                if(targetPos==null){
                    targetPos = triggeredEntityPos;
                }

                //Clone render Position
                float midDist = Vector3fMethods.Vec3fDistanceTo(triggeredEntityPos,targetPos) * 0.5F;
                Vector3f targetCenter = Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos,midDist,triggeredEntityHorizontalFacingAngle);
                //Fading clone along the slash path
                GeoModelSpawnMethods.GenerateCustomFadingCloneEntityXYZ(entity,triggeredEntityHorizontalFacingAngle,0,1,255,255,224,128,targetCenter.x(),targetCenter.y(),targetCenter.z(), 0,0,0,40,"textures/entity/skilleff/common/fadingclone/",false,4,8,8,true,true,
                        "ultimate_sword_art_flash_cut_slash0",3,"noaction", "noaction",true,true,true);
                //First Tier
                //Generate SwordQi Effect
                GeoModelSpawnMethods.GenerateDrawSwordQiEntityXYZ(entity,triggeredEntityHorizontalFacingAngle,0
                        ,aoeRange*0.4F-0.1F,aoeRange, 0,targetCenter.x(),targetCenter.y()+1.62F,
                        targetCenter.z(),7,BLADEMASTER_038_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH, "noaction",1,0,7,7,false,false,true
                        ,null,777,true);


                //FlashCutCharging Eff
                float percent = correctDist/distShouldReach;
                // Scales with the share of the reach actually travelled; for example, area 3 with
                // a 4 of 6 dash gives 1.2 * 0.667 = 0.8.
                float scale = (aoeRange*0.4F)*percent;
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(entity,triggeredEntityHorizontalFacingAngle,
                        scale, targetCenter.x(),targetCenter.y()+1.62F,targetCenter.z(), 18,
                        BLADEMASTER_038_AOE_EFF_0_TEXTURE_PATH, "noaction",0,0,9,true,
                        false,false,true,null,777,true);
                //Second Tier
                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256(entity,triggeredEntityHorizontalFacingAngle,2,
                        targetCenter.x(),targetCenter.y()+1.6F,targetCenter.z(), 3,
                        "textures/entity/skilleff/blademaster/tempest/slash/", "noaction",0,3,3,true,true,true,true,null,777,true);

                // Shared with the slash and sword qi timers. Dead entities are gathered here
                // during a pass and removed from the target set after it.
                HashSet<class_1297> deadEntityToBeRemovedFromDamgedGroupSet = new HashSet<>();
                //SlashAction
                //Spawn AOE Damage;
                float fromAngle = MathMethods.RoundAngle(triggeredEntityHorizontalFacingAngle-80);
                float toAngle = MathMethods.RoundAngle(triggeredEntityHorizontalFacingAngle+80);
                // The two sector conditions receive the angle bounds in opposite order.
                Predicate<class_1297> startPosCond = DfoSwordmanSkillMethods.getSectorCondition(entity, triggeredEntityPos,toAngle,fromAngle,distShouldReach);
                Predicate<class_1297> targetPosCond = DfoSwordmanSkillMethods.getSectorCondition(entity, targetPos,fromAngle,toAngle,distShouldReach);
                // Both queries run before the teleport, one centred on the start and one on the
                // end of the dash.
                HashSet<class_1297> startPosGroup = EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(entity,triggeredEntityPos,distShouldReach,2.5,distShouldReach,condition.and(startPosCond));
                HashSet<class_1297> targetPosGroup = EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(entity,targetPos,distShouldReach,2.5,distShouldReach,condition.and(targetPosCond));
                // Keeps only entities matched by both queries. This narrowed set is the target set
                // for every slash and sword qi hit, and no new targets are added later.
                startPosGroup.retainAll(targetPosGroup);

                //Teleport
                EntityMethods.tpEntityToPos(entity,targetPos);

                //Slash Action Actually Started!
                String slashActionID = BLADEMASTER_038_SLASH_ACTION+ EntityMethods.getEntityTickCount(entity);
                // A fresh counter holds the slash count. Push-back is measured from the starting
                // position, not from where the entity lands.
                MethodAction slashAction = Blademaster038_SlashStartDamageAction(weaponType,finalDmg,finalLastSlashDmg,new IntegerValueHolder(totalSlashCount),periodicallySlashCount,deadEntityToBeRemovedFromDamgedGroupSet,startPosGroup,triggeredEntityPos,slashActionID);
                SBSTickEventMethods.setMethodActionTimer(entity,slashActionID,BLADEMASTER_038_DAMAGE_INTERVAL,slashAction);

            }else if(!SendActionOffPacket.getBooleanVal()){
                //Action Interruption Used
                if(isActionInterrupted){
                    if(entity instanceof class_3222 player){
                        //Movement Freeing
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player, (byte) 0);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity,"_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(entity,SkillID);
                }
                //Slash finished
                else if(updatedTick>startDmgTicks){
                    if(entity instanceof class_3222 player){
                        //Movement Freeing
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player, (byte) 0);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity,"_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(entity,SkillID);
                }

            }
            // Advances on every call, including after the cleanup has already run.
            ElapsedTicks.setIntCounter(updatedTick+actionPeriod);
        };
        return action;
    }

    /**
     * Each call is one slash. With a count of 5, calls 1 to 4 deal finalDmg, call 5 deals
     * finalLastSlashDmg and starts the sword qi timer, and call 6 ends this timer. The counter is
     * decremented after every call, so it goes negative once finished.
     */
    public static MethodAction Blademaster038_SlashStartDamageAction(int weaponType, float finalDmg, float finalLastSlashDmg, IntegerValueHolder RemainingSlashTimesHolder,int periodicallySlashCount,HashSet<class_1297> entityTBR,HashSet<class_1297> damagedGroup,Vector3f originTriggeredEntityPos,String ActionID) {
        return (entity -> {
            int RemainingSlashCount = RemainingSlashTimesHolder.getIntCounter();

            if(RemainingSlashCount>0){
                // The last slash uses the sword qi damage, a larger hit effect and the hit sound
                // from PlayZanbatoHitSound.
                if(RemainingSlashCount==1){
                    //------Last Slash
                    for(class_1297 tempEntity : damagedGroup){
                        // Dead or non-living entries are not hit; they are queued in entityTBR for
                        // removal after the loop.
                        if(tempEntity instanceof class_1309 tempLivingEntity && SBConditions.isEntityAlive(tempLivingEntity)){
                            GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,ExtraMathMethods.randomFloat(360),6,5,5,ExtraMathMethods.randomFloat(0.4F)-0.2F,1.1F+ExtraMathMethods.randomFloat(),ExtraMathMethods.randomFloat(0.4F)-0.2F,BLADEMASTER_038_HIT_EFF_0_TEXTURE_PATH,true,true);
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity,tempLivingEntity,finalLastSlashDmg,false);
                            //Hit Sound
                            DfoSwdSoundMethods.PlayZanbatoHitSound(EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),1f,2);
                            //Damaged Entity Push back
                            //corrected angle push back
                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(originTriggeredEntityPos,EntityMethods.getEntityPos(tempLivingEntity));
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05F,entity,tempLivingEntity);
                            EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, correctDamagedEntityAngleBtn,pushStrength, pushStrength*0.5F,true);
                        }else{
                            entityTBR.add(tempEntity);
                        }
                    }
                    String slashActionID = BLADEMASTER_038_SWORD_QI_DAMAGE_ACTION + EntityMethods.getEntityTickCount(entity);
                    // The sword qi timer receives the same target and removal sets. This call's
                    // dead entries are removed just below, before the first sword qi call runs.
                    MethodAction slashAction = Blademaster038_SwordQiDamageAction(weaponType,finalLastSlashDmg,new IntegerValueHolder(periodicallySlashCount),entityTBR,damagedGroup,slashActionID);
                    SBSTickEventMethods.setMethodActionTimer(entity,slashActionID,BLADEMASTER_038_SWORD_QI_DAMAGE_INTERVAL_TICK,slashAction);
                }
                else{
                    //------Intermediate Slash
                    for(class_1297 tempEntity : damagedGroup){
                        if(tempEntity instanceof class_1309 tempLivingEntity && SBConditions.isEntityAlive(tempLivingEntity)){
                            GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,ExtraMathMethods.randomFloat(360),4,5,5,ExtraMathMethods.randomFloat(0.4F)-0.2F,1.1F+ExtraMathMethods.randomFloat(),ExtraMathMethods.randomFloat(0.4F)-0.2F,BLADEMASTER_038_HIT_EFF_0_TEXTURE_PATH,true,true);
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity,tempLivingEntity,finalDmg,false);
                            //Hit Sound
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),0.8f,1);
                            //Damaged Entity Push back
                            //corrected angle push back
                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(originTriggeredEntityPos,EntityMethods.getEntityPos(tempLivingEntity));
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05F,entity,tempLivingEntity);
                            EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, correctDamagedEntityAngleBtn,pushStrength, pushStrength*0.5F,true);

                        }else{
                            entityTBR.add(tempEntity);
                        }
                    }

                }
                //Remove dead entities from damaged group
                if(!entityTBR.isEmpty()){
                    for(class_1297 entityToBeRemoved : entityTBR){
                        damagedGroup.remove(entityToBeRemoved);
                    }
                    entityTBR.clear();
                }

            }
            else{

                // Ends only this cast's slash timer, identified by its tick-suffixed key.
                SBSTickEventMethods.setSkillActionDone(entity,ActionID);
            }
            RemainingSlashTimesHolder.setIntCounter(RemainingSlashCount-1);
        });
    }
    /**
     * Deals finalLastSlashDmg to every living target once per 15-tick call. With a count of 3,
     * calls 1 to 3 hit and call 4 ends the timer. There is no push-back, and the hit texture is
     * picked from EFF_HIT_EFF_ADVANCE_ARR.
     */
    public static MethodAction Blademaster038_SwordQiDamageAction(int weaponType,float finalLastSlashDmg, IntegerValueHolder RemainingSwordQiDamageTimesHolder,HashSet<class_1297> entityTBR,HashSet<class_1297> damagedGroup,String ActionID) {
        return (entity -> {
            int RemainingSlashCount = RemainingSwordQiDamageTimesHolder.getIntCounter();

            if(RemainingSlashCount>0){
                for(class_1297 tempEntity : damagedGroup){
                    // Entries that died since the previous call are queued and then dropped from
                    // the shared target set.
                    if(tempEntity instanceof class_1309 tempLivingEntity && SBConditions.isEntityAlive(tempLivingEntity)){
                        GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity,ExtraMathMethods.randomFloat(360),1.2F,4,4,ExtraMathMethods.randomFloat(0.4F)-0.2F,1.1F+ExtraMathMethods.randomFloat(),ExtraMathMethods.randomFloat(0.4F)-0.2F,GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)],true,true);
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity,tempLivingEntity,finalLastSlashDmg,false);
                        //Hit Sound
                        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),0.8f,1);
                    }else{
                        entityTBR.add(tempEntity);
                    }
                }
                //Remove dead entities from damaged group
                if(!entityTBR.isEmpty()){
                    for(class_1297 entityToBeRemoved : entityTBR){
                        damagedGroup.remove(entityToBeRemoved);
                    }
                    entityTBR.clear();
                }

            }
            else{

                // Ends only this cast's sword qi timer.
                SBSTickEventMethods.setSkillActionDone(entity,ActionID);
            }
            // Decremented after the check, so the final call that ends the timer leaves the count
            // at -1.
            RemainingSwordQiDamageTimesHolder.setIntCounter(RemainingSlashCount-1);
        });
    }

}
