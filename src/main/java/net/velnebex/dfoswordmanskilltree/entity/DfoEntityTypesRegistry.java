/*
 * Builds the entity types of the skill effect entities, puts them into the game's entity type
 * registry and, on the client, binds a renderer to each. Every public field is made by create
 * while the class initializes, and create files the type and its id in ENTITY_TYPE_IDS. register()
 * later walks that map, while registerRendererOnClient() pairs each field with its renderer by
 * hand. Calling any static method first initializes the class, so every field exists before
 * register() runs. A new effect entity therefore needs a field here and a matching renderer line.
 */
package net.velnebex.dfoswordmanskilltree.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingBarEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingBarRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingIconEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.channelingbar.ChannelingIconRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.EffBuffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.EffBuffRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative.EffBuffAltEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.buff.alternative.EffBuffAltRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake.EffGroundQuakeEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.groundquake.EffGroundQuakeRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff.HitEffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.hiteff.HitEffRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.simplemcsword.SimpleMCSwordCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.simplemcsword.SimpleMCSwordCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab.EffStabEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.stab.EffStabRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair.EffStrikeFromAirEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.strikefromair.EffStrikeFromAirRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi.DrawSwordQiEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi.DrawSwordQiRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords.FancySwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.rain_of_swords.FancySwordRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff.SwdTempestBlockEffEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_block_eff.SwdTempestBlockEffRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword.BMTempestSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.tempest_sword.BMTempestSwordRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swdfadingclone.SwdFadingCloneCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.floatingsword.FloatingSwordEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.floatingsword.FloatingSwordRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper.ClientMovementHelperEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper.ClientMovementHelperEntityRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashPurpleEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashPurpleRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashWhiteEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashWhiteRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashYellowEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.SwordSlashYellowRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom.SwordSlashCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.custom.SwordSlashCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly.SwordSlashCustomTotalFrameOnlyEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.swordslash.customtotalframesonly.SwordSlashCustomTotalFrameOnlyRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodel.TwoDEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodel.TwoDRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex128Entity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex128Renderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex256Entity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex256Renderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex64Entity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.TwoDAnimatedTex64Renderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom.TwoDAnimated256TexCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.custom.TwoDAnimated256TexCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.flat.TwoDAnimated256FlatTexCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimated.flat.TwoDAnimated256FlatTexCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex128ManipulateYEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex128ManipulateYRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex256ManipulateYEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex256ManipulateYRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex64ManipulateYEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.TwoDAnimatedTex64ManipulateYRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos.TwoDAnimatedTex256ManipulateYCustomEntity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.movingpos.TwoDAnimatedTex256ManipulateYCustomRenderer;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail.TwoDAnimatedTexRGB256Entity;
import net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot.trail.TwoDAnimatedTexRGB256Renderer;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The entity types of the effect entities, each under dfoswordmanskilltree:<name>. The types are
 * built when this class initializes; register() puts them into the entity type registry and
 * registerRendererOnClient() binds their renderers.
 */
public class DfoEntityTypesRegistry {
    /**
     * Declared before the types so it exists when their initializers call create.
     */
    private static final Map<class_1299<?>, class_2960> ENTITY_TYPE_IDS = new LinkedHashMap<>();

    /**
     * Each field passes the entity class's constructor as the factory its type uses to make new
     * entities. The name becomes the path of the id under the dfoswordmanskilltree namespace, so
     * channeling_bar is filed as dfoswordmanskilltree:channeling_bar. Names must stay unique:
     * create makes a new type object on every call, and the map is keyed by that object rather
     * than by the id, so a repeated name would reach register() a second time under the same id.
     */
    public static final class_1299<ChannelingBarEntity> CHANNELING_BAR = create("channeling_bar", ChannelingBarEntity::new);
    public static final class_1299<ChannelingIconEntity> CHANNELING_ICON = create("channeling_icon", ChannelingIconEntity::new);
    /**
     * DfoStatusGeneralMethods.GenerateEffBuffEntity passes this type to EffBuffEntity's
     * constructor for every buff or debuff icon it spawns, so renaming or removing this field
     * touches that method too.
     */
    public static final class_1299<EffBuffEntity> EFF_BUFF = create("eff_buff", EffBuffEntity::new);
    public static final class_1299<EffBuffAltEntity> EFF_BUFF_ALT = create("eff_buff_alt", EffBuffAltEntity::new);
    public static final class_1299<EffGroundQuakeEntity> EFF_GROUND_QUAKE = create("eff_ground_quake", EffGroundQuakeEntity::new);
    public static final class_1299<HitEffEntity> HIT_EFF = create("hit_eff", HitEffEntity::new);
    public static final class_1299<SimpleMCSwordCustomEntity> SIMPLE_MC_SWORD_CUSTOM = create("simple_mc_sword_custom", SimpleMCSwordCustomEntity::new);
    public static final class_1299<EffStabEntity> EFF_STAB = create("eff_stab", EffStabEntity::new);
    public static final class_1299<EffStrikeFromAirEntity> EFF_STRIKE_FROM_AIR = create("eff_strike_from_air", EffStrikeFromAirEntity::new);
    public static final class_1299<DrawSwordQiEntity> DRAW_SWORD_QI = create("draw_sword_qi", DrawSwordQiEntity::new);
    public static final class_1299<FancySwordEntity> FANCY_SWORD = create("fancy_sword", FancySwordEntity::new);
    /**
     * The living entity damage hook checks whether the hitting entity is a
     * SlaughterscapeSwordEntity, so that a hit from such a sword launches no further sword. This
     * field's factory builds that same class.
     */
    public static final class_1299<SlaughterscapeSwordEntity> SLAUGHTERSCAPE_SWORD = create("slaughterscape_sword", SlaughterscapeSwordEntity::new);
    public static final class_1299<SwdTempestBlockEffEntity> SWD_TEMPEST_BLOCK_EFF = create("swd_tempest_block_eff", SwdTempestBlockEffEntity::new);
    public static final class_1299<BMTempestSwordEntity> BM_TEMPEST_SWORD = create("bm_tempest_sword", BMTempestSwordEntity::new);
    public static final class_1299<SwdFadingCloneCustomEntity> SWD_FADING_CLONE_CUSTOM = create("swd_fading_clone_custom", SwdFadingCloneCustomEntity::new);
    public static final class_1299<TargetZoneSelectionEntity> TARGET_ZONE_SELECTION = create("target_zone_selection", TargetZoneSelectionEntity::new);
    public static final class_1299<FloatingSwordEntity> FLOATING_SWORD = create("floating_sword", FloatingSwordEntity::new);
    /**
     * The client action STOP_MOVING_IF_NOT_IN_ACTION_OR_INTERRUPTED in
     * GeoModelClientMethodsRegistry acts only on ClientMovementHelperEntity instances, which is
     * the class this type's factory builds.
     */
    public static final class_1299<ClientMovementHelperEntity> CLIENT_MOVEMENT_HELPER = create("client_movement_helper", ClientMovementHelperEntity::new);
    /**
     * The three coloured slash types are built identically by create; only their factories and
     * renderer lines tell them apart.
     */
    public static final class_1299<SwordSlashPurpleEntity> SWORD_SLASH_PURPLE = create("sword_slash_purple", SwordSlashPurpleEntity::new);
    public static final class_1299<SwordSlashWhiteEntity> SWORD_SLASH_WHITE = create("sword_slash_white", SwordSlashWhiteEntity::new);
    public static final class_1299<SwordSlashYellowEntity> SWORD_SLASH_YELLOW = create("sword_slash_yellow", SwordSlashYellowEntity::new);
    public static final class_1299<SwordSlashCustomEntity> SWORD_SLASH_CUSTOM = create("sword_slash_custom", SwordSlashCustomEntity::new);
    public static final class_1299<SwordSlashCustomTotalFrameOnlyEntity> SWORD_SLASH_CUSTOM_TOTAL_FRAME_ONLY = create("sword_slash_custom_total_frame_only", SwordSlashCustomTotalFrameOnlyEntity::new);
    /**
     * Like every type in this class, these get the same 0.5 by 0.5 dimensions from create. create
     * takes no size argument, so giving one type another size needs a change to create itself.
     */
    public static final class_1299<TwoDEntity> TWO_D = create("two_d", TwoDEntity::new);
    public static final class_1299<TwoDAnimatedTex128Entity> TWO_D_ANIMATED_TEX_128 = create("two_d_animated_tex_128", TwoDAnimatedTex128Entity::new);
    public static final class_1299<TwoDAnimatedTex256Entity> TWO_D_ANIMATED_TEX_256 = create("two_d_animated_tex_256", TwoDAnimatedTex256Entity::new);
    public static final class_1299<TwoDAnimatedTex64Entity> TWO_D_ANIMATED_TEX_64 = create("two_d_animated_tex_64", TwoDAnimatedTex64Entity::new);
    public static final class_1299<TwoDAnimated256TexCustomEntity> TWO_D_ANIMATED_256_TEX_CUSTOM = create("two_d_animated_256_tex_custom", TwoDAnimated256TexCustomEntity::new);
    public static final class_1299<TwoDAnimated256FlatTexCustomEntity> TWO_D_ANIMATED_256_FLAT_TEX_CUSTOM = create("two_d_animated_256_flat_tex_custom", TwoDAnimated256FlatTexCustomEntity::new);
    public static final class_1299<TwoDAnimatedTex128ManipulateYEntity> TWO_D_ANIMATED_TEX_128_MANIPULATE_Y = create("two_d_animated_tex_128_manipulate_y", TwoDAnimatedTex128ManipulateYEntity::new);
    public static final class_1299<TwoDAnimatedTex256ManipulateYEntity> TWO_D_ANIMATED_TEX_256_MANIPULATE_Y = create("two_d_animated_tex_256_manipulate_y", TwoDAnimatedTex256ManipulateYEntity::new);
    public static final class_1299<TwoDAnimatedTex64ManipulateYEntity> TWO_D_ANIMATED_TEX_64_MANIPULATE_Y = create("two_d_animated_tex_64_manipulate_y", TwoDAnimatedTex64ManipulateYEntity::new);
    public static final class_1299<TwoDAnimatedTex256ManipulateYCustomEntity> TWO_D_ANIMATED_TEX_256_MANIPULATE_Y_CUSTOM = create("two_d_animated_tex_256_manipulate_y_custom", TwoDAnimatedTex256ManipulateYCustomEntity::new);
    /**
     * This is the last create call. A new type goes at the end of this list, with its renderer
     * added in registerRendererOnClient, and the LinkedHashMap makes register() file it after all
     * the types above it.
     */
    public static final class_1299<TwoDAnimatedTexRGB256Entity> TWO_D_ANIMATED_TEX_RGB_256 = create("two_d_animated_tex_rgb_256", TwoDAnimatedTexRGB256Entity::new);

    /**
     * Builds one type from the factory and records it with its id for register(). It registers
     * nothing itself, so a type made here is unknown to the registry until register() runs.
     */
    private static <T extends class_1297> class_1299<T> create(String name, class_1299.class_4049<T> factory) {
        // The namespace is fixed to dfoswordmanskilltree and only the path comes from the caller,
        // so eff_buff gives dfoswordmanskilltree:eff_buff.
        class_2960 id = GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", name);
        // Every type gets the same spawn group and a 0.5 by 0.5 size. Each is built with a
        // registry key made from the entity type registry key and this same id, so the key the
        // type carries matches the id under which register() later files it.
        class_1299<T> entityType = class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(0.5F, 0.5F).method_5905(class_5321.method_29179(class_7924.field_41266, id));
        // The map is keyed by the type object so register() can hand each type back together with
        // its id. Insertion order follows the order of the field declarations.
        ENTITY_TYPE_IDS.put(entityType, id);
        // Returning the type lets each field hold the very object that register() later puts into
        // the registry, and that is the object the renderer lines and other classes refer to.
        return entityType;
    }

    /**
     * Registers every type above under the id create gave it. Call it once, from the mod start.
     */
    public static void register() {
        // Walks the map in insertion order, which is field order, and registers each type in the
        // game's entity type registry under its id. The map is never cleared, so a second call
        // would try to register the same ids again.
        ENTITY_TYPE_IDS.forEach((entityType, id) -> class_2378.method_10230(class_7923.field_41177, id, entityType));
    }

    /**
     * Renderers belong to the client, so call this only there.
     */
    public static void registerRendererOnClient() {
        // There is one line per type, in the same order as the fields. Each line binds the type to
        // its renderer's constructor, which the client calls with the renderer context when it
        // builds its entity renderers. The types already exist here, because reading a field
        // initializes the class.
        EntityRendererRegistry.register(CHANNELING_BAR, ChannelingBarRenderer::new);
        EntityRendererRegistry.register(CHANNELING_ICON, ChannelingIconRenderer::new);
        EntityRendererRegistry.register(EFF_BUFF, EffBuffRenderer::new);
        EntityRendererRegistry.register(EFF_BUFF_ALT, EffBuffAltRenderer::new);
        EntityRendererRegistry.register(EFF_GROUND_QUAKE, EffGroundQuakeRenderer::new);
        EntityRendererRegistry.register(HIT_EFF, HitEffRenderer::new);
        EntityRendererRegistry.register(SIMPLE_MC_SWORD_CUSTOM, SimpleMCSwordCustomRenderer::new);
        EntityRendererRegistry.register(EFF_STAB, EffStabRenderer::new);
        EntityRendererRegistry.register(EFF_STRIKE_FROM_AIR, EffStrikeFromAirRenderer::new);
        EntityRendererRegistry.register(DRAW_SWORD_QI, DrawSwordQiRenderer::new);
        EntityRendererRegistry.register(FANCY_SWORD, FancySwordRenderer::new);
        EntityRendererRegistry.register(SLAUGHTERSCAPE_SWORD, SlaughterscapeSwordRenderer::new);
        EntityRendererRegistry.register(SWD_TEMPEST_BLOCK_EFF, SwdTempestBlockEffRenderer::new);
        EntityRendererRegistry.register(BM_TEMPEST_SWORD, BMTempestSwordRenderer::new);
        EntityRendererRegistry.register(SWD_FADING_CLONE_CUSTOM, SwdFadingCloneCustomRenderer::new);
        EntityRendererRegistry.register(TARGET_ZONE_SELECTION, TargetZoneSelectionRenderer::new);
        EntityRendererRegistry.register(FLOATING_SWORD, FloatingSwordRenderer::new);
        EntityRendererRegistry.register(CLIENT_MOVEMENT_HELPER, ClientMovementHelperEntityRenderer::new);
        EntityRendererRegistry.register(SWORD_SLASH_PURPLE, SwordSlashPurpleRenderer::new);
        EntityRendererRegistry.register(SWORD_SLASH_WHITE, SwordSlashWhiteRenderer::new);
        EntityRendererRegistry.register(SWORD_SLASH_YELLOW, SwordSlashYellowRenderer::new);
        EntityRendererRegistry.register(SWORD_SLASH_CUSTOM, SwordSlashCustomRenderer::new);
        EntityRendererRegistry.register(SWORD_SLASH_CUSTOM_TOTAL_FRAME_ONLY, SwordSlashCustomTotalFrameOnlyRenderer::new);
        // TWO_D and the animated types after it are bound the same way as the rest. The order of
        // these lines carries no meaning, since each call names its type outright.
        EntityRendererRegistry.register(TWO_D, TwoDRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_128, TwoDAnimatedTex128Renderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_256, TwoDAnimatedTex256Renderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_64, TwoDAnimatedTex64Renderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_256_TEX_CUSTOM, TwoDAnimated256TexCustomRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_256_FLAT_TEX_CUSTOM, TwoDAnimated256FlatTexCustomRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_128_MANIPULATE_Y, TwoDAnimatedTex128ManipulateYRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_256_MANIPULATE_Y, TwoDAnimatedTex256ManipulateYRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_64_MANIPULATE_Y, TwoDAnimatedTex64ManipulateYRenderer::new);
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_256_MANIPULATE_Y_CUSTOM, TwoDAnimatedTex256ManipulateYCustomRenderer::new);
        // The list ends with the last field's type, so all 34 types created above have a renderer
        // bound. A type added without a line here would be registered by register() but have no
        // renderer bound on the client.
        EntityRendererRegistry.register(TWO_D_ANIMATED_TEX_RGB_256, TwoDAnimatedTexRGB256Renderer::new);
    }
}
