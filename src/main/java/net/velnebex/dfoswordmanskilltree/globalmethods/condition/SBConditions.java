package net.velnebex.dfoswordmanskilltree.globalmethods.condition;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Target filters for skill hits. A skill target is a living entity that is alive and not a
 * spectator. Players fight side by side: a player's skills hit no player, the caster included,
 * and the client mirrors of server hits follow the same rule, since on the client the caster is
 * always a player. A non-player caster may hit players. The filters do not exclude the caster
 * when it is not a player; callers add isNotTargetEntity for that.
 */
public class SBConditions {

    public static Predicate<class_1297> defaultSkillTargetCondition() {
        return entity -> entity instanceof class_1309 && isEntityAlive(entity) && !entity.method_7325();
    }

    public static Predicate<class_1297> defaultSkillTargetCondition(class_3222 caster) {
        return defaultSkillTargetCondition().and(isNotTargetEntity(caster)).and(entity -> !(entity instanceof class_1657));
    }

    public static Predicate<class_1297> defaultSkillTargetClientCondition() {
        return defaultSkillTargetCondition().and(entity -> !(entity instanceof class_1657));
    }

    public static Predicate<class_1297> isNotTargetEntity(class_1309 excluded) {
        return entity -> !entity.equals(excluded);
    }

    /**
     * False for null, for a removed entity and for a living entity whose health is used up.
     */
    public static boolean isEntityAlive(class_1297 entity) {
        return entity != null && entity.method_5805();
    }

    /**
     * Only living entities have health, so anything else gives false.
     */
    public static boolean hasMoreThanZeroHealth(class_1297 entity) {
        return entity instanceof class_1309 livingEntity && livingEntity.method_6032() > 0;
    }
}
