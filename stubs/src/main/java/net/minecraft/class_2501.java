// Stand-in for Minecraft's NbtLongArray (class_2501).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2501 implements class_2520 {
    final long[] value;

    public class_2501(long[] value) { this.value = value; }

    @Override
    public byte method_10711() { return 12; }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (long v : value) out.writeLong(v);
    }
}
