package com.example.charmed.entity;

import net.minecraft.class_1309;

/**
 * Implemented by mobs that cast powers at their target through {@link PowerCastGoal}.
 */
public interface PowerUser {
    /** Casts this mob's power at the given target. */
    boolean castPowerAt(class_1309 target);
}
