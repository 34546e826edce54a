// Stand-in for Minecraft's PacketCodecs (class_9135): the basic buffer codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class class_9135 {
    private class_9135() {}

    private static <V> class_9139<ByteBuf, V> of(BiConsumer<ByteBuf, V> write, Function<ByteBuf, V> read) {
        return new class_9139<>() {
            public V decode(ByteBuf buf) { return read.apply(buf); }

            public void encode(ByteBuf buf, V value) { write.accept(buf, value); }
        };
    }

    public static final class_9139<ByteBuf, Boolean> field_48547 = of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, Integer> field_49675 = of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final class_9139<ByteBuf, Float> field_48552 = of(ByteBuf::writeFloat, ByteBuf::readFloat);

    /** toList: the size, then each element. */
    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> new class_9139<>() {
            public List<V> decode(B buf) {
                List<V> list = new ArrayList<>();
                for (int n = buf.readInt(); n > 0; n--) list.add(codec.decode(buf));
                return list;
            }

            public void encode(B buf, List<V> list) {
                // The size goes out as a fixed four-byte int, while Minecraft's toList writes it
                // as a VarInt, so the bytes differ.
                buf.writeInt(list.size());
                for (V v : list) codec.encode(buf, v);
            }
        };
    }
}
