// Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open container.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;

    protected class_1703(int syncId) { field_7763 = syncId; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** The client mirror reads these same slots, so there is nothing to send. */
    public void method_7623() {}
}
