/*
 * Builds an IgnoreDamageCalcEventDamageSource subclass whose m_19376_ and m_19379_ overrides
 * always report true, and whose constructor calls m_19382_ after super.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.abnormalstatus;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc.IgnoreDamageCalcEventDamageSource;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class ShockDamageSource extends IgnoreDamageCalcEventDamageSource {
    /**
     * Returns true unconditionally, replacing whatever the inherited version decides.
     */
    @Override
    public boolean m_19376_() {
        return true;
    }

    @Override
    public boolean m_19379_() {
        return true;
    }

    public ShockDamageSource(String DamageTypeStrID, @Nullable Entity pDirectEntity, @Nullable Entity pCausingEntity) {
        super(DamageTypeStrID, pDirectEntity, pCausingEntity);
        // Runs once per instance, after super returns.
        m_19382_();
    }
}
