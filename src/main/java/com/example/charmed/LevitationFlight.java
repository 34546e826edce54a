package com.example.charmed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1656;
import net.minecraft.class_3222;

/** Levitation — lets the player fly until they sneak to land, then gives back the
 *  flight abilities and fly speed they had before. */
public class LevitationFlight {

    /** Vanilla's fly speed; the cast scales it by the Swiftness multiplier. */
    private static final float DEFAULT_FLY_SPEED = 0.05f;

    /** What end puts back: may fly, flying and fly speed from before the cast. */
    private record State(boolean allowFlying, boolean flying, float flySpeed) {}

    /** Keyed by player UUID. An entry exists exactly while a player levitates. */
    private static final Map<UUID, State> ACTIVE = new HashMap<>();

    public static boolean start(class_3222 player, float speed) {
        // A second cast while levitating fails, so the book spends nothing and the saved
        // abilities are not overwritten by the flying ones.
        if (ACTIVE.containsKey(player.method_5667())) return false;
        class_1656 a = player.method_31549();
        ACTIVE.put(player.method_5667(), new State(a.field_7478, a.field_7479, a.method_7252()));
        a.field_7478 = true;
        a.field_7479 = true;
        a.method_7248(DEFAULT_FLY_SPEED * speed);
        player.method_7355();
        return true;
    }

    public static void end(class_3222 player) {
        // Removed before restoring, so a later end for the same player does nothing.
        State s = ACTIVE.remove(player.method_5667());
        if (s == null) return;
        class_1656 a = player.method_31549();
        // A creative player gets back the flight they had; a survival one loses it.
        a.field_7478 = s.allowFlying();
        a.field_7479 = s.flying();
        a.method_7248(s.flySpeed());
        player.method_7355();
    }

    /** Called on server shutdown — lands every levitating player who is online. */
    public static void endAll(net.minecraft.server.MinecraftServer server) {
        for (UUID id : new java.util.ArrayList<>(ACTIVE.keySet())) {
            class_3222 p = server.method_3760().method_14602(id);
            if (p != null) end(p); else ACTIVE.remove(id);
        }
    }

    public static void tick(net.minecraft.server.MinecraftServer server) {
        // Iterates over a copy because end and remove change ACTIVE during the loop.
        for (UUID id : new java.util.ArrayList<>(ACTIVE.keySet())) {
            class_3222 p = server.method_3760().method_14602(id);
            // A player not found online is forgotten without being restored.
            if (p == null) ACTIVE.remove(id);
            else if (p.method_5715()) end(p); // "Shift to land"
        }
    }
}
