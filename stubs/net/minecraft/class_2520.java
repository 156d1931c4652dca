// Stand-in for Minecraft's NbtElement (intermediary class_2520): a tag with a type id that can be
// written to a data stream.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte field_33251 = 1;
    byte field_33253 = 3;
    byte field_33255 = 5;
    byte field_33258 = 8;
    byte field_33260 = 10;
    byte field_33261 = 11;
    /** Any numeric type, for contains(key, type). */
    int field_33263 = 99;

    byte method_10711();

    void method_10713(DataOutput output) throws IOException;
}
