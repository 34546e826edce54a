// Stand-in for Fabric API's BiomeModifications: natural spawn entries, kept per world selector.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

public final class BiomeModifications {
    public record SpawnEntry(class_1311 group, class_1299<?> type, int weight, int minGroup, int maxGroup) {}

    private record Added(Predicate<class_5321<class_1937>> selector, SpawnEntry entry) {}

    private static final List<Added> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<class_5321<class_1937>> selector, class_1311 group, class_1299<?> type,
                                int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Added(selector, new SpawnEntry(group, type, weight, minGroupSize, maxGroupSize)));
    }

    /** Stand-in helper: the spawn entries of a world, for the natural spawner. */
    public static List<SpawnEntry> spawnsFor(class_5321<class_1937> world) {
        return SPAWNS.stream().filter(a -> a.selector().test(world)).map(Added::entry).toList();
    }
}
