/*
 * Holds the local player's progress in static arrays with one slot per Power constant, and apply
 * overwrites them from a flat list of integers. Index 0 is the path; power i's block starts at 1 +
 * i * ProgressPayload.FIELDS and holds the owned flag, level, xp, points, the bonus flag, then
 * PowerTree.NODES ranks.
 */
package com.example.charmed.client;

import com.example.charmed.Power;
import com.example.charmed.PowerTree;
import com.example.charmed.ProgressPayload;

import java.util.Arrays;
import java.util.List;

/**
 * The local player's path, powers and casting ranks, mirrored from values sent by the server.
 * Each power takes 16 values after the leading path value.
 */
public class ClientProgress {
    private static final int N = Power.values().length;

    public static int path = 0;
    public static final boolean[] owned = new boolean[N];
    public static final int[] level = new int[N];
    public static final int[] xp = new int[N];
    public static final int[] points = new int[N];
    public static final boolean[] bonus = new boolean[N];
    public static final int[][] ranks = new int[N][PowerTree.NODES];

    static {
        // Level starts at 1, the same floor that apply enforces when a value of 0 or less arrives.
        Arrays.fill(level, 1);
    }

    public static void apply(List<Integer> v) {
        if (v.isEmpty()) return;
        path = v.get(0);
        for (int i = 0; i < N; i++) {
            int base = 1 + i * ProgressPayload.FIELDS;
            // A list too short for a block stops the loop, so that power and every later one keep
            // their previous values; an empty list leaves even path unchanged.
            if (base + ProgressPayload.FIELDS > v.size()) break;
            owned[i] = v.get(base) == 1;
            level[i] = Math.max(1, v.get(base + 1));
            xp[i] = v.get(base + 2);
            points[i] = v.get(base + 3);
            bonus[i] = v.get(base + 4) == 1;
            for (int n = 0; n < PowerTree.NODES; n++) {
                ranks[i][n] = v.get(base + 5 + n);
            }
        }
    }
}
