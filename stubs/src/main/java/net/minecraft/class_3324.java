// Stand-in for Minecraft's PlayerManager (class_3324): the players on the server, joining and leaving.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.host.HostLog;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, class_3244> handlers = new HashMap<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equals(name)) return p;
        return null;
    }

    /** Stand-in helper: makes the player an operator; false when it already is one. */
    public boolean op(class_3222 player) { return operators.add(player.method_5667()); }

    /** Stand-in helper: whether the player is an operator. */
    public boolean isOp(class_3222 player) { return operators.contains(player.method_5667()); }

    /** Stand-in helper: a player connects and appears on the ground at the overworld's spawn (0, 0); a local one is the client's. */
    public class_3222 join(String name, boolean local) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, name);
        player.method_5814(0.5, MinecraftServer.floorY(world, 0, 0), 0.5);
        world.method_8649(player);
        players.add(player);
        class_3244 handler = new class_3244(player);
        handlers.put(player.method_5667(), handler);
        if (local) class_310.method_1551().joinWorld(player);
        HostLog.print("[server] " + name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(player, payload), server);
        return player;
    }

    /** Stand-in helper: a player disconnects and leaves its world. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handlers.remove(player.method_5667()), server);
        players.remove(player);
        player.method_31472();
        HostLog.print("[server] " + player.method_5477().getString() + " left the game");
    }
}
