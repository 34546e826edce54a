// Stand-in for Minecraft's TameableEntity (class_1321): an animal with an owner, saved by UUID.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 implements class_6025, class_8046 {
    private UUID owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public void method_6170(class_1657 player) { owner = player.method_5667(); }
    public UUID method_6139() { return owner; }
    public class_1924 method_48926() { return method_37908(); }
    public class_1297 method_24921() { return method_35057(); }

    /** A tamed mob never takes its owner as a target. */
    @Override
    public boolean method_18395(class_1309 target) { return target != method_35057() && super.method_18395(target); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (owner != null) nbt.method_25927("Owner", owner);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) owner = nbt.method_25926("Owner");
    }
}
