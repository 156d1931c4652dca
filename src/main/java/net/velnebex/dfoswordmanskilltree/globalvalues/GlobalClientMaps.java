package net.velnebex.dfoswordmanskilltree.globalvalues;

import java.util.HashMap;
import java.util.Map;

import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/**
 * Shared static maps of the client side.
 */
public class GlobalClientMaps {
    private static final Map<String, class_2960> REUSABLE_RESOURCE_MAP = new HashMap<>();
    private static final Map<Integer, class_2680> TEMPORARY_BLOCK_STATE_MAP = new HashMap<>();

    /**
     * The identifier of a resource path in the mod's namespace. Renderers ask for their texture
     * every frame, so each path's identifier is made once and then reused.
     */
    public static class_2960 getReusableResourceByStringID(String path) {
        return REUSABLE_RESOURCE_MAP.computeIfAbsent(path, p -> GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", p));
    }

    /**
     * The block states that tilt blocks replaced, keyed by the BlockVec3 hash of their position.
     */
    public static Map<Integer, class_2680> getTemporaryBlockStateMap() {
        return TEMPORARY_BLOCK_STATE_MAP;
    }
}
