/*
 * Registers an air-to-ground diving stab skill. It has three parts: a tooltip builder, a client
 * check that the player is airborne and free to act, and a server-only action. That action dives
 * the caster along its facing, hits targets on the way and can end in a ground quake whose reach
 * and damage grow with the distance dived. The server action reads the caster's skill level,
 * weapon masteries and upgrade skill once, then hands a periodic lambda to the tick timer. That
 * lambda keeps its progress in value holders captured per cast: tick counter, hit set, distance
 * travelled and the current effect entity. The in-action state raised at the start is lowered
 * either on the early return or when the lambda finishes.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair.EffStrikeFromAirEntity;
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
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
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
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * The animation name constants are sent to clients at three points of the cast: at start, when the
 * dive begins, and at the end.
 */
public class Blademaster012 {
    public static final String BLADEMASTER012_ANIMATION_START_NAME = "airstrike_start";
    public static final String BLADEMASTER012_ANIMATION_LOOP_NAME = "airstrike_channeling";
    public static final String BLADEMASTER012_ANIMATION_END_NAME = "airstrike_end";

    /**
     * Builds the tooltip text for a given skill level using the client player's current attack
     * damage and skill-damage bonus. It returns seven formatted arguments: dive multiplier, dive
     * constant, dive total, area, quake multiplier, quake constant and quake total.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        // Levels are 1-based but the data lists are 0-based, so level 3 reads index 2; level 0 or
        // below falls back to index 0 so an unlearned skill still shows first-level numbers.
        int correctSkillLevel = 0;
        if(currentSkillLevel > 0)
            correctSkillLevel = currentSkillLevel - 1;
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Total damage is (multiplier × attack + constant) × skill-damage factor; for example a
        // multiplier of 1.5, attack 10, constant 5 and factor 1.2 give (15 + 5) × 1.2 = 24.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);

        Double AOE = skillData.getEffectArea().get(correctSkillLevel);

        Double GroundQuakeDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double GroundQuakeConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float GroundQuakeFinalDmg = (float) ((GroundQuakeDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + GroundQuakeConstantDamage) * skillDamageMultiplier);

        // Multipliers are shown as whole percentages by truncation, so 1.5 becomes "150%" and
        // 0.333 becomes "33%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                String.format("%d%%",(int) (DamageMultiplier.floatValue() * 100)),
                String.format("%s",ConstantDamage),
                String.format("%s",finalDmg),
                String.format("%s",AOE),
                String.format("%d%%",(int) (GroundQuakeDamageMultiplier.floatValue() * 100)),
                String.format("%s",GroundQuakeConstantDamage),
                String.format("%s",GroundQuakeFinalDmg));

    }

    /**
     * Must run after the skill data map is filled, since the lookup below is dereferenced without
     * a null check.
     */
    public static void init()
    {
        String SkillID = "BLADEMASTER_0_12";

        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster012::getSkillDescription);

        // The skill can only be started in the air: it is refused while on cooldown, already
        // acting, channeling, standing on the ground or being hit.
        tempSkillData.setClientConditionRequirement((skillId) -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            return !isInCD && !isInAction && !isChanneling && !isOnGround && !isPlayerBeingHit;
        });

        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // Tooltip and client condition are set on both sides; everything after this point, the
        // actual skill action, is only registered on the server.
        if(DfoGeneralMethods.isClientSide())
            return;

        // Runs once per cast; every value computed here is fixed for the whole dive, and the
        // holders below are the mutable state the periodic lambda shares across its calls.
        MethodAction tempSkillAction = (entity) -> {
            int playerSkillLVL = 0;
            float skillDamageMultiplier = 1 + SBSAttributeMethods.getSkillDamageAttrVal(entity);
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
            boolean isWieldingBludgeon = weaponType==DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON;
            float BludgeonMasteryLastHitExtraDamageAndAOEMultiplier = 0.0f;
            boolean isWieldingZanbato = weaponType==DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;
            boolean shouldTriggerZanbatoBonus = false;
            // Placeholder interval; it is only read when the zanbato bonus is enabled, which also
            // overwrites it.
            int ZanbatoMasteryResetDamageGroupEveryXTicks = 777;
            FloatValueHolder TotalDistTraveledHolder = new FloatValueHolder(0.0f);
            HashSet<class_1309> damagedLivingEntityGroup = new HashSet<>();
            IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);
            TypeValueHolder<EffStrikeFromAirEntity> AirStrikeEffEntity = new TypeValueHolder<>(null);
            IntegerValueHolder ZanbatoMasteryResetTicksHolder = new IntegerValueHolder(0);
            // Marks the caster as in action; each path that leaves the cast after this line must
            // lower the state again, as the early return and the finishing branch do.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity,"_SBS_IS_IN_ACTION",1);
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            float ExtraDamageMultiplier = 0.0f;
            float ExtraGroundDamageMultiplier = 0.0f;
            float ExtraGroundAoeMultiplier = 0.0f;
            float AltitudePercentageReduction = 0.0f;
            Predicate<? super class_1297> condition;
            if(entity instanceof class_3222 serverPlayer)
            {
                // A player without an entry for this skill keeps index 0, as does any non-player
                // caster, so both use first-level values.
                if(((HashMap) GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer)).containsKey(SkillID))
                {
                    playerSkillLVL = (Integer) ((HashMap) GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer)).get(SkillID);
                    // A stored level of 0 or less aborts the cast, undoing the in-action increment
                    // first so the caster is not left stuck in action.
                    if(playerSkillLVL <= 0)
                    {
                        ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity,"_SBS_IS_IN_ACTION",-1);
                        return;
                    }
                    // Converts the 1-based level into a list index.
                    playerSkillLVL--;
                }
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,BLADEMASTER012_ANIMATION_START_NAME);
                condition = SBConditions.defaultSkillTargetCondition(serverPlayer);
                int BludgeonMasteryLevel;
                // The mastery level is only queried when a bludgeon is held, because of the
                // short-circuit &&; at mastery 9 or higher its list value is added to both damage
                // multipliers and to the ground area scale.
                if(isWieldingBludgeon && (BludgeonMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_11")) >= 9)
                {
                    BludgeonMasteryLastHitExtraDamageAndAOEMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11").getDamageList_03().get(BludgeonMasteryLevel-1).floatValue();
                }
                else{
                    int ZanbatoMasteryLevel;
                    // Zanbato mastery is only checked when the bludgeon branch did not apply; at
                    // mastery 3 or higher it grants super armor during the dive and periodic
                    // clearing of the hit set.
                    if(isWieldingZanbato && (ZanbatoMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"BLADEMASTER_0_10")) >= 3)
                    {
                        shouldTriggerZanbatoBonus = true;
                        // The mastery value is read as seconds and turned into ticks, so 1.5
                        // becomes 30 ticks.
                        ZanbatoMasteryResetDamageGroupEveryXTicks = (int) (20 * SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10").getDamageList_01().get(ZanbatoMasteryLevel - 1));
                    }
                }

                // The upgrade skill adds to the dive damage, quake damage and quake area, and
                // lowers the distance needed to trigger the quake.
                int EXStrikeFromAirUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer,"EXBLADEMASTER_0_5");
                if(EXStrikeFromAirUpgradeLVL > 0)
                {
                    SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_5");
                    ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXStrikeFromAirUpgradeLVL-1).floatValue();
                    ExtraGroundDamageMultiplier += EX_SkillData.getDamageMultiplierList_02().get(EXStrikeFromAirUpgradeLVL-1).floatValue();
                    ExtraGroundAoeMultiplier += EX_SkillData.getValueMultiplierList_01().get(EXStrikeFromAirUpgradeLVL-1).floatValue();
                    AltitudePercentageReduction += EX_SkillData.getValueMultiplierList_02().get(EXStrikeFromAirUpgradeLVL-1).floatValue();
                }
            }
            else
            {
                // Non-player casters get the target condition that takes no player.
                condition = SBConditions.defaultSkillTargetCondition();
            }

            // The dive hit radius always comes from the first list entry, while the quake radius
            // below follows the caster's level.
            float aoeRange = skillData.getEffectArea().get(0).floatValue();
            float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
            float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + BludgeonMasteryLastHitExtraDamageAndAOEMultiplier + ExtraDamageMultiplier;
            // The area scale is 1 plus both bonuses; for example a bludgeon bonus of 0.2 and an
            // upgrade bonus of 0.1 turn a base of 4 into 4 × 1.3 = 5.2.
            float groundAoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue() * (1+ BludgeonMasteryLastHitExtraDamageAndAOEMultiplier + ExtraGroundAoeMultiplier);
            float groundDamageBase = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
            float groundDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue() + BludgeonMasteryLastHitExtraDamageAndAOEMultiplier + ExtraGroundDamageMultiplier;

            // Stops any existing motion so the wind-up starts from rest.
            EntityMethods.setEntitySPDeltaMovement(entity,0,0,0,false);

            int effUpdateTicks = 8;
            float maxDegree = 45.0f;
            Vector3f entityOriPos = EntityMethods.getEntityPos(entity);
            // Duration is stored in seconds; 1.5 s gives 30 ticks, the limit on the lambda's
            // elapsed counter.
            int animTicks = (int) (skillData.getDuration().get(playerSkillLVL)*20);
            int delayTicks = 6;
            float distShouldTravelEachTime = skillData.getValueUsage_01().get(playerSkillLVL).floatValue();
            float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
            float finalGroundDmg = (float) ((groundDamageMultiplier * EntityMethods.getEntityAttackDamage(entity) + groundDamageBase) * skillDamageMultiplier);
            float pushStrength = skillData.getValueUsage_02().get(playerSkillLVL).floatValue();
            int actionPeriod = 2;
            // The per-tick distance is multiplied by the action period because the lambda moves
            // the caster once per period; 0.5 per tick gives 1.0 per call.
            float finalDistShouldTravelEachTime = distShouldTravelEachTime * actionPeriod;
            boolean finalShouldTriggerZanbatoBonus = shouldTriggerZanbatoBonus;
            int finalZanbatoMasteryResetDamageGroupEveryXTicks = ZanbatoMasteryResetDamageGroupEveryXTicks;
            // The quake needs more than 4 blocks of dive, scaled down by the upgrade's reduction
            // clamped to 0..1; a reduction of 0.25 gives 3 blocks and a reduction of 1 or more
            // gives 0.
            float minDistanceTravelToTriggerGroundQuake = 4.0f * ExtraMathMethods.clamp(1.0f - AltitudePercentageReduction , 0.0f , 1.0f);
            // Called by the timer each period; the first branch runs while the dive continues, and
            // the else branch runs exactly once to finish the cast.
            MethodAction action = (actionEntity) ->
            {
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                // Clears fall distance every call so the long descent does not accumulate fall
                // damage.
                EntityMethods.setEntityFallDistance(actionEntity,0.0f);
                // Counts in steps of the action period from 0, so it takes the values 2, 4, 6 and
                // so on.
                int ElapsedTicks = ElapsedTicksHolder.getIntCounter() + actionPeriod;
                ElapsedTicksHolder.setIntCounter(ElapsedTicks);
                // The dive goes on only while not interrupted, still airborne and within the
                // duration; reaching any one of these limits ends the cast.
                if(!isActionInterrupted && !EntityMethods.isEntityBPosRFOnGround(actionEntity) && ElapsedTicks < animTicks)
                {
                    // With a delay of 6, the calls at 2 and 4 only hold the caster in place, and
                    // the dive starts at 6.
                    if(ElapsedTicks >= delayTicks)
                    {
                        int startTime = ElapsedTicks - delayTicks;
                        float entity2HorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);
                        // The vertical angle is raised to at least 45 degrees, so looking flatter
                        // than that still dives at 45.
                        float entity2VerticalFacingAngle = MathMethods.max(maxDegree,EntityMethods.getEntityVerticalFacingDeg(actionEntity));
                        // The swing sound plays once, on the first dive call.
                        if(ElapsedTicks == delayTicks)
                        {
                            DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity),
                                    EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 1.1f,
                                    ExtraMathMethods.randomFloat() * 0.3f + 0.85f);
                        }
                        // Starts the loop animation on the first dive call and again every 500
                        // ticks after that, since startTime only takes even values starting from
                        // 0.
                        if(actionEntity instanceof class_3222 serverPlayer && startTime%500 ==0)
                        {
                            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,BLADEMASTER012_ANIMATION_LOOP_NAME);
                        }
                        // Because the counter moves in steps of 2 from 0, this holds on every
                        // call.
                        if(ElapsedTicks%2 == 0)
                        {
                            if(finalShouldTriggerZanbatoBonus)
                            {
                                TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actionEntity,40,0.1f,
                                        0,false,SkillID,null,null);
                                // periodically allow already hit targets to be hit again
                                int ZanbatoResetTicks;
                                // The reset mark moves forward one interval at a time; with a
                                // 30-tick interval the hit set is cleared at tick 32, then the
                                // next clear waits until the counter passes 60, at tick 62.
                                if((ZanbatoResetTicks = ZanbatoMasteryResetTicksHolder.getIntCounter() + finalZanbatoMasteryResetDamageGroupEveryXTicks) < ElapsedTicks)
                                {
                                    ZanbatoMasteryResetTicksHolder.setIntCounter(ZanbatoResetTicks);
                                    damagedLivingEntityGroup.clear();
                                }
                            }
                            // Accumulates the full step even when the caster is blocked, so the
                            // quake size depends on the time spent diving, not the ground actually
                            // covered.
                            TotalDistTraveledHolder.setFloatVal(TotalDistTraveledHolder.getFloatVal() + finalDistShouldTravelEachTime);
                            Vector3f tempVec = Vector3fMethods.directionFromRotation(entity2HorizontalFacingAngle,entity2VerticalFacingAngle).mul(finalDistShouldTravelEachTime);
                            // A new stab effect spawns every 8 ticks of the dive, at startTime 0,
                            // 8, 16 and so on, each living that many ticks.
                            if(startTime%effUpdateTicks==0)
                            {
                                String TexPath;
                                float scale;
                                // At elapsed ticks 6, 14 and 22 the smaller first texture is used;
                                // from 30 on, the larger stab texture is used.
                                if(ElapsedTicks < 27)
                                {
                                    TexPath = "textures/entity/skilleff/blademaster/strikefromair/0.png";
                                    scale = 2.0f;
                                }
                                else
                                {
                                    TexPath = "textures/entity/skilleff/blademaster/stab/0_3.png";
                                    scale = 3.0f;
                                }
                                EffStrikeFromAirEntity strikeFromAirEntity = GeoModelSpawnMethods.GenerateEffStrikeFromAirEntity(actionEntity,MathMethods.RoundAngle(entity2HorizontalFacingAngle),MathMethods.RoundAngle(entity2VerticalFacingAngle),
                                        TexPath,"stab", scale,effUpdateTicks,tempVec.x(),tempVec.y() + 1,tempVec.z(),true);
                                // Only the latest effect is kept, so only that one is moved along
                                // with the caster below.
                                AirStrikeEffEntity.setAnyTypeValue(strikeFromAirEntity);
                            }
                            // Sets the caster's velocity to one step along the dive direction for
                            // this period.
                            EntityMethods.setEntitySPDeltaMovement(actionEntity, tempVec.x(), tempVec.y(), tempVec.z(), false);
                            EffStrikeFromAirEntity tempStrikeFromAirEntity = AirStrikeEffEntity.getAnyTypeValue();
                            if(tempStrikeFromAirEntity!=null)
                            {
                                // Shifts the effect by the same step so it stays with the diving
                                // caster.
                                EntityMethods.moveEntityToXYZ(tempStrikeFromAirEntity,EntityMethods.getEntityX(tempStrikeFromAirEntity)+tempVec.x(),EntityMethods.getEntityY(tempStrikeFromAirEntity)+tempVec.y(),EntityMethods.getEntityZ(tempStrikeFromAirEntity)+tempVec.z());
                            }
                            // Targets are gathered around the caster's current position each call,
                            // using the fixed dive radius.
                            for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity,aoeRange,condition))
                            {
                                if(tempEntity instanceof class_1309 tempLivingEntity)
                                {
                                    // The hit set limits each target to one dive hit, unless the
                                    // zanbato reset has cleared it.
                                    if(!damagedLivingEntityGroup.contains(tempLivingEntity))
                                    {
                                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity,tempLivingEntity,finalDmg,false);
                                        DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity),
                                                EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f,
                                                ExtraMathMethods.randomFloat() * 0.3f + 0.85f);
                                        damagedLivingEntityGroup.add(tempLivingEntity);
                                    }
                                    // Targets already in range are either stopped, if the caster
                                    // has touched ground, or carried along the dive with a small
                                    // extra push on every axis.
                                    if(EntityMethods.isEntityOnGround(actionEntity))
                                    {
                                        EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, 0.0f,0.0f,0.0f,false);
                                    }
                                    else{
                                        EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, tempVec.x() + 0.1f, tempVec.y() + 0.1f, tempVec.z() + 0.1f,true);
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // hold the caster in place until the dive starts
                        if(actionEntity instanceof class_3222 serverPlayer)
                        {
                            // Players are teleported, which also corrects their client position;
                            // other entities are moved directly.
                            EntityMethods.tpEntityToPos(serverPlayer,entityOriPos);
                        }
                        else
                        {
                            EntityMethods.moveEntityToPos(actionEntity,entityOriPos);
                        }
                    }
                }
                else
                {
                    // An interrupted cast skips the landing effects but still runs the cleanup
                    // below.
                    if(!isActionInterrupted)
                    {
                        EntityMethods.setEntitySPDeltaMovement(actionEntity, 0, 0, 0,false);
                        float totalDistHasTraveled = TotalDistTraveledHolder.getFloatVal();
                        // ground quake on landing, stronger and wider the longer the dive
                        if(totalDistHasTraveled > minDistanceTravelToTriggerGroundQuake)
                        {
                            // The bonus grows 1/16 per block beyond the minimum and is capped at
                            // 1; a 12-block dive with a 4-block minimum gives 0.5, so the area
                            // grows by 25% and damage becomes ×1.5. Any dive of 20 or more blocks
                            // gets the cap of +50% area and ×2 damage.
                            float finalDmgBonusMultiplier = ExtraMathMethods.clamp((totalDistHasTraveled - minDistanceTravelToTriggerGroundQuake) * 0.0625f,0.0f,1.0f);
                            float finalGroundAoeRange = groundAoeRange + finalDmgBonusMultiplier * 0.5f * groundAoeRange;
                            finalDmgBonusMultiplier += 1.0f;
                            Vector3f tempOwnerVec = EntityMethods.getEntityPos(actionEntity);
                            GeoModelSpawnMethods.GenerateEffGroundQuakeEntity(actionEntity,ExtraMathMethods.randomFloat() * 360f,180f,
                                    "textures/entity/skilleff/common/groundquake/", "groundquake",finalGroundAoeRange * 1.5f,8,0.0F,0.5F,0.0F,true);

                            // The distance test is combined with the normal target condition, so
                            // only valid targets within the final quake radius are hit.
                            Predicate<class_1297> groundDamageCond = target -> EntityMethods.DistanceBetweenEntities(target,actionEntity) <= finalGroundAoeRange;
                            // The tilting block ring is centered one block below the caster's
                            // feet, slightly wider than the hit radius, and its strength grows
                            // with the bonus.
                            TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(tempOwnerVec.x(),tempOwnerVec.y() - 1,tempOwnerVec.z()),EntityMethods.getEntityLevel(actionEntity),finalGroundAoeRange + 0.25F,
                                    100,0.3f * finalDmgBonusMultiplier,4,true,true,true,true);
                            for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actionEntity,finalGroundAoeRange, groundDamageCond.and(condition)))
                            {
                                if(tempEntity instanceof class_1309 tempLivingEntity)
                                {
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity,tempLivingEntity,finalGroundDmg * finalDmgBonusMultiplier,false);
                                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actionEntity), EntityMethods.getEntityX(actionEntity),
                                            EntityMethods.getEntityY(actionEntity), EntityMethods.getEntityZ(actionEntity), 0.8f,
                                            ExtraMathMethods.randomFloat() * 0.3f + 0.85f);
                                    // Each target is pushed horizontally away from the landing
                                    // point, and upward harder as the bonus grows.
                                    float angle = Vector3fMethods.AngleFromLocationToLocationHorizontal(tempOwnerVec,EntityMethods.getEntityPos(tempEntity));
                                    float pushXZStrength = EntityMethods.calculatePushEntityStrength(pushStrength,actionEntity,tempLivingEntity);
                                    float pushYStrength = EntityMethods.calculatePushEntityStrengthTargetOnly(pushStrength + 0.2f * finalDmgBonusMultiplier,tempLivingEntity);
                                    EntityMethods.pushEntityWithDeltaValue(tempLivingEntity,angle,pushXZStrength,pushYStrength,true);
                                }
                            }
                            // Cleared again after the quake so the landing itself causes no fall
                            // damage.
                            EntityMethods.setEntityFallDistance(actionEntity,0.0f);
                        }
                    }
                    // Cleanup runs on every finish, whether the cast landed, timed out in mid-air
                    // or was interrupted.
                    if(actionEntity instanceof class_3222 serverPlayer)
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer,BLADEMASTER012_ANIMATION_END_NAME);
                    // Balances the increment made when the cast started.
                    ServerSkillMethods.incrementEntityStateByAmountX(actionEntity,"_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(actionEntity,SkillID);
                }
            };

            // Starts the periodic lambda for this caster with the same period the lambda adds to
            // its counter.
            SBSTickEventMethods.setMethodActionTimer(entity, SkillID,actionPeriod,action);
        };
        // The action is stored in the skill data and run by the skill system each time the skill
        // is cast.
        tempSkillData.setActiveSkillAction1(tempSkillAction);
    }
}
