// Stand-in for Minecraft's ServerPlayerEntity (class_3222): game mode, teleports, chat, action-bar and abilities lines.
package net.minecraft;

import net.minecraft.host.HostLog;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements class_2165 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        field_13995 = server;
    }

    @Override public MinecraftServer method_5682() { return field_13995; }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }
    public boolean method_7336(class_1934 mode) { return field_13974.method_30118(mode); }

    /** Moves the player, into another world if need be. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (world != method_37908()) world.method_8649(this);
        method_5808(x, y, z, yaw, pitch);
        field_18276 = new class_243(0, 0, 0);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Minecraft sends the text to the client in a packet, shown above the hotbar when overlay
        // is true; this only prints it under a matching tag.
        HostLog.print((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void method_43496(class_2561 message) { method_7353(message, false); }

    /** Sends the abilities to the client, which prints them. */
    @Override
    public void method_7355() {
        HostLog.print("[abilities] may fly " + field_7503.field_7478 + " flying " + field_7503.field_7479 + " speed " + field_7503.method_7252());
    }

}
