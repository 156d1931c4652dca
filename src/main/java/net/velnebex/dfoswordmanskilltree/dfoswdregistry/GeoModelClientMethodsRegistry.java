package net.velnebex.dfoswordmanskilltree.dfoswdregistry;

import java.util.HashMap;
import java.util.function.Consumer;

import net.velnebex.somebasicskills.util.MethodEntityAction;

/**
 * Client actions of the effect entities, by the name the server gave the entity when it spawned
 * it.
 */
public class GeoModelClientMethodsRegistry {
    private static final HashMap<String, MethodEntityAction> GEO_MODEL_CLIENT_METHODS = new HashMap<>();

    /**
     * Lets a skill put its client actions into the map, e.g.
     * registerClientMethods(Blademaster025::Blademaster025_ClientMethodInit).
     */
    public static void registerClientMethods(Consumer<HashMap<String, MethodEntityAction>> clientMethodInit) {
        clientMethodInit.accept(GEO_MODEL_CLIENT_METHODS);
    }

    /**
     * The action registered under the name, or null for an unknown name such as "noaction".
     */
    public static MethodEntityAction getGeoModelClientActionMethod(String name) {
        return GEO_MODEL_CLIENT_METHODS.get(name);
    }
}
