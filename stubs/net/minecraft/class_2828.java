// Stand-in for Minecraft's PlayerMoveC2SPacket (intermediary class_2828): the client player's new
// position, sent by the client to the server. The stand-in connection hands it to the server at once
// (LocalConnection.sendPacketToServer), which moves the connected server player there.
package net.minecraft;

public abstract class class_2828 {
    /** x, y, z */
    protected final double field_12889, field_12886, field_12884;
    /** onGround */
    protected final boolean field_29179;

    protected class_2828(double x, double y, double z, boolean onGround) {
        this.field_12889 = x;
        this.field_12886 = y;
        this.field_12884 = z;
        this.field_29179 = onGround;
    }

    /** getX */
    public double method_12269(double currentX) {
        return field_12889;
    }

    /** getY */
    public double method_12268(double currentY) {
        return field_12886;
    }

    /** getZ */
    public double method_12274(double currentZ) {
        return field_12884;
    }

    /** isOnGround */
    public boolean method_12273() {
        return field_29179;
    }

    /** Stand-in for PlayerMoveC2SPacket.PositionAndOnGround: a new position, the look unchanged. */
    public static class class_2829 extends class_2828 {
        public class_2829(double x, double y, double z, boolean onGround, boolean horizontalCollision) {
            super(x, y, z, onGround);
        }
    }
}
