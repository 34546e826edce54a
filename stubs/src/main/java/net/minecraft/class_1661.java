// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 the hotbar), 4 armor, the off hand at 40.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661(class_1657 player) {
        field_7546 = player;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
    public class_1799 method_7391() { return stacks[field_7545]; }

    public boolean method_55753(Predicate<class_1799> predicate) {
        for (class_1799 s : stacks) if (!s.method_7960() && predicate.test(s)) return true;
        return false;
    }

    /** Tops up stacks of the same item in the main slots, then fills empty ones; true if all of it fit. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++)
            for (int i = 0; i < 36 && !stack.method_7960(); i++) {
                class_1799 s = stacks[i];
                if (pass == 0 ? s.method_7960() || s.method_7909() != stack.method_7909() : !s.method_7960()) continue;
                if (pass == 1) stacks[i] = s = new class_1799(stack.method_7909(), 0);
                int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7933(n);
                stack.method_7934(n);
            }
        return stack.method_7960();
    }
}
