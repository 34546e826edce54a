/*
 * Every 100 ticks in the Overworld, searches the chunks within three of each player for vanilla
 * village starts and puts one anvil beside each new village's centre. The packed centre kept in
 * villagesHandled stops any village from getting a second anvil, and anvilsPlaced keeps each
 * anvil's packed position.
 */
package com.example.charmed;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3449;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets one anvil beside the centre of every vanilla village near a player in the Overworld, so the
 * books can be made there.
 */
public final class VillageAnvils {
    private VillageAnvils() {}

    private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
    /**
     * Radius 3 gives a 7 by 7 square of chunks around each player, 49 chunks in all.
     */
    private static final int CHUNK_RADIUS = 3;
    private static final int EVERY_TICKS = 100;      // 5 seconds

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(VillageAnvils::tick);
    }

    private static boolean isVillage(class_2378<class_3195> structures, class_3195 structure) {
        class_2960 id = structures.method_10221(structure);
        // Every vanilla village kind, plains to snowy, has a path starting with "village".
        return id != null && id.method_12836().equals("minecraft") && id.method_12832().startsWith("village");
    }

    private static void tick(class_3218 world) {
        if (world.method_27983() != class_1937.field_25179) return;
        // Runs only on ticks when the world time is a multiple of 100, so players near each other
        // share that tick's work.
        if (world.method_8510() % EVERY_TICKS != 0) return;
        class_2378<class_3195> registry = world.method_30349().method_30530(class_7924.field_41246);
        PowerData data = PlayerPowers.data();

        for (class_3222 player : world.method_18456()) {
            class_1923 here = player.method_31476();
            for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
                for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
                    int cx = here.field_9181 + dx;
                    int cz = here.field_9180 + dz;
                    if (!world.method_8393(cx, cz)) continue;
                    for (class_3449 start : world.method_27056().method_41035(new class_1923(cx, cz),
                            structure -> isVillage(registry, structure))) {
                        // The key is the centre of the start's box, so every chunk of one village
                        // gives the same key.
                        class_2338 centre = start.method_14969().method_22874();
                        // A village reaching several chunks is found from each, but handled once.
                        if (!data.villagesHandled.add(centre.method_10063())) continue;
                        data.method_80();
                        placeAnvil(world, centre, data);
                    }
                }
            }
        }
    }

    private static void placeAnvil(class_3218 world, class_2338 centre, PowerData data) {
        // Two blocks east of the centre, on the ground.
        int x = centre.method_10263() + 2;
        int z = centre.method_10260();
        // The anvil replaces whatever block sits at the heightmap height of that column. For
        // example, a centre at 100, 64, 200 puts the anvil at x 102, z 200.
        class_2338 pos = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
        // Flag 3 is the usual mix of neighbour updates and sending the change to clients.
        world.method_8652(pos, class_2246.field_10535.method_9564(), 3); // anvil
        data.anvilsPlaced.add(pos.method_10063());
        LOGGER.info("Village anvil placed at {}", pos);
    }
}
