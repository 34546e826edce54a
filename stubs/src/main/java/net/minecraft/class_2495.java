// Stand-in for Minecraft's NbtIntArray (class_2495).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2495 implements class_2520 {
    final int[] value;

    public class_2495(int[] value) { this.value = value; }

    @Override
    public byte method_10711() { return 11; }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int v : value) out.writeInt(v);
    }
}
