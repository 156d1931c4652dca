// Stand-in for Fabric API's EntityModelLayerRegistry: adds a mod's entity model layer to those the
// entity model loader (class_5599) can bake.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.EntityModelLayerImpl;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    /** Throws when the layer is already registered. */
    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        if (EntityModelLayerImpl.PROVIDERS.putIfAbsent(modelLayer, provider) != null) {
            throw new IllegalArgumentException("Model layer " + modelLayer + " is already registered");
        }
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
