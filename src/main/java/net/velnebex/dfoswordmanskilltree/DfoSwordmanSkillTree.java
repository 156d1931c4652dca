package net.velnebex.dfoswordmanskilltree;

import java.lang.invoke.MethodHandles;

import net.fabricmc.api.ModInitializer;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.SoundRegistry;

/**
 * The "main" entrypoint: registers what both sides share.
 */
public class DfoSwordmanSkillTree implements ModInitializer {
    @Override
    public void onInitialize() {
        // Every sound event is registered while SoundRegistry initializes.
        try {
            MethodHandles.lookup().ensureInitialized(SoundRegistry.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
