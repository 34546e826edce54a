package com.example.charmed.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1677;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3966;

/** A small fireball that sets the entity it hits on fire and deals a fixed amount of damage. */
public class CharmedFireball extends class_1677 {

    private final float damage;

    public CharmedFireball(class_1937 world, class_1309 owner, class_243 velocity, float damage) {
        super(world, owner, velocity);
        this.damage = damage;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Returns while field_9236 is true, so fire and damage apply only otherwise. The 5.0F is
        // the same for every fireball; only the damage comes from the constructor.
        if (method_37908().field_9236) return;
        class_1297 target = hit.method_17782();
        class_1297 owner = method_24921();
        target.method_5639(5.0F);
        target.method_5643(method_48923().method_48804(this, owner), damage);
    }
}
