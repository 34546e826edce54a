/*
 * Sets up the mod's network traffic and operator commands: register() declares one
 * server-to-client payload and four client-to-server payloads, attaches a server handler to each
 * incoming one, and adds the /charmedpath and /charmedpowers command trees. Handlers turn a
 * packet's power index into a Power through powerAt, which rejects out-of-range values. They then
 * hand the work to PlayerPowers and Progression, which hold per-player state keyed by UUID.
 * Changes to paths or owned powers end with Progression.sync so the client view matches the
 * server.
 */
package com.example.charmed;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Registers packet types and their server-side handlers. */
public class ServerNetworking {

    /**
     * Must run once before any of these packets arrive; the payload types are registered ahead of
     * their receivers so every ID used below is already known.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ProgressPayload.ID, ProgressPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectPowerPayload.ID, SelectPowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SpendPointPayload.ID, SpendPointPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CyclePowerPayload.ID, CyclePowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ChoosePathPayload.ID, ChoosePathPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SelectPowerPayload.ID, (payload, ctx) -> {
            class_3222 player = ctx.player();
            var power = powerAt(payload.power());
            // Selection only succeeds for a valid index of a power the player already owns;
            // anything else is dropped without a reply.
            if (power != null && Progression.owns(player.method_5667(), power)) {
                PlayerPowers.select(player.method_5667(), power);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(SpendPointPayload.ID, (payload, ctx) -> {
            class_3222 player = ctx.player();
            var power = powerAt(payload.power());
            // Only the power index is checked here; node and count go to Progression.spend exactly
            // as the client sent them.
            if (power != null) Progression.spend(player, power, payload.node(), payload.count());
        });

        ServerPlayNetworking.registerGlobalReceiver(CyclePowerPayload.ID, (payload, ctx) -> {
            class_3222 player = ctx.player();
            // The demonic flag picks which side's powers to step through; the returned power is
            // the new selection, whose name is shown right after.
            var now = PlayerPowers.cycle(player.method_5667(), payload.demonic());
            player.method_7353(class_2561.method_43470("Power: " + now.displayName), true);
        });

        ServerPlayNetworking.registerGlobalReceiver(ChoosePathPayload.ID, (payload, ctx) -> {
            class_3222 player = ctx.player();
            UUID id = player.method_5667();
            // A path is picked once: after WITCH or DEMON is stored, later packets change nothing,
            // and only /charmedpath can reassign it.
            if (PlayerPowers.getPath(id) != Path.NONE) return;            // already chose a path
            Path chosen = payload.demonic() ? Path.DEMON : Path.WITCH;
            PlayerPowers.setPath(id, chosen);
            // The first entry of the player's owned powers for the chosen side is announced as the
            // starting power, so this relies on that list being non-empty once the path is set.
            var start = Progression.owned(id, payload.demonic()).get(0);
            player.method_43496(class_2561.method_43470(payload.demonic()
                    ? "You are now a demon!" : "You are now a witch!")
                    .method_27695(payload.demonic() ? class_124.field_1079 : class_124.field_1077, class_124.field_1067));
            player.method_43496(class_2561.method_43470("Your first power is " + start.displayName + ".")
                    .method_27692(class_124.field_1065));
            // Sent last, after the path and owned powers are updated, so the client receives the
            // final state.
            Progression.sync(player);
        });

        // /charmedpath witch|demon|none  -> OPs can (re)assign a path and sync the client.
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, env) ->
                dispatcher.register(class_2170.method_9247("charmedpath")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("witch").executes(ctx -> setPath(
                                ctx.getSource().method_9207(), Path.WITCH)))
                        .then(class_2170.method_9247("demon").executes(ctx -> setPath(
                                ctx.getSource().method_9207(), Path.DEMON)))
                        .then(class_2170.method_9247("none").executes(ctx -> setPath(
                                ctx.getSource().method_9207(), Path.NONE)))));

        // /charmedpowers  -> admin/test commands for every power.
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, env) ->
                dispatcher.register(class_2170.method_9247("charmedpowers")
                        .requires(source -> source.method_9259(2))
                        // Unlock and fully upgrade every power.
                        .then(class_2170.method_9247("unlockall").executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            Progression.unlockAll(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "Every power unlocked and fully upgraded."), false);
                            return 1;
                        }))
                        // Wipe all powers/progress; each book then gives a new random power.
                        .then(class_2170.method_9247("reset").executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            Progression.reset(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "Your powers were reset. Each book gives you a new random power."), false);
                            return 1;
                        }))
                        // Grant skill points to spend on every power.
                        .then(class_2170.method_9247("points")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 100))
                                        .executes(ctx -> {
                                            class_3222 player = ctx.getSource().method_9207();
                                            // Brigadier rejects values outside 1 to 100 before
                                            // this runs, so amount is at least 1; for example
                                            // /charmedpowers points 5 adds 5 points.
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            Progression.addPoints(player, amount);
                                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                    "Added " + amount + " skill point(s) to every power you know."), false);
                                            return 1;
                                        })))));
    }

    /** Sets the player's path (NONE clears it), makes sure the matching powers are owned, syncs UI. */
    private static int setPath(class_3222 player, Path path) {
        PlayerPowers.setPath(player.method_5667(), path);
        if (path != Path.NONE) {
            // The returned list is ignored; the call is made so that the chosen side's powers are
            // owned before syncing.
            Progression.owned(player.method_5667(), path.isDemonic());
        }
        Progression.sync(player);
        // The enum name is lower-cased, so DEMON prints as demon.
        player.method_43496(class_2561.method_43470("Your path is now: " + path.name().toLowerCase() + "."));
        return 1;
    }

    /** Resolves a synced packet index back to a {@link Power}, guarding against tampered values. */
    private static Power powerAt(int index) {
        Power[] all = Power.values();
        // Indices are enum ordinals, so client and server must share the Power order; with N
        // powers, -1 or N gives null and 0 gives the first constant.
        return (index < 0 || index >= all.length) ? null : all[index];
    }
}
