package net.velnebex.dfoswordmanskilltree.geomodel.models.nullrenderer.clientmovementhelper;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.GeoModelClientMethodsRegistry;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * An invisible helper that carries its owner from the start to the target position over its
 * lifetime. The client renderer does the moving; the server counts the lifetime down, removes the
 * helper at 0 and runs its server action once per period. Its settings reach the client in the
 * spawn data.
 */
public class ClientMovementHelperEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData {
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Remaining ticks. The server's copy reaches 0 on the tick the helper is removed; the
     * client's stops at 1.
     */
    private int lifetime = 12;
    private int MaxLifetime = 12;
    /**
     * Cleared by the renderer when the next point of the path is not air; the move then stops for
     * good.
     */
    private boolean HasTargetLocXYZ = true;
    private float StartPosX = 0;
    private float StartPosY = 0;
    private float StartPosZ = 0;
    private float TargetPosX = 0;
    private float TargetPosY = 0;
    private float TargetPosZ = 0;
    private String ClientActionName = "noaction";

    /**
     * Starts at -1 so the first bucket, 0, differs from it and the action fires on the first
     * server tick.
     */
    private int PreviousEntityActionTriggeredTick = -1;
    private int EntityServerActionTickPeriod = 1;
    private MethodEntityAction EntityServerAction = null;

    private GeoModelAnimationController<ClientMovementHelperEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate, 0.0f);

    public ClientMovementHelperEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
        this.field_5960 = true;
        this.field_23807 = false;
    }

    public int getLifetime() {
        return this.lifetime;
    }
    public int getMaxLifetime() {
        return this.MaxLifetime;
    }
    /**
     * Sets the remaining and the total ticks together; the renderer's path fraction is elapsed
     * ticks over MaxLifetime.
     */
    public void setLifetime(int lifetimeTicks) {
        this.lifetime = lifetimeTicks;
        this.MaxLifetime = lifetimeTicks;
    }
    public float getStartPosX() {
        return this.StartPosX;
    }
    public float getStartPosY() {
        return this.StartPosY;
    }
    public float getStartPosZ() {
        return this.StartPosZ;
    }
    public float getTargetPosX() {
        return this.TargetPosX;
    }
    public float getTargetPosY() {
        return this.TargetPosY;
    }
    public float getTargetPosZ() {
        return this.TargetPosZ;
    }
    public boolean hasTargetLocXYZ() {
        return this.HasTargetLocXYZ;
    }
    public void setHasTargetLocXYZBoolean(boolean HasTargetLocXYZ) {
        this.HasTargetLocXYZ = HasTargetLocXYZ;
    }
    /**
     * Starts a move from the start to the target position.
     */
    public void setTargetLoc(float start_x1, float start_y1, float start_z1, float target_x1, float target_y1, float target_z1) {
        this.HasTargetLocXYZ = true;
        this.StartPosX = start_x1;
        this.StartPosY = start_y1;
        this.StartPosZ = start_z1;
        this.TargetPosX = target_x1;
        this.TargetPosY = target_y1;
        this.TargetPosZ = target_z1;
    }
    public void setClientActionName(String clientActionName) {
        this.ClientActionName = clientActionName;
    }
    /**
     * A null action turns the server action off. The period is kept at least 1 because the tick
     * divides by it.
     */
    public void setEntityServerAction(MethodEntityAction EntityServerAction, int EntityServerActionTickPeriod) {
        this.EntityServerAction = EntityServerAction;
        this.EntityServerActionTickPeriod = Math.max(1, EntityServerActionTickPeriod);
    }

    @Override
    public void method_5773() {
        if (!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))) {
            this.lifetime--;
            if (this.lifetime <= 0) {
                EntityMethods.RemoveEntity(this);
            }
            // The action still runs on the tick the helper is removed, once per new bucket of
            // elapsed ticks.
            if (this.EntityServerAction != null) {
                int currentTickTime = (this.MaxLifetime - this.lifetime) / this.EntityServerActionTickPeriod;
                if (this.PreviousEntityActionTriggeredTick != currentTickTime) {
                    this.PreviousEntityActionTriggeredTick = currentTickTime;
                    this.EntityServerAction.executeAction(this);
                }
            }
        } else {
            if (this.lifetime > 1) {
                this.lifetime--;
            }
            // A name with no registered method does nothing.
            MethodEntityAction ClientActionMethod = GeoModelClientMethodsRegistry.getGeoModelClientActionMethod(this.ClientActionName);
            if (ClientActionMethod != null) {
                ClientActionMethod.executeAction(this);
            }
        }
    }

    protected <E extends GeoEntity> PlayState predicate(AnimationState<E> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(this.GeoAnimationController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_5652(class_2487 pCompound) {
        super.method_5652(pCompound);
        pCompound.method_10569("REMAININGLIFETIME", this.lifetime);
        pCompound.method_10569("MAXLIFETIME", this.MaxLifetime);
        pCompound.method_10556("HASTARGETLOCXYZ", this.HasTargetLocXYZ);
        pCompound.method_10548("STARTPOSX", this.StartPosX);
        pCompound.method_10548("STARTPOSY", this.StartPosY);
        pCompound.method_10548("STARTPOSZ", this.StartPosZ);
        pCompound.method_10548("TARGETPOSX", this.TargetPosX);
        pCompound.method_10548("TARGETPOSY", this.TargetPosY);
        pCompound.method_10548("TARGETPOSZ", this.TargetPosZ);
        pCompound.method_10582("CLIENTACTIONNAME", this.ClientActionName);
    }

    @Override
    protected void method_5749(class_2487 pCompound) {
        super.method_5749(pCompound);
        // Tag type ids: 1 = byte, 8 = string, 99 = any numeric. A missing key leaves its field as
        // it was.
        if (pCompound.method_10573("REMAININGLIFETIME", 99)) this.lifetime = pCompound.method_10550("REMAININGLIFETIME");
        if (pCompound.method_10573("MAXLIFETIME", 99)) this.MaxLifetime = pCompound.method_10550("MAXLIFETIME");
        if (pCompound.method_10573("HASTARGETLOCXYZ", 1)) this.HasTargetLocXYZ = pCompound.method_10577("HASTARGETLOCXYZ");
        if (pCompound.method_10573("STARTPOSX", 99)) this.StartPosX = pCompound.method_10583("STARTPOSX");
        if (pCompound.method_10573("STARTPOSY", 99)) this.StartPosY = pCompound.method_10583("STARTPOSY");
        if (pCompound.method_10573("STARTPOSZ", 99)) this.StartPosZ = pCompound.method_10583("STARTPOSZ");
        if (pCompound.method_10573("TARGETPOSX", 99)) this.TargetPosX = pCompound.method_10583("TARGETPOSX");
        if (pCompound.method_10573("TARGETPOSY", 99)) this.TargetPosY = pCompound.method_10583("TARGETPOSY");
        if (pCompound.method_10573("TARGETPOSZ", 99)) this.TargetPosZ = pCompound.method_10583("TARGETPOSZ");
        if (pCompound.method_10573("CLIENTACTIONNAME", 8)) this.ClientActionName = pCompound.method_10558("CLIENTACTIONNAME");
    }

    @Override
    public void writeSpawnData(class_2540 buffer) {
        class_2487 tag = new class_2487();
        this.method_5652(tag);
        buffer.method_10794(tag);
    }

    @Override
    public void readSpawnData(class_2540 additionalData) {
        this.method_5749(additionalData.method_10798());
    }
}
