package net.velnebex.dfoswordmanskilltree.geomodel;

/**
 * Animation and texture names shared by several skills.
 */
public class GeoAnimationAndTextureName {
    /**
     * Texture folders of the advanced hit effect. Callers index it with randomInt(3), so it holds
     * three entries.
     */
    public static final String[] EFF_HIT_EFF_ADVANCE_ARR = {
            "textures/entity/skilleff/common/hitdamage/advance/0/",
            "textures/entity/skilleff/common/hitdamage/advance/1/",
            "textures/entity/skilleff/common/hitdamage/advance/2/"
    };
}
