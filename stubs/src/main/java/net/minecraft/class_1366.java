// Stand-in for Minecraft's MeleeAttackGoal (class_1366): walks to the target and hits it once a second.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        exclusive = true;
    }

    @Override
    public boolean method_6264() {
        class_1309 t = mob.method_5968();
        // The game also needs a path to the target, or the target in reach, to start.
        return t != null && mob.method_18395(t);
    }

    @Override
    public void method_6269() { cooldown = 0; }

    @Override
    public void method_6270() { mob.method_5942().method_6340(); }

    @Override
    public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5942().method_6335(t, speed);
        double reach = mob.method_17681() * 2;
        if (--cooldown <= 0 && mob.method_5858(t) <= reach * reach + t.method_17681()) {
            cooldown = 20;
            mob.method_6121(t);
        }
    }
}
