// Stand-in for Minecraft's LightningEntity (class_1538): lives three ticks; unless cosmetic it hurts what stands by.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        // Unlike the game, places no fire blocks and skips entities' own lightning reactions.
        if (field_6012 == 1 && !cosmetic && !method_37908().field_9236)
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1014(3), class_1309::method_5805)) {
                e.method_5643(method_48923().method_48809(), 5);
                e.method_5639(8);
            }
        if (field_6012 >= 3) method_31472();
    }
}
