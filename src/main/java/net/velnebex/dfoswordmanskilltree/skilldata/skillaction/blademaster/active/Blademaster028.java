/*
 * Defines a three-part dash-and-slash skill. init attaches a tooltip builder and client checks to
 * the skill's data entry, and on the server it builds a per-cast action that schedules a
 * tick-driven routine. That routine dashes the caster forward along its facing, damaging and
 * dragging targets during the first slash. It then dashes back for the second slash and finishes
 * with a stronger upward slash that pushes targets in front of the caster up and forward. Position
 * holders, a block-collision flag, a hit set and tick counters are shared between the tick
 * routine, the two slash helpers and the movement callback, so a dash that stops early rewrites
 * the path that later steps use. The caster is put in action and loses gravity at cast, and both
 * are undone when the routine ends.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.entity.DfoGeneralEntitySpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper.ClientMovementHelperEntity;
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
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MathMethods;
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
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2874;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster028 {

    /**
     * Key for this skill's data in the shared map. It is also the name under which the tick timer,
     * the super armor source and the completion flag are registered.
     */
    public static final String SkillID = "BLADEMASTER_0_28";

    /**
     * Player animation sent to all clients at cast, sped up by the caster's animation speed
     * multiplier.
     */
    public static final String BLADEMASTER028_CHARGE_BUSTER_ANIMATION = "charge_buster_2";
    /**
     * Texture folder prefixes for the effect models, each ending in a slash, handed to the spawn
     * methods below.
     */
    public static final String BLADEMASTER028_CHARGING_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/charging/";
    public static final String BLADEMASTER028_DASH_1_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/dash1/";
    public static final String BLADEMASTER028_FRONT_COVER_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/front_cover/";
    public static final String BLADEMASTER028_SLASH_1_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/slash1/";
    public static final String BLADEMASTER028_SLASH_2_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/slash2/";
    public static final String BLADEMASTER028_SLASH_3_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/slash3/";
    public static final String BLADEMASTER028_UPWARD_SLASH_TEXTURE = "textures/entity/skilleff/blademaster/charge_buster/upward_slash/";

    /**
     * Damage windows at normal speed, inclusive on both ends and counted from the routine's first
     * run: slash 1 hits on ticks 2 to 7, slash 2 on 17 to 22 and the upward slash on 27 to 34.
     * Each is scaled by the caster's damage tick multiplier before use.
     */
    public static final int BLADEMASTER028_SLASH_1_START_DAMAGE_TICK = 2;
    public static final int BLADEMASTER028_SLASH_1_END_DAMAGE_TICK = 7;
    public static final int BLADEMASTER028_SLASH_2_START_DAMAGE_TICK = 17;
    public static final int BLADEMASTER028_SLASH_2_END_DAMAGE_TICK = 22;
    public static final int BLADEMASTER028_SLASH_3_START_DAMAGE_TICK = 27;
    public static final int BLADEMASTER028_SLASH_3_END_DAMAGE_TICK = 34;

    /**
     * Length of each dash leg in ticks. The return leg is set up at tick 15, so at normal speed
     * the forward leg has already run its 10 ticks by then.
     */
    public static final int BLADEMASTER028_SLASH_BACK_FORTH_TOTAL_MOVING_TICKS = 10;
    public static final int BLADEMASTER028_SLASH_2_MOVING_TICK = 15;

    /**
     * Tick at which the routine ends and releases the caster, unless it was interrupted earlier.
     */
    public static final int BLADEMASTER028_ANIMATION_END_TICKS = 40;

    ///////////////SKILL Techniques//////////////

    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel){

        // Stored levels start at 1 while the data lists are indexed from 0, so level 3 reads index
        // 2. Level 0 falls back to index 0 instead of -1.
        int correctSkillLevel = 0;

        if(currentSkillLevel > 0){
            correctSkillLevel = currentSkillLevel -1;
        }

        Double Distance = skillData.getDistance().get(correctSkillLevel);

        // Final factor of each damage figure below, read from the client player.
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Normal Slash
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        // Shown damage is (multiplier × attack + constant) × skill damage factor. With multiplier
        // 1.5, attack 10, constant 4 and factor 1, that is 19.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);

        // Upward Slash
        Double UpwardSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double UpwardSlashConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float UpwardSlashFinalDmg = (float) ((UpwardSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + UpwardSlashConstantDamage) * skillDamageMultiplier);

        // Chance is stored as a fraction and shown as a whole number without the percent sign, so
        // 0.25 becomes 25.
        Double TriggerChance = skillData.getValueUsage_01().get(correctSkillLevel);

        Double Duration = skillData.getDuration().get(correctSkillLevel);

        // Argument order must match the placeholders of the translated description: distance,
        // slash percent, constant and final damage, then the same three for the upward slash, then
        // chance, then duration with an s suffix. Percents are truncated, so 1.255 shows as 125%.
        return LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{
                        String.format("%s", Distance),
                        String.format("%d%%", (int) (DamageMultiplier.floatValue() * 100)),
                        String.format("%s", ConstantDamage),
                        String.format("%s", finalDmg),
                        String.format("%d%%", (int) (UpwardSlashDamageMultiplier.floatValue() * 100)),
                        String.format("%s", UpwardSlashConstantDamage),
                        String.format("%s", UpwardSlashFinalDmg),
                        String.format("%s", (int) (TriggerChance.floatValue() * 100)),
                        String.format("%ss", Duration),
                });
    }

    /**
     * Expects the skill data map to already hold an entry for SkillID. Client and server both
     * register the tooltip and client checks; only the server goes on to build the cast action.
     */
    public static void init(){

        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);

        tempSkillData.setTranslatableTooltipGetter(Blademaster028::getSkillDescription);
        tempSkillData.setClientConditionRequirement(DfoSwordmanSkillMethods::defaultSkillClientCondition);
        tempSkillData.setClientCondReqPassedAction(DfoSwordmanSkillMethods::defaultSkillClientConditionPassedAction);

        // Clients stop here, because the cast action below only exists on the server.
        if(DfoGeneralMethods.isClientSide()){
            return;
        }

        // Built once and run per cast. Each cast gets its own locals and holders, so casts by
        // different entities share nothing but the skill data.
        MethodAction tempSkillAction =
                (entity) -> {

                    // Period of the tick timer, and also the step by which ElapsedTicks advances
                    // on each run.
                    final int ActionPeriod = 1;
                    // Index into the skill data lists. It stays 0 for non-player casters and for
                    // players whose level map has no entry for this skill.
                    int playerSkillLVL = 0;

                    // 1 plus the skill damage attribute, so an attribute of 0.2 scales damage by
                    // 1.2.
                    float skillDamageMultiplier = 1 + (float) SBSAttributeMethods.getSkillDamageAttrVal(entity);

                    int weaponType = DfoSkillTreeItemMethods.getWeaponType(entity);

                    // Index 0 speeds up the player animation; index 1 scales every tick threshold
                    // below.
                    float[] entityAnimationArr = DfoSwordmanSkillMethods.getEntityAnimationSpeedMultiplierArr(entity);
                    float entityAnimationSpeedMultiplier = entityAnimationArr[0];
                    float damageTickSpeedMultiplier = entityAnimationArr[1];

                    // Marks the caster as acting and turns off its gravity for the whole routine.
                    // Both exit paths, the level check below and the end branch of the routine,
                    // undo both changes.
                    ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", 1);
                    EntityMethods.setEntityHasGravity(entity, false);
                    SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);

                    Predicate<class_1297> condition;

                    if(entity instanceof class_3222 serverPlayer){

                        // Only server players get the animation, a player-based target condition
                        // and a level lookup. Other entities use the default condition and index
                        // 0.
                        SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimWithSpeedModifierToAllClientPlayers(serverPlayer,
                                BLADEMASTER028_CHARGE_BUSTER_ANIMATION,
                                entityAnimationSpeedMultiplier);

                        condition = SBConditions.defaultSkillTargetCondition(serverPlayer);

                        // Players without this skill in their level map keep index 0 and get no
                        // keyboard message. A stored level of 0 or less cancels the cast after
                        // undoing the action state and gravity, and no timer is started.
                        if (GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).containsKey(SkillID)) {
                            playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(serverPlayer).get(SkillID);

                            if(playerSkillLVL <= 0){
                                ServerSkillMethods.incrementEntityStateByAmountXNoPacket(entity, "_SBS_IS_IN_ACTION", -1);
                                EntityMethods.setEntityHasGravity(entity, true);
                                return;
                            }
                            else{
                                // 存储的技能等级从1开始, 列表索引从0开始
                                playerSkillLVL--;
                                // The end branch of the tick routine sends the matching
                                // FetchClientPlayerKeyboardFreeFromServer message.
                                DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardKidnapFromServer(serverPlayer, (byte) 0);
                            }
                        }
                    }
                    else{
                        condition = SBConditions.defaultSkillTargetCondition();
                    }

                    // Every per-level value is read from the same index, so each list in the skill
                    // data needs an entry for every level.
                    float distance = skillData.getDistance().get(playerSkillLVL).floatValue();
                    float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();

                    float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
                    float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue();
                    float UpwardSlashDamageBase = skillData.getDamageList_02().get(playerSkillLVL).floatValue();
                    float UpwardSlashDamageMultiplier = skillData.getDamageMultiplierList_02().get(playerSkillLVL).floatValue();
                    float StunChance = skillData.getValueUsage_01().get(playerSkillLVL).floatValue();
                    // Duration is stored in seconds and converted to ticks at 20 per second,
                    // truncated: 1.5 s gives 30 ticks.
                    int StunDuration = (int) (skillData.getDuration().get(playerSkillLVL).floatValue() * 20);

                    // Same formula as the tooltip. It is computed once at cast, so attribute
                    // changes during the routine do not affect this cast.
                    float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(entity) + damageBase) * skillDamageMultiplier);
                    float UpwardSlashFinalDmg = (float) ((UpwardSlashDamageMultiplier * EntityMethods.getEntityAttackDamage(entity) + UpwardSlashDamageBase) * skillDamageMultiplier);

                    float entityOriginHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(entity);
                    Vector3f startPos = EntityMethods.getEntityPos(entity);
                    // Dash target: the point that lies distance ahead of the start position along
                    // the horizontal facing. That facing is also fixed at cast.
                    Vector3f endPos = Vector3fMethods.PolarProjectionFromVecHorizon(startPos, distance, entityOriginHorizontalFacingAngle);


                    // Holders let the movement callback replace either end of the path when a dash
                    // stops early, and let the tick routine and slash code read the replaced
                    // values.
                    TypeValueHolder<Vector3f> startPosHolder = new TypeValueHolder<>(startPos);
                    TypeValueHolder<Vector3f> endPosHolder = new TypeValueHolder<>(endPos);

                    // Thresholds are scaled and then truncated. With a multiplier of 0.5 the
                    // windows become 1–3, 8–11 and 13–17, the return leg starts at 7, each leg
                    // lasts 5 ticks and the routine ends at 20.
                    int Slash1_StartDamageTick = (int) (BLADEMASTER028_SLASH_1_START_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int Slash1_EndDamageTick = (int) (BLADEMASTER028_SLASH_1_END_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int Slash2_StartDamageTick = (int) (BLADEMASTER028_SLASH_2_START_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int Slash2_EndDamageTick = (int) (BLADEMASTER028_SLASH_2_END_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int Slash3_StartDamageTick = (int) (BLADEMASTER028_SLASH_3_START_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int Slash3_EndDamageTick = (int) (BLADEMASTER028_SLASH_3_END_DAMAGE_TICK * damageTickSpeedMultiplier);
                    int AnimationEndTicks = (int) (BLADEMASTER028_ANIMATION_END_TICKS * damageTickSpeedMultiplier);

                    int TotalMovingTicks = (int) (BLADEMASTER028_SLASH_BACK_FORTH_TOTAL_MOVING_TICKS * damageTickSpeedMultiplier);
                    int MovingBackTick = (int) (BLADEMASTER028_SLASH_2_MOVING_TICK * damageTickSpeedMultiplier);

                    // Window starts and ends per slash index: 0 and 1 are the dashing slashes and
                    // 2 is the upward slash.
                    final int[] Slash_StartDamageTickArr = {Slash1_StartDamageTick, Slash2_StartDamageTick, Slash3_StartDamageTick};
                    final int[] Slash_EndDamageTickArr = {Slash1_EndDamageTick, Slash2_EndDamageTick, Slash3_EndDamageTick};

                    // Cleared on the first tick of each window, so a target takes damage at most
                    // once per slash but can be hit by each of the three.
                    final HashSet<class_1309> damagedLivingEntityGroup = new HashSet<>(); // 用于存储新一次挥刀被命中的生物

                    // Current slash index and its window. They are advanced together when a
                    // window's last tick is processed.
                    final IntegerValueHolder DamageTickIndexHolder = new IntegerValueHolder(0);
                    final IntegerValueHolder StartDamageTick = new IntegerValueHolder(Slash1_StartDamageTick);
                    final IntegerValueHolder EndDamageTick = new IntegerValueHolder(Slash1_EndDamageTick);

                    // Holds the current movement helper, so the routine can read its remaining
                    // lifetime and remove it at the end.
                    TypeValueHolder<class_1297> ClientMovementHelperHolder = new TypeValueHolder<>(null);

                    // Set by the movement callback. While it is true, targets are no longer
                    // dragged along the path. It is reset when the return leg starts.
                    final BooleanValueHolder isCollidedWithBlock = new BooleanValueHolder(false);

                    // Forward leg starts at cast: it moves the caster from startPos to endPos over
                    // TotalMovingTicks, with the callback wired to the startPos and endPos
                    // holders.
                    class_1297 clientMovementHelper = DfoGeneralEntitySpawnMethods.SetupClientMovementHelper(entity, TotalMovingTicks, startPos, endPos,
                            "STOP_MOVING_IF_NOT_IN_ACTION_OR_INTERRUPTED",
                            Blademaster028_MovingServerAction(entityOriginHorizontalFacingAngle, distance, isCollidedWithBlock, startPosHolder, endPosHolder),
                            1,
                            true);

                    ClientMovementHelperHolder.setAnyTypeValue(clientMovementHelper);

                    // Captured at cast. The routine ends early if the caster's level later returns
                    // a different value from method_8597.
                    final class_2874 EntityDimensionResourceKey = EntityMethods.getEntityLevel(entity).method_8597();

                    // Counts runs of the routine from 0 and advances only while the routine
                    // continues.
                    final IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);

                    // Each run first checks the return-leg trigger, then the damage window, then
                    // advances the counter. Once the counter reaches AnimationEndTicks, the caster
                    // is interrupted or the level value changes, the else branch cleans up
                    // instead.
                    MethodAction action =
                            (actor) -> {

                                final int updatedTick = ElapsedTicks.getIntCounter();

                                if((updatedTick < AnimationEndTicks) &&
                                        !ServerSkillMethods.isLivingEntityActionInterrupted(actor) &&
                                        (EntityDimensionResourceKey.equals(EntityMethods.getEntityLevel(actor).method_8597()))){

                                    // 到达MovingBackTick时, 让Entity反向位移
                                    if(updatedTick == MovingBackTick){

                                        // Reads the holders now rather than at cast, so if the
                                        // forward dash stopped early, the return leg starts from
                                        // where it actually stopped.
                                        Vector3f tempStartPos = startPosHolder.getAnyTypeValue();
                                        Vector3f tempEndPos = endPosHolder.getAnyTypeValue();

                                        // Return leg runs from end to start. The holders are
                                        // passed swapped, so a blocked return rewrites
                                        // startPosHolder with its stop point.
                                        class_1297 tempClientMovementHelper = DfoGeneralEntitySpawnMethods.SetupClientMovementHelper(actor, TotalMovingTicks, tempEndPos, tempStartPos,
                                                "STOP_MOVING_IF_NOT_IN_ACTION_OR_INTERRUPTED",
                                                Blademaster028_MovingServerAction(entityOriginHorizontalFacingAngle, distance, isCollidedWithBlock, endPosHolder, startPosHolder),
                                                1,
                                                true);

                                        ClientMovementHelperHolder.setAnyTypeValue(tempClientMovementHelper);
                                        // Clears a collision left over from the forward leg, so
                                        // targets can be dragged during the second slash.
                                        isCollidedWithBlock.setBooleanVal(false);
                                    }

                                    // Both bounds are inclusive, so a window of 2 to 7 covers six
                                    // runs.
                                    if((updatedTick >= StartDamageTick.getIntCounter()) && (updatedTick <= EndDamageTick.getIntCounter())){

                                        // Super armor is reapplied on every tick of each window,
                                        // not once per slash.
                                        TimedAttributesDistributor.applyTimedBeneficialStatusSuperArmorToEntity(actor,40, 0.1, 0, false, Blademaster028.SkillID, null, null);

                                        int DamageTickIndex = DamageTickIndexHolder.getIntCounter();

                                        if(DamageTickIndex == (Slash_StartDamageTickArr.length - 1)){  // 最后的上挑

                                            // Step 1
                                            if(updatedTick == StartDamageTick.getIntCounter()){
                                                // Empty the hit set at the window's first tick, so
                                                // targets hit by the earlier slashes can be hit
                                                // again.
                                                damagedLivingEntityGroup.clear();

                                                // Uses the caster's current facing, unlike the
                                                // dashing slashes, which use the facing fixed at
                                                // cast.
                                                float entityHorizontalFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);

                                                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,
                                                        EntityMethods.getEntityLevel(actor),
                                                        EntityMethods.getEntityX(actor),
                                                        EntityMethods.getEntityY(actor),
                                                        EntityMethods.getEntityZ(actor),
                                                        0.8f,
                                                        1f
                                                );

                                                DfoSwdSoundMethods.PlayRandomSwordUpperSlashSound(EntityMethods.getEntityLevel(actor),
                                                        EntityMethods.getEntityX(actor),
                                                        EntityMethods.getEntityY(actor),
                                                        EntityMethods.getEntityZ(actor),
                                                        0.8f,
                                                        (ExtraMathMethods.randomFloat() * 0.3f) + 0.85f);


                                                // Effect lifetime spans the whole inclusive window:
                                                // 34 − 27 + 1 = 8 ticks at normal speed.
                                                int tempLifetime = EndDamageTick.getIntCounter() - StartDamageTick.getIntCounter() + 1;

                                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(
                                                        actor,
                                                        entityHorizontalFacingAngle,
                                                        0,
                                                        ExtraMathMethods.randomFloat(10) - 5,
                                                        true,
                                                        2,
                                                        255,
                                                        255,
                                                        255,
                                                        0,
                                                        4,
                                                        0,
                                                        tempLifetime,
                                                        BLADEMASTER028_SLASH_3_TEXTURE, 3, 2, 4,
                                                        true, true,
                                                        "noaction_translatationZ48",
                                                        ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND,
                                                        true
                                                );

                                                // Second effect layer with the upward-slash texture
                                                // and the same timing, without the terrain particle.
                                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(
                                                        actor,
                                                        entityHorizontalFacingAngle,
                                                        0,
                                                        ExtraMathMethods.randomFloat(10) - 5,
                                                        true,
                                                        2,
                                                        255,
                                                        255,
                                                        255,
                                                        0,
                                                        4,
                                                        0,
                                                        tempLifetime,
                                                        BLADEMASTER028_UPWARD_SLASH_TEXTURE, 3, 2, 4,
                                                        true, true,
                                                        "noaction_translatationZ48",
                                                        "noaction",
                                                        true
                                                );
                                            }

                                            // Step 2
                                            Blademaster028_UpwardSlashAction(weaponType, actor, 1.5f * aoeRange, UpwardSlashFinalDmg, condition, damagedLivingEntityGroup,
                                                    0.3f,
                                                    1f,
                                                    StunChance,
                                                    StunDuration
                                            );
                                        }
                                        else{

                                            // Index 0 is even and runs along the forward path;
                                            // index 1 is odd and runs along the return path.
                                            // Parity also picks the dash effect facing and the
                                            // slash texture.
                                            boolean isEvenIndex = MathMethods.isEven(DamageTickIndex);

                                            // Step 1
                                            if(updatedTick == StartDamageTick.getIntCounter()){

                                                damagedLivingEntityGroup.clear();

                                                DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType,
                                                        EntityMethods.getEntityLevel(actor),
                                                        EntityMethods.getEntityX(actor),
                                                        EntityMethods.getEntityY(actor),
                                                        EntityMethods.getEntityZ(actor),
                                                        0.8f,
                                                        1f
                                                );

                                                DfoSwdSoundMethods.PlayRandomSwordUpperSlashSound(EntityMethods.getEntityLevel(actor),
                                                        EntityMethods.getEntityX(actor),
                                                        EntityMethods.getEntityY(actor),
                                                        EntityMethods.getEntityZ(actor),
                                                        0.8f,
                                                        (ExtraMathMethods.randomFloat() * 0.3f) + 0.85f);

                                                // Dash effects face the original facing plus 180 on
                                                // the first slash and the original facing itself on
                                                // the second.
                                                float extraHorizontalFacingDegree = isEvenIndex ? 180f : 0f;

                                                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(
                                                        actor,
                                                        entityOriginHorizontalFacingAngle + extraHorizontalFacingDegree,
                                                        false,
                                                        1.0f,
                                                        0f,
                                                        1.4f,
                                                        0f,
                                                        TotalMovingTicks,
                                                        BLADEMASTER028_DASH_1_TEXTURE,
                                                        "noaction", 4, 4, 7, false, true, true,
                                                        true, null, 777, true
                                                );

                                                // Front cover is turned a further 180 degrees from
                                                // the dash effect.
                                                GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntityZRotOnly256BoundToEntity(
                                                        actor,
                                                        entityOriginHorizontalFacingAngle + extraHorizontalFacingDegree + 180f,
                                                        false,
                                                        1.0f,
                                                        0f,
                                                        1.4f,
                                                        0f,
                                                        TotalMovingTicks,
                                                        BLADEMASTER028_FRONT_COVER_TEXTURE,
                                                        "noaction", 5, 5, 5, true, true, true,
                                                        false, null, 777, true
                                                );

                                                // Even index uses the SLASH_2 texture and odd uses
                                                // SLASH_1. This effect faces the original facing
                                                // plus 180 for both indices.
                                                GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(
                                                        actor,
                                                        entityOriginHorizontalFacingAngle + 180,
                                                        0,
                                                        ExtraMathMethods.randomFloat(10) - 5,
                                                        false,
                                                        1,
                                                        255,
                                                        255,
                                                        255,
                                                        0,
                                                        1.4f,
                                                        0,
                                                        TotalMovingTicks,
                                                        isEvenIndex ? BLADEMASTER028_SLASH_2_TEXTURE : BLADEMASTER028_SLASH_1_TEXTURE, 3, 2, 4,
                                                        true, true,
                                                        "noaction_translatationZ24",
                                                        ParticleRegistry.CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND,
                                                        true
                                                );
                                            }

                                            // Remaining lifetime of the current helper drives drag
                                            // progress. A helper whose lifetime has reached 0 is
                                            // dropped from the holder, and having no helper counts
                                            // as 0 ticks remaining.
                                            ClientMovementHelperEntity ClientMovementHelper = (ClientMovementHelperEntity) ClientMovementHelperHolder.getAnyTypeValue();

                                            int remainingTicks;
                                            if(ClientMovementHelper == null){
                                                remainingTicks = 0;
                                            }
                                            else{
                                                remainingTicks = ClientMovementHelper.getLifetime();
                                                if(remainingTicks == 0){
                                                    ClientMovementHelperHolder.setAnyTypeValue(null);
                                                }
                                            }

                                            // Forward slash drags from start to end and the return
                                            // slash from end to start, using the holders' current
                                            // values.
                                            TypeValueHolder<Vector3f> finalStartPosHolder = isEvenIndex ? (startPosHolder) : (endPosHolder);
                                            TypeValueHolder<Vector3f> finalEndPosHolder = isEvenIndex ? (endPosHolder) : (startPosHolder);

                                            Blademaster028_NormalSlashAction(weaponType,
                                                    actor,
                                                    aoeRange,
                                                    finalDmg,
                                                    condition,
                                                    damagedLivingEntityGroup,
                                                    StunChance,
                                                    StunDuration,
                                                    remainingTicks,
                                                    TotalMovingTicks,
                                                    finalStartPosHolder,
                                                    finalEndPosHolder,
                                                    isCollidedWithBlock);
                                        }


                                        // At a window's last tick the index moves on, and while it
                                        // stays within 0 to 2 the next window is loaded. After the
                                        // upward slash the index becomes 3 and the window stays at
                                        // 27 to 34 at normal speed, which later ticks have already
                                        // passed, so no further hits occur.
                                        if((updatedTick == EndDamageTick.getIntCounter()) && (DamageTickIndex <= (Slash_StartDamageTickArr.length - 1))){

                                            DamageTickIndex++;
                                            DamageTickIndexHolder.setIntCounter(DamageTickIndex);

                                            if(DamageTickIndex <= (Slash_StartDamageTickArr.length - 1)){
                                                StartDamageTick.setIntCounter(Slash_StartDamageTickArr[DamageTickIndex]);
                                                EndDamageTick.setIntCounter(Slash_EndDamageTickArr[DamageTickIndex]);
                                            }

                                        }
                                    }

                                    ElapsedTicks.setIntCounter(updatedTick + ActionPeriod);
                                } else{
                                    // Cleanup mirrors the cast setup: remove any live helper, drop
                                    // the action state, free the player's keyboard, restore
                                    // gravity and tell the tick system that this skill's action is
                                    // done.
                                    class_1297 tempClientMovementHelper = ClientMovementHelperHolder.getAnyTypeValue();
                                    if(tempClientMovementHelper != null){
                                        EntityMethods.RemoveEntity(tempClientMovementHelper);
                                        ClientMovementHelperHolder.setAnyTypeValue(null);
                                    }

                                    ServerSkillMethods.incrementEntityStateByAmountX(actor, "_SBS_IS_IN_ACTION", -1);

                                    if(actor instanceof class_3222 serverPlayer){
                                        DfoSwdNetworkingFetchMsgMethods.FetchClientPlayerKeyboardFreeFromServer(serverPlayer, (byte) 0);
                                    }

                                    EntityMethods.setEntityHasGravity(actor, true);

                                    SBSTickEventMethods.setSkillActionDone(actor, SkillID);
                                }
                            };

                    // Starts the routine under SkillID with period ActionPeriod. The routine
                    // itself calls setSkillActionDone when it finishes.
                    SBSTickEventMethods.setMethodActionTimer(entity, SkillID, ActionPeriod, action);
                };

        // Registers the cast action as this skill's first active action.
        tempSkillData.setActiveSkillAction1(tempSkillAction);
    }

    /**
     * Hits and drags targets for one run of a dashing slash. Living targets in range that pass
     * condition and are not yet in DamagedGroup take finalDmg, play the hit sound, join the group
     * and may be stunned. Separately, while no collision is flagged, each living target that
     * passes EntityDoesNotAffectByDeltaMovementMethod has its motion zeroed and is placed partway
     * along the path. This drag applies even to targets already hit, so they are carried along on
     * every run.
     */
    public static void Blademaster028_NormalSlashAction(
            final int weaponType,
            final class_1309 actor,
            final float finalAoeRange,
            final float finalDmg,
            final Predicate<class_1297> condition,
            final HashSet<class_1309> DamagedGroup,
            final float stunTriggerChance,
            final int stunDurationTicks,
            final int remainingMovingTicks,
            final int TotalMovingTicks,
            final TypeValueHolder<Vector3f> fromPosHolder,
            final TypeValueHolder<Vector3f> toPosHolder,
            final BooleanValueHolder isCollidedWithBlock
    ){

        // Read on every run, so path changes from the movement callback take effect at once.
        Vector3f startPos = fromPosHolder.getAnyTypeValue();
        Vector3f endPos = toPosHolder.getAnyTypeValue();

        // The range query runs on every call, so targets that enter range mid-window are hit and
        // dragged too.
        for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actor, finalAoeRange, condition)){

            if(tempEntity instanceof class_1309 tempLivingEntity){

                if(!DamagedGroup.contains(tempLivingEntity)){

                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actor, tempLivingEntity, finalDmg, false);

                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,
                            EntityMethods.getEntityLevel(actor),
                            EntityMethods.getEntityX(actor),
                            EntityMethods.getEntityY(actor),
                            EntityMethods.getEntityZ(actor),
                            0.8f,
                            1f
                    );

                    DamagedGroup.add(tempLivingEntity);

                    // Stun fires when the roll does not exceed the chance: with chance 0.3, a roll
                    // of 0.25 stuns and a roll of 0.4 does not.
                    if(stunTriggerChance >= ExtraMathMethods.randomFloat()){
                        DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(actor, tempLivingEntity, stunDurationTicks, 0.1f);
                    }
                }

                if((!isCollidedWithBlock.getBooleanVal()) && EntityMethods.EntityDoesNotAffectByDeltaMovementMethod(tempLivingEntity)){

                    EntityMethods.setEntityDeltaMovement(tempLivingEntity, 0, 0, 0);

                    // 拖拽目标的进度限制在0.2到0.8之间
                    float tempPercent = MathMethods.min(0.8f, (1f * (TotalMovingTicks - remainingMovingTicks) / TotalMovingTicks) + 0.2f);
                    // With 10 moving ticks, 10 remaining gives 0.2, 5 remaining gives 0.7, and 4
                    // or fewer give the 0.8 cap. The target is placed that fraction of the way
                    // from start to end on each axis.
                    Vector3f entityNextPos = new Vector3f(
                            Vector3fMethods.lerp1D(tempPercent, startPos.x(), endPos.x()),
                            Vector3fMethods.lerp1D(tempPercent, startPos.y(), endPos.y()),
                            Vector3fMethods.lerp1D(tempPercent, startPos.z(), endPos.z())
                    );

                    // The move is skipped when the target point is not air, which leaves the
                    // target in place with its motion zeroed.
                    if(EntityMethods.isBlockPosAirOnly(tempLivingEntity, entityNextPos)){

                        EntityMethods.moveEntityToPos(tempLivingEntity, entityNextPos);

                        if(tempLivingEntity instanceof class_3222 serverPlayer){
                            // Server players also have their new position sent to their client.
                            DfoSwdNetworkingFetchMsgMethods.FetchUpdateClientPlayerPos(serverPlayer, entityNextPos, true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Damages, pushes and may stun each target once per DamagedGroup. The range filter is narrowed
     * by getSectorCondition built from 60 and the same range. The push direction is the caster's
     * horizontal facing, read once before the loop.
     */
    public static void Blademaster028_UpwardSlashAction(
            final int weaponType,
            final class_1309 actor,
            final float finalAoeRange,
            final float finalDmg,
            final Predicate<class_1297> condition,
            final HashSet<class_1309> DamagedGroup,
            final float pushStrengthXZ,
            final float pushStrengthY,
            final float stunTriggerChance,
            final int stunDurationTicks
    ){

        float actorFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);

        for(class_1297 tempEntity : EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actor, finalAoeRange,
                condition.and(DfoSwordmanSkillMethods.getSectorCondition(actor, 60, finalAoeRange)))){

            if(tempEntity instanceof class_1309 tempLivingEntity){

                if(!DamagedGroup.contains(tempLivingEntity)){

                    DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actor, tempLivingEntity, finalDmg, false);

                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType,
                            EntityMethods.getEntityLevel(actor),
                            EntityMethods.getEntityX(actor),
                            EntityMethods.getEntityY(actor),
                            EntityMethods.getEntityZ(actor),
                            0.8f,
                            1f
                    );

                    DamagedGroup.add(tempLivingEntity);

                    if(pushStrengthXZ != 0 || pushStrengthY != 0){
                        // Horizontal push is pushStrengthXZ projected along the facing, and
                        // vertical push is pushStrengthY unchanged. The tick routine passes 0.3
                        // and 1.
                        Vector3f pushDelta = new Vector3f(
                                Vector3fMethods.PolarProjectionFromXHorizon(pushStrengthXZ, actorFacingAngle),
                                pushStrengthY,
                                Vector3fMethods.PolarProjectionFromZHorizon(pushStrengthXZ, actorFacingAngle)
                        );

                        EntityMethods.pushEntityWithDeltaValueXYZ(tempLivingEntity, pushDelta.x(), pushDelta.y(), pushDelta.z(), false);
                    }

                    if(stunTriggerChance >= ExtraMathMethods.randomFloat()){
                        DfoStatusGeneralMethods.ApplyStunStatusToTargetLivingEntity(actor, tempLivingEntity, stunDurationTicks, 0.1f);
                    }
                }
            }
        }

    }

    /**
     * Builds the callback that a movement helper runs on the server. When the helper reports no
     * target location, the callback sets isCollidedWithBlock. If the helper has an owner, it also
     * stores the owner's current position in toPosHolder and, in fromPosHolder, a point
     * totalDistShouldTravel away along the original facing turned 180 degrees. Finally it replaces
     * the helper's server action with null.
     */
    public static MethodEntityAction Blademaster028_MovingServerAction(
            final float originHorizontalFacingAngle,
            final float totalDistShouldTravel,
            final BooleanValueHolder isCollidedWithBlock,
            final TypeValueHolder<Vector3f> fromPosHolder,
            final TypeValueHolder<Vector3f> toPosHolder
    ){
        return clientMovingEntity -> {
            ClientMovementHelperEntity clientMovementHelper = (ClientMovementHelperEntity) clientMovingEntity;

            if(!clientMovementHelper.hasTargetLocXYZ()){

                class_1297 mover = clientMovementHelper.getOwner();

                // The flag is set even when there is no owner, and drag stays off until the return
                // leg resets it.
                isCollidedWithBlock.setBooleanVal(true);

                if(mover != null){
                    Vector3f endPos = EntityMethods.getEntityPos(mover);
                    toPosHolder.setAnyTypeValue(endPos);

                    // For the forward leg this rebuilds a full-length path that ends at the stop
                    // point. For example, stopping 2 units short of a 6-unit dash puts the new
                    // start 6 units back from the stop.
                    Vector3f startPos = Vector3fMethods.PolarProjectionFromVecHorizon(endPos, totalDistShouldTravel, originHorizontalFacingAngle + 180f);
                    fromPosHolder.setAnyTypeValue(startPos);
                }

                clientMovementHelper.setEntityServerAction(null, 777);
            }
        };
    }
}
