/*
 * Tests PowerTree's static rules on a bare int array holding one rank count per node. canAddRank
 * takes the ranks, the power's level and a node index. It refuses out-of-range nodes and full
 * nodes, a node before the one ahead of it is full, and trunk nodes below their level gate. The
 * multiplier tests check the branch effects and their floors.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The tree rules: sequencing, trunk level gates, multipliers and their caps. */
class PowerTreeTest {
    @Test
    void nodesFillInOrderAndTrunkWaitsForLevels() {
        int[] ranks = new int[PowerTree.NODES];
        assertTrue(PowerTree.canAddRank(ranks, 1, 0));
        assertFalse(PowerTree.canAddRank(ranks, 1, 1), "tier II before tier I is full");
        // Node indices below 0 or at NODES are refused rather than throwing.
        assertFalse(PowerTree.canAddRank(ranks, 1, -1));
        assertFalse(PowerTree.canAddRank(ranks, 1, PowerTree.NODES));
        ranks[0] = 10;
        assertTrue(PowerTree.canAddRank(ranks, 1, 1));
        assertFalse(PowerTree.canAddRank(ranks, 1, 0), "a full node takes no more");
        // Node 8 opens at level 10: refused at level 9, allowed at level 10.
        assertFalse(PowerTree.canAddRank(ranks, 9, 8));
        assertTrue(PowerTree.canAddRank(ranks, 10, 8));
        ranks[8] = 5;
        // Node 9 needs level 20 as well as a full node 8, which holds 5 ranks.
        assertFalse(PowerTree.canAddRank(ranks, 19, 9));
        assertTrue(PowerTree.canAddRank(ranks, 20, 9));
        // Nodes before 8 take 10 ranks; node 10 takes 5.
        assertEquals(5, PowerTree.maxRanks(10));
        assertEquals(10, PowerTree.maxRanks(7));
    }

    @Test
    void multipliersFollowTheBranchAndStopAtTheirFloors() {
        int[] ranks = new int[PowerTree.NODES];
        for (int n = 0; n < 4; n++) ranks[n] = 10;                  // limb 0 full: 40 ranks
        // 40 ranks in FIREBALL's damage limb raise its multiplier from 1.0 to 3.0. The other two
        // branches stay at 1.0 because their limbs are empty.
        assertEquals(3.0, PowerTree.multiplier(Power.FIREBALL, ranks, PowerTree.BranchType.DAMAGE), 1e-9);
        assertEquals(1.0, PowerTree.multiplier(Power.FIREBALL, ranks, PowerTree.BranchType.EFFICIENCY), 1e-9);
        assertEquals(1.0, PowerTree.multiplier(Power.FIREBALL, ranks, PowerTree.BranchType.DURATION), 1e-9);
        // 60 ranks of efficiency stop at the 0.5 floor.
        assertEquals(0.5, PowerTree.branchMultiplier(PowerTree.BranchType.EFFICIENCY, 60), 1e-9);
        assertEquals(0.55, PowerTree.branchMultiplier(PowerTree.BranchType.COOLDOWN, 30), 1e-9);
        ranks[8] = 5;
        assertEquals(0.85, PowerTree.multiplier(Power.HEALING, ranks, PowerTree.BranchType.COOLDOWN), 1e-9);
        assertFalse(PowerTree.isMaxed(ranks));
        // Filling every node to maxRanks is the state isMaxed reports and totalRanks sums to
        // TOTAL_RANKS.
        for (int n = 0; n < PowerTree.NODES; n++) ranks[n] = PowerTree.maxRanks(n);
        assertTrue(PowerTree.isMaxed(ranks));
        assertEquals(PowerTree.TOTAL_RANKS, PowerTree.totalRanks(ranks));
        // Every power has exactly three branches.
        for (Power p : Power.values()) assertEquals(3, PowerTree.branches(p).length, p.name());
    }
}
