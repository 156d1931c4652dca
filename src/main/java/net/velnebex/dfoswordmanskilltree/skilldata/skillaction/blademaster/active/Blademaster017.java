/*
 * Registers a channeled self-buff skill and the hooks that support it. init takes the skill's
 * loaded data and attaches a tooltip builder, a client condition, a channeling action and a final
 * action. The channeling action plays a start sound and animation, shows a bar sized to the
 * channeling time, and schedules a ticker every 5 ticks that marks the skill done once the entity
 * stops channeling. If channeling was not interrupted, the final action sets the BuffSkillID state
 * to 1 and applies timed attack damage and physical crit chance for the level's duration. While
 * that state is 1, the durability hook wears down the player's main-hand item each time it is
 * called.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster017 {
    /**
     * Key into both the skill data map and each player's learned-level map.
     */
    public static final String SkillID= "BLADEMASTER_0_17";
    /**
     * State key: the final action sets it to 1, Blademaster017_OverdriveBuffActive reads it, and
     * Blademaster017_ResetOverdrive removes it.
     */
    public static final String BuffSkillID = "BLADEMASTER_0_17_BUFF";

    //description list
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        // Skill levels are 1-based and data lists are 0-based, so level 3 reads index 2. Level 0
        // (unlearned) also reads index 0, so the tooltip shows first-level values.
        int correctSkillLevel = 0;
        if (currentSkillLevel>0){
            correctSkillLevel = currentSkillLevel - 1;
        }
        //----------
        Double duration = skillData.getDuration().get(correctSkillLevel);
        // Fractions are shown as truncated whole percents, e.g. 0.155 becomes 15.5 and then 15.
        int AttackDamageMultiplier = (int) (skillData.getValueUsage_01().get(correctSkillLevel)*100);
        int PhysicalCritChance = (int) (skillData.getValueUsage_02().get(correctSkillLevel)*100);
        int WeaponConsumptionRate = (int) (skillData.getValueMultiplierList_01().get(correctSkillLevel)*100);
        //--
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs
                (
                        skillData.getTranslatableTextDescription(),
                        new Object[]{
                                String.format("%ss", duration),
                                String.format("%d%%", AttackDamageMultiplier),
                                String.format("%d%%", PhysicalCritChance),
                                String.format("%d%%", WeaponConsumptionRate)
                        }
                );
    }

    public static void init(){
        // Must run after the skill data has been loaded; a missing ID yields null and the next
        // line throws.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        //skill description
        tempSkillData.setTranslatableTooltipGetter(Blademaster017::getSkillDescription);
        //skill condition and action
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        //----------
        MethodAction tempChannelingAction = skillEntity -> {
            //----------
            int actionPeriod = 5;
            //----------
            DfoSwdSoundMethods.PlayChannelingStartSound
                    (EntityMethods.getEntityLevel(skillEntity),
                    EntityMethods.getEntityX(skillEntity),
                    EntityMethods.getEntityY(skillEntity),
                    EntityMethods.getEntityZ(skillEntity),
                    0.6f, 1f);
            //skill level obtain
            int playerSkillLVL = 0;
            // playerSkillLVL stays 0 for non-player entities and for players without an entry, so
            // they use the first level's values.
            SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
            if(skillEntity instanceof class_3222 tempPlayer){
                // Assumes every server player has a level map; a null map here would throw.
                if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(tempPlayer).containsKey(SkillID)){
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(tempPlayer).get(SkillID);
                    if(playerSkillLVL<=0){
                        // Returning here skips the bar and the ticker, so nothing further happens
                        // for this cast.
                        return;
                    }else {
                        playerSkillLVL = playerSkillLVL - 1;
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(tempPlayer, "raise_left_hand_start2");
                    }
                }
            }
            // Channeling time is scaled by 20 ticks per second, e.g. 1.5 gives a 30-tick bar with
            // an animation rate of 1/1.5, about 0.667. A zero time shows no bar.
            float channelingTime = skill1.getChannelingTime().get(playerSkillLVL).floatValue();
            //
            if(channelingTime !=0){
                //create data display entity
                float channelingBarAnimationTime = 1/channelingTime;
                int lifetime = (int)(channelingTime*20);
                GeoModelSpawnMethods.GenerateRegularChannelingBarEntity(skillEntity, 1.0f, 0f, 2.5f, 0f,
                        lifetime, channelingBarAnimationTime, true);
            }
            //----------
            //add local ticker for the interval channeling
            IntegerValueHolder tempIntegerTicker = new IntegerValueHolder(0);
            //----------
            MethodAction action = tickEntity -> {
                //----------
                int currentPassedTicks = tempIntegerTicker.getIntCounter() ;
                // The counter advances by actionPeriod on each call, so successive calls see 0, 5,
                // 10 and so on.
                tempIntegerTicker.setIntCounter(currentPassedTicks + actionPeriod);
                //------
                boolean contActioning = false;
                // An entity with no state map counts as no longer channeling.
                HashMap<String, Integer> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState().get(tickEntity);
                if(ServerLivingEntityState !=null){
                    // If the map exists, it must hold "_SBS_IS_CHANNELING", or unboxing null
                    // throws.
                    contActioning = ServerLivingEntityState.get("_SBS_IS_CHANNELING")==1;
                }
                //------
                if(!contActioning){
                    // There is no return here, so the animation check below still runs on the call
                    // that ends the action.
                    SBSTickEventMethods.setSkillActionDone(tickEntity, SkillID);
                }
                //---
                if((currentPassedTicks-5)%500 ==0 ){
                    if(tickEntity instanceof class_3222 tempPlayer){
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(tempPlayer, "raise_left_hand_channeling2");
                    }
                }
            };//just use server tick here
            //----------
            SBSTickEventMethods.setMethodActionTimer(skillEntity, SkillID, actionPeriod, action);
            //add the method to the server tick
        };
        //----------
        MethodAction tempChannelingFinalAction = skillEntity -> {
            //----------
            if(!ServerSkillMethods.isEntityChannellingInterrupted(skillEntity)){
                //------
                ServerSkillMethods.setEntityStateAmountNoPacket(skillEntity, BuffSkillID, 1);
                //skill level obtain
                int playerSkillLVL = 0;
                // Level lookup mirrors the channeling action; a level of 0 again aborts before any
                // buff is granted.
                SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);
                if(skillEntity instanceof class_3222 tempPlayer){
                    if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(tempPlayer).containsKey(SkillID)){
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(tempPlayer).get(SkillID);
                        if(playerSkillLVL<=0){
                            return;
                        }else {
                            playerSkillLVL = playerSkillLVL - 1;
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(tempPlayer, "raise_left_hand_end2");
                        }
                    }
                }
                //------
                GeoModelSpawnMethods.GenerateCustomChannelingIconEntity(skillEntity, 1.0f, 0f, 2.5f, 0f,
                        40, skill1.getResLocBtn(), true, true);
                //------
                int duration2Ticks = (int) (skill1.getDuration().get(playerSkillLVL).floatValue()*20);
                // Values are used raw as fractions here, unlike the percent display in the
                // tooltip.
                double attackDamageMultiplier = skill1.getValueUsage_01().get(playerSkillLVL);
                double phyCritChance = skill1.getValueUsage_02().get(playerSkillLVL);
                //--
                DfoStatusGeneralMethods.GenerateEffBuffEntity(skillEntity, duration2Ticks, "textures/entity/skilleff/common/buff/attribute/attack/plus/",
                        "buff_moving_up","textures/entity/skilleff/common/buff/attribute/attack/plus/");
                // Both timed attributes use the same tag and duration. Only the crit-chance timer
                // gets the reset callback, which clears the BuffSkillID state.
                TimedAttributesDistributor.applyTimedAttackDMGToEntity(skillEntity, duration2Ticks, attackDamageMultiplier, 1, false,
                        SkillID, null, null);
                TimedAttributesDistributor.applyTimedPhysicCritChanceToEntity(skillEntity, duration2Ticks, phyCritChance, 0, false,
                        SkillID, null, Blademaster017::Blademaster017_ResetOverdrive);
                //----------
                DfoSwdSoundMethods.PlayChannelingEndSound
                        (EntityMethods.getEntityLevel(skillEntity),
                                EntityMethods.getEntityX(skillEntity),
                                EntityMethods.getEntityY(skillEntity),
                                EntityMethods.getEntityZ(skillEntity),
                                0.6f, 1f);
            }else {
                // After an interrupted channel the buff state is never set, so the durability hook
                // stays inactive.
                DfoSwdSoundMethods.PlayerSBSCastingFailedSound(skillEntity);
            }
        };
        //----------
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(tempChannelingFinalAction);
    }

    /**
     * True only when the state amount is exactly 1, the value set by the final action.
     */
    public static boolean Blademaster017_OverdriveBuffActive(class_1309 tempLivingEntity){
        return ServerSkillMethods.getEntityStateAmount(tempLivingEntity, BuffSkillID)==1;
    }

    public static void Blademaster017_ResetOverdrive(class_1309 tempLivingEntity){
        // Passed as the expiry callback for the crit-chance timer. Removing the state turns the
        // durability hook off.
        GlobalServerLivingEntityValues.removeStateFromLivingEntity(tempLivingEntity, BuffSkillID);
    }

    /**
     * Does nothing for non-players or while the buff state is not 1. Each call applies one round
     * of item wear.
     */
    public static void Blademaster017_LivingEntityEventOverdriveDurability(class_1309 damageSourceLivingEntity){
        if(Blademaster017_OverdriveBuffActive(damageSourceLivingEntity)){
            //------
            if(damageSourceLivingEntity instanceof class_3222 tempPlayer){
                // The level is expected to be at least 1 here; level 0 would index -1 and throw.
                int overdriveSkillLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(tempPlayer, SkillID);
                float itemExtraDamageMultiplier = ((Double)SkillDataInitialization.getID2SkillData().get(SkillID).getValueMultiplierList_01().get(overdriveSkillLVL - 1)).floatValue();
                //
                int weaponMaintenanceSkillLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(tempPlayer, "BLADEMASTER_0_18");
                // No reduction when BLADEMASTER_0_18 is unlearned (level 0).
                float itemExtraDamageMultiplierReduction = 0;
                if(weaponMaintenanceSkillLVL >0){
                    itemExtraDamageMultiplierReduction = ((Double)SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_18").getValueMultiplierList_01().get(weaponMaintenanceSkillLVL - 1)).floatValue();
                }
                //
                float actualItemDamageMultiplier = itemExtraDamageMultiplier - itemExtraDamageMultiplierReduction;
                // Item wear happens only when the reduced multiplier stays positive. For example,
                // 1.5 minus 0.5 leaves 1.0, while a reduction of 1.5 or more skips wear entirely.
                if(actualItemDamageMultiplier>0){
                    // The random extra from randomFloat is added before the int cast, and the cast
                    // truncates toward zero. With 1.0 the wear is 1 plus the whole part of the
                    // random extra.
                    int damageItemAmount = (int) (actualItemDamageMultiplier + ExtraMathMethods.randomFloat(actualItemDamageMultiplier));
                    DfoSkillTreeItemMethods.ItemStackHurtAndBreakMainHandItem(tempPlayer, damageItemAmount);
                }
            }
        }
    }

}
