/*
 * Implements a channeled draw-sword skill on the server tick system. A channeling timer holds the
 * caster still, counts channeled ticks and spawns charge effects, then passes that count to a
 * slash routine. The slash routine scales damage and slash count by how much of the maximum
 * channel time was filled, and picks targets once in an area two blocks ahead. It then schedules a
 * pre-damage timer, which starts a per-tick multi-slash timer. That timer hits the same target set
 * each tick and gives the highest-HP target a boosted final slash, which may be followed by a
 * five-hit sword qi timer. Timers share mutable holder objects, and the in-action state raised
 * during channeling is lowered on interruption or by the pre-damage timer.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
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
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.BooleanValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.IntegerValueHolder;
import net.velnebex.dfoswordmanskilltree.util.typevalueholders.TypeValueHolder;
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

/**
 * Holds only static members: init registers the skill's callbacks, and the other static methods
 * build the timer actions that carry out one cast.
 */
public class Blademaster034 {
    /**
     * Key for this skill's data and level entries; it also names the pre-damage timer started in
     * Blademaster034_executeSenseSlashAction.
     */
    public static final String SkillID = "BLADEMASTER_0_34";
    /**
     * Timer ID of the channeling action; it is marked done on interruption or when channeling
     * ends.
     */
    public static final String BLADEMASTER_034_PREPARATION = "BLADEMASTER_0_34_PREPARATION";
    /**
     * Prefix only: the caster's tick count is appended to it, so each cast's slash timer gets its
     * own ID.
     */
    public static final String BLADEMASTER_034_SLASH_ACTION = "BLADEMASTER_034_SLASH_ACTION";
    /**
     * Prefix for the sword qi follow-up timer, made unique per cast in the same way as the slash
     * ID.
     */
    public static final String BLADEMASTER_034_ZENITH_OF_SWORD_ART_SWORD_QI_ACTION = "BLADEMASTER_034_ZENITH_OF_SWORD_ART_SWORD_QI_ACTION";

    public static final String BLADEMASTER_034_DRAW_SWORD_QI_START_ANIMATION_NAME = "drawsword_start2";
    public static final String BLADEMASTER_034_DRAW_SWORD_QI_CHANNELING_ANIMATION_NAME = "drawsword_channeling2";
    public static final String BLADEMASTER_034_DRAW_SWORD_QI_SLASH_ANIMATION_NAME = "drawsword_slash2";

    public static final String BLADEMASTER_034_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/draw_sword_eff/";
    public static final String BLADEMASTER_034_CHARGING_EFF_2_TEXTURE_PATH = "textures/entity/skilleff/blademaster/draw_large_sword_qi/charging_eff2/";

    public static final int BLADEMASTER_034_DAMAGE_INTERVAL = 1;
    /**
     * Added directly to the charge-scaled damage factor when a zanbato is wielded. For example, a
     * factor of 1.5 becomes 2.0.
     */
    public static final float BLADEMASTER_034_ZANBATO_DAMAGE_MULTIPLIER = 0.50F;

    //region init ----------------------------------------------------------------------------------------------------
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){
        // Level 0 is mapped to index 0, so an unlearned skill's tooltip shows level 1 values
        // instead of failing with index -1.
        int correctSkillLevel = 0;
        if (currentSkillLevel>0){
            correctSkillLevel = currentSkillLevel-1;
        }
        Double AOE = skillData.getEffectArea().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        // Uses the same formula as the server slash: (multiplier × attack + constant) × skill
        // damage. For example, (1.2 × 10 + 5) × 1.1 = 18.7. The channel-charge bonus is not
        // included.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double LastSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double LastSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float LastSlashFinalDmg = (float) ((LastSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + LastSlashConstantDamage) * skillDamageMultiplier);
        Double MaxChannelingTime = skillData.getValueUsage_01().get(correctSkillLevel);
        Double MaxDamageMultiplierBonus = skillData.getDamageMultiplierList_03().get(correctSkillLevel);
        int InitialSlashCount = skillData.getValueUsage_02().get(correctSkillLevel).intValue();
        Double MaxSlashCountMultiplierBonus = skillData.getValueMultiplierList_01().get(correctSkillLevel);
        // Argument order must match the translation's placeholders. Ratios are shown as truncated
        // percentages, so 0.35 is shown as "35%".
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[] {
                        String.format("%s" , AOE),
                        String.format("%d%%" , (int) (DamageMultiplier.floatValue() * 1E2F)),
                        String.format("%s" , ConstantDamage),
                        String.format("%s" , finalDmg),
                        String.format("%d%%" , (int) (LastSlashDamageMultiplier.floatValue() * 1E2F)), String.format("%s" , LastSlashConstantDamage), String.format("%s" , LastSlashFinalDmg),
                        String.format("%ss" , MaxChannelingTime),
                        String.format("%d%%" , (int) (MaxDamageMultiplierBonus.floatValue() * 1E2F)),
                        String.format("%d" , InitialSlashCount),
                        String.format("%d%%" , (int) (MaxSlashCountMultiplierBonus.floatValue() * 1E2F))});
    }

    /**
     * Registers the tooltip and client condition on both sides, then attaches the channeling
     * action only on the server.
     */
    public static void init() {
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        tempSkillData.setTranslatableTooltipGetter(Blademaster034::getSkillDescription);

        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // The client stops here, so the timer-based actions below exist only on the server.
        if (DfoGeneralMethods.isClientSide()){
            return;
        }
        // Runs once when channeling starts. It sets up the per-cast state and registers a 5-tick
        // timer that drives both the stationary phase and the channeling phase.
        MethodAction tempChannelingAction = caster -> {
            // Default of 20 ticks (one second) for non-player casters; players overwrite it from
            // skill data.
            int stationaryTime = 20;
            int playerSkillLevel = 0;
            SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
            Predicate<class_1297> condition; //0. Skill Target Condition.
            if (caster instanceof class_3222 casterPlayer){
                // Assumes the player has a level map entry. Levels are 1-based, so 0 or less
                // aborts before any state is changed.
                playerSkillLevel = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(casterPlayer).get(SkillID);
                if (playerSkillLevel<=0){
                    return;
                }
                playerSkillLevel = playerSkillLevel-1;
                float stationarySec = skillData.getStationaryTime().get(playerSkillLevel).floatValue();
                // Animation speed is the inverse of the stationary seconds, so 0.5 s plays at
                // speed 2 and 2 s plays at speed 0.5.
                SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(casterPlayer, BLADEMASTER_034_DRAW_SWORD_QI_START_ANIMATION_NAME, 1/ stationarySec);
                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(casterPlayer,(byte) 0);
                // Converts seconds to server ticks at 20 per second. For example, 0.6 s becomes 12
                // ticks.
                stationaryTime = (int) (stationarySec * 20F);
                condition = SBConditions.defaultSkillTargetCondition(casterPlayer);
            }else {
                condition = SBConditions.defaultSkillTargetCondition();
            }
            // Non-player casters keep index 0, so they use the level 1 area.
            float aoeRange = skillData.getEffectArea().get(playerSkillLevel).floatValue();
            // Raised here; it is lowered by -1 either on interruption below or by the pre-damage
            // timer after the slash.
            ServerSkillMethods.incrementEntityStateByAmountXNoPacket(caster, "_SBS_IS_IN_ACTION",1);
            int actionPeriod = 5;
            int channelingTickDelay = 5;
            // Effectively final copy, because stationaryTime is reassigned above and cannot be
            // captured by the lambda.
            int finalStationaryTime = stationaryTime;
            // Single-element holders let the repeating lambda keep mutable state between timer
            // calls, which plain captured locals cannot do.
            IntegerValueHolder ElapsedTick = new IntegerValueHolder(0);
            IntegerValueHolder RemainingTicksBeforeInitiate = new IntegerValueHolder(stationaryTime);
            BooleanValueHolder channelingSpawnEffect = new BooleanValueHolder(false);
            BooleanValueHolder beforeInitiateActionExecutedYet = new BooleanValueHolder(false);
            IntegerValueHolder TotalChannelingTicksHolder = new IntegerValueHolder(0);
            //1. Action:
            MethodAction action = actionEntity -> {
                // ElapsedTick keeps advancing by 5 during the stationary phase too, so it must be
                // rebased when channeling begins.
                int updatedTick = ElapsedTick.getIntCounter();
                boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(actionEntity);
                // On interruption the keyboard is freed, the in-action state is lowered, and this
                // timer is stopped. No slash is performed.
                if (isActionInterrupted) {
                    if (actionEntity instanceof class_3222 actionPlayer) {
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(actionPlayer, (byte) 0);
                    }
                    ServerSkillMethods.incrementEntityStateByAmountX(actionEntity, "_SBS_IS_IN_ACTION", -1);
                    SBSTickEventMethods.setSkillActionDone(actionEntity, BLADEMASTER_034_PREPARATION);
                }else {
                    int RemainingTicks = RemainingTicksBeforeInitiate.getIntCounter();
                    // Counts down in steps of actionPeriod and may go below zero. With 12 ticks
                    // the values are 12, 7, 2, -3, and channeling starts on the fourth call.
                    if (RemainingTicks>0){ //before initiate.
                        RemainingTicksBeforeInitiate.setIntCounter(RemainingTicks-actionPeriod);
                    }else { //after initiate.
                        // Runs only on the first call after the stationary phase.
                        if (!beforeInitiateActionExecutedYet.getBooleanVal()){ //these actions will be executed for once.
                            beforeInitiateActionExecutedYet.setBooleanVal(true);
                            // Rebases elapsed time to the start of channeling. In the 12-tick
                            // example the elapsed value 15 becomes 3. It always lands between 0
                            // and 4.
                            updatedTick = updatedTick-finalStationaryTime;
                        }
                        int channelingTotalTicks = TotalChannelingTicksHolder.getIntCounter();
                        // When the channeling state ends, this timer stops and the slash starts
                        // with the accumulated ticks. The in-action state stays raised so the
                        // slash's pre-damage timer can lower it.
                        if (!ServerSkillMethods.isLivingEntityInChannelingAction(actionEntity)){ //when the channeling is done.
                            SBSTickEventMethods.setSkillActionDone(actionEntity, BLADEMASTER_034_PREPARATION);
                            Blademaster034_executeSenseSlashAction(actionEntity, channelingTotalTicks);
                        }else { //still channeling: charging effect and sound
                            // Elapsed and total both grow by 5 per call and their gap stays at
                            // most 4, so this holds on every channeling call. Total ticks
                            // therefore equal 5 × the number of channeling calls.
                            if (updatedTick <= (channelingTotalTicks + channelingTickDelay)){
                                TotalChannelingTicksHolder.setIntCounter(channelingTotalTicks+actionPeriod);
                                // Checks the value before the increment, so the sound plays on the
                                // second channeling call.
                                if (channelingTotalTicks==5){
                                    DfoSwdSoundMethods.PlayBlademaster027DrawSwordStartSound(
                                            EntityMethods.getEntityLevel(actionEntity),
                                            EntityMethods.getEntityX(actionEntity),
                                            EntityMethods.getEntityY(actionEntity),
                                            EntityMethods.getEntityZ(actionEntity),
                                            0.8F,
                                            2.0F);
                                }
                                // The flag makes the channeling animation and the bound charge
                                // effect spawn only once per cast.
                                if (!channelingSpawnEffect.getBooleanVal()) {
                                    if (actionEntity instanceof class_3222 actionPlayer) {
                                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(actionPlayer, BLADEMASTER_034_DRAW_SWORD_QI_CHANNELING_ANIMATION_NAME);
                                    }
                                    channelingSpawnEffect.setBooleanVal(true);
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(
                                            actionEntity,
                                            255,
                                            255,
                                            255,
                                            2.0F,
                                            0F,
                                            1.4F,
                                            0F,
                                            900,
                                            BLADEMASTER_034_CHARGING_EFF_2_TEXTURE_PATH,
                                            "noaction", "noaction",
                                            0,
                                            0,
                                            9,
                                            false,
                                            false,
                                            false,
                                            DfoSwordmanSkillMethods.RemoveChannelingEffEntity(actionEntity),
                                            5,
                                            true);
                                }
                                //Short swords pull nearby targets toward the slash area while channeling.
                                if (DfoSkillTreeItemMethods.getWeaponType(actionEntity) == DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD){
                                    // Pull centre is 2 blocks ahead of the caster along its
                                    // horizontal facing, the same point the slash later targets.
                                    Vector3f triggeredEntityPos = EntityMethods.getEntityPos(actionEntity);
                                    Vector3f targetCenter = Vector3fMethods.PolarProjectionFromVecHorizon(
                                            triggeredEntityPos,
                                            2.0F,
                                            EntityMethods.getEntityHorizontalFacingDeg(actionEntity));
                                    HashSet<class_1297> tempSet = EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(
                                            actionEntity, targetCenter, aoeRange,2.0, aoeRange, condition);
                                    for (class_1297 tempEntity : tempSet){
                                        if (tempEntity instanceof class_1309 tempLivingEntity){
                                            Vector3f targetEntityLoc = (EntityMethods.getEntityPos(tempLivingEntity));
                                            // Angle from each target toward the centre, used for a
                                            // horizontal push of 0.3 on X/Z with no vertical part.
                                            float angleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(targetEntityLoc, targetCenter);
                                            float newX = Vector3fMethods.PolarProjectionFromXHorizon(0.3F, angleBtn);
                                            float newZ = Vector3fMethods.PolarProjectionFromZHorizon(0.3F, angleBtn);
                                            EntityMethods.pushEntityWithDeltaValueXYZ(tempLivingEntity, newX, 0, newZ, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Advanced on every call, including interrupted calls and calls in the stationary
                // phase.
                ElapsedTick.setIntCounter(updatedTick + actionPeriod);
            };
            SBSTickEventMethods.setMethodActionTimer(caster, BLADEMASTER_034_PREPARATION, actionPeriod, action);
        };
        tempSkillData.setChannelingSkillAction1(tempChannelingAction);
        tempSkillData.setActiveSkillAction1(DfoSwordmanSkillMethods::DoNothing);
    }
    //endregion

    /**
     * Starts the slash after channeling; damage and slash count scale with the channeled ticks.
     */
    public static void Blademaster034_executeSenseSlashAction(class_1309 entity, int totalChannelingTicks){
        // Attribute value is a bonus on top of 1, so 0.2 gives a factor of 1.2.
        float skillDamageMultiplier = (float) (1 + SBSAttributeMethods.getSkillDamageAttrVal(entity));
        // Index 0 scales animation playback. Index 1 scales the damage timing and effect tick
        // counts below.
        float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
        float entityAnimationSpeedMultiplier = entityAnimationArr[0];
        float damageTickSpeedMultiplier = entityAnimationArr[1];
        int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);
        boolean isWieldingLightsabre = weaponType == DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE;
        boolean isWieldingKatana = weaponType == DfoSkillTreeItemMethods.IS_FAST_KATANA;
        boolean isWieldingBludgeon = weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON;
        boolean isWieldingZanbato = weaponType == DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO;
        // Stays 0 unless zanbato mastery reaches level 9 or higher, so it adds nothing to the
        // slash count bonus otherwise.
        float ZanbatoMaxChargeableSkillDamageMultiplier = 0F;
        int playerSkillLVL = 0; SkillDataJson skillData =  SkillDataInitialization.getID2SkillData().get(SkillID);
        Predicate<class_1297> condition; boolean shouldTriggerSwordQi;
        float ZenithOfSwordArtSwordQiDamageMultiplier; float ZenithOfSwordArtHighestTargetHPExtraDamageMultiplier;
        if (entity instanceof class_3222 player){
            // Without a level entry, the index stays 0 and level 1 data is used.
            if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID)){
                playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                if (playerSkillLVL<=0){return;}
                playerSkillLVL= playerSkillLVL-1;
            }
            SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(player,
                    BLADEMASTER_034_DRAW_SWORD_QI_SLASH_ANIMATION_NAME, entityAnimationSpeedMultiplier*4);
            condition = SBConditions.defaultSkillTargetCondition(player);
            int ZenithOfSwordArtLVL = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_36");
            // Sword qi follow-up is enabled only when skill BLADEMASTER_0_36 is at level 9 or
            // higher. Its values are read at index level - 1.
            shouldTriggerSwordQi = ZenithOfSwordArtLVL >= 9;
            if (shouldTriggerSwordQi){
                ZenithOfSwordArtSwordQiDamageMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36").getDamageList_01().get(ZenithOfSwordArtLVL-1).floatValue();
                ZenithOfSwordArtHighestTargetHPExtraDamageMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_36").getDamageMultiplierList_03().get(ZenithOfSwordArtLVL-1).floatValue();
            }else {
                // Both Zenith values must be set on every path because they are passed to the
                // pre-damage timer.
                ZenithOfSwordArtHighestTargetHPExtraDamageMultiplier = ZenithOfSwordArtSwordQiDamageMultiplier = 0F;
            }
            if (isWieldingZanbato){
                // Mastery at level 9 or higher adds its third multiplier list value to the slash
                // count bonus.
                int ZanbatoMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_10");
                if (ZanbatoMasteryLevel>=9){
                    SkillDataJson ZanbatoMasterySkillData = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_10");
                    ZanbatoMaxChargeableSkillDamageMultiplier = ZanbatoMasterySkillData.getDamageMultiplierList_03().get(ZanbatoMasteryLevel-1).floatValue();
                }
            }
        }else { //Non-player casters get no sword qi bonus.
            // Non-player casters also use the default target condition and level 1 values.
            ZenithOfSwordArtHighestTargetHPExtraDamageMultiplier = ZenithOfSwordArtSwordQiDamageMultiplier = 0F;
            shouldTriggerSwordQi = false;
            condition = SBConditions.defaultSkillTargetCondition();
        }
        // Stun duration is converted from seconds to ticks, as is the maximum channel time below.
        int StunDurationTicks = (int) (skillData.getDuration().get(playerSkillLVL).floatValue() * 20F);
        float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
        float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
        float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
        float LastSlashConstantDamage = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
        float LastSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
        int MaxChannelingTime = (int) (skillData.getValueUsage_01().get(playerSkillLVL).floatValue() * 20F);
        float MaxDamageMultiplierBonus = skillData.getDamageMultiplierList_03().get(playerSkillLVL).floatValue();
        // Lightsabres and katanas double the base slash count; other weapons keep it.
        int InitialSlashCount = skillData.getValueUsage_02().get(playerSkillLVL).intValue() * (!isWieldingLightsabre && !isWieldingKatana ? 1 : 2);
        float MaxSlashCountMultiplierBonus = skillData.getValueMultiplierList_01().get(playerSkillLVL).floatValue() + ZanbatoMaxChargeableSkillDamageMultiplier;
        // Channeling beyond the maximum earns no extra bonus. With a maximum of 60 ticks and 30
        // channeled, the fraction is 0.5.
        int finalizeChannelingTicks = Math.min(MaxChannelingTime, totalChannelingTicks);
        float channelingCurrentPercentage = 1.0F * finalizeChannelingTicks / MaxChannelingTime;
        // Example: a bonus of 1.0 at fraction 0.5 gives 1.5, and a zanbato raises it to 2.0. The
        // factor applies to both normal and last slash damage.
        float ExtraDamageMultiplier = 1.0F + MaxDamageMultiplierBonus * channelingCurrentPercentage + (isWieldingZanbato?BLADEMASTER_034_ZANBATO_DAMAGE_MULTIPLIER:0);
        // Example: base 3, doubled to 6 for a katana, × (1 + 1.0 × 0.5) = 9 slashes. The int cast
        // truncates fractions.
        int finalTotalSlashCount = (int) ((InitialSlashCount) * (1+ (MaxSlashCountMultiplierBonus*channelingCurrentPercentage)));
        int actionPeriod = 2;
        // Pre-damage delay in ticks. A multiplier of 1 gives 5, and 0.6 gives 3.
        int startDmgTicks = (int) (5 * damageTickSpeedMultiplier);
        double dealerAttackDamage = EntityMethods.getEntityAttackDamage(entity);
        // Same shape as the tooltip formula, multiplied by the charge factor. For example, (1.2 ×
        // 10 + 5) × 1.1 × 1.5 ≈ 28.05.
        float finalDmg = ((float) ((damageMultiplier * dealerAttackDamage + damageBase) * skillDamageMultiplier)) * ExtraDamageMultiplier;
        float finalLastSlashDmg = ((float) ((LastSlashDamageMultiplier * dealerAttackDamage + LastSlashConstantDamage) * skillDamageMultiplier)) * ExtraDamageMultiplier;
        DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,
                EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),1.0F,1.0F);
        DfoSwdSoundMethods.PlaySwordGuardEndSound(EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(entity),EntityMethods.getEntityY(entity),EntityMethods.getEntityZ(entity),0.8F,2.0F);
        float triggeredEntityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
        // Visual slash effect; several of its tick arguments scale with damageTickSpeedMultiplier,
        // so it keeps pace with the damage delay.
        GeoModelSpawnMethods.GenerateDrawSwordQiEntity(
                entity,
                triggeredEntityHorizontalFacingAngle,
                0F, aoeRange * 0.4F -0.1f, aoeRange, 0F, 0F, 1.62F, 0F, (int) (7 * damageTickSpeedMultiplier) + 1,
                BLADEMASTER_034_DRAW_SWORD_SLASH_BLUE_TEXTURE_PATH, "noaction", entityAnimationSpeedMultiplier, (int) (4 * damageTickSpeedMultiplier), (int) (4 * damageTickSpeedMultiplier), 7,
                false, false, true, null, 777, true);
        MethodAction action =
                Blademaster034_SlashBeforeDamageAction(
                        weaponType,
                        isWieldingLightsabre,
                        isWieldingKatana,
                        isWieldingBludgeon,
                        StunDurationTicks,
                        condition,
                        startDmgTicks,
                        aoeRange,
                        finalDmg,
                        finalLastSlashDmg,
                        actionPeriod,
                        finalTotalSlashCount,
                        shouldTriggerSwordQi,
                        ZenithOfSwordArtSwordQiDamageMultiplier,
                        ZenithOfSwordArtHighestTargetHPExtraDamageMultiplier);
        // The pre-damage timer runs every 2 ticks under SkillID, so only one runs per caster at a
        // time.
        SBSTickEventMethods.setMethodActionTimer(entity, SkillID, actionPeriod, action);
    }

    /**
     * Builds the 2-tick pre-damage timer. It launches the multi-slash once startDmgTicks has
     * passed, then on the next call frees input and lowers the in-action state.
     */
    public static MethodAction Blademaster034_SlashBeforeDamageAction(
            int weaponType,
            boolean isWieldingLightsabre,
            boolean isWieldingKatana,
            boolean isWieldingBludgeon,
            int StunDurationTicks,
            Predicate<class_1297> condition,
            int startDmgTicks,
            float aoeRange,
            float finalDmg,
            float finalLastSlashDmg,
            int actionPeriod,
            int totalSlashCount,
            boolean shouldTriggerSwordQi,
            float SwordQiDamageMultiplier,
            float ExtraDamageMultiplierOnTargetWithHighestHP){
        IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
        // Makes sure the keyboard release and state decrement happen only once per cast.
        BooleanValueHolder SendActionOffPacket = new BooleanValueHolder(false);
        BooleanValueHolder ExecuteSlashActionYet = new BooleanValueHolder(false);
        MethodAction action = entity -> {
            boolean isActionInterrupted = ServerSkillMethods.isLivingEntityActionInterrupted(entity);
            int updatedTick = ElapsedTicks.getIntCounter();
            // An interruption before the delay ends cancels the slash entirely. Once launched, the
            // slash timer runs on its own.
            if ((!isActionInterrupted) && (updatedTick >= startDmgTicks) && (!ExecuteSlashActionYet.getBooleanVal())){
                ExecuteSlashActionYet.setBooleanVal(true); //Executing Code Below...
                Vector3f triggeredEntityPos = EntityMethods.getEntityPos(entity);
                DfoSwdSoundMethods.PlayBlademaster027DrawSwordSlashSound(EntityMethods.getEntityLevel(entity),triggeredEntityPos.x(),triggeredEntityPos.y(),triggeredEntityPos.z(),0.8F,2.0F);
                Vector3f targetCenter = Vector3fMethods.PolarProjectionFromVecHorizon(
                        triggeredEntityPos,
                        2.0F,
                        EntityMethods.getEntityHorizontalFacingDeg(entity));
                // Shared by the slash and sword qi timers to gather entities for removal after
                // each loop.
                HashSet<class_1297> deadEntityToBeRemovedFromDamgedGroupSet = new HashSet<>();
                // Targets are chosen once from the box ahead of the caster; entities entering
                // later are never added to this set.
                HashSet<class_1297> damagedGroup = EntityGroupMethods.HashSetGroupEnumEntitiesInRangeFilter(entity, targetCenter,
                        aoeRange, 2.0, aoeRange, condition); //Process damage.
                // The tick count suffix keeps overlapping casts from sharing a timer ID.
                String slashActionID = BLADEMASTER_034_SLASH_ACTION + EntityMethods.getEntityTickCount(entity);
                MethodAction slashAction =
                        Blademaster034_SlashStartDamageAction(
                                weaponType,
                                isWieldingLightsabre,
                                isWieldingKatana,
                                isWieldingBludgeon,
                                StunDurationTicks,
                                finalDmg,
                                finalLastSlashDmg,
                                new IntegerValueHolder(totalSlashCount),
                                deadEntityToBeRemovedFromDamgedGroupSet,
                                damagedGroup,
                                triggeredEntityPos,
                                shouldTriggerSwordQi,
                                SwordQiDamageMultiplier,
                                new TypeValueHolder<>(null),
                                ExtraDamageMultiplierOnTargetWithHighestHP,
                                slashActionID);
                // Runs every tick, so one slash lands per tick until the count is used up.
                SBSTickEventMethods.setMethodActionTimer(entity, slashActionID, 1, slashAction);
            }else if (!SendActionOffPacket.getBooleanVal()){
                // If interrupted before the slash launches, it cleans up the same way and the
                // slash never happens.
                if (isActionInterrupted){
                    if (entity instanceof class_3222 player){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player,(byte) 0);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(entity, SkillID);
                }else if (updatedTick > startDmgTicks){
                    if (entity instanceof class_3222 player){
                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(player,(byte) 0);
                    }
                    SendActionOffPacket.setBooleanVal(true);
                    ServerSkillMethods.incrementEntityStateByAmountX(entity, "_SBS_IS_IN_ACTION",-1);
                    SBSTickEventMethods.setSkillActionDone(entity, SkillID);
                }
            }
            // Advanced every call, including after cleanup, until the timer is marked done.
            ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
        };
        return action;
    }

    /**
     * Builds the per-tick slash timer. Each call lands one slash on the surviving targets and
     * lowers the remaining count. The final slash uses last-slash damage and weapon statuses and
     * can start the sword qi timer.
     */
    public static MethodAction Blademaster034_SlashStartDamageAction(
            int weaponType,
            boolean isWieldingLightsabre,
            boolean isWieldingKatana,
            boolean isWieldingBludgeon,
            int StunDurationTicks,
            float finalDmg,
            float finalLastSlashDmg,
            IntegerValueHolder RemainingSlashTimesHolder,
            HashSet<class_1297> entityTBR,
            HashSet<class_1297> damagedGroup,
            Vector3f originTriggeredEntityPos,
            boolean shouldTriggerSwordQi,
            float SwordQiDamageMultiplier,
            TypeValueHolder<class_1309> highestHPTarget,
            float ExtraDamageMultiplierOnTargetWithHighestHP,
            String ActionID){
        return entity -> {
            // With 9 slashes, calls 1 to 8 deal normal damage, call 9 is the last slash, and call
            // 10 finds 0 and marks the timer done.
            int RemainingSlashCount = RemainingSlashTimesHolder.getIntCounter();
            if (RemainingSlashCount>0){
                // If the total count is 1, no normal slash runs first, the highest-HP holder stays
                // null, and no target gets the bonus.
                if (RemainingSlashCount == 1){ //The Last Slash
                    for (class_1297 tempEntity : damagedGroup){
                        if ((tempEntity instanceof class_1309 tempLivingEntity) && (SBConditions.isEntityAlive(tempLivingEntity))){
                            // Compares with the target recorded by the most recent normal slash; a
                            // null holder matches no one.
                            if (tempLivingEntity.equals(highestHPTarget.getAnyTypeValue())){ //Highest-HP target takes extra damage.
                                // Example: 100 damage with a 0.3 bonus gives 130 to this target
                                // only.
                                float highestHPTargetFinalDamage = finalLastSlashDmg * (1 + ExtraDamageMultiplierOnTargetWithHighestHP);
                                GeoModelSpawnMethods.Generate2DHitEff(
                                        tempLivingEntity,
                                        ExtraMathMethods.randomFloat(360), 4F, 4, 4,
                                        (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                        (1.1f + ExtraMathMethods.randomFloat()),
                                        (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                        GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)],
                                        true,
                                        true);
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, highestHPTargetFinalDamage, false);
                                if (isWieldingLightsabre){
                                    // Shock strength follows the boosted damage, so the highest-HP
                                    // target also gets a stronger shock.
                                    DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(
                                            entity,
                                            tempLivingEntity,
                                            200,
                                            highestHPTargetFinalDamage,
                                            10,
                                            true,
                                            SkillID);
                                }else if (isWieldingKatana){
                                    // Bleeding also uses the damage dealt as its strength
                                    // argument.
                                    DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(entity, tempLivingEntity, 60, highestHPTargetFinalDamage);
                                }else if (isWieldingBludgeon){
                                    // Stun duration comes from skill data and does not depend on
                                    // damage.
                                    DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity, tempLivingEntity, StunDurationTicks, 0.1f);
                                }
                            }else { //Non-highest-HP Target.
                                GeoModelSpawnMethods.Generate2DHitEff(
                                        tempLivingEntity,
                                        ExtraMathMethods.randomFloat(360), 2F, 4, 4,
                                        (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                        (1.1f + ExtraMathMethods.randomFloat()),
                                        (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                        GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)],
                                        true,
                                        true);
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, finalLastSlashDmg, false);
                                if (isWieldingLightsabre){
                                    DfoStatusGeneralMethods.ApplyShockStatusToTargetLivingEntity(
                                            entity,
                                            tempLivingEntity,
                                            200,
                                            finalLastSlashDmg,
                                            10,
                                            true,
                                            SkillID);
                                }else if (isWieldingKatana){
                                    DfoStatusGeneralMethods.ApplyBleedingStatusToTargetLivingEntity(entity, tempLivingEntity, 60, finalLastSlashDmg);
                                }else if (isWieldingBludgeon){
                                    DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(entity, tempLivingEntity, StunDurationTicks, 0.1f);
                                }
                            }
                            // Plays at the target's position, once per target hit by the last
                            // slash.
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,
                                    EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),0.8F,1.0F);
                            // Pushes targets away from the caster's position at launch, not from
                            // the point 2 blocks ahead.
                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(
                                    originTriggeredEntityPos, //do not use targetCenter here
                                    EntityMethods.getEntityPos(tempLivingEntity));
                            // Horizontal push strength comes from 0.05 via the helper; the
                            // vertical part is half of it.
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05F, entity, tempLivingEntity);
                            EntityMethods.pushEntityWithDeltaValue(
                                    tempLivingEntity,
                                    correctDamagedEntityAngleBtn,
                                    pushStrength,
                                    (pushStrength * 0.5F),
                                    true);
                        }else {
                            // Dead or non-living entities are removed after the loop, because
                            // removing from a HashSet while iterating it throws
                            // ConcurrentModificationException.
                            entityTBR.add(tempEntity);
                        }
                    }
                    // Sword qi starts only after the last slash; normal slashes never trigger it.
                    if (shouldTriggerSwordQi){ //Only for the last slash.
                        String ZenithOfSwordArtSwordQiActionID = BLADEMASTER_034_ZENITH_OF_SWORD_ART_SWORD_QI_ACTION + EntityMethods.getEntityTickCount(entity);
                        // Example: 200 last-slash damage × 0.2 = 40 per sword qi hit, for five
                        // hits.
                        float SwordQiDamage = finalLastSlashDmg * SwordQiDamageMultiplier;
                        MethodAction slashAction =
                                Blademaster034_ZenithOfSwordArtBonus_SwordQiDamageAction(
                                        SwordQiDamage,
                                        new IntegerValueHolder(5),
                                        entityTBR,
                                        damagedGroup,
                                        ZenithOfSwordArtSwordQiActionID);
                        // Fires every 30 ticks and shares the target and removal sets with this
                        // slash timer.
                        SBSTickEventMethods.setMethodActionTimer(entity, ZenithOfSwordArtSwordQiActionID, 30, slashAction);
                    }
                }else { //Default Damage Code.
                    // Float.MIN_VALUE is the smallest positive float, not the most negative one.
                    // Any target with positive health replaces it, and strict > keeps the first of
                    // equal values in set order.
                    float maxHP = Float.MIN_VALUE; class_1309 targetWithHighestHP = null;
                    for (class_1297 tempEntity : damagedGroup){
                        if ((tempEntity instanceof class_1309 tempLivingEntity) && (SBConditions.isEntityAlive(tempLivingEntity))){
                            GeoModelSpawnMethods.Generate2DHitEff(
                                    tempLivingEntity,
                                    ExtraMathMethods.randomFloat(360), 1F, 4, 4,
                                    (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                    (1.1f + ExtraMathMethods.randomFloat()),
                                    (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                    GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)],
                                    true,
                                    true);
                            // Normal slashes apply only damage, hit effects and pushes; weapon
                            // statuses are applied on the last slash only.
                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, finalDmg, false);
                            DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,
                                    EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),0.8F,1.0F);
                            float tempEntityHP;
                            // Health is read after the damage call above, so the comparison uses
                            // remaining health.
                            if ((tempEntityHP = EntityMethods.getLivingEntityCurrentHP(tempLivingEntity)) > maxHP){
                                maxHP = tempEntityHP;
                                targetWithHighestHP = tempLivingEntity;
                            }
                            float correctDamagedEntityAngleBtn = Vector3fMethods.AngleFromLocationToLocationHorizontal(
                                    originTriggeredEntityPos, //do not use targetCenter here
                                    EntityMethods.getEntityPos(tempLivingEntity));
                            float pushStrength = EntityMethods.calculatePushEntityStrength(0.05F, entity, tempLivingEntity);
                            EntityMethods.pushEntityWithDeltaValue(
                                    tempLivingEntity,
                                    correctDamagedEntityAngleBtn,
                                    pushStrength,
                                    (pushStrength * 0.5F),
                                    true);
                        }else {
                            entityTBR.add(tempEntity);
                        }
                    }
                    // Overwritten on every normal slash, so the last slash uses the result from
                    // the slash just before it.
                    highestHPTarget.setAnyTypeValue(targetWithHighestHP);
                }
                // Pruning after each slash keeps later slashes and sword qi from iterating dead
                // entries again.
                if (!(entityTBR.isEmpty())){
                    for (class_1297 entityToBeRemoved : entityTBR){
                        damagedGroup.remove(entityToBeRemoved);
                    }
                    entityTBR.clear();
                }
            }else {
                // Reached one call after the last slash, because the count is checked before it is
                // decremented.
                SBSTickEventMethods.setSkillActionDone(entity, ActionID);
            }
            // Decremented even after completion, so the count becomes -1 on the call that marks
            // the timer done.
            RemainingSlashTimesHolder.setIntCounter(RemainingSlashCount -1);
        };
    }

    /**
     * Builds the follow-up timer that deals fixed damage to the surviving targets on each firing,
     * five times in total, then stops.
     */
    public static MethodAction Blademaster034_ZenithOfSwordArtBonus_SwordQiDamageAction(
            float finalLastSlashDmg,
            IntegerValueHolder RemainingSwordQiDamageTimesHolder,
            HashSet<class_1297> entityTBR,
            HashSet<class_1297> damagedGroup,
            String ActionID){
        return entity -> {
            int RemainingSlashCount = RemainingSwordQiDamageTimesHolder.getIntCounter();
            // With a starting count of 5, five firings deal damage and the sixth marks the timer
            // done.
            if (RemainingSlashCount>0){
                for (class_1297 tempEntity : damagedGroup){
                    if ((tempEntity instanceof class_1309 tempLivingEntity) && (SBConditions.isEntityAlive(tempLivingEntity))){
                        GeoModelSpawnMethods.Generate2DHitEff(
                                tempLivingEntity,
                                ExtraMathMethods.randomFloat(360), 0.6F, 4, 4,
                                (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                (1.1f + ExtraMathMethods.randomFloat()),
                                (ExtraMathMethods.randomFloat(0.4f)-0.2f),
                                GeoAnimationAndTextureName.EFF_HIT_EFF_ADVANCE_ARR[ExtraMathMethods.randomInt(3)],
                                true,
                                true);
                        // The damage comes from the first parameter, so every hit uses the same
                        // amount.
                        DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(entity, tempLivingEntity, finalLastSlashDmg, false);
                        DfoSwdSoundMethods.PlayKatanaStabHitSound(
                                EntityMethods.getEntityLevel(entity),EntityMethods.getEntityX(tempLivingEntity),EntityMethods.getEntityY(tempLivingEntity),EntityMethods.getEntityZ(tempLivingEntity),0.5F,0.5F);
                    }else {
                        // Prunes the set shared with the slash timer, so entities that died
                        // earlier stay excluded.
                        entityTBR.add(tempEntity);
                    }
                }
                if (!(entityTBR.isEmpty())){
                    for (class_1297 entityToBeRemoved : entityTBR){
                        damagedGroup.remove(entityToBeRemoved);
                    }
                    entityTBR.clear();
                }
            }else {
                // Ends the timer under its per-cast ID; the other timers of the cast are not
                // affected.
                SBSTickEventMethods.setSkillActionDone(entity, ActionID);
            }
            RemainingSwordQiDamageTimesHolder.setIntCounter(RemainingSlashCount -1);
        };
    }
}
