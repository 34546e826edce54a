// Stand-in for Minecraft's SmallFireballEntity (class_1677): a small fireball (minecraft:small_fireball).
package net.minecraft;

public class class_1677 extends class_3855 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) { super(type, world); }

    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) { super(class_1299.field_6049, owner, velocity, world); }
}
