// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the nearest entity of a class within follow range.
package net.minecraft;

import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;
    protected final int field_6641;
    private int wait;
    private final Predicate<class_1309> predicate;
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> targetPredicate) {
        super(mob, checkVisibility);
        field_6643 = targetClass;
        field_6641 = reciprocalChance;
        predicate = targetPredicate;
    }

    @Override
    public boolean method_6264() {
        // The game looks once in reciprocalChance ticks at random; the stand-in looks every reciprocalChance-th tick.
        if (wait-- > 0) return false;
        wait = field_6641 - 1;
        field_6644 = null;
        for (T e : field_6660.method_37908().method_8390(field_6643, field_6660.method_5829().method_1014(method_6326()),
                e -> canTrack(e) && (predicate == null || predicate.test(e))))
            if (field_6644 == null || field_6660.method_5858(e) < field_6660.method_5858(field_6644)) field_6644 = e;
        return field_6644 != null;
    }

    /** The find is the mob's target; a target cleared later ends the goal. */
    @Override
    public void method_6269() { field_6660.method_5980(field_6644); }
}
