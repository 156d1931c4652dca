// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a growable byte buffer with a
// read and a write index. Members the mod calls keep their intermediary or netty names; the plain
// named ones serve the stand-in's codecs.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;
    private boolean released;

    public class_2540() {
        this.data = new byte[64];
    }

    private void ensure(int extra) {
        if (released) throw new IllegalStateException("buffer already released");
        if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private void need(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer");
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public boolean release() {
        released = true;
        return true;
    }

    public class_2540 writeByte(int b) {
        ensure(1);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    /** writeInt */
    public class_2540 method_53002(int v) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(v >>> shift);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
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
        int n = other.readableBytes();
        ensure(n);
        System.arraycopy(other.data, other.readerIndex, data, writerIndex, n);
        writerIndex += n;
        other.readerIndex += n;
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
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    /** readString */
    public String method_19772() {
        int n = method_10816();
        need(n);
        String s = new String(data, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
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
        byte[] b = bytes.toByteArray();
        ensure(b.length);
        System.arraycopy(b, 0, data, writerIndex, b.length);
        writerIndex += b.length;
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
