// Replacement for the skill framework's NetworkingGeneralMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking;

import java.util.function.Function;

import net.minecraft.class_9139;

public class NetworkingGeneralMethods {
    /**
     * A constructor taking eleven values.
     */
    @FunctionalInterface
    public interface Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11);
    }

    /**
     * A codec for an eleven-field record: each field is written with its codec in this order and
     * read back in the same order into the constructor.
     */
    public static <B, C, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> class_9139<B, C> tuple(
            class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2,
            class_9139<? super B, T3> codec3, Function<C, T3> getter3,
            class_9139<? super B, T4> codec4, Function<C, T4> getter4,
            class_9139<? super B, T5> codec5, Function<C, T5> getter5,
            class_9139<? super B, T6> codec6, Function<C, T6> getter6,
            class_9139<? super B, T7> codec7, Function<C, T7> getter7,
            class_9139<? super B, T8> codec8, Function<C, T8> getter8,
            class_9139<? super B, T9> codec9, Function<C, T9> getter9,
            class_9139<? super B, T10> codec10, Function<C, T10> getter10,
            class_9139<? super B, T11> codec11, Function<C, T11> getter11,
            Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, C> constructor) {
        return class_9139.method_56437((buf, value) -> {
            codec1.encode(buf, getter1.apply(value));
            codec2.encode(buf, getter2.apply(value));
            codec3.encode(buf, getter3.apply(value));
            codec4.encode(buf, getter4.apply(value));
            codec5.encode(buf, getter5.apply(value));
            codec6.encode(buf, getter6.apply(value));
            codec7.encode(buf, getter7.apply(value));
            codec8.encode(buf, getter8.apply(value));
            codec9.encode(buf, getter9.apply(value));
            codec10.encode(buf, getter10.apply(value));
            codec11.encode(buf, getter11.apply(value));
        }, buf -> {
            T1 v1 = codec1.decode(buf);
            T2 v2 = codec2.decode(buf);
            T3 v3 = codec3.decode(buf);
            T4 v4 = codec4.decode(buf);
            T5 v5 = codec5.decode(buf);
            T6 v6 = codec6.decode(buf);
            T7 v7 = codec7.decode(buf);
            T8 v8 = codec8.decode(buf);
            T9 v9 = codec9.decode(buf);
            T10 v10 = codec10.decode(buf);
            T11 v11 = codec11.decode(buf);
            return constructor.apply(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11);
        });
    }
}
