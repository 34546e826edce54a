// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D translate + scale transforms.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    float[] m = {0, 0, 1, 1}; // translate x, y; scale x, y
    private final Deque<float[]> stack = new ArrayDeque<>();

    public void method_22903() { stack.push(m.clone()); }

    public void method_22909() { m = stack.pop(); }

    public void method_46416(float x, float y, float z) { m[0] += x * m[2]; m[1] += y * m[3]; }

    public void method_22905(float x, float y, float z) { m[2] *= x; m[3] *= y; }
}
