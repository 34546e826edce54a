// Stand-in for Minecraft's ProjectileUtil (class_1675): the nearest entity a line segment passes through.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    public static class_3966 method_18075(class_1297 entity, class_243 from, class_243 to, class_238 box, Predicate<class_1297> predicate, double maxSquaredDistance) {
        class_3966 best = null;
        double bestD = maxSquaredDistance;
        for (class_1297 e : entity.method_37908().method_8390(class_1297.class, box, e -> e != entity && predicate.test(e))) {
            // Fixed 0.3 padding; the game pads each box by that entity's targeting margin.
            class_243 at = e.rayHit(from, to, 0.3);
            if (at == null) continue;
            double d = at.method_1020(from).method_1027();
            if (d < bestD) {
                bestD = d;
                best = new class_3966(e, at);
            }
        }
        return best;
    }
}
