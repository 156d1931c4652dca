// Replacement for the skill framework's MethodAction, written from this mod's calls alone.
package net.velnebex.somebasicskills.util;

import net.minecraft.class_1309;

/**
 * An action run on one living entity: skill actions, timer actions, clean-ups and expiry
 * callbacks.
 */
@FunctionalInterface
public interface MethodAction {
    void executeAction(class_1309 entity);
}
