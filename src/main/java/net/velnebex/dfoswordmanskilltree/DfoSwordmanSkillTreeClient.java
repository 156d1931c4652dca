/*
 * Registers what only the client needs: receivers for the mod's payloads, the katana model layer,
 * the skill effect layer, client tick events, a disconnect hook, entity renderers, the client
 * actions of five skills' effect entities, and the client settings of four skills. ExampleHost
 * starts this after every "main" entrypoint, once the framework's client side is registered.
 */
package net.velnebex.dfoswordmanskilltree;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.DfoTickEventRegistry;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer.RegistryDfoSwdSkillEffLayerEvent;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer.SkillEffLayer;
import net.velnebex.dfoswordmanskilltree.entity.DfoEntitiesRegistry;
import net.velnebex.dfoswordmanskilltree.entity.DfoEntityTypesRegistry;
import net.velnebex.dfoswordmanskilltree.networking.DfoSwdNetworkingMsgInitialization;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster020;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster023;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster024;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster025;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster027;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster035;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;

/**
 * The "client" entrypoint: registers what only the client needs.
 */
public class DfoSwordmanSkillTreeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The payload types these receivers handle are registered by the main entrypoint, which
        // runs before this one.
        DfoSwdNetworkingMsgInitialization.registerClientReceivers();
        SkillEffLayer.registerKatanaModelLayer();
        RegistryDfoSwdSkillEffLayerEvent.registerOnClient();
        DfoTickEventRegistry.registerClientEvent();
        // On disconnect, Blademaster037's client map for the local player is reset, so its entries
        // don't carry over into the next connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> Blademaster037.Blademaster037_resetClientMap(client.field_1724));
        // Renderers are registered twice, once through DfoEntitiesRegistry and once through
        // DfoEntityTypesRegistry.
        DfoEntitiesRegistry.registerRendererOnClient();
        DfoEntityTypesRegistry.registerRendererOnClient();
        // Keys must match the client action names passed when the effects were spawned.
        GeoModelClientMethodsRegistry.registerClientMethods(Blademaster023::Blademaster023_ClientMethodInit);
        // ExampleHost.startMod registers its own wrapper after this method returns, so the actions
        // added here are in the map when it wraps them.
        GeoModelClientMethodsRegistry.registerClientMethods(Blademaster024::Blademaster024_ClientMethodInit);
        GeoModelClientMethodsRegistry.registerClientMethods(Blademaster025::Blademaster025_ClientMethodInit);
        GeoModelClientMethodsRegistry.registerClientMethods(Blademaster035::Blademaster035_ClientMethodInit);
        GeoModelClientMethodsRegistry.registerClientMethods(Blademaster037::Blademaster037_ClientMethodInit);
        // These four skills (020, 024, 025, 027) are the same four that get server-config hooks in
        // DfoSwordmanSkillTree. ExampleHost.changeSetting writes a setting's key on both sides, so
        // a skill added to one list needs adding to the other too.
        Blademaster020.ClientConfigInit();
        Blademaster024.ClientConfigInit();
        Blademaster025.ClientConfigInit();
        Blademaster027.ClientConfigInit();
    }
}
