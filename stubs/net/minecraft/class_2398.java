// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): registers the vanilla particle
// types the mod looks up by id (its constants' names are not needed).
package net.minecraft;

public class class_2398 {
    static void registerVanilla(class_2378<class_2396<?>> registry) {
        class_2378.method_10226(registry, "block", new class_2396<class_2388>(false) {});
        class_2378.method_10226(registry, "crit", new class_2400(false));
        class_2378.method_10226(registry, "glow", new class_2400(true));
    }
}
