/*
 * Implements a draw-sword skill in two server-side phases: a channeling loop that first waits out
 * a stationary wind-up and then measures how long the channel is held, followed by a slash whose
 * damage and effect size grow with that held time. init sets the tooltip and client checks on both
 * sides, but installs the channeling action only on the server. When channeling stops, the loop
 * calls Blademaster027_executeDrawSwordQiAction, which computes damage, spawns two effect entities
 * and schedules Blademaster027_normalSwordQiDamageAction on a two-tick timer. If that slash
 * finishes without interruption, it starts Blademaster027_shortSwordQiExtendDamageAction, a
 * widening ring of damage around the spawned sword-qi entity that lasts as long as that entity's
 * lifetime. The _SBS_IS_IN_ACTION counter is raised once when channeling starts and lowered once,
 * on interruption or when the slash ends, while the config methods register and sync a per-player
 * toggle for aiming by vertical facing.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi.DrawSwordQiEntity;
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
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodConfigHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * All members are static; each cast keeps its own counters and flags in value holders captured by
 * the timer lambdas, so casts on different entities do not share state.
 */
public class Blademaster027 {
    /**
     * Used as the key into the skill data and per-player level maps, and also as the timer ID of
     * the slash damage action.
     */
    public static final String SkillID = "BLADEMASTER_0_27";
    /**
     * Timer ID of the channeling loop; setSkillActionDone with this ID ends the loop on
     * interruption or when channeling stops.
     */
    public static final String BLADEMASTER_027_PREPARATION = "BLADEMASTER_0_27_PREPARATION";
    /**
     * Only a prefix: each extended sword-qi timer appends a random number from
     * ExtraMathMethods.randomInt(100) to it, and two casts that draw the same number would share
     * one ID.
     */
    public static final String BLADEMASTER_027_NORMAL_SWORD_QI_EXTENDED_ACTION = "BLADEMASTER_027_CLIENT_NORMAL_SWORD_QI_EXTENDED_ACTION";
    /**
     * The three animation names are played in order: start during the wind-up, channeling once the
     * wind-up ends, and slash when the skill fires.
     */
    public static final String BLADEMASTER_027_DRAW_SWORD_QI_START_ANIMATION_NAME = "drawsword_start2";
    public static final String BLADEMASTER_027_DRAW_SWORD_QI_CHANNELING_ANIMATION_NAME = "drawsword_channeling2";
    public static final String BLADEMASTER_027_DRAW_SWORD_QI_SLASH_ANIMATION_NAME = "drawsword_slash2";
    
    /**
     * Texture folders handed to the effect spawners: the slash and large sword-qi folders are used
     * when the skill fires, and the two charging folders during channeling.
     */
    public static final String BLADEMASTER_027_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/draw_sword_eff/";
    public static final String BLADEMASTER_027_DRAW_LARGE_SWORD_QI_BLUE_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/large_sword_qi/";

    public static final String BLADEMASTER_027_CHARGING_EFF_1_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/charging_eff1/";
    public static final String BLADEMASTER_027_CHARGING_EFF_2_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/charging_eff2/";

    /**
     * Builds the tooltip from the client player's view, so the damage shown uses the client-side
     * skill-damage value, while the real hit uses 1 plus the server attribute. The nine arguments
     * are filled in this order: area, main multiplier as a percent, main constant, main total,
     * extended multiplier percent, extended constant, extended total, max channeling seconds with
     * an s suffix, and max bonus percent.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        // Skill levels start at 1 but the lists start at 0, so level 3 reads index 2; level 0 is
        // clamped to index 0 so an unlearned skill still shows level-1 numbers.
        int correctSkillLevel = 0;if(currentSkillLevel > 0){correctSkillLevel = currentSkillLevel - 1;}
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        // The shown total is (multiplier × attack + constant) × skill damage, with no channel
        // scaling; for example 2.0 × 10 + 5 = 25, times 1.2 gives 30.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double ExtendedSwordQiDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double ExtendedSwordQiConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float ExtendedSwordQiFinalDmg = (float) ((ExtendedSwordQiDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ExtendedSwordQiConstantDamage) * skillDamageMultiplier);
        Double MaxChannelingTime = skillData.getValueUsage_01().get(correctSkillLevel);
        Double MaxDamageMultiplierBonus = skillData.getValueUsage_02().get(correctSkillLevel);

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{String.format("%s",AOE),
                        String.format("%d%%",(int)(DamageMultiplier.floatValue()*100f)),
                        String.format("%s",ConstantDamage),
                        String.format("%s",finalDmg),
                        String.format("%d%%",(int)(ExtendedSwordQiDamageMultiplier.floatValue()*100f)),
                        String.format("%s",ExtendedSwordQiConstantDamage),
                        String.format("%s",ExtendedSwordQiFinalDmg),
                        String.format("%ss",MaxChannelingTime),
                        String.format("%d%%",(int)(MaxDamageMultiplierBonus.floatValue()*100f))
                });
    }

    //General Method to init skill, the skill pkt that generate on server, which is also skilldata class, will calls this method to init the skill.
    public static void init(){
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster027::getSkillDescription);
        //Specific condition requirement for this skill to activate.
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        //Specific action once this skill pass all condition check on client side.
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // Everything below runs only on the server: the channeling logic, the timers and the
        // damage.
        if(DfoGeneralMethods.isClientSide()){return;}
        // Runs once when channeling begins and schedules the preparation loop. For a class_3222
        // the stationary time comes from the skill data at level minus 1, so that player must
        // already have a level of 1 or more stored for this skill; any other entity keeps the
        // default of 20 ticks.
        MethodAction tempChannelingAction = (entity) -> {
            int stationaryTime = 20;
            float stationarySec;
            if(entity instanceof class_3222 serverPlayer) {
                stationarySec = SkillDataInitialization.getID2SkillData().get(SkillID).getStationaryTime().get(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID)-1).floatValue();
                // The start animation speed is 1 / stationarySec, so a 0.5 second wind-up plays it
                // at double speed and it ends with the wait.
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,BLADEMASTER_027_DRAW_SWORD_QI_START_ANIMATION_NAME,1f/stationarySec);
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
                // Seconds become ticks at 20 per second, so 0.5 s gives a 10-tick wait.
                stationaryTime = (int) (20f * stationarySec);
            }
            // Raised once here; the matching decrement happens either in the interrupt branch
            // below or later in the slash action, never when channeling ends normally.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
            int actionPeriod = 5;
            int channelingTickDelay = 5;
            // A final copy is needed because the lambda below cannot capture the reassigned
            // stationaryTime.
            int finalStationaryTime = stationaryTime;
            IntegerValueHolder ElapsedTick = new IntegerValueHolder(0);
            IntegerValueHolder RemainingTicksBeforeInitiate = new IntegerValueHolder(stationaryTime);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);
            BooleanValueHolder beforeInitiateActionExecutedYet = new BooleanValueHolder(false);
            IntegerValueHolder TotalChannelingTicksHolder = new IntegerValueHolder(0);
            // Runs every 5 ticks. ElapsedTick counts up by 5 per call,
            // RemainingTicksBeforeInitiate counts the wind-up down, and TotalChannelingTicksHolder
            // records how many ticks of channeling have been held.
            MethodAction action = (livingEntity) -> {
                int updatedTick = ElapsedTick.getIntCounter();
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(livingEntity);
                // An interruption during the wind-up or channel releases the player's input,
                // lowers the in-action counter and stops this loop; no slash is fired.
                if (isActionInterrupted) {
                    if (livingEntity instanceof class_3222 serverPlayer) {
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    }
                    ServerSkillMethods.incrementEntityStateByAmountX(livingEntity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(livingEntity, BLADEMASTER_027_PREPARATION);
                }
                else{
                    int RemainingTicks = RemainingTicksBeforeInitiate.getIntCounter();
                    // With a 10-tick wind-up the countdown goes 10, 5, 0, so the third call is the
                    // first to reach the channeling branch; a count that is not a multiple of 5
                    // goes below zero and ends the same way.
                    if(RemainingTicks > 0){RemainingTicksBeforeInitiate.setIntCounter(RemainingTicks-actionPeriod);}
                    else
                    {
                        // On the first channeling call the wind-up is subtracted from the elapsed
                        // count once, so channeling time is measured from 0; for a 10-tick wait
                        // the elapsed value 10 becomes 0 here.
                        if(!beforeInitiateActionExecutedYet.getBooleanVal()){
                            beforeInitiateActionExecutedYet.setBooleanVal(true);
                            updatedTick-=finalStationaryTime;
                        }
                        int channelingTotalTicks = TotalChannelingTicksHolder.getIntCounter();
                        // When the entity is no longer channeling, the loop ends and the slash
                        // fires with the ticks held so far; the in-action counter stays raised and
                        // is handed over to the slash action.
                        if(!ServerSkillMethods.isLivingEntityInChannelingAction(livingEntity)){
                            SBSTickEventMethods.setSkillActionDone(livingEntity, BLADEMASTER_027_PREPARATION);
                            Blademaster027_executeDrawSwordQiAction(livingEntity,channelingTotalTicks);
                        }else{
                            // The total is raised by 5 each call while the elapsed count stays
                            // within total + 5. Traced: elapsed 0 with total 0 sets total to 5;
                            // next call, elapsed 5 with total 5 sets total to 10, and so on, so
                            // the total tracks held time plus 5.
                            if (updatedTick <= channelingTotalTicks+channelingTickDelay){
                                TotalChannelingTicksHolder.setIntCounter(channelingTotalTicks+actionPeriod);
                                // The total equals 5 only on the second channeling call, so the
                                // start sound plays once, one period after channeling begins.
                                if(channelingTotalTicks == 5){DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(EntityMethods.getEntityLevel(livingEntity),EntityMethods.getEntityX(livingEntity),EntityMethods.getEntityY(livingEntity),EntityMethods.getEntityZ(livingEntity),0.8f,1);}
                                // The flag makes the channeling animation and the two charging
                                // effects start only once per cast; the effects are tied to the
                                // entity and get the RemoveChannelingEffEntity action for the same
                                // entity.
                                if(!channelingSpawnEffect.getBooleanVal()){
                                    if(livingEntity instanceof class_3222 serverPlayer){
                                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,BLADEMASTER_027_DRAW_SWORD_QI_CHANNELING_ANIMATION_NAME);
                                    }
                                    channelingSpawnEffect.setBooleanVal(true);
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(livingEntity,255,255,255,2f,0f,1.4f,0f,900,BLADEMASTER_027_CHARGING_EFF_1_TEXTURE_PATH,"noaction","noaction",4,0,16,true,false,false, DfoSwordmanSkillMethods.RemoveChannelingEffEntity(livingEntity),5,true);
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(livingEntity,255,255,255,2f,0f,1.4f,0f,900,BLADEMASTER_027_CHARGING_EFF_2_TEXTURE_PATH,"noaction","noaction",0,0,9,false,false,false, DfoSwordmanSkillMethods.RemoveChannelingEffEntity(livingEntity),5,true);
                                }
                            }
                        }
                    }
                }
                // Stored after all branches, so the count keeps advancing during both the wind-up
                // and the channel.
                ElapsedTick.setIntCounter(updatedTick+actionPeriod);
            };
            SBSTickEventMethods.setMethodActionTimer(entity, BLADEMASTER_027_PREPARATION, actionPeriod, action);
        };
        // The active action is a no-op; all of the skill's work is started through the channeling
        // action.
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);

        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
    }


    /**
     * Fires the slash. totalChannelingTicks is the held channel time from the preparation loop.
     * The method computes scale and damage, plays sounds, spawns the slash and sword-qi effect
     * entities, and schedules the slash damage timer, which later starts the extended ring.
     */
    public static void Blademaster027_executeDrawSwordQiAction(class_1309 entity, int totalChannelingTicks){

        // Skill damage is 1 plus the attribute, so an attribute of 0.2 multiplies damage by 1.2.
        float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity);
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

        boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
        boolean isWieldingKatana = weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA;
        boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;
        boolean isWieldingZanbato = weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;

        // A caller that is not a class_3222, or one with no stored level, keeps index 0 and so
        // uses the level-1 values from the lists.
        int playerSkillLVL = 0;
        boolean shouldTriggerLigthSabreShock = false;
        boolean shouldTriggerKatanaBleeding = false;
        boolean shouldTriggerShortSwordExtendSwordQi = false;
        SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
        float ZanbatoMaxChargeableSkillDamageMultiplier = 0;

        boolean shootVertically;
        float EntityVerticalRotation;
        if(entity instanceof class_3222 serverPlayer){
            if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)){
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                // A stored level of 0 or less stops the cast here, before any sound, effect or
                // timer is created.
                if(playerSkillLVL<=0){return;}
                playerSkillLVL--;
                // The weapon checks form an else-if chain, so a cast gets at most one weapon
                // bonus. Each bonus needs the matching other skill above level 9; the Zanbato
                // bonus needs its skill at level 9 or higher.
                if(isWieldingLightsabre && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_3") > 9){
                    shouldTriggerLigthSabreShock = true;
                }else if(isWieldingKatana && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_9") > 9){
                    shouldTriggerKatanaBleeding = true;
                }else if(isWieldingShortSword && ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_8") > 9){
                    shouldTriggerShortSwordExtendSwordQi = true;
                }else if(isWieldingZanbato){
                    int ZanbatoMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_10");
                    if(ZanbatoMasteryLevel >= 9){
                        SkillDataJson ZanbatoMasterySkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
                        // The Zanbato bonus reads the other skill's third multiplier list at its
                        // level minus 1 and is later added to the maximum channel bonus.
                        ZanbatoMaxChargeableSkillDamageMultiplier = ZanbatoMasterySkillData.getDamageMultiplierList_03().get(ZanbatoMasteryLevel-1).floatValue();
                    }
                }
            }
            // When the toggle is off, the vertical angle is forced to 0, so the slash stays level
            // whatever way the player is looking.
            shootVertically = getSPlayerShootsVertically(serverPlayer);
            if(shootVertically){
                EntityVerticalRotation = EntityMethods.getEntityVerticalFacingDeg(entity);
            }else{
                EntityVerticalRotation = 0f;
            }
        }else{
            shootVertically = false;
            EntityVerticalRotation = 0;
        }
        float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
        float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
        float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
        float ExtendedSwordQiConstantDamage = skill1.getDamageList_02().get(playerSkillLVL).floatValue();
        float ExtendedSwordQiDamageMultiplier = skill1.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
        // Seconds to ticks at 20 per second; 2.0 s gives 40 ticks.
        int MaxChannelingTime = (int) (skill1.getValueUsage_01().get(playerSkillLVL).floatValue()*20); //ticks
        float MaxDamageMultiplierBonus = skill1.getValueUsage_02().get(playerSkillLVL).floatValue() + ZanbatoMaxChargeableSkillDamageMultiplier;

        // A Short Sword bonus counts the channel as fully held; otherwise the held time is capped
        // at the maximum, so holding past it adds nothing.
        int finalizeChannelingTicks = shouldTriggerShortSwordExtendSwordQi ? MaxChannelingTime: Math.min(MaxChannelingTime,totalChannelingTicks);
        // The scale is bonus × (held / max) + 0.5. With a bonus of 1.0, 20 of 40 ticks held gives
        // 1.0 × 0.5 + 0.5 = 1.0; adding the base 1 gives 2.0, which multiplies both damage values.
        float AoeScaleMultiplier = (float) MaxDamageMultiplierBonus*(1f*finalizeChannelingTicks/MaxChannelingTime)+0.5f;
        float AoeScaleMultiplierWithBase = 1 + AoeScaleMultiplier;

        // Index 0 sets the slash animation and effect speed, and index 1 stretches the damage
        // window and the slash effect's tick count.
        float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
        float entityAnimationSpeedMultiplier = entityAnimationArr[0];
        float damageTickSpeedMultiplier = entityAnimationArr[1];

        Predicate<class_1297> condition;
        if(entity instanceof class_3222 serverPlayer){
            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,BLADEMASTER_027_DRAW_SWORD_QI_SLASH_ANIMATION_NAME,entityAnimationSpeedMultiplier);
            condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
        }else{
            condition = SBConditions.defaultSkillTargetCondition();
        }

        //damageTick
        int actionPeriod = 2;
        // With a multiplier of 1 the window runs from tick 4 to tick 6, so a 2-tick timer counting
        // 0, 2, 4, 6 hits on two calls.
        int startDmgTicks = (int) (4*damageTickSpeedMultiplier);
        int endDmgTicks = (int) (6*damageTickSpeedMultiplier);

        //Actual Damage
        double dealerAttackDamage = EntityMethods.getEntityAttackDamage(entity);
        // Example: (2 × 10 + 5) × 1.2 = 30, times a scale of 2.0 gives 60. The Short Sword bonus
        // lowers this to 75%, giving 45.
        float tempFinalDmg = (float) ((damageMultiplier * dealerAttackDamage + damageBase)*skillDamageMultiplier)*AoeScaleMultiplierWithBase;
        float finalDmg = shouldTriggerShortSwordExtendSwordQi ? tempFinalDmg*0.75f:tempFinalDmg;
        // With the Short Sword bonus, the extended ring reuses the reduced main damage; otherwise
        // it is computed from the second damage lists with the same skill-damage and scale
        // factors.
        float finalExtendedSwordQiDmg = shouldTriggerShortSwordExtendSwordQi ? finalDmg:(float)((ExtendedSwordQiDamageMultiplier * dealerAttackDamage + ExtendedSwordQiConstantDamage)*skillDamageMultiplier)*AoeScaleMultiplierWithBase;

        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),1,1);
        DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.8f,2);

        float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        // The first entity is only the slash visual and is not kept. The second is the sword qi,
        // whose position is the center of the vertical check and of the extended ring and whose
        // lifetime decides how long the ring lasts.
        GeoModelSpawnMethods.GenerateDrawSwordQiEntity(entity,triggeredEntityHorizontalFacingAngle,EntityVerticalRotation,aoeRange * 0.4f - 0.1f,aoeRange,0,0,1.62f,0,(int) (7*damageTickSpeedMultiplier)+1, BLADEMASTER_027_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH,"noaction",entityAnimationSpeedMultiplier,(int)(4*damageTickSpeedMultiplier),(int)(4*damageTickSpeedMultiplier),7,false,false,true,null,777,true);
        DrawSwordQiEntity SwordQiEffEntity = GeoModelSpawnMethods.GenerateDrawSwordQiEntity(entity,triggeredEntityHorizontalFacingAngle,EntityVerticalRotation,aoeRange * 0.4f,aoeRange,AoeScaleMultiplier,0,1.62f,0, (int) (10*AoeScaleMultiplierWithBase), BLADEMASTER_027_DRAW_LARGE_SWORD_QI_BLUE_TEXTURE_PATH,"rotate_360_in_5_ticks",entityAnimationSpeedMultiplier,8,8,8,true,true,false,null,777,true);

        // In vertical mode the target condition also needs each target to lie within the
        // rotation-based range around the sword-qi entity, using the facing angles and 7.5f; the
        // extended ring gets this narrowed condition as well.
        if(shootVertically){
            Vector3f damageCenter = EntityMethods.getEntityPos(SwordQiEffEntity);
            Predicate<class_1297> isEntityInRotationRange = DfoSwordmanSkillMethods.getShootBaseOnVerticalRotationCond(triggeredEntityHorizontalFacingAngle,EntityVerticalRotation,damageCenter,7.5f);
            condition = condition.and(isEntityInRotationRange);
        }

        MethodAction action = Blademaster027_normalSwordQiDamageAction(weaponType,shouldTriggerLigthSabreShock,shouldTriggerKatanaBleeding,SwordQiEffEntity,shootVertically,condition,startDmgTicks,endDmgTicks,aoeRange,AoeScaleMultiplierWithBase,finalDmg,finalExtendedSwordQiDmg,actionPeriod);
        // The damage timer reuses SkillID as its ID and runs every 2 ticks.
        SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
    }

    /**
     * Schedules a per-tick ring of damage centered on the sword-qi entity. The outer radius grows
     * from 0 toward aoeRange × maxAoeScaleMultiplier as the entity's lifetime runs down, and only
     * targets outside a radius 3 smaller are hit, so the damage spreads outward as a band. The
     * timer ends when the lifetime reaches 0.
     */
    public static void Blademaster027_shortSwordQiExtendDamageAction(class_1309 dealer, DrawSwordQiEntity SwordQiEffEntity, boolean shootVertically, Predicate<class_1297> condition, float aoeRange, float maxAoeScaleMultiplier, float finalDmg, String ActionID){
        // Separate from the slash's hit set, so a target hit by the slash can still be hit once by
        // the ring, but never twice by the ring.
        HashSet<class_1309> damagedGroup = new HashSet<>();
        Predicate<class_1297> isNotDealer = entity -> !entity.equals(dealer);
        Predicate<class_1297> finalCondition = condition.and(isNotDealer);
        MethodAction action = (attacker) -> {
            if(SwordQiEffEntity.getLifetime() > 0){
                // Radius = range × scale × (max − remaining) / max. With range 4, scale 2, max 20
                // and 10 remaining, this gives 4 × 2 × 0.5 = 4.
                float ExtendSwordQiAoe = aoeRange*maxAoeScaleMultiplier*(1f*(SwordQiEffEntity.getMaxLifetime() - SwordQiEffEntity.getLifetime())/SwordQiEffEntity.getMaxLifetime());
                Vector3f triggeredSwordQiEntityPos = EntityMethods.getEntityPos(SwordQiEffEntity);
                HashSet<class_1297> differenceSetOfInnerOuterCircle = shootVertically ? EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(SwordQiEffEntity,triggeredSwordQiEntityPos,ExtendSwordQiAoe,ExtendSwordQiAoe,ExtendSwordQiAoe,finalCondition):EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(SwordQiEffEntity,ExtendSwordQiAoe,finalCondition);
                // The inner radius is clamped at 0, so while the outer radius is 3 or less the
                // band is a full disc; for an outer radius of 4 the band is from 1 to 4.
                float InnerExtendSwordQiAoe = MathMethods.max(0f,ExtendSwordQiAoe-3f);
                // Removing the inner set from the outer one leaves only the band; both lookups use
                // the same condition and the same vertical or flat mode.
                differenceSetOfInnerOuterCircle.removeAll(shootVertically ? EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(SwordQiEffEntity,triggeredSwordQiEntityPos,InnerExtendSwordQiAoe,InnerExtendSwordQiAoe,InnerExtendSwordQiAoe,finalCondition):EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(SwordQiEffEntity,InnerExtendSwordQiAoe,finalCondition));
                for(class_1297 tempEntity:differenceSetOfInnerOuterCircle){
                    if(tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)){
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(attacker, tempLivingEntity, finalDmg, false);
                        DfoSwdSoundMethods.PlayWaveSwordHitSound(EntityMethods.getEntityLevel(attacker),EntityMethods.getEntityX(attacker),EntityMethods.getEntityY(attacker),EntityMethods.getEntityZ(attacker),0.8f,1);
                        damagedGroup.add(tempLivingEntity);
                        // Targets are pushed away from the sword-qi entity's position, not the
                        // attacker's.
                        float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(triggeredSwordQiEntityPos,EntityMethods.getEntityPos(tempLivingEntity));
                        float pushStrength = EntityMethods.calculatePushEntityStrength(0.35f,attacker,tempLivingEntity);
                        EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,correctDamagedEntityAngleBtn,pushStrength,0,true);
                    }
                }
            }else{
                SBSTickEventMethods.setSkillActionDone(attacker,ActionID);
            }
        };
        // Runs every tick under its own ID, so it keeps going alongside other timers on the same
        // entity after the slash timer has ended.
        SBSTickEventMethods.setMethodActionTimerWithCleanAction(dealer, ActionID, 1, action,null,true);
    }

    /**
     * Builds the 2-tick slash timer action. It damages each living target found within aoeRange of
     * the attacker once during the window from startDmgTicks to endDmgTicks, and applies shock or
     * bleeding depending on which weapon bonus is passed in. It releases the input one period
     * after the window and then starts the extended ring. Despite their names, the two boolean
     * parameters carry the weapon bonus results, not just the weapon type.
     */
    public static MethodAction Blademaster027_normalSwordQiDamageAction(int weaponType, boolean isWieldingLightsabre, boolean isWieldingKatana, DrawSwordQiEntity SwordQiEffEntity, boolean shootVertically, Predicate<class_1297> condition, int startDmgTicks, int endDmgTicks, float aoeRange, float maxAoeScaleMultiplier, float finalDmg, float finalExtendedSwordQiDmg, int actionPeriod){
        HashSet<class_1309> damagedGroup = new HashSet<>();
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
        BooleanValueHolder PlaySlashSoundYet = new BooleanValueHolder(false);
        MethodAction action = (attacker) -> {
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(attacker);
            int updatedTick = ElapsedTicks.getIntCounter();
            // Calls before startDmgTicks fall through to the else branch and do nothing, since
            // they are neither interrupted nor past the end of the window.
            if (!isActionInterrupted && (updatedTick >= startDmgTicks) && (updatedTick <= endDmgTicks)) {
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(attacker);
                // The slash sound plays on the first hit call only, even if that call finds no
                // target.
                if(!PlaySlashSoundYet.getBooleanVal()){
                    PlaySlashSoundYet.setBooleanVal(true);
                    DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(attacker),triggeredEntityPos.x(),triggeredEntityPos.y(),triggeredEntityPos.z(),0.8f,1);
                }
                for (class_1297 tempEntity : shootVertically ? EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker,aoeRange,aoeRange,aoeRange,condition) : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(attacker,aoeRange,condition)) {
                    // The hit set keeps a target from being damaged again on the window's second
                    // call.
                    if (tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity)) {
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(attacker, tempLivingEntity, finalDmg, false);
                        DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,EntityMethods.getEntityLevel(attacker),EntityMethods.getEntityX(attacker),EntityMethods.getEntityY(attacker),EntityMethods.getEntityZ(attacker),0.8f,1);
                        damagedGroup.add(tempLivingEntity);
                        // Both statuses are based on the final slash damage; only one can apply,
                        // because the caller sets at most one of the two flags.
                        if (isWieldingLightsabre) {
                            DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(attacker, tempLivingEntity, 200, finalDmg,10,true, SkillID);
                        } else if (isWieldingKatana) {
                            DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(attacker, tempLivingEntity, 60, finalDmg);
                        }
                        float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(triggeredEntityPos,EntityMethods.getEntityPos(tempLivingEntity));
                        float pushStrength = EntityMethods.calculatePushEntityStrength(0.35f,attacker,tempLivingEntity);
                        EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,correctDamagedEntityAngleBtn,pushStrength,0,true);
                    }
                }
            } else {
                // An interruption during or after the window releases input, lowers the in-action
                // counter raised during channeling and ends this timer; the extended ring is not
                // started.
                if(isActionInterrupted){
                    if(attacker instanceof class_3222 serverPlayer){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(attacker,"_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(attacker,SkillID);
                }else{
                    // Runs one period after the window ends, for example at tick 8 for a window
                    // ending at 6. The flag stops the release, the decrement and the ring from
                    // happening twice.
                    if ((!SendActionOffPacket.getBooleanVal()) && (updatedTick >= endDmgTicks + actionPeriod*1)) {
                        if(attacker instanceof class_3222 serverPlayer){
                            DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                        }
                        SendActionOffPacket.setBooleanVal(true);
                        ServerSkillMethods.incrementEntityStateByAmountX(attacker,"_SBS_IS_IN_ACTION",-1);
                        SBSTickEventMethods.setSkillActionDone(attacker,SkillID);
                        // The ring is always started here for any weapon; the Short Sword bonus
                        // changes only its damage and the channel scale.
                        Blademaster027_shortSwordQiExtendDamageAction(attacker,SwordQiEffEntity,shootVertically,condition,aoeRange,maxAoeScaleMultiplier,finalExtendedSwordQiDmg,BLADEMASTER_027_NORMAL_SWORD_QI_EXTENDED_ACTION + ExtraMathMethods.randomInt(100));
                    }
                }
            }
            ElapsedTicks.setIntCounter(updatedTick+actionPeriod);
        };
        return action;
    }




    /**
     * Returns false only when the stored value is 0. If any level of the config lookup is missing,
     * it returns true, so vertical aiming is on by default when no config is present.
     */
    private static boolean getSPlayerShootsVertically(class_3222 serverPlayer){
        HashMap<class_3222,HashMap<String,HashMap<String,MethodConfigHelper>>> AllSPConfigMap = GlobalServerPlayerValues.getSPlayerConfig();
        if(AllSPConfigMap == null){return true;}
        HashMap<String,HashMap<String,MethodConfigHelper>> SPSkillConfigCollectionsMap = AllSPConfigMap.get(serverPlayer);
        if(SPSkillConfigCollectionsMap == null){return true;}
        HashMap<String,MethodConfigHelper> SPSkillConfigSubMap = SPSkillConfigCollectionsMap.get("dfoswordmanskilltree.skill.config.blademaster027");
        if(SPSkillConfigSubMap == null){return true;}
        MethodConfigHelper CurrentConfig = SPSkillConfigSubMap.get("dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree");
        if(CurrentConfig == null){return true;}
        return CurrentConfig.getIntValue() != 0;
    }

    /**
     * Registers the client side of the toggle, with a default of 0 (off) and the
     * DefaultSettingOnOff getter.
     */
    public static void ClientConfigInit(){
        //value equals to 0 -> config disabled, otherwise config enabled.

        HashMap<String,MethodConfigHelper> GeneralSetting = new HashMap<>();
        // The key has to match the one read in getSPlayerShootsVertically and
        // ServerConfigAfterInit, or the lookup falls back to its default.
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree",new MethodConfigHelper(GlobalClientPlayerValues::DefaultSettingOnOff,0,true));

        GlobalClientPlayerValues.getCPlayerConfig2Settings().put("dfoswordmanskilltree.skill.config.blademaster027",GeneralSetting);
    }

    /**
     * Adds the group and key names to the server config set and puts a default of 0 (off) into the
     * given player map, so every player's toggle starts off.
     */
    public static void ServerConfigInit(HashMap<String,HashMap<String,MethodConfigHelper>> SPlayerConfigMap){
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster027");
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree");
        
        HashMap<String,MethodConfigHelper> GeneralSetting = new HashMap<>();
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree",new MethodConfigHelper(null,0,true));

        SPlayerConfigMap.put("dfoswordmanskilltree.skill.config.blademaster027",GeneralSetting);
    }

    /**
     * Needs ServerConfigInit to have filled the same map first; if the group or key is missing,
     * the chained get returns null and the call throws. It sends the stored value to that player's
     * client so both sides agree.
     */
    public static void ServerConfigAfterInit(class_3222 serverPlayer, HashMap<String,HashMap<String,MethodConfigHelper>> SPlayerConfigMap){
        int val = SPlayerConfigMap.get("dfoswordmanskilltree.skill.config.blademaster027").get("dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree").getIntValue();
        NetworkingFetchMsgMethods.FetchConfigKeyValToClientSide(serverPlayer,"dfoswordmanskilltree.skill.config.blademaster027","dfoswordmanskilltree.skill.config.blademaster027.shootbasedoncharacterverticalfacingdegree",val);
    }
}
