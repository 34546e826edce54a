// Stand-in for Fabric API's CommandRegistrationCallback (v2): fired once when the server builds its commands.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(CommandRegistrationCallback.class,
            ls -> (dispatcher, registryAccess, environment) -> {
                for (CommandRegistrationCallback l : ls) l.register(dispatcher, registryAccess, environment);
            });

    /** The stand-in has no CommandRegistryAccess type: registryAccess arrives as null. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, class_2170.class_5364 environment);
}
