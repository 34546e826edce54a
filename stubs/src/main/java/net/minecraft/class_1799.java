// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7934(int amount) { method_7939(count - amount); }
    public void method_7933(int amount) { method_7939(count + amount); }
    public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public int method_7914() { return item.method_7882(); }
    /**
     * Copies item and count only, where the game also copies the stack's extra data.
     */
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }

    /** "count item id", or "empty". */
    @Override
    public String toString() { return method_7960() ? "empty" : count + " " + item; }
}
