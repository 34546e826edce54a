package com.example.charmed.worldgen;

import com.example.charmed.CharmedPowers;
import com.example.charmed.entity.WitchNpcEntity;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Places the Witch Village: levels each house footprint to the floor, stamps the house templates
 * and settles each house's witch at home. Rotation is NONE, so the offsets in {@link House} hold.
 */
public class WitchVillagePiece extends class_3443 {
    private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
    private static final int FLAGS = 2;
    /** How deep the footprints are filled under the floor, and how high they are cleared over it. */
    private static final int FILL_DEPTH = 8, CLEAR_ABOVE = 16;

    /**
     * One house per witch. Sizes are inclusive counts, minX and minZ the low corner from the
     * centre, and wx, wz where the witch stands, from the low corner. The tallest, the tower, is
     * CLEAR_ABOVE high.
     */
    enum House {
        COVEN("coven", 13, 13, -6, -6, "high_priestess", 6, 6),
        GARDEN("garden", 11, 11, -24, -5, "forest_witch", 5, 5),
        TOWER("tower", 7, 7, 16, -3, "dark_witch", 3, 3),
        APOTHECARY("apothecary", 9, 9, -4, 14, "kitchen_witch", 4, 4),
        GROVE("grove", 11, 11, -5, -26, "nature_witch", 5, 5),
        HEARTH("hearth", 9, 9, 14, 14, "elementalist_mage", 4, 4);

        final String path, role;
        final int sizeX, sizeZ, minX, minZ, wx, wz;

        House(String path, int sx, int sz, int minX, int minZ, String role, int wx, int wz) {
            this.path = path; this.sizeX = sx; this.sizeZ = sz;
            this.minX = minX; this.minZ = minZ; this.role = role; this.wx = wx; this.wz = wz;
        }

        int maxX() { return minX + sizeX - 1; }
        int maxZ() { return minZ + sizeZ - 1; }
    }

    /** The apothecary's door is in the middle of its north wall, facing the coven. */
    private static final int DOOR_X = House.APOTHECARY.minX + 4, DOOR_Z = House.APOTHECARY.minZ;

    private final int centerX;
    private final int centerZ;
    private final int baseY;

    /** The box holds every house, x -24..22 and z -26..22, from the fill depth to the cleared height. */
    public WitchVillagePiece(int centerX, int centerZ, int baseY) {
        super(CharmedStructures.WITCH_VILLAGE_PIECE, 0, new class_3341(centerX - 24, baseY - FILL_DEPTH, centerZ - 26,
                centerX + 22, baseY + CLEAR_ABOVE, centerZ + 22));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.baseY = baseY;
    }

    /** Reads the keys method_14943 writes. */
    public WitchVillagePiece(class_2487 nbt) {
        super(CharmedStructures.WITCH_VILLAGE_PIECE, nbt);
        this.centerX = nbt.method_10550("CenterX");
        this.centerZ = nbt.method_10550("CenterZ");
        this.baseY = nbt.method_10550("BaseY");
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("CenterX", centerX);
        nbt.method_10569("CenterZ", centerZ);
        nbt.method_10569("BaseY", baseY);
    }

    @Override
    public void method_14931(class_5281 world, class_5138 structureAccessor,
            class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        // Only this chunk's share of each house is worked on.
        int x0 = chunkPos.method_8326(), x1 = chunkPos.method_8327();
        int z0 = chunkPos.method_8328(), z1 = chunkPos.method_8329();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 fill = class_2246.field_10566.method_9564(); // dirt
        class_2338.class_2339 pos = new class_2338.class_2339();

        for (House h : House.values()) {
            int hx0 = Math.max(x0, centerX + h.minX), hx1 = Math.min(x1, centerX + h.maxX());
            int hz0 = Math.max(z0, centerZ + h.minZ), hz1 = Math.min(z1, centerZ + h.maxZ());
            if (hx0 > hx1 || hz0 > hz1) continue;
            // Level the footprint: fill the gaps under the floor, clear everything over it.
            for (int x = hx0; x <= hx1; x++) {
                for (int z = hz0; z <= hz1; z++) {
                    for (int y = baseY - FILL_DEPTH; y <= baseY; y++) {
                        class_2680 s = world.method_8320(pos.method_10103(x, y, z));
                        if (s.method_26215() || s.method_45474()) world.method_8652(pos, fill, FLAGS);
                    }
                    for (int y = baseY + 1; y <= baseY + CLEAR_ABOVE; y++) {
                        if (!world.method_8320(pos.method_10103(x, y, z)).method_26215()) world.method_8652(pos, air, FLAGS);
                    }
                }
            }
            placeTemplate(world, random, h, new class_3341(hx0, world.method_31607(), hz0, hx1, world.method_31600() - 1, hz1));

            // Each column belongs to one chunk, so every witch is spawned once.
            int wx = centerX + h.minX + h.wx, wz = centerZ + h.minZ + h.wz;
            if (wx >= x0 && wx <= x1 && wz >= z0 && wz <= z1) spawnWitch(world, h, wx, baseY + 1, wz, random);
        }

        int dx = centerX + DOOR_X, dz = centerZ + DOOR_Z;
        if (dx >= x0 && dx <= x1 && dz >= z0 && dz <= z1) {
            WitchVillageHooks.onApothecaryReady(world, new class_2338(dx, baseY + 1, dz - 1));
        }
    }

    private void placeTemplate(class_5281 world, class_5819 random, House h, class_3341 clip) {
        class_2960 template = class_2960.method_60655("charmed_powers", "witch_village/" + h.path);
        Optional<class_3499> found = world.method_8410().method_14183().method_15094(template);
        // A missing template only skips that house; the ground and the witch still go ahead.
        if (found.isEmpty()) {
            LOGGER.warn("Witch Village template {} is missing", template);
            return;
        }
        class_3492 data = new class_3492()
                .method_15123(class_2470.field_11467)
                .method_15125(class_2415.field_11302)
                .method_15126(clip) // only this chunk's share is stamped here
                .method_15133(true);
        class_2338 origin = new class_2338(centerX + h.minX, baseY, centerZ + h.minZ);
        found.get().method_15172(world, origin, origin, data, random, FLAGS);
    }

    private void spawnWitch(class_5281 world, House h, int x, int y, int z, class_5819 random) {
        WitchNpcEntity witch = CharmedPowers.npcType(h.role).method_5883(world.method_8410());
        if (witch == null) return;
        witch.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        witch.method_5971();
        witch.method_5665(witch.method_5864().method_5897());
        witch.method_5880(true);
        witch.setHome(new class_2338(x, y, z));
        world.method_8649(witch);
    }
}
