package com.example.charmed.worldgen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fixed layout of the demon village, relative to the structure origin: the houses, the
 * roads and ramps between them, the guards and residents, and the grading fields used to
 * blend the surrounding terrain into the flat ground the village stands on.
 */
public final class DemonVillageLayout {
    private DemonVillageLayout() {}

    /**
     * Unit steps north, east, south and west, where negative z is north. Index k matches stair
     * kind k + 1.
     */
    public static final int[] DX = {0, 1, 0, -1};
    public static final int[] DZ = {-1, 0, 1, 0};

    /** Flat band kept around each house. */
    public static final int FLAT_MARGIN = 2;

    /** How far outside the village hull the ground still counts as the clear zone. */
    public static final int CLEAR_BUFFER = 5;

    /** Furthest distance from flat ground at which the grade still pulls the terrain. */
    public static final int SLOPE_REACH = 8;

    /** Deepest the grade may cut; also sizes the grid padding. */
    public static final int MAX_CUT = SLOPE_REACH;

    public static final int HEADROOM = 36;

    public static final int NONE = 0, ROAD = 1;
    /** Kinds of ramp cells: a solid block or a stair facing one of the four directions. */
    public static final int SOLID = 0, STAIR_NORTH = 1, STAIR_EAST = 2, STAIR_SOUTH = 3, STAIR_WEST = 4;

    /**
     * The settlement's houses, at fixed footprints.
     */
    public enum Id {
        /**
         * minX and minZ are the low corner and sizes are inclusive counts. The courtyard spans
         * -17..17 on both axes; the keep spans z -54..-26.
         */
        COURTYARD("lava_lit_courtyard", 35, 7, 35, -17, -17, 0),
        DEMON_LORDS_KEEP("demon_lords_keep", 25, 29, 29, -12, -54, 3),
        INFERNAL_FORGE("infernal_forge", 17, 17, 19, -54, -9, 2),
        ABYSSAL_SHRINE("abyssal_shrine", 17, 23, 21, 38, -10, 2),
        DEMON_DWELLING("demon_dwelling", 15, 15, 17, -7, 38, 1);

        public final String path;
        public final int sizeX;
        public final int sizeY;
        public final int sizeZ;
        public final int minX;
        public final int minZ;
        public final int guardTier;

        Id(String path, int sx, int sy, int sz, int minX, int minZ, int guardTier) {
            this.path = path; this.sizeX = sx; this.sizeY = sy; this.sizeZ = sz;
            this.minX = minX; this.minZ = minZ; this.guardTier = guardTier;
        }

        public int maxX() { return minX + sizeX - 1; }
        public int maxZ() { return minZ + sizeZ - 1; }

        public boolean contains(int x, int z) {
            return x >= minX && x <= maxX() && z >= minZ && z <= maxZ();
        }
    }

    /** One ramp block, offset from the village origin, with its cell kind. */
    public record Extra(int dx, int dy, int dz, int kind) {}

    /** A guard of the given tier posted at a fixed column. */
    public record Guard(int tier, int x, int z) {}

    /**
     * These lists are declared above the static block, so they exist when it fills them. Declared
     * below it, they would still be null there.
     */
    public static final List<Guard> GUARDS = new ArrayList<>();
    /** Named residents, each placed inside a house. */
    public static final List<Resident> RESIDENTS = new ArrayList<>();
    /** Demons living in a house, by tier. */
    public static final List<Dweller> DWELLERS = new ArrayList<>();
    public static final List<Extra> RAMPS = new ArrayList<>();

    // ===== the settlement's footprint, computed once =====

    private static final int GX0;
    private static final int GZ0;
    private static final int GW;
    private static final int GD;

    /** Road and ramp columns. */
    private static final byte[] SURFACE;

    /** Every house column. */
    private static final boolean[] FOOTPRINT;

    /** Distance from each column to the nearest column of flat ground, 0 on flat ground. */
    private static final int[] FLAT_DIST;

    /** Columns within {@link #CLEAR_BUFFER} of the village hull. */
    private static final boolean[] CLEAR;

    /** Convex hull around every house footprint grown by the flat margin. */
    private static final int[][] HULL;

    static {
        List<int[]> hull = new ArrayList<>();
        for (Id id : Id.values()) {
            hull.add(new int[] {id.minX - FLAT_MARGIN, id.minZ - FLAT_MARGIN});
            hull.add(new int[] {id.maxX() + FLAT_MARGIN, id.minZ - FLAT_MARGIN});
            hull.add(new int[] {id.minX - FLAT_MARGIN, id.maxZ() + FLAT_MARGIN});
            hull.add(new int[] {id.maxX() + FLAT_MARGIN, id.maxZ() + FLAT_MARGIN});
        }
        HULL = convexHull(hull);

        int wx0 = Integer.MAX_VALUE, wz0 = Integer.MAX_VALUE, wx1 = Integer.MIN_VALUE, wz1 = Integer.MIN_VALUE;
        for (int[] corner : HULL) {
            wx0 = Math.min(wx0, corner[0]); wx1 = Math.max(wx1, corner[0]);
            wz0 = Math.min(wz0, corner[1]); wz1 = Math.max(wz1, corner[1]);
        }
        // The grown footprints reach -56..56 on both axes and pad = 5 + 8 + 1 = 14, so the whole
        // slope lies on the grid. It starts at -70 and is 141 columns wide and deep.
        int pad = CLEAR_BUFFER + MAX_CUT + 1;
        GX0 = wx0 - pad; GZ0 = wz0 - pad;
        GW = wx1 - wx0 + 1 + pad * 2; GD = wz1 - wz0 + 1 + pad * 2;
        SURFACE = new byte[GW * GD];

        FOOTPRINT = new boolean[GW * GD];
        FLAT_DIST = new int[GW * GD];
        CLEAR = new boolean[GW * GD];
        for (Id id : Id.values()) {
            for (int x = id.minX; x <= id.maxX(); x++)
                for (int z = id.minZ; z <= id.maxZ(); z++)
                    FOOTPRINT[idx(x, z)] = true;
        }

        // Each road runs from an outer house's edge to ±20 or ±19. The ramps fill the remaining
        // gap to the courtyard edge at ±17.
        road(-37, -2, -20, 2);
        road(20, -2, 37, 2);
        road(-2, -25, 2, -19);
        // South road to the dwelling.
        road(-2, 19, 2, 37);

        // This must run before the flat-ground pass, so ramp columns get the same one-column
        // border as roads.
        buildRamps();

        // Flat ground: each house with its margin, every road column with its neighbours,
        // and the whole clear zone.
        boolean[] fortress = new boolean[GW * GD];
        for (Id id : Id.values())
            for (int x = id.minX - FLAT_MARGIN; x <= id.maxX() + FLAT_MARGIN; x++)
                for (int z = id.minZ - FLAT_MARGIN; z <= id.maxZ() + FLAT_MARGIN; z++)
                    fortress[idx(x, z)] = true;
        // Road columns lie far inside the grid, so the ±1 neighbours never fall off its edge.
        for (int x = GX0; x < GX0 + GW; x++)
            for (int z = GZ0; z < GZ0 + GD; z++)
                if (SURFACE[idx(x, z)] != NONE)
                    for (int a = -1; a <= 1; a++)
                        for (int b = -1; b <= 1; b++)
                            fortress[idx(x + a, z + b)] = true;
        // hullDistance is negative inside the hull, so the clear zone holds the whole interior
        // plus a 5-column band.
        for (int x = GX0; x < GX0 + GW; x++)
            for (int z = GZ0; z < GZ0 + GD; z++)
                CLEAR[idx(x, z)] = hullDistance(x, z) <= CLEAR_BUFFER;
        for (int i = 0; i < fortress.length; i++)
            if (CLEAR[i]) fortress[i] = true;
        // The clear zone must be folded in first, because distances are measured from every flat
        // column at once.
        flatDistance(fortress);

        // Every guard column is a road column. The two at z -23 have a fixed tier 2.
        GUARDS.add(new Guard(Id.DEMON_LORDS_KEEP.guardTier, 0, -22));
        GUARDS.add(new Guard(2, -2, -23));
        GUARDS.add(new Guard(2, 2, -23));
        GUARDS.add(new Guard(Id.INFERNAL_FORGE.guardTier, -34, 0));
        GUARDS.add(new Guard(Id.ABYSSAL_SHRINE.guardTier, 34, 0));
        GUARDS.add(new Guard(Id.DEMON_DWELLING.guardTier, -2, 34));
        GUARDS.add(new Guard(Id.DEMON_DWELLING.guardTier, 2, 34));

        // Positions are offsets from the house's low corner; the_source stands at (-12 + 14, -54 +
        // 13) = (2, -41).
        RESIDENTS.add(new Resident("the_source", Id.DEMON_LORDS_KEEP, 14, 1, 13));
        RESIDENTS.add(new Resident("smoke_demon", Id.INFERNAL_FORGE, 8, 1, 9));
        RESIDENTS.add(new Resident("koza_demon", Id.ABYSSAL_SHRINE, 8, 1, 10));

        DWELLERS.add(new Dweller(1, Id.DEMON_DWELLING, 7, 1, 4));
        DWELLERS.add(new Dweller(1, Id.DEMON_DWELLING, 5, 1, 5));
        DWELLERS.add(new Dweller(2, Id.DEMON_DWELLING, 10, 1, 5));
        DWELLERS.add(new Dweller(1, Id.DEMON_DWELLING, 10, 1, 9));
    }

    /** A named resident at an offset inside its house. */
    public record Resident(String role, Id house, int tx, int ty, int tz) {
        public int x() { return house.minX + tx; }
        public int z() { return house.minZ + tz; }
    }

    /** A demon of the given tier living at an offset inside its house. */
    public record Dweller(int tier, Id house, int tx, int ty, int tz) {
        public int x() { return house.minX + tx; }
        public int z() { return house.minZ + tz; }
    }

    // ===== the queries the terrain is shaped by =====

    private static void road(int x0, int z0, int x1, int z1) {
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++)
                SURFACE[idx(x, z)] = ROAD;
    }

    private static void buildRamps() {
        // Each ramp line covers the five road columns z -2..2. At x -19 there is a solid block at
        // dy 1 and a stair at 2; at x -18 there are solid blocks to dy 2 and a stair at 3.
        for (int z = -2; z <= 2; z++) {
            ramp(-19, z, 1, STAIR_EAST);
            ramp(-18, z, 2, STAIR_EAST);

            ramp(19, z, 1, STAIR_WEST);
            ramp(18, z, 2, STAIR_WEST);

            // These start at dy 2 inside the courtyard, so they never mark road.
            RAMPS.add(new Extra(-8, 2, z, SOLID));
            RAMPS.add(new Extra(-8, 3, z, STAIR_WEST));
            RAMPS.add(new Extra(-7, 2, z, SOLID));
            RAMPS.add(new Extra(-6, 2, z, SOLID));

            RAMPS.add(new Extra(8, 2, z, SOLID));
            RAMPS.add(new Extra(8, 3, z, STAIR_EAST));
            RAMPS.add(new Extra(7, 2, z, SOLID));
            RAMPS.add(new Extra(6, 2, z, SOLID));
        }

        // Every block here starts at dy 1, so z ±18 becomes road and joins the north and south
        // roads to the courtyard edge.
        for (int x = -2; x <= 2; x++) {
            RAMPS.add(new Extra(x, 1, -18, SOLID));
            RAMPS.add(new Extra(x, 2, -18, STAIR_SOUTH));
            RAMPS.add(new Extra(x, 1, 18, SOLID));
            RAMPS.add(new Extra(x, 2, 18, STAIR_NORTH));
        }

        // Ramp columns at ground level count as road.
        for (Extra e : RAMPS) if (e.dy() <= 1) SURFACE[idx(e.dx(), e.dz())] = ROAD;
    }

    /**
     * Stacks solidTop solid blocks from dy 1 and caps them with one stair; solidTop 2 gives solid
     * blocks at 1 and 2 and a stair at 3.
     */
    private static void ramp(int x, int z, int solidTop, int stairKind) {
        for (int dy = 1; dy <= solidTop; dy++) {
            RAMPS.add(new Extra(x, dy, z, SOLID));
        }
        RAMPS.add(new Extra(x, solidTop + 1, z, stairKind));
    }

    private static int idx(int x, int z) {
        // There is no bounds check. Coordinates off the grid alias another row or run past the
        // array, so public queries check inGrid first.
        return (x - GX0) + (z - GZ0) * GW;
    }

    public static boolean inGrid(int x, int z) {
        return x >= GX0 && z >= GZ0 && x < GX0 + GW && z < GZ0 + GD;
    }

    public static int minX() { return GX0; }
    public static int minZ() { return GZ0; }
    public static int maxX() { return GX0 + GW - 1; }
    public static int maxZ() { return GZ0 + GD - 1; }

    /** {@link #ROAD} on road and ramp columns, otherwise {@link #NONE}. */
    public static int surface(int x, int z) {
        return inGrid(x, z) ? SURFACE[idx(x, z)] : NONE;
    }

    public static boolean inFootprint(int x, int z) {
        return inGrid(x, z) && FOOTPRINT[idx(x, z)];
    }

    /** Distance to the nearest flat column; {@code Integer.MAX_VALUE} outside the grid. */
    public static int flatDistance(int x, int z) {
        // MAX_VALUE exceeds SLOPE_REACH, so targetHeight leaves columns off the grid at their
        // natural height.
        return inGrid(x, z) ? FLAT_DIST[idx(x, z)] : Integer.MAX_VALUE;
    }

    /** Height of the house covering this column, or 0 if none does. */
    public static int houseHeight(int x, int z) {
        // This is not limited to the grid. The first house in declaration order wins, and the
        // footprints do not overlap.
        for (Id id : Id.values()) if (id.contains(x, z)) return id.sizeY;
        return 0;
    }

    /** Whether any ramp block stands on this column. */
    public static boolean isProtected(int x, int z) {
        // A linear scan over every ramp block, including those above dy 1, so the raised courtyard
        // step columns count too.
        for (Extra e : RAMPS) {
            if (e.dx() == x && e.dz() == z) {
                return true;
            }
        }
        return false;
    }

    public static boolean inClearZone(int x, int z) {
        return inGrid(x, z) && CLEAR[idx(x, z)];
    }

    /** Whether the grade affects this column: in the clear zone or within slope reach. */
    public static boolean touches(int x, int z) {
        return inGrid(x, z) && (CLEAR[idx(x, z)] || FLAT_DIST[idx(x, z)] <= SLOPE_REACH);
    }

    /** The graded height: {@code baseY} on flat ground, the natural height beyond
     *  {@link #SLOPE_REACH}, and in between the natural height kept within
     *  {@code flatDistance} blocks of {@code baseY}. */
    public static int targetHeight(int flatDistance, int natural, int baseY) {
        // With baseY 64 at distance 3: natural 70 gives 67, natural 55 gives 61, and natural 65
        // stays 65. The allowed band widens by one block per step.
        if (flatDistance <= 0) return baseY;
        if (flatDistance > SLOPE_REACH) return natural;
        return Math.max(baseY - flatDistance, Math.min(baseY + flatDistance, natural));
    }

    /** Every house's middle and corners, plus four points along the roads. */
    public static List<int[]> samplePoints() {
        List<int[]> out = new ArrayList<>();
        for (Id id : Id.values()) {
            // These are integer midpoints. Every house's min + max is even, so none truncates.
            out.add(new int[] {(id.minX + id.maxX()) / 2, (id.minZ + id.maxZ()) / 2});
            out.add(new int[] {id.minX, id.minZ});
            out.add(new int[] {id.maxX(), id.minZ});
            out.add(new int[] {id.minX, id.maxZ()});
            out.add(new int[] {id.maxX(), id.maxZ()});
        }
        // One point lies on each road: west, east, north and south.
        out.add(new int[] {-28, 0});
        out.add(new int[] {28, 0});
        out.add(new int[] {0, -22});
        out.add(new int[] {0, 28});
        return out;
    }

    /** The house centres. */
    public static List<int[]> keyPoints() {
        List<int[]> out = new ArrayList<>();
        for (Id id : Id.values()) out.add(new int[] {(id.minX + id.maxX()) / 2, (id.minZ + id.maxZ()) / 2});
        return out;
    }

    /**
     * Fills {@link #FLAT_DIST} with the distance in steps (diagonals count as one) from each
     * column to the nearest column of {@code flat}, by a forward and a backward sweep.
     */
    private static void flatDistance(boolean[] flat) {
        // inf stays above any real distance in a 141-wide grid and above SLOPE_REACH, and adding 1
        // to it cannot overflow.
        int inf = 1000;
        for (int i = 0; i < flat.length; i++) FLAT_DIST[i] = flat[i] ? 0 : inf;
        // The forward pass reads the already-updated west, north-west, north and north-east
        // neighbours; the backward pass reads the mirrored ones. Together they give the chessboard
        // distance: a column three diagonal steps from flat ground gets 3.
        for (int z = 0; z < GD; z++) {
            for (int x = 0; x < GW; x++) {
                int i = x + z * GW;
                int d = FLAT_DIST[i];
                if (x > 0) d = Math.min(d, FLAT_DIST[i - 1] + 1);
                if (z > 0) {
                    d = Math.min(d, FLAT_DIST[i - GW] + 1);
                    if (x > 0) d = Math.min(d, FLAT_DIST[i - GW - 1] + 1);
                    if (x < GW - 1) d = Math.min(d, FLAT_DIST[i - GW + 1] + 1);
                }
                FLAT_DIST[i] = d;
            }
        }
        for (int z = GD - 1; z >= 0; z--) {
            for (int x = GW - 1; x >= 0; x--) {
                int i = x + z * GW;
                int d = FLAT_DIST[i];
                if (x < GW - 1) d = Math.min(d, FLAT_DIST[i + 1] + 1);
                if (z < GD - 1) {
                    d = Math.min(d, FLAT_DIST[i + GW] + 1);
                    if (x < GW - 1) d = Math.min(d, FLAT_DIST[i + GW + 1] + 1);
                    if (x > 0) d = Math.min(d, FLAT_DIST[i + GW - 1] + 1);
                }
                FLAT_DIST[i] = d;
            }
        }
    }

    /** Convex hull of the given points by the monotone chain method. */
    private static int[][] convexHull(List<int[]> input) {
        List<int[]> pts = new ArrayList<>(input);
        // Sorted by x, then z. The first pass builds one chain and the second pass builds the
        // other from the reversed list.
        pts.sort((a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        List<int[]> hull = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            int start = hull.size();
            for (int[] p : pts) {
                // Using <= 0 also pops collinear points, so only true corners remain, in
                // counter-clockwise order.
                while (hull.size() >= start + 2
                        && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p) <= 0) {
                    hull.remove(hull.size() - 1);
                }
                hull.add(p);
            }
            // Each chain's last point is the other chain's first, so dropping it avoids
            // duplicates.
            hull.remove(hull.size() - 1);
            Collections.reverse(pts);
        }
        return hull.toArray(new int[0][]);
    }

    private static long cross(int[] o, int[] a, int[] b) {
        // Values are widened to long before multiplying, so large coordinates cannot overflow int.
        return (long) (a[0] - o[0]) * (b[1] - o[1]) - (long) (a[1] - o[1]) * (b[0] - o[0]);
    }

    /** Signed distance to the hull: negative inside, positive outside. */
    public static double hullDistance(int x, int z) {
        // Starts below any real value; each edge can only raise it.
        double worst = -1e9;
        int n = HULL.length;
        for (int i = 0; i < n; i++) {
            int[] a = HULL[i], b = HULL[(i + 1) % n];
            double ex = b[0] - a[0], ez = b[1] - a[1];
            double len = Math.sqrt(ex * ex + ez * ez);
            // Positive on the inner side of this counter-clockwise edge.
            double d = ((x - a[0]) * -ez + (z - a[1]) * ex) / len;
            // Keeps the largest outward distance over all edges. Inside, that is minus the
            // distance to the nearest edge. Outside near a corner, it is the larger of two edge
            // distances, so the band keeps sharp corners.
            worst = Math.max(worst, -d);
        }
        return worst;
    }
}
