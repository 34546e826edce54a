// Stand-in for Minecraft's Block (class_2248): solid (a full collision cube) or not, replaceable or not; prints as its id.
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 {
    public final boolean solid, replaceable;
    private class_2680 field_10646 = new class_2680(this, Map.of());

    public class_2248(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public final class_2680 method_9564() {
        return field_10646;
    }

    protected final void method_9590(class_2680 state) {
        field_10646 = state;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
