/*
 * Checks Power order within each book and DemonVariant lookups. Each book has a first power, and
 * next stays in its book: ILLUSION wraps to TELEKINESIS and CONJURE wraps to FIREBALL.
 * DemonVariant.fromIndex wraps indices outside its range at both ends.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.entity.DemonVariant;

import org.junit.jupiter.api.Test;

/** Power order within a book and the demon variants' lookups. */
class PowerRulesTest {
    @Test
    void nextStaysInItsBookAndWraps() {
        assertEquals(Power.TELEKINESIS, Power.first(false));
        assertEquals(Power.FIREBALL, Power.first(true));
        assertEquals(Power.ORBING, Power.TELEKINESIS.next());
        assertEquals(Power.TELEKINESIS, Power.ILLUSION.next());
        assertEquals(Power.FIREBALL, Power.CONJURE.next());
    }

    @Test
    void variantsWrapAndRate() {
        // Index -1 gives KRYCHEK_DEMON and index 6 gives HALF_DEMON, so out-of-range indices wrap
        // instead of failing.
        assertEquals(DemonVariant.KRYCHEK_DEMON, DemonVariant.fromIndex(-1));
        assertEquals(DemonVariant.HALF_DEMON, DemonVariant.fromIndex(6));
        assertEquals(9, DemonVariant.GRIMLOCK.powerLevel());
        assertEquals(2, DemonVariant.SCAVENGER_DEMON.powerLevel());
        assertEquals("slow", DemonVariant.GRIMLOCK.speedLabel());
        assertEquals("fast", DemonVariant.INCUBUS.speedLabel());
        // The texture path is built under the charmed_powers namespace from the lower-cased
        // variant name.
        assertEquals("charmed_powers:textures/entity/demon/grimlock.png", DemonVariant.GRIMLOCK.texture().toString());
    }
}
