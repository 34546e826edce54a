package com.example.charmed.worldgen;

import net.minecraft.class_2338;
import net.minecraft.class_5281;

/**
 * Cross-feature hooks for the Witch Village.
 */
public final class WitchVillageHooks {
    /**
     * This class holds only static hooks and is never instantiated.
     */
    private WitchVillageHooks() {}

    /**
     * Called once the apothecary is in place; currently does nothing.
     */
    public static void onApothecaryReady(class_5281 world, class_2338 doorFront) {}
}
