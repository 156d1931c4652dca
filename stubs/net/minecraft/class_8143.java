// Stand-in for Minecraft's EntityDamageS2CPacket (intermediary class_8143): an entity was hurt, so clients play its hurt animation.
package net.minecraft;

public class class_8143 implements class_2596<class_2602> {
    private final int entityId;

    public class_8143(class_1297 entity, class_1282 source) {
        this.entityId = entity.method_5628();
    }

    /** Stand-in helper: the hurt entity's id. */
    public int hurtEntityId() {
        return entityId;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_49034(this);
    }
}
