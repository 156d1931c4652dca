package net.velnebex.dfoswordmanskilltree.util.typevalueholders;

/**
 * Mutable float box, so a lambda can change a value it captured as final.
 */
public class FloatValueHolder {
    private float floatVal;

    public FloatValueHolder(float floatVal) {
        this.floatVal = floatVal;
    }

    public float getFloatVal() {
        return floatVal;
    }

    public void setFloatVal(float floatVal) {
        this.floatVal = floatVal;
    }
}
