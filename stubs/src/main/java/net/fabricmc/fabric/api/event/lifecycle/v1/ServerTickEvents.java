// Stand-in for Fabric API's ServerTickEvents: fired after the server and after each world ticks.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class,
            ls -> server -> { for (EndTick l : ls) l.onEndTick(server); });
    public static final Event<EndWorldTick> END_WORLD_TICK = EventFactory.createArrayBacked(EndWorldTick.class,
            ls -> world -> { for (EndWorldTick l : ls) l.onEndTick(world); });

    public interface EndTick { void onEndTick(MinecraftServer server); }

    public interface EndWorldTick { void onEndTick(class_3218 world); }
}
