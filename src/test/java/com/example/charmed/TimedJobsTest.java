/*
 * Drives the game through Game.run scripts and checks the printed output. Each test builds command
 * lines, often with select to pick a power, and runs them. It then splits the output at echoed
 * commands such as "> tick 100" to check each stage on its own. Markers such as [actionbar],
 * [entity] and the status lines give the health, effects, positions and targets being asserted.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The Power of Three and the timed powers, cast from a book with every power unlocked. */
class TimedJobsTest {
    /** Lines making the player a witch (or demon) with every power and the n-th power of her book selected. */
    static String select(boolean demon, int n) {
        // Returns a single newline-joined string. For n = 2 it adds two "press …cycle" and "tick"
        // pairs; trim removes the last newline, and with n = 0 it removes the one left after the
        // hold line.
        return "/charmedpath " + (demon ? "demon" : "witch") + "\n/charmedpowers unlockall\nhold charmed_powers:"
                + (demon ? "grimoire" : "book_of_shadows") + "\n" + "press key.charmed_powers.cycle\ntick\n".repeat(n).trim();
    }

    @Test
    void threeBookHoldersInRangeLinkOnce() throws Exception {
        // out[0] holds the lone first cast, and out[1] holds everything after the three players
        // hold books and the cast is repeated.
        String[] out = Game.run(select(false, 2), "join A", "join B", "use", "as A status", "as A hold charmed_powers:book_of_shadows",
                "as B hold charmed_powers:book_of_shadows", "as B tp 0.5 200 0.5", "tick 10", "tick 100", "use", "as A status")
                .split("> tick 100");
        // A lone cast costs 50 mana and gives slowness 10 for 300 ticks.
        assertTrue(out[0].contains("Molecular Immobilization  |  Mana: 50") && out[0].contains("slowness 10 300t"), out[0]);
        assertFalse(out[0].contains("Power of Three"), out[0]);
        // Four pieces mean the bare Power of Three line appears three times.
        assertEquals(4, out[1].split("\\[actionbar] Power of Three!\n").length, out[1]);
        // The linked cast shows 75 mana and slowness lasting 450 ticks, 1.5 times the lone 300.
        Game.inOrder(out[1], "Power of Three!  Molecular Immobilization  |  Mana: 75", "slowness 10 450t");
    }

    @Test
    void astralProjectionReturnsThePlayer() throws Exception {
        // The expected order covers spectator mode on cast, a countdown and the return to 0.5 63.0
        // 0.5 in survival. The second cast checks the same return when the player leaves.
        Game.inOrder(Game.run(Game.newWorld(), select(false, 5), "use", "status", "tp 10 80 10", "tick 600", "status", "tick 100", "use",
                "tp 10 80 10", "leave Player", "status"), "mode spectator", "Astral form: 1s left", "You return to your body.",
                "Player at 0.5 63.0 0.5", "mode survival", "> leave", "You return to your body.", "Player at 0.5 63.0 0.5", "mode survival");
        // Here the return message appears after the teleport with no ticks run after it.
        assertTrue(Game.run(select(false, 5), "use", "tp 10 80 10").split("> tp")[1].contains("You return to your body."));
    }

    @Test
    void deflectionAndShieldingWardOffArrows() throws Exception {
        String out = Game.run(Game.newWorld(), select(false, 8), "use", "spawn minecraft:arrow 0.5 200 0.5", "tick 150", "status");
        // Deflection leaves the player at full health after the arrow falls.
        assertTrue(out.contains("sound_15150") && out.contains("health 20.0/20.0"), out);
        // B is opped so it can set its own path to witch; A is not made a witch.
        out = Game.run(Game.newWorld(), select(false, 10), "join A", "join B", "/op B", "as B /charmedpath witch", "use",
                "as A tp 2.5 200 0.5", "as B tp -1.5 200 0.5", "spawn minecraft:arrow 0.5 250 0.5", "spawn minecraft:arrow 2.5 250 0.5",
                "spawn minecraft:arrow -1.5 250 0.5", "tick 150", "status", "as A status", "as B status");
        // The order places the caster and B at full health while A, struck by its arrow, drops to
        // 13.
        Game.inOrder(out, "Shielding  |", "Player at 0.5 ", "health 20.0/20.0", "A at 2.5 ", "health 13.0/20.0", "B at -1.5 ", "health 20.0/20.0");
    }

    @Test
    void fearScattersMobsAndFrightensPlayers() throws Exception {
        // The pieces are: before the cast, the cast with A's status, entities within 8 after 20
        // ticks, and entities within 30.
        String[] s = Game.run(Game.newWorld(), select(true, 3), "join A", "spawn minecraft:villager 4 100 0.5",
                "spawn charmed_powers:witch_tier_1 -3 100 0.5", "tick 60", "entities 8", "use", "as A status", "tick 20", "entities 8",
                "entities 30").split("> use|> tick 20|> entities 30");
        // Before the cast the villager is near and the witch is targeting the player.
        assertTrue(s[0].contains("villager #") && s[0].matches("(?s).*witch_tier_1 [^\n]* target Player .*"), s[0]);
        Game.inOrder(s[1], "You are overcome with fear!", "effects minecraft:nausea 0 480t, "
                + "minecraft:darkness 0 480t, minecraft:slowness 1 480t, minecraft:weakness 0 480t");
        // The frightened witch has dropped her target and run out of range, as the villager has.
        assertTrue(s[3].matches("(?s).*witch_tier_1 [^\n]* target - .*") && !s[2].matches("(?s).*(villager|witch).*"), s[2] + s[3]);
    }

    @Test
    void illusionsDrawHuntersAndVanish() throws Exception {
        // The four pieces are: after 1190 ticks, 20 ticks later, after the second cast with a
        // hunter present, and after the attack.
        String[] s = Game.run(Game.newWorld(), "/difficulty peaceful", select(false, 11), "use", "tick 1190", "entities", "tick 20", "entities",
                "spawn charmed_powers:demon_tier_1 12 85 0.5", "tick 25", "use", "entities", "look 1000 70 0.5", "attack", "entities")
                .split("> tick 20\n|> spawn|> attack");
        // Splitting on this pattern gives one more piece than the number of illusion entity lines.
        String copy = "\\[entity] charmed_powers:illusion";
        // Two illusions exist after 1190 ticks; none remain 20 ticks later.
        assertEquals(3, s[0].split(copy).length, s[0]);
        assertEquals(1, s[1].split(copy).length, s[1]);
        // The spawned demon targets an illusion while two copies exist.
        assertTrue(s[2].contains("target Illusion") && s[2].split(copy).length == 3, s[2]);
        // The attack leaves a single illusion.
        assertEquals(2, s[3].split(copy).length, s[3]);
    }

    @Test
    void conjuredDemonsFollowDefendAndVanish() throws Exception {
        // Both split pieces before the 20-tick step see two conjured demons owned by the player.
        // After 20 more ticks none remain.
        String[] s = Game.run(Game.newWorld(), "/difficulty peaceful", select(true, 5), "use", "look 2 64 0.5", "attack", "tp 30 200 0.5",
                "tick 200", "entities 6", "tick 2190", "entities 6", "tick 20", "entities", "/difficulty normal", "use",
                "spawn charmed_powers:witch_tier_3 30 100 4", "tick 60", "entities").split("> tick 2190|> tick 20\n|> /difficulty normal|> spawn");
        for (int i = 0; i < 2; i++) assertEquals(3, s[i].split("lesser_demon #\\d+ .* owner Player").length, s[i]);
        // The demons attacked at the looked-at point and none targets the player.
        assertTrue(s[0].contains("[attack] charmed_powers:lesser_demon") && !s[0].contains("target Player"), s[0]);
        assertFalse(s[2].contains("lesser_demon"), s[2]);
        // On normal difficulty the conjured demons target the hostile tier 3 witch.
        assertTrue(s[4].contains("target Witch Tier 3"), s[4]);
    }
}
