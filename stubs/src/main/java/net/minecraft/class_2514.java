// Stand-in for Minecraft's AbstractNbtNumber (class_2514): a numeric NBT tag.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public abstract class class_2514 implements class_2520 {
    final Number value;

    class_2514(Number value) { this.value = value; }

    /**
     * Truncates toward zero, so -1.5f gives -1; NbtFloat floors to -2.
     */
    public int method_10701() { return value.intValue(); }

    public float method_10700() { return value.floatValue(); }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        switch (method_10711()) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            default -> out.writeFloat(value.floatValue());
        }
    }
}
