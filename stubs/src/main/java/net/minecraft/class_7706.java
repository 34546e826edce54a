// Stand-in for Minecraft's ItemGroups (class_7706): the keys of the vanilla creative tabs the mod names.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41060 =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60654("tools_and_utilities"));
}
