// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays, registered by id.
// Constants whose names the mappings lack get the id "minecraft:sound_<number>".
package net.minecraft;

/**
 * Each constant is built and registered when the class first loads: register turns the path into
 * an id and stores the sound under it in the sound registry.
 */
public final class class_3417 {
    private class_3417() {}

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static final class_3414 field_14627 = register("entity.player.levelup");
    public static final class_3414 field_14545 = register("sound_14545");
    public static final class_3414 field_14645 = register("sound_14645");
    public static final class_3414 field_14703 = register("sound_14703");
    public static final class_3414 field_14713 = register("sound_14713");
    public static final class_3414 field_14736 = register("sound_14736");
    public static final class_3414 field_14738 = register("sound_14738");
    public static final class_3414 field_14812 = register("sound_14812");
    public static final class_3414 field_14820 = register("sound_14820");
    public static final class_3414 field_14865 = register("sound_14865");
    public static final class_3414 field_14879 = register("sound_14879");
    public static final class_3414 field_14891 = register("sound_14891");
    public static final class_3414 field_14917 = register("sound_14917");
    public static final class_3414 field_14941 = register("sound_14941");
    public static final class_3414 field_14964 = register("sound_14964");
    public static final class_3414 field_14970 = register("sound_14970");
    public static final class_3414 field_15008 = register("sound_15008");
    public static final class_3414 field_15072 = register("sound_15072");
    public static final class_3414 field_15119 = register("sound_15119");
    public static final class_3414 field_15150 = register("sound_15150");
    public static final class_3414 field_15193 = register("sound_15193");
    public static final class_3414 field_26980 = register("sound_26980");
    public static final class_3414 field_38370 = register("sound_38370");
}
