/*
 * Keeps each player's book selections, chosen path, guide flag and mana in one shared PowerData
 * object, keyed by player UUID. load swaps in the instance the server returns for the
 * "charmed_powers" key, and unload replaces it with an empty one, so every static method below
 * works on whichever instance is current. Each method that changes state calls data.method_80()
 * after the change.
 */
package com.example.charmed;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Per-player mana, power selection, path and guide state.  Mana regens
 * over time and every cast costs it.
 */
public class PlayerPowers {

    public static final float MAX_MANA = 100f;

    /** Mana regained per tick (0.5/tick at 20 TPS = full tank in 10 s). */
    public static final float REGEN_PER_TICK = 0.5f;

    private static PowerData data = new PowerData();

    public static PowerData data() { return data; }

    public static void load(MinecraftServer server) {
        data = server.method_30002().method_17983()
                .method_17924(PowerData.TYPE, "charmed_powers");
    }

    public static void unload() { data = new PowerData(); }

    // ---- selection ----

    public static Power getSelected(UUID id, boolean demonic) {
        var owned = Progression.owned(id, demonic);
        Power selected = (demonic ? data.demonic : data.witch).get(id);
        // Falls back to the first owned power when none is stored or the stored one is no longer
        // owned; owned must not be empty, or get(0) throws.
        if (selected == null || !owned.contains(selected)) {
            selected = owned.get(0);
        }
        return selected;
    }

    public static void select(UUID id, Power power) {
        (power.demonic ? data.demonic : data.witch).put(id, power);
        data.method_80();
    }

    public static Power cycle(UUID id, boolean demonic) {
        var owned = Progression.owned(id, demonic);
        // Wraps round: with owned [A, B, C] and C selected, (2 + 1) % 3 = 0 picks A.
        Power next = owned.get(
                (owned.indexOf(getSelected(id, demonic)) + 1) % owned.size());
        select(id, next);
        return next;
    }

    // ---- path ----

    public static Path getPath(UUID id) {
        return Path.fromIndex(data.path.getOrDefault(id, 0));
    }

    public static void setPath(UUID id, Path path) {
        data.path.put(id, path.ordinal());
        data.method_80();
    }

    // ---- guide ----

    public static boolean hasReceivedGuide(UUID id) { return data.guideGiven.contains(id); }

    public static void markGuideReceived(UUID id) {
        data.guideGiven.add(id);
        data.method_80();
    }

    // ---- mana ----

    public static float getMana(UUID id) {
        // A player with no entry counts as full, so mana starts at MAX_MANA.
        return data.mana.getOrDefault(id, MAX_MANA);
    }

    /** Spend mana, return false if not enough. */
    public static boolean spend(UUID id, float amount) {
        float mana = getMana(id);
        // Spending exactly the remaining mana is allowed: 20 with a cost of 20 leaves 0.
        if (mana < amount) return false;
        data.mana.put(id, mana - amount);
        data.method_80();
        return true;
    }

    /** Regain REGEN_PER_TICK mana, capped at MAX_MANA. */
    public static void regen(UUID id) {
        float mana = getMana(id);
        // At 99.8, min(100, 100.3) stores 100; at full, nothing is written.
        if (mana < MAX_MANA) {
            data.mana.put(id, Math.min(MAX_MANA, mana + REGEN_PER_TICK));
            data.method_80();
        }
    }
}
