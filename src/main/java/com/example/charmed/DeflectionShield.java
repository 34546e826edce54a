/*
 * Per-player projectile shield on the server side, advanced by each call to tick. start records a
 * countdown and a radius per player UUID and refuses while a shield is already running. tick
 * counts each shield down, drops it when the player is gone, dead or out of time, draws a particle
 * ring every fifth tick and redirects each moving projectile within the radius. A redirected
 * projectile is given the shielding player as owner, which keeps later ticks from catching it
 * again.
 */
package com.example.charmed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * A timed shield that turns nearby projectiles back towards whoever fired them,
 * or reverses them when the shooter is gone.
 */
public class DeflectionShield {
    /**
     * Used only when RADII has no entry for the player.
     */
    private static final double RADIUS = 6.0;
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();
    private static final Map<UUID, Double> RADII = new HashMap<>();

    /**
     * Returns false and leaves the running shield untouched, so a second start neither refreshes
     * nor extends it.
     */
    public static boolean start(UUID playerId, int ticks, double radius) {
        if (ACTIVE.containsKey(playerId)) return false;
        ACTIVE.put(playerId, ticks);
        RADII.put(playerId, radius);
        return true;
    }

    public static boolean isActive(UUID playerId) {
        return ACTIVE.containsKey(playerId);
    }

    public static void tick(MinecraftServer server) {
        // Iterates over a copy because entries are removed during the loop.
        for (UUID id : new ArrayList<>(ACTIVE.keySet())) {
            class_3222 player = server.method_3760().method_14602(id);
            if (player == null || !player.method_5805()) {
                ACTIVE.remove(id);
                continue;
            }
            // The countdown is taken before acting: a shield started with 3 ticks acts on two
            // ticks, with 2 and 1 left, and is removed on the third.
            int left = ACTIVE.get(id) - 1;
            if (left <= 0) {
                ACTIVE.remove(id);
                continue;
            }
            ACTIVE.put(id, left);

            class_3218 world = player.method_51469();
            if (left % 5 == 0) ring(world, player);
            reflectProjectiles(world, player, RADII.getOrDefault(id, RADIUS));
        }
    }

    private static void ring(class_3218 world, class_3222 player) {
        int points = 12;
        for (int i = 0; i < points; i++) {
            // Twelve points spaced 30 degrees apart on a circle of radius 1.2, one block above the
            // player's feet.
            double angle = (i * Math.PI * 2) / points;
            world.method_14199(class_2398.field_11207,
                player.method_23317() + Math.cos(angle) * 1.2,
                player.method_23318() + 1.0,
                player.method_23321() + Math.sin(angle) * 1.2,
                1, 0, 0.1, 0, 0);
        }
    }

    private static void reflectProjectiles(class_3218 world, class_3222 player, double radius) {
        List<class_1676> incoming = world.method_8390(
            class_1676.class,
            player.method_5829().method_1014(radius),
            p -> p.method_24921() != player && p.method_18798().method_1027() > 0.01
        );
        for (class_1676 projectile : incoming) {
            class_1297 owner = projectile.method_24921();
            class_243 velocity = projectile.method_18798();
            // A floor of 0.8 keeps slow projectiles from drifting back weakly.
            double speed = Math.max(velocity.method_1033(), 0.8);
            class_243 newVelocity;
            if (owner != null && owner.method_5805()) {
                // Aims at 60 % of the owner's height: for a 1.8 tall owner, 1.08 above the feet.
                class_243 aimAt = owner.method_19538().method_1031(0, owner.method_17682() * 0.6, 0);
                newVelocity = aimAt.method_1020(projectile.method_19538()).method_1029().method_1021(speed);
            } else {
                // Without a living owner the velocity is simply reversed.
                newVelocity = velocity.method_1021(-1.0);
            }
            projectile.method_18799(newVelocity);

            // The reflecting player becomes the projectile's owner.
            projectile.method_7432(player);
            projectile.field_6037 = true;

            world.method_14199(class_2398.field_11205,
                projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                8, 0.2, 0.2, 0.2, 0.1);
            world.method_43128(null, projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                class_3417.field_15150, class_3419.field_15248, 1.0f, 1.2f);
        }
    }
}
