// Stand-in for Minecraft's RevengeGoal (class_1399): targets whoever last hurt the mob, optionally calling its kind.
package net.minecraft;

public class class_1399 extends class_1405 {
    private final Class<?>[] noRevenge;
    private Class<?>[] noHelp;
    private boolean group;
    private int lastSeen = -1;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        noRevenge = noRevengeTypes;
    }

    public class_1399 method_6318(Class<?>... noHelpTypes) {
        group = true;
        noHelp = noHelpTypes;
        return this;
    }

    @Override
    public boolean method_6264() {
        class_1309 a = field_6660.method_6065();
        if (a == null || field_6660.method_6117() == lastSeen) return false;
        for (Class<?> c : noRevenge) if (c.isInstance(a)) return false;
        return canTrack(a);
    }

    @Override
    public void method_6269() {
        field_6664 = field_6660.method_6065();
        lastSeen = field_6660.method_6117();
        super.method_6269();
        // Reach is follow range on every axis, where the game caps height at 10 blocks and skips
        // the attacker's teammates.
        if (group) helpers: for (class_1308 m : field_6660.method_37908().method_8390(field_6660.getClass(),
                field_6660.method_5829().method_1014(method_6326()), m -> m != field_6660 && m.method_5968() == null)) {
            for (Class<?> c : noHelp) if (c.isInstance(m)) continue helpers;
            m.method_5980(field_6664);
        }
    }
}
