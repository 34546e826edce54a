// Stand-in for Minecraft's StairsBlock (class_2510): a solid block with a facing, north by default.
package net.minecraft;

public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = new class_2753("facing");

    public class_2510() {
        super(true, false);
        method_9590(method_9564().method_11657(field_11571, class_2350.field_11043));
    }
}
