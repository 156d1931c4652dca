// Stand-in for Minecraft's EntitiesDestroyS2CPacket (intermediary class_2716): tells the client which entities left the server's world.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

public class class_2716 implements class_2596<class_2602> {
    private final IntList field_33690;

    public class_2716(int... entityIds) {
        this.field_33690 = new IntArrayList(entityIds);
    }

    public IntList method_36548() {
        return field_33690;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11095(this);
    }
}
