package com.example.charmed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

/**
 * Finds free spots for an entity to stand at, for teleport effects.
 */
public class SafeTeleport {
    /**
     * Returns a standing position (feet) along the player's line of sight, up to {@code range}, where the player's standing box fits, or null. The spot at the hit face (or at the end of the ray) is tried first, then spots stepping back toward the player.
     */
    public static class_243 find(class_1937 world, class_1657 player, double range) {
        // Ray runs from the eyes along the look direction for range blocks.
        class_243 start = player.method_33571(), end = start.method_1019(player.method_5828(1.0f).method_1021(range));
        class_4048 dims = player.method_18377(class_4050.field_18076);
        double eye = player.method_5751();
        class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        List<class_243> firstCheck = new ArrayList<>();
        class_243 base;
        // Nothing hit, so the ray's end point is the base.
        if (hit.method_17783() == class_239.class_240.field_1333) {
            base = end;
            // Nothing hit: the end of the ray is at eye level.
            firstCheck.add(end.method_1023(0, eye, 0));
        } else {
            base = hit.method_17784();
            class_2350 side = hit.method_17780();
            switch (side) {
                // Top face: stand on it.
                case field_11036:
                    // 0.01 up so the box doesn't overlap the surface it stands on.
                    firstCheck.add(base.method_1031(0, 0.01, 0));
                    break;
                // Bottom face: hang the box below it.
                case field_11033:
                    // Subtracts the full standing height so the top of the box meets the face.
                    firstCheck.add(base.method_1023(0, dims.comp_2186(), 0));
                    break;
                // Side face: step out by half the width.
                default:
                    // Half the width plus a 0.05 margin, e.g. width 0.6 -> 0.35.
                    double out = dims.comp_2185() / 2 + 0.05;
                    class_243 fromSide = base.method_1031(side.method_10148() * out, 0, side.method_10165() * out);
                    // The hit point is treated as eye level and moved down to the feet.
                    firstCheck.add(fromSide.method_1023(0, eye, 0));
                    break;
            }
        }
        // Then walk back from the hit point toward the player in quarter-block steps.
        double reach = start.method_1022(base);
        // One candidate per 0.25 blocks, e.g. a reach of 10 gives 40 more spots.
        for (double step = 0.25; step <= reach; step += 0.25) {
            class_243 p = base.method_1020(player.method_5828(1.0f).method_1021(step));
            firstCheck.add(p.method_1023(0, eye, 0));
        }
        // The first spot that fits wins, so spots nearer the hit point win over ones nearer the
        // player.
        for (class_243 pos : firstCheck) {
            class_243 fitted = fitUpwards(world, player, dims, pos);
            if (fitted != null) {
                return fitted;
            }
        }
        return null;
    }

    /** A standing spot with solid ground below, near a point, trying small vertical offsets. */
    public static class_243 standNear(class_1937 world, class_1309 to, class_243 from) {
        class_4048 dims = to.method_18377(class_4050.field_18076);
        // Nearest offsets first, alternating up and down.
        int[] levels = {0, 1, -1, 2, -2, 3, -3};
        for (int dy : levels) {
            class_243 fitted = fitUpwards(world, to, dims, from.method_1031(0, dy, 0));
            if (fitted != null) {
                class_2338 below = class_2338.method_49638(fitted).method_10074();
                class_2680 bs = world.method_8320(below);
                // Accepted only when the block under the feet counts as solid.
                if (bs.method_26212(world, below)) return fitted;
            }
        }
        return null;
    }

    /** Places the box with its bottom at {@code base}, rising 0.1 blocks at a time until free (0-2 blocks of lift), or null. */
    private static class_243 fitUpwards(class_1937 world, class_1297 player, class_4048 dims, class_243 base) {
        // About 21 heights from 0 to 2 blocks, lowest first.
        for (double lift = 0.0; lift <= 2.0; lift += 0.1) {
            class_243 pos = base.method_1031(0, lift, 0);
            class_238 box = dims.method_30757(pos);
            // Any collision inside the box rejects this height.
            if (world.method_20812(player, box).iterator().hasNext()) continue;
            return pos;
        }
        return null;
    }

}
