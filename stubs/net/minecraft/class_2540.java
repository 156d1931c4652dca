// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): reads and writes through the
// netty buffer it is made over, as Minecraft's does. Members the mod calls keep their intermediary
// or netty names; the plain named ones serve the stand-in's codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readableBytes() {
        return parent.readableBytes();
    }

    public boolean release() {
        return parent.release();
    }

    public class_2540 writeByte(int b) {
        parent.writeByte(b);
        return this;
    }

    public byte readByte() {
        return parent.readByte();
    }

    /** writeInt */
    public class_2540 method_53002(int v) {
        parent.writeInt(v);
        return this;
    }

    public int readInt() {
        return parent.readInt();
    }

    public class_2540 writeFloat(float v) {
        return method_53002(Float.floatToIntBits(v));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public class_2540 writeBoolean(boolean v) {
        return writeByte(v ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** writeBytes: appends the other buffer's readable bytes and consumes them there. */
    public class_2540 method_52975(class_2540 other) {
        parent.writeBytes(other.parent);
        return this;
    }

    /** writeVarInt */
    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /** readVarInt */
    public int method_10816() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /** writeString */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        return parent.readCharSequence(method_10816(), StandardCharsets.UTF_8).toString();
    }

    /** writeNbt: the tag type byte (0 for null), then the compound's body. */
    public class_2540 method_10794(class_2520 nbt) {
        if (nbt == null) return writeByte(0);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(bytes)) {
            out.writeByte(nbt.method_10711());
            nbt.method_10713(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        parent.writeBytes(bytes.toByteArray());
        return this;
    }

    /** readNbt: null when a null tag was written. */
    public class_2487 method_10798() {
        java.io.DataInput in = new java.io.DataInputStream(new java.io.InputStream() {
            @Override
            public int read() {
                return readByte() & 0xFF;
            }
        });
        try {
            byte type = in.readByte();
            if (type == 0) return null;
            if (type != class_2520.field_33260) throw new IllegalStateException("not a compound tag: " + type);
            return class_2487.read(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
