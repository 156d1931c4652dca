// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): codecs of the basic values. They
// work on any class_2540, so they fit every play payload codec over class_9129.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::writeBoolean, class_2540::readBoolean);
    class_9139<class_2540, Byte> field_48548 = class_9139.method_56437((buf, value) -> buf.writeByte(value), class_2540::readByte);
    class_9139<class_2540, Float> field_48552 = class_9139.method_56437(class_2540::writeFloat, class_2540::readFloat);
    class_9139<class_2540, Integer> field_49675 = class_9139.method_56437(class_2540::method_53002, class_2540::readInt);
    class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::method_10814, class_2540::method_19772);
    class_9139<class_2540, class_2487> field_48556 = class_9139.method_56437(class_2540::method_10794, class_2540::method_10798);
}
