package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The books in hand: cycling the power, Levitation, and the Charmed Guide. */
class BookJobsTest {
    static final String CYCLE = "press key.charmed_powers.cycle", BOOK = "hold charmed_powers:book_of_shadows";

    // The cycle key changes the power only while the book of one's own path is in hand.
    @Test
    void cycle() throws Exception {
        String out = Game.run("/charmedpath witch", "/charmedpowers unlockall", CYCLE, "tick", "hold charmed_powers:grimoire",
                CYCLE, "tick", BOOK, CYCLE, "tick", "/charmedpath demon", CYCLE, "tick", "hold charmed_powers:grimoire", CYCLE, "tick");
        assertEquals(2, out.split("\\[actionbar] Power: ").length - 1, out);
        assertTrue(out.contains("> tick\n[actionbar] Power: Orbing\n"), out);
        assertTrue(out.contains("> tick\n[actionbar] Power: Energy Ball\n"), out);
    }

    // Levitation flies until sneaking; a second cast while flying is free and refused; the stop lands her.
    @Test
    void levitation() throws Exception {
        String out = Game.run("/charmedpath witch", "/charmedpowers unlockall", BOOK, CYCLE, CYCLE, CYCLE, CYCLE, "tick",
                "use", "status", "tick 40", "use", "sneak", "tick", "status", "unsneak", "use");
        String fly = "[actionbar] Levitation  |  Mana: 87  |  Shift to land";
        assertEquals(2, out.split(java.util.regex.Pattern.quote(fly)).length - 1, out);
        assertTrue(out.contains("> use\n[abilities] may fly true flying true speed 0.15\n") && out.contains(fly + "\n> status\n"), out);
        assertTrue(out.contains(" flying true sneaking false") && out.contains(" flying false sneaking true"), out);
        assertTrue(out.contains("> tick\n[abilities] may fly false flying false speed 0.05\n> status\n"), out);
        assertTrue(out.contains(fly + "\n[abilities] may fly false flying false speed 0.05\n[server] Player left"), out);
    }

    // A new player gets one guide, once; it opens without a path and its pages turn up to the last power.
    @Test
    void guide() throws Exception {
        Path w = Game.newWorld(), d = Files.createTempDirectory("shots");
        String out = Game.run(w, "status", "hold charmed_powers:charmed_guide", "use", "click 367 36", "screenshot " + d.resolve("1.png"),
                "key 263", "screenshot " + d.resolve("0.png"), "scroll -1", "scroll -1", "scroll -1", "key 262", "key 262", "key 262",
                "click 367 36", "click 367 36",
                "screenshot " + d.resolve("8.png"), "click 367 36", "screenshot " + d.resolve("9.png"), "key 262",
                "screenshot " + d.resolve("10.png"));
        assertTrue(out.contains("[status] inventory 0: 1 charmed_powers:charmed_guide\n"), out);
        assertTrue(out.contains("> use\n[screen] GuideScreen"), out);
        assertNotEquals(-1, Files.mismatch(d.resolve("0.png"), d.resolve("1.png")));
        assertNotEquals(-1, Files.mismatch(d.resolve("8.png"), d.resolve("9.png")));
        assertEquals(-1, Files.mismatch(d.resolve("9.png"), d.resolve("10.png")));
        assertFalse(Game.run(w, "status").contains("guide"));
    }
}
