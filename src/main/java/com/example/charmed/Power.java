/*
 * Fixes the full set of castable powers: twelve in the witch book and six in the demonic book.
 * Each row gives display text, mana cost and cooldown in ticks, in that column order. Declaration
 * order matters, since first and next walk values() in ordinal order. PowerBookItem switches over
 * every constant, so a new power needs a case there too.
 */
package com.example.charmed;

/**
 * The powers.  Each belongs either to the witch book or the demonic book,
 * and has a display name, a mana cost and a cooldown.
 */
public enum Power {
    // -- witch ---------------------------------------------------------
    TELEKINESIS    ("Telekinesis",           20,  20, false),
    ORBING         ("Orbing",                30,  30, false),
    FREEZE_TIME    ("Molecular Immobilization", 50, 100, false),
    PREMONITION    ("Premonition",           15,  50, false),
    LEVITATION     ("Levitation",            25,  60, false),
    ASTRAL_PROJECTION("Astral Projection",   40, 150, false),
    BLOWING_UP     ("Molecular Combustion",  35,  40, false),
    HEALING        ("Healing",               30,  60, false),
    DEFLECTION     ("Deflection",            35, 100, false),
    INVISIBILITY   ("Invisibility",          30, 100, false),
    SHIELDING      ("Shielding",             60, 300, false),
    ILLUSION       ("Illusion Casting",      40, 150, false),
    // -- demonic -------------------------------------------------------
    FIREBALL       ("Fireball",              20,  15, true),
    ENERGY_BALL    ("Energy Ball",           25,  20, true),
    SHIMMER        ("Shimmer",               20,  25, true),
    FEAR           ("Fear",                  45, 150, true),
    LIGHTNING      ("Lightning",             40,  80, true),
    CONJURE        ("Conjure Demons",        60, 400, true);

    public final String displayName;
    public final int manaCost;
    public final int cooldownTicks;
    public final boolean demonic;

    Power(String displayName, int manaCost, int cooldownTicks, boolean demonic) {
        this.displayName = displayName;
        this.manaCost = manaCost;
        this.cooldownTicks = cooldownTicks;
        this.demonic = demonic;
    }

    /** The first power in a book. */
    public static Power first(boolean demonic) {
        // Returns the earliest declared power of that book: TELEKINESIS for witch, FIREBALL for
        // demonic.
        for (Power p : values()) if (p.demonic == demonic) return p;
        throw new IllegalStateException("No powers for book");
    }

    /** The next power in the same book. */
    public Power next() {
        Power[] all = values();
        // Scans forward from the next ordinal and wraps, skipping powers of the other book.
        // ILLUSION passes all six demonic powers and lands on TELEKINESIS, and CONJURE wraps past
        // the witch powers to FIREBALL. At i == length the scan reaches this power itself.
        for (int i = 1; i <= all.length; i++) {
            Power p = all[(this.ordinal() + i) % all.length];
            if (p.demonic == demonic) return p;
        }
        return this;
    }
}
