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
import java.util.TreeSet;
import java.util.HashMap;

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
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_1799;
import net.minecraft.class_2591;
import net.minecraft.class_2653;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_315;
import net.minecraft.class_3222;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3414;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
import net.velnebex.dfoswordmanskilltree.globalvalues.GlobalClientMaps;
import net.velnebex.somebasicskills.SBSHost;
import net.velnebex.somebasicskills.globalmethods.ClientSkillMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.globalvalues.GlobalServerPlayerValues;
import net.velnebex.somebasicskills.sbsattributes.SBSAttributes;
import net.velnebex.somebasicskills.sbsattributes.TimedAttributesDistributor;
import net.velnebex.somebasicskills.util.MethodConfigHelper;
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
 * press; hit=T[:behind], air=Y, again=T, attack=T, level=ID:N, config=KEY:VALUE and
 * zombies=D[:behind], swap=T:ITEM and pitch=DEG do the game's part as the README's table says;
 * key=forward|back|left|right holds that movement key through each cast.
 */
public class ExampleHost {
    private static boolean started;
    /** The timed amounts of the framework that a cast's report shows. */
    private static final List<String> TIMED_SHOWN = List.of(SBSAttributes.SBS_ATTRIBUTE_PHYSIC_CRIT_CHANCE, SBSAttributes.SBS_ATTRIBUTE_SUPER_ARMOR,
            SBSAttributes.SBS_ATTRIBUTE_INVINCIBILITY, SBSAttributes.SBS_ATTRIBUTE_UNINTERRUPTIBLE_CHANCE, SBSAttributes.SBS_ATTRIBUTE_MAGIC_DAMAGE);
    /** The names of the effect entities' client actions that ran since the last clear. */
    private static final Set<String> CLIENT_ACTIONS_RAN = new HashSet<>();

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

        /**
         * The first zombie hits the player for 10 with a zombie's melee damage source, standing 1.2
         * blocks in front of the player or 2 behind it; the player's invulnerability ticks are cleared first.
         */
        public void zombieHitsPlayer(boolean behind) {
            class_1309 zombie = targets.get(0);
            double yaw = Math.toRadians(player.method_36454()), distance = behind ? -2 : 1.2;
            place(zombie, player.method_23317() - Math.sin(yaw) * distance, player.method_23318(), player.method_23321() + Math.cos(yaw) * distance, player.method_36454() + (behind ? 0 : 180));
            float before = player.method_6032();
            EntityMethods.SetEntityInvulnerableTime(player, 0);
            player.method_64397(world, world.method_48963().method_48812(zombie), 10);
            System.out.printf("zombie hits player%s: player health %.2f -> %.2f%n", behind ? " from behind" : "", before, player.method_6032());
        }

        /** The zombies D and D + 0.5 blocks in front of the player (facing it), or behind it. */
        public void placeZombies(double distance, boolean behind) {
            double[][] spots = {{0.5, distance}, {1.5, distance + 0.5}, {-0.5, distance + 0.5}};
            for (int i = 0; i < targets.size(); i++) place(targets.get(i), spots[i][0], 64, 0.5 + (behind ? -spots[i][1] : spots[i][1]), behind ? 0 : 180);
        }

        /** Moves the entity and the client's copy of it, if the client has one. */
        public void place(class_1297 entity, double x, double y, double z, float yaw) {
            entity.method_5808(x, y, z, yaw, 0);
            class_1297 copy = client.field_1687.method_8469(entity.method_5628());
            if (copy != null && copy != entity) copy.method_5808(x, y, z, yaw, 0);
        }

        /** The player's own melee attack, with its attack damage, on the first zombie, put 1.2 blocks in front of it at its height. */
        public void playerAttacks() {
            class_1309 zombie = targets.get(0);
            double yaw = Math.toRadians(player.method_36454());
            place(zombie, player.method_23317() - Math.sin(yaw) * 1.2, player.method_23318(), player.method_23321() + Math.cos(yaw) * 1.2, player.method_36454() + 180);
            float before = zombie.method_6032();
            EntityMethods.SetEntityInvulnerableTime(zombie, 0);
            zombie.method_64397(world, world.method_48963().method_48802(player), (float) EntityMethods.getEntityAttackDamage(player));
            System.out.printf("player attacks %s: health %.2f -> %.2f%n", zombie, before, zombie.method_6032());
        }

        /** As the game's settings screen does: the client's setting, then the server's (group = KEY up to its last dot). */
        public void changeSetting(String key, int value) {
            String group = key.substring(0, key.lastIndexOf('.'));
            MethodConfigHelper client = GlobalClientPlayerValues.getCPlayerConfig2Settings().getOrDefault(group, new HashMap<>()).get(key);
            if (client == null) {
                System.out.println("unknown setting " + key + ": not changed");
                return;
            }
            client.setIntValue(value);
            GlobalServerPlayerValues.getSPlayerConfig().get(player).get(group).get(key).setIntValue(value);
        }

        /** Puts the player at (0.5, y, 0.5) on the server and the client, then lets one tick pass. */
        public void lift(double y) {
            place(player, 0.5, y, 0.5, player.method_36454());
            tick();
        }

        /**
         * As a hotbar key changes the held item: the server player's main hand takes the item, and
         * its client is told by the slot update the game sends (the hotbar's first slot, 36).
         */
        public void swap(class_1792 item) {
            class_1799 stack = new class_1799(item);
            player.method_6122(class_1268.field_5808, stack);
            LocalConnection.sendPacketToClient(player, new class_2653(0, 0, 36, stack));
            System.out.println("player swaps to " + class_7923.field_41178.method_10221(item));
        }

        /** The player looks that many degrees up (negative) or down, on the server and the client. */
        public void look(float pitch) {
            player.method_36457(pitch);
            client.field_1724.method_36457(pitch);
        }

        /** Holds or lets go the client's movement key forward, back, left or right. */
        public void holdKey(String key, boolean held) {
            class_315 options = client.field_1690;
            class_304 binding = Map.of("forward", options.field_1894, "back", options.field_1881, "left", options.field_1913, "right", options.field_1849).get(key);
            class_3675.setKeyHeld(class_3675.method_15981(binding.method_1428()).method_1444(), held);
            binding.method_23481(held);
        }
    }

    /** What the host does around each cast; see the class comment for the arguments that set it. */
    public record Hit(int tick, boolean behind, String skillID) {
    }

    /** At watch tick T of each cast, the player's main hand takes the item. */
    public record Swap(int tick, class_1792 item) {
    }

    public static class CastOptions {
        public int hold = 20, ticks = 100;
        public boolean backstep;
        public Double air;
        public Float pitch;
        public final List<Swap> swaps = new ArrayList<>();
        /** the zombie's hits on the player: at which watch tick, whether from behind, in the casts of which skill (null: every cast) */
        public final List<Hit> hits = new ArrayList<>();
        public final Set<Integer> again = new HashSet<>(), attacks = new HashSet<>();
    }

    public static void main(String[] args) throws Exception {
        startMod();
        List<String> casts = new ArrayList<>();
        Map<String, Integer> levels = new LinkedHashMap<>();
        List<String[]> levelChanges = new ArrayList<>(), configs = new ArrayList<>();
        String weapon = "stone_sword";
        String[] zombies = {"2"};
        String key = null;
        CastOptions options = new CastOptions();
        for (String arg : args) {
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.startsWith("weapon=")) weapon = value;
            else if (arg.startsWith("hold=")) options.hold = Integer.parseInt(value);
            else if (arg.startsWith("ticks=")) options.ticks = Integer.parseInt(value);
            else if (arg.equals("backstep")) options.backstep = true;
            else if (arg.startsWith("hit=")) {
                String[] hitAt = value.split("@");
                options.hits.add(new Hit(Integer.parseInt(hitAt[0].split(":")[0]), hitAt[0].endsWith(":behind"), hitAt.length > 1 ? hitAt[1] : null));
            }
            else if (arg.startsWith("air=")) options.air = Double.parseDouble(value);
            else if (arg.startsWith("again=")) options.again.add(Integer.parseInt(value));
            else if (arg.startsWith("attack=")) options.attacks.add(Integer.parseInt(value));
            else if (arg.startsWith("level=")) levelChanges.add(value.split(":"));
            else if (arg.startsWith("config=")) configs.add(new String[] {value.substring(0, value.lastIndexOf(':')), value.substring(value.lastIndexOf(':') + 1)});
            else if (arg.startsWith("zombies=")) zombies = value.split(":");
            else if (arg.startsWith("key=")) key = value;
            else if (arg.startsWith("pitch=")) options.pitch = Float.parseFloat(value);
            else if (arg.startsWith("swap=")) {
                String[] tickItem = value.split(":", 2);
                class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60656(tickItem[1]));
                if (item == null) System.out.println("unknown item " + tickItem[1] + ": no swap");
                else options.swaps.add(new Swap(Integer.parseInt(tickItem[0]), item));
            }
            else {
                boolean learnOnly = arg.startsWith("+");
                String[] idLevel = (learnOnly ? arg.substring(1) : arg).split(":");
                if (!SkillDataInitialization.getID2SkillData().containsKey(idLevel[0])) {
                    System.out.println("unknown skill id " + idLevel[0] + ": not learned or cast");
                    continue;
                }
                int level = idLevel.length > 1 ? Integer.parseInt(idLevel[1]) : 1;
                levels.put(idLevel[0], level);
                if (!learnOnly) casts.add(idLevel[0]);
            }
        }
        if (casts.isEmpty() && levelChanges.isEmpty()) {
            printRegistrations();
            return;
        }
        Session session = createSession(weapon, levels);
        session.placeZombies(Double.parseDouble(zombies[0]), zombies.length > 1 && zombies[1].equals("behind"));
        System.out.println("Player " + session.player() + " holding " + weapon + ", learned " + levels);
        System.out.println("settings the client received: " + clientSettings());
        printPlayerState(session.player());
        for (String[] change : levelChanges) {
            if (!SkillDataInitialization.getID2SkillData().containsKey(change[0])) {
                System.out.println("unknown skill id " + change[0] + ": no level button");
                continue;
            }
            SBSHost.setSkillLevel(session.player(), change[0], Integer.parseInt(change[1]));
            System.out.println("level button: " + change[0] + " -> " + ClientSkillMethods.queryCPlayerCurrentSkillLevel(change[0]));
            printPlayerState(session.player());
        }
        for (String[] config : configs) {
            session.changeSetting(config[0], Integer.parseInt(config[1]));
            System.out.println("setting changed: " + clientSettings());
        }
        for (String cast : casts) {
            if (options.backstep) {
                SBSHost.backstep(session.player());
                session.tick(2);
            }
            if (key != null) session.holdKey(key, true);
            castAndReport(session, cast, ClientSkillMethods.queryCPlayerCurrentSkillLevel(cast), options);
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
        // The host notes which registered client actions run, by name.
        GeoModelClientMethodsRegistry.registerClientMethods(methods -> methods.replaceAll((actionName, action) -> entity -> {
            CLIENT_ACTIONS_RAN.add(actionName);
            action.executeAction(entity);
        }));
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
        for (int i = 0; i < 3; i++) {
            class_1642 zombie = new class_1642(world);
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
        session.placeZombies(2, false);
        session.tick();
        return session;
    }

    /**
     * Presses the skill's key (holding a channeling skill's key for options.hold ticks), presses it
     * again at once and at each again tick (held as long), lets the zombie hit the player and the player attack at
     * their ticks, watches options.ticks ticks and prints what the cast did.
     */
    public static void castAndReport(Session session, String skillID, int level, CastOptions options) {
        System.out.println();
        System.out.println("== " + skillID + " at level " + level);
        System.out.println("tooltip: " + SBSHost.getSkillTooltip(skillID));
        class_3222 player = session.player();
        Map<class_1309, Float> healthBefore = new LinkedHashMap<>();
        for (class_1309 target : session.targets()) healthBefore.put(target, target.method_6032());
        float playerHealth = player.method_6032();
        Set<Integer> seen = new HashSet<>();
        for (class_1297 entity : session.world().getEntityList()) seen.add(entity.method_5628());
        int soundsBefore = session.world().getPlayedSounds().size(), clientSoundsBefore = session.client().field_1687.getPlayedSounds().size();
        LocalConnection.clearLog();
        CLIENT_ACTIONS_RAN.clear();
        Map<String, Integer> spawned = new TreeMap<>(), clientEntities = new TreeMap<>();
        Map<String, Double> timedMax = new TreeMap<>();
        Map<String, Integer> timedTicks = new TreeMap<>();
        Set<Integer> seenOnClient = new HashSet<>();
        int tiltBlocks = 0;

        if (options.air != null) session.lift(options.air);
        if (options.pitch != null) session.look(options.pitch);
        zombieHitsAt(session, options, skillID, 0);
        if (options.attacks.contains(0)) session.playerAttacks();
        boolean accepted = SBSHost.pressSkillKey(skillID);
        System.out.println("press: " + (accepted ? "accepted" : "refused"));
        boolean channeling = SkillDataInitialization.getID2SkillData().get(skillID).getChannelingSkillAction1() != null;
        for (int tick = 1; tick <= options.ticks; tick++) {
            session.tick();
            if (tick == 1 && accepted) System.out.println("press again at once: " + (SBSHost.pressSkillKey(skillID) ? "accepted" : "refused (cooling down or busy)"));
            if (options.again.contains(tick)) System.out.println("press again at tick " + tick + ": " + (SBSHost.pressSkillKey(skillID) ? "accepted" : "refused"));
            zombieHitsAt(session, options, skillID, tick);
            if (options.attacks.contains(tick)) session.playerAttacks();
            for (Swap swap : options.swaps) if (swap.tick() == tick) session.swap(swap.item());
            if (channeling && (tick == options.hold || options.again.contains(tick - options.hold))) SBSHost.releaseSkillKey(skillID);
            for (class_1297 entity : session.world().getEntityList()) {
                if (seen.add(entity.method_5628())) spawned.merge(typeOf(entity), 1, Integer::sum);
            }
            for (class_1297 entity : session.client().field_1687.method_18112()) {
                if (entity != session.client().field_1724 && seenOnClient.add(entity.method_5628()) && !session.targets().contains(session.world().method_8469(entity.method_5628()))) clientEntities.merge(typeOf(entity), 1, Integer::sum);
            }
            tiltBlocks = Math.max(tiltBlocks, GlobalClientMaps.getTemporaryBlockStateMap().size());
            for (String attribute : TIMED_SHOWN) {
                double amount = 0;
                for (int operation = 0; operation < 3; operation++) amount += TimedAttributesDistributor.getTimedAttributeValue(player, attribute, operation);
                if (amount == 0) continue;
                timedMax.merge(attribute, amount, Math::max);
                timedTicks.merge(attribute, 1, Integer::sum);
            }
        }
        if (channeling) SBSHost.releaseSkillKey(skillID);

        healthBefore.forEach((target, before) -> System.out.printf("target %s: health %.2f -> %.2f%n", target, before, target.method_6032()));
        System.out.printf("player health %.2f -> %.2f%n", playerHealth, player.method_6032());
        System.out.println("held item damage: " + player.method_6047().method_7919() + " / " + player.method_6047().method_7936());
        System.out.println("entities spawned: " + spawned);
        System.out.println("effect entities on the client: " + clientEntities + ", client actions run: " + new TreeSet<>(CLIENT_ACTIONS_RAN));
        System.out.println("tilt blocks in the client level: " + tiltBlocks + " at most, " + GlobalClientMaps.getTemporaryBlockStateMap().size() + " at the end");
        StringBuilder timed = new StringBuilder();
        timedMax.forEach((attribute, amount) -> timed.append(String.format(" %s=%.3f for %d ticks", attribute, amount, timedTicks.get(attribute))));
        System.out.println("timed amounts while they ran:" + (timed.length() == 0 ? " none" : timed));
        System.out.println("sounds played: " + soundsSince(session.world(), soundsBefore) + ", on the client: " + soundsSince(session.client().field_1687, clientSoundsBefore));
        Map<String, Integer> payloads = new TreeMap<>();
        for (LocalConnection.Delivery delivery : LocalConnection.log()) {
            if (delivery.direction() == LocalConnection.Direction.S2C) payloads.merge(String.valueOf(delivery.id()), 1, Integer::sum);
        }
        System.out.println("payloads sent to the client: " + payloads);
        printPlayerState(player);
    }

    private static void zombieHitsAt(Session session, CastOptions options, String skillID, int tick) {
        for (Hit hit : options.hits) {
            if (hit.tick() == tick && (hit.skillID() == null || hit.skillID().equals(skillID))) session.zombieHitsPlayer(hit.behind());
        }
    }

    /** The ids of the sounds the level played after its first `from`, with how often each. */
    private static Map<String, Integer> soundsSince(class_1937 level, int from) {
        Map<String, Integer> sounds = new TreeMap<>();
        List<class_1937.PlayedSound> played = level.getPlayedSounds();
        for (class_1937.PlayedSound sound : played.subList(from, played.size())) sounds.merge(String.valueOf(sound.id()), 1, Integer::sum);
        return sounds;
    }

    private static String typeOf(class_1297 entity) {
        return String.valueOf(class_7923.field_41177.method_10221(entity.method_5864()));
    }

    /** The client's settings, group by group: entry = value. */
    private static String clientSettings() {
        Map<String, Integer> settings = new TreeMap<>();
        GlobalClientPlayerValues.getCPlayerConfig2Settings().forEach((group, entries) -> entries.forEach((key, setting) -> settings.put(key, setting.getIntValue())));
        return settings.toString();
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
