/*
 * Feeds ClientProgress.apply three lists (full, cut short and empty) and reads back its static
 * arrays. A list starts with the path, followed by ProgressPayload.FIELDS values for each power.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.client.ClientProgress;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The client mirror of the progress payload: full, short and empty lists. */
class ClientProgressTest {
    @Test
    void appliesFullShortAndEmptyLists() {
        // Field 1 is always 0 and every other value is ordinal*100+f, so power 3 field 2 is 302
        // and power 17 field 15 is 1715, which lands in ranks[17][10].
        List<Integer> v = new ArrayList<>(List.of(2));
        for (Power p : Power.values())
            for (int f = 0; f < ProgressPayload.FIELDS; f++) v.add(f == 1 ? 0 : p.ordinal() * 100 + f);
        ClientProgress.apply(v);
        assertEquals(2, ClientProgress.path);
        assertEquals(1, ClientProgress.level[3], "level is floored at 1");
        assertEquals(302, ClientProgress.xp[3]);
        assertEquals(1715, ClientProgress.ranks[17][10]);
        assertTrue(ClientProgress.owned[0] == false && ClientProgress.bonus[0] == false);

        List<Integer> shortList = new ArrayList<>(List.of(1));
        // Field 0 is 1 and the rest 7, so power 0 reads as owned at level 7.
        for (int f = 0; f < 16; f++) shortList.add(f == 0 ? 1 : 7);
        shortList.add(1);                                        // a cut-off second power
        ClientProgress.apply(shortList);
        assertEquals(1, ClientProgress.path);
        assertTrue(ClientProgress.owned[0]);
        assertEquals(7, ClientProgress.level[0]);
        // The value 102 is left over from the first apply.
        assertEquals(102, ClientProgress.xp[1], "the cut-off power keeps its values");

        // An empty list leaves the path from the earlier call in place.
        ClientProgress.apply(List.of());
        assertEquals(1, ClientProgress.path);
    }
}
