// Stand-in for Minecraft's Explosion (class_1927): damages living entities within twice its power, less with distance; breaks no blocks.
package net.minecraft;

public class class_1927 {
    private final class_1937 field_9187;
    private final class_1297 field_9185;
    private final double field_9195, field_9192, field_9189;
    private final float field_9190;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world;
        this.field_9185 = entity;
        this.field_9195 = x;
        this.field_9192 = y;
        this.field_9189 = z;
        this.field_9190 = power;
    }

    public class_1297 method_46406() {
        return field_9185;
    }

    public class_243 method_55109() {
        return new class_243(field_9195, field_9192, field_9189);
    }

    /** Damage falls from 4 x power at the centre to 0 at radius 2 x power. */
    public void method_8348() {
        double r = field_9190 * 2;
        class_243 c = method_55109();
        for (class_1309 e : field_9187.method_8390(class_1309.class, new class_238(c, c).method_1014(r), e -> e != field_9185)) {
            double d = e.method_19538().method_1022(c);
            if (d < r) e.method_5643(field_9187.method_48963().method_48807(this), (float) (4 * field_9190 * (1 - d / r)));
        }
    }
}
