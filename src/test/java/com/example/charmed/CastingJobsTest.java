/*
 * Runs each test as one game session through Game.run and checks its printed lines with
 * Game.inOrder, starting from a new world built with the FLAT level properties. The first test
 * turns a table of steps into a single script, adding a fixed tail after every step, and gathers
 * the expected texts in the same order, so each power must show its effect before the next one is
 * selected. The second test plays a fixed script of refused casts and checks that the screens,
 * refusals and mana figures appear in sequence.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Casting with the books: every power reaches its effect; refused casts spend nothing. */
class CastingJobsTest {
    /**
     * One press follows every step in the first test, so the step table lists the powers in the
     * order the key moves through them.
     */
    static final String CYCLE = "press key.charmed_powers.cycle";

    /** A world with flat ground at y 60 around the spawn, on peaceful. */
    static final String FLAT = "seed=2\ndifficulty=peaceful\n";

    // Costs and cooldowns under full trees; a push, teleports, effects, a blast, a heal, shields, copies, summons, bolts.
    @Test
    void everyPowerReachesItsEffect() throws Exception {
        // Each row holds its host lines joined by semicolons, then the texts expected in that
        // order; the first row, for example, becomes "look 3.5 61 0.5", "use", "tick 5" and
        // "entities 5" and expects two texts.
        String[][] steps = {
            {"look 3.5 61 0.5;use;tick 5;entities 5", "Telekinesis  |  Mana: 90", "> entities 5\n[entity] minecraft:player"},
            {"look 8.5 60 8.5;use;status;tp 0.5 60 0.5", "Orbing  |  Mana: 85", "Player at 8.5 60.0 8.5"},
            {"use;as Other status", "Immobilization  |  Mana: 50", "slowness 10 300t"},
            {"use;as Other status", "Premonition  |  Mana: 85", "glowing 0 600t"},
            {"use;status;sneak;tick;unsneak", "Levitation  |  Mana: 87", "flying true"},
            {"use;status;tick 620", "mode spectator", "You return to your body."},
            {"look 0.5 60 12.5;use;status", "[explosion] power 7.5 at 0.5 60.0 12.5", "Combustion  |  Mana: 82", "health 14.0/"},
            {"look 0.5 100 0.5;use;status", "heart x8", "Healing  |  Mana: 85", "health 20.0/"},
            {"use;tick 5", "Deflection  |  Mana: 65", "x1 at 1.7 61.0 0.5"},
            {"use;status", "Invisibility  |  Mana: 85", "invisibility 0 1800t"},
            {"use;tick 10", "Shielding  |  Mana: 40", "x1 at 15.5 60.2 0.5"},
            {"use;entities 3", "Illusion Casting  |  Mana: 80", "illusion #", "illusion #"},
            {"/charmedpath demon;hold charmed_powers:grimoire;spawn minecraft:villager 4.5 60 4.5;look 4.5 61 4.5;use;tick 100",
                "Fireball  |  Mana: 90", "villager Villager by onFire"},
            {"spawn minecraft:villager 0.5 60 6.5;look 0.5 61 6.5;use", "Villager by indirectMagic from Player", "Energy Ball  |  Mana: 75"},
            {"look 8.5 60 8.5;use;status;tp 0.5 60 0.5", "Shimmer  |  Mana: 90", "Player at 8.5 60.0 8.5"},
            {"use", "You are overcome with fear!", "Fear  |  Mana: 55"},
            {"look 0.5 61 -3.5;use", "Other by indirectMagic from Player", "Lightning  |  Mana: 60"},
            {"use;entities 3", "Conjure Demons  |  Mana: 40", "lesser_demon", "owner Player"}};
        // Setup before the first row: witch path, full trees and the book in hand, plus a second
        // player at 0.5 60 -3.5 and a villager at 3.5 60 0.5, the spot the first row looks at.
        List<String> lines = new ArrayList<>(List.of("/charmedpath witch", "/charmedpowers unlockall",
                "hold charmed_powers:book_of_shadows", "join Other", "as Other tp 0.5 60 -3.5", "spawn minecraft:villager 3.5 60 0.5"));
        List<String> want = new ArrayList<>();
        for (String[] s : steps) {
            lines.addAll(List.of(s[0].split(";")));
            // The same tail follows every row; the demon rows switch path and book inside their
            // own lines, so the tail never changes.
            lines.addAll(List.of("tick 200", CYCLE, "tick"));
            // subList(1, ...) drops the command string, so a row with three texts adds three
            // expectations.
            want.addAll(List.of(s).subList(1, s.length));
        }
        // Matches must come one after another, so a text given twice, such as "illusion #", needs
        // two separate occurrences.
        Game.inOrder(Game.run(Game.newWorld(FLAT), lines.toArray(String[]::new)), want.toArray(String[]::new));
    }

    // No path, the wrong book, sneaking, a cooldown, too little mana and a failed power cast nothing and spend nothing.
    @Test
    void refusedCastsSpendNothing() throws Exception {
        // The script moves from no path to the wrong book, then sneaking, then Immobilization used
        // on cooldown, with 56-tick waits until mana runs out, and ends with Fear cast first with
        // no one near and again after Other joins.
        String out = Game.run(Game.newWorld(FLAT), "hold charmed_powers:book_of_shadows", "use", "close", "/charmedpath witch",
                "/charmedpowers unlockall", "hold charmed_powers:grimoire", "sneak", "use", "hold charmed_powers:book_of_shadows",
                "use", "close", "unsneak", CYCLE, CYCLE, "tick", "use", "use", "tick 56", "use", "tick 56", "use", "tick 56", "use",
                "tick 32", "use", "/charmedpath demon", "hold charmed_powers:grimoire", "tick 200", CYCLE, CYCLE, CYCLE, "tick",
                "use", "join Other", "use");
        // "Mana: 50\n> use\n> tick 56" requires the second use, made during the cooldown, to print
        // nothing at all.
        Game.inOrder(out, "> use\n[screen] ChoiceScreen", "> use\n[actionbar] The Grimoire answers only to demons.\n> hold",
                "> use\n[screen] BookScreen", "Immobilization  |  Mana: 50\n> use\n> tick 56", "Mana: 28", "Mana: 6\n",
                "> use\n[actionbar] Not enough mana!", "Mana: 0\n", "No one to frighten!", "Fear  |  Mana: 55");
    }
}
