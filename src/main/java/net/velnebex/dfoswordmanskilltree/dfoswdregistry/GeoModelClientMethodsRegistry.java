package net.velnebex.dfoswordmanskilltree.dfoswdregistry;

import java.util.HashMap;
import java.util.function.Consumer;

import net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper.ClientMovementHelperEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.DfoSwordmanSkillMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;

/**
 * Client actions of the effect entities, by the name the server gave the entity when it spawned
 * it.
 */
public class GeoModelClientMethodsRegistry {
    private static final HashMap<String, MethodEntityAction> GEO_MODEL_CLIENT_METHODS = new HashMap<>();

    static {
        // The movement helper's own action: on the client of the player it carries, the move
        // stops for good once that player is no longer in an action or is being hit.
        GEO_MODEL_CLIENT_METHODS.put("STOP_MOVING_IF_NOT_IN_ACTION_OR_INTERRUPTED", (entity) -> {
            if (entity instanceof ClientMovementHelperEntity helper && helper.getOwner() != null && helper.getOwner() == DfoGeneralMethods.getClientPlayer()
                    && (!DfoSwordmanSkillMethods.isPlayerInAction() || DfoSwordmanSkillMethods.isPlayerBeingHit())) {
                helper.setHasTargetLocXYZBoolean(false);
            }
        });
    }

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
