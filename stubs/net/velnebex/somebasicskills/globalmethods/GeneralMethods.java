// Replacement for the skill framework's GeneralMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import java.util.HashMap;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.util.MethodConfigHelper;

public class GeneralMethods {
    public static final String GENERAL_CONFIG_GROUP = "somebasicskills.config.general";
    public static final String CAM_MIRROR_CONFIG_ENTRY = "somebasicskills.config.general.cammirror";

    public static class_2960 getMCResourceLocation(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    public static class_310 getMinecraftInstance() {
        return class_310.method_1551();
    }

    /**
     * The client's camera-mirror setting (front-view camera): on when its value is not 0; off
     * while unset.
     */
    public static boolean isCamMirror() {
        HashMap<String, MethodConfigHelper> generalSettings = GlobalClientPlayerValues.getCPlayerConfig2Settings().get(GENERAL_CONFIG_GROUP);
        MethodConfigHelper camMirror = generalSettings == null ? null : generalSettings.get(CAM_MIRROR_CONFIG_ENTRY);
        return camMirror != null && camMirror.getIntValue() != 0;
    }
}
