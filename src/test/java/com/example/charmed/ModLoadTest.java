/*
 * Runs one session touching each registered piece (creative tab, four entity types, the witch
 * village structure, both commands and the anvil mixin) and checks the printed line for each.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The mod loads as the game loads it: the mixin, items, entity types, structures, commands and the tab. */
class ModLoadTest {
    @Test
    void everythingIsRegistered() throws Exception {
        // The single script spawns four mobs, places the village at 300 300, passes 101 points and
        // toggles Power of Three before the anvil use.
        String out = Game.run("tab", "spawn charmed_powers:demon_tier_3 4 70 4", "spawn charmed_powers:high_priestess 6 70 6",
                "spawn charmed_powers:lesser_demon 8 70 8", "spawn charmed_powers:illusion 9 70 9",
                "/place structure charmed_powers:witch_village 300 300", "/charmedpowers points 101", "/powerofthree",
                "anvil minecraft:book charmed_powers:grimoire_cover");
        // The tab must list the five items in exactly this order.
        assertTrue(out.contains("[tab] minecraft:tools_and_utilities: charmed_powers:book_of_shadows, charmed_powers:grimoire, "
                + "charmed_powers:shadows_cover, charmed_powers:grimoire_cover, charmed_powers:charmed_guide"), out);
        for (String id : new String[]{"demon_tier_3", "high_priestess", "lesser_demon", "illusion"})
            assertTrue(out.contains("[spawn] charmed_powers:" + id + " #"), id + "\n" + out);
        assertTrue(out.contains("[structure] charmed_powers:witch_village placed at"), out);
        // 101 is one past the command's upper bound of 100.
        assertTrue(out.contains("Integer must not be more than 100, found 101"), out);
        assertTrue(out.contains("Power of Three test mode: ON"), out);
        // A grimoire coming out of the anvil shows that the mixin took effect.
        assertTrue(out.contains("[anvil] 1 charmed_powers:grimoire cost 5"), "the mixin is applied\n" + out);
    }
}
