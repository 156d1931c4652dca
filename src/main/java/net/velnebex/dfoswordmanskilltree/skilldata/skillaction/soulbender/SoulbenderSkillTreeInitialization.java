/*
 * Exposes a static initialization hook whose body does nothing.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.soulbender;

public class SoulbenderSkillTreeInitialization {
    public static void SoulbenderSkillInit(){
    }
}
