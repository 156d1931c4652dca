/*
 * Builds the fixed resource locations from which the effect entities' GeckoLib models, textures
 * and animations load. Each is a static constant made once, when the class is first used. Every
 * constant goes through the one private helper, so all of them share the mod's namespace and
 * differ only in their path. An effect may have a full model, texture and animation trio, or only
 * some of these parts, with the rest given per spawn call.
 */
package net.velnebex.dfoswordmanskilltree.geomodel;

import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.minecraft.class_2960;

/**
 * Model, texture and animation files of the effect entities, in the mod's namespace: models under
 * geo/, textures under textures/entity/, animations under animations/.
 */
public final class DfoSwdGeneralGeoEntityResources {
    /**
     * The channeling bar has a complete trio. Its spawn method takes no texture name, only scale,
     * offset, lifetime and animation speed, so these three files are the bar's whole look.
     */
    public static final class_2960 CHANNELING_BAR_MODEL_RESOURCE = resource("geo/channeling_bar.geo.json");
    public static final class_2960 CHANNELING_BAR_TEXTURE_PNG_RESOURCE = resource("textures/entity/channeling_bar.png");
    public static final class_2960 CHANNELING_BAR_ANIMATION_FILE_RESOURCE = resource("animations/channeling_bar.animation.json");
    /**
     * The icon has a model and an animation but no texture constant.
     * GenerateCustomChannelingIconEntity gives the icon a textureName on each spawn instead.
     */
    public static final class_2960 CHANNELING_ICON_MODEL_RESOURCE = resource("geo/channeling_icon.geo.json");
    public static final class_2960 CHANNELING_ICON_ANIMATION_FILE_RESOURCE = resource("animations/channeling_icon.animation.json");
    public static final class_2960 DRAW_SWORD_QI_MODEL_RESOURCE = resource("geo/draw_sword_qi.geo.json");
    public static final class_2960 DRAW_SWORD_QI_TEXTURE_PNG_RESOURCE = resource("textures/entity/draw_sword_qi.png");
    public static final class_2960 DRAW_SWORD_QI_ANIMATION_FILE_RESOURCE = resource("animations/draw_sword_qi.animation.json");
    /**
     * The ground-quake trio sits beside the per-call textureName and animationName that
     * GenerateEffGroundQuakeEntity also passes to its entity.
     */
    public static final class_2960 EFF_GROUND_QUAKE_MODEL_RESOURCE = resource("geo/eff_ground_quake.geo.json");
    public static final class_2960 EFF_GROUND_QUAKE_TEXTURE_PNG_RESOURCE = resource("textures/entity/eff_ground_quake.png");
    public static final class_2960 EFF_GROUND_QUAKE_ANIMATION_FILE_RESOURCE = resource("animations/eff_ground_quake.animation.json");
    /**
     * The stab effect has a model and a png but no animation constant here. Its spawn method
     * passes an animationName on each call.
     */
    public static final class_2960 EFF_STAB_MODEL_RESOURCE = resource("geo/eff_stab.geo.json");
    public static final class_2960 EFF_STAB_TEXTURE_PNG_RESOURCE = resource("textures/entity/eff_stab.png");
    /**
     * The strike-from-air effect has only a texture constant, with no model or animation file
     * beside it.
     */
    public static final class_2960 EFF_STRIKE_FROM_AIR_TEXTURE_PNG_RESOURCE = resource("textures/entity/eff_strike_from_air.png");
    /**
     * The fancy sword has a texture and an animation but no model constant. GenerateFancySwordEff
     * takes a geoModelName on every call.
     */
    public static final class_2960 FANCY_SWORD_TEXTURE_PNG_RESOURCE = resource("textures/entity/fancy_sword.png");
    public static final class_2960 FANCY_SWORD_ANIMATION_FILE_RESOURCE = resource("animations/fancy_sword.animation.json");
    public static final class_2960 FLOATING_SWORD_MODEL_RESOURCE = resource("geo/floating_sword.geo.json");
    public static final class_2960 FLOATING_SWORD_TEXTURE_PNG_RESOURCE = resource("textures/entity/floating_sword.png");
    public static final class_2960 FLOATING_SWORD_ANIMATION_FILE_RESOURCE = resource("animations/floating_sword.animation.json");
    public static final class_2960 HIT_EFF_MODEL_RESOURCE = resource("geo/hit_eff.geo.json");
    public static final class_2960 HIT_EFF_TEXTURE_PNG_RESOURCE = resource("textures/entity/hit_eff.png");
    public static final class_2960 HIT_EFF_ANIMATION_FILE_RESOURCE = resource("animations/hit_eff.animation.json");
    /**
     * A texture path on its own, with no model or animation beside it.
     */
    public static final class_2960 NO_TEXTURE_PNG_RESOURCE = resource("textures/entity/no.png");
    /**
     * Unlike the other constants, the two below end in _TEXTURE_RESOURCE and _ANIMATION_RESOURCE,
     * without PNG or FILE. Search for them by those spellings.
     */
    public static final class_2960 NULL_ENTITY_MODEL_RESOURCE = resource("geo/null_entity.geo.json");
    public static final class_2960 NULL_ENTITY_TEXTURE_RESOURCE = resource("textures/entity/null_entity.png");
    public static final class_2960 NULL_ENTITY_ANIMATION_RESOURCE = resource("animations/null_entity.animation.json");
    public static final class_2960 ONE_EFF_BUFF_MODEL_RESOURCE = resource("geo/one_eff_buff.geo.json");
    public static final class_2960 ONE_EFF_BUFF_TEXTURE_PNG_RESOURCE = resource("textures/entity/one_eff_buff.png");
    public static final class_2960 ONE_EFF_BUFF_ANIMATION_FILE_RESOURCE = resource("animations/one_eff_buff.animation.json");
    public static final class_2960 PLURAL_EFF_BUFF_MODEL_RESOURCE = resource("geo/plural_eff_buff.geo.json");
    public static final class_2960 PLURAL_EFF_BUFF_ANIMATION_FILE_RESOURCE = resource("animations/plural_eff_buff.animation.json");
    public static final class_2960 SIMPLE_MC_SWORD_MODEL_RESOURCE = resource("geo/simple_mc_sword.geo.json");
    public static final class_2960 SIMPLE_MC_SWORD_TEXTURE_PNG_RESOURCE = resource("textures/entity/simple_mc_sword.png");
    public static final class_2960 SIMPLE_MC_SWORD_ANIMATION_FILE_RESOURCE = resource("animations/simple_mc_sword.animation.json");
    /**
     * The slash animation and the slash_new_2 model have different base names, and neither has a
     * texture constant. The slash spawn methods set a colour, and the custom ones also set a
     * textureName.
     */
    public static final class_2960 SLASH_ANIMATION_FILE_RESOURCE = resource("animations/slash.animation.json");
    public static final class_2960 SLASH_NEW_2_MODEL_RESOURCE = resource("geo/slash_new_2.geo.json");
    public static final class_2960 SWD_FADING_CLONE_MODEL_RESOURCE = resource("geo/swd_fading_clone.geo.json");
    public static final class_2960 SWD_FADING_CLONE_TEXTURE_PNG_RESOURCE = resource("textures/entity/swd_fading_clone.png");
    public static final class_2960 SWD_FADING_CLONE_ANIMATION_FILE_RESOURCE = resource("animations/swd_fading_clone.animation.json");
    public static final class_2960 SWORD_16_PX_STONE_TEXTURE_PNG_RESOURCE = resource("textures/entity/sword_16_px_stone.png");
    public static final class_2960 SWORD_SLASH_PURPLE_TEXTURE_PNG_RESOURCE = resource("textures/entity/sword_slash_purple.png");
    public static final class_2960 SWORD_SLASH_YELLOW_TEXTURE_PNG_RESOURCE = resource("textures/entity/sword_slash_yellow.png");
    public static final class_2960 TEMPEST_BLOCK_EFF_MODEL_RESOURCE = resource("geo/tempest_block_eff.geo.json");
    public static final class_2960 TEMPEST_BLOCK_EFF_TEXTURE_PNG_RESOURCE = resource("textures/entity/tempest_block_eff.png");
    public static final class_2960 TEMPEST_BLOCK_EFF_ANIMATION_FILE_RESOURCE = resource("animations/tempest_block_eff.animation.json");
    public static final class_2960 TEMPEST_SWORD_TEXTURE_PNG_RESOURCE = resource("textures/entity/tempest_sword.png");
    public static final class_2960 TEMPEST_SWORD_ANIMATION_FILE_RESOURCE = resource("animations/tempest_sword.animation.json");
    /**
     * There are eleven two_d models and four two_d animation files, with no texture constant among
     * them. The sprite spawn methods pass a textureName on every call.
     */
    public static final class_2960 TWO_D_64_PX_MODEL_RESOURCE = resource("geo/two_d_64_px.geo.json");
    public static final class_2960 TWO_D_64_PX_ANIMATION_FILE_RESOURCE = resource("animations/two_d_64_px.animation.json");
    public static final class_2960 TWO_D_ANIMATED_128_MODEL_RESOURCE = resource("geo/two_d_animated_128.geo.json");
    public static final class_2960 TWO_D_ANIMATED_256_CUSTOM_MODEL_RESOURCE = resource("geo/two_d_animated_256_custom.geo.json");
    public static final class_2960 TWO_D_ANIMATED_256_CUSTOM_ANIMATION_FILE_RESOURCE = resource("animations/two_d_animated_256_custom.animation.json");
    public static final class_2960 TWO_D_ANIMATED_256_FLAT_HORIZON_MODEL_RESOURCE = resource("geo/two_d_animated_256_flat_horizon.geo.json");
    public static final class_2960 TWO_D_ANIMATED_256_FLAT_HORIZON_ANIMATION_FILE_RESOURCE = resource("animations/two_d_animated_256_flat_horizon.animation.json");
    public static final class_2960 TWO_D_ANIMATED_256_MODEL_RESOURCE = resource("geo/two_d_animated_256.geo.json");
    public static final class_2960 TWO_D_ANIMATED_64_MODEL_RESOURCE = resource("geo/two_d_animated_64.geo.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_128_PX_MODEL_RESOURCE = resource("geo/two_d_animated_y_rot_only_128_px.geo.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_CUSTOM_MODEL_RESOURCE = resource("geo/two_d_animated_y_rot_only_256_px_custom.geo.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_CUSTOM_ANIMATION_FILE_RESOURCE = resource("animations/two_d_animated_y_rot_only_256_px_custom.animation.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_MODEL_RESOURCE = resource("geo/two_d_animated_y_rot_only_256_px.geo.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_256_PX_RGB_MODEL_RESOURCE = resource("geo/two_d_animated_y_rot_only_256_px_rgb.geo.json");
    public static final class_2960 TWO_D_ANIMATED_Y_ROT_ONLY_64_PX_MODEL_RESOURCE = resource("geo/two_d_animated_y_rot_only_64_px.geo.json");

    /**
     * Uses only the literal namespace and its argument and reads no field of this class, so the
     * static initialisers above can call it in any order.
     */
    private static class_2960 resource(String path) {
        // "geo/channeling_bar.geo.json" becomes that same path in the dfoswordmanskilltree
        // namespace. Nothing here checks that the file exists, so a mistyped path is only found
        // when the asset is looked up.
        return GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", path);
    }
}
