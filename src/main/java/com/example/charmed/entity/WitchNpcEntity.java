/*
 * Defines village witch NPCs whose fixed Role sets health, casting tier and dialogue. Ranged
 * attacks go through MobPowers.tryCast, with a per-power cooldown map that MobPowers.healFriend
 * also uses. Goals keep the witch near her home and target demon entity types and players on the
 * demon path. On the server, each tick lowers every cooldown by one and tries to heal a friend
 * every 10 ticks. Right-clicking sends dialogue in chat, and the home position is saved to NBT and
 * restored on load.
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
 * The witch villagers - High Priestess, Forest Witch, Dark Witch, Kitchen Witch,
 * Nature Witch and Elementalist Mage. They talk when clicked, wander near their home,
 * heal their friends and attack demons and demon-path players using their role's power set.
 */
public class WitchNpcEntity extends class_1314 implements class_1603 {

    /**
     * Each role carries an id, a power tier, a maximum health and three dialogue lines passed as
     * varargs.
     */
    public enum Role {
        HIGH_PRIESTESS("high_priestess", 3, 120,
                "Welcome to the coven, sister. Walk lightly and the Book will answer you.",
                "I lead this coven. Harm none, but never let the darkness through our doors.",
                "Power is a gift to be shared. Remember that when the Book grows warm in your hands."),
        FOREST_WITCH("forest_witch", 2, 50,
                "The forest speaks to those who listen. Mind my garden, will you?",
                "Roots, bark and moonlit leaves - everything you need grows right outside.",
                "Some herbs only bloom when no one is watching."),
        DARK_WITCH("dark_witch", 3, 80,
                "I read the shadows in the tower. They told me you were coming.",
                "Not all dark magic is evil, and not all light is kind.",
                "Careful what you ask of the stars. They answer."),
        KITCHEN_WITCH("kitchen_witch", 1, 30,
                "Come in, come in! The kettle is always on in the apothecary.",
                "A pinch of salt, a drop of moonwater, and a lot of patience - that is all a good potion needs.",
                "Hungry? Everything tastes better when it is stirred clockwise."),
        NATURE_WITCH("nature_witch", 2, 50,
                "Every creature here is under my protection. Please be gentle.",
                "The moss remembers every footstep. Walk with respect.",
                "Rain, stone and wind all have their own songs."),
        ELEMENTALIST_MAGE("elementalist_mage", 3, 80,
                "Fire, water, earth and air. Four forces, and I answer to all of them.",
                "Stand near my hearth and feel the elements balance.",
                "Control is the first lesson. Everything else is just weather.");

        public final String id;
        /** Power tier this witch casts and heals with. */
        public final int tier;
        public final int health;
        private final String[] lines;

        Role(String id, int tier, int health, String... lines) {
            this.id = id;
            this.tier = tier;
            this.health = health;
            this.lines = lines;
        }

        /** A rotating line of dialogue; each index cycles through the role's lines. */
        public String line(int i) {
            return lines[Math.floorMod(i, lines.length)];
        }
    }

    private final Role role;
    /**
     * Remaining ticks per power, shared with the MobPowers calls; this class only counts entries
     * down and never adds them.
     */
    private final Map<Power, Integer> cooldowns = new EnumMap<>(Power.class);
    /**
     * The first heal attempt comes after 20 server ticks, and later ones every 10.
     */
    private int healCheck = 20;
    /**
     * Advances once per conversation with a player who is not on the demon path, choosing the next
     * role line.
     */
    private int talkCount = 0;
    /**
     * Stays null until setHome is called, and it is saved only when set.
     */
    private class_2338 home = null;

    public WitchNpcEntity(class_1299<? extends WitchNpcEntity> type, class_1937 world, Role role) {
        super(type, world);
        this.role = role;
        // The role's health replaces the default 40 maximum before health is set, so a High
        // Priestess gets 120 instead of being capped at 40.
        this.method_5996(class_5134.field_23716).method_6192(role.health);
        this.method_6033(role.health);
        // Zeroes the inherited experience value so that killing a witch gives none.
        this.field_6194 = 0;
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

    /** @param pos the witch's home - she wanders near it and returns if she strays too far. */
    public void setHome(class_2338 pos) {
        this.home = pos;
        // Also limits wandering to a radius of 9 around pos, which is why loading goes through
        // setHome as well.
        this.method_18408(pos, 9);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Ranged attack at speed 1.0, waiting 30 ticks between attacks, up to 12 blocks; each
        // attack ends up in method_7105, which casts a power.
        this.field_6201.method_6277(2, new class_1381(this, 1.0, 30, 12.0f));
        this.field_6201.method_6277(5, new class_1394(this, 0.6));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(7, new class_1376(this));

        // The first three target goals pick demons by entity type; the goals at priority 3 share
        // that slot.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, HostileDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, LesserDemonEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, DemonNpcEntity.class, true));
        // Demon-path players are checked by UUID through PlayerPowers, with 10 as the random check
        // chance and visibility required.
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, 10, true, false,
                entity -> entity instanceof class_1657 player
                        && PlayerPowers.getPath(player.method_5667()) == Path.DEMON));
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only main-hand clicks are handled; off-hand clicks pass, so one click does not produce
        // two lines.
        if (hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }
        if (!this.method_37908().field_9236) {
            // Demon-path players always get the same warning, and their talks do not advance
            // talkCount.
            String line = PlayerPowers.getPath(player.method_5667()) == Path.DEMON
                    ? "I smell brimstone on you. Leave this village, demon."
                    : role.line(talkCount++);
            // Formats the message as "<name> line" in chat (false means not the action bar),
            // tinted with one chat colour.
            player.method_7353(class_2561.method_43470("<").method_10852(this.method_5477()).method_27693("> ")
                    .method_10852(class_2561.method_43470(line)).method_27692(class_124.field_1076), false);
        }
        // Reports success on both sides, so the client and the server treat the click as handled.
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // pullProgress is ignored; the cast uses the role's tier and the shared cooldown map.
        MobPowers.tryCast(this, target, role.tier, false, cooldowns);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }
        // Every power's cooldown drops by one tick and stops at zero.
        cooldowns.replaceAll((power, left) -> Math.max(0, left - 1));
        if (--healCheck <= 0) {
            healCheck = 10;
            MobPowers.healFriend(this, role.tier, cooldowns);
        }
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false; // Witches never despawn when far from players.
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // All three coordinates are written together, and loading only checks HomeX before reading
        // the Y and Z values.
        if (home != null) {
            nbt.method_10569("HomeX", home.method_10263());
            nbt.method_10569("HomeY", home.method_10264());
            nbt.method_10569("HomeZ", home.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("HomeX")) {
            this.setHome(new class_2338(nbt.method_10550("HomeX"), nbt.method_10550("HomeY"), nbt.method_10550("HomeZ")));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14736;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14645;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14820;
    }
}
