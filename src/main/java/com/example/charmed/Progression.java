package com.example.charmed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Who owns which power and how each is progressing (XP, levels, skill points, tree ranks), server side, plus the sync packet.
 */
public class Progression {
    public static final int MAX_LEVEL = 33;
    public static final int POINTS_PER_LEVEL = 3;
    public static final float XP_PER_MANA = 0.5f;

    /** XP needed to go from a level to the next: 40 at level 1, then +20 per level. */
    public static int xpNeeded(int level) {
        // Level 1 -> 40 and level 32 -> 660. Going from level 1 to 33 takes 11200 XP in all.
        return 40 + 20 * (level - 1);
    }

    /** XP for one use: half the mana cost, at least 1. */
    public static int xpFor(Power power) {
        // Cost 15 -> 7.5 -> 8; a cost of 0 or 1 still gives 1 XP.
        return Math.max(1, Math.round(power.manaCost * XP_PER_MANA));
    }

    private static PowerData data() {
        return PlayerPowers.data();
    }

    /** The player's powers of one kind, in registry order - a random one of that kind is granted when none is owned yet. */
    public static List<Power> owned(UUID id, boolean demonic) {
        Set<Power> set = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
        boolean any = false;
        for (Power p : set) if (p.demonic == demonic) any = true;
        // Reading ownership changes state: the first lookup for a kind grants a random starting
        // power and saves.
        if (!any) {
            Power start = randomPower(demonic, Collections.emptySet());
            if (start != null) {
                set.add(start);
                progress(id, start);
                data().method_80();
            }
        }
        List<Power> out = new ArrayList<>();
        // Returned in Power.values() order, not in set order.
        for (Power p : Power.values()) if (p.demonic == demonic && set.contains(p)) out.add(p);
        return out;
    }

    public static boolean owns(UUID id, Power power) {
        // Goes through owned(), so even a plain check can grant the starting power.
        return owned(id, power.demonic).contains(power);
    }

    private static Power randomPower(boolean demonic, Set<Power> have) {
        List<Power> pool = new ArrayList<>();
        for (Power p : Power.values()) if (p.demonic == demonic && !have.contains(p)) pool.add(p);
        // Null when every power of that kind is already in have.
        return pool.isEmpty() ? null : pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
    }

    public static PowerProgress progress(UUID id, Power power) {
        // Entries are created on first lookup. sync() calls this for every power, owned or not.
        return data().progress.computeIfAbsent(id, k -> new EnumMap<>(Power.class)).computeIfAbsent(power, k -> new PowerProgress());
    }

    /** A rank-scaled ability multiplier for the given branch type. */
    public static double multiplier(UUID id, Power power, PowerTree.BranchType type) {
        return PowerTree.multiplier(power, progress(id, power).ranks, type);
    }

    /** Adds the XP for one use of the power, levelling up as far as it reaches. */
    public static void gainXp(class_3222 player, Power power) {
        UUID id = player.method_5667();
        PowerProgress pr = progress(id, power);
        // At the cap no XP is added, but the client is still synced.
        if (pr.level >= MAX_LEVEL) {
            sync(player);
            return;
        }
        pr.xp += xpFor(power);
        boolean leveled = false;
        // Leftover XP carries over into as many levels as it covers.
        while (pr.level < MAX_LEVEL && pr.xp >= xpNeeded(pr.level)) {
            pr.xp -= xpNeeded(pr.level);
            pr.level++;
            pr.points += POINTS_PER_LEVEL;
            leveled = true;
        }
        // Leftover XP at the cap is dropped, so xp reads 0 at max level.
        if (pr.level >= MAX_LEVEL) pr.xp = 0;
        data().method_80();
        if (leveled) {
            player.method_43496(class_2561.method_43470(power.displayName + " reached level " + pr.level + "! You earned " + POINTS_PER_LEVEL + " skill points.").method_27692(class_124.field_1065));
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 1.0f, 1.3f);
        }
        sync(player);
    }

    /**
     * Spends up to {@code count} skill points (at most 200) on a node, stopping when the points run out or the node can't take more. Maxing the whole tree grants one new power, once per power.
     */
    public static void spend(class_3222 player, Power power, int node, int count) {
        UUID id = player.method_5667();
        // Node range and ownership are checked before any progress is touched.
        if (node < 0 || node >= PowerTree.NODES || !owns(id, power)) return;
        PowerProgress pr = progress(id, power);

        int added = 0;
        // Capped at 200 tries; a count of zero or less adds nothing. canAddRank is rechecked each
        // time, so the loop stops as soon as the node fills.
        for (int i = 0; i < Math.min(count, 200) && pr.points >= 1 && PowerTree.canAddRank(pr.ranks, pr.level, node); i++) {
            pr.ranks[node]++;
            pr.points--;
            added++;
        }
        // Nothing changed, so there is no save and no sync.
        if (added == 0) return;
        data().method_80();
        if (!pr.bonusGranted && PowerTree.isMaxed(pr.ranks)) grantNewPower(player, power, pr);
        sync(player);
    }

    /** Maxing a power grants one new random power of the same kind, once per maxed power. */
    private static void grantNewPower(class_3222 player, Power from, PowerProgress pr) {
        UUID id = player.method_5667();
        Set<Power> have = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
        Power grant = randomPower(from.demonic, have);
        // Set before the null check, so a kind with no powers left is never retried.
        pr.bonusGranted = true;
        if (grant == null) return;
        have.add(grant);
        progress(id, grant); // seed the entry
        data().method_80();
        player.method_43496(class_2561.method_43470("You have learned a new power: " + grant.displayName + "!").method_27695(class_124.field_1065, class_124.field_1067));
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 1.0f, 0.8f);
    }

    /** Grants all powers at max level with every node maxed. */
    public static void unlockAll(class_3222 player) {
        UUID id = player.method_5667();
        Set<Power> have = data().owned.computeIfAbsent(id, k -> EnumSet.noneOf(Power.class));
        for (Power p : Power.values()) {
            have.add(p);
            PowerProgress pr = progress(id, p);
            pr.level = MAX_LEVEL;
            pr.xp = 0;
            pr.points = 0;
            // Every node is full and bonusGranted is true, so spend() never grants a bonus
            // afterwards.
            for (int n = 0; n < PowerTree.NODES; n++) pr.ranks[n] = PowerTree.maxRanks(n);
            pr.bonusGranted = true;
        }
        data().method_80();
        sync(player);
    }

    /** Forgets the player's powers, progress and path. */
    public static void reset(class_3222 player) {
        UUID id = player.method_5667();
        data().owned.remove(id);
        data().progress.remove(id);
        data().witch.remove(id);
        data().demonic.remove(id);
        data().path.remove(id);
        data().method_80();
        sync(player);
    }

    /** Every owned power of both kinds gains the given points. */
    public static void addPoints(class_3222 player, int amount) {
        UUID id = player.method_5667();
        // owned() runs for both kinds, so a player with none of one kind is granted a starting
        // power of that kind too.
        for (Power p : owned(id, false)) progress(id, p).points += amount;
        for (Power p : owned(id, true)) progress(id, p).points += amount;
        data().method_80();
        sync(player);
    }

    public static void sync(class_3222 player) {
        UUID id = player.method_5667();
        Path path = PlayerPowers.getPath(id);
        if (path != Path.NONE) owned(id, path.isDemonic()); // grants the starting power of the path's kind if none is owned
        // Can be null, e.g. right after reset() when the path is NONE.
        Set<Power> have = data().owned.get(id);
        List<Integer> values = new ArrayList<>();
        values.add(path.ordinal());
        for (Power p : Power.values()) {
            PowerProgress pr = progress(id, p);
            // Field order must match ProgressPayload: owned, level, xp, points, bonusGranted, then
            // the ranks.
            values.add(have != null && have.contains(p) ? 1 : 0);
            values.add(pr.level);
            values.add(pr.xp);
            values.add(pr.points);
            values.add(pr.bonusGranted ? 1 : 0);
            for (int n = 0; n < PowerTree.NODES; n++) values.add(pr.ranks[n]);
        }
        ServerPlayNetworking.send(player, new ProgressPayload(values));
    }
}
