// Replacement for the skill framework's MethodEntityAction, written from this mod's calls alone.
package net.velnebex.somebasicskills.util;

import net.minecraft.class_1297;

/**
 * An action run on any entity.
 */
@FunctionalInterface
public interface MethodEntityAction {
    void executeAction(class_1297 entity);
}
