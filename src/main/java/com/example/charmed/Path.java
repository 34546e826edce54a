package com.example.charmed;

/**
 * The path a player has chosen. The ordinal is what is saved and what the client mirrors:
 * 0 none, 1 witch, 2 demon.
 */
public enum Path {
    NONE, WITCH, DEMON;

    /** Any index outside the constants, such as a bad saved value, gives NONE. */
    public static Path fromIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : NONE;
    }

    /** True for DEMON alone, the side that reads The Grimoire. */
    public boolean isDemonic() {
        return this == DEMON;
    }
}
