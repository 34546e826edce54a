package com.example.charmed;

/** Live mastery state for one power. */
public class PowerProgress {
    /**
     * Loading clamps level to at least 1, and xp and points to at least 0.
     */
    public int level = 1, xp = 0, points = 0;
    /** ranks[i] = ranks bought in tree node i (see PowerTree). */
    public int[] ranks = new int[PowerTree.NODES];
    public boolean bonusGranted = false;
}
