// Stand-in for Minecraft's AbstractFireballEntity (class_3855): a fireball that starts at its shooter and flies straight.
package net.minecraft;

public abstract class class_3855 extends class_1676 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) { super(type, world); }

    protected class_3855(class_1299<? extends class_3855> type, class_1309 owner, class_243 velocity, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_33574(owner.method_19538());
        method_18799(velocity);
    }
}
