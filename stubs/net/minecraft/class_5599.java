// Stand-in for Minecraft's EntityModelLoader (intermediary class_5599): bakes the model of an entity
// model layer. The stand-in knows the layers registered through Fabric's EntityModelLayerRegistry.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;

public class class_5599 {
    /** getModelPart: throws for a layer nobody registered. */
    public class_630 method_32072(class_5601 layer) {
        EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerImpl.PROVIDERS.get(layer);
        if (provider == null) throw new IllegalArgumentException("No model for layer " + layer);
        return provider.createModelData().method_32109();
    }
}
