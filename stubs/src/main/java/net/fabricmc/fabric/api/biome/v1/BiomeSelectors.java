// Stand-in for Fabric API's BiomeSelectors: the stand-in has no biomes, so a selector picks worlds.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

public final class BiomeSelectors {
    public static Predicate<class_5321<class_1937>> foundInOverworld() { return class_1937.field_25179::equals; }

    public static Predicate<class_5321<class_1937>> foundInTheNether() { return class_1937.field_25180::equals; }
}
