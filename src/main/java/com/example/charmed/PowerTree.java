package com.example.charmed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each power gets a talent tree of three branches: two limbs of four nodes each (ten ranks per node) and a trunk of
 * three nodes (five ranks per node) that scales the cooldown.
 *
 * Rules the server enforces when you spend a point:
 *   - Each node must be maxed before the next node in its branch can take ranks.
 *   - The trunk nodes unlock at levels 10/20/30.
 *
 * This class holds only data and formulas; progress storage and point spending live in {@link Progression}.
 */
public class PowerTree {

    public enum BranchType {
        DAMAGE, RANGE, DURATION, EFFICIENCY, COOLDOWN
    }

    /** A branch of a power's tree: its effect type, names, and the base value with its unit. */
    public record Branch(BranchType type, String name, String label, double base, String unit) {
    }

    /** Levels at which the trunk nodes unlock. */
    public static final int[] TRUNK_LEVELS = {10, 20, 30};

    /**
     * Two limbs of 4 nodes plus 3 trunk nodes: 2 * 4 + 3 = 11 node ids, 0-10.
     */
    public static final int NODES = 11;
    /**
     * 80 limb ranks + 15 trunk ranks = 95. Levels 1 to 33 give 32 * 3 = 96 points, one more than a
     * full tree needs.
     */
    public static final int TOTAL_RANKS = 2 * 4 * 10 + 3 * 5;

    /** Branch index of the trunk. */
    public static final int TRUNK = 2;
    /** Number of limb nodes; trunk node ids start here. */
    public static final int STAT_NODES = 8;

    // Four limb nodes per limb, ten ranks each, three trunk nodes, five ranks each.
    public static final int NODES_PER_LIMB = 4;
    public static final int RANKS_PER_LIMB_NODE = 10;
    public static final int TRUNK_NODES = 3;
    public static final int RANKS_PER_TRUNK_NODE = 5;

    /**
     * A power with no tree call below gets null from branches(), and multiplier() then throws on
     * .length.
     */
    private static final Map<Power, Branch[]> TREES = new EnumMap<>(Power.class);

    /** Builds a branch that scales one ability stat. */
    private static Branch stat(BranchType type, String name, String label, double base, String unit) {
        return new Branch(type, name, label, base, unit);
    }

    private static Branch thrift(Power p) {
        // The base is the per-cast mana cost and the unit is empty, so it shows as a bare number.
        return new Branch(BranchType.EFFICIENCY, "Thrift", "Mana cost", p.manaCost, "");
    }

    private static Branch focus(Power p) {
        // Ticks to seconds at 20 ticks per second, e.g. 100 ticks -> 5.0 s.
        return new Branch(BranchType.COOLDOWN, "Focus", "Cooldown", p.cooldownTicks / 20.0, "s");
    }

    /** index 2 = "Focus" - all cooldowns get the same 3%/rank shave. */
    private static void tree(Power p, Branch b0, Branch b1) {
        // Index 2 is always Focus, so the trunk (TRUNK = 2) is the cooldown branch of every tree.
        TREES.put(p, new Branch[]{b0, b1, focus(p)});
    }

    static {
        tree(Power.TELEKINESIS, stat(BranchType.RANGE, "Force", "Reach", 8, "blocks"), thrift(Power.TELEKINESIS));
        tree(Power.ORBING, stat(BranchType.RANGE, "Reach", "Distance", 30, "blocks"), thrift(Power.ORBING));
        tree(Power.FREEZE_TIME, stat(BranchType.RANGE, "Radius", "Radius", 10, "blocks"), stat(BranchType.DURATION, "Hold", "Duration", 5, "s"));
        tree(Power.PREMONITION, stat(BranchType.RANGE, "Radius", "Radius", 24, "blocks"), stat(BranchType.DURATION, "Insight", "Duration", 10, "s"));
        tree(Power.LEVITATION, stat(BranchType.RANGE, "Swiftness", "Flying speed", 1.0, "x"), thrift(Power.LEVITATION));
        tree(Power.ASTRAL_PROJECTION, stat(BranchType.DURATION, "Spirit", "Out of body", 10, "s"), thrift(Power.ASTRAL_PROJECTION));
        tree(Power.BLOWING_UP, stat(BranchType.DAMAGE, "Fury", "Blast power", 2.5, ""), thrift(Power.BLOWING_UP));
        tree(Power.HEALING, stat(BranchType.DAMAGE, "Potency", "Healing", 3, "hearts"), thrift(Power.HEALING));
        tree(Power.DEFLECTION, stat(BranchType.RANGE, "Radius", "Radius", 6, "blocks"), stat(BranchType.DURATION, "Hold", "Duration", 6, "s"));
        tree(Power.INVISIBILITY, stat(BranchType.DURATION, "Veil", "Duration", 30, "s"), thrift(Power.INVISIBILITY));
        tree(Power.SHIELDING, stat(BranchType.RANGE, "Radius", "Radius", 5, "blocks"), stat(BranchType.DURATION, "Warding", "Duration", 20, "s"));
        tree(Power.ILLUSION, stat(BranchType.DURATION, "Mirage", "Duration", 20, "s"), thrift(Power.ILLUSION));
        tree(Power.FIREBALL, stat(BranchType.DAMAGE, "Fury", "Damage", 5, ""), thrift(Power.FIREBALL));
        tree(Power.ENERGY_BALL, stat(BranchType.DAMAGE, "Fury", "Damage", 8, ""), stat(BranchType.RANGE, "Reach", "Range", 25, "blocks"));
        tree(Power.SHIMMER, stat(BranchType.RANGE, "Reach", "Distance", 10, "blocks"), thrift(Power.SHIMMER));
        tree(Power.FEAR, stat(BranchType.RANGE, "Radius", "Radius", 12, "blocks"), stat(BranchType.DURATION, "Dread", "Duration", 8, "s"));
        tree(Power.LIGHTNING, stat(BranchType.DAMAGE, "Fury", "Damage", 10, ""), stat(BranchType.RANGE, "Reach", "Range", 40, "blocks"));
        tree(Power.CONJURE, stat(BranchType.DAMAGE, "Might", "Demon damage", 1.0, "x"), stat(BranchType.DURATION, "Binding", "Demon life", 40, "s"));
        // Thrift's base is the per-cast mana cost, Focus's is the cooldown in seconds.
    }

    public static Branch[] branches(Power power) {
        return TREES.get(power);
    }

    // --- Node grid ---
    // Node ids 0-7 are the two limbs: limb L owns nodes L*4 + tier.
    // Ids 8-10 are the trunk tiers.

    /** 0-1 = limb, 2 = trunk. */
    public static int branchOf(int node) {
        // No bounds check. Node 5 -> 5 / 4 = limb 1; any id from 8 up -> trunk.
        return node < STAT_NODES ? node / NODES_PER_LIMB : TRUNK;
    }

    /** Tier within its branch, 0 = first tier. */
    public static int tierOf(int node) {
        // Node 6 -> tier 2 of limb 1; node 9 -> trunk tier 1.
        return node < STAT_NODES ? node % NODES_PER_LIMB : node - STAT_NODES;
    }

    public static int nodeId(int branch, int tier) {
        // Inverse of branchOf/tierOf: (1, 2) -> 6, (2, 0) -> 8.
        return branch == TRUNK ? STAT_NODES + tier : branch * NODES_PER_LIMB + tier;
    }

    public static int nodesIn(int branch) {
        return branch == TRUNK ? TRUNK_NODES : NODES_PER_LIMB;
    }

    public static int maxRanks(int node) {
        return branchOf(node) == TRUNK ? RANKS_PER_TRUNK_NODE : RANKS_PER_LIMB_NODE;
    }

    /**
     * Tier 3, the last limb tier, and anything higher show as "IV".
     */
    public static String roman(int tier) {
        return switch (tier) {
            case 0 -> "I";
            case 1 -> "II";
            case 2 -> "III";
            default -> "IV";
        };
    }

    // --- Requirements & math (server side) ---

    public static int ranksInBranch(int[] ranks, int branch) {
        int n = 0;
        // At most 40 for a limb and 15 for the trunk.
        for (int tier = 0, last = nodesIn(branch); tier < last; tier++) n += ranks[nodeId(branch, tier)];
        return n;
    }

    public static int totalRanks(int[] ranks) {
        int n = 0;
        for (int r : ranks) n += r;
        return n;
    }

    public static boolean isMaxed(int[] ranks) {
        // Needs ranks to hold at least NODES entries.
        for (int node = 0; node < NODES; node++) if (ranks[node] < maxRanks(node)) return false;
        return true;
    }

    /** Level gate + sequencing: the previous node in the branch must be maxed, and trunk nodes need the level from TRUNK_LEVELS. */
    public static boolean canAddRank(int[] ranks, int level, int node) {
        // Rejects out-of-range ids before indexing, and nodes that are already full.
        if (node < 0 || node >= NODES || ranks[node] >= maxRanks(node)) return false;
        int branch = branchOf(node), tier = tierOf(node);
        // Sequencing: the tier below must be full before this one takes a rank.
        if (tier > 0 && ranks[nodeId(branch, tier - 1)] < maxRanks(nodeId(branch, tier - 1))) return false;
        // Only trunk tiers are level-gated: tier 0 needs level 10, tier 1 needs 20, tier 2 needs
        // 30.
        return branch != TRUNK || level >= TRUNK_LEVELS[tier];
    }

    public static final double STAT_STEP = 0.05;
    public static final double EFFICIENCY_STEP = 0.0125;
    public static final double COOLDOWN_STEP = 0.03;

    public static double branchMultiplier(BranchType type, int rankTotal) {
        return switch (type) {
            // A full limb of 40 ranks reaches the 0.5 floor exactly: 1 - 0.0125 * 40. A full trunk
            // of 15 ranks reaches the 0.55 floor: 1 - 0.03 * 15. Stat branches have no cap: 40
            // ranks -> 3.0.
            case EFFICIENCY -> Math.max(0.5, 1.0 - EFFICIENCY_STEP * rankTotal);
            case COOLDOWN -> Math.max(0.55, 1.0 - COOLDOWN_STEP * rankTotal);
            default -> 1.0 + STAT_STEP * rankTotal;
        };
    }

    /** Multiplier from the branch of the given type (1.0 when the power has no such branch). */
    public static double multiplier(Power power, int[] ranks, BranchType type) {
        // Scans all three branches, trunk included, and the first with a matching type decides.
        for (int b = 0; b < branches(power).length; b++)
            if (branches(power)[b].type() == type) return branchMultiplier(type, ranksInBranch(ranks, b));
        return 1.0;
    }

    public static String perRank(Branch branch) {
        return switch (branch.type()) {
            case EFFICIENCY -> "-1.25% mana cost";
            case COOLDOWN -> "-3% cooldown";
            // These texts repeat the step constants above; change them together. The label is
            // lowercased, e.g. "+5% flying speed".
            default -> "+5% " + branch.label().toLowerCase();
        };
    }
}
