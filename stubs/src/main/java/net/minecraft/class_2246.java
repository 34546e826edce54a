// Stand-in for Minecraft's Blocks (class_2246): the blocks src, the terrain and the villages use, registered under their vanilla ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = reg("air", new class_2248(false, true));
    public static final class_2248 field_9987 = reg("bedrock", new class_2248(true, false));
    public static final class_2248 field_10340 = reg("stone", new class_2248(true, false));
    public static final class_2248 field_10566 = reg("dirt", new class_2248(true, false));
    public static final class_2248 field_10219 = reg("grass_block", new class_2248(true, false));
    /**
     * Counts as a full solid cube here, though Minecraft's anvil has a smaller,
     * direction-dependent shape.
     */
    public static final class_2248 field_10535 = reg("anvil", new class_2248(true, false));
    public static final class_2248 field_10515 = reg("netherrack", new class_2248(true, false));
    public static final class_2248 field_10114 = reg("soul_sand", new class_2248(true, false));
    // Nether terrain tops the demon village keeps as its surface.
    public static final class_2248 field_22090 = reg("soul_soil", new class_2248(true, false));
    public static final class_2248 field_22091 = reg("basalt", new class_2248(true, false));
    public static final class_2248 field_22113 = reg("warped_nylium", new class_2248(true, false));
    public static final class_2248 field_22120 = reg("crimson_nylium", new class_2248(true, false));
    // Nether tree parts the demon village clears away.
    public static final class_2248 field_22122 = reg("shroomlight", new class_2248(true, false));
    public static final class_2248 field_22123 = reg("weeping_vines", new class_2248(false, false));
    public static final class_2248 field_22124 = reg("weeping_vines_plant", new class_2248(false, false));
    public static final class_2248 field_23078 = reg("twisting_vines", new class_2248(false, false));
    public static final class_2248 field_23079 = reg("twisting_vines_plant", new class_2248(false, false));
    // Blackstone family: fill, road tiles and ramps.
    public static final class_2248 field_23869 = reg("blackstone", new class_2248(true, false));
    public static final class_2248 field_23873 = reg("polished_blackstone", new class_2248(true, false));
    public static final class_2248 field_23874 = reg("polished_blackstone_bricks", new class_2248(true, false));
    public static final class_2248 field_23875 = reg("cracked_polished_blackstone_bricks", new class_2248(true, false));
    public static final class_2248 field_23878 = reg("polished_blackstone_brick_stairs", new class_2510());

    /**
     * Every block but the stairs is a plain class_2248 carrying only the two flags, while
     * Minecraft's blocks have their own classes, settings, hardness and sounds.
     */
    private static class_2248 reg(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
