/*
 * Creates the block entity type for TiltBlockEntity, tied to the tilt block. register() adds it
 * under dfoswordmanskilltree:tilt_block_entity_type.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity;

import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlocksRegistry;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class TiltBlockEntitiesRegistry {
    /**
     * The factory is the two-argument constructor, which leaves all tilt fields unset. Reading
     * TILT_BLOCK_REGISTRY_OBJECT here loads TiltBlocksRegistry first.
     */
    public static final class_2591<TiltBlockEntity> TILT_BLOCK_ENTITY_TYPE_REGISTRY_OBJECT = FabricBlockEntityTypeBuilder.create(TiltBlockEntity::new, TiltBlocksRegistry.TILT_BLOCK_REGISTRY_OBJECT).build();
    public static void register(){
        class_2378.method_10230(class_7923.field_41181, GeneralMethods.getMCResourceLocation("dfoswordmanskilltree","tilt_block_entity_type"),TILT_BLOCK_ENTITY_TYPE_REGISTRY_OBJECT);
    }
}
