// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with duration and
// amplifier on an entity; a duration of -1 never runs out.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> field_5896;
    private int field_5895;
    private int field_5893;
    private boolean field_5892;
    private boolean field_5890;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.field_5896 = effect;
        this.field_5895 = duration;
        this.field_5893 = amplifier;
        this.field_5892 = ambient;
        this.field_5890 = visible;
    }

    public class_6880<class_1291> method_5579() {
        return field_5896;
    }

    public boolean method_48559() {
        return field_5895 == -1;
    }

    /** upgrade: a stronger instance replaces this one; an equal one extends a shorter duration. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.field_5893 > this.field_5893) {
            this.field_5893 = that.field_5893;
            this.field_5895 = that.field_5895;
            changed = true;
        } else if (that.field_5893 == this.field_5893 && !this.method_48559()
                && (that.method_48559() || that.field_5895 > this.field_5895)) {
            this.field_5895 = that.field_5895;
            changed = true;
        }
        if (that.field_5892 != this.field_5892) {
            this.field_5892 = that.field_5892;
            changed = true;
        }
        if (that.field_5890 != this.field_5890) {
            this.field_5890 = that.field_5890;
            changed = true;
        }
        return changed;
    }

    /** update: counts one tick down; false once the effect has run out. */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (method_48559()) return true;
        if (field_5895 > 0) field_5895--;
        return field_5895 > 0;
    }

    @Override
    public String toString() {
        return field_5896.method_55840() + (field_5893 > 0 ? " x " + (field_5893 + 1) : "") + ", Duration: " + (method_48559() ? "infinite" : field_5895);
    }
}
