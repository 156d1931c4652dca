// Stand-in for Minecraft's EntityModel (intermediary class_583): a model posed from a render state T.
package net.minecraft;

public abstract class class_583<T extends class_10017> {
    protected class_583(class_630 root) {
    }

    /** setAngles: poses the parts from the state. The stand-in's parts hold no pose, so there is nothing to set. */
    public void method_2819(T state) {
    }
}
