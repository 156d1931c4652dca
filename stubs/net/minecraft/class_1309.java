// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health (tracked data), attributes,
// status effects, hand items, body yaw, and damage with armor, invulnerability ticks and death
// handled as Minecraft does.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.velnebex.somebasicskills.SBSHost;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Imitates LivingEntity with health in tracked data, but with fewer attributes, damage steps and
 * hooks than Minecraft.
 */
public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> field_6247 = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    /** Damage types that ignore armor (Minecraft's bypasses_armor tag, of the types made here). */
    private static final Set<String> BYPASSES_ARMOR = Set.of("magic");
    private final class_5131 field_6260;
    private final Map<class_6880<class_1291>, class_1293> field_6280 = new LinkedHashMap<>();
    private class_1799 mainHandStack = class_1799.field_8037;
    private class_1799 offHandStack = class_1799.field_8037;
    public float field_6283;
    public int field_6235;
    public int field_6254;
    public int field_6213;
    protected float field_6253;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.field_6260 = new class_5131(class_5135.method_26873(type), instance -> this.method_52540(instance.method_6198()));
        this.method_6033(this.method_6063());
    }

    public static class_5132.class_5133 method_26827() {
        // Minecraft registers many more default living attributes. Only these four exist in this
        // stub.
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(field_6247, 1.0F);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", this.method_6032());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10573("Health", class_2520.field_33263)) this.method_6033(nbt.method_10583("Health"));
    }

    /** updateAttribute: health follows a lowered max health. */
    protected void method_52540(class_6880<class_1320> attribute) {
        if (attribute == class_5134.field_23716 && this.method_6032() > this.method_6063()) {
            this.method_6033(this.method_6063());
        }
    }

    public class_5131 method_6127() {
        return field_6260;
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return field_6260.method_45329(attribute);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        return field_6260.method_26852(attribute);
    }

    public float method_6032() {
        return field_6011.method_12789(field_6247);
    }

    public void method_6033(float health) {
        field_6011.method_12778(field_6247, Math.max(0.0F, Math.min(health, this.method_6063())));
    }

    public final float method_6063() {
        return (float) this.method_45325(class_5134.field_23716);
    }

    public boolean method_29504() {
        return this.method_6032() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !this.method_31481() && this.method_6032() > 0.0F;
    }

    public int method_6096() {
        return (int) Math.floor(this.method_45325(class_5134.field_23724));
    }

    /**
     * damage: refused while dead or for non-positive amounts; during the first half of the 20
     * invulnerability ticks only the part above the last hit goes through.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (this.method_29504() || this.method_31481()) return false;
        if (amount <= 0.0F) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        boolean fullHit = true;
        if (this.field_6008 > 10) {
            if (amount <= this.field_6253) return false;
            this.method_6074(world, source, amount - this.field_6253);
            this.field_6253 = amount;
            fullHit = false;
        } else {
            this.field_6253 = amount;
            this.field_6008 = 20;
            this.method_6074(world, source, amount);
            this.field_6254 = 10;
            this.field_6235 = this.field_6254;
            // The clients of the world's players see the hurt (Minecraft's damage packet).
            for (class_3222 player : world.method_18456()) LocalConnection.sendPacketToClient(player, new class_8143(this, source));
        }
        // The skill framework learns of every hit that went through (may interrupt a skill).
        SBSHost.onEntityHit(this);
        if (this.method_29504()) this.method_6078(source);
        return fullHit;
    }

    /** applyDamage: armor reduces the amount, then it comes off the health. */
    protected void method_6074(class_3218 world, class_1282 source, float amount) {
        amount = this.method_6132(source, amount);
        // Unlike Minecraft, no resistance, enchantment or absorption step follows armor here.
        if (amount != 0.0F) this.method_6033(this.method_6032() - amount);
    }

    /** applyArmorToDamage: Minecraft's armor formula, with toughness 0. */
    protected float method_6132(class_1282 source, float amount) {
        // Only the message id "magic" skips armor here. Minecraft instead checks the damage type
        // against the bypasses_armor tag.
        if (BYPASSES_ARMOR.contains(source.method_5525())) return amount;
        float armor = this.method_6096();
        float effective = Math.max(armor * 0.2F, Math.min(armor - amount / 2.0F, 20.0F));
        return amount * (1.0F - effective / 25.0F);
    }

    public void method_6078(class_1282 source) {
        // Minecraft's onDeath also drops loot and marks the entity dead. This stub only fires the
        // after-death event, and only on the server side.
        if (!this.method_37908().method_8608()) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    /** updatePostDeath: the body is removed 20 ticks after death. */
    protected void method_6108() {
        if (++this.field_6213 >= 20 && !this.method_31481()) this.method_31472();
    }

    public boolean method_6092(class_1293 effect) {
        return this.method_37222(effect, null);
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = field_6280.get(effect.method_5579());
        if (old == null) {
            field_6280.put(effect.method_5579(), effect);
            return true;
        }
        return old.method_5590(effect);
    }

    public Collection<class_1293> method_6026() {
        return field_6280.values();
    }

    protected void method_6050() {
        field_6280.values().removeIf(instance -> !instance.method_5585(this, () -> {}));
    }

    public class_1799 method_6047() {
        return mainHandStack;
    }

    public class_1799 method_6079() {
        return offHandStack;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) this.mainHandStack = stack;
        else this.offHandStack = stack;
    }

    @Override
    public float method_43078() {
        return field_6283;
    }

    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    @Override
    protected double method_7490() {
        // This value is fixed here. Minecraft reads the gravity attribute, whose default is 0.08.
        return 0.08;
    }

    /** baseTick: hurt and invulnerability timers, death, status effect durations. */
    @Override
    public void method_5670() {
        if (this.field_6235 > 0) this.field_6235--;
        if (this.field_6008 > 0) this.field_6008--;
        if (this.method_29504()) this.method_6108();
        this.method_6050();
    }
}
