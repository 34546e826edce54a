// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particles the mod shows, registered by id.
// Constants whose names the mappings lack get the id "minecraft:particle_<number>".
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    /**
     * Always passes false for alwaysSpawn, where ParticleTypes sets it per particle.
     */
    private static class_2400 register(String path) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(path), new class_2400(false));
    }

    public static final class_2400 field_11201 = register("heart");
    public static final class_2400 field_11240 = register("flame");
    public static final class_2400 field_11203 = register("particle_11203");
    public static final class_2400 field_11204 = register("particle_11204");
    public static final class_2400 field_11205 = register("particle_11205");
    public static final class_2400 field_11207 = register("particle_11207");
    public static final class_2400 field_11211 = register("particle_11211");
    public static final class_2400 field_11215 = register("particle_11215");
    public static final class_2400 field_11237 = register("particle_11237");
    public static final class_2400 field_11249 = register("particle_11249");
    public static final class_2400 field_22246 = register("particle_22246");
    public static final class_2400 field_22248 = register("particle_22248");
    public static final class_2400 field_23114 = register("particle_23114");
    public static final class_2400 field_28013 = register("particle_28013");
    public static final class_2400 field_29642 = register("particle_29642");
    public static final class_2400 field_29644 = register("particle_29644");
}
