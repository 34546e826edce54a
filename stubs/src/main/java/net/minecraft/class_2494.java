// Stand-in for Minecraft's NbtFloat (class_2494).
package net.minecraft;

public class class_2494 extends class_2514 {
    class_2494(float v) { super(v); }

    /**
     * Always new; NbtFloat.of shares one zero tag.
     */
    public static class_2494 method_23244(float v) { return new class_2494(v); }

    @Override
    public byte method_10711() { return 5; }
}
