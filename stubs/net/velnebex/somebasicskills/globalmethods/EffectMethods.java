// Replacement for the skill framework's EffectMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public class EffectMethods {
    /**
     * Adds the status effect instance to the entity.
     */
    public static void applyEffectToLivingEntity(class_1309 entity, class_1293 effectInstance) {
        entity.method_6092(effectInstance);
    }
}
