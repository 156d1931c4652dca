// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket (intermediary class_2653): the server
// changed a slot of a player's inventory; its client takes a copy of the new stack. The stand-in
// keeps the slot and the stack (one player screen, no revisions).
package net.minecraft;

public class class_2653 implements class_2596<class_2602> {
    private final int field_12151;
    private final class_1799 field_12153;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.field_12151 = slot;
        this.field_12153 = stack.method_7972();
    }

    public class_1799 method_11449() {
        return field_12153;
    }

    public int method_11450() {
        return field_12151;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11109(this);
    }
}
