/*
 * Contract for entities that write and read extra data through a class_2540 buffer.
 */
package net.velnebex.dfoswordmanskilltree.entity;

import net.minecraft.class_2540;

public interface EntityExtraSpawnData {
    public void writeSpawnData(class_2540 buf);

    public void readSpawnData(class_2540 buf);
}
