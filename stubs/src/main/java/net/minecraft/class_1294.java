// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod uses, registered under vanilla ids.
package net.minecraft;

public class class_1294 {
    /**
     * Only these eight effects exist here; Minecraft's StatusEffects registers many more.
     */
    public static final class_6880<class_1291> field_5904 = reg("speed");
    public static final class_6880<class_1291> field_5905 = reg("invisibility");
    public static final class_6880<class_1291> field_5909 = reg("slowness");
    public static final class_6880<class_1291> field_5911 = reg("weakness");
    public static final class_6880<class_1291> field_5912 = reg("glowing");
    public static final class_6880<class_1291> field_5916 = reg("nausea");
    public static final class_6880<class_1291> field_5918 = reg("fire_resistance");
    public static final class_6880<class_1291> field_38092 = reg("darkness");

    private static class_6880<class_1291> reg(String id) {
        class_1291 e = class_2378.method_10230(class_7923.field_41174, class_2960.method_60655("minecraft", id), new class_1291());
        return () -> e;
    }
}
