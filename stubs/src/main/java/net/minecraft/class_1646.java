// Stand-in for Minecraft's VillagerEntity (class_1646): a plain villager (minecraft:villager).
package net.minecraft;

public class class_1646 extends class_1296 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) { return field_5961.method_5883(world) instanceof class_1296 c ? c : null; }
}
