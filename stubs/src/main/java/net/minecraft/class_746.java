// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's player, read through its server twin.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    /** Stand-in: the server player this client player mirrors. */
    public final class_3222 twin;

    public class_746(class_310 client, class_638 world, class_3222 twin) {
        super(world, twin.method_5477().getString());
        this.twin = twin;
        field_7514 = twin.method_31548();
        field_7503 = twin.method_31549();
        field_7484 = twin.method_7357();
    }

    /**
     * Minecraft's client player keeps its own state synced from the server. Here these calls read
     * from or forward to the server twin.
     */
    @Override public UUID method_5667() { return twin.method_5667(); }
    @Override public class_243 method_19538() { return twin.method_19538(); }
    @Override public double method_23317() { return twin.method_23317(); }
    @Override public double method_23318() { return twin.method_23318(); }
    @Override public double method_23321() { return twin.method_23321(); }
    @Override public float method_36454() { return twin.method_36454(); }
    @Override public float method_36455() { return twin.method_36455(); }
    @Override public boolean method_5715() { return twin.method_5715(); }
    @Override public boolean method_7325() { return twin.method_7325(); }
    @Override public boolean method_7337() { return twin.method_7337(); }
    @Override public void method_7353(class_2561 message, boolean overlay) { twin.method_7353(message, overlay); }
}
