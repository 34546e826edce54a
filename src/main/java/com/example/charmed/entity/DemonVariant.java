/*
 * Lists demon variants with their stat values and derives helpers from them: body height, a 1–10
 * power rating, a speed label, and a texture path built from the id. fromIndex maps any integer
 * onto a variant by wrapping around the declaration order.
 */
package com.example.charmed.entity;

import net.minecraft.class_2960;

/**
 * Demon creature types, each with its own base health, speed, damage and
 * model scale.
 */
public enum DemonVariant {

    HALF_DEMON ("half_demon",  "Half Demon",       24.0, 0.30, 5.0, 1.0f),
    INCUBUS    ("incubus",     "Incubus",          20.0, 0.34, 5.0, 1.0f),
    SCAVENGER_DEMON("scavenger_demon", "Scavenger Demon", 14.0, 0.36, 3.0, 0.85f),
    GRIMLOCK   ("grimlock",    "Grimlock",         40.0, 0.24, 7.0, 1.2f),
    SUCCUBUS   ("succubus",    "Succubus",         18.0, 0.35, 6.0, 1.0f),
    KRYCHEK_DEMON("krychek_demon", "Krychek Demon", 32.0, 0.28, 8.0, 1.1f);

    public final String id;
    public final String displayName;
    public final double health;
    public final double speed;
    public final double damage;
    public final float scale;

    DemonVariant(String id, String displayName, double health, double speed, double damage, float scale) {
        this.id = id;
        this.displayName = displayName;
        this.health = health;
        this.speed = speed;
        this.damage = damage;
        this.scale = scale;
    }

    /** Body height scaled by the variant's size. */
    public double height() {
        return 1.8 * scale;
    }

    /** 1-10 rough estimate of combat strength from health, damage and speed. */
    public int powerLevel() {
        // Speed above 0.30 raises the score and speed below it lowers it. For GRIMLOCK: 40 × 7 ×
        // (1 + (0.24 − 0.30) × 2) = 280 × 0.88 = 246.4.
        double raw = health * damage * (1.0 + (speed - 0.30) * 2.0);
        // Continuing that example, 246.4 / 27 ≈ 9.13, which rounds to 9. The result is clamped to
        // 1–10, so SCAVENGER_DEMON's 47.04 / 27 ≈ 1.74 gives 2.
        return (int) Math.max(1L, Math.min(10L, Math.round(raw / 27.0)));
    }

    public String speedLabel() {
        // Bounds are exclusive: 0.26 counts as medium and 0.33 as fast, so GRIMLOCK is slow,
        // HALF_DEMON is medium and INCUBUS is fast.
        if (speed < 0.26) return "slow";
        if (speed < 0.33) return "medium";
        return "fast";
    }

    public class_2960 texture() {
        return class_2960.method_60655("charmed_powers", "textures/entity/demon/" + id + ".png");
    }

    public static DemonVariant fromIndex(int index) {
        DemonVariant[] all = values();
        // With six variants, 7 gives INCUBUS and -1 gives KRYCHEK_DEMON.
        return all[Math.floorMod(index, all.length)];
    }
}
