package net.velnebex.dfoswordmanskilltree;

import net.fabricmc.api.ClientModInitializer;

/**
 * The "client" entrypoint: registers what only the client needs.
 */
public class DfoSwordmanSkillTreeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
