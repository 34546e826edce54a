// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod uses, registered under vanilla ids.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = reg("generic.max_health", 20);
    public static final class_6880<class_1320> field_23717 = reg("generic.follow_range", 32);
    public static final class_6880<class_1320> field_23719 = reg("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = reg("generic.attack_damage", 2);
    public static final class_6880<class_1320> field_47760 = reg("generic.scale", 1);

    /**
     * Each attribute here has only a default value, while Minecraft's are clamped between a
     * minimum and maximum.
     */
    private static class_6880<class_1320> reg(String id, double defaultValue) {
        class_1320 a = class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", id), new class_1320(defaultValue));
        return () -> a;
    }
}
