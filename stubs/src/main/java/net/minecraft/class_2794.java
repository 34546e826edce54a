// Stand-in for Minecraft's ChunkGenerator (class_2794): the terrain, a cheap deterministic function of x, y, z and the seed.
// Overworld: gentle hills of stone, dirt and grass over bedrock. Nether: netherrack between a bedrock floor and roof,
// with one open cave from about y 40 to y 100.
package net.minecraft;

import java.util.Random;

public class class_2794 {
    public final boolean nether;
    public final int bottom, top;
    private final double[] phase = new double[4];
    private final class_1966 field_12761 = new class_1966();

    public class_2794(long seed, boolean nether) {
        this.nether = nether;
        this.bottom = nether ? 0 : -64;
        this.top = nether ? 256 : 320;
        Random r = new Random(seed);
        for (int i = 0; i < 4; i++) phase[i] = r.nextDouble() * Math.PI * 2;
    }

    public class_1966 method_12098() {
        return field_12761;
    }

    private double wave(int x, int z, double sx, double sz, int i) {
        return Math.sin(x / sx + phase[i]) + Math.sin(z / sz + phase[i + 1]);
    }

    /** Stand-in helper: the overworld's grass level, 64 give or take 8. */
    public int surface(int x, int z) {
        return 64 + (int) Math.round(3 * wave(x, z, 29, 23, 0) + wave(x + z, x - z, 13, 17, 2));
    }

    /** Stand-in helper: the generated block at a position. */
    public class_2680 blockAt(int x, int y, int z) {
        class_2248 b;
        if (y < bottom || y >= top) b = class_2246.field_10124;
        else if (nether) {
            int floor = 40 + (int) Math.round(2 * wave(x, z, 19, 17, 0)), ceiling = 100 + (int) Math.round(2 * wave(x, z, 11, 13, 2));
            b = y == 0 || y == 127 ? class_2246.field_9987 : y > 127 || y > floor && y < ceiling ? class_2246.field_10124 : class_2246.field_10515;
        } else {
            int s = surface(x, z);
            b = y == bottom ? class_2246.field_9987 : y > s ? class_2246.field_10124 : y == s ? class_2246.field_10219 : y > s - 4 ? class_2246.field_10566 : class_2246.field_10340;
        }
        return b.method_9564();
    }

    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noise) {
        class_2680[] states = new class_2680[top - bottom];
        for (int y = bottom; y < top; y++) states[y - bottom] = blockAt(x, y, z);
        return new class_4966(bottom, states);
    }
}
