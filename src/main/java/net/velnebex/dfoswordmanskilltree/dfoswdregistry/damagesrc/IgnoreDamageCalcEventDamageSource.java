package net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

/**
 * Damage that the mod's own damage calculation hooks leave untouched: the damage over time of
 * abnormal statuses (bleeding, shock), so that it triggers no further on-hit effects.
 */
public class IgnoreDamageCalcEventDamageSource extends class_1282 {
    public IgnoreDamageCalcEventDamageSource(class_6880<class_8110> damageType, class_1297 directEntity, class_1297 causingEntity) {
        super(damageType, directEntity, causingEntity);
    }
}
