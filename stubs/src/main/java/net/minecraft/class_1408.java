// Stand-in for Minecraft's EntityNavigation (class_1408): walks straight toward a spot, jumping at walls.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 goal;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6337(double x, double y, double z, double speed) {
        goal = new class_243(x, y, z);
        this.speed = speed;
        // Always succeeds, as no path is searched, unlike the game, which returns false when none
        // is found.
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public void method_6340() { goal = null; }

    /** Sets the mob's walking velocity for this tick; speed and slowness effects scale it. */
    public void method_6360() {
        if (goal == null) return;
        double dx = goal.field_1352 - mob.method_23317(), dz = goal.field_1350 - mob.method_23321(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 0.5) { goal = null; return; }
        class_1293 fast = mob.method_6112(class_1294.field_5904), slow = mob.method_6112(class_1294.field_5909);
        double f = 1 + (fast != null ? 0.2 * (fast.method_5578() + 1) : 0) - (slow != null ? 0.15 * (slow.method_5578() + 1) : 0);
        double step = Math.min(d, mob.method_45325(class_5134.field_23719) * speed * Math.max(0, f));
        double vy = mob.field_5976 && mob.field_5952 ? 0.42 : mob.method_18798().field_1351;
        mob.method_18799(new class_243(dx / d * step, vy, dz / d * step));
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
