// Stand-in for Minecraft's NbtList (class_2499): a list of tags of one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** Stand-in helper: the elements' type id (0 while empty). */
    public byte elementType() { return isEmpty() ? 0 : get(0).method_10711(); }

    public String method_10608(int i) { return get(i) instanceof class_2519 s ? s.value : ""; }

    @Override
    public byte method_10711() { return 9; }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (class_2520 e : this) e.method_10713(out);
    }
}
