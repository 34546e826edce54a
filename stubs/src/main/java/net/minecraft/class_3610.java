// Stand-in for Minecraft's FluidState (class_3610): the stand-in world has no fluids, so every block holds the empty one.
package net.minecraft;

public class class_3610 {
    public static final class_3610 EMPTY = new class_3610();

    public boolean method_15769() {
        return this == EMPTY;
    }
}
