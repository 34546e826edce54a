/*
 * Plays game sessions that cover natural spawning, NPC dialogue, textures and mob casting,
 * checking the printed lines. Expected dialogue lines come from the Role enums and skin names from
 * DemonVariant, so the tests follow those tables rather than copies of them. The static import
 * from TimedJobsTest supplies select.
 */
package com.example.charmed;

import static com.example.charmed.TimedJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.DemonVariant;
import com.example.charmed.entity.WitchNpcEntity;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Natural spawns, the NPCs' talk, the mobs' skins and the mobs' own powers. */
class MobJobsTest {
    @Test
    void witchesAndDemonsSpawnInTheirWorldsButNotOnPeaceful() throws Exception {
        // Sets the witch path, places a ruined portal, waits 1200 ticks and lists the entities,
        // then travels to the Nether and waits 800 more ticks.
        String[] lines = {"/charmedpath witch", "/place structure minecraft:ruined_portal 40 0", "tick 1200", "entities 100",
                "travel the_nether", "tick 800"};
        // Splitting on "> travel" puts the overworld output in out[0] and the Nether output in
        // out[1].
        String[] out = Game.run(lines).split("> travel");
        assertTrue(out[0].contains("natural charmed_powers:witch_tier_") && out[0].contains("Demon Tier"), out[0]);
        assertTrue(out[1].contains("natural charmed_powers:demon_tier_") && !out[1].contains("natural charmed_powers:witch"), out[1]);
        assertFalse(out[0].contains("natural charmed_powers:demon"), out[0]);
        // The same script runs again with the path command swapped for peaceful difficulty; then
        // no "natural" spawn may appear anywhere, and no Demon Tier may appear before travel.
        lines[0] = "/difficulty peaceful";
        String calm = Game.run(lines);
        assertFalse(calm.contains("natural") || calm.split("> travel")[0].contains("Demon Tier"), calm);
    }

    @Test
    void npcsTalkInTurnAndWarnTheOtherPath() throws Exception {
        // A witch interacts with the High Priestess four times, then once as a demon; The Source
        // is then met as a demon and once more as a witch.
        String out = Game.run("/charmedpath witch", "spawn charmed_powers:high_priestess 0.5 200 0.5", "tick 100", "interact",
                "interact", "interact", "interact", "/charmedpath demon", "interact", "tp 40.5 200 0.5",
                "spawn charmed_powers:the_source 40.5 200 0.5", "tick 100", "interact", "/charmedpath witch", "interact");
        var w = WitchNpcEntity.Role.HIGH_PRIESTESS;
        String hp = "[chat] <High Priestess> ", src = "[chat] <The Source> ";
        Game.inOrder(out, hp + w.line(0), hp + w.line(1), hp + w.line(2), hp + w.line(0),
                hp + "I smell brimstone on you. Leave this village, demon.", src + DemonNpcEntity.Role.THE_SOURCE.line(0),
                src + "I smell lavender on you. Leave, witch, before I lose my patience.");
    }

    @Test
    void eachMobShowsItsOwnSkin() throws Exception {
        String[] ids = ("demon_tier_1 demon_tier_2 demon_tier_3 the_source smoke_demon koza_demon witch_tier_1 witch_tier_2 "
                + "witch_tier_3 high_priestess forest_witch dark_witch kitchen_witch nature_witch elementalist_mage").split(" ");
        StringBuilder spawns = new StringBuilder();
        // Mob i spawns at x i, y 70, z 30, fifteen in all.
        for (int i = 0; i < ids.length; i++) spawns.append("spawn charmed_powers:").append(ids[i]).append(" ").append(i).append(" 70 30\n");
        String out = Game.run("/difficulty peaceful", select(false, 11), "use", select(true, 5), "use", spawns.toString(), "entities 64");
        // Each mob's row must name its own texture file, derived from its id.
        for (String id : ids)
            assertTrue(out.matches("(?s).*charmed_powers:" + id + " #[^\n]* texture charmed_powers:textures/entity/mob/" + id + ".png.*"), id);
        // A split into three parts means exactly two illusion rows with that player skin.
        assertEquals(3, out.split("illusion #\\d+ [^\n]* texture minecraft:textures/entity/player/wide/makena.png").length, out);
        Matcher m = Pattern.compile("lesser_demon #[^\n]* name (.+) texture (\\S+)").matcher(out);
        int n = 0;
        for (; m.find(); n++) {
            String name = m.group(1), texture = m.group(2);
            // The name and texture must come from the same DemonVariant, not just from any two of
            // them.
            assertTrue(Arrays.stream(DemonVariant.values()).anyMatch(v -> v.displayName.equals(name)
                    && v.texture().toString().equals(texture)), m.group());
        }
        assertEquals(2, n, out);
    }

    @Test
    void mobsCastTheirPowersAndHealTheirFriends() throws Exception {
        // A witch player faces a tier-3 demon: a 15-particle burst must come before the status
        // line, with the sound only after the further 30 ticks.
        String out = Game.run(Game.newWorld(), "/charmedpath witch", "spawn charmed_powers:demon_tier_3 4 85 0.5", "tick 15", "status", "tick 30");
        Game.inOrder(out, "particle_29644 x15", "> status", "Player at", "> tick 30", "sound_14865");
        // No sound may precede the burst, and the player must not be at full health.
        assertFalse(out.split("particle_29644 x15")[0].matches("(?s).*sound_14(865|970).*") || out.contains("health 20.0/20.0"), out);
        // On the demon path the same demon has no target and the player stays at full health.
        out = Game.run(Game.newWorld(), "/charmedpath demon", "spawn charmed_powers:demon_tier_3 4 85 0.5", "tick 60", "entities", "status");
        assertTrue(out.contains("target - owner - name Demon Tier 3") && out.contains("health 20.0/20.0"), out);
        // An arrow falls from y 250 onto two witches, and 80 blocks west a High Priestess faces a
        // tier-1 demon.
        out = Game.run(Game.newWorld(), "/charmedpath witch", "spawn charmed_powers:witch_tier_1 3.5 100 0.5", "spawn charmed_powers:forest_witch 3.5 100 2.5",
                "spawn minecraft:arrow 3.5 250 0.5", "spawn charmed_powers:high_priestess -80 100 0.5", "spawn charmed_powers:demon_tier_1 -76 100 0.5",
                "tick 125", "entities");
        Game.inOrder(out, "sound_14645 at 3.5", "at 3.5 63.0 0.5 health 20.0/20.0");
        assertTrue(out.contains("[death] charmed_powers:demon_tier_1 Demon Tier 1 by explosion from High Priestess"), out);
    }
}
