package net.velnebex.dfoswordmanskilltree.util.typevalueholders;

/**
 * Mutable boolean box, so a lambda can change a flag it captured as final.
 */
public class BooleanValueHolder {
    private boolean booleanVal;

    public BooleanValueHolder(boolean booleanVal) {
        this.booleanVal = booleanVal;
    }

    public boolean getBooleanVal() {
        return booleanVal;
    }

    public void setBooleanVal(boolean booleanVal) {
        this.booleanVal = booleanVal;
    }
}
