/*
 * Creates one named sound entry per path string and keeps each in a public static final class_3414
 * field. Every field is filled by createSoundEvent, which builds locations under the namespace
 * "dfoswordmanskilltree" and registers them through class_2378.method_10230 against
 * class_7923.field_41172. None of the fields are compile-time constants. So the first read of any
 * field from outside initializes the class, and that runs every initializer in textual order, one
 * registration after another. The fields themselves are the only state, set once and never
 * reassigned.
 */
package net.velnebex.dfoswordmanskilltree.dfoswdregistry;

import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Has only static members plus the implicit public constructor, so an instance would carry
 * nothing; all values live in the static fields. The JVM runs class initialization once under its
 * own lock, so even if several threads touch the class at the same moment, each createSoundEvent
 * call below runs a single time.
 */
public class SoundRegistry {
    /**
     * GROUND_STOMP is the first initializer, so its registration runs before all others. Its path
     * is the only one whose first segment is "mytestsound"; every other string starts with
     * "common", "weapon" or "blademaster". That segment is simply part of the string handed on,
     * since createSoundEvent neither splits nor checks it.
     */
    public static final class_3414 GROUND_STOMP = createSoundEvent("mytestsound.ground_stomp");
    /**
     * Names in this group are shared effects not tied to one weapon or skill. The same string is
     * the path of both the key handed to class_2378.method_10230 and the sound's resource location, so
     * renaming it changes both at once.
     */
    public static final class_3414 BOODONG_BALL = createSoundEvent("common.boodong_ball");
    /**
     * Field names copy the last dot-separated segment of the path in upper case:
     * "common.boodong_circle_loop" becomes BOODONG_CIRCLE_LOOP. The earlier segments appear only
     * inside the string. Two paths in different groups that end in the same segment would
     * therefore still need distinct Java names.
     */
    public static final class_3414 BOODONG_CIRCLE_LOOP = createSoundEvent("common.boodong_circle_loop");
    public static final class_3414 BOODONG_EXPLOSION = createSoundEvent("common.boodong_explosion");
    public static final class_3414 BOODONG_HIT_01 = createSoundEvent("common.boodong_hit_01");
    public static final class_3414 BOODONG_HIT_02 = createSoundEvent("common.boodong_hit_02");
    public static final class_3414 BRICK_BREAK = createSoundEvent("common.brick_break");
    public static final class_3414 BRICK_HIT = createSoundEvent("common.brick_hit");
    public static final class_3414 C_BERSERK = createSoundEvent("common.c_berserk");
    public static final class_3414 CANCEL_EFFECT = createSoundEvent("common.cancel_effect");
    /**
     * Paths may nest deeper than two segments. "common.channeling.channeling_finished" is passed
     * to getMCResourceLocation whole, so the nesting exists only in the string and has no matching
     * Java structure here.
     */
    public static final class_3414 CHANNELING_FINISHED = createSoundEvent("common.channeling.channeling_finished");
    public static final class_3414 CHANNELING_SOUND = createSoundEvent("common.channeling.channeling_sound");
    public static final class_3414 CLAY_HIT = createSoundEvent("common.clay_hit");
    public static final class_3414 CLAY_SHOOT = createSoundEvent("common.clay_shoot");
    public static final class_3414 EARTHFIRE = createSoundEvent("common.earthfire");
    public static final class_3414 ELECTRIC_HIT = createSoundEvent("common.electric_hit");
    public static final class_3414 ELECTRIC_LAUNCH = createSoundEvent("common.electric_launch");
    public static final class_3414 FIRE_EXPLOSION = createSoundEvent("common.fire_explosion");
    public static final class_3414 FIRE_LOOP = createSoundEvent("common.fire_loop");
    public static final class_3414 FIRE_PILLAR = createSoundEvent("common.fire_pillar");
    public static final class_3414 FIRE_PILLARHIT = createSoundEvent("common.fire_pillarhit");
    public static final class_3414 FLAME_SOUND = createSoundEvent("common.flame_sound");
    /**
     * The twelve "common.groundquake" entries are separate fields with numbered suffixes, not an
     * array. Code that wants one of the six SD_MON_GROUND_HIT variants has to name it directly. A
     * seventh variant would need its own field and its own path string.
     */
    public static final class_3414 SD_MON_GROUND_HIT_01 = createSoundEvent("common.groundquake.sd_mon_ground_hit_01");
    public static final class_3414 SD_MON_GROUND_HIT_02 = createSoundEvent("common.groundquake.sd_mon_ground_hit_02");
    public static final class_3414 SD_MON_GROUND_HIT_03 = createSoundEvent("common.groundquake.sd_mon_ground_hit_03");
    public static final class_3414 SD_MON_GROUND_HIT_04 = createSoundEvent("common.groundquake.sd_mon_ground_hit_04");
    public static final class_3414 SD_MON_GROUND_HIT_05 = createSoundEvent("common.groundquake.sd_mon_ground_hit_05");
    public static final class_3414 SD_MON_GROUND_HIT_06 = createSoundEvent("common.groundquake.sd_mon_ground_hit_06");
    public static final class_3414 SD_MON_GROUND_SMASH_01 = createSoundEvent("common.groundquake.sd_mon_ground_smash_01");
    public static final class_3414 SD_MON_GROUND_SMASH_02 = createSoundEvent("common.groundquake.sd_mon_ground_smash_02");
    public static final class_3414 SD_MON_GROUND_SMASH_03 = createSoundEvent("common.groundquake.sd_mon_ground_smash_03");
    public static final class_3414 SD_MON_GROUND_SMASH_04 = createSoundEvent("common.groundquake.sd_mon_ground_smash_04");
    /**
     * SHOCKWAVE_HIT_01 and _02 share the "common.groundquake" prefix with the SD_MON fields but
     * not their naming, because a field name follows only the final segment of its path.
     */
    public static final class_3414 SHOCKWAVE_HIT_01 = createSoundEvent("common.groundquake.shockwave_hit_01");
    public static final class_3414 SHOCKWAVE_HIT_02 = createSoundEvent("common.groundquake.shockwave_hit_02");
    public static final class_3414 ICICLE_FIRE = createSoundEvent("common.icicle_fire");
    public static final class_3414 ICICLE_HIT = createSoundEvent("common.icicle_hit");
    public static final class_3414 LASER_HIT = createSoundEvent("common.laser_hit");
    public static final class_3414 LASER_HIT_02 = createSoundEvent("common.laser_hit_02");
    /**
     * ENERGY_CHARGE and ENERGY_CHARGE_END differ only by the "_END" suffix. Each passes its own
     * full path under "common.spell_charging", so the two registrations do not depend on each
     * other.
     */
    public static final class_3414 ENERGY_CHARGE = createSoundEvent("common.spell_charging.energy_charge");
    public static final class_3414 ENERGY_CHARGE_END = createSoundEvent("common.spell_charging.energy_charge_end");
    public static final class_3414 SUPERARMOUR_BREAK = createSoundEvent("common.superarmour_break");
    public static final class_3414 THROW_BOMB = createSoundEvent("common.throw_bomb");
    public static final class_3414 THROW_FIRESTONE = createSoundEvent("common.throw_firestone");
    public static final class_3414 THROW_STONE = createSoundEvent("common.throw_stone");
    /**
     * The "weapon" group runs from here through STICKC_HIT_02, 58 fields in families that share a
     * stem: beamswd, kat, minswd, slessswd, sqrswd and stick. Within each family the strings sort
     * by path, so a new variant can be placed by comparing paths. Where a field sits affects only
     * when its registration runs relative to the others.
     */
    public static final class_3414 BEAMSWD_TOUCH = createSoundEvent("weapon.beamswd_touch");
    /**
     * Static initializers run one after another on a single thread.
     * createSoundEvent("weapon.beamswda_01") therefore finishes its getMCResourceLocation,
     * method_47908 and method_10230 calls, and BEAMSWDA_01 is assigned, before BEAMSWDA_02 starts
     * its own call.
     */
    public static final class_3414 BEAMSWDA_01 = createSoundEvent("weapon.beamswda_01");
    public static final class_3414 BEAMSWDA_02 = createSoundEvent("weapon.beamswda_02");
    public static final class_3414 BEAMSWDA_03 = createSoundEvent("weapon.beamswda_03");
    public static final class_3414 BEAMSWDA_HIT_01 = createSoundEvent("weapon.beamswda_hit_01");
    public static final class_3414 BEAMSWDA_HIT_02 = createSoundEvent("weapon.beamswda_hit_02");
    public static final class_3414 BEAMSWDB = createSoundEvent("weapon.beamswdb");
    public static final class_3414 BEAMSWDB_HIT = createSoundEvent("weapon.beamswdb_hit");
    public static final class_3414 BEAMSWDC_01 = createSoundEvent("weapon.beamswdc_01");
    public static final class_3414 BEAMSWDC_HIT_01 = createSoundEvent("weapon.beamswdc_hit_01");
    public static final class_3414 BEAMSWDC_HIT_02 = createSoundEvent("weapon.beamswdc_hit_02");
    /**
     * The kat family has no "_touch" entry under "weapon". KAT_TOUCH is instead registered from
     * "blademaster.guard.kat_touch", so its path is found in the other group.
     */
    public static final class_3414 KATA_01 = createSoundEvent("weapon.kata_01");
    public static final class_3414 KATA_02 = createSoundEvent("weapon.kata_02");
    public static final class_3414 KATA_03 = createSoundEvent("weapon.kata_03");
    public static final class_3414 KATA_HIT_01 = createSoundEvent("weapon.kata_hit_01");
    public static final class_3414 KATA_HIT_02 = createSoundEvent("weapon.kata_hit_02");
    public static final class_3414 KATB = createSoundEvent("weapon.katb");
    public static final class_3414 KATB_HIT = createSoundEvent("weapon.katb_hit");
    public static final class_3414 KATC_01 = createSoundEvent("weapon.katc_01");
    public static final class_3414 KATC_02 = createSoundEvent("weapon.katc_02");
    public static final class_3414 KATC_HIT_01 = createSoundEvent("weapon.katc_hit_01");
    /**
     * Numbered suffixes are typed into each string: MINSWDA_HIT_03 carries its own path
     * "weapon.minswda_hit_03". Nothing in this class derives one name from another, so each new
     * number needs a new line.
     */
    public static final class_3414 MINSWD_TOUCH = createSoundEvent("weapon.minswd_touch");
    public static final class_3414 MINSWDA_01 = createSoundEvent("weapon.minswda_01");
    public static final class_3414 MINSWDA_02 = createSoundEvent("weapon.minswda_02");
    public static final class_3414 MINSWDA_03 = createSoundEvent("weapon.minswda_03");
    public static final class_3414 MINSWDA_HIT_01 = createSoundEvent("weapon.minswda_hit_01");
    public static final class_3414 MINSWDA_HIT_02 = createSoundEvent("weapon.minswda_hit_02");
    public static final class_3414 MINSWDA_HIT_03 = createSoundEvent("weapon.minswda_hit_03");
    public static final class_3414 MINSWDB = createSoundEvent("weapon.minswdb");
    public static final class_3414 MINSWDB_HIT = createSoundEvent("weapon.minswdb_hit");
    public static final class_3414 MINSWDC_01 = createSoundEvent("weapon.minswdc_01");
    public static final class_3414 MINSWDC_02 = createSoundEvent("weapon.minswdc_02");
    public static final class_3414 MINSWDC_03 = createSoundEvent("weapon.minswdc_03");
    /**
     * The slessswd family has no a/b/c letter after its stem, unlike the other weapon families.
     * Strings are passed exactly as written, so the registry receives "weapon.slessswd_01"
     * unchanged.
     */
    public static final class_3414 SLESSSWD_01 = createSoundEvent("weapon.slessswd_01");
    public static final class_3414 SLESSSWD_02 = createSoundEvent("weapon.slessswd_02");
    public static final class_3414 SLESSSWD_HIT_01 = createSoundEvent("weapon.slessswd_hit_01");
    public static final class_3414 SLESSSWD_HIT_02 = createSoundEvent("weapon.slessswd_hit_02");
    public static final class_3414 SLESSSWD_TOUCH = createSoundEvent("weapon.slessswd_touch");
    public static final class_3414 SQRSWD_TOUCH = createSoundEvent("weapon.sqrswd_touch");
    public static final class_3414 SQRSWDA_01 = createSoundEvent("weapon.sqrswda_01");
    public static final class_3414 SQRSWDA_02 = createSoundEvent("weapon.sqrswda_02");
    public static final class_3414 SQRSWDA_HIT_01 = createSoundEvent("weapon.sqrswda_hit_01");
    public static final class_3414 SQRSWDA_HIT_02 = createSoundEvent("weapon.sqrswda_hit_02");
    public static final class_3414 SQRSWDB = createSoundEvent("weapon.sqrswdb");
    public static final class_3414 SQRSWDB_HIT = createSoundEvent("weapon.sqrswdb_hit");
    public static final class_3414 SQRSWDC_01 = createSoundEvent("weapon.sqrswdc_01");
    public static final class_3414 SQRSWDC_HIT_01 = createSoundEvent("weapon.sqrswdc_hit_01");
    public static final class_3414 SQRSWDC_HIT_02 = createSoundEvent("weapon.sqrswdc_hit_02");
    public static final class_3414 STICK_TOUCH = createSoundEvent("weapon.stick_touch");
    public static final class_3414 STICKA_01 = createSoundEvent("weapon.sticka_01");
    public static final class_3414 STICKA_02 = createSoundEvent("weapon.sticka_02");
    public static final class_3414 STICKA_HIT_01 = createSoundEvent("weapon.sticka_hit_01");
    public static final class_3414 STICKA_HIT_02 = createSoundEvent("weapon.sticka_hit_02");
    public static final class_3414 STICKB_01 = createSoundEvent("weapon.stickb_01");
    public static final class_3414 STICKB_HIT_01 = createSoundEvent("weapon.stickb_hit_01");
    public static final class_3414 STICKC_01 = createSoundEvent("weapon.stickc_01");
    public static final class_3414 STICKC_HIT_01 = createSoundEvent("weapon.stickc_hit_01");
    public static final class_3414 STICKC_HIT_02 = createSoundEvent("weapon.stickc_hit_02");
    /**
     * The "blademaster" group starts here and continues to the end of the class, 106 fields in
     * all. Its paths nest up to four segments deep, as in "blademaster.guard.charsound.sm_guard",
     * while AUTO_GUARD sits just two deep.
     */
    public static final class_3414 AUTO_GUARD = createSoundEvent("blademaster.auto_guard");
    /**
     * createSoundEvent does no lookup or validation of its argument. The last segment alone tells
     * SM_CHARGECRASH, _DOWN and _UP apart, so each string has to match its intended name exactly
     * as typed.
     */
    public static final class_3414 SM_CHARGECRASH = createSoundEvent("blademaster.charge.sm_chargecrash");
    public static final class_3414 SM_CHARGECRASH_DOWN = createSoundEvent("blademaster.charge.sm_chargecrash_down");
    public static final class_3414 SM_CHARGECRASH_UP = createSoundEvent("blademaster.charge.sm_chargecrash_up");
    /**
     * The five dragonslash fields register in textual order: 01, 02, 03, then FIN before START.
     * That follows the sorted paths, not the order the names suggest for use.
     */
    public static final class_3414 SM_MENGRYONG_01 = createSoundEvent("blademaster.dragonslash.sm_mengryong_01");
    public static final class_3414 SM_MENGRYONG_02 = createSoundEvent("blademaster.dragonslash.sm_mengryong_02");
    public static final class_3414 SM_MENGRYONG_03 = createSoundEvent("blademaster.dragonslash.sm_mengryong_03");
    public static final class_3414 SM_MENGRYONG_FIN = createSoundEvent("blademaster.dragonslash.sm_mengryong_fin");
    public static final class_3414 SM_MENGRYONG_START = createSoundEvent("blademaster.dragonslash.sm_mengryong_start");
    /**
     * DRAWING_SWORD ("blademaster.drawsword.drawing_sword") and P_DRAWING_SWORD
     * ("blademaster.p_drawing_sword") are different strings, so they register separately despite
     * the shared words.
     */
    public static final class_3414 DRAWING_SWORD = createSoundEvent("blademaster.drawsword.drawing_sword");
    public static final class_3414 DRAWING_SWORD_CAST = createSoundEvent("blademaster.drawsword.drawing_sword_cast");
    public static final class_3414 DRAWING_SWORD_HIT_01 = createSoundEvent("blademaster.drawsword.drawing_sword_hit_01");
    public static final class_3414 DRAWING_SWORD_HIT_02 = createSoundEvent("blademaster.drawsword.drawing_sword_hit_02");
    public static final class_3414 FAST_CHANGE_WEAPON = createSoundEvent("blademaster.fast_change_weapon");
    /**
     * The "blademaster.guard" entries mix depths. SM_GUARD and GUARD_ATK sit one level lower under
     * "charsound" and "reflection", while the rest sit directly under "guard". createSoundEvent
     * treats them all alike because it never splits the path.
     */
    public static final class_3414 SM_GUARD = createSoundEvent("blademaster.guard.charsound.sm_guard");
    public static final class_3414 KAT_TOUCH = createSoundEvent("blademaster.guard.kat_touch");
    public static final class_3414 GUARD_ATK = createSoundEvent("blademaster.guard.reflection.guard_atk");
    public static final class_3414 STUCK_BLADE = createSoundEvent("blademaster.guard.stuck_blade");
    public static final class_3414 STUCK_BLUNT = createSoundEvent("blademaster.guard.stuck_blunt");
    /**
     * SWD_EFF_01, _05 and _06 skip numbers. Only the numbers written here get registered, so no
     * field exists for the gaps.
     */
    public static final class_3414 SWD_BAL_03 = createSoundEvent("blademaster.guard.swd_bal_03");
    public static final class_3414 SWD_EFF_01 = createSoundEvent("blademaster.guard.swd_eff_01");
    public static final class_3414 SWD_EFF_05 = createSoundEvent("blademaster.guard.swd_eff_05");
    public static final class_3414 SWD_EFF_06 = createSoundEvent("blademaster.guard.swd_eff_06");
    /**
     * "new_sworddance" and "sworddance" are distinct second segments. The SWORDDANCE_BS fields and
     * the SM_HOANYOUNG fields register under separate prefixes even though their words overlap.
     */
    public static final class_3414 SWORDDANCE_BS_ATK_01 = createSoundEvent("blademaster.new_sworddance.sworddance_bs_atk_01");
    public static final class_3414 SWORDDANCE_BS_ATK_02 = createSoundEvent("blademaster.new_sworddance.sworddance_bs_atk_02");
    public static final class_3414 SWORDDANCE_BS_ATK_03 = createSoundEvent("blademaster.new_sworddance.sworddance_bs_atk_03");
    public static final class_3414 SWORDDANCE_BS_FIN = createSoundEvent("blademaster.new_sworddance.sworddance_bs_fin");
    public static final class_3414 SWORDDANCE_BS_READY = createSoundEvent("blademaster.new_sworddance.sworddance_bs_ready");
    /**
     * These names carry two numbers, as in "_01_1" and "_01_2". Both are part of the string, which
     * gives six separate registrations for three pairs.
     */
    public static final class_3414 SM_TRIPLESLASH_BS_01_1 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_01_1");
    public static final class_3414 SM_TRIPLESLASH_BS_01_2 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_01_2");
    public static final class_3414 SM_TRIPLESLASH_BS_02_1 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_02_1");
    public static final class_3414 SM_TRIPLESLASH_BS_02_2 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_02_2");
    public static final class_3414 SM_TRIPLESLASH_BS_03_1 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_03_1");
    public static final class_3414 SM_TRIPLESLASH_BS_03_2 = createSoundEvent("blademaster.new_tripleslash.charsound.sm_tripleslash_bs_03_2");
    /**
     * TRIPLESLASH_BS_01 to _03 under "new_tripleslash" and TSLASH_01 to _03 under "tripleslash"
     * use different paths, so all six register independently.
     */
    public static final class_3414 TRIPLESLASH_BS_01 = createSoundEvent("blademaster.new_tripleslash.tripleslash_bs_01");
    public static final class_3414 TRIPLESLASH_BS_02 = createSoundEvent("blademaster.new_tripleslash.tripleslash_bs_02");
    public static final class_3414 TRIPLESLASH_BS_03 = createSoundEvent("blademaster.new_tripleslash.tripleslash_bs_03");
    public static final class_3414 SM_OVERDRIVE = createSoundEvent("blademaster.overdrive.sm_overdrive");
    public static final class_3414 P_DRAWING_SWORD = createSoundEvent("blademaster.p_drawing_sword");
    public static final class_3414 P_DRAWING_SWORD_LOOP = createSoundEvent("blademaster.p_drawing_sword_loop");
    /**
     * The four ryusim entries sit directly under "blademaster" with no skill segment between, just
     * like the p_drawing_sword pair above.
     */
    public static final class_3414 RYUSIM_3 = createSoundEvent("blademaster.ryusim_3");
    public static final class_3414 RYUSIM_DOWN = createSoundEvent("blademaster.ryusim_down");
    public static final class_3414 RYUSIM_KANG = createSoundEvent("blademaster.ryusim_kang");
    public static final class_3414 RYUSIM_READY = createSoundEvent("blademaster.ryusim_ready");
    public static final class_3414 SM_HOANYOUNG_01 = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_01");
    public static final class_3414 SM_HOANYOUNG_02 = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_02");
    public static final class_3414 SM_HOANYOUNG_03 = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_03");
    public static final class_3414 SM_HOANYOUNG_04 = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_04");
    public static final class_3414 SM_HOANYOUNG_FIN = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_fin");
    public static final class_3414 SM_HOANYOUNG_START = createSoundEvent("blademaster.sworddance.charsound.sm_hoanyoung_start");
    /**
     * The telesword block holds two charsound entries and eight CONTROLBLADE entries. The Java
     * names drop the "telesword" segment, so the field name alone does not show the full path.
     */
    public static final class_3414 SM_CONTROLBLADE_01 = createSoundEvent("blademaster.telesword.charsound.sm_controlblade_01");
    public static final class_3414 SM_CONTROLBLADE_02 = createSoundEvent("blademaster.telesword.charsound.sm_controlblade_02");
    public static final class_3414 CONTROLBLADE_ATK = createSoundEvent("blademaster.telesword.controlblade_atk");
    public static final class_3414 CONTROLBLADE_CAST_01 = createSoundEvent("blademaster.telesword.controlblade_cast_01");
    public static final class_3414 CONTROLBLADE_CAST_02 = createSoundEvent("blademaster.telesword.controlblade_cast_02");
    public static final class_3414 CONTROLBLADE_CUT = createSoundEvent("blademaster.telesword.controlblade_cut");
    public static final class_3414 CONTROLBLADE_EXP = createSoundEvent("blademaster.telesword.controlblade_exp");
    public static final class_3414 CONTROLBLADE_LOAD = createSoundEvent("blademaster.telesword.controlblade_load");
    public static final class_3414 CONTROLBLADE_SPOT = createSoundEvent("blademaster.telesword.controlblade_spot");
    public static final class_3414 CONTROLBLADE_THROW = createSoundEvent("blademaster.telesword.controlblade_throw");
    public static final class_3414 W_ATK_01 = createSoundEvent("blademaster.tempest.w_atk_01");
    public static final class_3414 W_ATK_02 = createSoundEvent("blademaster.tempest.w_atk_02");
    public static final class_3414 W_ATK_FIN = createSoundEvent("blademaster.tempest.w_atk_fin");
    public static final class_3414 W_SPIRITS_FLASH = createSoundEvent("blademaster.tempest.w_spirits_flash");
    public static final class_3414 W_WEAPON_DRIVE = createSoundEvent("blademaster.tempest.w_weapon_drive");
    public static final class_3414 W_WEAPON_MOVING = createSoundEvent("blademaster.tempest.w_weapon_moving");
    public static final class_3414 TSLASH_01 = createSoundEvent("blademaster.tripleslash.tslash_01");
    public static final class_3414 TSLASH_02 = createSoundEvent("blademaster.tripleslash.tslash_02");
    public static final class_3414 TSLASH_03 = createSoundEvent("blademaster.tripleslash.tslash_03");
    /**
     * The ten "ultimatebladedance" fields are three SPEEDSLASH numbers, an upper pair, and five
     * SPEEDSLASH_VS numbers. The upper pair registers ATK before READY because the lines follow
     * path order.
     */
    public static final class_3414 SPEEDSLASH_01 = createSoundEvent("blademaster.ultimatebladedance.speedslash_01");
    public static final class_3414 SPEEDSLASH_02 = createSoundEvent("blademaster.ultimatebladedance.speedslash_02");
    public static final class_3414 SPEEDSLASH_03 = createSoundEvent("blademaster.ultimatebladedance.speedslash_03");
    public static final class_3414 SPEEDSLASH_UPPER_ATK = createSoundEvent("blademaster.ultimatebladedance.speedslash_upper_atk");
    public static final class_3414 SPEEDSLASH_UPPER_READY = createSoundEvent("blademaster.ultimatebladedance.speedslash_upper_ready");
    public static final class_3414 SPEEDSLASH_VS_01 = createSoundEvent("blademaster.ultimatebladedance.speedslash_vs_01");
    public static final class_3414 SPEEDSLASH_VS_02 = createSoundEvent("blademaster.ultimatebladedance.speedslash_vs_02");
    public static final class_3414 SPEEDSLASH_VS_03 = createSoundEvent("blademaster.ultimatebladedance.speedslash_vs_03");
    public static final class_3414 SPEEDSLASH_VS_04 = createSoundEvent("blademaster.ultimatebladedance.speedslash_vs_04");
    public static final class_3414 SPEEDSLASH_VS_05 = createSoundEvent("blademaster.ultimatebladedance.speedslash_vs_05");
    /**
     * "ultimatebladeslash" is the largest skill segment in the blademaster group, with twenty
     * fields. Four of them sit one level deeper under "charsound", and the rest sit directly
     * beneath the skill segment.
     */
    public static final class_3414 SM_FLASHCUT = createSoundEvent("blademaster.ultimatebladeslash.charsound.sm_flashcut");
    public static final class_3414 SM_INVISIBLE_SWORDCUT_01 = createSoundEvent("blademaster.ultimatebladeslash.charsound.sm_invisible_swordcut_01");
    public static final class_3414 SM_INVISIBLE_SWORDCUT_02 = createSoundEvent("blademaster.ultimatebladeslash.charsound.sm_invisible_swordcut_02");
    public static final class_3414 SM_INVISIBLE_SWORDCUT_03 = createSoundEvent("blademaster.ultimatebladeslash.charsound.sm_invisible_swordcut_03");
    public static final class_3414 FLASHCUT = createSoundEvent("blademaster.ultimatebladeslash.flashcut");
    public static final class_3414 FLASHCUT_END = createSoundEvent("blademaster.ultimatebladeslash.flashcut_end");
    public static final class_3414 FLASHCUT_HIT_01 = createSoundEvent("blademaster.ultimatebladeslash.flashcut_hit_01");
    public static final class_3414 FLASHCUT_HIT_02 = createSoundEvent("blademaster.ultimatebladeslash.flashcut_hit_02");
    public static final class_3414 FLASHCUT_HIT_03 = createSoundEvent("blademaster.ultimatebladeslash.flashcut_hit_03");
    public static final class_3414 FLASHCUT_READY = createSoundEvent("blademaster.ultimatebladeslash.flashcut_ready");
    public static final class_3414 INVISIBLE_SWORDCUT = createSoundEvent("blademaster.ultimatebladeslash.invisible_swordcut");
    public static final class_3414 INVISIBLE_SWORDCUT_EXP = createSoundEvent("blademaster.ultimatebladeslash.invisible_swordcut_exp");
    public static final class_3414 INVISIBLE_SWORDCUT_READY = createSoundEvent("blademaster.ultimatebladeslash.invisible_swordcut_ready");
    public static final class_3414 INVISIBLEBRUNT = createSoundEvent("blademaster.ultimatebladeslash.invisiblebrunt");
    public static final class_3414 INVISIBLEBRUNT_SMASH = createSoundEvent("blademaster.ultimatebladeslash.invisiblebrunt_smash");
    /**
     * INVISIBLESWORD uses the same two-number scheme as the tripleslash charsound entries.
     * INVISIBLESWORD_02_SWIRL is a lettered extra that sorts after the numbered ones.
     */
    public static final class_3414 INVISIBLESWORD_01_1 = createSoundEvent("blademaster.ultimatebladeslash.invisiblesword_01_1");
    public static final class_3414 INVISIBLESWORD_01_2 = createSoundEvent("blademaster.ultimatebladeslash.invisiblesword_01_2");
    public static final class_3414 INVISIBLESWORD_02_1 = createSoundEvent("blademaster.ultimatebladeslash.invisiblesword_02_1");
    public static final class_3414 INVISIBLESWORD_02_2 = createSoundEvent("blademaster.ultimatebladeslash.invisiblesword_02_2");
    public static final class_3414 INVISIBLESWORD_02_SWIRL = createSoundEvent("blademaster.ultimatebladeslash.invisiblesword_02_swirl");
    /**
     * "unclassified_charsound" sits at the same depth as the skill segments. createSoundEvent
     * gives it no special meaning, so SM_YEOLPA_DOWN and _UP register like any other path.
     */
    public static final class_3414 SM_YEOLPA_DOWN = createSoundEvent("blademaster.unclassified_charsound.sm_yeolpa_down");
    public static final class_3414 SM_YEOLPA_UP = createSoundEvent("blademaster.unclassified_charsound.sm_yeolpa_up");
    /**
     * Each string appears exactly once in this class. Adding a field that repeats an existing
     * string would pass the same name to class_2378.method_10230 a second time.
     */
    public static final class_3414 UNSHEATHE_SWORD_01 = createSoundEvent("blademaster.unsheathe_sword.unsheathe_sword_01");
    /**
     * UNSHEATHE_SWORD_02 completes the pair started by the documented field just above, and both
     * sit under "blademaster.unsheathe_sword".
     */
    public static final class_3414 UNSHEATHE_SWORD_02 = createSoundEvent("blademaster.unsheathe_sword.unsheathe_sword_02");
    /**
     * SM_UPSLASH nests under "charsound" while UPPER_SLASH_01 and _02 sit directly under
     * "upperslash". This is the same split as in the guard and telesword blocks.
     */
    public static final class_3414 SM_UPSLASH = createSoundEvent("blademaster.upperslash.charsound.sm_upslash");
    public static final class_3414 UPPER_SLASH_01 = createSoundEvent("blademaster.upperslash.upper_slash_01");
    /**
     * UPPER_SLASH_02 is the last initializer, so its registration is the final one to run. If any
     * earlier createSoundEvent call throws, Java stops initialization with
     * ExceptionInInitializerError. This field and every later one are then never assigned, and
     * further use of the class fails with NoClassDefFoundError.
     */
    public static final class_3414 UPPER_SLASH_02 = createSoundEvent("blademaster.upperslash.upper_slash_02");
    /**
     * Private and static, and called only from the field initializers above. It keeps no state of
     * its own and catches nothing. Any exception from getMCResourceLocation, method_47908 or
     * method_10230 leaves this method and the initializer that called it, and so aborts
     * initialization of the whole class.
     */
    private static class_3414 createSoundEvent(String soundName) {
        // soundName is used twice: as the second argument of GeneralMethods.getMCResourceLocation
        // for the registry key and again for the sound's id, each paired with the fixed namespace
        // "dfoswordmanskilltree". For example, BRICK_BREAK calls
        // getMCResourceLocation("dfoswordmanskilltree", "common.brick_break") for both the key
        // and the id. The value returned by class_2378.method_10230 is what
        // the field stores.
        return class_2378.method_10230(class_7923.field_41172, GeneralMethods.getMCResourceLocation("dfoswordmanskilltree",soundName), class_3414.method_47908(GeneralMethods.getMCResourceLocation("dfoswordmanskilltree",soundName)));
    }
}
