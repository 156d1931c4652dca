// Stand-in for Minecraft's World (intermediary class_1937): entities by id and by box, block states
// (stone below the ground level, air above, unless set) with block entities, damage sources,
// and a record of every sound played (nothing is heard).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1920 {
    public final boolean field_9236;
    private final class_2874 dimension = new class_2874(class_2960.method_60656("overworld"));
    private final class_8109 damageSources = new class_8109();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private int groundLevel = 64;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    // ---- entities ----

    /** Stand-in helper: puts an entity in this world's entity list (spawnEntity and the client world use it). */
    public void addEntity(class_1297 entity) {
        if (!entities.contains(entity)) entities.add(entity);
    }

    /** Stand-in helper: the entities in the world in the order they were added (removed ones until purged). */
    public List<class_1297> getEntityList() {
        return entities;
    }

    /** Stand-in helper: drops removed entities from the list. */
    protected void purgeRemovedEntities() {
        entities.removeIf(class_1297::method_31481);
    }

    /** spawnEntity: only a server world spawns entities. */
    public boolean method_8649(class_1297 entity) {
        return false;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id && !e.method_31481()) return e;
        return null;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : List.copyOf(entities)) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    // ---- blocks ----

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blockStates.get(pos);
        if (state != null) return state;
        return (pos.method_10264() < groundLevel ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    /** setBlockState: the old block entity goes; a block that provides one gets a new one. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        blockStates.put(pos, state);
        method_8544(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) method_8438(blockEntity);
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        class_2586 old = blockEntities.put(blockEntity.method_11016(), blockEntity);
        if (old != null && old != blockEntity) old.method_11012();
    }

    public void method_8544(class_2338 pos) {
        class_2586 old = blockEntities.remove(pos);
        if (old != null) old.method_11012();
    }

    /** Stand-in helper: the block entities in the world (the client draws them each frame). */
    public List<class_2586> getBlockEntityList() {
        return List.copyOf(blockEntities.values());
    }

    // ---- particles and sounds ----

    /** addParticle: nothing is drawn. */
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** playSound: records the sound; nothing is played. */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound.comp_3319()));
    }

    /** Stand-in helper: every sound played in this world so far, oldest first. */
    public List<PlayedSound> getPlayedSounds() {
        return playedSounds;
    }

    /** Stand-in record of one played sound: its id. */
    public record PlayedSound(class_2960 id) {
    }
}
