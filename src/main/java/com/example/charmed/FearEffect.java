/*
 * Fear is applied once in cast: players in range get four timed effects, while mobs get speed,
 * lose their target and are recorded in MOBS with a countdown and the caster's position. tick then
 * finds each recorded mob in any world, clears its target again every tick, and every fifth tick
 * sends it towards a point RADIUS blocks straight away from that position. An entry ends when its
 * countdown runs out or the mob is missing or dead.
 */
package com.example.charmed;

import com.example.charmed.entity.HostileDemonEntity;
import com.example.charmed.entity.IllusionEntity;
import com.example.charmed.entity.LesserDemonEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Fear: nearby players are struck with nausea, darkness, slowness and weakness;
 * nearby mobs drop their targets and flee from the caster's position.
 */
public class FearEffect {
    /**
     * Used as the flight distance in tick; the reach of cast comes from its radius argument.
     */
    public static final double RADIUS = 12.0;

    /** A scared mob's remaining ticks and the point it flees from. */
    private static class Scared {
        int ticks;
        final class_243 from;
        Scared(int ticks, class_243 from) { this.ticks = ticks; this.from = from; }
    }

    private static final Map<UUID, Scared> MOBS = new HashMap<>();

    public static int cast(class_3218 world, class_1309 caster, int ticks, double radius) {
        List<class_1309> nearby = world.method_8390(
            class_1309.class, caster.method_5829().method_1014(radius),
            target -> target != caster && target.method_5805() && !immune(target));
        int count = 0;
        for (class_1309 e : nearby) {
            // Only players and mobs are affected and counted; other living entities in range are
            // left alone and do not add to the returned count.
            if (e instanceof class_1657 player) {
                player.method_6092(new class_1293(class_1294.field_5916, ticks, 0));
                player.method_6092(new class_1293(class_1294.field_38092, ticks, 0));
                // Amplifier 1 is slowness at level II; the other player effects stay at level I.
                player.method_6092(new class_1293(class_1294.field_5909, ticks, 1));
                player.method_6092(new class_1293(class_1294.field_5911, ticks, 0));
                player.method_7353(class_2561.method_43470("You are overcome with fear!"), true);
                count++;
            } else if (e instanceof class_1308 mob) {
                // Mobs are made to run away from where the caster stood.
                MOBS.put(mob.method_5667(),
                    new Scared(ticks, caster.method_19538()));
                mob.method_6092(new class_1293(class_1294.field_5904, ticks, 1));
                mob.method_5980(null);
                count++;
            }
        }
        return count;
    }

    public static void tick(MinecraftServer server) {
        if (MOBS.isEmpty()) return;
        for (UUID id : new ArrayList<>(MOBS.keySet())) {
            Scared scared = MOBS.get(id);
            class_1308 mob = findMob(server, id);
            if (mob == null || !mob.method_5805()) { MOBS.remove(id); continue; }
            // Pre-decrement: an entry cast with 1 tick is removed on the first tick without moving
            // the mob.
            if (--scared.ticks <= 0) { MOBS.remove(id); continue; }
            // The mob keeps dropping its target while scared.
            mob.method_5980(null);
            // Paths are recomputed only every fifth remaining tick.
            if (scared.ticks % 5 == 0) {
                class_243 away = mob.method_19538().method_1020(scared.from);
                // Flattened to the horizontal plane: a mob at (10, 64, 0) fleeing from (4, 70, 0)
                // gets away (6, 0, 0), normalised to (1, 0, 0), and heads for (22, 64, 0).
                away = new class_243(away.field_1352, 0, away.field_1350);
                // A mob standing on the flee point would have no direction, so it is sent along
                // +x.
                if (away.method_1027() < 0.01) away = new class_243(1, 0, 0);
                class_243 dest = mob.method_19538().method_1019(away.method_1029().method_1021(RADIUS));
                mob.method_5942().method_6337(dest.field_1352, dest.field_1351, dest.field_1350, 1.3);
            }
        }
    }

    /** Summons, illusions, hostile demons and players carrying a Grimoire are not affected. */
    private static boolean immune(class_1309 e) {
        if (e instanceof LesserDemonEntity || e instanceof IllusionEntity
            || e instanceof HostileDemonEntity) return true;
        if (e instanceof class_1657 p)
            return p.method_31548().method_55753(stack -> stack.method_31574(CharmedPowers.GRIMOIRE));
        return false;
    }

    private static class_1308 findMob(MinecraftServer server, UUID entityId) {
        // The entity is searched for in every world.
        for (class_3218 world : server.method_3738()) {
            class_1297 e = world.method_14190(entityId);
            if (e instanceof class_1308 mob) return mob;
        }
        return null;
    }
}
