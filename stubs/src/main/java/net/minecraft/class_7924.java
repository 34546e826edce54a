// Stand-in for Minecraft's RegistryKeys (class_7924): keys of the registries the stand-in uses by key.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.method_29180(class_2960.method_60656("worldgen/structure"));
    public static final class_5321<class_2378<class_7151<?>>> field_41231 = class_5321.method_29180(class_2960.method_60656("worldgen/structure_type"));
    public static final class_5321<class_2378<class_3773>> field_41227 = class_5321.method_29180(class_2960.method_60656("worldgen/structure_piece"));
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(class_2960.method_60656("mob_effect"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("item_group"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60656("dimension"));
}
