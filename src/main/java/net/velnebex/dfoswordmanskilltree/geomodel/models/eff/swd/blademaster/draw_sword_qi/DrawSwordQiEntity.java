/*
 * Drives a short-lived effect entity animated through GeckoLib, whose remaining lifetime counts
 * down each tick on both sides. The server removes it once the count reaches zero and, if a
 * MethodEntityAction is set, runs that action once per tick period. The client only uses the count
 * to grow the render scale and render distance. Settings live in plain fields that are written to
 * and read from a compound tag, and the same pair of methods serializes spawn data, so the client
 * copy starts from the server's values. The controller calls predicate, which plays and holds the
 * named animation and applies a pending speed change once.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.draw_sword_qi;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DrawSwordQiEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData
{
    /**
     * Synced data keys, one per saved setting, all registered against this class; method_5693
     * gives each its default, matching the field defaults below, and the load method stores every
     * value it reads into its key as well as into the field.
     */
    private static final class_2940<Float> POS_HORIZONTAL_DEG = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    private static final class_2940<Float> POS_VERTICAL_DEG = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ENTITY_SCALE = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> REMAINING_LIFETIME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_START_FRAME_FADING = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_END_FRAME_FADING = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> START_TOTAL_FRAME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> LOOP_TOTAL_FRAME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> END_TOTAL_FRAME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> IS_FRAME_DISTRIBUTED_EVENLY = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13323);
    private static final class_2940<String> ANIMATION_NAME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13326);
    private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13326);
    private static final class_2940<Float> GEO_ANIMATION_SPEED_MODIFIER = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    private static final class_2940<Float> AOE_RANGE = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    private static final class_2940<Float> MAX_AOE_SCALE_MULTIPLIER = class_2945.method_12791(DrawSwordQiEntity.class, class_2943.field_13320);
    /**
     * Per-instance GeckoLib animation state, handed back by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining ticks; the server removes the entity once this reaches zero, while the client
     * stops counting down at 1.
     */
    private int lifetime = 12;
    /**
     * Full lifetime in ticks; MaxLifetime minus lifetime gives the elapsed ticks used both for the
     * server action period and for the client growth factor. setLifetime does not touch it, so if
     * lifetime is set above it the elapsed count starts negative.
     */
    private int MaxLifetime = 12;
    private boolean IsStartFrameFading = true;
    private boolean IsEndFrameFading = true;
    /**
     * Frame counts for the start, loop and end segments of the texture sequence; setTextureName
     * replaces all three together with the two fade flags.
     */
    private int StartTotalFrame = 4;
    private int LoopTotalFrame = 1;
    private int EndTotalFrame = 7;
    private boolean isFrameDistributedEvenly = false;
    private int ClientLoopFrameCounter = 0;
    private int[] ClientTotalFrameIndexHelper = null;
    private String TextureName = "textures/entity/slash/white/0_0";
    private String AnimationName = "start_slash_neg30_2_pos60";
    private float EntityScale = 1.0f;
    /**
     * Last elapsed-tick bucket the server action ran in; starting at -1 guarantees bucket 0
     * differs, so the action runs on the very first server tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    /**
     * Ticks between server action runs; setEntityServerAction keeps it at 1 or more, so the
     * division in method_5773 never divides by zero.
     */
    private int EntityServerActionTickPeriod = 2;
    private MethodEntityAction EntityServerAction = null;
    /**
     * Cleared whenever the speed modifier changes, so predicate pushes the new speed to the
     * controller once on its next call.
     */
    private boolean isSpeedModifierApplied = false;
    /**
     * The controller calls predicate for this entity; registerControllers hands it to GeckoLib.
     */
    private GeoModelAnimationController<DrawSwordQiEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);
    private float GeoAnimationSpeedModifier = 1.0f;
    private float AoeRange = 5.0f;
    private float MaxAoeScaleMultiplier = 2.0f;
    /**
     * Overwritten on every client tick from AoeRange and the growth factor, so a value set on the
     * client lasts only until the next tick.
     */
    private float ClientRenderDist = 32.0f;

    public GeoModelAnimationController<DrawSwordQiEntity> getAnimationController()
    {
        return this.GeoAnimationController;
    }

    /**
     * Starts from the field defaults above; the settings then come from the setters, a loaded tag
     * or spawn data.
     */
    public DrawSwordQiEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel)
    {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime()
    {
        return this.lifetime;
    }
    public void setLifetime(int lifetimeTicks)
    {
        this.lifetime = lifetimeTicks;
    }
    public int getMaxLifetime()
    {
        return this.MaxLifetime;
    }
    public void setMaxLifetime(int maxLifetime)
    {
        this.MaxLifetime = maxLifetime;
    }
    public int getClientLoopFrameCounter()
    {
        return this.ClientLoopFrameCounter;
    }
    public void setClientLoopFrameCounter(int clientLoopFrameCounter)
    {
        this.ClientLoopFrameCounter = clientLoopFrameCounter;
    }
    public float getEntityScale()
    {
        return this.EntityScale;
    }
    public void setEntityScale(float EntityScale)
    {
        this.EntityScale = EntityScale;
    }
    public boolean isStartFrameFading()
    {
        return this.IsStartFrameFading;
    }
    public void setStartFrameFading(boolean startFrameFading)
    {
        this.IsStartFrameFading = startFrameFading;
    }
    public boolean isEndFrameFading()
    {
        return this.IsEndFrameFading;
    }
    public void setEndFrameFading(boolean endFrameFading)
    {
        this.IsEndFrameFading = endFrameFading;
    }
    public int getStartTotalFrame()
    {
        return this.StartTotalFrame;
    }
    public void setStartTotalFrame(int startTotalFrame)
    {
        this.StartTotalFrame = startTotalFrame;
    }
    public int getLoopTotalFrame()
    {
        return this.LoopTotalFrame;
    }
    public void setLoopTotalFrame(int loopTotalFrame)
    {
        this.LoopTotalFrame = loopTotalFrame;
    }
    public int getEndTotalFrame()
    {
        return this.EndTotalFrame;
    }
    public void setEndTotalFrame(int endTotalFrame)
    {
        this.EndTotalFrame = endTotalFrame;
    }
    public boolean isFrameDistributedEvenly()
    {
        return this.isFrameDistributedEvenly;
    }
    public void setFrameDistributedEvenly(boolean frameDistributedEvenly)
    {
        this.isFrameDistributedEvenly = frameDistributedEvenly;
    }
    public int[] getClientTotalFrameIndexHelper()
    {
        return this.ClientTotalFrameIndexHelper;
    }
    public void setClientTotalFrameIndexHelper(int[] clientTotalFrameIndexHelper)
    {
        this.ClientTotalFrameIndexHelper = clientTotalFrameIndexHelper;
    }
    public String getTextureName()
    {
        return this.TextureName;
    }
    /**
     * Sets the texture together with its frame counts and fade flags so they describe the same
     * sequence; the evenly-distributed flag is left as it was.
     */
    public void setTextureName(String textureName, int startTotalFrame, int loopTotalFrame, int endTotalFrame, boolean isStartFrameFading, boolean isEndFrameFading)
    {
        this.TextureName = textureName;
        this.StartTotalFrame = startTotalFrame;
        this.LoopTotalFrame = loopTotalFrame;
        this.EndTotalFrame = endTotalFrame;
        this.IsStartFrameFading = isStartFrameFading;
        this.IsEndFrameFading = isEndFrameFading;
    }
    public String getAnimationName()
    {
        return this.AnimationName;
    }
    public void setAnimationName(String animationName)
    {
        this.AnimationName = animationName;
    }
    public float getGeoAnimationSpeedModifier()
    {
        return this.GeoAnimationSpeedModifier;
    }
    public void setGeoAnimationSpeedModifier(float geoAnimationSpeedModifier)
    {
        this.GeoAnimationSpeedModifier = geoAnimationSpeedModifier;
        this.isSpeedModifierApplied = false;
    }
    public MethodEntityAction getEntityServerAction()
    {
        return this.EntityServerAction;
    }
    public void setEntityServerAction(MethodEntityAction entityServerAction, int tickPeriod)
    {
        this.EntityServerAction = entityServerAction;
        // A period of 0 or less becomes 1, which makes the action run on every tick.
        this.EntityServerActionTickPeriod = Math.max(1, tickPeriod);
    }
    public float getAoeRange()
    {
        return this.AoeRange;
    }
    /**
     * AoeRange feeds both client-side values, multiplied by 4 for render distance and by 0.4 for
     * scale, each times the growth factor.
     */
    public void setAoeRange(float aoeRange)
    {
        this.AoeRange = aoeRange;
    }
    public float getMaxAoeScaleMultiplier()
    {
        return this.MaxAoeScaleMultiplier;
    }
    public void setMaxAoeScaleMultiplier(float aoeScaleMultiplier)
    {
        this.MaxAoeScaleMultiplier = aoeScaleMultiplier;
    }
    public float getClientRenderDist()
    {
        return this.ClientRenderDist;
    }
    public void setClientRenderDist(float clientRenderDist)
    {
        this.ClientRenderDist = clientRenderDist;
    }

    @Override
    public void method_5773()
    {
        // The server branch counts down, removes the entity and runs the action; the client branch
        // only resizes the effect.
        if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this)))
        {
            this.lifetime -= 1;
            if(this.lifetime <= 0)
            {
                // Removal is requested here, yet the action block below still runs in this same
                // call.
                EntityMethods.RemoveEntity(this);
            }
            //Execute EntityServerAction once per tick period
            if(this.EntityServerAction != null)
            {
                // Elapsed ticks divided into period buckets: with MaxLifetime 12 and period 2,
                // lifetimes 11, 10, 9 and 8 give buckets 0, 1, 1 and 2, so the action fires on the
                // first tick and then every second tick.
                int currentTickTime = (this.MaxLifetime - this.lifetime) / this.EntityServerActionTickPeriod;
                if (this.PreviousEntityActionTriggeredTick != currentTickTime)
                {
                    this.PreviousEntityActionTriggeredTick = currentTickTime;
                    // The entity itself is passed to the action.
                    this.EntityServerAction.executeAction(this);
                }
            }
        }
        else
        {
            //Client side keeps lifetime at 1 or above, removal is driven by the server
            if(this.lifetime > 1)
            {
                this.lifetime -= 1;
            }
            //Set entity aoe scale and size
            float MaxAoeScaleMultiplierPercent = 1.0f + this.MaxAoeScaleMultiplier * (this.MaxLifetime - this.lifetime) / this.MaxLifetime;
            // With AoeRange 5 the render distance goes from 20 at factor 1.0 to 40 at factor 2.0.
            this.ClientRenderDist = 4.0f * this.AoeRange * MaxAoeScaleMultiplierPercent;
            // With AoeRange 5 the scale is 2.0 at spawn and 4.0 at factor 2.0. Because the
            // client's lifetime never drops below 1, the factor peaks at 1 + 2 * 11 / 12, about
            // 2.83, which gives a scale of about 5.67.
            this.EntityScale = this.AoeRange * 0.4f * MaxAoeScaleMultiplierPercent;
        }
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event)
    {
        // The speed is applied once per change, not on every call, and a modifier of exactly 1.0
        // is never pushed to the controller.
        if(!this.isSpeedModifierApplied)
        {
            if(this.GeoAnimationSpeedModifier != 1.0f)
            {
                this.GeoAnimationController.setAnimationSpeed(this.GeoAnimationSpeedModifier);
            }
            this.isSpeedModifierApplied = true;
        }
        // The request is rebuilt from AnimationName on every call and plays once, then holds its
        // last frame, so a renamed animation is picked up on the next call.
        event.setAnimation(RawAnimation.begin().thenPlayAndHold(this.AnimationName));
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // Only this one controller is registered, so predicate is the sole source of animation for
        // the entity.
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }

    @Override
    protected void method_5693(class_2945.class_9222 pBuilder)
    {
        super.method_5693(pBuilder);
        // These defaults mirror the field initializers, so a fresh entity's keys and fields agree
        // before any saved data is loaded.
        pBuilder.method_56912(POS_HORIZONTAL_DEG, 0.0f);
        pBuilder.method_56912(POS_VERTICAL_DEG, 0.0f);
        pBuilder.method_56912(ENTITY_SCALE, 1.0f);
        pBuilder.method_56912(REMAINING_LIFETIME, 12);
        pBuilder.method_56912(MAX_LIFETIME, 12);
        pBuilder.method_56912(IS_START_FRAME_FADING, true);
        pBuilder.method_56912(IS_END_FRAME_FADING, true);
        pBuilder.method_56912(START_TOTAL_FRAME, 4);
        pBuilder.method_56912(LOOP_TOTAL_FRAME, 1);
        pBuilder.method_56912(END_TOTAL_FRAME, 7);
        pBuilder.method_56912(IS_FRAME_DISTRIBUTED_EVENLY, false);
        pBuilder.method_56912(TEXTURE_NAME, "textures/entity/slash/white/0_0");
        pBuilder.method_56912(ANIMATION_NAME,"start_slash_neg30_2_pos60");
        pBuilder.method_56912(GEO_ANIMATION_SPEED_MODIFIER, 1.0f);
        pBuilder.method_56912(AOE_RANGE, 5.0f);
        pBuilder.method_56912(MAX_AOE_SCALE_MULTIPLIER, 2.0f);
    }

    @Override
    protected void method_5652(class_2487 pCompound)
    {
        super.method_5652(pCompound);
        // The facing angles come from the entity's current orientation rather than from fields,
        // and the load method sets them back onto the entity.
        pCompound.method_10548("HORIZONTALDEG", EntityMethods.getEntityHorizontalFacingDeg(this));
        pCompound.method_10548("VERTICALDEG", EntityMethods.getEntityVerticalFacingDeg(this));
        pCompound.method_10548("ENTITYSCALE", this.EntityScale);
        pCompound.method_10569("REMAININGLIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifetime);
        pCompound.method_10556("ISSTARTFRAMEFADING", this.IsStartFrameFading);
        pCompound.method_10556("ISENDFRAMEFADING", this.IsEndFrameFading);
        pCompound.method_10569("STARTTOTALFRAME", this.StartTotalFrame);
        pCompound.method_10569("LOOPTOTALFRAME", this.LoopTotalFrame);
        pCompound.method_10569("ENDTOTALFRAME", this.EndTotalFrame);
        pCompound.method_10556("ISFRAMEDISTRIBUTEDEVENLY", this.isFrameDistributedEvenly);
        // These key strings must match those in method_5749 exactly, since load looks each value
        // up by the same name.
        pCompound.method_10582("TEXTURENAME", this.TextureName);
        pCompound.method_10582("ANIMATIONAME", this.AnimationName);
        pCompound.method_10548("GEOANIMATIONSPEEDMODIFIER", this.GeoAnimationSpeedModifier);
        pCompound.method_10548("AOERANGE", this.AoeRange);
        pCompound.method_10548("MAXAOESCALEMULTIPLIER", this.MaxAoeScaleMultiplier);
    }

    @Override
    protected void method_5749(class_2487 pCompound)
    {
        super.method_5749(pCompound);
        // Each key is applied only when its type check passes, so a tag that lacks a key leaves
        // that field and its synced key at their current values.
        if(pCompound.method_10573("HORIZONTALDEG", 99))
        {
            float tempFloat001 = pCompound.method_10583("HORIZONTALDEG");
            this.method_5841().method_12778(POS_HORIZONTAL_DEG, tempFloat001);
            // Besides the synced key, the angle is applied to the entity itself, restoring the
            // orientation that was saved.
            EntityMethods.setEntityHorizontalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("VERTICALDEG", 99))
        {
            float tempFloat001 = pCompound.method_10583("VERTICALDEG");
            this.method_5841().method_12778(POS_VERTICAL_DEG, tempFloat001);
            EntityMethods.setEntityVerticalFacingDeg(this, tempFloat001);
        }
        if(pCompound.method_10573("ENTITYSCALE", 99))
        {
            float tempFloat001 = pCompound.method_10583("ENTITYSCALE");
            this.method_5841().method_12778(ENTITY_SCALE, tempFloat001);
            this.EntityScale = tempFloat001;
        }
        // Lifetime and MaxLifetime load independently; a tag carrying only one of them keeps the
        // old value of the other.
        if(pCompound.method_10573("REMAININGLIFETIME", 99))
        {
            int tempInt001 = pCompound.method_10550("REMAININGLIFETIME");
            this.method_5841().method_12778(REMAINING_LIFETIME, tempInt001);
            this.lifetime = tempInt001;
        }
        if(pCompound.method_10573("MAXLIFETIME", 99))
        {
            int tempInt001 = pCompound.method_10550("MAXLIFETIME");
            this.method_5841().method_12778(MAX_LIFETIME, tempInt001);
            this.MaxLifetime = tempInt001;
        }
        if(pCompound.method_10573("ISSTARTFRAMEFADING", 1))
        {
            boolean tempBool = pCompound.method_10577("ISSTARTFRAMEFADING");
            this.method_5841().method_12778(IS_START_FRAME_FADING, tempBool);
            this.IsStartFrameFading = tempBool;
        }
        if(pCompound.method_10573("ISENDFRAMEFADING", 1))
        {
            boolean tempBool = pCompound.method_10577("ISENDFRAMEFADING");
            this.method_5841().method_12778(IS_END_FRAME_FADING, tempBool);
            this.IsEndFrameFading = tempBool;
        }
        if(pCompound.method_10573("STARTTOTALFRAME", 99))
        {
            int tempInt001 = pCompound.method_10550("STARTTOTALFRAME");
            this.method_5841().method_12778(START_TOTAL_FRAME, tempInt001);
            this.StartTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("LOOPTOTALFRAME", 99))
        {
            int tempInt001 = pCompound.method_10550("LOOPTOTALFRAME");
            this.method_5841().method_12778(LOOP_TOTAL_FRAME, tempInt001);
            this.LoopTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("ENDTOTALFRAME", 99))
        {
            int tempInt001 = pCompound.method_10550("ENDTOTALFRAME");
            this.method_5841().method_12778(END_TOTAL_FRAME, tempInt001);
            this.EndTotalFrame = tempInt001;
        }
        if(pCompound.method_10573("ISFRAMEDISTRIBUTEDEVENLY", 1))
        {
            boolean tempBool = pCompound.method_10577("ISFRAMEDISTRIBUTEDEVENLY");
            this.method_5841().method_12778(IS_FRAME_DISTRIBUTED_EVENLY, tempBool);
            this.isFrameDistributedEvenly = tempBool;
        }
        if(pCompound.method_10573("TEXTURENAME", 8))
        {
            String tempString001 = pCompound.method_10558("TEXTURENAME");
            this.method_5841().method_12778(TEXTURE_NAME, tempString001);
            this.TextureName = tempString001;
        }
        if(pCompound.method_10573("ANIMATIONAME", 8))
        {
            String tempString001 = pCompound.method_10558("ANIMATIONAME");
            this.method_5841().method_12778(ANIMATION_NAME, tempString001);
            this.AnimationName = tempString001;
        }
        if(pCompound.method_10573("GEOANIMATIONSPEEDMODIFIER", 99))
        {
            float tempFloat001 = pCompound.method_10583("GEOANIMATIONSPEEDMODIFIER");
            this.method_5841().method_12778(GEO_ANIMATION_SPEED_MODIFIER, tempFloat001);
            this.GeoAnimationSpeedModifier = tempFloat001;
        }
        if(pCompound.method_10573("AOERANGE", 99))
        {
            float tempFloat001 = pCompound.method_10583("AOERANGE");
            this.method_5841().method_12778(AOE_RANGE, tempFloat001);
            this.AoeRange = tempFloat001;
        }
        if(pCompound.method_10573("MAXAOESCALEMULTIPLIER", 99))
        {
            float tempFloat001 = pCompound.method_10583("MAXAOESCALEMULTIPLIER");
            this.method_5841().method_12778(MAX_AOE_SCALE_MULTIPLIER, tempFloat001);
            this.MaxAoeScaleMultiplier = tempFloat001;
        }
    }

    @Override
    public void writeSpawnData(class_2540 buffer)
    {
        // Spawn data reuses the save format: the full compound written by method_5652 goes into
        // the buffer.
        class_2487 tag = new class_2487();
        method_5652(tag);
        buffer.method_10794(tag);
    }
    @Override
    public void readSpawnData(class_2540 additionalData)
    {
        // The compound is read back and applied through method_5749, so the client copy starts
        // with the server's lifetime, texture, animation and range, and its first client tick
        // scales from those values.
        final class_2487 tag = additionalData.method_10798();
        method_5749(tag);
    }
}
