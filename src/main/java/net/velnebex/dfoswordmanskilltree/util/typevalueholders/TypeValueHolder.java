package net.velnebex.dfoswordmanskilltree.util.typevalueholders;

/**
 * Mutable box for any reference, so a lambda can swap an object it captured as final. The value
 * may be null.
 */
public class TypeValueHolder<T> {
    private T anyTypeValue;

    public TypeValueHolder(T anyTypeValue) {
        this.anyTypeValue = anyTypeValue;
    }

    public T getAnyTypeValue() {
        return anyTypeValue;
    }

    public void setAnyTypeValue(T anyTypeValue) {
        this.anyTypeValue = anyTypeValue;
    }
}
