/*
 * Adds a SkillEffLayer feature to living-entity renderers on the client through Fabric's feature
 * renderer registration callback.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_922;

public class RegistryDfoSwdSkillEffLayerEvent {

    public static void registerOnClient(){
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only renderers that are class_1007 instances get the layer; any other renderer
            // passes through unchanged.
            if (entityRenderer instanceof class_1007){
                registrationHelper.register(new SkillEffLayer<>((class_922<?, ?>) entityRenderer));
            }
        });
    }
}
