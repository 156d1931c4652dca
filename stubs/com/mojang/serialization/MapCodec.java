// Stand-in for DataFixerUpper's MapCodec: only a type here (block states carry one); it encodes nothing.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
