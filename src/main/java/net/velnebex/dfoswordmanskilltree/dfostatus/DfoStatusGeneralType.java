/*
 * Holds one mutable int, ElementDamageType, set by the constructor and then read or replaced
 * through its getter and setter.
 */
package net.velnebex.dfoswordmanskilltree.dfostatus;

public class DfoStatusGeneralType {
    private int ElementDamageType;
    public DfoStatusGeneralType(int Type){
        ElementDamageType = Type;
    }


    public int getElementDamageType() {
        return ElementDamageType;
    }

    public void setElementDamageType(int pElementDamageType) {
        this.ElementDamageType = pElementDamageType;
    }
}
