/*
 * Fills skill entry "COMMON_0_4" with a tooltip builder and two server-side actions. The
 * channeling action plays the start sound and animation, shows a channeling bar and starts a
 * 5-tick timer that marks the skill action done when the entity stops channeling. The final
 * action, if channeling was not interrupted, grants a timed magic damage bonus taken from the
 * first multiplier list, then shows an icon and plays the end sound. Per-level values are read by
 * the player's level minus one.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon.active;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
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

public class NEWCOMMON004 {
    /**
     * Levels 0 and 1 both read index 0. With duration 3.0 and multiplier 0.157, the arguments are
     * "3.0s" and "15%", because the int cast truncates 15.7.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        int correctSkillLevel = 0;
        if (currentSkillLevel > 0) {
            correctSkillLevel = currentSkillLevel-1;
        }
        Double duration = skillData.getDuration().get(correctSkillLevel);
        int MagicDamageBonus = (int) (skillData.getValueMultiplierList_01().get(correctSkillLevel)*100);
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[]{String.format("%ss",duration),String.format("%d%%",MagicDamageBonus)});
    }
    public static void init(){
        // The entry must exist in the skill-data map, since setters are called on the lookup
        // result directly.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("COMMON_0_4");
        tempSkillData.setTranslatableTooltipGetter(NEWCOMMON004::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        // Stored once as the skill's channeling action, so each cast shares this code but gets its
        // own locals and counter.
        MethodAction tempChannelingAction = (class_1309 entity)->{
            int actionPeriod = 5;
            //蓄力音
            DfoSwdSoundMethods.PlayChannelingStartSound(EntityMethods.getEntityLevel(entity),
                    EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.6f,1.0f);
            //动画部分
            int playerSkillLVL = 0;
            SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("COMMON_0_4");
            // Entities that are not players keep index 0. A player must already have a map in the
            // global level table.
            if (entity instanceof class_3222 serverPlayer){
                // If this skill's key is absent, index 0 is used and no start animation plays.
                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey("COMMON_0_4")){
                    playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get("COMMON_0_4");
                    // Returning here skips the channeling bar and the timer.
                    if (playerSkillLVL<=0){return;}//未学习技能时不允许施放
                    playerSkillLVL=playerSkillLVL-1;//索引-1
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"raise_left_hand_start2");}
            }
            float channelingTime = skill.getChannelingTime().get(playerSkillLVL).floatValue();
            if (channelingTime != 0.0f){
                // For a channeling time of 1.5 s, the animation value is about 0.667 and the
                // lifetime is 30 ticks. Zero skips the bar, which avoids dividing by zero.
                float channelingBarAnimationTime = 1.0f/channelingTime;
                int lifetime = (int) (channelingTime*20);
                GeoModelSpawnMethods.GenerateRegularChannelingBarEntity(entity,1.0f,0.0f,2.5f,0.0f,
                        lifetime,channelingBarAnimationTime,true);
            }
            //定义一次后需要交给定时器不断调整
            IntegerValueHolder tempIntegerTicker = new IntegerValueHolder(0);
            MethodAction action = (class_1309 tickEntity)->{
                int currentPassedTicks = tempIntegerTicker.getIntCounter();
                // Read first, then raised by 5, so calls see 0, 5, 10 and so on.
                tempIntegerTicker.setIntCounter(currentPassedTicks+actionPeriod);//储存当前值以便后续调用
                //获取玩家的施法状态，如果不再允许施法，则发动技能效果
                boolean contActioning = false;
                HashMap<String,Integer> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState().get(tickEntity);
                // No state map means not channeling, and only a flag of 1 keeps the channel going.
                if (ServerLivingEntityState != null){contActioning = ServerLivingEntityState.get("_SBS_IS_CHANNELING")==1;}
                if (!contActioning){
                    SBSTickEventMethods.setSkillActionDone(tickEntity,"COMMON_0_4");
                }
                //当播放到循环部分的时候，在所有客户端播放动画
                if (((currentPassedTicks-5)%500 == 0)&& (tickEntity instanceof class_3222 serverPlayer)){
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"raise_left_hand_channeling2");
                }
            };
            // The timer is keyed by the skill ID and runs every 5 ticks, which matches the counter
            // step.
            SBSTickEventMethods.setMethodActionTimer(entity,"COMMON_0_4",actionPeriod,action);
        };
        MethodAction tempChannelingFinalAction = (class_1309 entity)->{
            // An interrupted channel ends with only the failure sound.
            if (!ServerSkillMethods.isEntityChannellingInterrupted(entity)){
                //动画部分
                int playerSkillLVL = 0;
                SkillDataJson skill = SkillDataInitialization.getID2SkillData().get("COMMON_0_4");
                if (entity instanceof class_3222 serverPlayer){
                    if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey("COMMON_0_4")){
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get("COMMON_0_4");
                        // An unlearned skill returns before any bonus, icon or sound.
                        if (playerSkillLVL<=0){return;}//未学习技能时不允许施放
                        playerSkillLVL=playerSkillLVL-1;//索引-1
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"raise_left_hand_end2");}
                }
                //为玩家生成一层BUFF
                GeoModelSpawnMethods.GenerateCustomChannelingIconEntity(entity,1.0f,0.0f,2.5f,0.0f,
                        40,skill.getResLocBtn(),true,true);
                // Seconds times 20, truncated: 4.5 s gives 90 ticks.
                int duration = (int) (skill.getDuration().get(playerSkillLVL).floatValue()*20);
                // The raw multiplier is passed as the bonus amount, so 0.15 is shown as 15% in the
                // tooltip.
                double amount = skill.getValueMultiplierList_01().get(playerSkillLVL);
                // The skill ID is passed along with the timed bonus; the two trailing arguments
                // are null.
                TimedAttributesDistributor.applyTimedMagicDmgToEntity(entity,duration,amount,1,false,"COMMON_0_4",null,null);
                //技能施放完成后的音效
                DfoSwdSoundMethods.PlayChannelingEndSound(EntityMethods.getEntityLevel(entity),
                        EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.6f,1.0f);
            }else {//如果技能施放失败
                DfoSwdSoundMethods.PlayerSBSCastingFailedSound(entity);
            }
        };
        // The channel step becomes channeling action 1, and the bonus step becomes active action 1
        // of the same entry.
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(tempChannelingFinalAction);
    }
}
