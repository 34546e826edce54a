package com.example.charmed.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3195;
import net.minecraft.class_4966;
import net.minecraft.class_7151;

/**
 * Chooses the floor height of the Demon Village. Floors are tried from high to low; the first one
 * where the middle has open sky, at least 85% of the sample columns have ground nearby and every key
 * point has ground is taken. If none qualifies, the standable floor with the most good columns is
 * used, and the village is skipped only when no floor is standable at all.
 */
public class DemonVillageStructure extends class_3195 {
    public static final MapCodec<DemonVillageStructure> CODEC = method_42699(DemonVillageStructure::new);

    /** Highest floor height tried. */
    private static final int FIRST_FLOOR = 82;
    /** Lowest floor height tried. */
    private static final int LOWEST_FLOOR = 36;
    /**
     * The middle column needs this much air above the strict floor. The fallback asks for only 3.
     */
    private static final int OPEN_ABOVE = 24;
    /** How far a sample column's ground may lie above or below the floor. */
    private static final int MAX_DEVIATION = 7;

    public DemonVillageStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 chunkPos = context.comp_568();
        int centerX = chunkPos.method_33940();
        int centerZ = chunkPos.method_33942();

        // Each sample is taken once and reused for all 47 floors from 82 to 36.
        List<int[]> points = DemonVillageLayout.samplePoints();
        List<int[]> keyPoints = DemonVillageLayout.keyPoints();

        // One column sample per point, taken once.
        List<class_4966> columns = new ArrayList<>();
        // columns stays index-aligned with points, and keysHaveGround relies on that order.
        for (int[] p : points) {
            columns.add(context.comp_562().method_26261(
                    centerX + p[0], centerZ + p[1], context.comp_569(), context.comp_564()));
        }

        class_4966 middle = context.comp_562().method_26261(
                centerX, centerZ, context.comp_569(), context.comp_564());

        // Take the highest floor that the footprint can sit on, scanning downward.
        for (int baseY = FIRST_FLOOR; baseY >= LOWEST_FLOOR; baseY--) {
            if (!standable(middle, baseY, OPEN_ABOVE)) continue;
            int good = goodColumns(columns, baseY);
            // This is integer math for at least 85%. With 40 columns it needs 34 good, since 3400
            // >= 3400. An empty sample list passes trivially.
            if (good * 100 >= columns.size() * 85 && keysHaveGround(columns, points, keyPoints, baseY)) {
                return Optional.of(position(centerX, centerZ, baseY));
            }
        }

        // No floor passed the strict check: fall back to the one with the most good columns.
        int bestY = -1;
        // -1 can never be a real floor here, because every floor tried is at least 36.
        int bestGood = -1;
        for (int baseY = FIRST_FLOOR; baseY >= LOWEST_FLOOR; baseY--) {
            if (!standable(middle, baseY, 3)) continue;
            int good = goodColumns(columns, baseY);
            // The strict > keeps the first, higher floor on a tie, because the scan runs downward.
            if (good > bestGood) {
                bestGood = good;
                bestY = baseY;
            }
        }
        if (bestY < 0) return Optional.empty();
        return Optional.of(position(centerX, centerZ, bestY));
    }

    private static class_3195.class_7150 position(int centerX, int centerZ, int baseY) {
        return new class_3195.class_7150(
                new class_2338(centerX, baseY, centerZ),
                collector -> collector.method_35462(new DemonVillagePiece(centerX, centerZ, baseY)));
    }

    /**
     * A column is standable at y if the block there is solid ground without fluid and the given number
     * of blocks above it are air.
     */
    private static boolean standable(class_4966 column, int y, int open) {
        class_2680 ground = column.method_32892(y);
        // A fluid block, even a full one, is never standable ground.
        if (ground.method_26215() || !ground.method_26227().method_15769()) return false;
        for (int h = 1; h <= open; h++) {
            if (!column.method_32892(y + h).method_26215()) return false;
        }
        return true;
    }

    private static int goodColumns(List<class_4966> columns, int baseY) {
        int good = 0;
        for (class_4966 column : columns) {
            // The search goes from baseY+7 down to baseY-7 and counts each column at most once.
            for (int y = baseY + MAX_DEVIATION; y >= baseY - MAX_DEVIATION; y--) {
                if (standable(column, y, 3)) {
                    good++;
                    break;
                }
            }
        }
        return good;
    }

    private static boolean keysHaveGround(List<class_4966> columns, List<int[]> points,
            List<int[]> keyPoints, int baseY) {
        for (int i = 0; i < columns.size(); i++) {
            for (int[] key : keyPoints) {
                // Key points are matched to samples by coordinates. A key point absent from the
                // samples is never checked.
                if (key[0] != points.get(i)[0] || key[1] != points.get(i)[1]) continue;
                boolean found = false;
                for (int y = baseY + MAX_DEVIATION; y >= baseY - MAX_DEVIATION; y--) {
                    if (standable(columns.get(i), y, 3)) {
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
        }
        return true;
    }

    @Override
    public class_7151<?> method_41618() {
        return CharmedStructures.DEMON_VILLAGE;
    }
}
