/*
 * Exercises Progression on one server player. gainXp adds a fixed XP per cast, carries the surplus
 * across level-ups with points for each level, and drops XP once MAX_LEVEL is reached. spend
 * checks ownership and the tree rules, takes only the ranks a node has room for, and grants one
 * new power from the same book once, when the tree is full at the top level.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** Progression: XP per use, level carry-over, the cap, spending limits and the bonus power. */
class ProgressionTest {
    /**
     * Builds a server on a fresh world and registers the ProgressPayload type. It unloads
     * PlayerPowers before making player "P", so no state from another test remains.
     */
    static class_3222 player() throws Exception {
        MinecraftServer server = new MinecraftServer(Game.newWorld());
        PayloadTypeRegistry.playS2C().register(ProgressPayload.ID, ProgressPayload.CODEC);
        PlayerPowers.unload();
        return new class_3222(server, new class_3218(server, class_1937.field_25179, 1), "P");
    }

    @Test
    void xpCarriesOverLevelsAndStopsAtTheCap() throws Exception {
        class_3222 p = player();
        assertEquals(8, Progression.xpFor(Power.PREMONITION));
        assertEquals(660, Progression.xpNeeded(32));
        PowerProgress pr = Progression.progress(p.method_5667(), Power.FIREBALL);
        // The two level-ups at 3 points each give the 6 points asserted below.
        pr.xp = 95;                                                   // + 10: 105 = 40 + 60 + 5
        Progression.gainXp(p, Power.FIREBALL);
        assertEquals(3, pr.level);
        assertEquals(5, pr.xp);
        assertEquals(6, pr.points);
        // 655 + 10 = 665 reaches the 660 needed at level 32, so one level-up lands on MAX_LEVEL
        // and the 5 left over is lost.
        pr.level = 32; pr.xp = 655;
        Progression.gainXp(p, Power.FIREBALL);
        assertEquals(Progression.MAX_LEVEL, pr.level);
        assertEquals(0, pr.xp, "leftover XP at the cap is dropped");
        // At the cap, further casts leave XP at 0.
        Progression.gainXp(p, Power.FIREBALL);
        assertEquals(0, pr.xp);
        assertEquals(Progression.MAX_LEVEL, pr.level);
    }

    @Test
    void spendingStaysInsideTheRulesAndMaxingGrantsOnePower() throws Exception {
        class_3222 p = player();
        PlayerPowers.data().owned.put(p.method_5667(), EnumSet.of(Power.FIREBALL, Power.TELEKINESIS));
        Progression.progress(p.method_5667(), Power.HEALING).points = 5;
        PowerProgress pr = Progression.progress(p.method_5667(), Power.FIREBALL);
        pr.points = 12;
        Progression.spend(p, Power.FIREBALL, 1, 5);                   // tier II before tier I
        // A node index of NODES is out of range, so no points are taken.
        Progression.spend(p, Power.FIREBALL, PowerTree.NODES, 5);
        // HEALING has points but is not owned, so its points stay at 5.
        Progression.spend(p, Power.HEALING, 0, 5);                     // not owned
        assertEquals(12, pr.points);
        assertEquals(5, Progression.progress(p.method_5667(), Power.HEALING).points);
        // Asking for 500 ranks fills node 0 to its 10 and spends only 10 of the 12 points.
        Progression.spend(p, Power.FIREBALL, 0, 500);
        assertEquals(10, pr.ranks[0], "a node takes no more than its ranks");
        assertEquals(2, pr.points);
        for (int n = 0; n < PowerTree.NODES; n++) pr.ranks[n] = PowerTree.maxRanks(n);
        // Every node is full except node 10, which has one rank left, so the next spend completes
        // the tree.
        pr.ranks[10] = 4;
        pr.level = Progression.MAX_LEVEL;
        Progression.spend(p, Power.FIREBALL, 10, 1);
        assertTrue(pr.bonusGranted);
        // The demonic powers were FIREBALL alone, and now there is one more.
        assertEquals(2, Progression.owned(p.method_5667(), true).size(), "one new demonic power");
        // A second completion does not grant again, since bonusGranted is already set.
        pr.ranks[10] = 4;
        Progression.spend(p, Power.FIREBALL, 10, 1);
        assertEquals(2, Progression.owned(p.method_5667(), true).size(), "granted once");
    }
}
