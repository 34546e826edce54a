// Stand-in for Minecraft's PlayerListEntry (class_640): a listed player; offline players wear the default skin.
package net.minecraft;

import java.util.UUID;

public class class_640 {
    private final UUID id;

    public class_640(UUID id) { this.id = id; }

    public class_8685 method_52810() { return class_1068.method_4648(id); }
}
