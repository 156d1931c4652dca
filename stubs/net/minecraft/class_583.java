// Stand-in for Minecraft's EntityModel (intermediary class_583): a model posed from a render state T.
package net.minecraft;

public abstract class class_583<T extends class_10017> {
    /** root */
    protected final class_630 field_54014;

    protected class_583(class_630 root) {
        this.field_54014 = root;
    }

    /** setAngles: poses the parts from the state. The stand-in's parts hold no pose, so there is nothing to set. */
    public void method_2819(T state) {
    }
}
