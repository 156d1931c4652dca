package net.velnebex.dfoswordmanskilltree.globalmethods;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.velnebex.dfoswordmanskilltree.dfoswdregistry.SoundRegistry;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.MethodSoundAction;

/**
 * Plays the mod's sound events from SoundRegistry at a world position, in the players' sound
 * category, for everyone near it. Every Play method with the (level, x, y, z, volume, pitch)
 * shape also fits MethodSoundAction, so it can be passed as a method reference. Where a sound has
 * numbered variants (_01, _02, _03), one is picked at random on every call.
 */
public class DfoSwdSoundMethods {

    /** Weapon sounds: the "a" group is the swing and its hit, the "b" group's hit is the stab hit. */
    private static final class_3414[] SHORT_SWORD_WIELDING = {SoundRegistry.MINSWDA_01, SoundRegistry.MINSWDA_02, SoundRegistry.MINSWDA_03};
    private static final class_3414[] SHORT_SWORD_HIT = {SoundRegistry.MINSWDA_HIT_01, SoundRegistry.MINSWDA_HIT_02, SoundRegistry.MINSWDA_HIT_03};
    private static final class_3414[] KATANA_WIELDING = {SoundRegistry.KATA_01, SoundRegistry.KATA_02, SoundRegistry.KATA_03};
    private static final class_3414[] KATANA_HIT = {SoundRegistry.KATA_HIT_01, SoundRegistry.KATA_HIT_02};
    private static final class_3414[] LIGHTSABRE_WIELDING = {SoundRegistry.BEAMSWDA_01, SoundRegistry.BEAMSWDA_02, SoundRegistry.BEAMSWDA_03};
    private static final class_3414[] LIGHTSABRE_HIT = {SoundRegistry.BEAMSWDA_HIT_01, SoundRegistry.BEAMSWDA_HIT_02};
    private static final class_3414[] BLUDGEON_WIELDING = {SoundRegistry.STICKA_01, SoundRegistry.STICKA_02};
    private static final class_3414[] BLUDGEON_HIT = {SoundRegistry.STICKA_HIT_01, SoundRegistry.STICKA_HIT_02};
    private static final class_3414[] ZANBATO_WIELDING = {SoundRegistry.SQRSWDA_01, SoundRegistry.SQRSWDA_02};
    private static final class_3414[] ZANBATO_HIT = {SoundRegistry.SQRSWDA_HIT_01, SoundRegistry.SQRSWDA_HIT_02};
    /** The generic "slessswd" group belongs to no weapon type: the Random sword sounds and an empty hand use it. */
    private static final class_3414[] RANDOM_SWORD_WIELDING = {SoundRegistry.SLESSSWD_01, SoundRegistry.SLESSSWD_02};
    private static final class_3414[] RANDOM_SWORD_HIT = {SoundRegistry.SLESSSWD_HIT_01, SoundRegistry.SLESSSWD_HIT_02};
    /** Skill sounds: upper slash, triple slash, dragon slash middle cuts, boodong hits and sword-qi wave hits. */
    private static final class_3414[] UPPER_SLASH = {SoundRegistry.UPPER_SLASH_01, SoundRegistry.UPPER_SLASH_02};
    private static final class_3414[] TRIPLE_SLASH = {SoundRegistry.TRIPLESLASH_BS_01, SoundRegistry.TRIPLESLASH_BS_02, SoundRegistry.TRIPLESLASH_BS_03};
    private static final class_3414[] DRAGON_NORMAL_SLASH = {SoundRegistry.SM_MENGRYONG_01, SoundRegistry.SM_MENGRYONG_02, SoundRegistry.SM_MENGRYONG_03};
    private static final class_3414[] BOODONG_HIT = {SoundRegistry.BOODONG_HIT_01, SoundRegistry.BOODONG_HIT_02};
    private static final class_3414[] WAVE_SWORD_HIT = {SoundRegistry.DRAWING_SWORD_HIT_01, SoundRegistry.DRAWING_SWORD_HIT_02};
    /**
     * Tempest sounds by index: 0 and 1 the two normal slashes, 2 the flash as the blades meet, 3
     * the spin of the spreading blades, 4 the ground swords driving in. Callers pass 0 to 4.
     */
    private static final class_3414[] BLADEMASTER025_TEMPEST = {SoundRegistry.W_ATK_01, SoundRegistry.W_ATK_02,
            SoundRegistry.W_SPIRITS_FLASH, SoundRegistry.W_WEAPON_MOVING, SoundRegistry.W_WEAPON_DRIVE};

    private static void playSound(class_1937 level, double x, double y, double z, class_3414 sound, float volume, float pitch) {
        // A null player means nobody is left out: everyone in range hears it.
        level.method_43128((class_1657) null, x, y, z, sound, class_3419.field_15248, volume, pitch);
    }

    private static void playRandomSound(class_1937 level, double x, double y, double z, class_3414[] sounds, float volume, float pitch) {
        playSound(level, x, y, z, sounds[ExtraMathMethods.randomInt(sounds.length)], volume, pitch);
    }

    /** Weapon-type dispatch: each weapon code gets its own group; an empty hand or an unknown code gets the generic one. */
    public static void PlayWeaponTypeWieldingSound(int weaponType, class_1937 level, double x, double y, double z, float volume, float pitch) {
        switch (weaponType) {
            case DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD -> PlayShortSwordWieldingSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_FAST_KATANA -> PlayKatanaWieldingSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE -> PlayLightSabreWieldingSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON -> PlayBludgeonWieldingSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO -> PlayZanbatoWieldingSound(level, x, y, z, volume, pitch);
            default -> PlayRandomSwordWieldingSound(level, x, y, z, volume, pitch);
        }
    }

    public static void PlayWeaponTypeHitEntitySound(int weaponType, class_1937 level, double x, double y, double z, float volume, float pitch) {
        switch (weaponType) {
            case DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD -> PlayShortSwordHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_FAST_KATANA -> PlayKatanaHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE -> PlayLightSabreHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON -> PlayBludgeonHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO -> PlayZanbatoHitSound(level, x, y, z, volume, pitch);
            default -> PlayRandomSwordHitSound(level, x, y, z, volume, pitch);
        }
    }

    public static void PlayWeaponTypeStabHitSound(int weaponType, class_1937 level, double x, double y, double z, float volume, float pitch) {
        switch (weaponType) {
            case DfoSkillTreeItemMethods.IS_AVERAGE_SHORT_SWORD -> playSound(level, x, y, z, SoundRegistry.MINSWDB_HIT, volume, pitch);
            case DfoSkillTreeItemMethods.IS_FAST_KATANA -> PlayKatanaStabHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_FAST_LIGHTSABRE -> playSound(level, x, y, z, SoundRegistry.BEAMSWDB_HIT, volume, pitch);
            case DfoSkillTreeItemMethods.IS_SLOW_BLUDGEON -> PlayBludgeonStabHitSound(level, x, y, z, volume, pitch);
            case DfoSkillTreeItemMethods.IS_VERY_SLOW_ZANBATO -> PlayZanbatoStabHitSound(level, x, y, z, volume, pitch);
            default -> PlayRandomSwordHitSound(level, x, y, z, volume, pitch);
        }
    }

    /**
     * The swing sound of one weapon type as a sound action. The type is fixed when this is
     * called, so a later weapon change does not alter the action.
     */
    public static MethodSoundAction getPlayWeaponTypeWieldingSoundAction(int weaponType) {
        return (level, x, y, z, volume, pitch) -> PlayWeaponTypeWieldingSound(weaponType, level, x, y, z, volume, pitch);
    }

    public static void PlayShortSwordWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, SHORT_SWORD_WIELDING, volume, pitch);
    }

    public static void PlayShortSwordHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, SHORT_SWORD_HIT, volume, pitch);
    }

    public static void PlayKatanaWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, KATANA_WIELDING, volume, pitch);
    }

    public static void PlayKatanaHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, KATANA_HIT, volume, pitch);
    }

    public static void PlayKatanaStabHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.KATB_HIT, volume, pitch);
    }

    public static void PlayLightSabreWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, LIGHTSABRE_WIELDING, volume, pitch);
    }

    public static void PlayLightSabreHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, LIGHTSABRE_HIT, volume, pitch);
    }

    public static void PlayBludgeonWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, BLUDGEON_WIELDING, volume, pitch);
    }

    public static void PlayBludgeonHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, BLUDGEON_HIT, volume, pitch);
    }

    public static void PlayBludgeonStabHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.STICKB_HIT_01, volume, pitch);
    }

    public static void PlayZanbatoWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, ZANBATO_WIELDING, volume, pitch);
    }

    public static void PlayZanbatoHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, ZANBATO_HIT, volume, pitch);
    }

    public static void PlayZanbatoStabHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.SQRSWDB_HIT, volume, pitch);
    }

    public static void PlayRandomSwordWieldingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, RANDOM_SWORD_WIELDING, volume, pitch);
    }

    public static void PlayRandomSwordHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, RANDOM_SWORD_HIT, volume, pitch);
    }

    public static void PlayRandomSwordUpperSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, UPPER_SLASH, volume, pitch);
    }

    public static void PlayBlademaster005TripleSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, TRIPLE_SLASH, volume, pitch);
    }

    public static void PlayBooDongHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, BOODONG_HIT, volume, pitch);
    }

    public static void PlayWaveSwordHitSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, WAVE_SWORD_HIT, volume, pitch);
    }

    /** Dragon slash: the start and finish cuts have their own sound, the cuts between pick a numbered one. */
    public static void PlayDragonStartSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.SM_MENGRYONG_START, volume, pitch);
    }

    public static void PlayDragonNormalSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playRandomSound(level, x, y, z, DRAGON_NORMAL_SLASH, volume, pitch);
    }

    public static void PlayDragonEndSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.SM_MENGRYONG_FIN, volume, pitch);
    }

    /** Draw sword: the cast sound while charging, the draw itself on the slash. */
    public static void PlayBlademaster027DrawSwordStartSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.DRAWING_SWORD_CAST, volume, pitch);
    }

    public static void PlayBlademaster027DrawSwordSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.DRAWING_SWORD, volume, pitch);
    }

    /** Tempest: the indexed sounds of the sword ring, and the finishing upward slash. */
    public static void PlayBlademaster025TempestSoundWithIndex(class_1937 level, int index, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, BLADEMASTER025_TEMPEST[index], volume, pitch);
    }

    public static void PlayBlademaster025TempestUpwardSlashSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.W_ATK_FIN, volume, pitch);
    }

    /** Guard: the stance call on entering, a blade clash per blocked hit, the reflection counter, the blade touch on leaving. */
    public static void PlaySwordGuardStartSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.SM_GUARD, volume, pitch);
    }

    public static void PlaySwordGuardingSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.STUCK_BLADE, volume, pitch);
    }

    public static void PlaySwordReflectionSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.GUARD_ATK, volume, pitch);
    }

    public static void PlaySwordGuardEndSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.KAT_TOUCH, volume, pitch);
    }

    /** Channeling: the loop sound while charging, the finish sound on release, the spell-charge end when the charge is full. */
    public static void PlayChannelingStartSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.CHANNELING_SOUND, volume, pitch);
    }

    public static void PlayChannelingEndSound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.CHANNELING_FINISHED, volume, pitch);
    }

    public static void PlayMaxChannelingReadySound(class_1937 level, double x, double y, double z, float volume, float pitch) {
        playSound(level, x, y, z, SoundRegistry.ENERGY_CHARGE_END, volume, pitch);
    }

    /** A cancelled cast: the cancel effect at the caster, at full volume and normal pitch. */
    public static void PlayerSBSCastingFailedSound(class_1309 entity) {
        playSound(EntityMethods.getEntityLevel(entity), EntityMethods.getEntityX(entity), EntityMethods.getEntityY(entity), EntityMethods.getEntityZ(entity),
                SoundRegistry.CANCEL_EFFECT, 1.0F, 1.0F);
    }
}
