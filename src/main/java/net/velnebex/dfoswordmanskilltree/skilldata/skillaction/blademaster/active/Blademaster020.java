/*
 * Defines the skill BLADEMASTER_0_20, which can only be used while backstepping in the air. init
 * registers a tooltip builder and a client-side usability check for all sides, and on the server
 * it also registers an action that a per-tick timer runs for 12 ticks. At tick 2 that action plays
 * a swing sound and spawns a slash effect, and it may also launch a pair of flying slashes that
 * are driven by their own timer. At tick 3 it damages and pushes nearby targets, with an extra
 * shockwave for qualifying bludgeon wielders. A per-player config value chooses whether the flying
 * slashes stay level or follow the user's pitch, and the three config methods create that value
 * and send it to the client.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Predicate;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelSpawnMethods;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashWhiteEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.BlockMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSwdSoundMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityGroupMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.condition.SBConditions;
import net.velnebex.dfoswordmanskilltree.sbanimation.SBPlayerAnimatorMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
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
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodConfigHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class Blademaster020
{
    /**
     * Key into SkillDataInitialization's map and the player level map, and also the timer ID for
     * the main tick action and its setSkillActionDone call.
     */
    public static final String SkillID = "BLADEMASTER_0_20";
    /**
     * Animation name that is played to all clients, only when the user is a class_3222.
     */
    public static final String BLADEMASTER_0_20_BACKSLASH_ANIM = "flow_leap_slash_cross_end1";
    /**
     * Prefix for the flying-slash timer IDs; the actor's hash ID and a random int are appended to
     * it at launch.
     */
    public static final String BLADEMASTER_0_20_BACKSLASH_ACTION = "BACKSLASH_ACTION_";
    /**
     * ID passed to BludgeonFlipShockwave1 for the bludgeon follow-up.
     */
    public static final String BLADEMASTER_0_20_BACKSLASH_BLUDGEON_SHOCKWAVE = "BLADEMASTER_0_20_BACKSLASH_BLUDGEON_SHOCKWAVE";
    
    /**
     * Builds the tooltip arguments from two damage sets: the _01 lists and the _02 lists, both at
     * the same level index.
     */
    private static String getSkillDescription(SkillDataJson skillData, int currentSkillLevel)
    {
        int correctSkillLevel = 0;
        // Levels are 1-based while the lists are 0-based, so level 3 reads index 2; level 0 or
        // below is clamped to index 0 and does not become -1.
        if(currentSkillLevel > 0) correctSkillLevel = currentSkillLevel - 1;
        Double DamageMultiplier = skillData.getDamageMultiplierList_01().get(correctSkillLevel);
        Double ConstantDamage = skillData.getDamageList_01().get(correctSkillLevel);
        double skillDamageMultiplier = ClientPlayerMethods.getCPlayerSkillDamage();
        // Example: multiplier 1.5, attack damage 10, constant 4 and skill damage 1.2 give
        // (1.5*10+4)*1.2 = 22.8.
        Float finalDmg = (float) ((DamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + ConstantDamage) * skillDamageMultiplier);
        Double SwordQiDamageMultiplier = skillData.getDamageMultiplierList_02().get(correctSkillLevel);
        Double SwordQiConstantDamage = skillData.getDamageList_02().get(correctSkillLevel);
        Float SwordQiFinalDmg = (float) ((SwordQiDamageMultiplier * EntityMethods.getEntityAttackDamage(DfoGeneralMethods.getClientPlayer()) + SwordQiConstantDamage) * skillDamageMultiplier);

        return  LocaleLanguageMethods.getTranslatableDescriptionWithArgs(skillData.getTranslatableTextDescription(),
                new Object[]{
                        String.format("%d%%", (int)(DamageMultiplier.floatValue() * 100)),
                        String.format("%s", ConstantDamage),
                        String.format("%s", finalDmg),
                        String.format("%d%%", (int)(SwordQiDamageMultiplier.floatValue() * 100)),
                        String.format("%s", SwordQiConstantDamage),
                        String.format("%s", SwordQiFinalDmg),
                });
    }
    
    public static void init()
    {
        // Relies on the entry for SkillID already being present in SkillDataInitialization's map,
        // because its setters are called immediately.
        SkillDataJson tempSkillData = SkillDataInitialization.getID2SkillData().get(SkillID);
        tempSkillData.setTranslatableTooltipGetter(Blademaster020::getSkillDescription);
        // The skill is usable only when it is off cooldown, the player is backstepping, not
        // channeling, off the ground and not being hit.
        tempSkillData.setClientConditionRequirement((entity) -> {
            boolean isInCD = SkillsInCooldownClientTimerOverlay.isCPlayerSkillInCD(SkillID);
            boolean isChanneling = DfoSwordmanSkillMethods.isPlayerInChannelingState();
            boolean isOnGround = DfoSwordmanSkillMethods.isPlayerOnGround();
            boolean isPlayerBeingHit = DfoSwordmanSkillMethods.isPlayerBeingHit();
            boolean isBackStepping = false;
            // A missing IS_BACKSTEPPING key counts as not backstepping, and only the value 1
            // counts as backstepping.
            if(GlobalClientPlayerValues.getCPlayerState().containsKey("IS_BACKSTEPPING")) isBackStepping = GlobalClientPlayerValues.getCPlayerState().get("IS_BACKSTEPPING") == 1;
            return !isInCD && isBackStepping && !isChanneling && !isOnGround && !isPlayerBeingHit;
        });
        // Only the server gets the damage action; on the client, init stops after the tooltip and
        // condition.
        if(!DfoGeneralMethods.isClientSide())
        {
            // The same key is also added in ServerConfigInit.
            GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally");
            MethodAction tempSkillAction = skillUser -> {
                int weaponType = DfoSkillTreeItemMethods.getWeaponType(skillUser);
                boolean isWieldingBludgeon = weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON;
                float additionalBludgeonDamageMultiplier = 0f;
                int playerSkillLVL = 0;
                // The skill-damage attribute is added to a base of 1, so an attribute of 0.25
                // scales damage by 1.25.
                float skillDamageMultiplier = 1f + SBSAttributeMethods.getSkillDamageAttrVal(skillUser);
                SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(SkillID);
                boolean shouldTriggerBludgeonShockwave;
                Predicate<class_1297> condition;
                if(skillUser instanceof class_3222 player)
                {
                    // A stored level becomes a 0-based index. A stored level of 0 or less returns
                    // before any timer starts, and with no entry the index stays 0.
                    if(GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).containsKey(SkillID))
                    {
                        playerSkillLVL = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player).get(SkillID);
                        if(playerSkillLVL <= 0) return;
                        playerSkillLVL--;
                    }
                    int BludgeonMasteryLevel;
                    // Because of short-circuiting, the BLADEMASTER_0_11 level is only queried when
                    // a bludgeon is wielded. At level 3 or more, that skill's multiplier at index
                    // level-1 (level 4 reads index 3) is added to this skill's multiplier, and the
                    // shockwave is enabled.
                    if(isWieldingBludgeon && (BludgeonMasteryLevel = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_11")) >= 3)
                    {
                        shouldTriggerBludgeonShockwave = true;
                        additionalBludgeonDamageMultiplier = SkillDataInitialization.getID2SkillData().get("BLADEMASTER_0_11").getDamageMultiplierList_01().get(BludgeonMasteryLevel - 1).floatValue();
                    } else shouldTriggerBludgeonShockwave = false;
                    SBPlayerAnimatorMethods.PlayDfoSwdSkillAnimToAllClientPlayers(player, BLADEMASTER_0_20_BACKSLASH_ANIM);
                    // The target filter excludes the user itself and is shared by the tick-3 hit,
                    // the flying slashes and the shockwave.
                    condition = SBConditions.defaultSkillTargetCondition(player).and(SBConditions.isNotTargetEntity(skillUser));
                } else
                {
                    // Users that are not a class_3222 keep index 0, never trigger the shockwave
                    // and use the default target condition without a player argument.
                    shouldTriggerBludgeonShockwave = false;
                    condition = SBConditions.defaultSkillTargetCondition().and(SBConditions.isNotTargetEntity(skillUser));
                }
                // All four list lookups use the same 0-based index, so every list needs an entry
                // for each level.
                float aoeRange = skillData.getEffectArea().get(playerSkillLVL).floatValue();
                float swordQiDistShouldTravel = skillData.getDistance().get(playerSkillLVL).floatValue();
                float damageBase = skillData.getDamageList_01().get(playerSkillLVL).floatValue();
                float damageMultiplier = skillData.getDamageMultiplierList_01().get(playerSkillLVL).floatValue() + additionalBludgeonDamageMultiplier;
                // The action runs on ticks 0 to 11: the slash effects are set up at tick 2 and the
                // area hit happens at tick 3.
                int dmgTicks = 3, animTicks = 12;
                // Damage is fixed once at cast time and reused by the area hit, the flying slashes
                // and the shockwave, so later changes to attack damage do not affect this cast.
                float finalDmg = (float) ((damageMultiplier * EntityMethods.getEntityAttackDamage(skillUser) + damageBase) * skillDamageMultiplier);
                int actionPeriod = 1;
                // A holder is used because the lambda cannot reassign a captured local; it counts
                // the ticks this timer has run.
                IntegerValueHolder ElapsedTicks = new IntegerValueHolder(0);
                MethodAction action = (actor) -> {
                    int updatedTick = ElapsedTicks.getIntCounter();
                    // An interruption, or reaching animTicks, goes to the else branch, which marks
                    // the SkillID action done.
                    if(updatedTick < animTicks && !ServerSkillMethods.isLivingEntityActionInterrupted(actor))
                    {
                        if(updatedTick == 2)
                        {
                            DfoSwdSoundMethods.PlayWeaponTypeWieldingSound(weaponType, EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 0.85f + (ExtraMathMethods.randomFloat()) * 0.3f);
                            // shoot straight or horizontally
                            boolean shootHorizontally; boolean hasZenithOfSwordArt;
                            if(actor instanceof class_3222 player)
                            {
                                // Player users read their config and the BLADEMASTER_0_36 level (3
                                // or more enables the flying slashes); any other user always
                                // shoots horizontally and always gets them.
                                shootHorizontally = getSPlayerShootsHorizontally(player);
                                hasZenithOfSwordArt = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_36") >= 3;
                            } else { shootHorizontally = true; hasZenithOfSwordArt = true; }
                            float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);
                            // The weapon type is offset by one to index BLADEMASTER_SLASH_COLOR.
                            int[] slashColorArr = BlademasterSkillTreeInitialization.BLADEMASTER_SLASH_COLOR[weaponType + 1];
                            GeoModelSpawnMethods.GenerateCustomSlashTotalFrameBoundToEntity(actor, triggeredEntityFacingAngle, 0.0f, ExtraMathMethods.randomFloat(10f) - 5f, true, 1f,
                                    slashColorArr[0], slashColorArr[1], slashColorArr[2], 0f, 1.6f, 0f, 17, "textures/entity/skilleff/blademaster/fancyslash/white/", 3, 2, 17, true, true, "noaction", "noaction", true);
                            if(hasZenithOfSwordArt)
                            {
                                Vector3f entityOriginPos = EntityMethods.getEntityPos(actor);
                                Vector3f TargetLoc; float triggeredEntityVerticalFacingAngle;
                                // Horizontal mode projects the target on the level plane and uses
                                // a pitch of 0; otherwise the target follows the actor's current
                                // pitch. Both modes use the level's travel distance.
                                if(shootHorizontally)
                                {
                                    TargetLoc = Vector3fMethods.PolarProjectionFromVecHorizon(entityOriginPos, swordQiDistShouldTravel, triggeredEntityFacingAngle);
                                    triggeredEntityVerticalFacingAngle = 0f;
                                } else
                                {
                                    triggeredEntityVerticalFacingAngle = EntityMethods.getEntityVerticalFacingDeg(actor);
                                    TargetLoc = Vector3fMethods.PolarProjectionFromRotation(entityOriginPos, swordQiDistShouldTravel, triggeredEntityFacingAngle, triggeredEntityVerticalFacingAngle);
                                }
                                // The same 1.2 offset is applied to the spawn height and to the
                                // target Y, so the slashes fly parallel to the line from
                                // getEntityPos to the target.
                                float extraYPos = 1.2f;
                                // The two slashes use rolls of 25 and 295 degrees plus a random
                                // offset, and the timer below moves them as one pair.
                                SwordSlashWhiteEntity BackslashSwordQiLeft = GeoModelSpawnMethods.GenerateRGBSlashWithTargetLoc(actor, triggeredEntityFacingAngle, 25f + ExtraMathMethods.randomFloat(20f), 1.0f,
                                        255, 255, 255, 0.0f, extraYPos, 0f, "start_slash_neg60_2_pos15", TargetLoc.x(), TargetLoc.y() + extraYPos, TargetLoc.z(), true);
                                SwordSlashWhiteEntity BackslashSwordQiRight = GeoModelSpawnMethods.GenerateRGBSlashWithTargetLoc(actor, triggeredEntityFacingAngle, 295f + ExtraMathMethods.randomFloat(20f), 1.0f,
                                        255, 255, 255, 0.0f, extraYPos, 0f, "start_slash_neg60_2_pos15", TargetLoc.x(), TargetLoc.y() + extraYPos, TargetLoc.z(), true);
                                // Makes each living target take damage from this pair at most once
                                // over its whole flight; this set is separate from the tick-3 hit,
                                // so a target can be damaged by both.
                                HashSet<class_1309> SwordQiDmgGroup = new HashSet<>();
                                // a Backslash Action that flies forwards towards TargetLoc & damages all targets in between until the slash dies or hits a solid block
                                String BackSlashQiActionStringID = BLADEMASTER_0_20_BACKSLASH_ACTION +
                                        EntityMethods.getEntityHashID(actor) + ExtraMathMethods.randomInt(100);
                                MethodAction BackSlashQiAction = (backSlashEntityOwner) -> {
                                    // Progress comes only from the left slash's lifetime out of
                                    // 12. A lifetime of 9 gives 0.25, placing both slashes a
                                    // quarter of the way from start to target.
                                    float distPercent = (12f - BackslashSwordQiLeft.getLifetime()) / 12f;
                                    float newX = BackslashSwordQiLeft.getStartPosX() + (BackslashSwordQiLeft.getTargetPosX() - BackslashSwordQiLeft.getStartPosX()) * distPercent;
                                    float newY = BackslashSwordQiLeft.getStartPosY() + (BackslashSwordQiLeft.getTargetPosY() - BackslashSwordQiLeft.getStartPosY()) * distPercent;
                                    float newZ = BackslashSwordQiLeft.getStartPosZ() + (BackslashSwordQiLeft.getTargetPosZ() - BackslashSwordQiLeft.getStartPosZ()) * distPercent;
                                    Vector3f tempVec = new Vector3f(newX, newY, newZ);
                                    // X and Z are rounded to the nearest integer by adding 0.5 and
                                    // flooring, while Y is floored; for example, 3.6 becomes 4 and
                                    // -0.4 becomes 0.
                                    int x = MathMethods.floor(tempVec.x() + 0.5f);
                                    int y = MathMethods.floor(tempVec.y());
                                    int z = MathMethods.floor(tempVec.z() + 0.5f);
                                    class_2680 state = EntityMethods.getEntityLevel(BackslashSwordQiLeft).method_8320(new class_2338(x, y, z));
                                    boolean isRemoved = false;
                                    // The pair is removed when the left slash is no longer alive,
                                    // or when the block at the rounded position fails both
                                    // method_26215 and BlockMethods.isBlockPassable. Both slashes
                                    // are always removed together.
                                    if(!SBConditions.isEntityAlive(BackslashSwordQiLeft) || !(state.method_26215() || BlockMethods.isBlockPassable(state.method_26204())))
                                    {
                                        isRemoved = true;
                                        EntityMethods.RemoveEntity(BackslashSwordQiLeft); EntityMethods.RemoveEntity(BackslashSwordQiRight);
                                    } else
                                    {
                                        EntityMethods.moveEntityToXYZ(BackslashSwordQiLeft, tempVec.x(), tempVec.y(), tempVec.z());
                                        EntityMethods.moveEntityToXYZ(BackslashSwordQiRight, tempVec.x(), tempVec.y(), tempVec.z());
                                    }
                                    // Damage is dealt only on ticks where the pair still exists;
                                    // on the removal tick, the else branch marks this timer done.
                                    if(!isRemoved)
                                    {
                                        boolean playHitSound = false;
                                        for(class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(BackslashSwordQiLeft, aoeRange, condition))
                                        if(tempEntity instanceof class_1309 tempLivingEntity && !SwordQiDmgGroup.contains(tempLivingEntity))
                                        {
                                            // At most one hit sound plays per tick, however many
                                            // new targets are hit.
                                            if(!playHitSound)
                                            {
                                                playHitSound = true;
                                                DfoSwdSoundMethods.PlayKatanaHitSound(EntityMethods.getEntityLevel(BackslashSwordQiLeft), EntityMethods.getEntityX(BackslashSwordQiLeft), EntityMethods.getEntityY(BackslashSwordQiLeft), EntityMethods.getEntityZ(BackslashSwordQiLeft), 0.8f, 1.0f);
                                            }
                                            // The push goes along the cast-time facing. Horizontal
                                            // mode adds 0.1 on the level plane, while aimed mode
                                            // adds 0.2 along the pitch; a strength of 0 or less
                                            // skips the push.
                                            float currentTargetPushStrength = EntityMethods.calculatePushEntityStrength(0.4f, actor, tempLivingEntity);
                                            if(currentTargetPushStrength > 0f)
                                            {
                                                Vector3f tempTargetDeltaVec;
                                                if(shootHorizontally) tempTargetDeltaVec = Vector3fMethods.PolarProjectionFromVecHorizon(Vector3fMethods.getOriginVector(), currentTargetPushStrength + 0.1f, triggeredEntityFacingAngle);
                                                else tempTargetDeltaVec = Vector3fMethods.PolarProjectionFromRotation(Vector3fMethods.getOriginVector(), currentTargetPushStrength + 0.2f, triggeredEntityFacingAngle, triggeredEntityVerticalFacingAngle);
                                                EntityMethods.pushEntityWithDeltaVector(tempLivingEntity, tempTargetDeltaVec, true);
                                            }
                                            // Damage is credited to the entity the timer was
                                            // registered on, which is the actor.
                                            DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(backSlashEntityOwner, tempLivingEntity, finalDmg, false);
                                            SwordQiDmgGroup.add(tempLivingEntity);
                                        }
                                    } else SBSTickEventMethods.setSkillActionDone(backSlashEntityOwner, BackSlashQiActionStringID);
                                };
                                // Runs every actionPeriod ticks until the removal branch marks it
                                // done, independent of the main action's tick count.
                                SBSTickEventMethods.setMethodActionTimer(actor, BackSlashQiActionStringID, actionPeriod, BackSlashQiAction);
                            }
                        }
                        // A single area hit around the actor, with no dedupe set because it only
                        // runs on this one tick; the facing is read again here rather than reused
                        // from tick 2.
                        if(updatedTick == dmgTicks)
                        {
                            boolean playHitSound = false;
                            float triggeredEntityFacingAngle = EntityMethods.getEntityHorizontalFacingDeg(actor);
                            for(class_1297 tempEntity: EntityGroupMethods.GroupEnumEntitiesInRangeFilter(actor, aoeRange, condition))
                            if(tempEntity instanceof class_1309 tempLivingEntity)
                            {
                                if(!playHitSound)
                                {
                                    playHitSound = true;
                                    DfoSwdSoundMethods.PlayWeaponTypeHitEntitySound(weaponType, EntityMethods.getEntityLevel(actor), EntityMethods.getEntityX(actor), EntityMethods.getEntityY(actor), EntityMethods.getEntityZ(actor), 0.8f, 1.0f);
                                }
                                DfoGeneralDamageSrc.LivingEntityDamageTargetWithPhysicDMG(actor, tempLivingEntity, finalDmg, false);
                                float currentTargetXZPushStrength = EntityMethods.calculatePushEntityStrength(0.3f, actor, tempLivingEntity);
                                // This push is horizontal only (Y delta 0); the bludgeon branch
                                // below sets a separate upward movement.
                                if(currentTargetXZPushStrength > 0f) EntityMethods.pushEntityWithDeltaValue(tempLivingEntity, triggeredEntityFacingAngle, currentTargetXZPushStrength, 0f, true);
                                // Each hit target is launched upward and gets a spiral effect
                                // bound to it. The effect carries a shockwave with radius
                                // aoeRange+0.5, given a fresh set that already holds this target.
                                if(shouldTriggerBludgeonShockwave)
                                {
                                    float pushYStrength = EntityMethods.calculatePushEntityStrength(0.6f, actor, tempLivingEntity);
                                    EntityMethods.setEntitySPDeltaMovement(tempLivingEntity, 0f, pushYStrength, 0f, true);
                                    HashSet<class_1309> GroundQuakeDamagedGroup = new HashSet<>();
                                    GroundQuakeDamagedGroup.add(tempLivingEntity);
                                    GeoModelSpawnMethods.Generate2DAnimatedTexCustomEntity256BoundToEntity(tempLivingEntity, 255, 255, 255, 1.0f, 0.0f, 1.4f, 0.0f, 300,
                                            "textures/entity/skilleff/common/spiral/", "rotate_spin_clockwise_1080", "noaction", 5, 5, 1, true,
                                            true, true, DfoSwordmanSkillMethods.BludgeonFlipShockwave1(BLADEMASTER_0_20_BACKSLASH_BLUDGEON_SHOCKWAVE,
                                                    actor, aoeRange + 0.5f, finalDmg, condition, GroundQuakeDamagedGroup), 5, true);
                                }
                            }
                        }
                    } else SBSTickEventMethods.setSkillActionDone(actor, SkillID);
                    // The counter advances after the tick's logic, so the tick checks above see 0,
                    // 1, 2 and so on.
                    ElapsedTicks.setIntCounter(updatedTick + actionPeriod);
                };
                // Registers the main action under SkillID with a period of 1 tick.
                SBSTickEventMethods.setMethodActionTimer(skillUser, SkillID, actionPeriod, action);
            };
            tempSkillData.setActiveSkillAction1(tempSkillAction);
        }
    }

    /**
     * Returns whether the player's stored config int is nonzero. Any exception, such as a missing
     * player map, a missing key or a wrong cast, falls back to horizontal.
     */
    private static boolean getSPlayerShootsHorizontally(class_3222 player)
    {
        try {
            return ((MethodConfigHelper) (GlobalServerPlayerValues.getSPlayerConfig().get(player).get("dfoswordmanskilltree.skill.config.blademaster020")).get("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally")).getIntValue() != 0;
        } catch (Exception e)
        {return true;}
    }
    
    /**
     * Client side: registers the on/off setting for the shoot-horizontally key under the
     * blademaster020 group.
     */
    public static void ClientConfigInit()
    {
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally",
                new MethodConfigHelper(GlobalClientPlayerValues::DefaultSettingOnOff, 0, true));
        
        GlobalClientPlayerValues.getCPlayerConfig2Settings().put("dfoswordmanskilltree.skill.config.blademaster020", GeneralSetting);
    }
    
    /**
     * Server side: adds both the group key and the setting key to the server config set, then
     * stores a one-entry settings map for the group in the passed per-player map.
     */
    public static void ServerConfigInit(HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap)
    {
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster020");
        GlobalServerPlayerValues.getSConfig().add("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally");
        
        HashMap<String, MethodConfigHelper> GeneralSetting = new HashMap<>();
        
        GeneralSetting.put("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally",
                new MethodConfigHelper(null, 0, true));
        
        SPlayerConfigMap.put("dfoswordmanskilltree.skill.config.blademaster020", GeneralSetting);
    }
    
    /**
     * Reads the stored int for the shoot-horizontally key and sends it to that player's client;
     * the ServerConfigInit entry must already exist in the map.
     */
    public static void ServerConfigAfterInit(class_3222 player, HashMap<String, HashMap<String, MethodConfigHelper>> SPlayerConfigMap)
    {
        int val = SPlayerConfigMap.get("dfoswordmanskilltree.skill.config.blademaster020").get("dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally").getIntValue();
        
        NetworkingFetchMsgMethods.FetchConfigKeyValToClientSide(player, "dfoswordmanskilltree.skill.config.blademaster020", "dfoswordmanskilltree.skill.config.blademaster020.shoothorizontally", val);
    }
}
