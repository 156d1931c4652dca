/*
 * Defines a single-method generic factory: implementations turn the two arguments of create into a
 * T.
 */
package net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public interface GeneralBlockEntityFactory<T extends class_2586> {
    T create(class_2338 pos, class_2680 state);
}
