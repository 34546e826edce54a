/*
 * Registers the witch and demon village structure types and their piece types under the
 * "charmed_powers" namespace. All four registrations run as static initializers on first class
 * load, which calling register() triggers.
 */
package com.example.charmed.worldgen;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class CharmedStructures {
    private CharmedStructures() {}

    /**
     * The structure type only supplies the codec the game uses to read and write this structure.
     */
    public static final class_7151<WitchVillageStructure> WITCH_VILLAGE = class_2378.method_10230(
            class_7923.field_41147,
            class_2960.method_60655("charmed_powers", "witch_village"),
            (class_7151<WitchVillageStructure>) () -> WitchVillageStructure.CODEC
    );

    /**
     * Ignores the context argument and rebuilds a saved piece from its NBT alone.
     */
    public static final class_3773 WITCH_VILLAGE_PIECE = class_2378.method_10230(
            class_7923.field_41146,
            class_2960.method_60655("charmed_powers", "witch_village_piece"),
            (class_3773) (ctx, nbt) -> new WitchVillagePiece(nbt)
    );

    public static final class_7151<DemonVillageStructure> DEMON_VILLAGE = class_2378.method_10230(
            class_7923.field_41147,
            class_2960.method_60655("charmed_powers", "demon_village"),
            (class_7151<DemonVillageStructure>) () -> DemonVillageStructure.CODEC
    );

    /**
     * Same pattern as the witch piece type, for demon village pieces.
     */
    public static final class_3773 DEMON_VILLAGE_PIECE = class_2378.method_10230(
            class_7923.field_41146,
            class_2960.method_60655("charmed_powers", "demon_village_piece"),
            (class_3773) (ctx, nbt) -> new DemonVillagePiece(nbt)
    );

    /** Loading this class runs the registrations above. */
    public static void register() {
    }
}
