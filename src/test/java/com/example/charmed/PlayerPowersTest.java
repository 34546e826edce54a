/*
 * Tests PlayerPowers' static per-player state. Mana starts at 100, a spend larger than the current
 * mana is refused and leaves it unchanged, and regen adds 0.5 up to a cap of 100. Selecting an
 * unowned power falls back to an owned one. Cycling moves only through the owned powers of one
 * book and wraps, and each book keeps its own choice.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Mana spending and regeneration bounds, selection fallback and cycling. */
class PlayerPowersTest {
    @Test
    void manaSpendsExactlyAndRegensToTheCap() {
        PlayerPowers.unload();
        UUID id = UUID.randomUUID();
        assertEquals(100f, PlayerPowers.getMana(id));
        assertFalse(PlayerPowers.spend(id, 100.5f));
        assertEquals(100f, PlayerPowers.getMana(id));
        // 100 - 99.8 leaves 0.2 only up to float rounding, hence the 1e-4 tolerance.
        assertTrue(PlayerPowers.spend(id, 99.8f));
        assertEquals(0.2f, PlayerPowers.getMana(id), 1e-4);
        assertFalse(PlayerPowers.spend(id, 0.5f));
        PlayerPowers.data().mana.put(id, 0f);
        // A zero cost succeeds even with zero mana.
        assertTrue(PlayerPowers.spend(id, 0f));
        PlayerPowers.regen(id);
        assertEquals(0.5f, PlayerPowers.getMana(id), 1e-4);
        PlayerPowers.data().mana.put(id, 99.8f);
        // 99.8 + 0.5 would be 100.3, so the exact 100 shows the cap.
        PlayerPowers.regen(id);
        assertEquals(100f, PlayerPowers.getMana(id));
    }

    @Test
    void selectionFallsBackToAnOwnedPowerAndCyclesWithin() {
        PlayerPowers.unload();
        UUID id = UUID.randomUUID();
        assertEquals(Path.NONE, PlayerPowers.getPath(id));
        PlayerPowers.data().owned.put(id, EnumSet.of(Power.ORBING, Power.HEALING, Power.SHIELDING, Power.FIREBALL));
        PlayerPowers.select(id, Power.TELEKINESIS);                   // not owned
        assertEquals(Power.ORBING, PlayerPowers.getSelected(id, false));
        PlayerPowers.select(id, Power.SHIELDING);
        // From SHIELDING the next owned witch power wraps to ORBING, so SHIELDING is last among
        // the owned ones.
        assertEquals(Power.ORBING, PlayerPowers.cycle(id, false));
        assertEquals(Power.HEALING, PlayerPowers.cycle(id, false));
        // FIREBALL is the only owned demonic power, so the demonic book cycles to it.
        assertEquals(Power.FIREBALL, PlayerPowers.cycle(id, true));
        assertEquals(Power.HEALING, PlayerPowers.getSelected(id, false), "the other book keeps its choice");
        PlayerPowers.setPath(id, Path.DEMON);
        assertEquals(Path.DEMON, PlayerPowers.getPath(id));
        assertEquals(Path.NONE, Path.fromIndex(7));
        assertTrue(Path.DEMON.isDemonic() && !Path.WITCH.isDemonic());
    }
}
