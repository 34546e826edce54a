/*
 * Places villages with /place and reads the printed origin from the output. It then runs the same
 * world again to read blocks at offsets from that origin. Entity lines are counted against the
 * layout lists. Other tests let ticks generate villages in new cells and check that anvils appear
 * in vanilla villages.
 */
package com.example.charmed;

import static com.example.charmed.TimedJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.entity.WitchNpcEntity;
import com.example.charmed.worldgen.DemonVillageLayout;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** The demon and witch villages placed by command and in new cells, and the anvils in vanilla villages. */
class VillageJobsTest {
    /** The three numbers printed after the first occurrence of the text. */
    static int[] at(String out, String text) {
        // Fails the test with the whole output if the text is not followed by three signed
        // integers.
        Matcher m = Pattern.compile(Pattern.quote(text) + "(-?\\d+) (-?\\d+) (-?\\d+)").matcher(out);
        assertTrue(m.find(), text + "\n" + out);
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
    }

    static String block(int[] o, int dx, int dy) {
        // The block command for the origin moved dx along x and dy up, with z unchanged.
        return "block " + (o[0] + dx) + " " + (o[1] + dy) + " " + o[2];
    }

    static int count(String out, String regex) {
        // The limit of -1 keeps trailing empty pieces, so a match at the very end still counts;
        // for example, 2 matches give 3 pieces.
        return out.split(regex, -1).length - 1;
    }

    @Test
    void demonVillageShapesTheGroundAndSpawnsItsFolk() throws Exception {
        Path w = Game.newWorld();
        String place = "/place structure charmed_powers:demon_village";
        String out = Game.run(w, "travel the_nether", place, "entities 120");
        int[] o = at(out, "demon_village placed at ");
        // One resident entity is expected per entry of RESIDENTS.
        assertEquals(DemonVillageLayout.RESIDENTS.size(), count(out, "\\[entity] charmed_powers:(the_source|smoke_demon|koza_demon) "));
        assertEquals(DemonVillageLayout.GUARDS.size() + DemonVillageLayout.DWELLERS.size(), count(out, "\\[entity] charmed_powers:demon_tier_"));
        // The same world is placed again and blocks are read at x-35 at heights +1 and +2, and at
        // x-8 at heights +2 and +3.
        out = Game.run(w, "travel the_nether", place, block(o, -35, 1), block(o, -35, 2), block(o, -8, 2), block(o, -8, 3));
        // The expected order is blackstone at x-35 height +1 with air above it, then bricks and
        // stairs at x-8.
        assertTrue(out.matches("(?s).* minecraft:(cracked_)?polished_blackstone(_bricks)?\n> block [^\n]*\n\\[block] [^\n]* minecraft:air\n"
                + ".* minecraft:polished_blackstone_bricks\n.* minecraft:polished_blackstone_brick_stairs\n.*"), out);
    }

    @Test
    void roadsSurviveTheNextChunksSweep() throws Exception {
        Path w = Game.newWorld();
        // The origin found in the first run is reused, so the blocks read in the second run are
        // taken from the same spot.
        int[] o = at(Game.run(w, "travel the_nether", "/place structure charmed_powers:demon_village"), "demon_village placed at ");
        List<String> lines = new ArrayList<>(List.of("travel the_nether", "/place structure charmed_powers:demon_village"));
        // There are 19 blocks from x-37 to x-19 at one level above the origin, and none may be
        // air.
        for (int dx = -37; dx <= -19; dx++) lines.add(block(o, dx, 1));
        assertEquals(0, count(Game.run(w, lines.toArray(String[]::new)), "minecraft:air\n"));
    }

    @Test
    void witchVillageLevelsItsHousesAndSettlesItsWitches() throws Exception {
        Path w = Game.newWorld();
        String place = "/place structure charmed_powers:witch_village";
        String out = Game.run(w, place, "entities 48");
        // The output must report each of the six house templates as missing.
        for (String h : "coven garden tower apothecary grove hearth".split(" "))
            assertTrue(out.contains("template charmed_powers:witch_village/" + h + " is missing"), h);
        int y = at(out, "witch_village placed at ")[1];
        Matcher m = Pattern.compile("\\[entity] charmed_powers:(\\w+) #\\d+ at (\\S+) (\\S+) (\\S+) ").matcher(out);
        List<String> lines = new ArrayList<>(List.of(place));
        String[] priestess = null;
        while (m.find()) {
            // Every villager stands one block above the village origin's height.
            assertEquals(y + 1.0, Double.parseDouble(m.group(3)), m.group());
            String x = " " + (int) Math.floor(Double.parseDouble(m.group(2))) + " ", z = " " + (int) Math.floor(Double.parseDouble(m.group(4)));
            // The queued lines check the block under each villager and the block at its feet.
            lines.addAll(List.of("block" + x + y + z, "block" + x + (y + 1) + z));
            if (m.group(1).equals("high_priestess")) priestess = new String[]{m.group(2), m.group(3), m.group(4)};
        }
        // The place line plus two block lines per villager make 13, so six villagers.
        assertEquals(13, lines.size(), out);
        lines.addAll(List.of("tp " + String.join(" ", priestess), "interact"));
        out = Game.run(w, lines.toArray(String[]::new));
        // No block under a villager is air, and all six at foot height are.
        assertEquals(0, count(out, " " + y + " -?\\d+ minecraft:air\n"), out);
        assertEquals(6, count(out, " " + (y + 1) + " -?\\d+ minecraft:air\n"), out);
        // Interacting at the priestess's spot prints the first line of her role.
        assertTrue(out.contains("[chat] <High Priestess> " + WitchNpcEntity.Role.HIGH_PRIESTESS.line(0)), out);
    }

    @Test
    void newCellsGetOneVillageEach() throws Exception {
        Path w = Game.newWorld();
        // out[0] covers the overworld and out[1] the nether after travel.
        String[] out = Game.run(w, "tick 200", "entities 800", "travel the_nether", "tick 200", "entities 800").split("> travel");
        int[] c = at(out[0], "Witch Village placed at "), d = at(out[1], "Demon Village placed at ");
        // Both villages lie between 0 and 511 in x and z, the player's cell.
        for (int v : new int[]{c[0], c[2], d[0], d[2]}) assertTrue(v >= 0 && v < 512, "in the player's cell: " + v);
        for (String role : "high_priestess forest_witch dark_witch kitchen_witch nature_witch elementalist_mage".split(" "))
            assertTrue(out[0].contains("[entity] charmed_powers:" + role + " #"), role + out[0]);
        for (String role : "the_source smoke_demon koza_demon demon_tier_".split(" "))
            assertTrue(out[1].contains("[entity] charmed_powers:" + role), role + out[1]);
        // Running the same world again must place no village in cells already handled.
        String again = Game.run(w, "tick 200", "travel the_nether", "tick 200");
        assertFalse(again.contains("Village"), again);
    }

    @Test
    void vanillaVillagesGetOneAnvil() throws Exception {
        String place = "/place structure minecraft:village_plains";
        // Two 200-tick steps give the anvil placement time to happen.
        String out = Game.run(Game.newWorld(), place, "tick 200", "tick 200");
        int[] c = at(out, "village_plains placed at "), a = at(out, "Village anvil placed at ");
        // The anvil lies within 3 blocks of the village origin in x and z.
        assertTrue(Math.abs(a[0] - c[0]) <= 3 && Math.abs(a[2] - c[2]) <= 3, out);
        assertEquals(1, count(out, "Village anvil placed"), out);
        String b = "block " + a[0] + " " + a[1] + " " + a[2];
        // A fresh world must put the anvil at the same coordinates after 100 ticks; substring(6)
        // drops the "block " prefix.
        assertTrue(Game.run(Game.newWorld(), place, "tick 100", b).contains("[block] " + b.substring(6) + " minecraft:anvil"));
    }
}
