// Stand-in for Minecraft's BlockView (class_1922): block lookup and a block raycast stepping cell by cell.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    /** Walks the cells the ray crosses and stops at the first block with a collision box (fluids are ignored). */
    default class_3965 method_17742(class_3959 ctx) {
        class_243 a = ctx.method_17750(), b = ctx.method_17747();
        double[] o = {a.field_1352, a.field_1351, a.field_1350}, d = {b.field_1352 - o[0], b.field_1351 - o[1], b.field_1350 - o[2]};
        int[] p = new int[3], s = new int[3];
        double[] next = new double[3], step = new double[3];
        for (int i = 0; i < 3; i++) {
            p[i] = (int) Math.floor(o[i]);
            s[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            step[i] = s[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / d[i]);
            next[i] = s[i] == 0 ? Double.MAX_VALUE : ((s[i] > 0 ? p[i] + 1 : p[i]) - o[i]) / d[i];
        }
        double t = 0;
        int axis = 1;
        while (true) {
            class_2338 pos = new class_2338(p[0], p[1], p[2]);
            // Solid blocks are hit as full cubes, ignoring the context's shape type, while
            // Minecraft tests each block's own shape.
            if (method_8320(pos).method_26204().solid) {
                class_2350 side = switch (axis) {
                    case 0 -> s[0] > 0 ? class_2350.field_11039 : class_2350.field_11034;
                    case 2 -> s[2] > 0 ? class_2350.field_11043 : class_2350.field_11035;
                    default -> s[1] > 0 ? class_2350.field_11033 : class_2350.field_11036;
                };
                double[] at = {o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t};
                if (t > 0) at[axis] = s[axis] > 0 ? p[axis] : p[axis] + 1;
                return new class_3965(new class_243(at[0], at[1], at[2]), side, pos, t == 0);
            }
            axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            // A miss always reports the up face, while Minecraft takes the face from the ray's
            // direction.
            if (t > 1) return class_3965.method_17778(b, class_2350.field_11036, class_2338.method_49638(b));
            p[axis] += s[axis];
            next[axis] += step[axis];
        }
    }
}
