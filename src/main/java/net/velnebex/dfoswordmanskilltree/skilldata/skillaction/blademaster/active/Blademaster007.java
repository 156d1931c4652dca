/*
 * Registers the behaviour of skill BLADEMASTER_0_7: a tooltip builder, a client-side cast check,
 * and a server-side action that runs a short forward-lunging stab over a few ticks. On the client,
 * the check lets the skill be re-cast while on cooldown as a limited number of follow-ups, counted
 * in a static int. On the server, each activation bumps a per-entity counter, marks the caster as
 * in action, spawns visual effects, then schedules a per-tick timer. The timer moves the caster
 * forward, damages living entities in a frontal sector once each, and releases the in-action state
 * when it finishes or is interrupted. The clear action drops the entity's counter.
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
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster007 {

	public static final String BLADEMASTER_0_7_STAB_ANIM = "stab1";

	/**
	 * Server-side count of activations per entity, created lazily in init. It is incremented on
	 * each activation, set to 11 when the stab is interrupted, and removed by the clear action.
	 */
	public static HashMap<class_1309, Integer> BLADEMASTER007_HashMapTriggeredTimes;
	/**
	 * Client-side count of follow-up casts made during the current cooldown. It is reset to 0
	 * whenever the skill is cast off cooldown, and in init on the client.
	 */
	private static int BLADEMASTER007_ClientHashMapTriggeredTimes;

	/**
	 * Level 0 falls back to index 0, so an unlearned skill shows level-1 values; otherwise the
	 * lists are read at level-1. The first argument is the multiplier as a whole percent, so 1.5
	 * becomes "150%".
	 */
	private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel) {

		int correctSkillLevel = 0;

		if (currentSkillLevel > 0)
		{
			correctSkillLevel = currentSkillLevel - 1;
		}

		// DamageMultiplier * PlayerAttackDamage + Constant Damage
		Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
		Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);

		double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();

		// The same formula the server uses, evaluated against the client player; for example
		// multiplier 1.5, attack 10, constant 5 and skill damage 1.2 give (15+5)*1.2 = 24.
		Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);

		int ConsecutiveTimes = skillData.getValueUsage_02().get(correctSkillLevel).intValue();

		return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
			String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100.0F)),
			String.format("%s", ConstantDamage),
			String.format("%s", finalDmg),
			String.format("%d", ConsecutiveTimes)
		);
	}

	/**
	 * Requires the skill data for this ID to be loaded already, since every setter below is called
	 * on the looked-up object.
	 */
	public static void init()
	{
		String SkillID = "BLADEMASTER_0_7";

		SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

		tempSkillData.setTranslatableTooltipGetter(Blademaster007::getSkillDescription);


		// The cast is refused while already acting or channeling, while airborne, or while being
		// hit; the cooldown branch below then narrows it further.
		tempSkillData.setClientConditionRequirement((skillId) -> {
			boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);

			boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
			boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
			boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
			boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();

			boolean isPassed = (!isInAction && !isChanneling && isOnGround && !isPlayerBeingHit);

			if (isPassed)
			{
				if (isInCD)
				{
					// while in cooldown, follow-up stabs are allowed once at most 25 ticks remain, up to the level's limit
					HashMap<String, Integer> clientCD = SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().getPlayerSkill2CooldownTicks();

					int currentSkillLevel = GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().get("BLADEMASTER_0_7");
					// The follow-up limit is read from DamageList_02 at level-1, so the client
					// level must be at least 1 here.
					int additionalAttacks = (SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_7")).getDamageList_02().get(currentSkillLevel - 1).intValue();

					// Because the counter is compared with <=, a limit of 2 lets the counter pass
					// at 0, 1 and 2, giving three follow-ups per cooldown before the fourth is
					// refused.
					if (clientCD.get(skillId) <= 25 && BLADEMASTER007_ClientHashMapTriggeredTimes <= additionalAttacks)
					{
						++BLADEMASTER007_ClientHashMapTriggeredTimes;
					}
					else
					{
						isPassed = false;
					}
				}
				else
				{
					// A cast off cooldown starts a fresh cycle, so the follow-up count restarts
					// from zero.
					BLADEMASTER007_ClientHashMapTriggeredTimes = 0;
				}
			}

			return isPassed;

		});

		tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);


		// The client stops here after resetting its counter; the timer-driven action and the
		// counter map exist only on the server.
		if (DfoGeneralMethods.isClientSide())
		{
			BLADEMASTER007_ClientHashMapTriggeredTimes = 0;
			return;
		}

		// Guarded so that repeated init calls keep the existing counts instead of replacing the
		// map.
		if (BLADEMASTER007_HashMapTriggeredTimes == null)
		{
			BLADEMASTER007_HashMapTriggeredTimes = new HashMap<>();
		}

		MethodAction tempSkillAction = (entity) -> {

			int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

			int playerSkillLVL = 0;

			float aoeRange;
			float damageBase;
			float damageMultiplier;

			// The skill damage attribute is additive over a base of 1, so an attribute value of
			// 0.2 scales damage by 1.2.
			float skillDamageMultiplier = 1.0F + SBSAttributeMethods.getSkillDamageAttrVal(entity);

			if (BLADEMASTER007_HashMapTriggeredTimes.containsKey(entity))
			{
				BLADEMASTER007_HashMapTriggeredTimes.put(entity, BLADEMASTER007_HashMapTriggeredTimes.get(entity) + 1);
			}
			else
			{
				BLADEMASTER007_HashMapTriggeredTimes.put(entity, 1);
			}

			// Every path that follows must undo this increment: the level check below does it
			// before returning, and the timer's final branch does it when the stab ends.
			ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);

			SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(SkillID);

			boolean shouldActivateLightsabreMultipleHits = false;

			float ExtraDamageMultiplier = 0.0F;

			// Only server players look up a skill level, play the animation, or get the lightsabre
			// and EX bonuses; other entities use index 0 and no extra multiplier.
			if (entity instanceof class_3222 serverPlayer)
			{
				if ((GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap()).get(serverPlayer).containsKey(SkillID))
				{
					playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);

					// An unlearned skill aborts before any effect, releasing the in-action state
					// it just took.
					if (playerSkillLVL <= 0)
					{
						ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", -1);
						return;
					}

					// Converts the stored level into a zero-based index for the per-level lists.
					playerSkillLVL--;

				}

                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, BLADEMASTER_0_7_STAB_ANIM);

				// Extra lightsabre hits need both the very fast lightsabre weapon type and
				// BLADEMASTER_0_3 at level 3 or higher.
				if (weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE)
				{
					if (ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_3") >= 3)
					{
						shouldActivateLightsabreMultipleHits = true;
					};
				}


				int EXStabUpgradeLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "EXBLADEMASTER_0_7");

				// The EX upgrade adds to the base multiplier rather than scaling it, so 1.5 plus
				// an EX value of 0.3 gives 1.8.
				if (EXStabUpgradeLVL > 0)
				{
					SkillDataJson EX_SkillData = SkillDataInitialization.getID2SkillData().get("EXBLADEMASTER_0_7");

					ExtraDamageMultiplier += EX_SkillData.getDamageMultiplierList_01().get(EXStabUpgradeLVL - 1).floatValue();

				};

			}

			aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
			damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
			damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + ExtraDamageMultiplier;

			float entityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);

			// The effect anchor sits 0.7 ahead of the entity along its facing and is raised by 1.4
			// when passed on.
			Vector3f tempFrontLoc = new Vector3f(
				Vector3fMethods.PolarProjectionFromXHorizon(0.7F, entityFacingAngle),
				0,
				Vector3fMethods.PolarProjectionFromZHorizon(0.7F, entityFacingAngle)
			);

			GeoModelSpawnMethods.GenerateEffStabEntity(
				entity,
				entityFacingAngle,
				30.0F,
				"textures/entity/skilleff/blademaster/stab/", "stab",
				2.0F,
				8,
				true, tempFrontLoc.x(), tempFrontLoc.y() + 1.4F, tempFrontLoc.z(), true
			);

			// Two identical laser effects 1.0 ahead, rotated 0 and 90 degrees against each other.
			if (shouldActivateLightsabreMultipleHits)
			{
				float newX = Vector3fMethods.PolarProjectionFromXHorizon(1.0F, entityFacingAngle);
				float newZ = Vector3fMethods.PolarProjectionFromZHorizon(1.0F, entityFacingAngle);

				GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(
                    entity,
						entityFacingAngle,
						0.0F,
						1.0F,
						255,
						255,
						255,
					newX, 1.4F, newZ,
					8,
					"textures/entity/skilleff/blademaster/stab_lightsabre_laser/",
						6,
						1,
						1,
						false,
						false,
                    "noaction",
                    "noaction",
					true
				);
				GeoModelSpawnMethods.GenerateCustomSlashBoundToEntity(
                    entity,
						entityFacingAngle,
						90.0F,
						1.0F,
						255,
						255,
						255,
					newX, 1.4F,  newZ,
					8,
					"textures/entity/skilleff/blademaster/stab_lightsabre_laser/",
						6,
						1,
						1,
						false,
						false,
                    "noaction",
                    "noaction",
					true
				);
			}

			// With a period of 1, ticks 1 to 5 run the stab and tick 6 ends it; only ticks 2 and 4
			// move and hit.
			int animTicks = 6;

			float finalDist = skill1.getValueUsage_01().get(playerSkillLVL).floatValue();
			float finalAoeRange = aoeRange;
			float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
			int actionPeriod = 1;
			// For a distance of 3 this is 3/6/1 = 0.5. Each of the two moving ticks adds 2*0.5 =
			// 1.0, so the caster is pushed 2.0 in total, two thirds of the listed distance.
			float finalDistShouldTravelEachTime = finalDist / animTicks / actionPeriod;
			// Effectively final copies, needed because the lambdas below capture them.
			boolean finalShouldActivateLightsabreMultipleHits = shouldActivateLightsabreMultipleHits;

			// Holds targets already damaged in this activation, so each is damaged only once
			// across both hitting ticks, while it can still be pushed on each of them.
			HashSet<class_1309> damagedLivingEntityGroup = new HashSet<>();

			// A mutable holder, because the lambda cannot reassign a captured local int.
			IntegerValueHolder ElapsedTicksHolder = new IntegerValueHolder(0);

			MethodAction action = (actionEntity) -> {

				boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);

				if (isActionInterrupted)
				{
					// An interruption also ends the stab on this same tick, since the active
					// branch below requires that the action is not interrupted.
					BLADEMASTER007_HashMapTriggeredTimes.put(actionEntity, 11);
				}

				int ElapsedTicks = ElapsedTicksHolder.getIntCounter() + actionPeriod;

				ElapsedTicksHolder.setIntCounter(ElapsedTicks);

				if (ElapsedTicks < animTicks && !isActionInterrupted)
				{

					float actionFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);

					// The wielding sound plays once, on the first moving tick.
					if (ElapsedTicks == 2)
					{
						DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(
							weaponType,
                            EntityMethods.getEntityLevel(actionEntity),
							EntityMethods.getEntityX(actionEntity),
							EntityMethods.getEntityY(actionEntity),
							EntityMethods.getEntityZ(actionEntity), 0.8F, 1.0F);
					}

					if (ElapsedTicks % 2 == 0)
					{
						Vector3f tempVec = new Vector3f(
							Vector3fMethods.PolarProjectionFromXHorizon(2.0F * finalDistShouldTravelEachTime, actionFacingAngle),
							0,
							Vector3fMethods.PolarProjectionFromZHorizon(2.0F * finalDistShouldTravelEachTime, actionFacingAngle)
						);

						Predicate<class_1297> condition;

						if (actionEntity instanceof class_3222 serverPlayerTarget)
						{
							// For players, the movement is also sent to the client so the lunge is
							// applied there; the server-side delta below is set for every entity.
							DfoSwdNetworkingFetchMsgMethods.FetchPlayerDeltaFromServer(serverPlayerTarget, tempVec, true);

							condition = SBConditions.defaultSkillTargetCondition(serverPlayerTarget);

						}
						else
						{
							condition = SBConditions.defaultSkillTargetCondition();
						}

						EntityMethods.setEntityDeltaMovement(
						actionEntity,
							EntityMethods.getEntityDeltaMovement(actionEntity).add(tempVec.x(), 0, tempVec.z())
						);

						Vector3f triggeredEntityPos = EntityMethods.getEntityPos(actionEntity);
						float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actionEntity);

						// targets inside a 150 degree sector in front of a point slightly behind the attacker
						Predicate<class_1297> SectorDmgCond = (candidate) -> {

							Vector3f tempVecBehindTriggerEntity = Vector3fMethods.PolarProjectionFromVecHorizon(
									triggeredEntityPos,
									-0.5F,
									triggeredEntityFacingAngle
							);

							// The angle is measured from the point behind the attacker, and
							// RoundAngle normalises it so it can be compared with the normalised
							// sector edges.
							float sectorDeg = MathMethods.RoundAngle(Vector3fMethods.AngleFromLocationToLocationHorizontal(
									tempVecBehindTriggerEntity,
									EntityMethods.getEntityPos(candidate)));

							float range = 75.0F;

							if (!Vector3fMethods.IsAngleDegBetweenAB(
									sectorDeg, MathMethods.RoundAngle(triggeredEntityFacingAngle + range), MathMethods.RoundAngle(triggeredEntityFacingAngle - range)))
							{
								return false;
							}
							else
							{
								// Distance is measured from the attacker itself, not from the
								// shifted point, and is checked against the same range used for
								// the area query.
								return EntityMethods.DistanceBetweenEntities(candidate, actionEntity) <= finalAoeRange;
							}
						};

						// The range query gathers candidates first; the combined predicate then
						// keeps only valid skill targets that lie inside the sector.
						for (class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(
											actionEntity,
												finalAoeRange,
											condition.and(SectorDmgCond)
								)
						)
						{
								// Non-living entities in range are skipped entirely, including the
								// push.
								if (tempEntity instanceof class_1309 tempLivingEntity)
								{
									if (!damagedLivingEntityGroup.contains(tempLivingEntity))
									{
										DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, finalDmg, false);

										// On a lightsabre the target takes two more hits at half
										// damage, doubling the total: 24 becomes 24+12+12 = 48,
										// and a shock status is applied based on the full damage.
										if (finalShouldActivateLightsabreMultipleHits)
										{
											float halvedFinalDmg = 0.5F * finalDmg;
											DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, halvedFinalDmg, false);
											DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actionEntity, tempLivingEntity, halvedFinalDmg, false);

											DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(actionEntity, tempLivingEntity, 200, finalDmg, 10, false, SkillID);
										}

										DfoSwdSoundMethods.PlayWeaponTypeStabHitSound(
											weaponType,
                                            EntityMethods.getEntityLevel(actionEntity),
											EntityMethods.getEntityX(tempLivingEntity),
											EntityMethods.getEntityY(tempLivingEntity),
											EntityMethods.getEntityZ(tempLivingEntity), 0.8F, 1.0F);

										damagedLivingEntityGroup.add(tempLivingEntity);

									}

									// The push strength is derived from the same per-step distance
									// the caster moved, so targets are carried along with the
									// lunge.
									float pushXZStrength = EntityMethods.calculatePushEntityStrength(2.0F * finalDistShouldTravelEachTime, actionEntity, tempLivingEntity);

									EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, pushXZStrength, 0, true);

								}
						}
					}
				}
				else
				{
					// Runs when the stab reaches its last tick or is interrupted, releasing the
					// in-action state and telling the tick system this skill's action is finished.
					ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
					SBSTickEventMethods.setSkillActionDone(actionEntity, SkillID);
				}
			};

			// Runs the action every actionPeriod ticks under this skill's ID until it is marked
			// done.
			SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);

		};

		tempSkillData.setActiveSkillAction1(tempSkillAction);

		// Removing the entry means the next activation starts counting from 1 again.
		MethodAction tempSkillCleanAction = (entity) -> {
			BLADEMASTER007_HashMapTriggeredTimes.remove(entity);
		};

		tempSkillData.setClearSkillAction(tempSkillCleanAction);
	}

}
