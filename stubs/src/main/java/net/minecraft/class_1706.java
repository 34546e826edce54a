// Stand-in for Minecraft's AnvilScreenHandler (class_1706): two inputs, an output, the player's inventory.
package net.minecraft;

public class class_1706 extends class_1703 {
    private final class_3915 field_7770 = new class_3915();
    private int field_7776;

    public class_1706(int syncId, class_1661 playerInventory) {
        super(syncId);
        class_2371<class_1799> input = class_2371.method_10213(2, class_1799.field_8037);
        class_2371<class_1799> output = class_2371.method_10213(1, class_1799.field_8037);
        class_1263 in = new Stacks(input, this::method_24928);
        method_7621(new class_1735(in, 0, 27, 47));
        method_7621(new class_1735(in, 1, 76, 47));
        // A plain slot, where the game's result slot refuses inserted items and costs levels when
        // taken.
        method_7621(new class_1735(new Stacks(output, () -> {}), 0, 134, 47));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, i < 27 ? i + 9 : i - 27, 0, 0));
    }

    /** updateResult: stand-in items carry no damage, enchantments or names, so vanilla's rules give nothing. */
    public void method_24928() {
        method_7611(2).method_53512(class_1799.field_8037);
        field_7770.method_17404(0);
        field_7776 = 0;
        method_7623();
    }

    public int method_17369() { return field_7770.method_17407(); }

    private record Stacks(class_2371<class_1799> stacks, Runnable changed) implements class_1263 {
        public class_1799 method_5438(int slot) { return stacks.get(slot); }

        public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

        public void method_5431() { changed.run(); }
    }
}
