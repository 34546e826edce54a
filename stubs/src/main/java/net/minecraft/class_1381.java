// Stand-in for Minecraft's ProjectileAttackGoal (class_1381): closes to range, then shoots every interval ticks.
package net.minecraft;

public class class_1381 extends class_1352 {
    private final class_1603 shooter;
    private final class_1308 mob;
    private final double speed;
    private final int interval;
    private final float range;
    private int timer;

    public class_1381(class_1603 shooter, double speed, int interval, float maxRange) {
        this.shooter = shooter;
        this.mob = (class_1308) shooter;
        this.speed = speed;
        this.interval = interval;
        this.range = maxRange;
        exclusive = true;
    }

    @Override
    public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && mob.method_18395(t);
    }

    @Override
    public void method_6269() { timer = interval; }

    @Override
    public void method_6270() { mob.method_5942().method_6340(); }

    @Override
    public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        double d = mob.method_5858(t);
        // Sight is ignored; the game keeps approaching until the target has been seen 20 ticks,
        // and shoots only what it sees.
        if (d > range * range) mob.method_5942().method_6335(t, speed);
        else mob.method_5942().method_6340();
        if (--timer <= 0 && d <= range * range) {
            timer = interval;
            shooter.method_7105(t, (float) Math.max(0.1, Math.min(1, Math.sqrt(d) / range)));
        }
    }
}
