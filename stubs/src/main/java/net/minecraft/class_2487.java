// Stand-in for Minecraft's NbtCompound (class_2487): named tags; getters give 0 / "" / empty when absent.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order for key sets and written files, while the game's compound keeps its
     * tags in a hash map with no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() { return 10; }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    public class_2520 method_10566(String key, class_2520 tag) { return entries.put(key, tag); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public Set<String> method_10541() { return entries.keySet(); }

    public void method_10556(String key, boolean v) { method_10566(key, class_2481.method_23234(v)); }

    public void method_10569(String key, int v) { method_10566(key, class_2497.method_23247(v)); }

    public void method_10548(String key, float v) { method_10566(key, class_2494.method_23244(v)); }

    public void method_10582(String key, String v) { method_10566(key, class_2519.method_23256(v)); }

    public void method_10539(String key, int[] v) { method_10566(key, new class_2495(v)); }

    public void method_10564(String key, long[] v) { method_10566(key, new class_2501(v)); }

    public void method_25927(String key, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        method_10539(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : class_2497.method_23247(0);
    }

    /**
     * Tests the int value, while the game tests the byte value, so an int tag of 256 reads true
     * here but false there.
     */
    public boolean method_10577(String key) { return method_10550(key) != 0; }

    public int method_10550(String key) { return number(key).method_10701(); }

    public float method_10583(String key) { return number(key).method_10700(); }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.value : ""; }

    public int[] method_10561(String key) { return entries.get(key) instanceof class_2495 a ? a.value : new int[0]; }

    public long[] method_10565(String key) { return entries.get(key) instanceof class_2501 a ? a.value : new long[0]; }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** getList: the list under key if its elements have the given type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type) ? l : new class_2499();
    }

    public boolean method_25928(String key) { return entries.get(key) instanceof class_2495 a && a.value.length == 4; }

    /**
     * Uses the first four ints of a longer array and fails with an index error on a shorter one,
     * while the game throws IllegalArgumentException for any int array whose length is not four.
     */
    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
