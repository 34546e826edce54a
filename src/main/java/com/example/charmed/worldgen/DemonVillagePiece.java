package com.example.charmed.worldgen;

import com.example.charmed.CharmedPowers;
import com.example.charmed.entity.DemonNpcEntity;
import com.example.charmed.entity.HostileDemonEntity;

import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Places the Demon Village: shapes the terrain to the plan, lays the roads and clears a band around
 * each chunk, then stamps the house templates and the ramps at their exact offsets and spawns the
 * residents, plot guards and wilderness dwellers. Rotation is NONE everywhere, so the grid in
 * {@link DemonVillageLayout} holds as is.
 */
public class DemonVillagePiece extends class_3443 {
    private static final Logger LOGGER = LoggerFactory.getLogger("charmed_powers");
    private static final int FLAGS = 2;

    /** Blocks beyond the chunk edge that each chunk's border sweep reaches. */
    private static final int SWEEP_BAND = 8;
    private static final int SWEEP_PAD = 16;

    private final int centerX;
    private final int centerZ;
    private final int baseY;

    public DemonVillagePiece(int centerX, int centerZ, int baseY) {
        super(CharmedStructures.DEMON_VILLAGE_PIECE, 0, boxFor(centerX, centerZ, baseY));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.baseY = baseY;
    }

    /**
     * The key names must match those written in method_14943, or a reloaded piece builds at the
     * wrong place.
     */
    public DemonVillagePiece(class_2487 nbt) {
        super(CharmedStructures.DEMON_VILLAGE_PIECE, nbt);
        this.centerX = nbt.method_10550("CenterX");
        this.centerZ = nbt.method_10550("CenterZ");
        this.baseY = nbt.method_10550("BaseY");
    }

    /**
     * The box reaches 16 blocks past the layout on each side horizontally and spans baseY-48 to
     * baseY+40, which covers the deepest ground search (baseY-40) and the highest ceiling
     * (baseY+36). With baseY 64 that is y 16 to 104.
     */
    private static class_3341 boxFor(int cx, int cz, int baseY) {
        return new class_3341(
                cx + DemonVillageLayout.minX() - SWEEP_PAD, baseY - 48, cz + DemonVillageLayout.minZ() - SWEEP_PAD,
                cx + DemonVillageLayout.maxX() + SWEEP_PAD, baseY + DemonVillageLayout.HEADROOM + 4, cz + DemonVillageLayout.maxZ() + SWEEP_PAD);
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
        class_3341 box = method_14935();
        // x0..x1 and z0..z1 are the part of this chunk that lies inside the box. Every later step
        // is limited to these columns.
        int x0 = Math.max(chunkPos.method_8326(), box.method_35415());
        int x1 = Math.min(chunkPos.method_8327(), box.method_35418());
        int z0 = Math.max(chunkPos.method_8328(), box.method_35417());
        int z1 = Math.min(chunkPos.method_8329(), box.method_35420());
        // The chunk does not overlap the village, so nothing is shaped, swept or spawned.
        if (x0 > x1 || z0 > z1) return;

        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                int dx = x - centerX;
                int dz = z - centerZ;
                if (DemonVillageLayout.touches(dx, dz)) shapeColumn(world, x, z, dx, dz);
            }
        }

        // The sweep runs after this chunk's own columns are shaped and before any template is
        // stamped, so it never removes house blocks placed in this pass.
        sweepBorder(world, chunkPos, box);

        // Houses first, ramps on top.
        for (DemonVillageLayout.Id id : DemonVillageLayout.Id.values()) {
            int hx0 = Math.max(x0, centerX + id.minX);
            int hx1 = Math.min(x1, centerX + id.maxX());
            int hz0 = Math.max(z0, centerZ + id.minZ);
            int hz1 = Math.min(z1, centerZ + id.maxZ());
            if (hx0 > hx1 || hz0 > hz1) continue;
            // The clip narrows only x and z to this chunk's share and spans the world vertically,
            // so a house crossing chunk borders is stamped piece by piece without gaps.
            placeTemplate(world, random, id, new class_3341(hx0, world.method_31607(), hz0, hx1, world.method_31600() - 1, hz1));
        }

        for (DemonVillageLayout.Extra e : DemonVillageLayout.RAMPS) {
            int x = centerX + e.dx();
            int z = centerZ + e.dz();
            if (x < x0 || x > x1 || z < z0 || z > z1) continue;
            world.method_8652(new class_2338(x, baseY + e.dy(), z), rampBlock(e.kind()), FLAGS);
        }

        // Spawns come last so entities stand on finished blocks. Each column belongs to exactly
        // one chunk, so the bounds check spawns every entry once.
        for (DemonVillageLayout.Resident r : DemonVillageLayout.RESIDENTS) {
            int rx = centerX + r.x();
            int rz = centerZ + r.z();
            if (rx < x0 || rx > x1 || rz < z0 || rz > z1) continue;
            spawnResident(world, r, rx, baseY + r.ty() + 1, rz, random);
        }

        for (DemonVillageLayout.Dweller d : DemonVillageLayout.DWELLERS) {
            int dx = centerX + d.x();
            int dz = centerZ + d.z();
            if (dx < x0 || dx > x1 || dz < z0 || dz > z1) continue;
            spawnDweller(world, d, dx, baseY + d.ty() + 1, dz, random);
        }

        for (DemonVillageLayout.Guard guard : DemonVillageLayout.GUARDS) {
            int gx = centerX + guard.x();
            int gz = centerZ + guard.z();
            if (gx < x0 || gx > x1 || gz < z0 || gz > z1) continue;
            // Guards always spawn at baseY+2, whatever the layout's ty, unlike residents and
            // dwellers.
            spawnGuard(world, guard.tier(), gx, gz, random);
        }
    }

    private static class_2680 rampBlock(int kind) {
        if (kind == DemonVillageLayout.SOLID) return class_2246.field_23874.method_9564();
        // SOLID is a plain block, the same one used for most road tiles. The north, east and south
        // stairs choose a facing, and every other value, including negatives, takes the default one.
        class_2350 facing = switch (kind) {
            case DemonVillageLayout.STAIR_NORTH -> class_2350.field_11043;
            case DemonVillageLayout.STAIR_EAST -> class_2350.field_11034;
            case DemonVillageLayout.STAIR_SOUTH -> class_2350.field_11035;
            default -> class_2350.field_11039;
        };
        return class_2246.field_23878.method_9564().method_11657(class_2510.field_11571, facing);
    }

    private static boolean isObstruction(class_2680 state) {
        // Air and any fluid count as obstructions, so the ground search passes through water and
        // stops on a dry block.
        if (state.method_26215() || !state.method_26227().method_15769()) return true;
        if (state.method_45474() || state.method_26204() instanceof class_2261) return true;
        if (state.method_26164(class_3481.field_21955) || state.method_26164(class_3481.field_21956)
                || state.method_26164(class_3481.field_21954)) {
            return true;
        }
        return state.method_27852(class_2246.field_22122) || state.method_27852(class_2246.field_22123)
                || state.method_27852(class_2246.field_22124) || state.method_27852(class_2246.field_23078)
                || state.method_27852(class_2246.field_23079);
    }

    private static boolean isTerrainTop(class_2680 state) {
        return state.method_27852(class_2246.field_10515) || state.method_27852(class_2246.field_10114)
                || state.method_27852(class_2246.field_22090) || state.method_27852(class_2246.field_22120)
                || state.method_27852(class_2246.field_22113) || state.method_27852(class_2246.field_22091)
                || state.method_27852(class_2246.field_23869);
    }

    /**
     * Finds the ground of this column below any obstructions, clears the airspace the column is about
     * to use, then brings it to the plan: beyond the flattened area only obstructions are removed,
     * inside it the column is filled up to or cut down to the target height and capped. Below the lower
     * of ground and target the terrain is untouched.
     */
    private void shapeColumn(class_5281 world, int x, int z, int dx, int dz) {
        int topLimit = world.method_31600();
        // sweepBorder computes this ceiling with the same formula, and the two must stay equal.
        // With baseY 64 and a top limit of 320 it is 100.
        int ceiling = Math.min(baseY + DemonVillageLayout.HEADROOM, Math.min(topLimit - 8, 121));
        int bottom = world.method_31607() + 5;
        class_2338.class_2339 pos = new class_2338.class_2339();

        // The ground search runs from baseY+8 down to no lower than baseY-40 or 5 above the world
        // bottom. If the whole range is obstructed, ground stops at that lowest level.
        int ground = Math.min(baseY + 8, ceiling);
        int lowest = Math.max(bottom, baseY - 40);
        while (ground > lowest && isObstruction(world.method_8320(pos.method_10103(x, ground, z)))) ground--;
        // This is taken before anything is cleared, so the column's natural surface block can be
        // reused as its cap.
        class_2680 naturalTop = world.method_8320(pos.method_10103(x, ground, z));

        class_2680 air = class_2246.field_10124.method_9564();
        int flat = DemonVillageLayout.flatDistance(dx, dz);

        if (flat > DemonVillageLayout.SLOPE_REACH) {
            // Beyond the flattened area: clear only the standing obstructions above the ground.
            for (int y = ground + 1; y <= ceiling; y++) {
                pos.method_10103(x, y, z);
                class_2680 s = world.method_8320(pos);
                // field_9987 is never removed here, in the flattened branch or in the sweep.
                if (!s.method_26215() && isObstruction(s) && !s.method_27852(class_2246.field_9987)) world.method_8652(pos, air, FLAGS);
            }
            return;
        }

        // Inside the flattened area: clear everything above the lower of ground and target, then
        // build the surface the plan asks for.
        int target = Math.min(DemonVillageLayout.targetHeight(flat, ground, baseY), ceiling - 4);
        // Clearing has to come before the fill. When target is below ground, this also cuts the
        // ground away down to target.
        for (int y = Math.min(ground, target) + 1; y <= ceiling; y++) {
            pos.method_10103(x, y, z);
            class_2680 s = world.method_8320(pos);
            if (!s.method_26215() && !s.method_27852(class_2246.field_9987)) world.method_8652(pos, air, FLAGS);
        }

        // A top block not in the terrain list is replaced by field_10515. When target equals
        // ground, nothing is placed and the natural top stays.
        class_2680 surface = isTerrainTop(naturalTop) ? naturalTop : class_2246.field_10515.method_9564();
        if (target > ground) {
            for (int y = ground + 1; y < target; y++) {
                world.method_8652(pos.method_10103(x, y, z), class_2246.field_23869.method_9564(), FLAGS);
            }
            world.method_8652(pos.method_10103(x, target, z), surface, FLAGS);
        } else if (target < ground) {
            world.method_8652(pos.method_10103(x, target, z), surface, FLAGS);
        }

        // Road tiles go only on fully flattened cells outside every house footprint whose plan
        // surface is ROAD, one block above baseY.
        if (flat == 0 && !DemonVillageLayout.inFootprint(dx, dz)
                && DemonVillageLayout.surface(dx, dz) == DemonVillageLayout.ROAD) {
            // This hash depends only on position, so the road pattern is the same whichever chunk
            // runs first. The >>> keeps it non-negative and the result is 0..99: 60% field_23874,
            // 25% field_23873, 15% field_23875.
            int h = Math.floorMod((x * 73856093 ^ z * 19349663) >>> 3, 100);
            class_2680 road = h < 60 ? class_2246.field_23874.method_9564()
                    : h < 85 ? class_2246.field_23873.method_9564() : class_2246.field_23875.method_9564();
            world.method_8652(pos.method_10103(x, baseY + 1, z), road, FLAGS);
        }
    }

    /**
     * Clears the clear zone in a band just outside this chunk, from the plan level up to the ceiling,
     * so terrain from neighbouring chunks does not hang over the village.
     */
    private void sweepBorder(class_5281 world, class_1923 chunkPos, class_3341 box) {
        // The band is SWEEP_BAND blocks past each chunk edge, clipped to the box. Neighbouring
        // chunks overlap here, so a column may be swept more than once.
        int sx0 = Math.max(chunkPos.method_8326() - SWEEP_BAND, box.method_35415());
        int sx1 = Math.min(chunkPos.method_8327() + SWEEP_BAND, box.method_35418());
        int sz0 = Math.max(chunkPos.method_8328() - SWEEP_BAND, box.method_35417());
        int sz1 = Math.min(chunkPos.method_8329() + SWEEP_BAND, box.method_35420());
        int ceiling = Math.min(baseY + DemonVillageLayout.HEADROOM, Math.min(world.method_31600() - 8, 121));
        class_2338.class_2339 pos = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();

        for (int x = sx0; x <= sx1; x++) {
            for (int z = sz0; z <= sz1; z++) {
                // Columns inside this chunk are handled by shapeColumn.
                if (x >= chunkPos.method_8326() && x <= chunkPos.method_8327()
                        && z >= chunkPos.method_8328() && z <= chunkPos.method_8329()) continue;
                int dx = x - centerX;
                int dz = z - centerZ;
                if (!DemonVillageLayout.inClearZone(dx, dz)) continue;
                // Clear from just above the floor, or above the road tile on a road; houses and
                // protected spots keep their lower blocks.
                int from = baseY + 1;
                // For a house cell of height 6, clearing starts at baseY+6. Protected cells keep
                // everything below baseY+8.
                int h = DemonVillageLayout.houseHeight(dx, dz);
                if (h > 0) from = baseY + h;
                else if (DemonVillageLayout.isProtected(dx, dz)) from = baseY + 8;
                else from += DemonVillageLayout.surface(dx, dz);
                for (int y = ceiling; y >= from; y--) {
                    pos.method_10103(x, y, z);
                    class_2680 s = world.method_8320(pos);
                    if (!s.method_26215() && !s.method_27852(class_2246.field_9987)) world.method_8652(pos, air, FLAGS);
                }
            }
        }
    }

    private void placeTemplate(class_5281 world, class_5819 random, DemonVillageLayout.Id id, class_3341 clip) {
        class_2960 template = class_2960.method_60655("charmed_powers", "demon_village/" + id.path);
        Optional<class_3499> found = world.method_8410().method_14183().method_15094(template);
        // A missing template only skips that house; terrain, ramps and spawns still go ahead.
        if (found.isEmpty()) {
            LOGGER.warn("Demon Village template {} is missing", template);
            return;
        }
        class_3492 data = new class_3492()
                .method_15123(class_2470.field_11467)
                .method_15125(class_2415.field_11302)
                .method_15126(clip) // only this chunk's share is stamped here
                .method_15133(true);
        // The template's corner sits at the layout's minX/minZ at baseY, matching the house bounds
        // used to clip it.
        class_2338 origin = new class_2338(centerX + id.minX, baseY, centerZ + id.minZ);
        found.get().method_15172(world, origin, origin, data, random, FLAGS);
    }

    private void spawnGuard(class_5281 world, int tier, int x, int z, class_5819 random) {
        // Tier 3 or above gives DEMON_TIER_3, 2 gives DEMON_TIER_2, and anything else, including 0
        // and negatives, gives DEMON_TIER_1.
        class_1299<HostileDemonEntity> type = tier >= 3 ? CharmedPowers.DEMON_TIER_3
                : tier == 2 ? CharmedPowers.DEMON_TIER_2 : CharmedPowers.DEMON_TIER_1;
        class_1308 mob = type.method_5883(world.method_8410());
        if (mob == null) return;
        mob.method_5808(x + 0.5, baseY + 2, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        mob.method_5971();
        // Guards are bound to the village centre with 60, while dwellers are bound to their own
        // spawn spot with 7.
        mob.method_18408(new class_2338(centerX, baseY + 2, centerZ), 60);
        world.method_8649(mob);
    }

    private void spawnResident(class_5281 world, DemonVillageLayout.Resident r, int x, int y, int z, class_5819 random) {
        DemonNpcEntity npc = CharmedPowers.demonNpcType(r.role()).method_5883(world.method_8410());
        if (npc == null) return;
        npc.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        npc.method_5971();
        npc.method_5665(npc.method_5864().method_5897());
        npc.method_5880(true);
        // The home is the exact spawn block, one above the layout's ty.
        npc.setHome(new class_2338(x, y, z));
        world.method_8649(npc);
    }

    private void spawnDweller(class_5281 world, DemonVillageLayout.Dweller d, int x, int y, int z, class_5819 random) {
        class_1299<HostileDemonEntity> type = d.tier() >= 3 ? CharmedPowers.DEMON_TIER_3
                : d.tier() == 2 ? CharmedPowers.DEMON_TIER_2 : CharmedPowers.DEMON_TIER_1;
        class_1308 mob = type.method_5883(world.method_8410());
        if (mob == null) return;
        mob.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0f, 0.0f);
        mob.method_5971();
        mob.method_18408(new class_2338(x, y, z), 7);
        world.method_8649(mob);
    }
}
