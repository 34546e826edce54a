// Stand-in for Minecraft's Registries (class_7923): the static registries; each fills as its constants' class loads.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    private static <T> class_5321<class_2378<T>> key(String id) { return class_5321.method_29180(class_2960.method_60656(id)); }

    public static final class_7922<class_2248> field_41175 = new class_7922<>(key("block"), class_2960.method_60656("air"));
    public static final class_7922<class_1792> field_41178 = new class_7922<>(key("item"), class_2960.method_60656("air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(key("entity_type"), class_2960.method_60656("pig"));
    public static final class_2378<class_3414> field_41172 = new class_2378<>(key("sound_event"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(key("particle_type"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);
    public static final class_2378<class_1320> field_41190 = new class_2378<>(key("attribute"));
    public static final class_2378<class_7151<?>> field_41147 = new class_2378<>(class_7924.field_41231);
    public static final class_2378<class_3773> field_41146 = new class_2378<>(class_7924.field_41227);
}
