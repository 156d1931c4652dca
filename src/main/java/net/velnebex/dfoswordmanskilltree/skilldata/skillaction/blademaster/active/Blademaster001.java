/*
 * Implements a guard skill. init registers a tooltip builder and a client-side usage check, and on
 * the server also a channeling action, a no-op active action and a cleanup action. The channeling
 * action flags the entity as guarding, sets its counter in the shared tick map to zero and starts
 * a timer that advances the counter by two each run and ends the skill once channeling stops.
 * Blademaster001_GuardAction takes incoming damage and reads that counter. Hits from outside the
 * front arc break the channel and pass through at full damage. Guarded hits are reduced, and an
 * early hit also counts as a perfect guard that damages, pushes and may stun nearby targets.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.DfoSwordmanSkillTreeConstants;
import net.velnebex.dfoswordmanskilltree.bus.DfoSwordmanLivingEntityEvent;
import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.MagicDamageSource;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster001 {
    public static final String SkillID = "BLADEMASTER_0_1";

    /**
     * Guard tick counter per entity. The channeling timer writes it and Blademaster001_GuardAction
     * reads it to detect a perfect guard. It stays null until init runs on the server.
     */
    public static HashMap<class_1309,Integer> BLADEMASTER001_HashMapPassedTicks;
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {
        int correctSkillLevel = 0;
        // Skill levels start at 1 while the lists start at 0, so level 3 reads index 2; level 0 is
        // clamped to index 0 instead of becoming -1.
        if(currentSkillLevel>0) correctSkillLevel = currentSkillLevel -1;
        Double PhysicDamageAbsorption = skillData.getValueMultiplierList_01().get(correctSkillLevel);
        Double MagicDamageAbsorption = skillData.getValueMultiplierList_02().get(correctSkillLevel);
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Worked example: with a multiplier of 1.5, 10 attack damage, a constant of 4 and a skill
        // damage factor of 1.0, this gives (1.5 × 10 + 4) × 1.0 = 19.0, shown as "? + 19.0%".
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        // Ratios are shown as whole percentages, so 0.35 becomes "35%" (the int cast truncates
        // rather than rounds).
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                String.format("%d%%",(int)(PhysicDamageAbsorption.floatValue()*100)),
                String.format("%d%%",(int)(MagicDamageAbsorption.floatValue()*100)),
                String.format("%d%%",(int)(DamageMultiplier.floatValue()*100)),
                String.format("%s",ConstantDamage),
                String.format("? + %s%%",finalDmg)
        );
    }
    public static void init(){

        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_1");
        tempSkillData.setTranslatableTooltipGetter(Blademaster001::getSkillDescription);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);
        // The skill may start only when it is not on cooldown, no other action or channel is
        // running and the player is not currently being hit.
        tempSkillData.setClientConditionRequirement((skillId) ->{
            boolean isInCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().isClientPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            return !(isInCD||isInAction||isChanneling||isPlayerBeingHit);
        });

        // Everything below registers server-side behaviour only; the client needs just the tooltip
        // and the usage check above.
        if(DfoGeneralMethods.isClientSide()) return;

        //set server event
        if(Blademaster001.BLADEMASTER001_HashMapPassedTicks==null) {
            // Created once, so calling init again keeps counters that are already tracked.
            Blademaster001.BLADEMASTER001_HashMapPassedTicks = new HashMap<class_1309, Integer>();
        }

        // Runs when channeling starts. It raises the in-action count here, and the cleanup action
        // lowers it again, so the two must stay paired.
        MethodAction tempChannelingAction = (entity)->{
            final int actionPeriod=2;
            ((HashMap)GlobalServerLivingEntityValues.getSLivingEntityState().get(entity)).put("IS_GUARDING",1);
            // Resetting to zero opens the perfect-guard window checked in
            // Blademaster001_GuardAction.
            Blademaster001.BLADEMASTER001_HashMapPassedTicks.put(entity,0);
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity,"_SBS_IS_IN_ACTION",1);
            DfoSwdSoundMethods.PlaySwordGuardStartSound(EntityMethods.getEntityLevel(entity),
                    EntityMethods.getEntityX(entity),
                    EntityMethods.getEntityY(entity),
                    EntityMethods.getEntityZ(entity),0.8f,1.0f);

            // The variant is picked once and captured, so the start, channeling and end animations
            // always come from the same set.
            final int randomInt = ExtraMathMethods.randomFloat()>0.5?1:2;
            final String AnimationStartName = String.format("guard%d_start",randomInt);
            final String AnimationChannelingName = String.format("guard%d_channeling",randomInt);
            final String AnimationEndName = String.format("guard%d_end",randomInt);
            if(entity instanceof class_3222 serverPlayer){
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,AnimationStartName);
            }

            // Timer body run every actionPeriod. It keeps going while the entity's
            // _SBS_IS_CHANNELING state equals 1; a broken guard sets that state to 0, which ends
            // the skill on the next run.
            MethodAction action = (actionEntity)->{
                boolean contActioning = false;

                HashMap<class_1309, HashMap<String,Integer>> ServerLivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState();

                // An entity with no state map is treated as no longer channeling, so the guard
                // ends.
                if(ServerLivingEntityState.containsKey(actionEntity)&&ServerLivingEntityState.get(actionEntity)!=null)
                    contActioning = ServerLivingEntityState.get(actionEntity).get("_SBS_IS_CHANNELING")==1;

                if(!contActioning)
                {
                    if(actionEntity instanceof class_3222 serverPlayer){
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,AnimationEndName);
                    }
                    DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(actionEntity),
                            EntityMethods.getEntityX(actionEntity),
                            EntityMethods.getEntityY(actionEntity),
                            EntityMethods.getEntityZ(actionEntity),0.8f,1.0f);
                    // Removing IS_GUARDING before marking the action done leaves no guarding flag
                    // behind once the skill finishes.
                    if(ServerLivingEntityState.get(actionEntity)!=null) ServerLivingEntityState.get(actionEntity).remove("IS_GUARDING");
                    SBSTickEventMethods.setSkillActionDone(actionEntity,Blademaster001.SkillID);
                }
                else{
                    // The counter was stored at channeling start, so it is present here.
                    final int currentPassedTicks = Blademaster001.BLADEMASTER001_HashMapPassedTicks.get(actionEntity);
                    // The channeling loop animation is (re)sent on the first run while channeling,
                    // when the counter is 0, and again at 500, 1000 and so on. Because the counter
                    // moves in steps of 2, these even values are reached exactly.
                    if(currentPassedTicks%500==0&&actionEntity instanceof class_3222 serverPlayer)
                    {
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,AnimationChannelingName);
                    }
                }
                // The counter advances by 2 on every run, including the final one. getOrDefault
                // covers an entity whose entry was already removed.
                Blademaster001.BLADEMASTER001_HashMapPassedTicks.put(actionEntity,Blademaster001.BLADEMASTER001_HashMapPassedTicks.getOrDefault(actionEntity,0)+actionPeriod);
            };
            // Registers the periodic action under this skill's ID with a period of 2.
            SBSTickEventMethods.setMethodActionTimer(entity,Blademaster001.SkillID,actionPeriod,action);
        };
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        // All behaviour lives in the channeling action; the active slot is filled with a no-op.
        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
        MethodAction tempSkillCleanAction = (entity) -> {
            // Drops the counter so getEntityGuardTicks falls back to its default, then undoes the
            // in-action increment made at channeling start.
            Blademaster001.BLADEMASTER001_HashMapPassedTicks.remove(entity);
            ServerSkillMethods.incrementEntityStateByAmountX(entity,"_SBS_IS_IN_ACTION",-1);
        };
        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }

    public static int getEntityGuardTicks(class_1309 entity){
        // The default of 11 equals the perfect-guard threshold, so an entity with no tracked
        // counter never gets a perfect guard.
        return Blademaster001.BLADEMASTER001_HashMapPassedTicks.getOrDefault(entity,11);
    }

    public static void setEntityGuardTicks(class_1309 entity,int ticks){
        Blademaster001.BLADEMASTER001_HashMapPassedTicks.put(entity,ticks);
    }

    /**
     * Returns the damage left after guarding. A hit from behind the guarded arc returns the
     * original amount and may interrupt the channel. A hit in front is reduced by the block
     * percentage, clamped to 0..1, with magical and physical damage using separate ratios.
     * Non-player entities use level index 0 and get no weapon or EX bonuses.
     */
    public static float Blademaster001_GuardAction(
            HashMap<String,Integer> LivingEntityState,
            class_1309 entity,
            class_1297 damageSourceEntity,
            class_1309 damageSourceEntityOwner,
            class_1282 dmgSrc,
            float originalIncomingDMG
    ){
        float incomingDMG = originalIncomingDMG;

        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(Blademaster001.SkillID);

        int GuardLVL = 0;

        double physicalDmgBlockPercent = 0;
        double magicalDmgBlockPercent = 0;

        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
        boolean isWieldingShortSword = (weaponType==DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD);
        boolean isWieldingZanbato = (weaponType==DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO);

        boolean shouldTriggerStun = false;
        float StunChance = 0;
        int StunDurationTicks = 0;
        Predicate<class_1297> guardCond;

        if(entity instanceof class_3222 serverPlayer){
            if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(Blademaster001.SkillID))
            {
                GuardLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(Blademaster001.SkillID);
                // Converts the learned level to a list index; for example, level 4 reads index 3.
                if(GuardLVL>0)GuardLVL--;
            }
            guardCond = SBConditions.defaultSkillTargetCondition(serverPlayer);

            if(isWieldingShortSword){
                int ShortSwordMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_8");
                // Stun on perfect guard needs short sword mastery at level 3 or higher; the
                // zanbato branch below needs level 5.
                if(ShortSwordMasteryLevel>=3){
                    shouldTriggerStun = true;
                    SkillDataJson ShortSwordMasterySkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_8");
                    int correctSkillLVL = ShortSwordMasteryLevel-1;
                    StunChance = ShortSwordMasterySkillData.getValueUsage_02().get(correctSkillLVL).floatValue();
                    // The duration value is scaled by 20 to get the tick count, so 1.5 becomes 30
                    // ticks.
                    StunDurationTicks = (int)(20*ShortSwordMasterySkillData.getDuration().get(correctSkillLVL).floatValue());
                }
            }else if(isWieldingZanbato) {
                int ZanbatoMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_10");
                if (ZanbatoMasteryLevel >= 5) {
                    shouldTriggerStun = true;
                    SkillDataJson ZanbatoMasterySkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
                    int correctSkillLVL = ZanbatoMasteryLevel - 1;
                    StunChance = ZanbatoMasterySkillData.getValueUsage_02().get(correctSkillLVL).floatValue();
                    StunDurationTicks = (int) (20 * ZanbatoMasterySkillData.getDuration().get(correctSkillLVL).floatValue());
                }
            }


            int EXGuardUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"EXBLADEMASTER_0_8");
            // The EX upgrade adds to the block ratios before the base values are added below. At
            // level 0 it contributes nothing.
            if(EXGuardUpgradeLVL>0){
                EXGuardUpgradeLVL--;
                SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_8");
                physicalDmgBlockPercent+=EX_SkillData.getValueMultiplierList_01().get(EXGuardUpgradeLVL);
                magicalDmgBlockPercent+=EX_SkillData.getValueMultiplierList_02().get(EXGuardUpgradeLVL);
            }
        }else {
            guardCond = SBConditions.defaultSkillTargetCondition();
        }
        // Base block ratios from this skill are always added, for players and non-players alike.
        physicalDmgBlockPercent+=tempSkillData.getValueMultiplierList_01().get(GuardLVL);
        magicalDmgBlockPercent+=tempSkillData.getValueMultiplierList_02().get(GuardLVL);

        Vector3f HurtEntityLoc = EntityMethods.getEntityPos(entity);
        Vector3f DamageSourceLoc = EntityMethods.getEntityPos(damageSourceEntity);

        float AngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(DamageSourceLoc,HurtEntityLoc);
        float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        // Turning the bearing around by 180 degrees makes it comparable to the facing angle. With
        // the facing at 10 and the result at 350, angleDiff is 340, min(340, 20) = 20 ≤ 70, so the
        // hit is guarded. A difference of 110 falls outside and breaks the guard.
        float tempD = MathMethods.RoundAngle(AngleBtn-180);
        float range = 70f;
        float angleDiff = Math.abs(tempD-MathMethods.RoundAngle(entityFacingAngle))%360f;
        // attacks from outside the guarded arc in front of the entity break the guard
        if(!(Math.min(angleDiff,360f-angleDiff)<=range))
        {
            // The guard is broken only when the attacker's own action is not already interrupted;
            // otherwise the hit simply passes through unreduced.
            boolean shouldExecute = !ServerSkillMethods.isLivingEntityActionInterrupted(damageSourceEntityOwner);
            if(shouldExecute){
                if(entity instanceof class_3222 serverPlayer){
                    NetworkingFetchMsgMethods.FetchPlayerStateToClientSide(serverPlayer,"_SBS_IS_CHANNELING",0);
                    NetworkingFetchMsgMethods.FetchPlayerIsImmobilizedBooleanFromServer(serverPlayer,true);
                    // The being-hit reaction and the "noaction" animation are applied only while
                    // the current being-attacked value is below 8, so repeated hits do not keep
                    // restarting it.
                    if(SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_BEING_ATTACKED,0)<8){
                        TimedAttributesDistributor.applyTimedBeingAttackedToEntity(entity,10,9,0,false,"BEING_ATTACKED",null, DfoSwordmanLivingEntityEvent::PlayerBeingHitLambdaFunc);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,"noaction");
                    }
                    Blademaster004.Blademaster004_SendPacketIfMeetConditionsToClientSide(damageSourceEntity,serverPlayer);
                }

                // These flags stop the channel: the timer sees _SBS_IS_CHANNELING as 0 on its next
                // run and finishes the skill. They are set only if the state map already tracks
                // channeling.
                if(LivingEntityState.containsKey("_SBS_IS_CHANNELING"))
                {
                    LivingEntityState.put("_SBS_IS_CHANNELING",0);
                    LivingEntityState.put("_SBS_CHANNELING_FAILED",1);
                    LivingEntityState.put("_SBS_ACTION_INTERRUPTED",1);
                }
            }
            // Damage from an unguarded direction is returned unchanged.
            return incomingDMG;
        }

        DfoSwdSoundMethods.PlaySwordGuardingSound(EntityMethods.getEntityLevel(entity),
                EntityMethods.getEntityX(entity),
                EntityMethods.getEntityY(entity),
                EntityMethods.getEntityZ(entity),0.6f,1.0f);

        // a hit within the first ticks of guarding counts as a perfect guard
        int isPerfectGuard = Blademaster001.getEntityGuardTicks(entity);
        // The counter starts at 0 and gains 2 per timer run, so values 0 to 10 qualify, covering
        // roughly the first six runs after guarding starts.
        if(isPerfectGuard<11)
        {
            // The bonus stacks with the level ratios. For example, 0.30 + 0.25 = 0.55 turns 10
            // damage into 4.5, and any total above 1 is clamped below to block everything.
            physicalDmgBlockPercent+=0.25;
            magicalDmgBlockPercent+=0.25;

            DfoSwdSoundMethods.PlaySwordReflectionSound(EntityMethods.getEntityLevel(entity),
                    EntityMethods.getEntityX(entity),
                    EntityMethods.getEntityY(entity),
                    EntityMethods.getEntityZ(entity),0.6f,1.0f);


            // These give the unit direction of the facing angle. The effect is spawned 2 blocks
            // ahead along it, and targets are later pushed at 0.15 along the same direction.
            float newXPercent = Vector3fMethods.PolarProjectionFromXHorizon(1.0f,entityFacingAngle);
            float newZPercent = Vector3fMethods.PolarProjectionFromZHorizon(1.0f,entityFacingAngle);
            float newX = 2.0f * newXPercent;
            float newZ = 2.0f * newZPercent;
            GeoModelSpawnMethods.Generate2DAnimatedTexEntity64(
                    entity,
                    "textures/entity/skilleff/blademaster/guard_reflection/",
                    8,newX,0.0f,newZ,true
            );
            newX = 0.15f * newXPercent;
            newZ = 0.15f * newZPercent;

            // Only entities that pass the skill's target condition are affected. Players use their
            // own condition, so targets are filtered relative to that player.
            for(class_1297 i:EntityGroupMethods.GroupEnumEntitiesInPolarProjectionRangeFilter(
                    entity,1.2f,guardCond,0.5f,true)){
                if(i instanceof class_1309 target){
                    EntityMethods.setEntityDeltaMovement(target,newX,0,newZ);
                    // Damage is attack × multiplier + constant at the guard level. For example, 10
                    // × 0.5 + 3 = 8.
                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity,target,(float)(EntityMethods.getEntityAttackDamage(entity)*tempSkillData.getDamageMultiplierList_01().get(GuardLVL)+tempSkillData.getDamageList_01().get(GuardLVL)),false);
                    // Stun needs the mastery requirement met above and a random roll below the
                    // mastery's chance.
                    if(shouldTriggerStun&&ExtraMathMethods.randomFloat()<StunChance){
                        DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity,target,StunDurationTicks,0.1f);
                    }
                }
            }

            // Moving the counter far above 11 uses up the perfect guard. Later hits in the same
            // channel are ordinary guards, because the timer keeps adding to this value.
            Blademaster001.setEntityGuardTicks(entity,DfoSwordmanSkillTreeConstants.CONSTANT_INTEGER_777);
        }

        String dmgSrcMsgStrID = dmgSrc.method_5525();
        // A hit is treated as magical if its message ID is in the magical set or its source is a
        // MagicDamageSource; every other hit uses the physical ratio.
        if(DfoGeneralDamageSrc.MAGICAL_DAMAGE_STR_SET.contains(dmgSrcMsgStrID)||dmgSrc instanceof MagicDamageSource){
            incomingDMG*=(1-ExtraMathMethods.clamp(magicalDmgBlockPercent,0,1));
        }else {
            incomingDMG*=(1-ExtraMathMethods.clamp(physicalDmgBlockPercent,0,1));
        }

        return incomingDMG;
    }
}
