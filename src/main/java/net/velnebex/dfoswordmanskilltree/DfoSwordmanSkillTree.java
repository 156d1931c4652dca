/*
 * Registers the mod's shared content when the loader calls onInitialize. It registers sound
 * events, tilt blocks and their block entities, entity types, network payloads and a living-entity
 * event hook. It then adds a check run at the end of each server tick, sets up the Blademaster,
 * new-common and Soulbender skill trees, and hands the skill framework server-config hooks for
 * four Blademaster skills.
 */
package net.velnebex.dfoswordmanskilltree;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.velnebex.dfoswordmanskilltree.bus.DfoSwordmanLivingEntityEvent;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.SoundRegistry;
import net.velnebex.dfoswordmanskilltree.entity.DfoEntityTypesRegistry;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingMsgInitialization;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.BlademasterSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster020;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster024;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster025;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster027;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster015;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon.NewCommonSkillInitialization;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.soulbender.SoulbenderSkillTreeInitialization;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlocksRegistry;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntitiesRegistry;
import net.velnebex.somebasicskills.SBSHost;
import net.minecraft.class_3218;

/**
 * The "main" entrypoint: registers what both sides share. The skill framework has loaded the
 * skill data before this runs.
 */
public class DfoSwordmanSkillTree implements ModInitializer {
    @Override
    public void onInitialize() {
        // Every sound event is registered while SoundRegistry initializes.
        try {
            // ensureInitialized runs SoundRegistry's static initializer without making an
            // instance, and does nothing if the class is already initialized.
            MethodHandles.lookup().ensureInitialized(SoundRegistry.class);
        } catch (IllegalAccessException e) {
            // If the class can't be reached, startup stops here with an unchecked exception
            // instead of going on with no sounds registered.
            throw new IllegalStateException(e);
        }
        // The tilt blocks come before their block entity types, which come next.
        TiltBlocksRegistry.register();
        TiltBlockEntitiesRegistry.register();
        DfoEntityTypesRegistry.register();
        DfoSwdNetworkingMsgInitialization.registerPayloads();
        DfoSwordmanLivingEntityEvent.register();
        // Lightsabre training follows the lightsabre in each player's main hand.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The check covers every player of every level the server has, at the end of each
            // tick, so a change of held item is seen at most one tick late.
            for (class_3218 level : server.method_3738()) level.method_18456().forEach(Blademaster015::Blademaster015_checkLightsabreInMainHand);
        });

        // The skill trees are set up after the registries above, so any entity types or payloads
        // they look up already exist.
        BlademasterSkillTreeInitialization.BlademasterSkillInit();
        NewCommonSkillInitialization.NewCommonSkillInit();
        SoulbenderSkillTreeInitialization.SoulbenderSkillInit();
        // Each call gives the framework one skill's pair of methods, init first and after-init
        // second. A skill whose server settings are added must get its own pair here, and its
        // client half in DfoSwordmanSkillTreeClient.
        SBSHost.addServerConfigHooks(Blademaster020::ServerConfigInit, Blademaster020::ServerConfigAfterInit);
        SBSHost.addServerConfigHooks(Blademaster024::ServerConfigInit, Blademaster024::ServerConfigAfterInit);
        SBSHost.addServerConfigHooks(Blademaster025::ServerConfigInit, Blademaster025::ServerConfigAfterInit);
        SBSHost.addServerConfigHooks(Blademaster027::ServerConfigInit, Blademaster027::ServerConfigAfterInit);
    }
}
