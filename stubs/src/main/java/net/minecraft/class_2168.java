// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_8839<class_2168> {
    private final class_2165 output;
    private final class_3222 player;
    private final MinecraftServer server;
    private final int permissionLevel;

    public class_2168(class_2165 output, class_3222 player, MinecraftServer server, int permissionLevel) {
        this.output = output;
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public boolean method_9259(int level) { return permissionLevel >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() { return server; }

    public class_3218 method_9225() { return player != null ? player.method_51469() : server.method_30002(); }

    /**
     * broadcastToOps is ignored and feedback always reaches the output, while Minecraft also
     * relays it to operators when asked and can suppress it.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.method_43496(feedback.get()); }

    public void method_9213(class_2561 message) { output.method_43496(message); }
}
