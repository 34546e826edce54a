// Stand-in for DataFixerUpper's MapCodec: only holds the factory that builds a value from its config.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<Object, ? extends A> factory;

    private MapCodec(Function<Object, ? extends A> factory) { this.factory = factory; }

    /** Stand-in helper: a codec that builds values with the factory. */
    @SuppressWarnings("unchecked")
    public static <C, A> MapCodec<A> of(Function<C, ? extends A> factory) {
        return new MapCodec<>((Function<Object, ? extends A>) factory);
    }

    /** Stand-in helper: builds a value from its config. */
    public A create(Object config) { return factory.apply(config); }
}
