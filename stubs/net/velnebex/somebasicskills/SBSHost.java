// Added here, not a class of the skill framework's: the calls a host (the example, the tests) makes
// into the framework replacement (start it, log a player in, set levels, press and release keys,
// backstep, tooltips) and the framework work they start (casting, channeling, hits).
package net.velnebex.somebasicskills;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.velnebex.somebasicskills.event.SBSTickEventMethods;
import net.velnebex.somebasicskills.globalmethods.ClientSkillMethods;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.globalmethods.ServerSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerLivingEntityValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.gui.overlay.SkillsInCooldownClientTimerOverlay;
import net.velnebex.somebasicskills.networking.NetworkingFetchMsgMethods;
import net.velnebex.somebasicskills.networking.packet.FetchConfigKeyValFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerIsImmobilizedFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerResetLastKeyActionFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerSkillDamageFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchPlayerStateFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchSkillCooldownFromServer;
import net.velnebex.somebasicskills.networking.packet.FetchSkillLevelFromServer;
import net.velnebex.somebasicskills.networking.packet.SendSkillKeyActionToServer;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;
import net.velnebex.somebasicskills.skilldata.SkillDataJson;
import net.velnebex.somebasicskills.util.MethodAction;
import net.velnebex.somebasicskills.util.MethodConfigHelper;

/**
 * What a host (the game and its player) does with the framework: start it, log a player in, set
 * skill levels, press and release skill keys. Server ticks reach the framework through Fabric's
 * END_SERVER_TICK, client ticks through END_CLIENT_TICK.
 */
public class SBSHost {
    private static final List<Consumer<HashMap<String, HashMap<String, MethodConfigHelper>>>> ServerConfigInits = new ArrayList<>();
    private static final List<BiConsumer<class_3222, HashMap<String, HashMap<String, MethodConfigHelper>>>> ServerConfigAfterInits = new ArrayList<>();
    /** server: player -> the channeling skill whose key the player holds */
    private static final HashMap<class_3222, String> Player2ChannelingSkillID = new HashMap<>();
    /** server: player -> its age when the channel started */
    private static final HashMap<class_3222, Integer> Player2ChannelingStartAge = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** client: the channeling skills whose keys the local player holds */
    private static final HashSet<String> HeldChannelingSkillKeys = new HashSet<>();
    private static boolean isCommonRegistered = false;
    private static boolean isClientRegistered = false;

    /**
     * Both sides, once, before the mod's own start: loads the skill data, registers the
     * framework's payload types and the server's receiver, runs SBSTickEventMethods.onServerTick
     * at the end of every server tick and refuses all damage to an entity with invincibility.
     */
    public static void registerCommon() {
        if (isCommonRegistered) {
            return;
        }
        isCommonRegistered = true;
        SkillDataInitialization.getID2SkillData();
        PayloadTypeRegistry.playS2C().register(FetchPlayerStateFromServer.TYPE, FetchPlayerStateFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerIsImmobilizedFromServer.TYPE, FetchPlayerIsImmobilizedFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerResetLastKeyActionFromServer.TYPE, FetchPlayerResetLastKeyActionFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchConfigKeyValFromServer.TYPE, FetchConfigKeyValFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchSkillLevelFromServer.TYPE, FetchSkillLevelFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchSkillCooldownFromServer.TYPE, FetchSkillCooldownFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(FetchPlayerSkillDamageFromServer.TYPE, FetchPlayerSkillDamageFromServer.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SendSkillKeyActionToServer.TYPE, SendSkillKeyActionToServer.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SendSkillKeyActionToServer.TYPE, SendSkillKeyActionToServer::handle);
        ServerTickEvents.END_SERVER_TICK.register(server -> SBSTickEventMethods.onServerTick());
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_INVINCIBILITY, 0) <= 0);
    }

    /**
     * The client, once, after registerCommon: the client's receivers, the cooldown count-down at the
     * end of every client tick, and level 0 for every skill until the server sends the real ones.
     */
    public static void registerClient() {
        if (isClientRegistered) {
            return;
        }
        isClientRegistered = true;
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerStateFromServer.TYPE, FetchPlayerStateFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerIsImmobilizedFromServer.TYPE, FetchPlayerIsImmobilizedFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerResetLastKeyActionFromServer.TYPE, FetchPlayerResetLastKeyActionFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchConfigKeyValFromServer.TYPE, FetchConfigKeyValFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchSkillLevelFromServer.TYPE, FetchSkillLevelFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchSkillCooldownFromServer.TYPE, FetchSkillCooldownFromServer::handle);
        ClientPlayNetworking.registerGlobalReceiver(FetchPlayerSkillDamageFromServer.TYPE, FetchPlayerSkillDamageFromServer::handle);
        ClientTickEvents.END_CLIENT_TICK.register(client -> SkillsInCooldownClientTimerOverlay.onClientTick());
        for (String skillID : SkillDataInitialization.getID2SkillData().keySet()) {
            GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().putIfAbsent(skillID, 0);
        }
    }

    /**
     * Client, when it joins a new game: its player state, levels (all 0 again), held keys,
     * cooldowns and last skill ids start afresh.
     */
    public static void resetClientState() {
        GlobalClientPlayerValues.getCPlayerState().clear();
        GlobalClientPlayerValues.getClientPlayerSkillID2lvlMap().replaceAll((skillID, level) -> 0);
        GlobalClientPlayerValues.setCPlayerLastTriggeredNotChannelingActiveSkillID("");
        GlobalClientPlayerValues.setCPlayerCurrentActiveSkillID("");
        GlobalClientPlayerValues.setCPlayerImmobilized(false);
        SkillsInCooldownClientTimerOverlay.getSkillsInCooldownClientTimerOverlayInstance().getPlayerSkill2CooldownTicks().clear();
        HeldChannelingSkillKeys.clear();
    }

    /**
     * Hands over one skill's server settings (its ServerConfigInit and ServerConfigAfterInit): run
     * for every player logging in afterwards.
     */
    public static void addServerConfigHooks(Consumer<HashMap<String, HashMap<String, MethodConfigHelper>>> configInit,
                                            BiConsumer<class_3222, HashMap<String, HashMap<String, MethodConfigHelper>>> configAfterInit) {
        ServerConfigInits.add(configInit);
        ServerConfigAfterInits.add(configAfterInit);
    }

    /**
     * Server, after the mod's start: the player's stored levels (skill id -> level, may be empty;
     * every other skill at 0; each kept between 0 and the skill's max level), a fresh state map and settings; the stored levels go to the client
     * (which starts with 0 for every skill), every skill's login action runs
     * (passives re-apply their permanent attributes), then the settings go to the client.
     */
    public static void logPlayerIn(class_3222 player, Map<String, Integer> storedLevels) {
        HashMap<String, Integer> levels = new HashMap<>();
        for (String skillID : SkillDataInitialization.getID2SkillData().keySet()) {
            levels.put(skillID, 0);
        }
        storedLevels.forEach((skillID, level) -> levels.put(skillID, Math.max(0, Math.min(level, getSkillData(skillID).getMaxLevel()))));
        GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().put(player, levels);
        GlobalServerLivingEntityValues.getSLivingEntityState().remove(player);
        GlobalServerLivingEntityValues.getOrCreateSLivingEntityState(player);
        HashMap<String, HashMap<String, MethodConfigHelper>> playerConfig = new HashMap<>();
        GlobalServerPlayerValues.getSPlayerConfig().put(player, playerConfig);
        for (Consumer<HashMap<String, HashMap<String, MethodConfigHelper>>> configInit : ServerConfigInits) {
            configInit.accept(playerConfig);
        }
        for (Map.Entry<String, Integer> level : storedLevels.entrySet()) {
            NetworkingFetchMsgMethods.FetchSkillLevelToClientSide(player, level.getKey(), levels.get(level.getKey()));
        }
        for (SkillDataJson skillData : SkillDataInitialization.getID2SkillData().values()) {
            runIfSet(skillData.getPassiveStatusWhenLoginAction(), player);
        }
        for (BiConsumer<class_3222, HashMap<String, HashMap<String, MethodConfigHelper>>> configAfterInit : ServerConfigAfterInits) {
            configAfterInit.accept(player, playerConfig);
        }
    }

    /**
     * Server, for a logged-in player: the level +/- buttons. The level is kept between 0 and the
     * skill's max level and sent to the client; then the skill's add action runs if it went up, its
     * subtract action if it went down.
     */
    public static void setSkillLevel(class_3222 player, String skillID, int level) {
        SkillDataJson skillData = getSkillData(skillID);
        HashMap<String, Integer> levels = GlobalServerPlayerValues.getGlobalPlayerSkillID2lvlMap().get(player);
        if (levels == null) {
            throw new IllegalStateException("The player is not logged in to the skill framework");
        }
        int newLevel = Math.max(0, Math.min(level, skillData.getMaxLevel()));
        int oldLevel = levels.getOrDefault(skillID, 0);
        levels.put(skillID, newLevel);
        NetworkingFetchMsgMethods.FetchSkillLevelToClientSide(player, skillID, newLevel);
        if (newLevel > oldLevel) {
            runIfSet(skillData.getPressAddBtnAction(), player);
        } else if (newLevel < oldLevel) {
            runIfSet(skillData.getPressSubBtnAction(), player);
        }
    }

    /**
     * Client: the skill's key goes down. Nothing happens for an unlearned skill or one without a
     * client condition. The condition runs once; if it passes, the skill's passed action runs and
     * the cast goes to the server. Returns whether it passed.
     */
    public static boolean pressSkillKey(String skillID) {
        SkillDataJson skillData = getSkillData(skillID);
        if (ClientSkillMethods.queryCPlayerCurrentSkillLevel(skillID) <= 0
                || skillData.getClientConditionRequirement() == null
                || !skillData.getClientConditionRequirement().test(skillID)) {
            return false;
        }
        if (skillData.getClientCondReqPassedAction() != null) {
            skillData.getClientCondReqPassedAction().accept(skillID);
        }
        if (skillData.getChannelingSkillAction1() != null) {
            HeldChannelingSkillKeys.add(skillID);
        } else {
            GlobalClientPlayerValues.setCPlayerLastTriggeredNotChannelingActiveSkillID(skillID);
        }
        GlobalClientPlayerValues.setCPlayerCurrentActiveSkillID(skillID);
        ClientPlayNetworking.send(new SendSkillKeyActionToServer(skillID, true));
        return true;
    }

    /**
     * Client: the skill's key goes up. Only a held channeling skill sends the release (once).
     */
    public static void releaseSkillKey(String skillID) {
        if (HeldChannelingSkillKeys.remove(skillID)) {
            ClientPlayNetworking.send(new SendSkillKeyActionToServer(skillID, false));
        }
    }

    /**
     * Server, for the player's cast (from the client's key press): nothing for an unlearned skill.
     * A channeling skill starts channeling (its channeling action runs with "_SBS_IS_CHANNELING" at
     * 1); otherwise the active action runs, or for a passive with a key its passive action 1. Then
     * the skill's cooldown starts on the client. Cooldown and being in action are not checked here:
     * the skills' client conditions decide.
     */
    public static void castSkill(class_3222 player, String skillID) {
        SkillDataJson skillData = getSkillData(skillID);
        int level = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, skillID);
        if (level <= 0) {
            return;
        }
        GlobalServerLivingEntityValues.removeStateFromLivingEntity(player, ServerSkillMethods.ACTION_INTERRUPTED);
        if (skillData.getChannelingSkillAction1() != null) {
            ServerSkillMethods.setEntityStateAmountNoPacket(player, ServerSkillMethods.CHANNELING_FAILED, 0);
            ServerSkillMethods.setEntityStateAmount(player, GlobalServerLivingEntityValues.IS_CHANNELING, 1);
            Player2ChannelingSkillID.put(player, skillID);
            Player2ChannelingStartAge.put(player, player.field_6012);
            skillData.getChannelingSkillAction1().executeAction(player);
        } else if (skillData.getActiveSkillAction1() != null) {
            skillData.getActiveSkillAction1().executeAction(player);
        } else {
            runIfSet(skillData.getPassiveSkillAction1(), player);
        }
        List<Double> cooldownTimes = skillData.getCooldownTime();
        if (cooldownTimes != null && !cooldownTimes.isEmpty()) {
            float baseSeconds = cooldownTimes.get(Math.min(level, cooldownTimes.size()) - 1).floatValue();
            int cooldownTicks = Math.round(20f * SBSAttributeMethods.getCooldownAttrVal(player, baseSeconds));
            if (cooldownTicks > 0) {
                NetworkingFetchMsgMethods.FetchSkillCooldownToClientSide(player, skillID, cooldownTicks);
            }
        }
    }

    /**
     * Server, for the release of a channeling skill's key: the channel ends ("_SBS_IS_CHANNELING"
     * 0) and the skill's final action (active action 1) runs, also after a broken channel. A
     * release before the skill's channeling time fails the channel ("_SBS_CHANNELING_FAILED" 1).
     */
    public static void releaseSkill(class_3222 player, String skillID) {
        if (!skillID.equals(Player2ChannelingSkillID.get(player))) {
            return;
        }
        Player2ChannelingSkillID.remove(player);
        List<Double> channelingTimes = getSkillData(skillID).getChannelingTime();
        int level = ServerSkillMethods.querySPlayerCurrentSkillLevel(player, skillID);
        if (player.field_6012 - Player2ChannelingStartAge.remove(player) < 20 * channelingTimes.get(Math.min(level, channelingTimes.size()) - 1)) {
            ServerSkillMethods.setEntityStateAmountNoPacket(player, ServerSkillMethods.CHANNELING_FAILED, 1);
        }
        ServerSkillMethods.setEntityStateAmount(player, GlobalServerLivingEntityValues.IS_CHANNELING, 0);
        runIfSet(getSkillData(skillID).getActiveSkillAction1(), player);
    }

    /**
     * Server, for a hit that took its damage (Minecraft's damage calls it): an entity in action or
     * channeling is interrupted ("_SBS_ACTION_INTERRUPTED" 1, and a channel fails) unless it has
     * super armor or passes its uninterruptible-chance roll.
     */
    public static void onEntityHit(class_1309 entity) {
        boolean channeling = ServerSkillMethods.isLivingEntityInChannelingAction(entity);
        if (!channeling && !ServerSkillMethods.isLivingEntityInAction(entity)
                || SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_SUPER_ARMOR, 0) > 0
                || RANDOM.nextDouble() < SBSAttributeMethods.getTimedAttributeValueFromLivingEntity(entity, SBSAttributes.SBS_ATTRIBUTE_UNINTERRUPTIBLE_CHANCE, 0)) {
            return;
        }
        ServerSkillMethods.setEntityStateAmountNoPacket(entity, ServerSkillMethods.ACTION_INTERRUPTED, 1);
        if (channeling) {
            ServerSkillMethods.setEntityStateAmountNoPacket(entity, ServerSkillMethods.CHANNELING_FAILED, 1);
        }
    }

    /**
     * Server: the player's backstep, the framework's basic move: a hop backward, away from its
     * facing, off the ground at once, with "IS_BACKSTEPPING" at 1 (also on its client) until its
     * client's movement puts it on the ground again.
     */
    public static void backstep(class_3222 player) {
        double yaw = Math.toRadians(player.method_36454());
        player.method_18800(Math.sin(yaw) * 0.6, 0.42, -Math.cos(yaw) * 0.6);
        player.field_6037 = true;
        player.method_24830(false);
        ServerSkillMethods.setEntityStateAmount(player, "IS_BACKSTEPPING", 1);
        SBSTickEventMethods.setMethodActionTimer(player, "SBS_BACKSTEP", 1, entity -> {
            if (!entity.method_24828()) return;
            ServerSkillMethods.setEntityStateAmount(entity, "IS_BACKSTEPPING", 0);
            SBSTickEventMethods.setSkillActionDone(entity, "SBS_BACKSTEP");
        });
    }

    /**
     * Client: the skill's tooltip at the local player's level; null when the skill has none.
     */
    public static String getSkillTooltip(String skillID) {
        SkillDataJson skillData = getSkillData(skillID);
        if (skillData.getTranslatableTooltipGetter() == null) {
            return null;
        }
        return skillData.getTranslatableTooltipGetter().apply(skillData, ClientSkillMethods.queryCPlayerCurrentSkillLevel(skillID));
    }

    private static SkillDataJson getSkillData(String skillID) {
        SkillDataJson skillData = SkillDataInitialization.getID2SkillData().get(skillID);
        if (skillData == null) {
            throw new IllegalArgumentException("No skill data for " + skillID);
        }
        return skillData;
    }

    private static void runIfSet(MethodAction action, class_1309 entity) {
        if (action != null) {
            action.executeAction(entity);
        }
    }
}
