// Stand-in for Minecraft's FollowOwnerGoal (class_1350): walks back to the owner, teleporting when 12 blocks away.
package net.minecraft;

public class class_1350 extends class_1352 {
    private final class_1321 tameable;
    private final double speed;
    private final float min, max;

    public class_1350(class_1321 tameable, double speed, float minDistance, float maxDistance) {
        this.tameable = tameable;
        this.speed = speed;
        this.min = minDistance;
        this.max = maxDistance;
        exclusive = true;
    }

    private boolean farther(float d) {
        class_1309 o = tameable.method_35057();
        // No sitting check here, unlike the game.
        return o != null && !o.method_7325() && o.method_37908() == tameable.method_37908() && tameable.method_5858(o) > d * d;
    }

    @Override
    public boolean method_6264() { return farther(min); }

    @Override
    public boolean method_6266() { return farther(max); }

    @Override
    public void method_6270() { tameable.method_5942().method_6340(); }

    @Override
    public void method_6268() {
        class_1309 o = tameable.method_35057();
        // Lands exactly on the owner, where the game tries free spots near the owner.
        if (tameable.method_5858(o) >= 144) tameable.method_5814(o.method_23317(), o.method_23318(), o.method_23321());
        else tameable.method_5942().method_6335(o, speed);
    }
}
