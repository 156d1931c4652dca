// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of transformation matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new Matrix4f());
    }

    /** push */
    public void method_22903() {
        stack.addLast(new Matrix4f(stack.getLast()));
    }

    /** pop: throws when only the base entry is left, as the host's does. */
    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("pop without a matching push");
        stack.removeLast();
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.getLast().scale(x, y, z);
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.getLast().translate(x, y, z);
    }

    /** multiply */
    public void method_22907(Quaternionf rotation) {
        stack.getLast().rotate(rotation);
    }

    /** multiply about an origin */
    public void method_49278(Quaternionf rotation, float originX, float originY, float originZ) {
        stack.getLast().rotateAround(rotation, originX, originY, originZ);
    }
}
