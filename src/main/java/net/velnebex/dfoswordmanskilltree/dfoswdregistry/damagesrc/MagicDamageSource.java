package net.velnebex.dfoswordmanskilltree.dfoswdregistry.damagesrc;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

/**
 * Marks its damage as magical, whatever its damage type: hooks that treat physical and magical
 * damage apart test for this class besides DfoGeneralDamageSrc.MAGICAL_DAMAGE_STR_SET.
 */
public class MagicDamageSource extends class_1282 {
    public MagicDamageSource(class_6880<class_8110> damageType, class_1297 directEntity, class_1297 causingEntity) {
        super(damageType, directEntity, causingEntity);
    }
}
