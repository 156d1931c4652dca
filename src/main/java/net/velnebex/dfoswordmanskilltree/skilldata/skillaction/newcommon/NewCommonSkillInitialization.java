/*
 * Runs the setup of three skills, one after another, by calling each skill class's init; each init
 * looks up its entry in the loaded skill data and dereferences it right away.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon;

import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon.active.NEWCOMMON003;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon.active.NEWCOMMON004;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.newcommon.active.NEWCOMMON007;

public class NewCommonSkillInitialization {
    public static void NewCommonSkillInit() {
        NEWCOMMON003.init();
        NEWCOMMON004.init();
        NEWCOMMON007.init();
    }
}
