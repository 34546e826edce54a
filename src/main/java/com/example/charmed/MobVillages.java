package com.example.charmed;

import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Places one witch village per cell of the Overworld and one demon village per cell of the Nether,
 * the first time a player stands in that cell. A cell is tried once, whether or not a village fits.
 */
public final class MobVillages {
    private MobVillages() {}

    private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
    /** Cells are 32 by 32 chunks. */
    private static final int CELL = 32;
    private static final int EVERY_TICKS = 100;      // 5 seconds

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(MobVillages::tick);
    }

    private static void tick(class_3218 world) {
        boolean nether = world.method_27983() == class_1937.field_25180;
        if (!nether && world.method_27983() != class_1937.field_25179) return;
        if (world.method_8510() % EVERY_TICKS != 0) return;
        PowerData data = PlayerPowers.data();
        Set<Long> done = nether ? data.demonCellsDone : data.witchCellsDone;
        String name = nether ? "Demon Village" : "Witch Village";

        for (class_3222 player : world.method_18456()) {
            class_1923 here = player.method_31476();
            int cx = Math.floorDiv(here.field_9181, CELL);
            int cz = Math.floorDiv(here.field_9180, CELL);
            // add is false for a cell already tried, in this run or a saved one.
            if (!done.add(class_1923.method_8331(cx, cz))) continue;
            data.method_80();
            // The same seed and cell always give the same site.
            Random random = new Random(world.method_8412() ^ class_1923.method_8331(cx, cz) * 341873128712L);
            class_1923 site = new class_1923(cx * CELL + random.nextInt(CELL), cz * CELL + random.nextInt(CELL));
            class_3341 box = place(world, nether ? "demon_village" : "witch_village", site);
            if (box == null) {
                LOGGER.info("{} found no place in chunk {} {}", name, site.field_9181, site.field_9180);
                continue;
            }
            (nether ? data.demonSites : data.witchSites)
                    .add(new class_2338(site.method_8326(), 0, site.method_8328()).method_10063());
            LOGGER.info("{} placed at {}", name, box.method_22874());
        }
    }

    /**
     * As /place structure does: the structure's position search and start, then its pieces chunk by
     * chunk over the start's box. Returns the box, or null when no position was found.
     */
    private static class_3341 place(class_3218 world, String id, class_1923 pos) {
        class_3195 structure = world.method_30349().method_30530(class_7924.field_41246)
                .method_10223(class_2960.method_60655(CharmedPowers.MOD_ID, id));
        if (structure == null) return null;
        class_2794 generator = world.method_14178().method_12129();
        class_3449 start = structure.method_41614(world.method_30349(), generator, generator.method_12098(),
                world.method_14178().method_41248(), world.method_14183(), world.method_8412(), pos, 0, world,
                biome -> true);
        if (!start.method_16657()) return null;
        class_3341 box = start.method_14969();
        // x >> 4 is floor division by 16, so every chunk the box touches is generated.
        for (int x = box.method_35415() >> 4; x <= box.method_35418() >> 4; x++) {
            for (int z = box.method_35417() >> 4; z <= box.method_35420() >> 4; z++) {
                class_1923 chunk = new class_1923(x, z);
                start.method_14974(world, world.method_27056(), generator, world.method_8409(),
                        new class_3341(chunk.method_8326(), world.method_31607(), chunk.method_8328(),
                                chunk.method_8327(), world.method_31600(), chunk.method_8329()), chunk);
            }
        }
        return box;
    }
}
