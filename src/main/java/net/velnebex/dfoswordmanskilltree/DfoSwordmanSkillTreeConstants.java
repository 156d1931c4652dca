package net.velnebex.dfoswordmanskilltree;

/**
 * Shared sentinel values. The skills put these into their per-entity maps: 777 is above any
 * slash count or guard tick a cast can reach, so an entry holding it counts as finished or
 * blocked, and -777 is below any remaining count. The Boolean pair is stored as objects in
 * HashMap&lt;class_1309, Boolean&gt; entries and compared with equals.
 */
public final class DfoSwordmanSkillTreeConstants {
    public static final int CONSTANT_INTEGER_777 = 777;
    public static final int CONSTANT_INTEGER_N_777 = -777;
    public static final Boolean CONSTANT_BOOLEAN_TRUE = Boolean.TRUE;
    public static final Boolean CONSTANT_BOOLEAN_FALSE = Boolean.FALSE;
}
