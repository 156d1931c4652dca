/*
 * Binds TiltBlockRenderer's constructor as the factory for the tilt block entity type through
 * class_5616.method_32144.
 */
package net.velnebex.dfoswordmanskilltree.entity;

import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntitiesRegistry;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockRenderer;
import net.minecraft.class_5616;

public class DfoEntitiesRegistry {
    public static void registerRendererOnClient(){
        class_5616.method_32144(TiltBlockEntitiesRegistry.TILT_BLOCK_ENTITY_TYPE_REGISTRY_OBJECT, TiltBlockRenderer::new);
    }
}
