// Stand-in for Minecraft's EntityRenderers (intermediary class_5619): the renderer factory of each
// entity type, built into renderers on reload. As Fabric API does, every living-entity renderer built
// is offered to LivingEntityFeatureRendererRegistrationCallback for extra feature layers.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_5619 {
    /** RENDERER_FACTORIES */
    private static final Map<class_1299<?>, class_5617<?>> field_27768 = new LinkedHashMap<>();

    /** register */
    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        field_27768.put(type, factory);
    }

    /** reloadEntityRenderers: a renderer for every registered type, made with the context. */
    @SuppressWarnings("unchecked")
    public static Map<class_1299<?>, class_897<?, ?>> method_32176(class_5617.class_5618 context) {
        Map<class_1299<?>, class_897<?, ?>> renderers = new LinkedHashMap<>();
        field_27768.forEach((type, factory) -> {
            class_897<?, ?> renderer = factory.create(context);
            if (renderer instanceof class_922<?, ?> living) {
                addFeatures((class_1299<? extends class_1309>) type, living, context);
            }
            renderers.put(type, renderer);
        });
        return Collections.unmodifiableMap(renderers);
    }

    /** reloadPlayerRenderers: the player renderers by skin model name, "default" and "slim", with their feature layers. */
    public static Map<String, class_897<? extends class_1309, ?>> method_32177(class_5617.class_5618 context) {
        Map<String, class_897<? extends class_1309, ?>> renderers = new LinkedHashMap<>();
        for (boolean slim : new boolean[]{false, true}) {
            class_1007 renderer = new class_1007(context, slim);
            addFeatures(class_1299.field_6097, renderer, context);
            renderers.put(slim ? "slim" : "default", renderer);
        }
        return Collections.unmodifiableMap(renderers);
    }

    /** Fires the feature callback for a living renderer; the layers it registers go on the renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addFeatures(class_1299<? extends class_1309> type, class_922<?, ?> renderer, class_5617.class_5618 context) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_10017> void register(class_3887<T, ? extends class_583<T>> featureRenderer) {
                        ((class_922) renderer).method_4046(featureRenderer);
                    }
                }, context);
    }
}
