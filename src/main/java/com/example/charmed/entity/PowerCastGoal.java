/*
 * Runs while the mob has a living target and implements PowerUser. The first cast comes 10 ticks
 * after the goal starts, and later casts follow every 20 ticks. Running every tick makes the timer
 * count game ticks, and the result of castPowerAt is ignored.
 */
package com.example.charmed.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;

/**
 * Generic AI goal that makes any {@link PowerUser} cast its power at its target.
 */
public class PowerCastGoal extends class_1352 {
    private final class_1308 mob;
    private int timer = 0;

    public PowerCastGoal(class_1308 mob) {
        this.mob = mob;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805() && this.mob instanceof PowerUser;
    }

    @Override
    public void method_6269() {
        this.timer = 10;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (--this.timer > 0) {
            return;
        }
        this.timer = 20;
        class_1309 target = this.mob.method_5968();
        if (target != null && this.mob instanceof PowerUser user) {
            user.castPowerAt(target);
        }
    }
}
