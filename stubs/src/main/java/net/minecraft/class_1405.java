// Stand-in for Minecraft's TrackTargetGoal (class_1405): holds the mob's target while it stays trackable.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected class_1309 field_6664;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        field_6660 = mob;
        exclusive = true;
    }

    protected double method_6326() { return field_6660.method_45325(class_5134.field_23717); }

    /** Stand-in helper: alive, targetable and within follow range (an invisible one only from close by). */
    protected boolean canTrack(class_1309 t) {
        if (t == null || !field_6660.method_18395(t) || t.method_37908() != field_6660.method_37908()) return false;
        double r = method_6326() * (t.method_6059(class_1294.field_5905) ? 0.07 : 1);
        return field_6660.method_5858(t) <= r * r;
    }

    @Override
    public void method_6269() { field_6660.method_5980(field_6664); }

    @Override
    public boolean method_6266() {
        class_1309 t = field_6660.method_5968();
        if (t == null) t = field_6664;
        if (!canTrack(t)) return false;
        field_6660.method_5980(t);
        return true;
    }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
        field_6664 = null;
    }
}
