// Stand-in for Minecraft's ArrowEntity (class_1667): an arrow (minecraft:arrow) that falls and hurts by its speed.
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }

    @Override
    protected class_243 drag(class_243 v) { return v.method_1021(0.99).method_1023(0, 0.05, 0); }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 owner = method_24921();
        hit.method_17782().method_5643(new class_1282("arrow", this, owner, false), (float) Math.ceil(2 * method_18798().method_1033()));
    }
}
