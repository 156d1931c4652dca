// Stand-in for Minecraft's DamageSource (intermediary class_1282): a damage type with the entity that
// dealt the damage (source) and the one responsible for it (attacker).
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> field_42291;
    private final class_1297 field_42293;
    private final class_1297 field_42292;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.field_42291 = type;
        this.field_42293 = source;
        this.field_42292 = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null);
    }

    /** The damage type's message id, e.g. "player", "mob", "magic". */
    public String method_5525() {
        return field_42291.comp_349().msgId;
    }

    public class_1297 method_5526() {
        return field_42293;
    }

    public class_1297 method_5529() {
        return field_42292;
    }

    public class_6880<class_8110> method_48793() {
        return field_42291;
    }
}
