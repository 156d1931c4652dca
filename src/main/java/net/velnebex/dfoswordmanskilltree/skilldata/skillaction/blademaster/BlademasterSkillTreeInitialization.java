/*
 * Holds the Blademaster skill IDs as string constants, a table of slash colours, and one static
 * method that calls each skill class's static init in a fixed order. The IDs form two families:
 * "BLADEMASTER_0_n" for n from 1 to 38 and "EXBLADEMASTER_0_n" for n from 1 to 14.
 * BlademasterSkillInit holds no state and returns nothing. Its whole effect is its 52 init calls:
 * 38 base classes from the active and passive packages first, then 14 EX classes. The calls run in
 * the same sequence as the constants are declared, and the number in each ID matches the number of
 * the class called at the same position.
 */
package net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster;

import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster001;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster002;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster004;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster005;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster006;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster007;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster012;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster017;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster019;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster020;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster021;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster022;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster023;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster024;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster025;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster027;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster028;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster029;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster030;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster031;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster032;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster033;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster034;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster035;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster038;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster001;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster002;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster003;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster004;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster005;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster006;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster007;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster008;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster009;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster010;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster011;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster012;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster013;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.ex.EXBlademaster014;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster003;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster008;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster009;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster010;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster011;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster013;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster014;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster015;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster016;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster018;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster026;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.passive.Blademaster036;

/**
 * All members are static, so the class is used through its name. The implicit public constructor
 * would only produce an instance with no state of its own.
 */
public class BlademasterSkillTreeInitialization {
    /**
     * Six rows, each an {red, green, blue} triple with components in 0..255, so valid row indices
     * are 0 to 5. The first three rows are the same white. final fixes only the outer reference,
     * so any class can still overwrite the inner ints, and every reader sees that change.
     */
    public static final int[][] BLADEMASTER_SLASH_COLOR = new int[][]{{255, 255, 255}, {255, 255, 255}, {255, 255, 255}, {255, 255, 224}, {220, 20, 60}, {175, 238, 238}};
    /**
     * Each ID is the "BLADEMASTER_0_" prefix plus a number. Across this block each number from 1
     * to 38 appears exactly once, so no two constants are equal. Declaration order is not numeric:
     * 19 comes first and 1 second.
     */
    public static final String BLADEMASTER_UPPER_SLASH = "BLADEMASTER_0_19";
    public static final String BLADEMASTER_GUARD = "BLADEMASTER_0_1";
    public static final String BLADEMASTER_STAB = "BLADEMASTER_0_7";
    public static final String BLADEMASTER_AIRSTRIKE = "BLADEMASTER_0_12";
    public static final String BLADEMASTER_AERIAL_SLASH = "BLADEMASTER_0_13";

    public static final String BLADEMASTER_QUICK_WEAPON_SWAP = "BLADEMASTER_0_16";

    public static final String BLADEMASTER_SECRET_SWORD_ART = "BLADEMASTER_0_21";


    public static final String BLADEMASTER_BACKSTEP_SLASH = "BLADEMASTER_0_20";
    public static final String BLADEMASTER_CONSECUTIVE_SLASH = "BLADEMASTER_0_5";



    /**
     * The five weapon masteries use suffixes 3, 9, 8, 11 and 10. Their init calls appear in that
     * same order.
     */
    public static final String BLADEMASTER_LIGHTSABRE_MASTERY = "BLADEMASTER_0_3";
    public static final String BLADEMASTER_KATANA_MASTERY = "BLADEMASTER_0_9";
    public static final String BLADEMASTER_SHORT_SWORD_MASTERY = "BLADEMASTER_0_8";

    public static final String BLADEMASTER_BLUDGEON_MASTERY = "BLADEMASTER_0_11";
    public static final String BLADEMASTER_ZANBATO_MASTERY = "BLADEMASTER_0_10";


    public static final String BLADEMASTER_ZENITH_OF_WIELDING_WEAPON = "BLADEMASTER_0_14";
    public static final String BLADEMASTER_LIGHTSABRE_TRAINING = "BLADEMASTER_0_15";


 //STYLE
    public static final String BLADEMASTER_FLOW_STANCE = "BLADEMASTER_0_29";
    /**
     * The flow IDs take consecutive suffixes. Together with FLOW_STANCE above, they cover 29 to
     * 33, and their five init calls sit together in that order.
     */
    public static final String BLADEMASTER_FLOW_CLASH = "BLADEMASTER_0_30";
    public static final String BLADEMASTER_FLOW_LEAP_SLASH = "BLADEMASTER_0_31";
    public static final String BLADEMASTER_FLOW_UPPER_SLASH = "BLADEMASTER_0_32";
    public static final String BLADEMASTER_FLOW_FORCE = "BLADEMASTER_0_33";


    public static final String BLADEMASTER_OVERDRIVE = "BLADEMASTER_0_17";
    public static final String BLADEMASTER_WEAPON_MAINTENANCE = "BLADEMASTER_0_18";
    public static final String BLADEMASTER_AUTO_GUARD = "BLADEMASTER_0_2";
    public static final String BLADEMASTER_CHARGE = "BLADEMASTER_0_22";

    public static final String BLADEMASTER_COUNTER_STRIKE = "BLADEMASTER_0_4";
    public static final String BLADEMASTER_QUICK_DRAW_SWORD_QI = "BLADEMASTER_0_6";

    public static final String BLADEMASTER_DRAGON_SLASH = "BLADEMASTER_0_23";
    public static final String BLADEMASTER_ILLUSION_SWORD_DANCE = "BLADEMASTER_0_24";

    public static final String BLADEMASTER_ULTIMATE_SWORD_ART_TEMPEST = "BLADEMASTER_0_25";
    public static final String BLADEMASTER_ULTIMATE_SWORD_ART_IRON_STRIKE = "BLADEMASTER_0_26";

    public static final String BLADEMASTER_QUICK_DRAW_LARGE_SWORD_QI = "BLADEMASTER_0_27";
    public static final String BLADEMASTER_CHARGE_BURST = "BLADEMASTER_0_28";

    public static final String BLADEMASTER_SENSE_SLASH = "BLADEMASTER_0_34";
    public static final String BLADEMASTER_RAIN_OF_FALLING_SWORDS = "BLADEMASTER_0_35";
    public static final String BLADEMASTER_ULTIMATE_SWORD_ART_TELEKINETIC_SWORDS = "BLADEMASTER_0_37";
    /**
     * 37 is declared before 36 here, and the init calls keep that swap (034, 035, 037, then 036).
     * The sequence follows declaration order, not number order.
     */
    public static final String BLADEMASTER_ZENITH_OF_SWORD_ART = "BLADEMASTER_0_36";

    public static final String BLADEMASTER_ULTIMATE_SWORD_ART_FLASH_CUT = "BLADEMASTER_0_38";


    //--------------EX skill----------
    public static final String EXBLADEMASTER_UPPER_SLASH_UPGRADE = "EXBLADEMASTER_0_9";
    /**
     * EX IDs use the separate "EXBLADEMASTER_0_" prefix with suffixes 1 to 14, each used once.
     * Because the prefix differs, an EX ID never equals a base ID with the same suffix; for
     * example, "EXBLADEMASTER_0_1" and "BLADEMASTER_0_1" differ.
     */
    public static final String EXBLADEMASTER_GUARD_UPGRADE = "EXBLADEMASTER_0_8";
    public static final String EXBLADEMASTER_STAB_UPGRADE = "EXBLADEMASTER_0_7";
    public static final String EXBLADEMASTER_STRIKE_FROM_THE_AIR_UPGRADE = "EXBLADEMASTER_0_5";

    public static final String EXBLADEMASTER_CONSECUTIVE_SLASH_UPGRADE = "EXBLADEMASTER_0_1";
    public static final String EXBLADEMASTER_FLOWING_CLASH_UPGRADE = "EXBLADEMASTER_0_12";
    public static final String EXBLADEMASTER_FLOWING_LEAP_SLASH_UPGRADE = "EXBLADEMASTER_0_13";
    public static final String EXBLADEMASTER_FLOWING_UPWARD_SLASH_UPGRADE = "EXBLADEMASTER_0_14";

    public static final String EXBLADEMASTER_COUNTER_STRIKE_UPGRADE = "EXBLADEMASTER_0_2";

    public static final String EXBLADEMASTER_AUTO_GUARD_UPGRADE = "EXBLADEMASTER_0_3";
    public static final String EXBLADEMASTER_CHARGE_UPGRADE = "EXBLADEMASTER_0_11";


    public static final String EXBLADEMASTER_DRAW_SWORD_QI_UPGRADE = "EXBLADEMASTER_0_6";

    public static final String EXBLADEMASTER_RAGING_DRAGON_SLASH_UPGRADE = "EXBLADEMASTER_0_4";
    public static final String EXBLADEMASTER_ILLUSION_SWORD_DANCE_UPGRADE = "EXBLADEMASTER_0_10";









    /**
     * Runs on the calling thread and makes every call in sequence, with no guard. A second call
     * repeats all 52 init calls. An exception from any init ends the method at that point, so the
     * inits listed after it do not run.
     */
    public static void BlademasterSkillInit(){

        //skill initialization, in registration order
        Blademaster019.init();
        // Position by position, the class number matches the ID suffix. The first call,
        // Blademaster019, lines up with BLADEMASTER_UPPER_SLASH ("_0_19"), and this call lines up
        // with BLADEMASTER_GUARD ("_0_1"). A new skill keeps this pairing only if its constant and
        // its init call go into the same slot.
        Blademaster001.init();
        Blademaster007.init();
        Blademaster012.init();
        Blademaster013.init();
        Blademaster016.init();
        Blademaster021.init();
        Blademaster020.init();
        Blademaster005.init();

        // These five classes come from the passive package. Only call order ties them to the
        // active calls around them.
        Blademaster003.init();
        Blademaster009.init();
        Blademaster008.init();
        Blademaster011.init();
        Blademaster010.init();

        Blademaster014.init();
        Blademaster015.init();

        Blademaster029.init();
        Blademaster030.init();
        Blademaster031.init();
        Blademaster032.init();
        Blademaster033.init();
        // 017, 018 and 002 line up with OVERDRIVE, WEAPON_MAINTENANCE and AUTO_GUARD, which are
        // declared in that order right after the flow block.
        Blademaster017.init();
        Blademaster018.init();
        Blademaster002.init();

        // Nine calls run here: 022, 004 and 006, then 023 through 028 in ascending order.
        // Blademaster026 is the only passive class among them.
        Blademaster022.init();
        Blademaster004.init();
        Blademaster006.init();
        Blademaster023.init();
        Blademaster024.init();
        Blademaster025.init();
        Blademaster026.init();
        Blademaster027.init();
        Blademaster028.init();

        Blademaster034.init();
        Blademaster035.init();
        Blademaster037.init();

        Blademaster036.init();
        // Blademaster038 is the last base class. If no earlier init throws, all 38 base inits have
        // returned before the first EX init below begins.
        Blademaster038.init();


        //--------------EX skill----------
        EXBlademaster009.init();
        // The EX order again mirrors the EX constant declarations (9, 8, 7, 5, 1, 12, 13, 14, 2,
        // 3, 11, 6, 4, 10), not numeric order. Each of the 14 imported EX classes is called
        // exactly once.
        EXBlademaster008.init();
        EXBlademaster007.init();
        EXBlademaster005.init();

        EXBlademaster001.init();
        EXBlademaster012.init();
        EXBlademaster013.init();
        EXBlademaster014.init();
        EXBlademaster002.init();

        EXBlademaster003.init();
        EXBlademaster011.init();
        EXBlademaster006.init();

        EXBlademaster004.init();
        // This is the final call. Once it returns, the method ends with no value, and no cleanup
        // or check follows.
        EXBlademaster010.init();

    }
}
