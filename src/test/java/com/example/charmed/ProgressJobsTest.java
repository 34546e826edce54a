package com.example.charmed;

import static com.example.charmed.CastingJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/** Mana and the HUD, XP and levels, the power book screen and the bonus power of a maxed tree. */
class ProgressJobsTest {
    static final int GOLD = 0xFFC9A227, RANKED = 0xFFA9CF7A, QUEUED = 0xFFB9E39A, LEVEL = 0xFFE8C95A;
    Path w;

    String shot(String name) { return "screenshot " + w.resolve(name + ".png"); }

    /** The pixel at GUI (x, y) of a screenshot, drawn at twice the 427x240 GUI size. */
    int px(String name, double x, double y) throws Exception {
        return ImageIO.read(w.resolve(name + ".png").toFile()).getRGB((int) Math.round(2 * x), (int) Math.round(2 * y));
    }

    boolean same(String a, String b) throws Exception { return Files.mismatch(w.resolve(a + ".png"), w.resolve(b + ".png")) == -1; }

    /** The book is drawn at scale 29/30 from (27, 4) of the GUI. */
    static double gx(double bx) { return 27 + bx * 29 / 30; }

    static double gy(double by) { return 4 + by * 29 / 30; }

    static String click(int bx, int by, int button) { return "click " + Math.round(gx(bx)) + " " + Math.round(gy(by)) + " " + button; }

    /** Left edge and top of a tree node on the page at x. */
    static int nodeX(int n, int page) { return page + (n < 4 ? 3 : n < 8 ? 109 : 56); }

    static int nodeY(int n) { return n < 8 ? 174 - 20 * (n % 4) : 154 - 20 * (n - 8); }

    /** A click on a tree node of the right-hand page. */
    static String node(int n, int button) { return click(nodeX(n, 210) + 16, nodeY(n) + 7, button); }

    int nodeColor(String name, int n, int page) throws Exception { return px(name, gx(nodeX(n, page) + 2), gy(nodeY(n) + 7)); }

    // After a cast the bar shows the mana the server sends and fills again as it regenerates; only with the book in hand.
    @Test
    void manaBar() throws Exception {
        w = Game.newWorld(FLAT);
        String out = Game.run(w, "/charmedpath witch", "/charmedpowers unlockall", "hold charmed_powers:book_of_shadows", CYCLE, CYCLE,
                "tick", "use", "tick 5", shot("a"), "tick 100", shot("b"), "hold minecraft:book", shot("c"));
        Game.inOrder(out, "Molecular Immobilization  |  Mana: 50");
        assertEquals(0xFF3FA9F5, px("a", 30, 221));
        assertEquals(0xFF1B1B3A, px("a", 90, 221));
        assertEquals(0xFF3FA9F5, px("b", 90, 221));
        assertEquals(LEVEL, px("b", 100, 230));
        assertEquals(0xFF7FA6E0, px("c", 30, 221));
    }

    // Casts give XP; a level brings points, a message and a sound; the HUD's level bar follows the XP.
    @Test
    void xpAndLevels() throws Exception {
        w = Game.newWorld(FLAT);
        List<String> lines = new ArrayList<>(List.of("/charmedpath demon", "hold charmed_powers:grimoire", "join Other",
                "as Other tp 0.5 60 -3.5", "look 0.5 60 10.5", "tick 5", shot("a"), "use", shot("b")));
        for (int i = 0; i < 3; i++) lines.addAll(List.of("tp 0.5 60 0.5", "tick 400", "use"));
        String out = Game.run(w, lines.toArray(String[]::new));
        Matcher m = Pattern.compile("\\[actionbar] (.+?)  \\|  Mana").matcher(out);
        assertTrue(m.find(), out);
        Game.inOrder(out, "[chat] " + m.group(1) + " reached level 2! You earned 3 skill points.", "[sound] minecraft:entity.player.levelup");
        assertEquals(0xFF2A2210, px("a", 10, 230));
        assertEquals(LEVEL, px("b", 10, 230));
    }

    // Points queue within the tree's rules and can be taken back; OK spends them; pages turn; a row selects its power.
    @Test
    void bookScreen() throws Exception {
        w = Game.newWorld(FLAT);
        List<String> lines = new ArrayList<>(List.of("/charmedpath witch", "/charmedpowers points 11",
                "hold charmed_powers:book_of_shadows", "sneak", "use", node(1, 2), shot("a"), node(1, 0), shot("b")));
        for (int i = 0; i < 10; i++) lines.add(node(0, 0));
        lines.addAll(List.of(shot("s"), node(1, 0), shot("c"), node(1, 0), shot("d"), node(1, 1), shot("e"), node(1, 0),
                shot("f"), click(335, 199, 0), shot("g"), "close", "/charmedpowers unlockall", "tick 5", "use", shot("h"),
                "key 262", shot("i"), "key 263", shot("j"), click(100, 98, 0), "close", "unsneak", "tick 5", "use"));
        String out = Game.run(w, lines.toArray(String[]::new));
        Game.inOrder(out, "> use\n[screen] BookScreen", "Premonition  |  Mana: 85");
        assertTrue(same("a", "b") && same("c", "d") && !same("c", "e") && same("c", "f") && same("h", "j"));
        assertEquals(QUEUED, nodeColor("f", 1, 210));
        assertEquals(GOLD, nodeColor("g", 0, 210));
        assertEquals(RANKED, nodeColor("g", 1, 210));
        assertNotEquals(GOLD, nodeColor("h", 0, 30));
        assertEquals(GOLD, nodeColor("i", 0, 30));
    }

    // Levels up to 30 and every rank of the tree bring one new power of the same book, once.
    @Test
    void maxedTreeGrantsAPower() throws Exception {
        w = Game.newWorld(FLAT);
        List<String> lines = new ArrayList<>(List.of("/charmedpath demon", "/powerofthree", "hold charmed_powers:grimoire",
                "join Other", "as Other tp 0.5 60 -3.5", "look 0.5 60 10.5"));
        for (int i = 0; i < 1000; i++) lines.addAll(List.of("use", "tick 67", "tp 0.5 60 0.5")); // input stays under a pipe's 64 KB
        lines.addAll(List.of("/charmedpowers points 8", "sneak", "use"));
        for (int n = 0; n < 11; n++) {
            lines.add(shot("s"));
            for (int r = 0; r < (n < 8 ? 10 : 5); r++) lines.add(node(n, 0));
        }
        lines.addAll(List.of(shot("s"), click(335, 199, 0)));
        String out = Game.run(w, lines.toArray(String[]::new));
        Matcher m = Pattern.compile("Three!  (.+?)  \\|.*?learned a new power: (.+?)!\n\\[sound] minecraft:entity.player.levelup",
                Pattern.DOTALL).matcher(out);
        assertTrue(m.find(), out.substring(Math.max(0, out.length() - 30000)));
        assertTrue(List.of("Fireball", "Energy Ball", "Shimmer", "Fear", "Lightning", "Conjure Demons").contains(m.group(2)));
        assertNotEquals(m.group(1), m.group(2));
        assertEquals(1, out.split("learned a new power").length - 1);
    }
}
