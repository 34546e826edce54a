/*
 * Spawns hostile demons near ruined portals in loaded chunks around each Overworld player. Every
 * EVERY_TICKS world ticks, tick scans the chunk square around each player, asks for ruined-portal
 * structure starts in each chunk, and rolls CHANCE_PERCENT per start before passing its bounding
 * box to trySpawn. trySpawn stops if enough demons are already near the portal, otherwise tries up
 * to eight random spots around the box centre and picks a tier by a weighted roll. No state is
 * kept between calls apart from the shared Random.
 */
package com.example.charmed;

import com.example.charmed.entity.HostileDemonEntity;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_7924;

/**
 * Spawns hostile demons around ruined portals in the Overworld near players;
 * higher tiers are rarer.
 */
public final class DemonPortalSpawns {
    private DemonPortalSpawns() {}

    private static final int CHUNK_RADIUS = 3;
    /**
     * At 20 ticks per second this is one check every six seconds.
     */
    private static final int EVERY_TICKS = 120;      // 6 seconds
    private static final int CHANCE_PERCENT = 45;    // per nearby portal, per check
    /**
     * Counts HostileDemonEntity of any kind within 40 blocks of the portal centre.
     */
    private static final int MAX_NEARBY = 4;

    private static final Random RANDOM = new Random();

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(DemonPortalSpawns::tick);
    }

    private static boolean isRuinedPortal(class_2378<class_3195> structures, class_3195 structure) {
        class_2960 id = structures.method_10221(structure);
        // The prefix match accepts every minecraft:ruined_portal variant id.
        return id != null && id.method_12836().equals("minecraft") && id.method_12832().startsWith("ruined_portal");
    }

    private static void tick(class_3218 world) {
        if (world.method_27983() != class_1937.field_25179) return;
        if (world.method_8510() % EVERY_TICKS != 0) return;
        if (world.method_8407() == class_1267.field_5801) return;

        class_2378<class_3195> registry = world.method_30349().method_30530(class_7924.field_41246);

        for (class_3222 player : world.method_18456()) {
            class_1923 here = player.method_31476();
            // A radius of 3 covers a 7 by 7 square, 49 chunks per player; a portal near two
            // players is rolled once for each of them.
            for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
                for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
                    int cx = here.field_9181 + dx;
                    int cz = here.field_9180 + dz;
                    // Only chunks that are already loaded are searched.
                    if (!world.method_8393(cx, cz)) continue;

                    var starts = world.method_27056().method_41035(
                        new class_1923(cx, cz),
                        structure -> isRuinedPortal(registry, structure)
                    );
                    for (class_3449 start : starts) {
                        // nextInt(100) yields 0 to 99, so values 0 to 44 pass: a 45 % chance.
                        if (RANDOM.nextInt(100) >= CHANCE_PERCENT) continue;
                        trySpawn(world, start.method_14969());
                    }
                }
            }
        }
    }

    private static void trySpawn(class_3218 world, class_3341 box) {
        class_2338 centre = box.method_22874();

        // Skip portals that already have enough demons around them.
        List<HostileDemonEntity> nearby = world.method_8390(
            HostileDemonEntity.class,
            new class_238(centre).method_1014(40.0),
            e -> true
        );
        // Four or more demons already near the portal means no spawn this time.
        if (nearby.size() >= MAX_NEARBY) return;

        for (int attempt = 0; attempt < 8; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextInt(16) is 0 to 15, so spots lie 4 to 19 blocks from the centre.
            double distance = 4 + RANDOM.nextInt(16);
            int x = centre.method_10263() + (int) Math.round(Math.cos(angle) * distance);
            int z = centre.method_10260() + (int) Math.round(Math.sin(angle) * distance);
            // x >> 4 is the chunk coordinate, floored for negatives: x = -1 gives chunk -1 and x =
            // 35 gives chunk 2.
            if (!world.method_8393(x >> 4, z >> 4)) continue;

            // y is the top of that column by the chosen heightmap, so the demon stands on the
            // surface.
            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);

            // Dry, solid ground, open air above, and no player within ten blocks.
            class_2680 below = world.method_8320(pos.method_10074());
            if (!below.method_26212(world, pos.method_10074())) continue;
            if (!below.method_26227().method_15769()) continue;
            if (!world.method_8320(pos).method_26215()) continue;
            if (world.method_18459(x + 0.5, y, z + 0.5, 10.0, false) != null) continue;

            int roll = RANDOM.nextInt(100);
            class_1299<HostileDemonEntity> type;
            // Rolls 0 to 69 give tier 1 (70 %), 70 to 94 give tier 2 (25 %) and 95 to 99 give tier
            // 3 (5 %).
            if (roll < 70) type = CharmedPowers.DEMON_TIER_1;
            else if (roll < 95) type = CharmedPowers.DEMON_TIER_2;
            else type = CharmedPowers.DEMON_TIER_3;

            var entity = type.method_5883(world);
            // If the entity cannot be created, the remaining attempts are abandoned.
            if (entity == null) return;
            entity.method_5808(x + 0.5, y, z + 0.5, RANDOM.nextFloat() * 360f, 0f);
            // The first spot that passes the world's space check gets the demon, so each call
            // spawns at most one.
            if (world.method_17892(entity)) {
                world.method_8649(entity);
                return;
            }
        }
    }
}
