/*
 * Builds an IgnoreDamageCalcEventDamageSource subclass from a type ID and two optional entities,
 * then calls m_19382_ on it.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.abnormalstatus;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.IgnoreDamageCalcEventDamageSource;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

//流血副作用伤害源
public class BleedingDamageSource extends IgnoreDamageCalcEventDamageSource {
    public BleedingDamageSource(String DamageTypeStrID, @Nullable Entity pDirectEntity, @Nullable Entity pCausingEntity) {
        super(DamageTypeStrID, pDirectEntity, pCausingEntity);
        // Runs once per instance, after the superclass constructor has set up the source.
        m_19382_();
    }

}
