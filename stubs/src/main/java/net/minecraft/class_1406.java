// Stand-in for Minecraft's AttackWithOwnerGoal (class_1406): targets whatever the owner last hit.
package net.minecraft;

public class class_1406 extends class_1405 {
    private final class_1321 tameable;
    private int lastSeen = -1;

    public class_1406(class_1321 tameable) {
        super(tameable, false);
        this.tameable = tameable;
    }

    @Override
    public boolean method_6264() {
        // Unlike Minecraft, this stub skips the tamed and sitting checks.
        class_1309 o = tameable.method_35057();
        if (o == null || o.method_6083() == lastSeen) return false;
        field_6664 = o.method_6052();
        return field_6664 != tameable && !(field_6664 instanceof class_1321 t && o == t.method_35057()) && canTrack(field_6664);
    }

    @Override
    public void method_6269() {
        lastSeen = tameable.method_35057().method_6083();
        super.method_6269();
    }
}
