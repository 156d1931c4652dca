// Replacement for the skill framework's MethodConfigHelper, written from this mod's calls alone.
package net.velnebex.somebasicskills.util;

import java.util.function.IntUnaryOperator;

/**
 * One int setting: 0 means off, anything else on. The handler is what a settings screen would run
 * to change the value (GlobalClientPlayerValues::DefaultSettingOnOff on the client, null on the
 * server); this replacement has no settings screen, so only the value is kept. The flag is true
 * at every call site and its meaning is not visible from them.
 */
public class MethodConfigHelper {
    private int intValue;

    public MethodConfigHelper(IntUnaryOperator settingHandler, int initialValue, boolean flag) {
        this.intValue = initialValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }
}
