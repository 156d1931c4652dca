package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoAnimationAndTextureName;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords.FancySwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword.BMTempestSwordEntity;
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
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.TiltBlockMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.TypeValueHolder;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientPlayerMethods;
import net.velnebex.somebasicskills.globalmethods.LocaleLanguageMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Holds only static members; each action here is a lambda over value holders created per call, so
 * each cast keeps its own counters and sets.
 */
public class Blademaster035 {
    /**
     * Used as the skill data key, as the key into each player's skill level map, and as the timer
     * ID of the pre-slash action, which ends itself with setSkillActionDone(entity, SkillID).
     */
    public static final String SkillID = "BLADEMASTER_0_35";

    /**
     * Timer ID of the 5-tick channeling action; both of its end paths pass this ID to
     * setSkillActionDone.
     */
    public static final String BLADEMASTER_035_PREPARATION = "BLADEMASTER_0_35_PREPARATION";
    /**
     * Prefix of the per-cast slash timer ID; the caster's tick count is appended so a cast on a
     * later tick gets its own key.
     */
    public static final String BLADEMASTER_035_SLASH_ACTION = "BLADEMASTER_035_SLASH_ACTION";
    /**
     * Prefix of the huge sword timer ID, made unique per cast the same way, with the caster's tick
     * count appended.
     */
    public static final String BLADEMASTER_035_ZENITH_OF_SWORD_ART_THROWS_HUGE_SWORD_ACTION = "BLADEMASTER_035_ZENITH_OF_SWORD_ART_THROWS_HUGE_SWORD_ACTION";

    /**
     * The fancy sword's geo model and texture paths are built as prefix + random index + postfix,
     * with one shared index so the model and texture match.
     */
    public static final String BLADEMASTER_035_GEO_MODEL_PATH_PREFIX = "geo/sword";
    public static final String BLADEMASTER_035_GEO_MODEL_PATH_POSTFIX = ".geo.json";
    public static final String BLADEMASTER_035_TEXUTRE_PATH_PREFIX = "textures/entity/skilleff/blademaster/rain_of_swords/swords/sword";
    public static final String BLADEMASTER_035_TEXUTRE_PATH_POSTFIX = ".png";
    public static final String BLADEMASTER_035_ANIMATION_NAME = "noaction_ground_sword_0";

    /**
     * Folder of the looping charge effect bound to the caster during channeling.
     */
    public static final String BLADEMASTER_035_CHARGING_EFF_TEXTURE_PATH = "textures/entity/skilleff/common/charging/loop/";

    /**
     * Folder of the target zone marker spawned at channeling start; the marker's position becomes
     * the drop center.
     */
    public static final String BLADEMASTER_035_TARGET_ZONE = "textures/entity/skilleff/blademaster/rain_of_swords/target_zone/";
    /**
     * Impact effect shown where a sword lands, at scale 4 for the last slash and scale 1 for
     * normal slashes.
     */
    public static final String BLADEMASTER_035_FALLING_HIT_ON_GROUND_EFF_0 = "textures/entity/skilleff/blademaster/rain_of_swords/falling_eff_0/";
    /**
     * Trail effect bound to each falling sword, with Blademaster035_RemoveEffEntityIfReachToGround
     * as its callback.
     */
    public static final String BLADEMASTER_035_FALLING_ON_AIR_EFF_0 = "textures/entity/skilleff/blademaster/rain_of_swords/falling_eff_1/";

    public static final int BLADEMASTER_035_DAMAGE_INTERVAL = 1;


    public static final int BLADEMASTER_035_SWORD_DROPPING_DELAY_TICKS = 10;
    /**
     * Height above the damage center from which the fancy sword starts, and the height of the
     * cylinder in which the other swords spawn.
     */
    public static final float BLADEMASTER_035_SWORD_MAX_DROPPING_HEIGHT = 8f;
    public static final float BLADEMASTER_035_SWORD_DIST_SHOULD_DESCEND_EACH_TIME = 1.5f;
    public static final float BLADEMASTER_035_SWORD_HEIGHT_OFFSET = -0.5f;

    /**
     * Key shared by the server spawn of each normal sword and Blademaster035_ClientMethodInit,
     * which maps it to the client mover that lowers that sword.
     */
    public static final String BLADEMASTER035_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION = "BLADEMASTER035_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION";
    /**
     * Key shared by the fancy sword spawn and Blademaster035_ClientMethodInit, which maps it to
     * the fancy sword's client mover.
     */
    public static final String BLADEMASTER035_FANCY_SWORD_EFF_CLIENT_MOVING_ACTION = "BLADEMASTER035_FANCY_SWORD_EFF_CLIENT_MOVING_ACTION";

    /**
     * Builds the tooltip for a skill level from skill data and the client player's stats. Level 0
     * reads the first entry, so an unlearned skill shows its level 1 values. Both damage figures
     * use (multiplier * attack damage + constant) * client skill damage, so multiplier 1.5, attack
     * 20, constant 10 and skill damage 1.2 give (30 + 10) * 1.2 = 48.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        int correctSkillLevel = 0;
        if(currentSkillLevel > 0)
        {
            // The lists are zero-based, so level 3 reads index 2.
            correctSkillLevel = (currentSkillLevel - 1);
        }

        // Effect area and value slot 01 are the same slots the server reads for the last slash
        // radius and the normal sword hit radius.
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        Double HIT_AOE = skillData.getValueUsage_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();

        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);

        Double LastSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double LastSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float LastSlashFinalDmg = (float) ((LastSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + LastSlashConstantDamage) * skillDamageMultiplier);

        Double PreparationTime = skillData.getChannelingTime().get(correctSkillLevel);
        // Value slot 02 is the slot the server reads as the number of swords dropped.
        int InitialSlashCount = skillData.getValueUsage_02().get(correctSkillLevel).intValue();


        // The ten arguments fill the translatable text in this order. Multipliers are shown as
        // whole percents by truncation, so 1.25 becomes "125%" and 0.999 becomes "99%".
        // Preparation time gets an "s" suffix.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(), new Object[]
                {
                        String.format("%s", AOE),
                        String.format("%s", HIT_AOE),
                        String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100)),
                        String.format("%s", ConstantDamage),
                        String.format("%s", finalDmg),
                        String.format("%d%%", (int) (LastSlashDamageMultiplier.floatValue() * 100)),
                        String.format("%s", LastSlashConstantDamage),
                        String.format("%s", LastSlashFinalDmg),
                        String.format("%ss", PreparationTime),
                        String.format("%d", InitialSlashCount)
                });
    }

    /**
     * Registers the tooltip and client condition hooks on both sides, then, on the server only,
     * the channeling action. The active action is a no-op because damage starts when channeling
     * ends.
     */
    public static void init()
    {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        tempSkillData.setTranslatableTooltipGetter(Blademaster035::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // The channeling logic is server-only; the client needs only the hooks set above.
        if(DfoGeneralMethods.isClientSide())
        {
            return;
        }

        // Runs when channeling starts. A server player without the skill returns before any state
        // is changed, so nothing needs to be undone.
        MethodAction tempChannelingAction = (channelingEntity ->
        {
            if (channelingEntity instanceof class_3222 serverPlayer) {

                if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID) <= 0) {
                    return;
                }
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, "raise_left_hand_start1", 1f);
                // Paired with FetchClientPlayerKeyboardFreeFromServer on the interrupt path below
                // and on both release paths of the pre-slash action.
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
            }

            // Raised once per cast. It is lowered by 1 on an interrupt below, or when
            // Blademaster035_SlashBeforeDamageAction releases the caster.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(channelingEntity, "_SBS_IS_IN_ACTION", 1);

            // The timer runs every actionPeriod ticks, and each run adds actionPeriod to
            // ElapsedTick; channelingTickDelay is the slack in the branch test below.
            final int actionPeriod = 5;
            final int channelingTickDelay = 5;
            // The holders let the lambda below keep mutable counters and the marker reference
            // across its timed runs for this one cast.
            IntegerValueHolder ElapsedTick = new IntegerValueHolder(0);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);
            IntegerValueHolder TotalChannelingTicksHolder = new IntegerValueHolder(0);
            TypeValueHolder<class_1297> targetZoneEntityHolder = new TypeValueHolder<>(null);

            MethodAction action = (entity ->
            {
                int updatedTick = ElapsedTick.getIntCounter();

                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);

                // On an interrupt, the input lock and the in-action state are undone and the timer
                // ends without dropping any sword.
                if (isActionInterrupted) {
                    if(entity instanceof class_3222 serverPlayer)
                    {
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                    }
                    // Lowered with a packet, unlike the raise at channeling start.
                    ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(entity, BLADEMASTER_035_PREPARATION);
                } else {
                    int channelingTotalTicks = TotalChannelingTicksHolder.getIntCounter();

                    // Channeling has ended without an interrupt, so the timer is stopped. The drop
                    // center is the marker's position, or the caster's own position if no marker
                    // was stored.
                    if (!ServerSkillMethods.isLivingEntityInChannelingAction(entity)) {
                        SBSTickEventMethods.setSkillActionDone(entity, BLADEMASTER_035_PREPARATION);
                        class_1297 targetZoneEntity = targetZoneEntityHolder.getAnyTypeValue();
                        Vector3f targetZoneVec;
                        if (targetZoneEntity != null) {
                            targetZoneVec = EntityMethods.getEntityPos(targetZoneEntity);
                            // The marker is removed before the drop begins, so it is not left
                            // standing over the zone.
                            EntityMethods.RemoveEntity(targetZoneEntity);
                        } else
                        {
                            targetZoneVec = EntityMethods.getEntityPos(entity);
                        }

                        // At this point channelingTotalTicks is 5 more than the ElapsedTick of the
                        // last channeling run.
                        Blademaster035_executeFallingSwordsAction(entity, channelingTotalTicks, targetZoneVec);

                    } else if (updatedTick <= channelingTotalTicks + channelingTickDelay) {
                        // The total grows by 5 on every run, so it stays 5 ahead of ElapsedTick
                        // and this branch keeps firing while channeling lasts. Trace: run 1 sees 0
                        // <= 5 and sets 5; run 2 sees 5 <= 10, plays the draw sound because the
                        // total was 5, and sets 10; run 3 sees 10 <= 15 and sets 15.
                        TotalChannelingTicksHolder.setIntCounter(channelingTotalTicks + actionPeriod);
                        if(channelingTotalTicks == 5)
                        {
                            DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.8f, 4f);
                        }

                        // The flag makes the channeling animation, charge effect and marker spawn
                        // on the first run only.
                        if (!channelingSpawnEffect.getBooleanVal()) {
                            if(entity instanceof class_3222 serverPlayer)
                            {
                                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_channeling1");
                            }

                            channelingSpawnEffect.setBooleanVal(true);

                            //Effect
                            GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(entity, 255, 255, 255, 1f, 0f, 1.4f, 0f, 900, BLADEMASTER_035_CHARGING_EFF_TEXTURE_PATH,
                                    "noaction", "noaction", 0, 0, 13,
                                    false, false, false, DfoSwordmanSkillMethods.RemoveChannelingEffEntity(entity), 5, true);
                            // The marker spawns at the caster's position and faces the caster's
                            // horizontal facing. It is stored so the end branch can read its
                            // position and remove it.
                            class_1297 tempEntity = GeoModelSpawnMethods.GenerateTargetZoneSelectionEntity(
                                    entity,
                                    EntityMethods.getEntityHorizontalFacingDeg(entity),
                                    1f,
                                    EntityMethods.getEntityX(entity),
                                    EntityMethods.getEntityY(entity),
                                    EntityMethods.getEntityZ(entity),
                                    900,
                                    0,
                                    1,
                                    0,
                                    true,
                                    false,
                                    false,
                                    BLADEMASTER_035_TARGET_ZONE,
                                    "noaction",
                                    "noaction",
                                    DfoSwordmanSkillMethods.RemoveChannelingEffEntity(entity),
                                    5,
                                    false,
                                    true
                            );
                            targetZoneEntityHolder.setAnyTypeValue(tempEntity);
                        }

                    }
                }
                // Runs on every path, including the paths that end the timer.
                ElapsedTick.setIntCounter(updatedTick + actionPeriod);
            });
            // Starts the channeling loop with a 5-tick period under the preparation ID.
            SBSTickEventMethods.setMethodActionTimer(channelingEntity, BLADEMASTER_035_PREPARATION, actionPeriod, action);

        });
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
    }

    /**
     * Starts the sword rain at targetZoneVec. It resolves the level index and Zenith bonus values,
     * computes damage, then schedules the pre-slash action and, if the bonus applies, the huge
     * sword action. Non-player casters read level index 0 and get no bonus.
     */
    public static void Blademaster035_executeFallingSwordsAction(class_1309 entity, int totalChannelingTicks, Vector3f targetZoneVec)
    {
        // The skill damage attribute is added to 1, so an attribute of 0.2 gives a multiplier of
        // 1.2.
        float skillDamageMultiplier = 1f + SBSAttributeMethods.getSkillDamageAttrVal(entity);
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
        int playerSkillLVL = 0;

        SkillDataJson skill1 = SkillDataInitialization.getID2SkillData().get(Blademaster035.SkillID);

        Predicate<class_1297> condition;
        int ZenithOfSwordArtFallingSwordsHugeSwordCount;
        boolean shouldTriggerZenithSwordArtBonus;
        float ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier;
        float ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier;
        float ZenithOfSwordArtFallingSwordsShortSwordSlownessDuration;

        if (entity instanceof class_3222 serverPlayer)
        {
            // If the level map has no entry for this skill, playerSkillLVL stays 0 and the first
            // list entry is used. A stored level of 0 or less ends the cast here.
            if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID))
            {
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);
                if(playerSkillLVL <= 0)
                {
                    return;
                }
                // Converts the level into a list index.
                playerSkillLVL--;
            }
            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer, "raise_left_hand_end1", 1f);
            // Targets must pass the default target check for this player and must not be the
            // caster.
            condition = SBConditions.defaultSkillTargetCondition(serverPlayer).and(SBConditions.isNotTargetEntity(entity));

            int ZenithOfSwordArtLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(serverPlayer, "BLADEMASTER_0_36");

            // The bonus needs BLADEMASTER_0_36 at level 9 or higher. Its values are read at index
            // level - 1, so level 10 reads index 9.
            if (ZenithOfSwordArtLVL >= 9) {
                shouldTriggerZenithSwordArtBonus = true;
                int correctSkillLevel = ZenithOfSwordArtLVL - 1;
                SkillDataJson ZenithOfSwordArtSkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36");
                ZenithOfSwordArtFallingSwordsHugeSwordCount = ZenithOfSwordArtSkillData.getValueUsage_02().get(correctSkillLevel).intValue();
                ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier = ZenithOfSwordArtSkillData.getValueMultiplierList_02().get(correctSkillLevel).floatValue();
                ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier = ZenithOfSwordArtSkillData.getDamageList_02().get(correctSkillLevel).floatValue();
                ZenithOfSwordArtFallingSwordsShortSwordSlownessDuration = ZenithOfSwordArtSkillData.getDuration().get(correctSkillLevel).floatValue();

            }
            else {
                shouldTriggerZenithSwordArtBonus = false;
                ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier = 0f;
                ZenithOfSwordArtFallingSwordsHugeSwordCount = 0;
                ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier = 0f;
                ZenithOfSwordArtFallingSwordsShortSwordSlownessDuration = 0f;
            }

        } else {
            shouldTriggerZenithSwordArtBonus = false;
            ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier = 0f;
            ZenithOfSwordArtFallingSwordsHugeSwordCount = 0;
            ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier = 0f;
            ZenithOfSwordArtFallingSwordsShortSwordSlownessDuration = 0f;
            condition = SBConditions.defaultSkillTargetCondition().and(SBConditions.isNotTargetEntity(entity));
        }

        // Every per-level value comes from the same index. TotalSlashCount is the number of swords
        // dropped, and the last of them is the fancy sword.
        float aoeRange = skill1.getEffectArea().get(playerSkillLVL).floatValue();
        float swordHitAoeRange = skill1.getValueUsage_01().get(playerSkillLVL).floatValue();
        float damageBase = skill1.getDamageList_01().get(playerSkillLVL).floatValue();
        float damageMultiplier = skill1.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
        float LastSlashConstantDamage = skill1.getDamageList_02().get(playerSkillLVL).floatValue();
        float LastSlashDamageMultiplier = skill1.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
        int TotalSlashCount = skill1.getValueUsage_02().get(playerSkillLVL).intValue();

        // Period in ticks of the pre-slash action.
        int actionPeriod = 2;
        double dealerAttackDamage = EntityMethods.getEntityAttackDamage(entity);



        // Example: multiplier 2, attack 10, constant 5 and skill multiplier 1.2 give (2 * 10 + 5)
        // * 1.2 = 30.
        float finalDmg = (float)((damageMultiplier * dealerAttackDamage + damageBase) * skillDamageMultiplier);
        float finalLastSlashDmg = (float) ((LastSlashDamageMultiplier * dealerAttackDamage + LastSlashConstantDamage) * skillDamageMultiplier);

        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 1f, 1f);
        DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity), 0.8f, 2f);

        MethodAction action = Blademaster035_SlashBeforeDamageAction(
                weaponType,
                condition,
                aoeRange,
                swordHitAoeRange,
                finalDmg,
                finalLastSlashDmg,
                actionPeriod,
                TotalSlashCount,
                targetZoneVec,
                shouldTriggerZenithSwordArtBonus,
                ZenithOfSwordArtFallingSwordsShortSwordSlownessDuration,
                ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier
        );

        // Registered under SkillID, the ID the pre-slash action passes to setSkillActionDone when
        // it releases the caster.
        SBSTickEventMethods.setMethodActionTimer(
                entity,
                SkillID,
                actionPeriod,
                action
        );

        if(shouldTriggerZenithSwordArtBonus)
        {
            String ZenithSwordArtHugeSwordActionID = BLADEMASTER_035_ZENITH_OF_SWORD_ART_THROWS_HUGE_SWORD_ACTION + EntityMethods.getEntityTickCount(entity);
            int finalActionTickPeriod = 1;

            // Uses the last slash damage before any Zanbato bonus, because that bonus is applied
            // only inside Blademaster035_SlashStartDamageAction. For example, 100 with multiplier
            // 2 gives 200.
            float hugeSwordFinalDamage = finalLastSlashDmg * ZenithOfSwordArtFallingSwordsHugeSwordDamageMultiplier;

            // With a period of 1 and spawnAfterXTicks of 5, the huge swords spawn on the sixth
            // run. The new holders and sets give this cast its own state.
            MethodAction finalAction = Blademaster035_HugeSwordDamageAction(
                    targetZoneVec,
                    finalActionTickPeriod,
                    new IntegerValueHolder(0),
                    5,
                    ZenithOfSwordArtFallingSwordsHugeSwordCount,
                    aoeRange,
                    hugeSwordFinalDamage,
                    new HashSet<>(),
                    new HashSet<>(),
                    new HashSet<>(),
                    new BooleanValueHolder(false),
                    condition,
                    ZenithSwordArtHugeSwordActionID
            );
            SBSTickEventMethods.setMethodActionTimer(
                    entity,
                    ZenithSwordArtHugeSwordActionID,
                    finalActionTickPeriod,
                    finalAction
            );
        }
    }

    /**
     * Returns the 2-tick action that waits 10 elapsed ticks, schedules the per-tick slash action
     * once, and releases the caster on its next run. Trace: the runs at 0, 2, 4, 6 and 8 do
     * nothing, the run at 10 schedules the slash, and the run at 12 frees input, lowers
     * "_SBS_IS_IN_ACTION" and ends itself. An interrupt before 10 releases the caster without
     * dropping any sword.
     */
    public static MethodAction Blademaster035_SlashBeforeDamageAction(int weaponType, Predicate<class_1297> condition, float aoeRange, float swordHitAoeRange, float finalDmg,
                                                                      float finalLastSlashDmg, int actionPeriod, int totalSlashCount, Vector3f targetZoneVec, boolean shouldTriggerZenithSwordArtBonus,
                                                                      float ShortSwordSlownessDuration, float ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier)
    {
        // ExecuteSlashActionYet makes the slash get scheduled only once; SendActionOffPacket makes
        // the release run only once.
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
        BooleanValueHolder ExecuteSlashActionYet = new BooleanValueHolder(false);

        MethodAction action = (entity ->
        {
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int updatedTick = ElapsedTicks.getIntCounter();
            if (!isActionInterrupted && updatedTick >= 10 && !ExecuteSlashActionYet.getBooleanVal())
            {
                ExecuteSlashActionYet.setBooleanVal(true);
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(entity);
                DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(entity), triggeredEntityPos.x(), triggeredEntityPos.y(), triggeredEntityPos.z(), 0.8f, 4f);
                // When there is no zone vector, the center is 2 blocks ahead of the caster along
                // its horizontal facing.
                Vector3f damageCenter = targetZoneVec == null ? Vector3fMethods.PolarProjectionFromVecHorizon(triggeredEntityPos, 2, EntityMethods.getEntityHorizontalFacingDeg(entity)) : targetZoneVec;
                String slashActionID = BLADEMASTER_035_SLASH_ACTION + EntityMethods.getEntityTickCount(entity);

                // The remaining-slash holder starts at totalSlashCount, and both sets start empty
                // for this cast.
                MethodAction slashAction = Blademaster035_SlashStartDamageAction(
                        weaponType,
                        aoeRange,
                        swordHitAoeRange,
                        finalDmg,
                        finalLastSlashDmg,
                        new IntegerValueHolder(totalSlashCount),
                        damageCenter,
                        condition,
                        new HashSet<>(),
                        new HashSet<>(),
                        shouldTriggerZenithSwordArtBonus,
                        ShortSwordSlownessDuration,
                        ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier,
                        slashActionID
                );

                // Period 1, so one sword spawns per tick.
                SBSTickEventMethods.setMethodActionTimer(
                        entity,
                        slashActionID,
                        1,
                        slashAction
                );

            } else if (!SendActionOffPacket.getBooleanVal()){
                // An interrupt after the slash was scheduled does not stop it: the slash action
                // does not check for interrupts, and this path ends only the SkillID timer.
                if (isActionInterrupted)
                {
                    if (entity instanceof class_3222 serverPlayer) {
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_end1");
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(entity, SkillID);
                } else if (updatedTick > 10)
                {
                    if (entity instanceof class_3222 serverPlayer) {
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(serverPlayer, "raise_left_hand_end1");
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(entity, SkillID);
                }
            }

            ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
        });
        return action;
    }

    /**
     * Returns the per-tick action that spawns one sword per run while slashes remain, lowers the
     * falling swords, and deals damage where each sword lands. Normal landings hit within
     * swordHitAoeRange. The last landing hits harder, tilts the ground and applies the weapon
     * bonuses. The action ends once no slashes remain and no sword is still falling.
     */
    public static MethodAction Blademaster035_SlashStartDamageAction(int weaponType, float aoeRange, float swordHitAoeRange,
                                                                     float tempFinalDmg, float tempFinalLastSlashDmg,
                                                                     IntegerValueHolder RemainingSlashTimesHolder, Vector3f damageCenter,
                                                                     Predicate<class_1297> condition, HashSet<class_1297> entityTBRSet,
                                                                     HashSet<class_1297> fallingSwordEntitySet,
                                                                     boolean shouldTriggerZenithOfSwordArtBonus, float ShortSwordSlownessDuration,
                                                                     float ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier, String ActionID)
    {
        // At most one of these flags is true for a given weaponType.
        final boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
        final boolean isWieldingKatana = weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA;
        final boolean isWieldingShortSword = weaponType == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD;
        final boolean isWieldingBludgeon = weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON;
        final boolean isWieldingZanbato = weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;

        // A Zanbato with the bonus scales both damages: a bonus multiplier of 0.5 gives 1.5, so 40
        // becomes 60.
        float ExtraDamageMultiplier = shouldTriggerZenithOfSwordArtBonus && isWieldingZanbato ?  1 + ZenithOfSwordArtFallingSwordsZanbatoDamageMultiplier : 1f;
        float finalDmg = tempFinalDmg * ExtraDamageMultiplier;
        float finalLastSlashDmg = tempFinalLastSlashDmg * ExtraDamageMultiplier;
        // Both status durations come from the Zenith duration in seconds: 3 seconds gives 60 ticks
        // of slowness for a short sword and 15 ticks of stun for a bludgeon.
        final int ZenithOfSwordArtFallingSwordsShortSwordSlownessDurationTicks = (int) (ShortSwordSlownessDuration * 20f);
        final int ZenithOfSwordArtFallingSwordsBludgeonStunDurationTicks = (int) (ShortSwordSlownessDuration * 5f);


        return (entity ->
        {
            // The counter drops by one per run and keeps going below 0 after the last sword, so 0
            // or less means the action is only waiting for landings.
            int RemainingSlashCount = RemainingSlashTimesHolder.getIntCounter();
            if(RemainingSlashCount > 0)
            {
                // The random point is drawn on every spawning run, even when the fancy sword uses
                // the fixed point above the center.
                Vector3f randomPoint3D = Vector3fMethods.randomVecIn3DCylinder(aoeRange, BLADEMASTER_035_SWORD_MAX_DROPPING_HEIGHT, damageCenter);
                float randomFacingAngle = ExtraMathMethods.randomFloat(360);
                // One random index picks both the geo model and the texture of the fancy sword.
                int randomTextureInt = ExtraMathMethods.randomInt(7);
                // The last remaining slash drops the fancy sword from 8 blocks straight above the
                // center. With totalSlashCount 5, counts 5, 4, 3 and 2 spawn tempest swords and
                // count 1 spawns the fancy one.
                if(RemainingSlashCount == 1)
                {
                    class_1297 tempSwordEntity = GeoModelSpawnMethods.GenerateFancySwordEff(
                                entity,
                                randomFacingAngle,
                                0,
                                0,
                                3,
                                damageCenter.x(), damageCenter.y() + BLADEMASTER_035_SWORD_MAX_DROPPING_HEIGHT, damageCenter.z(),
                                100,
                                damageCenter.x(), damageCenter.y(), damageCenter.z(),
                                BLADEMASTER_035_GEO_MODEL_PATH_PREFIX + randomTextureInt + BLADEMASTER_035_GEO_MODEL_PATH_POSTFIX, BLADEMASTER_035_TEXUTRE_PATH_PREFIX + randomTextureInt + BLADEMASTER_035_TEXUTRE_PATH_POSTFIX, BLADEMASTER_035_ANIMATION_NAME,
                                BLADEMASTER035_FANCY_SWORD_EFF_CLIENT_MOVING_ACTION,
                                null,
                                777,
                                true
                    );
                    fallingSwordEntitySet.add(tempSwordEntity);
                    // The fancy sword's trail uses scale 4, against scale 1 for the normal swords.
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(tempSwordEntity, randomFacingAngle + 90 , false, 4, 0, 0, 0, 8,
                            BLADEMASTER_035_FALLING_ON_AIR_EFF_0, "noaction", 0, 0, 4, false, false, false, false, Blademaster035::Blademaster035_RemoveEffEntityIfReachToGround, 5, true);
                    DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(entity), damageCenter.x(), damageCenter.y() + BLADEMASTER_035_SWORD_MAX_DROPPING_HEIGHT, damageCenter.z(), 0.8f, 1f);
                }
                else
                {
                    // The tempest sword falls at the random point's x and z, toward the center's
                    // height.
                    class_1297 tempSwordEntity = GeoModelSpawnMethods.GenerateBMTempestSwordEntity(
                                entity,
                                randomFacingAngle,
                                1f,
                                aoeRange,
                                randomPoint3D.x(),
                                randomPoint3D.y(),
                                randomPoint3D.z(),
                                100,
                                randomPoint3D.x(),
                                damageCenter.y(),
                                randomPoint3D.z(),
                                "textures/entity/skilleff/blademaster/tempest/sword/" + ExtraMathMethods.randomInt(5) + ".png",
                                "ground_sword0", BLADEMASTER035_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION,
                                null,
                                777,
                                true
                        );
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(tempSwordEntity, randomFacingAngle + 90 , false, 1, 0, 0, 0, 8,
                            BLADEMASTER_035_FALLING_ON_AIR_EFF_0, "noaction", 0, 0, 4, false, false, false, false, Blademaster035::Blademaster035_RemoveEffEntityIfReachToGround, 5, true);
                    fallingSwordEntitySet.add(tempSwordEntity);
                    DfoSwdSoundMethods.PlayBludgeonWieldingSound(EntityMethods.getEntityLevel(entity), randomPoint3D.x(), randomPoint3D.y(), randomPoint3D.z(), 0.8f, 1f);
                }
            }

            // Swords for which isEntityNearGround returns true, or that are no longer alive,
            // are queued for their hit. The rest drop 1.5 blocks per tick. This matches the client
            // step in the moving actions and the value of
            // BLADEMASTER_035_SWORD_DIST_SHOULD_DESCEND_EACH_TIME, so keep all three in step. From
            // the maximum height of 8, a sword falls in about 6 ticks.
            for(class_1297 fallingSwordEntity : fallingSwordEntitySet)
            {
                if (EntityMethods.isEntityNearGround(fallingSwordEntity, 1f) || !SBConditions.isEntityAlive(fallingSwordEntity))
                {
                    entityTBRSet.add(fallingSwordEntity);
                }
                else
                {
                    EntityMethods.moveEntityToXYZ(fallingSwordEntity, EntityMethods.getEntityX(fallingSwordEntity), EntityMethods.getEntityY(fallingSwordEntity) - 1.5f, EntityMethods.getEntityZ(fallingSwordEntity));
                }
            }

            // Landed swords are handled from a separate set because removing them from a HashSet
            // while iterating it would throw ConcurrentModificationException.
            for(class_1297 triggerFallingSwordEntityAction : entityTBRSet)
            {
                fallingSwordEntitySet.remove(triggerFallingSwordEntityAction);

                // The last slash is the landing that empties the falling set once the counter is 1
                // or less. It goes to whichever sword lands last, not necessarily the fancy one.
                boolean isLastSlash = (fallingSwordEntitySet.isEmpty() && RemainingSlashCount <= 1);
                Vector3f swordEntityPos = EntityMethods.getEntityPos(triggerFallingSwordEntityAction);

                if(isLastSlash)
                {
                    //Last slash
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(triggerFallingSwordEntityAction, EntityMethods.getEntityHorizontalFacingDeg(triggerFallingSwordEntityAction) + 90 , false, 4, 0, 8, 0, 8,
                            BLADEMASTER_035_FALLING_HIT_ON_GROUND_EFF_0, "noaction", 8, 0, 0, false, false, false, false, null, 777, true);

                    // A Zanbato with the bonus widens the damage radius by half, so 4 becomes 6.
                    // The tilt zone is 1.5 times aoeRange in every case and is centered one block
                    // below the sword.
                    float finalAoeRange = aoeRange * (shouldTriggerZenithOfSwordArtBonus && isWieldingZanbato ? 1.5f : 1f);
                    TiltBlockMethods.SetupCircleTiltBlocksZone(new Vector3f(swordEntityPos.x(), swordEntityPos.y() - 1, swordEntityPos.z()), EntityMethods.getEntityLevel(entity), aoeRange * 1.5f, 70, 0.6f, 5, true, true, true, true);
                    // Enemies are gathered around the landed sword's position, filtered by the
                    // shared target condition.
                    for(class_1297 tempEntity : EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(entity, swordEntityPos, finalAoeRange, 2, finalAoeRange, condition))
                    {
                        if(tempEntity instanceof class_1309 tempLivingEntity)
                        {
                            GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360), 1, 4, 4, ExtraMathMethods.randomFloat(0.4f) - 0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f) - 0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, finalLastSlashDmg, false);

                            //Play sound
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 0.8f, 1f);

                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(swordEntityPos, EntityMethods.getEntityPos(tempLivingEntity));
                            // The base push is 0.5 here against 0.05 for normal slashes, and the
                            // vertical push is half the horizontal strength.
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.5f, entity, tempLivingEntity);

                            EntityMethods.pushEntityWithDeltaValue(
                                    tempLivingEntity,
                                    correctDamagedEntityAngleBtn,
                                    pushStrength,
                                    pushStrength * 0.5f,
                                    true
                            );

                            // The bonus effect depends on the weapon. A Zanbato adds nothing here
                            // because its bonus is the damage and radius applied above.
                            if (shouldTriggerZenithOfSwordArtBonus)
                            {
                                if (isWieldingLightsabre)
                                {
                                    // Shock and bleed are both sized from the last slash damage.
                                    DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(entity, tempLivingEntity, 200, finalLastSlashDmg, 10, true, SkillID);
                                }
                                else if (isWieldingKatana)
                                {
                                    DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(entity, tempLivingEntity, 60, finalLastSlashDmg);
                                }
                                else if (isWieldingShortSword)
                                {
                                    // Applies movement speed -0.75 for the tick count derived
                                    // above.
                                    TimedAttributesDistributor.applyTimedMovementSpeedToEntity(tempLivingEntity, ZenithOfSwordArtFallingSwordsShortSwordSlownessDurationTicks, -0.75d, 1, false, SkillID, null, null);
                                }
                                else if (isWieldingBludgeon)
                                {
                                    DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity, tempLivingEntity, ZenithOfSwordArtFallingSwordsBludgeonStunDurationTicks, 0.1f);
                                }
                            }
                        }
                    }

                }
                else
                {
                    //Normal damage slash
                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(triggerFallingSwordEntityAction, EntityMethods.getEntityHorizontalFacingDeg(triggerFallingSwordEntityAction) + 90 , false, 1, 0, 2, 0, 8,
                            BLADEMASTER_035_FALLING_HIT_ON_GROUND_EFF_0, "noaction", 8, 0, 0, false, false, false, false, null, 777, true);

                    // Normal slashes hit only within swordHitAoeRange of where the sword landed
                    // and apply no status effects.
                    for(class_1297 tempEntity : EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(entity, swordEntityPos, swordHitAoeRange, 2, swordHitAoeRange, condition))
                    {
                        if(tempEntity instanceof class_1309 tempLivingEntity)
                        {
                            GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360), 1, 4, 4, ExtraMathMethods.randomFloat(0.4f) - 0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f) - 0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, finalDmg, false);

                            //Play sound
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 0.8f, 1f);

                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(swordEntityPos, EntityMethods.getEntityPos(tempLivingEntity));
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05f, entity, tempLivingEntity);

                            EntityMethods.pushEntityWithDeltaValue(
                                    tempLivingEntity,
                                    correctDamagedEntityAngleBtn,
                                    pushStrength,
                                    pushStrength * 0.5f,
                                    true
                            );
                        }
                    }
                }

            }

            // Cleared on each run so landed swords are not hit again on the next tick.
            if(!entityTBRSet.isEmpty())
            {
                entityTBRSet.clear();
            }

            // True only after every sword has landed and the counter has passed 0. With a
            // totalSlashCount of 0, it is true on the first run.
            if(fallingSwordEntitySet.isEmpty() && RemainingSlashCount <= 0)
            {
                //Stop the action
                SBSTickEventMethods.setSkillActionDone(entity, ActionID);
            }

        // The decrement also runs on the run that ends the action.
        RemainingSlashTimesHolder.setIntCounter(RemainingSlashCount - 1);

        });

    }

    /**
     * Returns the 1-tick action for the Zenith bonus. After spawnAfterXTicks it spawns
     * hugeSwordCount swords that cross the zone. On each later run it slides each sword toward its
     * target center for 20 ticks and damages what the sword touches. It ends once every sword has
     * passed 20 ticks, and with hugeSwordCount 0 it ends on the run after the spawn.
     */
    public static MethodAction Blademaster035_HugeSwordDamageAction(
            Vector3f tempDamageCenter,
            int actionPeriod,
            IntegerValueHolder ElapsedTicksHolder,
            int spawnAfterXTicks,
            int hugeSwordCount,
            float finalAoeZoneRange,
            float finalDamage,
            HashSet<class_1309> damagedGroup,
            HashSet<SlaughterscapeSwordEntity> movingSwordEntitySet,
            HashSet<SlaughterscapeSwordEntity> tempSwordEntitySetTBR,
            BooleanValueHolder spawnedFinalEntityYet,
            Predicate<class_1297> condition,
            String ActionID)
    {
        // The center is raised 1.62 blocks. Each sword starts 16 blocks out on a random bearing
        // and ends 32 blocks out on the opposite bearing, so its line crosses the center.
        final float CONST_HEIGHT = 1.62f;
        final float CONST_START_POS_DIST = 16f;
        final float CONST_TARGET_POS_DIST = 32f;
        return (entity ->
        {
            // The counter is advanced before the test, so with period 1 and spawnAfterXTicks 5 the
            // first runs see 1 to 5 and the spawn happens at 6.
            int ElapsedTicks = ElapsedTicksHolder.getIntCounter() + actionPeriod;
            ElapsedTicksHolder.setIntCounter(ElapsedTicks);

            if(ElapsedTicks > spawnAfterXTicks)
            {
                // The spawn happens once; every later run takes the move branch.
                if(!spawnedFinalEntityYet.getBooleanVal())
                {
                    spawnedFinalEntityYet.setBooleanVal(true);
                    Vector3f damageCenter = new Vector3f(tempDamageCenter.x(), tempDamageCenter.y() + CONST_HEIGHT, tempDamageCenter.z());

                    for(int i = 0; i < hugeSwordCount; i++)
                    {
                        float randomHorizontalFacingAngle = ExtraMathMethods.randomFloat(360);
                        Vector3f tempHorizontalFromPos = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter, CONST_START_POS_DIST, randomHorizontalFacingAngle);
                        Vector3f tempHorizontalToPos = Vector3fMethods.PolarProjectionFromVecHorizon(damageCenter, CONST_TARGET_POS_DIST, randomHorizontalFacingAngle + 180);
                        // Faces the opposite bearing, toward the center.
                        SlaughterscapeSwordEntity tempSwordEntity = GeoModelSpawnMethods.GenerateSlaughterScapeEntity(
                                entity,
                                randomHorizontalFacingAngle + 180,
                                4,
                                0,
                                finalAoeZoneRange,
                                0,
                                tempHorizontalFromPos.x(), tempHorizontalFromPos.y(), tempHorizontalFromPos.z(),
                                0, 0, 0,
                                tempHorizontalToPos.x(), tempHorizontalToPos.y(), tempHorizontalToPos.z(),
                                300,
                                0,
                                -1,
                                "textures/entity/skilleff/blademaster/tempest/sword/" + ExtraMathMethods.randomInt(5) + ".png",
                                "shooting_sword2",
                                "BLADEMASTER037_AIR_SWORD_EFF_CLIENT_MOVING_TOWARDS_TARGET_POS_ACTION",
                                null,
                                777,
                                false,
                                true
                        );
                        // Tracked so later runs can move the sword and then retire it.
                        movingSwordEntitySet.add(tempSwordEntity);
                    }
                    DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(entity), damageCenter.x(), damageCenter.y(), damageCenter.z(), 1f, 2f);
                }
                else
                {
                    for(SlaughterscapeSwordEntity LastActionSwordEntity : movingSwordEntitySet)
                    {
                        // Ticks lived, read as max lifetime minus remaining lifetime.
                        int currentElapsedTicks = LastActionSwordEntity.getMaxLifeTime() - LastActionSwordEntity.getLifetime();
                        if(currentElapsedTicks <= 20)
                        {
                            // The origin is the last client target when one is set; otherwise it
                            // is the current position.
                            float originX = LastActionSwordEntity.hasClientNextMovingPos() ?  LastActionSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(LastActionSwordEntity);
                            float originY = LastActionSwordEntity.hasClientNextMovingPos() ?  LastActionSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(LastActionSwordEntity);
                            float originZ = LastActionSwordEntity.hasClientNextMovingPos() ?  LastActionSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(LastActionSwordEntity);
                            float targetPosX = LastActionSwordEntity.getTargetCenterPosX();
                            float targetPosY = LastActionSwordEntity.getTargetCenterPosY();
                            float targetPosZ = LastActionSwordEntity.getTargetCenterPosZ();
                            // Fraction of the 20-tick move: at 10 ticks the sword is placed
                            // halfway from origin to target center, and at 20 ticks on the target
                            // center.
                            float percent = currentElapsedTicks/ 20f;

                            float newX = Vector3fMethods.lerp1D(percent, originX, targetPosX);
                            float newY = Vector3fMethods.lerp1D(percent, originY, targetPosY);
                            float newZ = Vector3fMethods.lerp1D(percent, originZ, targetPosZ);

                            EntityMethods.moveEntityToXYZ(LastActionSwordEntity, newX, newY, newZ);

                            // Each living entity is hit at most once per cast, across all swords,
                            // because damagedGroup is shared.
                            for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(LastActionSwordEntity, finalAoeZoneRange, 4, finalAoeZoneRange, condition))
                            {
                                if(tempEntity instanceof class_1309 tempLivingEntity && !damagedGroup.contains(tempLivingEntity))
                                {
                                    damagedGroup.add(tempLivingEntity);
                                    GeoModelSpawnMethods.Generate2DHitEff(tempLivingEntity, ExtraMathMethods.randomFloat(360), 3, 4, 4, ExtraMathMethods.randomFloat(0.4f) - 0.2f, 1.1f + ExtraMathMethods.randomFloat(), ExtraMathMethods.randomFloat(0.4f) - 0.2f, GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)], true, true);
                                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, LastActionSwordEntity, tempLivingEntity, finalDamage, false);

                                    DfoSwdSoundMethods.PlayZanbatoStabHitSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(tempLivingEntity), EntityMethods.getEntityY(tempLivingEntity), EntityMethods.getEntityZ(tempLivingEntity), 1f, 1f);
                                }
                            }
                            DfoSwdSoundMethods.PlayZanbatoWieldingSound(EntityMethods.getEntityLevel(entity), newX, newY, newZ, 0.5f, 4f);
                        }
                        else
                        {
                            // Swords past 20 ticks are collected and removed after the loop, since
                            // removing them while iterating the HashSet would throw
                            // ConcurrentModificationException.
                            tempSwordEntitySetTBR.add(LastActionSwordEntity);
                        }

                    }

                    if(!tempSwordEntitySetTBR.isEmpty())
                    {
                        for(SlaughterscapeSwordEntity LastActionSwordEntityTBR : tempSwordEntitySetTBR)
                        {
                            // The lifetime is reset to 40 as the sword is dropped from tracking.
                            LastActionSwordEntityTBR.setLifetime(40);
                            movingSwordEntitySet.remove(LastActionSwordEntityTBR);
                        }
                        tempSwordEntitySetTBR.clear();
                    }

                    // Ends this timer once no sword is still tracked.
                    if(movingSwordEntitySet.isEmpty())
                    {
                        SBSTickEventMethods.setSkillActionDone(entity, ActionID);
                    }
                }
            }

        });
    }

    /**
     * Passed as the callback of the trail effects bound to each sword. It removes the effect
     * entity once isEntityNearGround returns true.
     */
    public static void Blademaster035_RemoveEffEntityIfReachToGround(class_1297 fallingSwordEntityEff)
    {
        if(EntityMethods.isEntityNearGround(fallingSwordEntityEff, 1f))
        {
            EntityMethods.RemoveEntity(fallingSwordEntityEff);
        }
    }

    /**
     * Registers the client movers under the IDs the server passes when it spawns each sword type,
     * so the client can look up how to move each entity.
     */
    public static void Blademaster035_ClientMethodInit(HashMap<String, MethodEntityAction> clientMethodMap)
    {
        clientMethodMap.put(Blademaster035.BLADEMASTER035_GROUND_SWORD_EFF_CLIENT_MOVING_ACTION, Blademaster035::Blademaster035_ClientMovingGroundEffObjectAction);
        clientMethodMap.put(Blademaster035.BLADEMASTER035_FANCY_SWORD_EFF_CLIENT_MOVING_ACTION, Blademaster035::Blademaster035_ClientMovingFancySwordAction);
    }

    /**
     * Client mover for normal swords: each call sets the next step 1.5 blocks lower. It starts
     * from the last step's end point when there is one, so steps chain without using the entity's
     * current position. Trace: from y 72, the first call moves 72 to 70.5 and the next moves 70.5
     * to 69.
     */
    public static void Blademaster035_ClientMovingGroundEffObjectAction(class_1297 movingObj)
    {
        // The cast throws ClassCastException unless the entity is a BMTempestSwordEntity, which is
        // what GenerateBMTempestSwordEntity is given this mover's ID for.
        BMTempestSwordEntity bmTempestSwordEntity = (BMTempestSwordEntity) movingObj;
        if(!EntityMethods.isEntityNearGround(bmTempestSwordEntity, 1f))
        {
            float originX = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(bmTempestSwordEntity);
            float originY = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(bmTempestSwordEntity);
            float originZ = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(bmTempestSwordEntity);

            // The same 1.5-block step the server applies to the sword each tick.
            float newY = originY - 1.5f;

            bmTempestSwordEntity.setClientHasNextMovingPos(true);
            bmTempestSwordEntity.setFromToPositions(originX, originY, originZ, originX, newY, originZ);
            bmTempestSwordEntity.setPreviousToPosX(originX);
            bmTempestSwordEntity.setPreviousToPosY(newY);
            bmTempestSwordEntity.setPreviousToPosZ(originZ);
        }
        else
        {
            // Near the ground the flag is cleared, so a later call would start again from the
            // entity's actual position.
            bmTempestSwordEntity.setClientHasNextMovingPos(false);
        }
    }

    /**
     * Same stepping as the ground mover, for the fancy sword entity type.
     */
    public static void Blademaster035_ClientMovingFancySwordAction(class_1297 movingObj)
    {
        FancySwordEntity bmTempestSwordEntity = (FancySwordEntity) movingObj;
        if(!EntityMethods.isEntityNearGround(bmTempestSwordEntity, 1f))
        {
            float originX = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosX() : EntityMethods.getEntityX(bmTempestSwordEntity);
            float originY = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosY() : EntityMethods.getEntityY(bmTempestSwordEntity);
            float originZ = bmTempestSwordEntity.hasClientNextMovingPos() ? bmTempestSwordEntity.getPreviousToPosZ() : EntityMethods.getEntityZ(bmTempestSwordEntity);

            float newY = originY - 1.5f;

            bmTempestSwordEntity.setClientHasNextMovingPos(true);
            bmTempestSwordEntity.setFromToPositions(originX, originY, originZ, originX, newY, originZ);
            bmTempestSwordEntity.setPreviousToPosX(originX);
            bmTempestSwordEntity.setPreviousToPosY(newY);
            bmTempestSwordEntity.setPreviousToPosZ(originZ);
        }
        else
        {
            bmTempestSwordEntity.setClientHasNextMovingPos(false);
        }
    }
}
