package net.velnebex.dfoswordmanskilltree.particle;

import java.util.HashMap;

import net.velnebex.somebasicskills.util.MethodEntityAction;

/**
 * Particle emitters by name. Effect entities store a name and run its emitter on every client
 * tick; a name with no emitter, such as the default "noaction", gives null.
 */
public class ParticleRegistry {
    public static final String CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND = "CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND";

    private static final HashMap<String, MethodEntityAction> PARTICLE_METHODS = new HashMap<>();

    static {
        PARTICLE_METHODS.put(CREATE_TERRAIN_PARTICLE_TO_WHERE_ENTITY_STAND, ParticleMethods::GenerateTerrainParticleWhereEntityStand);
    }

    public static MethodEntityAction getParticleMethod(String name) {
        return PARTICLE_METHODS.get(name);
    }
}
