/*
 * Implements a counter-strike skill that may be used only right after being hit from outside a
 * frontal cone. On the server, Blademaster004_SendPacketIfMeetConditionsToClientSide sets the
 * BLADEMASTER004_COUNTER_STRIKE_PACKET_ID state to 1 and starts a timer that clears it again. The
 * client condition installed by init reads that state together with cooldown, action, channeling
 * and ground checks. When the skill fires, the server action lunges the user, grants super armor
 * and hits and lifts nearby targets once. It holds the cooldown-flag state until a
 * cooldown-derived delay passes, which blocks a new counter window, and the respawn hook clears
 * both states.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingFetchMsgMethods;
import net.velnebex.dfoswordmanskilltree.particle.ParticleRegistry;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster004 {
    /**
     * Key into the skill registry, and the prefix of both state keys below, so renaming it changes
     * the keys too.
     */
    public static final String SkillID = "BLADEMASTER_0_4";

    public static final String BLADEMASTER004_SLASH_UPWARD_ANIMATION = "counter_strike_upper_slash";

    /**
     * Entity-state key holding 1 while a counter window is open. The server writes it, and the
     * client condition reads it from GlobalClientPlayerValues.
     */
    public static final String BLADEMASTER004_COUNTER_STRIKE_PACKET_ID = SkillID + "_SEND_PACKET_IS_SATISFIED_BLADEMASTER004_COUNTER_STRIKE";
    /**
     * State flag set to 1 while a strike and its recovery run. While it is nonzero, the hit
     * handler opens no new counter window.
     */
    public static final String BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID = SkillID + "_COOLDOWN";

    /**
     * Builds the tooltip for the client player's current level: level N reads list index N-1, and
     * level 0 falls back to index 0. For example, a multiplier of 1.5, a constant of 10, an attack
     * of 8 and a skill damage of 1.0 show "150%", "10.0" and a final damage of 22.0.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        int correctSkillLevel = 0;
        if(currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel-1;
        }
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);

        double skillDamageMultiplier = net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods.getCPlayerSkillDamage();
        Float finalDmg = (float) ((DamageMultiplier*EntityMethods.
                getEntityAttackDamage(DfoGeneralMethods.getClientPlayer())+ConstantDamage)*skillDamageMultiplier );

        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{String.format("%d%%",(int)(DamageMultiplier.floatValue()*100)), String.format("%s",ConstantDamage),String.format("%s",finalDmg)});
    }

    /**
     * Looks up the skill data and dereferences it at once, so SkillDataInitialization must already
     * hold SkillID or this throws. The condition hooks are set on both sides, and the server
     * action only on the server.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster004::getSkillDescription);
        tempSkillData.setClientConditionRequirement(ClientSkillID->{
            boolean isInCD = net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(SkillID);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();

            Integer CounterStrikeStatus = net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues.getCPlayerState().get(BLADEMASTER004_COUNTER_STRIKE_PACKET_ID);
            // A missing entry counts as "no open window", because a window exists only after the
            // server has written 1.
            boolean ifSatisfiedCounterStrikeCond = CounterStrikeStatus != null && CounterStrikeStatus == 1;
            return !isInCD && !isInAction && !isChanneling && isOnGround && isPlayerBeingHit && ifSatisfiedCounterStrikeCond;
        });
        tempSkillData.setClientCondReqPassedAction(ClientSkillID->{
            ClientPlayerMethods.setClientPlayerInAction(1,ClientSkillID);
            // Clears the local copy right away so the same window cannot pass the condition a
            // second time before the server's timer resets it.
            net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues.getCPlayerState().put(BLADEMASTER004_COUNTER_STRIKE_PACKET_ID, 0);

        });
        // The client stops here, so the damaging action below is built and registered only on the
        // server.
        if(DfoGeneralMethods.isClientSide()){
            return;
        }
        MethodAction tempSkillAction = (entity) -> {
            int playerSkillLVL = 0;
            float skillDamageMultiplier = (float) (1+net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods.getSkillDamageAttrVal(entity));
            // Facing plus 180 degrees is used both for the lunge direction and, inside the timer,
            // for the slash orientation.
            float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity)+180;
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
            float entityAnimationSpeedMultiplier = entityAnimationArr[0];
            float damageTickSpeedMultiplier = entityAnimationArr[1];
            // Marks the entity as in action and raises the cooldown flag without syncing. Every
            // early return below must undo both.
            net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
            net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.setEntityStateAmountNoPacket(entity, BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID,1);

            // Splits a horizontal speed of 0.22 along the offset facing angle into X and Z parts.
            float pXSpeed = Vector3fMethods.PolarProjectionFromXHorizon(0.22f, triggeredEntityHorizontalFacingAngle);
            float pZSpeed = Vector3fMethods.PolarProjectionFromZHorizon(0.22f, triggeredEntityHorizontalFacingAngle);

            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            int InvincibilityDurationTicks = 0; //目前只有强化版的无敌时间
            Predicate<class_1297> condition;
            // Only class_3222 entities get the animation, the movement sync, the per-player level
            // and the EX invincibility. Other entities use level index 0 and the condition built
            // without a player.
            if(entity instanceof class_3222 serverPlayer){
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, BLADEMASTER004_SLASH_UPWARD_ANIMATION, entityAnimationSpeedMultiplier);

                condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayer, pXSpeed,0,pZSpeed,true);

                // If the level map has no entry for SkillID, playerSkillLVL stays 0 and the first
                // list entry is used.
                if(net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)){
                    playerSkillLVL = net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                    if(playerSkillLVL > 0){
                        playerSkillLVL = playerSkillLVL-1;
                    }else {
                        // At skill level 0 the in-action count and cooldown flag raised above are
                        // rolled back, and nothing is scheduled.
                        ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
                        ServerSkillMethods.setEntityStateAmountNoPacket(entity, BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID, 0);
                        return;
                    }
                }

                int EXInvincibilityDurationUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_2");
                // Grants invincibility only when the EX upgrade is learned. A duration of 0.5 s at
                // its level gives 20*0.5 = 10 ticks.
                if(EXInvincibilityDurationUpgradeLVL > 0){
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_2");
                    InvincibilityDurationTicks = (int) (20*EX_SkillData.getDuration().get(EXInvincibilityDurationUpgradeLVL-1).floatValue());
                }
            }else {
                condition = SBConditions.defaultSkillTargetCondition();
            }
            // Applies the same lunge on the server as was sent to the client above, so both sides
            // move alike.
            EntityMethods.setEntityDeltaMovement(entity, EntityMethods.getEntityDeltaMovement(entity).add(pXSpeed,0,pZSpeed));

            float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
            float floatingMultiplier = skillData.getValueMultiplierList_01().get(playerSkillLVL).floatValue();
            float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();

            // Timings scale with the speed multiplier. At 1.0 the hit lands at counter 5 and the
            // strike phase ends at 10, while at 0.5 they are 2 and 5.
            int dmgTicks = (int)(5*damageTickSpeedMultiplier);
            int animTicks = (int) (10*damageTickSpeedMultiplier);

            double finalAoeRange = aoeRange;
            float finalFloatingHeight = floatingMultiplier;
            float finalDmg = (float) ((damageMultiplier*EntityMethods.
                    getEntityAttackDamage(entity)+damageBase) * skillDamageMultiplier);
            // The cooldown attribute value is treated as seconds and turned into ticks. If it
            // returns 2.0, the skill finishes once the counter exceeds 40.
            int ActionDelayTicks =  (int) (20f*net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods.getCooldownAttrVal(entity,skillData.getCooldownTime().get(playerSkillLVL).floatValue())); //暂定最大动作时间
            int actionPeriod = 1;

            if(InvincibilityDurationTicks > 0){
                TimedAttributesDistributor.applyTimedBeneficialStatusInvincibilityToEntity(entity, InvincibilityDurationTicks, 0.1f, 0, false, SkillID,null,null);
            }

            // Holder objects keep the tick counter and the one-shot release flag as state shared
            // by every call of the lambda.
            IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
            BooleanValueHolder shouldResetAction = new BooleanValueHolder(true);
            MethodAction action = (actionEntity)->{
                int updatedTick = ElapsedTicks.getIntCounter();
                // Strike phase: counters 0 through animTicks-1.
                if(updatedTick < animTicks){
                    // Reapplied on every tick of the strike with a 20-tick duration, so super armor
                    // lasts as long as the strike and about a second after it ends.
                    TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity, 20, 0.1f, 0, false, SkillID,null,null);
                    // The hit happens exactly once, on the call whose counter equals dmgTicks.
                    if(updatedTick == dmgTicks){
                        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity),0.8f,1f);
                        DfoSwdSoundMethods.PlayRandomSwordUpperSlashSound(EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 2f);
                        // The color table is indexed at weaponType+1, so a weaponType of -1 maps
                        // to row 0.
                        int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType+1];

                        // The slash effect lasts at least 18 ticks, even when the strike phase
                        // leaves fewer ticks after the hit.
                        GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(actionEntity, EntityMethods.getEntityHorizontalFacingDeg(actionEntity)+180f, 135f, 1.0f, slashColorArr[0] , slashColorArr[1], slashColorArr[2], 0.0f, 1.4f, 0.0f, Math.max(18,animTicks-dmgTicks), "textures/entity/skilleff/blademaster/fancyslash/white/", 3, 2, 12,true,true, "start_slash_neg60_2_pos15", ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND,true);


                        boolean playHitSound = false;
                        // Only class_1309 targets are lifted and damaged. The hit sound plays once
                        // per strike, on the first such target, and not at all when none is in
                        // range.
                        for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity, finalAoeRange,condition)){
                            if(tempEntity instanceof class_1309 tempLivingEntity){
                                if(!playHitSound){
                                    playHitSound = true;
                                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity), EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f, 1);
                                }
                                // Lift height is the level's value multiplier, applied as a
                                // vertical push before the damage.
                                EntityMethods.<class_1309>pushEntityWithDeltaValueXYZ(tempLivingEntity,0,finalFloatingHeight,0,true);
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);
                            }
                        }
                    }
                } else { //if exceed the first timer
                    // Release step, run once: it ends the in-action state and stops the animation
                    // right after the strike phase. The cooldown flag stays up until the delay
                    // below passes.
                    if(shouldResetAction.getBooleanVal()){ //if have not used up below this section
                        shouldResetAction.setBooleanVal(false);
                        net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                        if(actionEntity instanceof class_3222 actionPlayer){
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(actionPlayer,"noaction");
                        }
                    }
                    // Ends the timer and allows new counter windows. If ActionDelayTicks is below
                    // animTicks, this happens on the first call after the strike phase.
                    if(updatedTick >ActionDelayTicks) {
                        ServerSkillMethods.setEntityStateAmountNoPacket(actionEntity, BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID, 0);
                        SBSTickEventMethods.setSkillActionDone(actionEntity,SkillID);
                    }
                }
                // The counter grows by actionPeriod per call, so it counts ticks as long as the
                // timer runs at that period.
                ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
            };
            // Registers under SkillID, the same key setSkillActionDone uses to stop it.
            SBSTickEventMethods.setMethodActionTimer(entity,SkillID,actionPeriod,action);
        };
        tempSkillData.setActiveSkillAction1(tempSkillAction);
    }


    /**
     * Called with the attacker and the hurt player. Nothing happens without an attacker, while the
     * cooldown flag is up, or while a window is already open.
     */
    public static void Blademaster004_SendPacketIfMeetConditionsToClientSide(class_1297 damageSourceEntity, class_3222 hurtPlayerEntity){
        if(damageSourceEntity != null && net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.getEntityStateAmount(hurtPlayerEntity,BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID)==0 && net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.getEntityStateAmount(hurtPlayerEntity,BLADEMASTER004_COUNTER_STRIKE_PACKET_ID)==0){ //if satisfy conditions -> enable the packet update to the entity
            Vector3f HurtEntityLoc = EntityMethods.getEntityPos(hurtPlayerEntity);
            Vector3f DamageSourceLoc = EntityMethods.getEntityPos(damageSourceEntity);
            float AngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(DamageSourceLoc, HurtEntityLoc);
            float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(hurtPlayerEntity);
            // Subtracting 180 turns the source-to-victim angle into the direction from the hurt
            // player toward the attacker.
            float tempD = MathMethods.RoundAngle(AngleBtn-180);

            float range = 70f;
            // The window stays open until the counter passes 40. Steps of 5 make that the call at
            // counter 45, about 45 ticks after opening.
            int CounterStrikeActivationCD = 40;
            int actionPeriod = 5;
            // A window opens only when the attacker lies outside facing ±70 degrees. For example,
            // with facing 90 an attacker at 200 is outside 20 to 160, so it triggers.
            if(!(tempD <= MathMethods.RoundAngle(entityFacingAngle) + range && tempD >=  MathMethods.RoundAngle(entityFacingAngle) - range)){
                net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.setEntityStateAmount(hurtPlayerEntity, BLADEMASTER004_COUNTER_STRIKE_PACKET_ID,1);
                IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
                MethodAction action = (actionEntity)->{
                    int updatedTick = ElapsedTicks.getIntCounter();

                    // Closing the window also stops this timer, which is keyed by the packet-id
                    // string rather than by SkillID.
                    if(updatedTick > CounterStrikeActivationCD) {
                        net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.setEntityStateAmount(actionEntity,BLADEMASTER004_COUNTER_STRIKE_PACKET_ID,0);
                        SBSTickEventMethods.setSkillActionDone(actionEntity,BLADEMASTER004_COUNTER_STRIKE_PACKET_ID);
                    }
                    ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
                };
                SBSTickEventMethods.setMethodActionTimer(hurtPlayerEntity,BLADEMASTER004_COUNTER_STRIKE_PACKET_ID,actionPeriod,action);
            }
        }
    }

    /**
     * Clears both states on respawn, so neither a window nor the cooldown flag survives death. The
     * window state uses the same call that opened it.
     */
    public static void Blademaster004_resetDataWhenRespawn(class_1309 entity){
        net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.setEntityStateAmount(entity,BLADEMASTER004_COUNTER_STRIKE_PACKET_ID,0);
        net.velnebex.somebasicskills.globalmethods.ServerSkillMethods.setEntityStateAmountNoPacket(entity,BLADEMASTER004_COUNTER_STRIKE_COOLDOWN_ID,0);
    }

}
