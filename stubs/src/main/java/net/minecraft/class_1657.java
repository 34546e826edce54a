// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, item cooldowns, hands; flies or falls.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    protected class_1661 field_7514 = new class_1661(this);
    protected class_1656 field_7503 = new class_1656();
    protected class_1796 field_7484 = new class_1796();
    private final String name;

    /** The UUID is the offline one made from the name, so a client copy with the same name shares it. */
    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        field_6021 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1661 method_31548() { return field_7514; }
    public class_1656 method_31549() { return field_7503; }
    public class_1796 method_7357() { return field_7484; }
    public void method_7355() {}
    public boolean method_7337() { return method_31549().field_7477; }
    public void method_7353(class_2561 message, boolean overlay) {}

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public float method_5751() { return 1.62f; }
    @Override public boolean method_5863() { return !method_7325() && super.method_5863(); }
    @Override public boolean method_5679(class_1282 source) { return method_31549().field_7480; }

    @Override
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
    @Override public class_1799 method_6047() { return method_31548().method_7391(); }
    @Override public class_1799 method_6079() { return method_31548().method_5438(40); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_31548().method_5447(hand == class_1268.field_5808 ? method_31548().field_7545 : 40, stack);
    }

    /** Hits the entity with the player's attack damage (1). */
    public void method_7324(class_1297 target) {
        target.method_5643(method_48923().method_48802(this), 1);
    }

    /** Drops the stack at the player's feet as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 e = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(e);
        return e;
    }

    public class_1269 method_7287(class_1297 entity, class_1268 hand) { return entity.method_5688(this, hand); }

    @Override
    public void method_5773() {
        super.method_5773();
        method_7357().method_7903();
    }

    /** Spectators stay where they are put; flyers do not fall. */
    @Override
    protected void physics() { if (!method_7325()) super.physics(); }

    @Override
    protected double gravity() { return method_31549().field_7479 ? 0 : super.gravity(); }
}
