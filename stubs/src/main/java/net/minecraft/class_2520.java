// Stand-in for Minecraft's NbtElement (class_2520): a tag of the binary NBT format.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** getType: the tag's NBT type id (1 byte, 3 int, 8 string, 9 list, 10 compound, ...). */
    byte method_10711();

    /** write: the tag's payload in the binary NBT format. */
    void method_10713(DataOutput out) throws IOException;
}
