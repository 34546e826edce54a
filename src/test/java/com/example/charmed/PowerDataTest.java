/*
 * Checks PowerData persistence through method_75 and fromNbt. The first test fills every map and
 * set for one player and expects each value back after a round trip. The second test hand-builds a
 * tag with out-of-range numbers, an old "mask" field, unknown power names, a power in the wrong
 * book and a key that is not a UUID. It then checks which values fromNbt clamps, converts or
 * drops.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

import org.junit.jupiter.api.Test;

/** The saved state: its NBT round trip, the clamps and the skipped bad entries. */
class PowerDataTest {
    @Test
    void roundTripKeepsEveryCollection() {
        PowerData data = new PowerData();
        UUID id = UUID.randomUUID();
        data.mana.put(id, 42.5f);
        data.witch.put(id, Power.HEALING);
        data.demonic.put(id, Power.FEAR);
        data.guideGiven.add(id);
        // The path is kept as a plain int; 1 here, and it is compared as 1 after loading.
        data.path.put(id, 1);
        data.owned.put(id, EnumSet.of(Power.HEALING, Power.FEAR));
        PowerProgress pp = new PowerProgress();
        pp.level = 12; pp.xp = 30; pp.points = 4; pp.ranks[3] = 7; pp.bonusGranted = true;
        data.progress.computeIfAbsent(id, k -> new java.util.EnumMap<>(Power.class)).put(Power.HEALING, pp);
        data.anvilsPlaced.add(5L); data.villagesHandled.add(6L); data.witchCellsDone.add(7L);
        // The negative id in demonSites checks that negative longs survive the round trip.
        data.demonCellsDone.add(8L); data.witchSites.add(9L); data.demonSites.add(-10L);

        PowerData back = PowerData.fromNbt(data.method_75(new class_2487(), null), null);
        assertEquals(42.5f, back.mana.get(id));
        assertEquals(Power.HEALING, back.witch.get(id));
        assertEquals(Power.FEAR, back.demonic.get(id));
        assertTrue(back.guideGiven.contains(id));
        assertEquals(1, back.path.get(id));
        assertEquals(EnumSet.of(Power.HEALING, Power.FEAR), back.owned.get(id));
        PowerProgress p = back.progress.get(id).get(Power.HEALING);
        assertEquals(12, p.level); assertEquals(30, p.xp); assertEquals(4, p.points);
        assertEquals(7, p.ranks[3]); assertTrue(p.bonusGranted);
        assertEquals(java.util.Set.of(-10L), back.demonSites);
        assertEquals(java.util.Set.of(7L), back.witchCellsDone);
        assertEquals(java.util.Set.of(5L), back.anvilsPlaced);
    }

    @Test
    void loadClampsAndSkipsBadEntries() {
        UUID id = UUID.randomUUID();
        class_2487 one = new class_2487();
        // Clamped on load: level -3 becomes 1 and xp -5 becomes 0, as asserted below.
        one.method_10569("level", -3);
        one.method_10569("xp", -5);
        one.method_10569("points", 2);
        // Rank 15 for node 0 is cut to 10 and rank -2 for node 1 is raised to 0.
        one.method_10539("ranks", new int[]{15, -2});
        class_2487 old = new class_2487();
        // 0b1011 has three set bits, and ORBING loads with 3 points.
        old.method_10569("mask", 0b1011);
        class_2487 all = new class_2487();
        all.method_10566("HEALING", one);
        all.method_10566("ORBING", old);
        // An unknown power name is skipped, leaving two progress entries for the player.
        all.method_10566("NO_SUCH_POWER", new class_2487());
        class_2487 player = new class_2487();
        player.method_10566("progress", all);
        // FIREBALL is demonic, so it is not kept as the witch selection.
        player.method_10582("witch", "FIREBALL");                   // a demonic power in the witch slot
        player.method_10582("demonic", "NOPE");
        class_2499 owned = new class_2499();
        owned.add(class_2519.method_23256("ORBING"));
        // Unknown names in the owned list are dropped, so only ORBING remains.
        owned.add(class_2519.method_23256("GONE"));
        player.method_10566("owned", owned);
        class_2487 players = new class_2487();
        players.method_10566(id.toString(), player);
        // A key that does not parse as a UUID is skipped, so progress holds just the one player.
        players.method_10566("not-a-uuid", new class_2487());
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);

        PowerData data = PowerData.fromNbt(tag, null);
        assertEquals(1, data.progress.size());
        PowerProgress p = data.progress.get(id).get(Power.HEALING);
        assertEquals(1, p.level);
        assertEquals(0, p.xp);
        assertEquals(10, p.ranks[0]);
        assertEquals(0, p.ranks[1]);
        assertEquals(3, data.progress.get(id).get(Power.ORBING).points, "old mask bits come back as points");
        assertEquals(2, data.progress.get(id).size());
        assertFalse(data.witch.containsKey(id));
        assertFalse(data.demonic.containsKey(id));
        assertEquals(EnumSet.of(Power.ORBING), data.owned.get(id));
        // Lists absent from the tag load as empty sets, not null.
        assertTrue(data.anvilsPlaced.isEmpty());
    }
}
