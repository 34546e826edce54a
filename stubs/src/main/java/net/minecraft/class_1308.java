// Stand-in for Minecraft's MobEntity (class_1308): goal and target selectors, navigation, target, home, persistence.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355(), field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    protected int field_6194;
    private class_1309 target;
    private boolean persistent;
    private class_2338 home;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {}

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    /** Spawns only on a block that is solid on top. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        // Ignores the spawn reason; Minecraft lets a spawner reason pass and otherwise asks the
        // block below whether it allows spawning this type.
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26212(world, below);
    }

    @Override
    protected void aiStep() {
        field_6185.method_6275();
        field_6201.method_6275();
        navigation.method_6360();
    }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1408 method_5942() { return navigation; }
    public void method_5971() { persistent = true; }
    public boolean method_5947() { return persistent; }
    /**
     * The range is dropped; Minecraft keeps it as how far from home the mob may roam.
     */
    public void method_18408(class_2338 pos, int range) { home = pos; }
    public class_2338 method_18412() { return home; }
    public boolean method_5974(double distanceSquared) { return true; }

    /** Hits the entity with this mob's attack damage. */
    public boolean method_6121(class_1297 target) {
        return target.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    protected class_3414 method_5994() { return null; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
    }
}
