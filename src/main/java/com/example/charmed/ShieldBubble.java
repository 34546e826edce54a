package com.example.charmed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Shield power: a radius around the caster that blocks incoming damage while active.
 *
 * Caster-based rules:
 * - For the CAST CALLER: shield ALWAYS protects them (regardless of path).
 * - For ANYONE ELSE: shield protects only WITCHES standing inside the radius.
 * - Demons inside the caster's shield can still be damaged.
 *
 * The tick counts down each shield's duration and draws a particle ring. Radius is configurable
 * per caster via {@link #start(UUID, int, double)}.
 */
public class ShieldBubble {

    /**
     * Fallback radius when a caster has no entry in RADII.
     */
    public static final double RADIUS = 5;

    /**
     * Caster UUID to remaining ticks; a key being present means the shield is active.
     */
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();
    /** Per-caster radius, remembered so tick/protection use the same value as the cast. */
    private static final Map<UUID, Double> RADII = new HashMap<>();

    /** Activates the player's shield for the given duration and radius; false if one is already active. */
    public static boolean start(UUID casterId, int ticks, double radius) {
        // A second cast while active is refused and does not refresh the duration or radius.
        if (ACTIVE.containsKey(casterId)) return false;
        ACTIVE.put(casterId, ticks);
        RADII.put(casterId, radius);
        return true;
    }

    /** True if the player is a witch (has the WITCH path). */
    private static boolean isWitch(class_1657 player) {
        return PlayerPowers.getPath(player.method_5667()) == Path.WITCH;
    }

    /** True if the target is covered by any active shield. */
    public static boolean isProtected(class_3222 target) {
        if (ACTIVE.isEmpty()) return false;
        MinecraftServer server = target.method_5682();
        if (server == null) return false;

        for (UUID casterId : ACTIVE.keySet()) {
            class_3222 caster = server.method_3760().method_14602(casterId);
            // Offline casters and casters in another world are skipped here; tick removes offline
            // ones.
            if (caster == null || caster.method_37908() != target.method_37908()) continue;

            double radius = RADII.getOrDefault(casterId, RADIUS);
            // Checked before the path test so the caster is covered whatever their path.
            if (caster == target) return true;                          // caster always shielded
            // Squared distance against radius squared avoids a square root; radius 5 means within
            // 25.
            if (isWitch(target) && caster.method_5858(target) <= radius * radius) return true;
        }
        return false;
    }

    /** Counts down durations and draws a ring around active caster shields. */
    public static void tick(MinecraftServer server) {
        // Iterates a copy because entries are removed mid-loop, which would otherwise throw
        // ConcurrentModificationException.
        for (UUID id : new ArrayList<>(ACTIVE.keySet())) {
            class_3222 caster = server.method_3760().method_14602(id);
            if (caster == null || !caster.method_5805()) {
                ACTIVE.remove(id);
                continue;
            }
            // A shield started with N ticks fades on the Nth tick; ticks of 1 expire on the first
            // call.
            int left = ACTIVE.get(id) - 1;
            if (left <= 0) {
                ACTIVE.remove(id);
                caster.method_7353(class_2561.method_43470("Your shield fades."), true);
            } else {
                ACTIVE.put(id, left);
                // The ring is redrawn only when the remaining count is a multiple of 10.
                if (left % 10 == 0) ring(caster, RADII.getOrDefault(id, RADIUS)); // pulse the bubble edge
            }
        }
    }

    /** Draws a ring of particles just above the caster's feet to visualize the shield radius. */
    private static void ring(class_3222 caster, double radius) {
        class_3218 world = caster.method_51469();
        // 24 points put the particles 15 degrees apart.
        int points = 24;
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2 * i) / points;
            world.method_14199(class_2398.field_11207,
                    caster.method_23317() + Math.cos(angle) * radius,
                    caster.method_23318() + 0.2,
                    caster.method_23321() + Math.sin(angle) * radius,
                    1, 0, 0.05, 0, 0);
        }
    }
}
