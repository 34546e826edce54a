/*
 * Keeps per-player magic state (mana, witch and demonic power, guide flag, path number, owned
 * powers and per-power progress) plus six sets of long position keys, and converts all of it to
 * and from a compound tag. method_75 writes one sub-compound per player under "players", keyed by
 * the UUID string, and writes each position set as a long array. fromNbt rebuilds a fresh instance
 * from the same keys, so both sides must agree on every key name. When reading, fromNbt skips or
 * clamps anything it cannot parse instead of failing.
 */
package com.example.charmed;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_7225;

/**
 * Saved magic state for every witch.
 */
public class PowerData extends class_18 {

    /**
     * Every per-player collection is optional for a given UUID; a player absent from all of them
     * gets no entry when saved.
     */
    public final Map<UUID, Float> mana = new HashMap<>();
    public final Map<UUID, Power> witch = new HashMap<>();
    public final Map<UUID, Power> demonic = new HashMap<>();
    public final Set<UUID> guideGiven = new HashSet<>();
    public final Map<UUID, Integer> path = new HashMap<>();
    public final Map<UUID, Set<Power>> owned = new HashMap<>();
    /**
     * fromNbt rebuilds these inner maps as EnumMap and the owned sets as EnumSet, so after a
     * reload they iterate in Power declaration order.
     */
    public final Map<UUID, Map<Power, PowerProgress>> progress = new HashMap<>();
    public final Set<Long> anvilsPlaced = new HashSet<>();
    public final Set<Long> villagesHandled = new HashSet<>();
    public final Set<Long> witchCellsDone = new HashSet<>();
    public final Set<Long> demonCellsDone = new HashSet<>();
    public final Set<Long> witchSites = new HashSet<>();
    public final Set<Long> demonSites = new HashSet<>();
    /**
     * Pairs the no-argument constructor with fromNbt, giving a blank instance or one rebuilt from
     * a saved tag.
     */
    public static final class_18.class_8645<PowerData> TYPE = new class_18.class_8645<>(PowerData::new,
            PowerData::fromNbt, null);

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 players = new class_2487();
        // Union of every uuid that has any stored state, so entries present
        // in only one collection still persist.
        Set<UUID> ids = new HashSet<>();
        ids.addAll(mana.keySet());
        ids.addAll(witch.keySet());
        ids.addAll(demonic.keySet());
        ids.addAll(guideGiven);
        ids.addAll(owned.keySet());
        ids.addAll(progress.keySet());
        ids.addAll(path.keySet());
        for (UUID id : ids) {
            class_2487 player = new class_2487();
            if (mana.containsKey(id)) player.method_10548("mana", mana.get(id));
            // Powers are stored by enum name, so renaming a Power constant makes older saves drop
            // that entry on load, because valueOf throws and the read is skipped.
            if (witch.containsKey(id)) player.method_10582("witch", witch.get(id).name());
            if (demonic.containsKey(id)) player.method_10582("demonic", demonic.get(id).name());
            // The guide flag is written only as true; a player without it simply has no guide key.
            if (guideGiven.contains(id)) player.method_10556("guide", true);
            if (path.containsKey(id)) player.method_10569("path", path.get(id));
            Set<Power> known = owned.get(id);
            // Empty owned sets and progress maps are not written, and fromNbt also discards them
            // when nothing valid remains, so empty and missing end up the same after a round trip.
            if (known != null && !known.isEmpty()) {
                class_2499 list = new class_2499();
                for (Power power : known) list.add(class_2519.method_23256(power.name()));
                player.method_10566("owned", list);
            }
            Map<Power, PowerProgress> prog = progress.get(id);
            if (prog != null && !prog.isEmpty()) {
                class_2487 all = new class_2487();
                for (var entry : prog.entrySet()) {
                    PowerProgress pp = entry.getValue();
                    class_2487 one = new class_2487();
                    one.method_10569("level", pp.level);
                    one.method_10569("xp", pp.xp);
                    one.method_10569("points", pp.points);
                    // The ranks array is written at its in-memory length; fromNbt reads back at
                    // most PowerTree.NODES entries.
                    one.method_10539("ranks", pp.ranks);
                    one.method_10556("bonus", pp.bonusGranted);
                    all.method_10566(entry.getKey().name(), one);
                }
                player.method_10566("progress", all);
            }
            players.method_10566(id.toString(), player);
        }
        tag.method_10566("players", players);
        tag.method_10564("anvils", toArray(anvilsPlaced));
        tag.method_10564("villages", toArray(villagesHandled));
        tag.method_10564("witchcells", toArray(witchCellsDone));
        tag.method_10564("demoncells", toArray(demonCellsDone));
        tag.method_10564("witchsites", toArray(witchSites));
        tag.method_10564("demonsites", toArray(demonSites));
        return tag;
    }

    /**
     * Keys under "players" that are not valid UUID strings are skipped whole, and a bad power name
     * drops only that one entry.
     */
    public static PowerData fromNbt(class_2487 tag, class_7225.class_7874 registries) {
        PowerData data = new PowerData();
        class_2487 players = tag.method_10562("players");
        for (String key : players.method_10541()) {
            UUID id;
            try { id = UUID.fromString(key); }
            catch (IllegalArgumentException e) { continue; }
            class_2487 player = players.method_10562(key);
            if (player.method_10545("mana")) data.mana.put(id, player.method_10583("mana"));
            readPower(player, "witch", false, id, data.witch);
            readPower(player, "demonic", true, id, data.demonic);
            if (player.method_10577("guide")) data.guideGiven.add(id);
            if (player.method_10545("path")) data.path.put(id, player.method_10550("path"));
            if (player.method_10545("owned")) {
                class_2499 list = player.method_10554("owned", 8); // 8 = string tag type
                Set<Power> known = EnumSet.noneOf(Power.class);
                for (int i = 0; i < list.size(); i++) {
                    try { known.add(Power.valueOf(list.method_10608(i))); }
                    catch (IllegalArgumentException ignored) { }
                }
                if (!known.isEmpty()) data.owned.put(id, known);
            }
            if (player.method_10545("progress")) {
                class_2487 all = player.method_10562("progress");
                Map<Power, PowerProgress> prog = new EnumMap<>(Power.class);
                for (String powerName : all.method_10541()) {
                    try {
                        Power power = Power.valueOf(powerName);
                        class_2487 c = all.method_10562(powerName);
                        PowerProgress pp = new PowerProgress();
                        // Loaded numbers are clamped: level is at least 1, and xp and points are
                        // at least 0. For example, a stored level of 0 comes back as 1.
                        pp.level = Math.max(1, c.method_10550("level"));
                        pp.xp = Math.max(0, c.method_10550("xp"));
                        pp.points = Math.max(0, c.method_10550("points"));
                        int[] saved = c.method_10561("ranks");
                        // Reads only the first NODES entries, each clamped into
                        // 0..PowerTree.maxRanks(n). A shorter saved array leaves the remaining
                        // nodes at 0, and a longer one has its extra entries ignored.
                        for (int n = 0; n < PowerTree.NODES && n < saved.length; n++)
                            pp.ranks[n] = Math.max(0, Math.min(PowerTree.maxRanks(n), saved[n]));
                        // Saves without ranks but with an old bitmask get one point back per set bit.
                        if (saved.length == 0 && c.method_10545("mask")) pp.points += Integer.bitCount(c.method_10550("mask"));
                        pp.bonusGranted = c.method_10577("bonus");
                        prog.put(power, pp);
                    } catch (IllegalArgumentException ignored) { }
                }
                if (!prog.isEmpty()) data.progress.put(id, prog);
            }
        }
        // Duplicates in a saved array collapse into one set entry.
        for (long pos : tag.method_10565("anvils")) data.anvilsPlaced.add(pos);
        for (long pos : tag.method_10565("villages")) data.villagesHandled.add(pos);
        for (long pos : tag.method_10565("witchcells")) data.witchCellsDone.add(pos);
        for (long pos : tag.method_10565("demoncells")) data.demonCellsDone.add(pos);
        for (long pos : tag.method_10565("witchsites")) data.witchSites.add(pos);
        for (long pos : tag.method_10565("demonsites")) data.demonSites.add(pos);
        return data;
    }

    /**
     * Copies in the set's iteration order, which for a HashSet is arbitrary; only membership
     * survives a save.
     */
    private static long[] toArray(Set<Long> set) {
        long[] out = new long[set.size()];
        int i = 0;
        for (long l : set) out[i++] = l;
        return out;
    }

    private static void readPower(class_2487 player, String key, boolean demonic, UUID id, Map<UUID, Power> into) {
        if (!player.method_10545(key)) return;
        try {
            Power power = Power.valueOf(player.method_10558(key));
            // Keeps the power only if its demonic flag matches the slot, so a demonic power saved
            // under "witch", or the reverse, is dropped on load.
            if (power.demonic == demonic) into.put(id, power);
        } catch (IllegalArgumentException ignored) { }
    }

}
