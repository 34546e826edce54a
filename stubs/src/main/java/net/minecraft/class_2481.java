// Stand-in for Minecraft's NbtByte (class_2481).
package net.minecraft;

public class class_2481 extends class_2514 {
    class_2481(byte v) { super(v); }

    /**
     * Makes a new tag on each call, while the game returns its two shared byte tags.
     */
    public static class_2481 method_23234(boolean v) { return new class_2481((byte) (v ? 1 : 0)); }

    @Override
    public byte method_10711() { return 1; }
}
