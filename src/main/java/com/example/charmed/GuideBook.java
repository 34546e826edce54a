package com.example.charmed;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Gives every player one Charmed Guide the first time they join. */
public final class GuideBook {
    private GuideBook() {}

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Saved per player, so later joins and restarts give nothing.
            if (PlayerPowers.hasReceivedGuide(player.method_5667())) return;
            class_1799 guide = new class_1799(CharmedPowers.GUIDE);
            // A full inventory leaves the guide at the player's feet.
            if (!player.method_31548().method_7394(guide)) player.method_7328(guide, false);
            PlayerPowers.markGuideReceived(player.method_5667());
        });
    }
}
