// Stand-in for Minecraft's StructureStart (class_3449): a placed structure's pieces; places them chunk by chunk.
package net.minecraft;

import java.util.List;

public class class_3449 {
    /** The start of a structure that found no position. */
    public static final class_3449 field_16713 = new class_3449(null, null, 0, List.of());
    private final class_3195 field_16714;
    private final List<class_3443> field_34940;
    /** Stand-in: where the structure chose to stand. */
    class_2338 origin;

    public class_3449(class_3195 structure, class_1923 pos, int references, List<class_3443> children) {
        this.field_16714 = structure;
        this.field_34940 = children;
    }

    public boolean method_16657() {
        return !field_34940.isEmpty();
    }

    public class_3195 method_16656() {
        return field_16714;
    }

    /** The box around every piece. */
    public class_3341 method_14969() {
        int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (class_3443 p : field_34940) {
            class_3341 x = p.method_14935();
            b[0] = Math.min(b[0], x.method_35415()); b[1] = Math.min(b[1], x.method_35416()); b[2] = Math.min(b[2], x.method_35417());
            b[3] = Math.max(b[3], x.method_35418()); b[4] = Math.max(b[4], x.method_35419()); b[5] = Math.max(b[5], x.method_35420());
        }
        return new class_3341(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /** Generates every piece whose box reaches into chunkBox, pivoting on the first piece's centre. */
    public void method_14974(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos) {
        if (!method_16657()) return;
        class_2338 pivot = field_34940.get(0).method_14935().method_22874();
        for (class_3443 p : field_34940)
            if (p.method_14935().method_14657(chunkBox)) p.method_14931(world, accessor, generator, random, chunkBox, chunkPos, pivot);
    }
}
