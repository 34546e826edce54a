/*
 * Detects when a player holding the Book of Shadows has enough book holders close by, and marks
 * the moment that state begins. tick walks the online players and uses LINKED to remember who is
 * already active, so the ring, chime and message fire only on the switch from inactive to active.
 * It also drops players who have gone offline. A permission-gated command toggles a per-player
 * test mode that makes isActive return true at once.
 */
package com.example.charmed;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class PowerOfThree {
    public static final double RANGE = 1.0;
    public static final float COST_MULT = 0.5F, COOLDOWN_MULT = 0.5F, POWER_MULT = 1.5F;
    private static final Set<UUID> LINKED = new HashSet<>();

    private static boolean holdsBook(class_1657 player) {
        // Either the main-hand or the off-hand item counts.
        return player.method_6047().method_31574(CharmedPowers.BOOK_OF_SHADOWS) || player.method_6079().method_31574(CharmedPowers.BOOK_OF_SHADOWS);
    }

    private static final Set<UUID> TEST_MODE = new HashSet<>();

    public static boolean isActive(class_1657 player) {
        if (TEST_MODE.contains(player.method_5667())) return true;
        if (!holdsBook(player)) return false;
        int count = 0;
        // The loop also visits the caller, whose distance to itself is 0 and whose book was
        // checked above, so the threshold of three means the caller plus two others. Squared
        // distance is compared with RANGE*RANGE, so with RANGE 1.0 the limit is one block.
        for (class_1657 other : player.method_37908().method_18456()) {
            if (other.method_7325()) continue;
            if (other.method_5858(player) <= RANGE * RANGE
                && holdsBook(other)) count++;
        }
        return count >= 3;
    }

    public static void tick(MinecraftServer server) {
        Set<UUID> online = new HashSet<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            online.add(player.method_5667());
            boolean active = isActive(player);
            if (active) {
                // add returns true only when the UUID was not already present, so the announcement
                // fires once per activation rather than on every tick.
                if (LINKED.add(player.method_5667())) {
                    class_3218 world = player.method_51469();
                    ring(world, player);
                    // chime takes pitch before volume: pitch 1.4 and volume 1.0 here, versus 1.8
                    // and 0.6 in castEffects.
                    chime(world, player, 1.4F, 1.0F);
                    player.method_7353(class_2561.method_43470("Power of Three!"), true);
                }
            } else {
                // Removing the player on deactivation lets the next activation announce again.
                LINKED.remove(player.method_5667());
            }
        }
        // Drops LINKED entries for players no longer online, so they announce again when they
        // return.
        LINKED.retainAll(online);
    }

    /** Server cast FX. */
    public static void castEffects(class_3218 world, class_1657 player) {
        ring(world, player);
        chime(world, player, 1.8F, 0.6F);
    }

    private static void ring(class_3218 world, class_1657 player) {
        // Places 36 points at 10-degree steps on a circle of radius RANGE, so the ring marks the
        // detection distance.
        int points = 36;
        for (int i = 0; i < points; i++) {
            double angle = i * Math.PI * 2 / points;
            world.method_14199(class_2398.field_29642, player.method_23317() + Math.cos(angle) * RANGE, player.method_23318() + 0.2,
                player.method_23321() + Math.sin(angle) * RANGE, 1, 0, 0.1, 0, 0.02);
        }
    }

    private static void chime(class_3218 world, class_1657 player, float pitch, float volume) {
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_26980, class_3419.field_15248, volume, pitch);
    }

    public static void registerCommand() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            class_2170.method_9247("powerofthree").requires(source -> source.method_9259(2)).executes(context -> {
                class_3222 player = context.getSource().method_9207();
                boolean nowOn;
                // remove returns true only if the player was in test mode, which turns it off;
                // otherwise the UUID is added, so each run flips the state.
                if (TEST_MODE.remove(player.method_5667())) nowOn = false;
                else { TEST_MODE.add(player.method_5667()); nowOn = true; }
                String msg = nowOn ? "Power of Three test mode: ON (always active for you)" : "Power of Three test mode: OFF";
                context.getSource().method_9226(() -> class_2561.method_43470(msg), false);
                return 1;
            })));
    }
}
