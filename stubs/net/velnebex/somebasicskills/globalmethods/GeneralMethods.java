// Replacement for the skill framework's GeneralMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import net.minecraft.class_2960;

public class GeneralMethods {
    public static class_2960 getMCResourceLocation(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }
}
