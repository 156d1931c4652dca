package net.velnebex.dfoswordmanskilltree.example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Does the host's part, as Fabric Loader and Minecraft would: reads fabric.mod.json, creates the
 * entrypoint classes named there and calls them, then prints what the mod registered.
 */
public class ExampleHost {
    private static boolean started;

    public static void main(String[] args) throws Exception {
        startMod();
        System.out.println("Sound events:");
        for (class_3414 sound : class_7923.field_41172) System.out.println("  " + sound.comp_3319());
    }

    /** Runs every "main" entrypoint, then every "client" one, once per process. */
    public static void startMod() throws Exception {
        if (started) return;
        started = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }
}
