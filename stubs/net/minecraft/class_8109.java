// Stand-in for Minecraft's DamageSources (intermediary class_8109): the common damage sources, with
// Minecraft's damage type ids and message ids.
package net.minecraft;

public class class_8109 {
    /**
     * Each instance builds its own registry of five types, whereas the game looks damage types up
     * in the world's data-driven registry.
     */
    private final class_2378<class_8110> field_42296 = new class_2370<>();
    private final class_6880<class_8110> playerAttack = type("player_attack", "player", 0.1F);
    private final class_6880<class_8110> mobAttack = type("mob_attack", "mob", 0.1F);
    private final class_6880<class_8110> magicType = type("magic", "magic", 0.0F);
    private final class_6880<class_8110> indirectMagicType = type("indirect_magic", "indirectMagic", 0.0F);
    private final class_6880<class_8110> genericType = type("generic", "generic", 0.0F);
    private final class_1282 field_42311 = new class_1282(magicType);
    private final class_1282 field_42310 = new class_1282(genericType);

    class_8109() {
    }

    private class_6880<class_8110> type(String id, String msgId, float exhaustion) {
        return class_2378.method_47985(field_42296, class_2960.method_60656(id), new class_8110(msgId, exhaustion));
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(playerAttack, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(mobAttack, attacker);
    }

    /** indirectMagic */
    public class_1282 method_48815(class_1297 source, class_1297 attacker) {
        return new class_1282(indirectMagicType, source, attacker);
    }

    public class_1282 method_48831() {
        return field_42311;
    }

    public class_1282 method_48830() {
        return field_42310;
    }
}
