package net.velnebex.dfoswordmanskilltree.particle;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2388;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;

/**
 * Client particle emitters. The vanilla particle types are looked up in the particle registry
 * by id: "glow" for the glow sparks, "crit" for hit sparks and "block" for terrain debris.
 */
public class ParticleMethods {

    /**
     * count glow sparks scattered within 0.25 of the entity's position, drifting slowly.
     */
    public static void GenerateGlowParticleAtEntityLoc(class_1297 entity, int count) {
        class_1937 level = EntityMethods.getEntityLevel(entity);
        class_2394 glow = (class_2394) getParticleType("glow");
        for (int i = 0; i < count; i++) {
            level.method_8406(glow,
                    EntityMethods.getEntityX(entity) + ExtraMathMethods.randomFloat(0.5F) - 0.25F,
                    EntityMethods.getEntityY(entity) + ExtraMathMethods.randomFloat(0.5F) - 0.25F,
                    EntityMethods.getEntityZ(entity) + ExtraMathMethods.randomFloat(0.5F) - 0.25F,
                    ExtraMathMethods.randomFloat(0.1F) - 0.05F, ExtraMathMethods.randomFloat(0.1F) - 0.05F, ExtraMathMethods.randomFloat(0.1F) - 0.05F);
        }
    }

    /**
     * count hit sparks bursting outward from the point, in the client level. Nothing happens
     * while there is no client level.
     */
    public static void GenerateHitParticle(float x, float y, float z, int count) {
        class_1937 level = DfoGeneralMethods.getClientLevel();
        if (level == null) return;
        class_2394 crit = (class_2394) getParticleType("crit");
        for (int i = 0; i < count; i++) {
            level.method_8406(crit, x, y, z,
                    ExtraMathMethods.randomFloat(0.6F) - 0.3F, ExtraMathMethods.randomFloat(0.4F), ExtraMathMethods.randomFloat(0.6F) - 0.3F);
        }
    }

    /**
     * Two pieces of the block the entity stands on, kicked up around its feet. An entity over
     * air raises nothing.
     */
    @SuppressWarnings("unchecked")
    public static void GenerateTerrainParticleWhereEntityStand(class_1297 entity) {
        class_2680 blockState = entity.method_25936();
        if (blockState.method_26215()) return;
        class_2394 debris = new class_2388((class_2396<class_2388>) getParticleType("block"), blockState);
        for (int i = 0; i < 2; i++) {
            EntityMethods.getEntityLevel(entity).method_8406(debris,
                    EntityMethods.getEntityX(entity) + ExtraMathMethods.randomFloat(1.0F) - 0.5F,
                    EntityMethods.getEntityY(entity) + 0.1F,
                    EntityMethods.getEntityZ(entity) + ExtraMathMethods.randomFloat(1.0F) - 0.5F,
                    0.0F, ExtraMathMethods.randomFloat(0.2F), 0.0F);
        }
    }

    private static class_2396<?> getParticleType(String vanillaId) {
        return class_7923.field_41180.method_63535(class_2960.method_60656(vanillaId));
    }
}
