// Stand-in for Minecraft's StructurePiece (class_3443): a typed part of a structure with a box; writes itself to NBT.
package net.minecraft;

public abstract class class_3443 {
    protected final class_3773 field_16712;
    protected int field_15316;
    protected class_3341 field_15315;

    protected class_3443(class_3773 type, int chainLength, class_3341 box) {
        this.field_16712 = type;
        this.field_15316 = chainLength;
        this.field_15315 = box;
    }

    /** Reads the box (BB) and chain length (GD) written by method_14946. */
    public class_3443(class_3773 type, class_2487 nbt) {
        this(type, nbt.method_10550("GD"), box(nbt.method_10561("BB")));
    }

    private static class_3341 box(int[] b) {
        return new class_3341(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public class_3341 method_14935() {
        return field_15315;
    }

    public final class_2487 method_14946(class_6625 context) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41146.method_10221(field_16712)));
        nbt.method_10539("BB", new int[] {field_15315.method_35415(), field_15315.method_35416(), field_15315.method_35417(),
                field_15315.method_35418(), field_15315.method_35419(), field_15315.method_35420()});
        // Minecraft also writes the piece's facing under "O"; these pieces have no facing, so none
        // is written here or read back by the NBT constructor.
        nbt.method_10569("GD", field_15316);
        method_14943(context, nbt);
        return nbt;
    }

    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
