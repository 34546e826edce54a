/*
 * Defines a demon NPC whose health, spoken lines and casting tier all come from a fixed Role given
 * at construction. A right-click with hand field_5808 sends the player a coloured chat line:
 * either the role's next line, chosen by the talkCount counter, or a fixed warning for players
 * whose path is WITCH. method_7105 passes the role's tier and this entity's own cooldown map to
 * MobPowers.tryCast, and method_5773 lowers those cooldowns by one per call when field_9236 is
 * false. A home set through setHome is written to NBT as three integers and restored through
 * setHome in method_5749.
 */
package com.example.charmed.entity;

import com.example.charmed.MobPowers;
import com.example.charmed.Path;
import com.example.charmed.PlayerPowers;
import com.example.charmed.Power;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1603;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A demon NPC with a fixed role. It speaks a line from its role when a player
 * right-clicks it, casts demon powers at its targets and attacks witches,
 * villagers and witch-path players.
 */
public class DemonNpcEntity extends class_1314 implements class_1603 {

    /**
     * Each constant holds an id, a tier that is passed to MobPowers.tryCast, a health value used
     * for both maximum and current health, and its spoken lines.
     */
    public enum Role {
        THE_SOURCE("the_source", 3, 140,
                "You stand before the Source. Speak, and choose your words with care.",
                "All power flows back to me in the end. The Keep is only where I wait.",
                "Kneel or do not. The dark does not need your answer."),
        SMOKE_DEMON("smoke_demon", 2, 70,
                "Mind the embers. The forge burns hotter than you think.",
                "Steel, ash and a little brimstone. That is how everything worth having is made.",
                "I was a whisper once. Now I am the smoke that fills the hall."),
        KOZA_DEMON("koza_demon", 3, 90,
                "The shrine hears all prayers. Few of them are answered kindly.",
                "Silence is the only offering the Abyss truly respects.",
                "Look into the dark long enough and it will learn your name.");

        public final String id;
        public final int tier;
        public final int health;
        private final String[] lines;

        Role(String id, int tier, int health, String... lines) {
            this.id = id;
            this.tier = tier;
            this.health = health;
            this.lines = lines;
        }

        public String line(int i) {
            // floorMod wraps any int, negatives included, onto a valid index: with three lines, i
            // = 4 picks index 1 and i = -1 picks index 2.
            return lines[Math.floorMod(i, lines.length)];
        }
    }

    private final Role role;
    /**
     * Remaining cooldown per Power; MobPowers.tryCast receives this map, and method_5773 counts
     * every entry down to 0.
     */
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    /**
     * Advanced only when a role line is spoken, so witch players do not move it on; wrapping in
     * Role.line keeps it valid even after it overflows to a negative value.
     */
    private int talkCount = 0;
    /**
     * Stays null until setHome runs; only a non-null home is saved.
     */
    private class_2338 home = null;

    public DemonNpcEntity(class_1299<? extends DemonNpcEntity> type, class_1937 world, Role role) {
        super(type, world);
        this.role = role;
        // The role's health replaces the 40.0 base from createAttributes, and current health is
        // set afterwards so the NPC starts full; for example, SMOKE_DEMON starts at 70. field_6194
        // is set to 0 here, whereas the hostile entities take it from their tier tables.
        method_5996(class_5134.field_23716).method_6192(role.health);
        method_6033(role.health);
        field_6194 = 0;
    }

    public Role getRole() {
        return role;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    /** Anchor the NPC to a spawn. */
    public void setHome(class_2338 pos) {
        this.home = pos;
        // The position is also kept in the home field, because method_5652 reads that field, not
        // the value passed to method_18408.
        method_18408(pos, 9);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new class_1381(this, 1.0, 30, 12.0f));
        field_6201.method_6277(5, new class_1394(this, 0.6));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(7, new class_1376(this));

        // Players are picked only through the isWitchPlayer predicate, so players on other paths
        // are never chosen by the priority-5 goal.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, HostileWitchEntity.class, true));
        field_6185.method_6277(3, new class_1400<>(this, WitchNpcEntity.class, true));
        field_6185.method_6277(4, new class_1400<>(this, class_1646.class, true));
        field_6185.method_6277(5, new class_1400<>(this, class_1657.class, 10, true, false,
                this::isWitchPlayer));
    }

    /**
     * Non-player entities return false; for players, the path is looked up by UUID and must equal
     * WITCH.
     */
    private boolean isWitchPlayer(class_1309 e) {
        return e instanceof class_1657 p
                && PlayerPowers.getPath(p.method_5667()) == Path.WITCH;
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Other hands return field_5811 without speaking.
        if (hand != class_1268.field_5808) return class_1269.field_5811;
        // The line is chosen and sent only when field_9236 is false, but the return value below is
        // still computed on both sides.
        if (!method_37908().field_9236) {
            String line = isWitchPlayer(player)
                    ? "I smell lavender on you. Leave, witch, before I lose my patience."
                    : role.line(talkCount++);
            // The message reads as "<name> line", with the whole text styled field_1079; false is
            // passed as the second argument.
            player.method_7353(class_2561.method_43470("<")
                    .method_10852(method_5477())
                    .method_27693("> ")
                    .method_10852(class_2561.method_43470(line))
                    .method_27692(class_124.field_1079), false);
        }
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // pullProgress is ignored. The fourth argument is true here, as in HostileDemonEntity,
        // while HostileWitchEntity passes false.
        MobPowers.tryCast(this, target, role.tier, true, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        // Each cooldown falls by one and is clamped at 0, so a value of 3 reaches 0 after three
        // calls and then stays there.
        cooldowns.replaceAll((p, v) -> Math.max(0, v - 1));
    }

    @Override
    public boolean method_5974(double distanceToClosestEntity) {
        return false; // never despawned
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (home != null) {
            nbt.method_10569("HomeX", home.method_10263());
            nbt.method_10569("HomeY", home.method_10264());
            nbt.method_10569("HomeZ", home.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Only HomeX is checked; HomeY and HomeZ are read on the assumption that they were written
        // together, as method_5652 does. Going through setHome reapplies method_18408.
        if (nbt.method_10545("HomeX")) {
            setHome(new class_2338(nbt.method_10550("HomeX"), nbt.method_10550("HomeY"),
                    nbt.method_10550("HomeZ")));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14812;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }
}
