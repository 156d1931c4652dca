package net.velnebex.dfoswordmanskilltree.util.typevalueholders;

/**
 * Mutable int box, so a lambda can change a counter it captured as final.
 */
public class IntegerValueHolder {
    private int intCounter;

    public IntegerValueHolder(int intCounter) {
        this.intCounter = intCounter;
    }

    public int getIntCounter() {
        return intCounter;
    }

    public void setIntCounter(int intCounter) {
        this.intCounter = intCounter;
    }
}
