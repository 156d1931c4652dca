/*
 * Sets up the flow force buff skill "BLADEMASTER_0_33": a tooltip builder and a client-side use
 * condition, and on the server a first active action plus a clear action. Activation only works
 * while the entity is in flow stance. It then plays sounds and effects, bumps a per-entity trigger
 * counter, applies a flow damage state and a physical critical chance, and starts a repeating
 * timer. That timer removes both effects once the duration in ticks has passed. The trigger
 * counter map is shared by the activation, the timer and the clear action.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;

import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.sbsattributes.PermAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class Blademaster033 {
    public static final String BLADEMASTER033_LIVING_ENTITY_BUFF_NAME = "flow_force";
    public static final String BLADEMASTER033_TEXTURE_CHARGING_COMPLETE = "textures/entity/skilleff/blademaster/flow_stance/buff_force/charge_complete/";

    /**
     * Counts active triggers per entity. Activation adds one, and both the timer expiry and the
     * early return for a zero level take one away. The clear action removes the key, so the next
     * activation starts again at 1.
     */
    private static HashMap<class_1309, Integer> BLADEMASTER033_HashMapTriggeredTimes = new HashMap<>();

    /**
     * Builds the tooltip text from three per-level lists: flow damage multiplier and crit chance
     * as whole percentages, and duration in seconds.
     */
    private static String getSkillDescription(SkillDataJson skillData, int clientSkillLevel)
    {
        int dataSkillLevel = 0;
        // Maps the 1-based client level to a 0-based list index, so level 3 reads index 2. Level 0
        // and negative levels fall back to index 0 instead of going below it.
        if(clientSkillLevel>0)
        {
            dataSkillLevel = clientSkillLevel - 1;
        }

        Double FlowingSkillDamageMultiplier = skillData.getValueMultiplierList_01().get(dataSkillLevel);
        Double PhysicalCriticalChance = skillData.getValueMultiplierList_02().get(dataSkillLevel);
        Double Duration = skillData.getDuration().get(dataSkillLevel);

        // Percent values are truncated after scaling: 0.25 becomes "25%". Duration is printed as
        // the Double itself plus "s", so 3.0 gives "3.0s".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(
                skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%d%%", (int)(FlowingSkillDamageMultiplier.floatValue() * 100f)),
                        String.format("%d%%", (int)(PhysicalCriticalChance.floatValue() * 100f)),
                        String.format("%ss", Duration)
                });
    }

    public static void init()
    {
        String SkillID = "BLADEMASTER_0_33";
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        tempSkillData.setTranslatableTooltipGetter(Blademaster033::getSkillDescription);

        // Use is allowed only when every check passes: not in cooldown, in action, in flow stance,
        // on the ground, and neither channeling nor being hit.
        tempSkillData.setClientConditionRequirement((String skillId) -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(skillId);
            boolean isInAction = DfoSwordmanSkillMethods.isPlayerInAction();
            boolean isInStance = DfoSwordmanSkillMethods.isPlayerInFlowStance();
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();

            return !isInCD && isInAction && isInStance && !isChanneling && isOnGround && !isPlayerBeingHit;
        });

        // Everything below is server-only. The tooltip and the client condition above are
        // registered on both sides, but the actions are registered only on the server.
        if( DfoGeneralMethods.isClientSide() ) return;

        MethodAction tempActive1Action = (class_1309 myself) -> {

            // Outside flow stance the activation does nothing at all: no sound, no counter change,
            // no buff.
            if( Blademaster029.IsLivingEntityInFlowStance(myself) )
            {
                DfoSwdSoundMethods.PlayChannelingEndSound(
                        EntityMethods.getEntityLevel(myself), EntityMethods.getEntityX(myself), EntityMethods.getEntityY(myself), EntityMethods.getEntityZ(myself),
                        0.7f, 2f
                );

                // The first trigger for an entity stores 1; later triggers add one to the stored
                // count.
                Integer triggeredTimes = BLADEMASTER033_HashMapTriggeredTimes.get(myself);
                if( triggeredTimes == null )
                {
                    BLADEMASTER033_HashMapTriggeredTimes.put(myself, 1);
                }
                else
                {
                    BLADEMASTER033_HashMapTriggeredTimes.put(myself, triggeredTimes + 1);
                }


                DfoSwdSoundMethods.PlaySwordGuardStartSound(
                        EntityMethods.getEntityLevel(myself), EntityMethods.getEntityX(myself), EntityMethods.getEntityY(myself), EntityMethods.getEntityZ(myself),
                        0.7f, 5f);

                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(
                        myself, 255, 255, 255,
                        1f, 0f, 1.4f, 0f,
                        11, BLADEMASTER033_TEXTURE_CHARGING_COMPLETE,
                        "noaction", "noaction",
                        11, 0, 11,
                        false, false, true,
                        null, 777, true);


                // Stays 0, meaning list index 0, for non-player entities and for players whose
                // level map has no entry for this skill.
                int playerSkillLVL = 0;
                SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
                if( myself instanceof class_3222 serverPlayer )
                {
                    if( GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID) )
                    {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                        // A stored level of 0 or less undoes the counter bump made above and stops
                        // here. The sounds and texture have already been spawned by then, but no
                        // buff is applied.
                        if( playerSkillLVL <= 0 )
                        {
                            BLADEMASTER033_HashMapTriggeredTimes.put(myself, BLADEMASTER033_HashMapTriggeredTimes.get(myself) - 1);
                            return;
                        }

                        // Converts the stored 1-based level to a list index, so stored level 4
                        // reads index 3.
                        playerSkillLVL -= 1;
                    }
                }

                // The multiplier becomes a whole-number state amount: 0.5 becomes 50. Any fraction
                // left after scaling is truncated.
                int flowSkillDamageMultiplier = (int)(skillData.getValueMultiplierList_01().get(playerSkillLVL) * 100d);
                double physicalCriticalChance = skillData.getValueMultiplierList_02().get(playerSkillLVL);
                // Seconds are converted to ticks at 20 per second: 3.0 seconds gives 60 ticks. Any
                // fractional tick is truncated.
                int duration = (int)(skillData.getDuration().get(playerSkillLVL) * 20d);

                ServerSkillMethods.setEntityStateAmountNoPacket(myself, BLADEMASTER033_LIVING_ENTITY_BUFF_NAME, flowSkillDamageMultiplier);
                // The crit chance is applied under this skill's ID. The expiry step later writes
                // 0.0 under the same ID to take it back.
                PermAttributesDistributor.applyPermPhysicCritChanceToEntity(myself, physicalCriticalChance, 0, SkillID, null);

                // A holder object is used because the lambda below can only capture effectively
                // final locals. The holder lets the elapsed-tick count change between calls.
                final IntegerValueHolder tempTickCounter = new IntegerValueHolder(0);
                final int actionPeriod = 10;

                // runs every actionPeriod ticks; removes the buff once the duration has passed
                MethodAction action = (class_1309 livingEntity) -> {

                    int currentPassedTicks = tempTickCounter.getIntCounter();

                    // The check is strict and the counter grows by 10 per call. With a 60-tick
                    // duration, calls see 0, 10, … 60 and keep the buff; the call that sees 70
                    // removes it.
                    if(currentPassedTicks > duration)
                    {
                        ServerSkillMethods.setEntityStateAmountNoPacket(livingEntity, BLADEMASTER033_LIVING_ENTITY_BUFF_NAME, 0);
                        PermAttributesDistributor.applyPermPhysicCritChanceToEntity(livingEntity, 0.0, 0, SkillID, null);

                        // Undoes this activation's counter bump when the buff ends, and clears the
                        // damage state and crit chance for the entity passed to the timer.
                        BLADEMASTER033_HashMapTriggeredTimes.put(livingEntity, BLADEMASTER033_HashMapTriggeredTimes.get(livingEntity) - 1);
                        SBSTickEventMethods.setSkillActionDone(livingEntity, SkillID);
                    }
                    tempTickCounter.setIntCounter(currentPassedTicks + actionPeriod);
                };

                // Registers the timer under this skill's ID for the activating entity, with a
                // period of 10.
                SBSTickEventMethods.setMethodActionTimer(myself, SkillID, actionPeriod, action);

                // Shows the skill's button image as a channeling icon above the entity.
                GeoModelSpawnMethods.GenerateCustomChannelingIconEntity(myself, 1f, 0f, 2.5f, 0f, 40, skillData.getResLocBtn(), true, true);
            }
        };

        tempSkillData.setActiveSkillAction1(tempActive1Action);

        // The clear action drops the entity's counter entry entirely instead of decrementing it.
        MethodAction tempSkillCleanAction = (class_1309 myself) -> {
            BLADEMASTER033_HashMapTriggeredTimes.remove(myself);
        };

        tempSkillData.setClearSkillAction(tempSkillCleanAction);
    }
}
