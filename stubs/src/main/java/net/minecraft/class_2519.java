// Stand-in for Minecraft's NbtString (class_2519).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    final String value;

    class_2519(String value) { this.value = value; }

    /**
     * Always new; NbtString.of shares one empty tag.
     */
    public static class_2519 method_23256(String s) { return new class_2519(s); }

    @Override
    public byte method_10711() { return 8; }

    @Override
    public void method_10713(DataOutput out) throws IOException { out.writeUTF(value); }
}
