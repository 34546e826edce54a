/*
 * Client side of the mod: it keeps the mana and per-track selected power that the server sends,
 * draws them as a HUD bar, and turns key presses and book use into screens or packets. Incoming
 * payloads overwrite the static fields, while the tick handler, item callback and HUD read
 * ClientProgress.path to decide which book counts, with 1 for the Book of Shadows, 2 for the
 * Grimoire and 0 for no path yet. The path choice screen is queued on the first progress payload
 * of a connection that reports path 0, then opened from the tick handler after a delay.
 * Disconnecting clears that queue state so the next connection can queue it again.
 */
package com.example.charmed;

import com.example.charmed.client.BookScreen;
import com.example.charmed.client.ChoiceScreen;
import com.example.charmed.client.ClientProgress;
import com.example.charmed.client.GuideScreen;
import com.example.charmed.client.IllusionRenderer;
import com.example.charmed.client.LesserDemonRenderer;
import com.example.charmed.client.MobSkinRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public class CharmedPowersClient implements ClientModInitializer {

    /**
     * Starts full and changes only when a ManaPayload arrives; it is read only by the HUD bar.
     */
    private static float mana = PlayerPowers.MAX_MANA;
    /** The selected power, kept separately for each track so the Grimoire and the
        Book of Shadows do not conflict. */
    private static int witchPower = Power.first(false).ordinal();
    /**
     * Both fields hold ordinals that may arrive as any int from the server, which is why
     * selected() wraps them instead of indexing directly.
     */
    private static int demonicPower = Power.first(true).ordinal();

    /** The spell a given book would cast. Falls back to the first owned spell in
        that track if the chosen one is not owned. */
    public static Power selected(boolean demonic) {
        Power[] all = Power.values();
        // floorMod keeps any stored index inside the array: a value of length + 2 lands on index
        // 2, and -1 lands on the last power.
        Power chosen = all[Math.floorMod(demonic ? demonicPower : witchPower, all.length)];
        if (ClientProgress.owned[chosen.ordinal()]) return chosen;
        // Scans in declaration order, so the fallback is the earliest owned power of the requested
        // track.
        for (Power p : all) {
            if (p.demonic == demonic && ClientProgress.owned[p.ordinal()]) return p;
        }
        // When the track has no owned power, the unowned choice is still returned, so callers
        // always get a non-null Power.
        return chosen;
    }

    /**
     * Only the slot of the power's own track changes; the next ManaPayload overwrites both slots
     * anyway.
     */
    public static void setSelected(Power power) {
        if (power.demonic) demonicPower = power.ordinal();
        else witchPower = power.ordinal();
    }

    private static class_304 cycleKey;

    /**
     * Guards against requeueing the choice screen on every later progress payload of the same
     * connection.
     */
    private static boolean choiceShown = false;
    /** Set when the server reports a character without a path; the screen opens a
        moment later. */
    private static boolean choicePending = false;
    /**
     * Counted down once per client tick; 40 ticks is two seconds at the normal 20 ticks per
     * second.
     */
    private static int choiceDelay = 0;

    @Override
    public void onInitializeClient() {
        // Mana and both selections are replaced together, so the server's values win over any
        // local setSelected call.
        ClientPlayNetworking.registerGlobalReceiver(ManaPayload.ID, (payload, context) -> {
            mana = payload.mana();
            witchPower = payload.witchPower();
            demonicPower = payload.demonicPower();
        });
        ClientPlayNetworking.registerGlobalReceiver(ProgressPayload.ID, (payload, context) -> {
            ClientProgress.apply(payload.values());
            // The first time per connection that no path has been chosen yet,
            // the choice screen is queued.
            if (ClientProgress.path == 0 && !choiceShown) {
                choiceShown = true;
                choicePending = true;
                choiceDelay = 40;
            }
        });
        // choiceDelay is left as is, because it is set again whenever the screen is queued.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            choiceShown = false;
            choicePending = false;
        });
        HudRenderCallback.EVENT.register(CharmedPowersClient::renderManaBar);

        EntityRendererRegistry.register(CharmedPowers.LESSER_DEMON, LesserDemonRenderer::new);
        EntityRendererRegistry.register(CharmedPowers.ILLUSION, IllusionRenderer::new);

        // Each mob is drawn with its own skin texture.
        registerMob(CharmedPowers.DEMON_TIER_1, "demon_tier_1");
        registerMob(CharmedPowers.DEMON_TIER_2, "demon_tier_2");
        registerMob(CharmedPowers.DEMON_TIER_3, "demon_tier_3");
        registerMob(CharmedPowers.THE_SOURCE, "the_source");
        registerMob(CharmedPowers.SMOKE_DEMON, "smoke_demon");
        registerMob(CharmedPowers.KOZA_DEMON, "koza_demon");
        registerMob(CharmedPowers.WITCH_TIER_1, "witch_tier_1");
        registerMob(CharmedPowers.WITCH_TIER_2, "witch_tier_2");
        registerMob(CharmedPowers.WITCH_TIER_3, "witch_tier_3");
        registerMob(CharmedPowers.HIGH_PRIESTESS, "high_priestess");
        registerMob(CharmedPowers.FOREST_WITCH, "forest_witch");
        registerMob(CharmedPowers.DARK_WITCH, "dark_witch");
        registerMob(CharmedPowers.KITCHEN_WITCH, "kitchen_witch");
        registerMob(CharmedPowers.NATURE_WITCH, "nature_witch");
        registerMob(CharmedPowers.ELEMENTALIST_MAGE, "elementalist_mage");

        // Rebindable; bound to R by default.
        cycleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.charmed_powers.cycle",
            GLFW.GLFW_KEY_R,
            "key.categories.charmed_powers"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The queued choice screen opens here once the delay has run out.
            if (choicePending && client.field_1724 != null) {
                // If a path was chosen meanwhile, for example through the screen a book opens, the
                // queued screen is dropped.
                if (ClientProgress.path != 0) {
                    choicePending = false;
                } else if (choiceDelay > 0) {
                    choiceDelay--;
                } else if (client.field_1755 == null) {
                    client.method_1507(new ChoiceScreen());
                    choicePending = false;
                }
            }
            // The loop drains every press queued since the last tick; presses made with no player
            // are consumed and discarded.
            while (cycleKey.method_1436()) {
                if (client.field_1724 == null) continue;
                boolean demonic = client.field_1724.method_6047().method_31574(CharmedPowers.GRIMOIRE) || client.field_1724.method_6079().method_31574(CharmedPowers.GRIMOIRE);
                boolean witch = client.field_1724.method_6047().method_31574(CharmedPowers.BOOK_OF_SHADOWS) || client.field_1724.method_6079().method_31574(CharmedPowers.BOOK_OF_SHADOWS);
                // A press counts only when a held book matches the chosen path. Nothing changes
                // locally; the selection fields change only through setSelected or a ManaPayload.
                if ((demonic && ClientProgress.path == 2) || (witch && ClientProgress.path == 1)) {
                    ClientPlayNetworking.send(new CyclePowerPayload(demonic));
                }
            }
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Only the client-side world acts here; otherwise the stack passes through unchanged.
            if (!world.field_9236) return class_1271.method_22430(stack);
            if (stack.method_31574(CharmedPowers.GUIDE)) {
                // The guide opens without a path being chosen.
                class_310.method_1551().method_1507(new GuideScreen());
                return class_1271.method_22427(stack);
            }
            if (stack.method_31574(CharmedPowers.BOOK_OF_SHADOWS) || stack.method_31574(CharmedPowers.GRIMOIRE)) {
                boolean demonic = stack.method_31574(CharmedPowers.GRIMOIRE);
                if (ClientProgress.path == 0) {
                    // Reading needs a path; offer the choice.
                    class_310.method_1551().method_1507(new ChoiceScreen());
                    return class_1271.method_22427(stack);
                }
                // The book must match the chosen path.
                if ((ClientProgress.path == 2) != demonic) {
                    player.method_7353(class_2561.method_43470(demonic ? "The Grimoire answers only to demons." : "The Book of Shadows answers only to witches."), true);
                    return class_1271.method_22427(stack);
                }
                // Only a sneaking use opens the book; a plain use falls through to the pass result
                // below.
                if (player.method_5715()) {
                    class_310.method_1551().method_1507(new BookScreen(demonic));
                    return class_1271.method_22427(stack);
                }
            }
            return class_1271.method_22430(stack);
        });
    }

    /**
     * Builds the texture id from the skin name, so "demon_tier_1" becomes
     * charmed_powers:textures/entity/mob/demon_tier_1.png.
     */
    private static <T extends class_1308> void registerMob(
            class_1299<T> type, String skin) {
        class_2960 texture = class_2960.method_60655("charmed_powers", "textures/entity/mob/" + skin + ".png");
        EntityRendererRegistry.register(type, context -> new MobSkinRenderer<>(context, texture));
    }

    private static void renderManaBar(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Hidden when there is no player or the HUD-hiding option is on.
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        // Only while the book of the player's path is in hand.
        boolean demonic = client.field_1724.method_6047().method_31574(CharmedPowers.GRIMOIRE) || client.field_1724.method_6079().method_31574(CharmedPowers.GRIMOIRE);
        boolean witch = client.field_1724.method_6047().method_31574(CharmedPowers.BOOK_OF_SHADOWS) || client.field_1724.method_6079().method_31574(CharmedPowers.BOOK_OF_SHADOWS);
        // A held book counts only if it matches the path, so holding both books on path 2 draws
        // the demonic bar.
        if (ClientProgress.path != 2) demonic = false;
        if (ClientProgress.path != 1) witch = false;
        if (!demonic && !witch) return;

        int screenH = ctx.method_51443();
        final int BAR_W = 100;
        final int BAR_H = 10;
        final int x0 = 8;
        final int x1 = x0 + BAR_W;
        // On a screen 240 px high, y0 = 240 - 10 - 14 = 216 and y1 = 226; the bar spans x 8 to
        // 108.
        final int y0 = screenH - BAR_H - 14;
        final int y1 = y0 + BAR_H;
        final int fillColour = demonic ? 0xFFD32F2F : 0xFF3FA9F5;
        final int backColour = demonic ? 0xFF3A1B1B : 0xFF1B1B3A;

        // Mana
        ctx.method_25294(x0 - 1, y0 - 1, x1 + 1, y1 + 1, 0xFF000000);
        ctx.method_25294(x0, y0, x1, y1, backColour);
        // Clamped so mana above MAX_MANA or below zero still fits: half of MAX_MANA gives frac 0.5
        // and fillX = 8 + 50 = 58.
        float frac = Math.min(1f, Math.max(0f, mana / PlayerPowers.MAX_MANA));
        int fillX = x0 + Math.round(BAR_W * frac);
        ctx.method_25294(x0, y0, fillX, y1, fillColour);

        // Level progress of the selected power.
        Power held = selected(demonic);
        int heldLevel = ClientProgress.level[held.ordinal()];
        boolean maxed = heldLevel >= Progression.MAX_LEVEL;
        // At max level the bar is full and xpNeeded is not called; otherwise 30 xp of 120 needed
        // gives 0.25, a 25 px fill.
        float lvlFrac = maxed ? 1f : Math.min(1f, (float) ClientProgress.xp[held.ordinal()] / Progression.xpNeeded(heldLevel));
        // The level bar is 2 px tall and starts 3 px below the mana bar.
        final int yl0 = y1 + 3;
        final int yl1 = y1 + 5;
        ctx.method_25294(x0 - 1, yl0 - 1, x1 + 1, yl1 + 1, 0xFF000000);
        ctx.method_25294(x0, yl0, x1, yl1, 0xFF2A2210);
        ctx.method_25294(x0, yl0, x0 + Math.round(BAR_W * lvlFrac), yl1, 0xFFE8C95A);

        // The cast truncates, so 47.9 mana shows as 47.
        String text = (int) mana + "   Lv " + (maxed ? "MAX" : heldLevel);
        ctx.method_25303(client.field_1772, text, x1 + 6, y0 + 1, 0xFFFFFFFF);

        // Name of the selected power, above the bars, in the book's accent colour.
        // Drawn 13 px above the mana bar.
        ctx.method_25303(client.field_1772, held.displayName, x0, y0 - 13, demonic ? 0xFFFFB4B4 : 0xFFE8D5FF);
    }
}
