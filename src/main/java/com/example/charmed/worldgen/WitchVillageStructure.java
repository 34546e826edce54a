package com.example.charmed.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3195;
import net.minecraft.class_4966;
import net.minecraft.class_7151;

/**
 * Chooses the floor of the Witch Village: the highest dry, solid floor at the chunk centre with
 * open air above it, within the overworld's surface range. With none the village is skipped.
 */
public class WitchVillageStructure extends class_3195 {
    public static final MapCodec<WitchVillageStructure> CODEC = method_42699(WitchVillageStructure::new);

    /** Highest and lowest floor heights tried; sea level is 63. */
    private static final int FIRST_FLOOR = 200;
    private static final int LOWEST_FLOOR = 60;
    /** Air needed above the floor. */
    private static final int OPEN_ABOVE = 8;

    public WitchVillageStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();
        class_4966 column = context.comp_562().method_26261(centerX, centerZ, context.comp_569(), context.comp_564());
        // Scanning down, the first standable floor is the surface.
        for (int y = FIRST_FLOOR; y >= LOWEST_FLOOR; y--) {
            if (!standable(column, y)) continue;
            int floor = y;
            return Optional.of(new class_3195.class_7150(new class_2338(centerX, floor, centerZ),
                    collector -> collector.method_35462(new WitchVillagePiece(centerX, centerZ, floor))));
        }
        return Optional.empty();
    }

    /** Dry, solid ground at y (not air, fluid or a replaceable plant) with OPEN_ABOVE blocks of air over it. */
    private static boolean standable(class_4966 column, int y) {
        class_2680 ground = column.method_32892(y);
        if (ground.method_26215() || ground.method_45474() || !ground.method_26227().method_15769()) return false;
        for (int h = 1; h <= OPEN_ABOVE; h++) {
            if (!column.method_32892(y + h).method_26215()) return false;
        }
        return true;
    }

    @Override
    public class_7151<?> method_41618() {
        return CharmedStructures.WITCH_VILLAGE;
    }
}
