// Stand-in for Minecraft's ChunkPos (class_1923): a 16x16 column of blocks.
package net.minecraft;

/**
 * Chunk coordinates packed and bounded as ChunkPos does; the hash is the packed long's, unlike
 * Minecraft's.
 */
public class class_1923 {
    public final int field_9181, field_9180;

    public class_1923(int x, int z) {
        field_9181 = x;
        field_9180 = z;
    }

    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    public long method_8324() { return method_8331(field_9181, field_9180); }

    public int method_8326() { return field_9181 << 4; }

    public int method_8328() { return field_9180 << 4; }

    public int method_8327() { return method_8326() + 15; }

    public int method_8329() { return method_8328() + 15; }

    public int method_33940() { return method_8326() + 7; }

    public int method_33942() { return method_8328() + 7; }

    @Override
    public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }

    @Override
    public int hashCode() { return Long.hashCode(method_8324()); }
}
