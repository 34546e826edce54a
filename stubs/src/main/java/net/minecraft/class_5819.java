// Stand-in for Minecraft's Random (class_5819): a seeded random source.
package net.minecraft;

import java.util.Random;

/**
 * Delegates every draw to one java.util.Random, seeded or unseeded.
 */
public class class_5819 {
    private final Random random;

    private class_5819(Random random) { this.random = random; }

    public static class_5819 method_43047() { return new class_5819(new Random()); }

    public static class_5819 method_43049(long seed) { return new class_5819(new Random(seed)); }

    public float method_43057() { return random.nextFloat(); }

    public int method_43048(int bound) { return random.nextInt(bound); }

    public double method_43058() { return random.nextDouble(); }
}
