// Stand-in for Minecraft's ProjectileEntity (class_1676): flies by its velocity and hits the first block or living thing.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    protected void method_7454(class_3966 hit) {}

    /** Stand-in helper: velocity change per tick after moving (gravity and drag). */
    protected class_243 drag(class_243 velocity) { return velocity; }

    @Override
    protected void physics() {
        if (field_6012 > 200) { method_31472(); return; }
        class_243 from = method_19538(), to = from.method_1019(field_18276);
        if (!method_37908().field_9236) {
            class_239 block = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (block.method_17783() != class_239.class_240.field_1333) to = block.method_17784();
            // Only living targets count; the game's projectiles can also hit entities such as
            // boats.
            class_3966 hit = class_1675.method_18075(this, from, to, method_5829().method_18804(field_18276).method_1014(1),
                    e -> e instanceof class_1309 && e.method_5863() && !e.method_7325() && e != owner, Double.MAX_VALUE);
            if (hit != null) {
                method_7454(hit);
                method_31472();
                return;
            }
            // Simply vanishes on a block, where the game's arrows stick in it.
            if (block.method_17783() != class_239.class_240.field_1333) { method_31472(); return; }
        }
        method_33574(to);
        field_18276 = drag(field_18276);
    }
}
