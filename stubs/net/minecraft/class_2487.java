// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values of the tag types the
// mod uses (byte/boolean, int, float, string, UUID as an int array), written in NBT's binary layout.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Entries keep the order they were put in, so method_10713 writes them in that order;
     * Minecraft's compound keeps its entries in a hash map, which gives no such order.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    private static byte typeOf(Object v) {
        if (v instanceof Byte) return field_33251;
        if (v instanceof Integer) return field_33253;
        if (v instanceof Float) return field_33255;
        if (v instanceof String) return field_33258;
        if (v instanceof int[]) return field_33261;
        throw new IllegalStateException("unsupported tag value " + v);
    }

    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_25927(String key, UUID value) {
        long hi = value.getMostSignificantBits(), lo = value.getLeastSignificantBits();
        entries.put(key, new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    private Number number(String key) {
        return entries.get(key) instanceof Number n ? n : 0;
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    /** Throws like Minecraft when the key holds no UUID. */
    public UUID method_25926(String key) {
        int[] a = (int[]) entries.get(key);
        if (a == null || a.length != 4) throw new IllegalArgumentException("no UUID under " + key);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof int[] a && a.length == 4;
    }

    /** True when the key holds a tag of that type; 99 matches every numeric type. */
    public boolean method_10573(String key, int type) {
        Object v = entries.get(key);
        if (v == null) return false;
        byte t = typeOf(v);
        return t == type || type == field_33263 && v instanceof Number;
    }

    @Override
    public byte method_10711() {
        return field_33260;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            Object v = e.getValue();
            out.writeByte(typeOf(v));
            out.writeUTF(e.getKey());
            if (v instanceof Byte b) out.writeByte(b);
            else if (v instanceof Integer i) out.writeInt(i);
            else if (v instanceof Float f) out.writeFloat(f);
            else if (v instanceof String s) out.writeUTF(s);
            else {
                int[] a = (int[]) v;
                out.writeInt(a.length);
                for (int i : a) out.writeInt(i);
            }
        }
        out.writeByte(0);
    }

    /** Reads the body that method_10713 wrote (the tag type byte already consumed). */
    static class_2487 read(DataInput in) throws IOException {
        class_2487 nbt = new class_2487();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                case field_33251 -> nbt.entries.put(key, in.readByte());
                case field_33253 -> nbt.entries.put(key, in.readInt());
                case field_33255 -> nbt.entries.put(key, in.readFloat());
                case field_33258 -> nbt.entries.put(key, in.readUTF());
                case field_33261 -> {
                    int[] a = new int[in.readInt()];
                    for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                    nbt.entries.put(key, a);
                }
                // Only byte, int, float, string and int-array tags can be read here, and any other
                // type throws an IOException; Minecraft's NBT reader handles every tag type.
                default -> throw new IOException("unsupported tag type " + type);
            }
        }
        return nbt;
    }
}
