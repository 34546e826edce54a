/*
 * Plays sessions for the ways a path gets set: the choice screen, the /charmedpath command and the
 * anvil recipes. Checks count and order lines in the printed output; the choose test reuses one
 * world to show that a second session cannot change the path.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Choosing a path: the choice screen, the operators' command and the books made in the anvil. */
class PathJobsTest {
    static final String BOOK = "hold charmed_powers:book_of_shadows", GRIM = "hold charmed_powers:grimoire";

    /**
     * Counts non-overlapping occurrences by the length the removal drops: in "abab", "ab" removes
     * 4 characters, giving 4/2 = 2.
     */
    static int count(String out, String s) { return (out.length() - out.replace(s, "").length()) / s.length(); }

    // The screen opens on use and ~2 s after joining; Yes sets the path once, with a first power, and the client learns it.
    @Test
    void choose() throws Exception {
        Path w = Game.newWorld();
        // One screen opens on use and the other after 80 idle ticks; the two clicks make the witch
        // choice.
        String out = Game.run(w, BOOK, "use", "close", "tick 40", "tick 40", "click 124 184", "click 168 146", "use");
        assertEquals(2, count(out, "[screen] ChoiceScreen"), out);
        // The second screen must come after the last tick line, that is, from waiting and not from
        // use.
        assertTrue(out.indexOf("[screen] ChoiceScreen", out.lastIndexOf("> tick 40")) > 0, out);
        assertTrue(out.contains("[chat] You are now a witch!\n[chat] Your first power is "), out);
        // Same world: trying the demon side is ignored, and the grimoire refusal must appear three
        // times.
        out = Game.run(w, GRIM, "use", "click 298 184", "click 168 146", "tick 20", "use");
        assertFalse(out.contains("demon!"), out);
        assertEquals(3, count(out, "The Grimoire answers only to demons."), out);
    }

    @Test
    void command() throws Exception {
        // Bob is refused before /op and obeyed after it, which gives four path changes: witch,
        // demon, witch and none.
        String out = Game.run("join Bob", "as Bob /charmedpath witch", "/op Bob", "as Bob /charmedpath witch", "/charmedpath demon", BOOK, "use",
                "/charmedpath witch", GRIM, "use", "/charmedpath none", "use");
        assertTrue(out.contains("> as Bob /charmedpath witch\n[chat] Unknown or incomplete command"), out);
        assertTrue(out.contains("Made Bob a server operator\n> as Bob /charmedpath witch\n[chat] Your path is now: witch."), out);
        assertEquals(4, count(out, "Your path is now: "), out);
        assertTrue(out.contains("Your path is now: demon.\n> " + BOOK + "\n> use\n[actionbar] The Book of Shadows answers only to witches."), out);
        assertTrue(out.contains("> use\n[actionbar] The Grimoire answers only to demons."), out);
        // Setting none brings back the choice screen when the book is used.
        assertTrue(out.contains("none.\n> use\n[screen] ChoiceScreen"), out);
    }

    @Test
    void anvil() throws Exception {
        // A witch can make the Book of Shadows but not the Grimoire, and a demon cannot make the
        // Book; each refusal leaves the anvil empty at cost 0.
        String out = Game.run("/charmedpath witch", "anvil minecraft:book charmed_powers:shadows_cover",
                "anvil minecraft:book charmed_powers:grimoire_cover", "/charmedpath demon", "anvil minecraft:book charmed_powers:shadows_cover");
        assertTrue(out.contains("[anvil] 1 charmed_powers:book_of_shadows cost 5"), out);
        assertTrue(out.contains("[actionbar] Only a demon can make The Grimoire.\n[anvil] empty cost 0"), out);
        assertTrue(out.contains("[actionbar] Only a witch can make the Book of Shadows.\n[anvil] empty cost 0"), out);
    }
}
