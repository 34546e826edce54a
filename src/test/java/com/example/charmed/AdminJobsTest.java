package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The operators' commands, and the saved state across a restart. */
class AdminJobsTest {
    static final String BOOK = "hold charmed_powers:book_of_shadows", CYCLE = "press key.charmed_powers.cycle";

    // unlockall maxes the trees (Thrift halves the cost), /powerofthree halves it again, reset clears the path; not for others.
    @Test
    void commands() throws Exception {
        String out = Game.run("join Bob", "as Bob /charmedpowers unlockall", "as Bob /powerofthree", "/charmedpath witch",
                "/charmedpowers unlockall", BOOK, "use", "/powerofthree", "tick 20", "use", "/charmedpowers points 0",
                "/charmedpowers points 5", "/charmedpowers reset", "use");
        assertEquals(3, out.split("\\[chat] Unknown or incomplete command").length, out);
        assertTrue(out.contains("[actionbar] Telekinesis  |  Mana: 90"), out);
        assertTrue(out.contains("[actionbar] Power of Three!  Telekinesis  |  Mana: 95"), out);
        assertTrue(out.contains("Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("Added 5 skill point(s) to every power you know."), out);
        assertTrue(out.contains("> use\n[screen] ChoiceScreen"), out);
    }

    // Path, owned and selected power, tree ranks, mana and the given guide come back after a restart.
    @Test
    void savedState() throws Exception {
        Path w = Game.newWorld();
        String out = Game.run(w, "/charmedpath witch", "/charmedpowers unlockall", BOOK, CYCLE, CYCLE, CYCLE, CYCLE, "tick", "use");
        assertTrue(out.contains("[actionbar] Levitation  |  Mana: 87"), out);
        out = Game.run(w, "status", "tick 20", BOOK, "use");
        assertTrue(out.contains("[status] inventory empty"), out);
        assertTrue(out.contains("> use\n[abilities] may fly true"), out);
        assertTrue(out.contains("[actionbar] Levitation  |  Mana: 84"), out);
    }
}
