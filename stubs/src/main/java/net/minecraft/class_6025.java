// Stand-in for Minecraft's Tameable (class_6025): an owner found by UUID among the world's players.
package net.minecraft;

import java.util.UUID;

public interface class_6025 {
    UUID method_6139();

    class_1924 method_48926();

    default class_1309 method_35057() {
        UUID id = method_6139();
        if (id != null && method_48926() instanceof class_1937 world)
            for (class_1657 p : world.method_18456()) if (id.equals(p.method_5667())) return p;
        return null;
    }
}
