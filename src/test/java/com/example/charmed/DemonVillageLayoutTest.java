/*
 * Calls the static DemonVillageLayout methods at fixed coordinates and checks the exact results,
 * covering footprint, road surface, house height, distances, grading and point counts. Neither
 * test needs a game session.
 */
package com.example.charmed;

import static org.junit.jupiter.api.Assertions.*;

import com.example.charmed.worldgen.DemonVillageLayout;

import org.junit.jupiter.api.Test;

/** The demon village plan: footprints, flat distance, grading and the clear zone. */
class DemonVillageLayoutTest {
    @Test
    void footprintsRoadsAndGrid() {
        // The plan spans from x -70 to z 70.
        assertEquals(-70, DemonVillageLayout.minX());
        assertEquals(70, DemonVillageLayout.maxZ());
        assertTrue(DemonVillageLayout.inFootprint(0, 0));
        assertTrue(DemonVillageLayout.inFootprint(-12, -54));
        assertFalse(DemonVillageLayout.inFootprint(-28, 0));
        // (-28, 0) lies outside every footprint yet still counts as road.
        assertEquals(DemonVillageLayout.ROAD, DemonVillageLayout.surface(-28, 0));
        assertEquals(DemonVillageLayout.ROAD, DemonVillageLayout.surface(0, -18), "ramp foot counts as road");
        // At 500 blocks out there is no surface at all, and houseHeight gives 0 off a footprint.
        assertEquals(DemonVillageLayout.NONE, DemonVillageLayout.surface(500, 0));
        assertEquals(29, DemonVillageLayout.houseHeight(0, -40));
        assertEquals(0, DemonVillageLayout.houseHeight(-28, 0));
        assertTrue(DemonVillageLayout.isProtected(-8, 0));
        assertEquals(7, DemonVillageLayout.GUARDS.size());
        assertEquals(2, DemonVillageLayout.RESIDENTS.get(0).x());
        assertEquals(-41, DemonVillageLayout.RESIDENTS.get(0).z());
    }

    @Test
    void flatDistanceGradingAndClearZone() {
        assertEquals(0, DemonVillageLayout.flatDistance(0, 0));
        // Far from the village the flat distance is Integer.MAX_VALUE, not a large finite value.
        assertEquals(Integer.MAX_VALUE, DemonVillageLayout.flatDistance(1000, 0));
        assertTrue(DemonVillageLayout.hullDistance(0, 0) < 0);
        assertTrue(DemonVillageLayout.hullDistance(64, 64) > 0);
        assertTrue(DemonVillageLayout.inClearZone(0, 0));
        assertFalse(DemonVillageLayout.inClearZone(64, 64));
        int d = DemonVillageLayout.flatDistance(64, 64);
        assertTrue(d > 0 && d < 1000);
        // touches must agree with comparing the flat distance to SLOPE_REACH.
        assertEquals(d <= DemonVillageLayout.SLOPE_REACH, DemonVillageLayout.touches(64, 64));
        // The north edge lies at z -56, the clear zone ends at -61 and the slope reaches -69.
        assertEquals(5, DemonVillageLayout.flatDistance(0, -66));
        assertTrue(DemonVillageLayout.touches(0, -69));
        assertFalse(DemonVillageLayout.touches(0, -70));
        // With a first argument of 0 the result is the third argument; at 3, a value of 70 comes
        // down to 67, 55 comes up to 61 and 65 stays the same; at 9 the second argument comes back
        // unchanged.
        assertEquals(64, DemonVillageLayout.targetHeight(0, 90, 64));
        assertEquals(67, DemonVillageLayout.targetHeight(3, 70, 64));
        assertEquals(61, DemonVillageLayout.targetHeight(3, 55, 64));
        assertEquals(65, DemonVillageLayout.targetHeight(3, 65, 64));
        assertEquals(90, DemonVillageLayout.targetHeight(9, 90, 64));
        // Fixed counts: 29 sample points and 5 key points.
        assertEquals(29, DemonVillageLayout.samplePoints().size());
        assertEquals(5, DemonVillageLayout.keyPoints().size());
    }
}
