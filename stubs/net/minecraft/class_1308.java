// Stand-in for Minecraft's MobEntity (intermediary class_1308): a living entity of the world's mobs (no AI here).
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827();
    }
}
