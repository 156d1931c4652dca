// Stand-in for Minecraft's PacketCodec (intermediary class_9139): writes a value of type V into a
// buffer of type B and reads it back. The tuple forms build a record's codec from its fields' codecs.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;

/**
 * Offers only ofStatic and the one- to four-field tuple forms; the game's PacketCodec also has
 * mapping and collection helpers such as xmap.
 */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return method_56437((buf, value) -> c1.encode(buf, f1.apply(value)), buf -> to.apply(c1.decode(buf)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                        class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                        BiFunction<T1, T2, C> to) {
        return method_56437((buf, value) -> {
            c1.encode(buf, f1.apply(value));
            c2.encode(buf, f2.apply(value));
        }, buf -> {
            T1 v1 = c1.decode(buf);
            T2 v2 = c2.decode(buf);
            return to.apply(v1, v2);
        });
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                            class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                            class_9139<? super B, T3> c3, Function<C, T3> f3,
                                                            Function3<T1, T2, T3, C> to) {
        return method_56437((buf, value) -> {
            c1.encode(buf, f1.apply(value));
            c2.encode(buf, f2.apply(value));
            c3.encode(buf, f3.apply(value));
        }, buf -> {
            T1 v1 = c1.decode(buf);
            T2 v2 = c2.decode(buf);
            T3 v3 = c3.decode(buf);
            return to.apply(v1, v2, v3);
        });
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, Function<C, T1> f1,
                                                                class_9139<? super B, T2> c2, Function<C, T2> f2,
                                                                class_9139<? super B, T3> c3, Function<C, T3> f3,
                                                                class_9139<? super B, T4> c4, Function<C, T4> f4,
                                                                Function4<T1, T2, T3, T4, C> to) {
        return method_56437((buf, value) -> {
            c1.encode(buf, f1.apply(value));
            c2.encode(buf, f2.apply(value));
            c3.encode(buf, f3.apply(value));
            c4.encode(buf, f4.apply(value));
        }, buf -> {
            T1 v1 = c1.decode(buf);
            T2 v2 = c2.decode(buf);
            T3 v3 = c3.decode(buf);
            T4 v4 = c4.decode(buf);
            return to.apply(v1, v2, v3, v4);
        });
    }

    /** ofStatic: a codec from an encoder and a decoder. */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(buf, value);
            }
        };
    }
}
