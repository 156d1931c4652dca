package net.velnebex.dfoswordmanskilltree.example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_315;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.SBSAttributeMethods;
import net.velnebex.somebasicskills.skilldata.SkillDataInitialization;

/**
 * Does the host's part, as Fabric Loader and Minecraft would: reads fabric.mod.json, starts the
 * skill framework and then the entrypoint classes named there, and prints what the mod
 * registered. Given skill ids, it builds a server level with a player and three zombies in front
 * of it and a client connected as that player, and casts each skill through the framework.
 *
 * Arguments: ID or ID:LEVEL casts that skill at that level (1 by default); +ID:LEVEL only
 * learns a skill (a mastery, an EX upgrade); weapon=ITEM puts that item in the player's hand
 * (stone_sword by default); hold=TICKS holds a channeling skill's key that long (20); ticks=TICKS
 * is how long each cast is watched (100); backstep makes the player backstep just before each
 * press; key=forward|back|left|right holds that movement key through each cast.
 */
public class ExampleHost {
    private static boolean started;

    /** One session: a server level with the player and its targets, and the client playing it. */
    public record Session(MinecraftServer server, class_3218 world, class_3222 player, class_310 client, List<class_1309> targets) {
        /** One server tick and one client tick. */
        public void tick() {
            server.method_3748(() -> true);
            client.method_1574();
        }

        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) tick();
        }

        /** Holds or lets go the client's movement key forward, back, left or right. */
        public void holdKey(String key, boolean held) {
            class_315 options = client.field_1690;
            Map.of("forward", options.field_1894, "back", options.field_1881, "left", options.field_1913, "right", options.field_1849).get(key).method_23481(held);
        }
    }

    public static void main(String[] args) throws Exception {
        startMod();
        Map<String, Integer> casts = new LinkedHashMap<>();
        Map<String, Integer> levels = new LinkedHashMap<>();
        String weapon = "stone_sword";
        int hold = 20, ticks = 100;
        boolean backstep = false;
        String key = null;
        for (String arg : args) {
            if (arg.startsWith("weapon=")) weapon = arg.substring(7);
            else if (arg.startsWith("hold=")) hold = Integer.parseInt(arg.substring(5));
            else if (arg.startsWith("ticks=")) ticks = Integer.parseInt(arg.substring(6));
            else if (arg.equals("backstep")) backstep = true;
            else if (arg.startsWith("key=")) key = arg.substring(4);
            else {
                boolean learnOnly = arg.startsWith("+");
                String[] idLevel = (learnOnly ? arg.substring(1) : arg).split(":");
                int level = idLevel.length > 1 ? Integer.parseInt(idLevel[1]) : 1;
                levels.put(idLevel[0], level);
                if (!learnOnly) casts.put(idLevel[0], level);
            }
        }
        if (casts.isEmpty()) {
            printRegistrations();
            return;
        }
        Session session = createSession(weapon, levels);
        System.out.println("Player " + session.player() + " holding " + weapon + ", learned " + levels);
        printPlayerState(session.player());
        for (Map.Entry<String, Integer> cast : casts.entrySet()) {
            if (backstep) {
                SBSHost.backstep(session.player());
                session.tick(2);
            }
            if (key != null) session.holdKey(key, true);
            castAndReport(session, cast.getKey(), cast.getValue(), hold, ticks);
            if (key != null) session.holdKey(key, false);
            if (key != null) System.out.println("player after holding " + key + ": " + session.player());
        }
    }

    /** Starts the skill framework, then every "main" entrypoint, then every "client" one, once per process. */
    public static void startMod() throws Exception {
        if (started) return;
        started = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        class_2966.method_12851();
        SBSHost.registerCommon();
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        SBSHost.registerClient();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static void printRegistrations() {
        System.out.println("Sound events:");
        for (class_3414 sound : class_7923.field_41172) System.out.println("  " + sound.comp_3319());
        System.out.println("Blocks:");
        for (class_2960 id : class_7923.field_41175.method_10235()) if (id.method_12836().equals("dfoswordmanskilltree")) System.out.println("  " + id + " " + class_7923.field_41175.method_63535(id).getClass().getSimpleName());
        System.out.println("Block entity types:");
        for (class_2591<?> type : class_7923.field_41181) System.out.println("  " + class_7923.field_41181.method_10221(type));
        System.out.println("Entity types and their renderers:");
        class_5619.method_32176(new class_5617.class_5618()).forEach((type, renderer) -> {
            class_2960 id = class_7923.field_41177.method_10221(type);
            if (id.method_12836().equals("dfoswordmanskilltree")) System.out.println("  " + id + " -> " + renderer.getClass().getSimpleName());
        });
        System.out.println("Skills loaded: " + SkillDataInitialization.getID2SkillData().size());
    }

    /**
     * A server level with a player at (0.5, 64, 0.5) facing +Z, the item in its main hand, three
     * zombies two and three blocks in front, and the client connected as that player; the player
     * is logged in to the skill framework with the given levels.
     */
    public static Session createSession(String weapon, Map<String, Integer> levels) {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.method_30002();
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        class_3222 player = new class_3222(server, world, "Blademaster");
        player.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(player);
        List<class_1309> targets = new ArrayList<>();
        double[][] spots = {{0.5, 2.5}, {1.5, 3.0}, {-0.5, 3.0}};
        for (double[] spot : spots) {
            class_1642 zombie = new class_1642(world);
            zombie.method_5808(spot[0], 64, spot[1], 180, 0);
            world.method_8649(zombie);
            targets.add(zombie);
        }
        client.field_1724 = new class_746(client.field_1687, "Blademaster");
        client.field_1724.method_5838(player.method_5628());
        client.field_1724.method_5808(0.5, 64, 0.5, 0, 0);
        client.field_1687.method_53875(client.field_1724);
        client.method_1504(client.field_1724);
        class_1799 held = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60656(weapon)));
        player.method_6122(class_1268.field_5808, held);
        client.field_1724.method_6122(class_1268.field_5808, held.method_7972());
        SBSHost.resetClientState();
        LocalConnection.connect(player);
        SBSHost.logPlayerIn(player, levels);
        Session session = new Session(server, world, player, client, targets);
        session.tick();
        return session;
    }

    /**
     * Presses the skill's key (holding a channeling skill's key for hold ticks), presses it again
     * at once, watches ticks ticks and prints what the cast did.
     */
    public static void castAndReport(Session session, String skillID, int level, int hold, int ticks) {
        System.out.println();
        System.out.println("== " + skillID + " at level " + level);
        System.out.println("tooltip: " + SBSHost.getSkillTooltip(skillID));
        Map<class_1309, Float> healthBefore = new LinkedHashMap<>();
        for (class_1309 target : session.targets()) healthBefore.put(target, target.method_6032());
        Set<Integer> seen = new HashSet<>();
        for (class_1297 entity : session.world().getEntityList()) seen.add(entity.method_5628());
        int soundsBefore = session.world().getPlayedSounds().size();
        LocalConnection.clearLog();
        Map<String, Integer> spawned = new TreeMap<>();

        boolean accepted = SBSHost.pressSkillKey(skillID);
        System.out.println("press: " + (accepted ? "accepted" : "refused"));
        boolean channeling = SkillDataInitialization.getID2SkillData().get(skillID).getChannelingSkillAction1() != null;
        for (int tick = 0; tick < ticks; tick++) {
            session.tick();
            if (tick == 0 && accepted) System.out.println("press again at once: " + (SBSHost.pressSkillKey(skillID) ? "accepted" : "refused (cooling down or busy)"));
            if (channeling && tick == hold) SBSHost.releaseSkillKey(skillID);
            for (class_1297 entity : session.world().getEntityList()) {
                if (seen.add(entity.method_5628())) spawned.merge(String.valueOf(class_7923.field_41177.method_10221(entity.method_5864())), 1, Integer::sum);
            }
        }
        if (channeling) SBSHost.releaseSkillKey(skillID);

        healthBefore.forEach((target, before) -> System.out.printf("target %s: health %.2f -> %.2f%n", target, before, target.method_6032()));
        System.out.println("entities spawned: " + spawned);
        Map<String, Integer> sounds = new TreeMap<>();
        List<? extends Object> played = session.world().getPlayedSounds();
        for (Object sound : played.subList(soundsBefore, played.size())) sounds.merge(String.valueOf(((net.minecraft.class_1937.PlayedSound) sound).id()), 1, Integer::sum);
        System.out.println("sounds played: " + sounds);
        Map<String, Integer> payloads = new TreeMap<>();
        for (LocalConnection.Delivery delivery : LocalConnection.log()) {
            if (delivery.direction() == LocalConnection.Direction.S2C) payloads.merge(String.valueOf(delivery.id()), 1, Integer::sum);
        }
        System.out.println("payloads sent to the client: " + payloads);
        printPlayerState(session.player());
    }

    private static void printPlayerState(class_3222 player) {
        StringBuilder attributes = new StringBuilder();
        for (class_1324 instance : player.method_6127().instances()) {
            if (!instance.method_6195().isEmpty()) attributes.append(String.format(" %s=%.3f", instance.method_6198().method_55840(), instance.method_6194()));
        }
        System.out.printf("player attributes:%s, skill damage bonus=%.3f%n", attributes.length() == 0 ? " (no modifiers)" : attributes, SBSAttributeMethods.getSkillDamageAttrVal(player));
        List<String> effects = new ArrayList<>();
        for (class_1293 effect : player.method_6026()) effects.add(effect.toString());
        System.out.println("player effects: " + effects);
    }
}
