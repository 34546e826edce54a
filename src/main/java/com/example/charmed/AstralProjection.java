/*
 * Saves a player's world, position, rotation and game mode in a static map keyed by UUID, switches
 * the player to field_9219, and later puts the saved values back. start creates the entry. tick,
 * which CharmedPowers calls once per server tick, counts the entry down and calls end at zero. end
 * and endAll restore the player and drop the entry.
 */
package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Astral projection — puts the player into spectator mode for a number of ticks,
 *  then returns them to the saved position, rotation and game mode. */
public class AstralProjection {

    private static class State {
        final class_3218 world; final class_243 pos; final float yaw, pitch;
        /**
         * ticksLeft is the only mutable field; tick decrements it in place on the State object
         * held in the map.
         */
        final class_1934 mode; int ticksLeft;
        State(class_3218 world, class_243 pos, float yaw, float pitch, class_1934 mode, int ticksLeft) {
            this.world = world; this.pos = pos; this.yaw = yaw; this.pitch = pitch; this.mode = mode; this.ticksLeft = ticksLeft;
        }
    }

    private static final Map<UUID, State> ACTIVE = new HashMap<>();

    public static boolean start(class_3222 player, int ticks) {
        if (ACTIVE.containsKey(player.method_5667())) return false;
        // The mode is read before the switch below, so the saved mode is the one to restore rather
        // than field_9219.
        class_1934 current = player.field_13974.method_14257();
        ACTIVE.put(player.method_5667(), new State(player.method_51469(), player.method_19538(),
                player.method_36454(), player.method_36455(), current, ticks));
        player.method_7336(class_1934.field_9219); // spectator — flight
        return true;
    }

    public static void end(class_3222 player) {
        // Removing the entry first means a repeat call returns early here; the disconnect handler
        // calls end for every player who leaves, including players who are not projecting.
        State s = ACTIVE.remove(player.method_5667());
        if (s == null) return;
        player.method_7336(s.mode);
        player.method_14251(s.world, s.pos.field_1352, s.pos.field_1351, s.pos.field_1350, s.yaw, s.pitch);
        player.method_7353(class_2561.method_43470("You return to your body."), true);
    }

    /** Called on server shutdown — returns every projecting player to their body. */
    public static void endAll(net.minecraft.server.MinecraftServer server) {
        for (UUID id : new java.util.ArrayList<>(ACTIVE.keySet())) {
            class_3222 p = server.method_3760().method_14602(id);
            if (p != null) end(p); else ACTIVE.remove(id);
        }
    }

    public static void tick(net.minecraft.server.MinecraftServer server) {
        for (UUID id : new java.util.ArrayList<>(ACTIVE.keySet())) {
            State s = ACTIVE.get(id);
            class_3222 p = server.method_3760().method_14602(id);
            // When no online player matches the UUID, the entry is dropped without restoring
            // anything.
            if (p == null) { ACTIVE.remove(id); continue; }
            s.ticksLeft--;
            // Started with 100, the counts 80, 60, 40 and 20 show 4, 3, 2 and 1 seconds left; at 0
            // the message is skipped and end runs.
            if (s.ticksLeft % 20 == 0 && s.ticksLeft > 0)
                p.method_7353(class_2561.method_43470("Astral form: " + (s.ticksLeft / 20) + "s left"), true);
            if (s.ticksLeft <= 0) end(p);
        }
    }
}
