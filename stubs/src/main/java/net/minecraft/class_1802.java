// Stand-in for Minecraft's Items (class_1802): the vanilla items used, registered under their vanilla ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = reg("air");
    public static final class_1792 field_8529 = reg("book");
    public static final class_1792 field_8782 = reg("anvil");
    public static final class_1792 field_8249 = reg("piston");
    public static final class_1792 field_8056 = reg("end_rod");
    public static final class_1792 field_8426 = reg("ice");
    public static final class_1792 field_27069 = reg("amethyst_cluster");
    public static final class_1792 field_8545 = reg("shulker_box");
    public static final class_1792 field_22016 = reg("soul_lantern");
    public static final class_1792 field_8626 = reg("tnt");
    public static final class_1792 field_8880 = reg("poppy");
    public static final class_1792 field_8828 = reg("slime_block");
    public static final class_1792 field_8280 = reg("glass");
    public static final class_1792 field_8281 = reg("obsidian");
    public static final class_1792 field_8575 = reg("player_head");
    public static final class_1792 field_8354 = reg("magma_block");
    public static final class_1792 field_8801 = reg("glowstone");
    public static final class_1792 field_8710 = reg("chorus_flower");
    public static final class_1792 field_8791 = reg("wither_skeleton_skull");
    public static final class_1792 field_27051 = reg("lightning_rod");
    public static final class_1792 field_8849 = reg("spawner");

    private static class_1792 reg(String id) {
        // Every entry is a plain item with default settings, while in Minecraft most of these,
        // such as anvil or piston, are block items tied to their blocks.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(new class_1792.class_1793()));
    }
}
