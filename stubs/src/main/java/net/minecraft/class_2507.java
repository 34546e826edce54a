// Stand-in for Minecraft's NbtIo (class_2507): reads and writes gzip-compressed binary NBT files.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {}

    /** Writes the compound as a gzip-compressed file with an unnamed root compound; makes missing folders. */
    public static void method_10634(class_2487 nbt, Path path) throws IOException {
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(path))))) {
            out.writeByte(10);
            out.writeUTF("");
            nbt.method_10713(out);
        }
    }

    /** Reads a file written by method_10634; null when the file does not exist. */
    public static class_2487 method_10633(Path path) throws IOException {
        // The game's compressed reader throws on a missing file instead of giving null.
        if (!Files.exists(path)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(path))))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound: " + path);
            in.readUTF();
            return (class_2487) read(10, in);
        }
    }

    private static class_2520 read(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2481(in.readByte());
            case 3: return class_2497.method_23247(in.readInt());
            case 5: return class_2494.method_23244(in.readFloat());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte t = in.readByte();
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) list.add(read(t, in));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.method_10566(key, read(t, in));
                }
                return c;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new class_2495(a);
            }
            case 12: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new class_2501(a);
            }
            // Short, long, double and byte-array tags (types 2, 4, 6, 7) are rejected here, though
            // the game's reader accepts them.
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
