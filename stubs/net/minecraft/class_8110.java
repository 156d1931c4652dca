// Stand-in for Minecraft's DamageType (intermediary class_8110): a damage kind with its message id.
package net.minecraft;

public final class class_8110 {
    final String msgId;

    public class_8110(String msgId, float exhaustion) {
        this.msgId = msgId;
    }
}
