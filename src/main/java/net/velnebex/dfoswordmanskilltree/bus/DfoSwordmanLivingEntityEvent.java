package net.velnebex.dfoswordmanskilltree.bus;

import java.util.HashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.velnebex.dfoswordmanskilltree.dfostatus.DfoStatusGeneralMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.DfoGeneralDamageSrc;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.IgnoreDamageCalcEventDamageSource;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.MagicDamageSource;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoSkillTreeItemMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster001;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster002;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster004;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster017;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster029;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster009;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster013;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster026;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The skills' hooks on living entity events. Before damage lands, the hurt entity's guard or auto
 * guard reduces it and a hit from outside its front may open the counter strike window; a
 * physical hit by a living attacker gets the aerial multiplier, the katana bleeding and its
 * boost, wears the weapon under overdrive, stacks the iron strike buff and debuff and launches a
 * telekinetic sword. When any of that changes the amount, the original hit is cancelled and the
 * changed amount is dealt again through an IgnoreDamageCalcEventDamageSource, which these hooks
 * leave alone. Deaths and respawns reset the counter strike, the telekinetic sword and the flow
 * stance maps.
 */
public class DfoSwordmanLivingEntityEvent {
    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(DfoSwordmanLivingEntityEvent::LivingEntityAllowDamage);
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            Blademaster037.Blademaster037_resetServerMap(entity);
            Blademaster029.cleanFlowStanceMap(entity);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            Blademaster037.Blademaster037_resetServerMap(oldPlayer);
            Blademaster029.cleanFlowStanceMap(oldPlayer);
            Blademaster004.Blademaster004_resetDataWhenRespawn(newPlayer);
        });
    }

    /**
     * Runs when the being-attacked status of a player whose guard broke ends: the player may move
     * again and its action is no longer interrupted.
     */
    public static void PlayerBeingHitLambdaFunc(class_1309 entity) {
        HashMap<String, Integer> state = GlobalServerLivingEntityValues.getSLivingEntityState().get(entity);
        if (state != null) state.put("_SBS_ACTION_INTERRUPTED", 0);
        if (entity instanceof class_3222 serverPlayer) NetworkingFetchMsgMethods.FetchPlayerIsImmobilizedBooleanFromServer(serverPlayer, false);
    }

    private static boolean LivingEntityAllowDamage(class_1309 entity, class_1282 dmgSrc, float amount) {
        if (dmgSrc instanceof IgnoreDamageCalcEventDamageSource) return true;
        class_1297 damageSourceEntity = dmgSrc.method_5526();
        class_1309 damageSourceEntityOwner = dmgSrc.method_5529() instanceof class_1309 owner ? owner : null;
        float finalDamage = amount;

        HashMap<String, Integer> LivingEntityState = GlobalServerLivingEntityValues.getSLivingEntityState().get(entity);
        if (LivingEntityState != null && damageSourceEntity != null) {
            if (LivingEntityState.getOrDefault("IS_GUARDING", 0) == 1) {
                finalDamage = Blademaster001.Blademaster001_GuardAction(LivingEntityState, entity, damageSourceEntity, damageSourceEntityOwner, dmgSrc, finalDamage);
            } else if (Blademaster002.Blademaster_checkWhetherToTriggerAutoGuard(entity, damageSourceEntity, ServerSkillMethods.isLivingEntityInAction(entity), ServerSkillMethods.isLivingEntityInChannelingAction(entity)) != null) {
                finalDamage = Blademaster002.Blademaster002_triggerGuard(entity, damageSourceEntity, damageSourceEntityOwner, finalDamage, dmgSrc, LivingEntityState);
            } else if (entity instanceof class_3222 hurtPlayer) {
                Blademaster004.Blademaster004_SendPacketIfMeetConditionsToClientSide(damageSourceEntity, hurtPlayer);
            }
        }

        boolean isPhysical = !(DfoGeneralDamageSrc.MAGICAL_DAMAGE_STR_SET.contains(dmgSrc.method_5525()) || dmgSrc instanceof MagicDamageSource);
        if (damageSourceEntityOwner != null && isPhysical) {
            int weaponType = DfoSkillTreeItemMethods.getWeaponType(damageSourceEntityOwner);
            // The aerial multiplier applies while the attacker is off the ground; only its own hit slams down.
            if (!EntityMethods.isEntityNearGround(damageSourceEntityOwner, 0.5f)) {
                finalDamage *= Blademaster013.Blademaster013_AerialAttackMultiplier(damageSourceEntityOwner, 1f);
                if (weaponType == DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON && damageSourceEntity == damageSourceEntityOwner) Blademaster013.Blademaster013_AerialSlashBludgeonSlashDownwardAction(damageSourceEntityOwner, entity);
            }
            // The boost is for targets already bleeding before this hit, which may start a bleed.
            if (DfoStatusGeneralMethods.isLivingEntityBleeding(entity)) {
                finalDamage = Blademaster009.Blademaster009_KatanaBoostDamageWhenDealingAnyPhysicalDamageToEnemiesHaveBleedingStatus(weaponType, damageSourceEntityOwner, entity, finalDamage);
            }
            Blademaster009.Blademaster009_KatanaTriggerDamageWhenDealingAnyPhysicalDamage(weaponType, damageSourceEntityOwner, entity, finalDamage);
            Blademaster017.Blademaster017_LivingEntityEventOverdriveDurability(damageSourceEntityOwner);
            // Only a player who learned iron strike gets its buff and the target its debuff.
            if (damageSourceEntityOwner instanceof class_3222 player && ServerSkillMethods.querySPlayerCurrentSkillLevel(player, "BLADEMASTER_0_26") > 0) {
                Blademaster026.Blademaster026_ApplyBuffAndDeBuff(damageSourceEntityOwner, entity);
            }
            // A hit by a launched sword launches no further sword.
            if (!(damageSourceEntity instanceof SlaughterscapeSwordEntity)) {
                Blademaster037.Blademaster037_executeSlaughterScapeSwordAction(damageSourceEntityOwner, entity, weaponType);
            }
        }

        if (finalDamage == amount) return true;
        if (finalDamage > 0 && EntityMethods.getEntityLevel(entity) instanceof class_3218 serverLevel) {
            entity.method_64397(serverLevel, new IgnoreDamageCalcEventDamageSource(dmgSrc.method_48793(), damageSourceEntity, dmgSrc.method_5529()), finalDamage);
        }
        return false;
    }
}
