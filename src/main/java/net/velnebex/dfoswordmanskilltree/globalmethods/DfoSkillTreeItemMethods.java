package net.velnebex.dfoswordmanskilltree.globalmethods;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Weapon types and main-hand item helpers.
 * <p>
 * The codes index the skills' per-weapon tables directly (zanbato, bludgeon, short sword,
 * katana, lightsabre is the order of Blademaster021's animation array and its switch cases), and
 * the colour and multiplier tables read them at code + 1, so an empty hand is -1.
 * <p>
 * The main-hand item is classified by its registry id: wooden_sword is a bludgeon, stone_sword a
 * short sword, iron_sword a katana, golden_sword a lightsabre, diamond_sword and netherite_sword
 * a zanbato. An empty hand holds nothing, and any other item counts as a short sword, the
 * average weapon.
 */
public class DfoSkillTreeItemMethods {
    public static final int IS_HOLDING_NOTHING = -1;
    public static final int IS_VERY_SLOW_ZANBATO = 0;
    public static final int IS_SLOW_BLUDGEON = 1;
    public static final int IS_AVERAGE_SHORT_SWORD = 2;
    public static final int IS_FAST_KATANA = 3;
    public static final int IS_VERY_FAST_LIGHTSABRE = 4;

    /**
     * Read anew on every call, so a weapon swapped mid-skill is seen on the next tick.
     */
    public static int getWeaponType(class_1309 entity) {
        class_1799 mainHandStack = entity.method_6047();
        if (mainHandStack.method_7960()) return IS_HOLDING_NOTHING;
        return switch (getMainHandNBTID(entity)) {
            case "wooden_sword" -> IS_SLOW_BLUDGEON;
            case "iron_sword" -> IS_FAST_KATANA;
            case "golden_sword" -> IS_VERY_FAST_LIGHTSABRE;
            case "diamond_sword", "netherite_sword" -> IS_VERY_SLOW_ZANBATO;
            default -> IS_AVERAGE_SHORT_SWORD;
        };
    }

    /**
     * The path of the main-hand item's registry id, such as "diamond_sword"; "air" for an empty
     * hand. The fading clones map these strings back to items.
     */
    public static String getMainHandNBTID(class_1309 entity) {
        return class_7923.field_41178.method_10221(entity.method_6047().method_7909()).method_12832();
    }

    /**
     * Wears the player's main-hand item by amount. An item used up breaks and leaves the hand
     * empty; an amount of 0 or an undamageable item changes nothing.
     */
    public static void ItemStackHurtAndBreakMainHandItem(class_3222 player, int amount) {
        player.method_6047().method_7956(amount, player.method_51469(), player, item -> {});
    }
}
